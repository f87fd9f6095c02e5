/*
 * Draws one of three rating images, GOOD, COOL or PERFECT, chosen by setMode, or nothing while the
 * mode is 255. The three regions are held in an Animation only as a frame list. draw picks the key
 * frame by ComboMode, not by elapsed time, so the 0.2 s frame duration has no effect. The actor
 * owns the three textures and frees them in dispose.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ComboActor extends Actor implements Disposable{
    
    private Texture[] texture=new Texture[3];
    private TextureRegion[] region=new TextureRegion[3];
    
    /**
     * These constants also serve as indexes into texture, region and the animation's key frames.
     */
    public static final int GOOD=0;
    public static final int COOL=1;
    public static final int PERFECT=2;
    
    
    private Animation<TextureRegion> combo;
    private int ComboMode;
    
    public ComboActor() {
        region[0]=new TextureRegion(texture[0],0,0,texture[0].getWidth(),texture[0].getHeight());
        region[1]=new TextureRegion(texture[1],0,0,texture[1].getWidth(),texture[1].getHeight());
        region[2]=new TextureRegion(texture[2],0,0,texture[2].getWidth(),texture[2].getHeight());
        
        combo = new Animation(0.2f, region);
        
        // 255 means hidden
        ComboMode=255;
    }
    
    public void setMode(int iMode) {
        float sizex = 0;
        float sizey = 0;
        
        // A value outside 0 to 2 leaves ComboMode as it was but still sets the size to 0 by 0; for
        // example, setMode(5) after setMode(COOL) keeps drawing COOL at zero size.
        switch(iMode){
        case GOOD:
            ComboMode=GOOD;
            sizex=texture[0].getWidth();
            sizey=texture[0].getHeight();
            break;
        case COOL:
            ComboMode=COOL;
            sizex=texture[1].getWidth();
            sizey=texture[1].getHeight();
            break;
        case PERFECT:
            ComboMode=PERFECT;
            sizex=texture[2].getWidth();
            sizey=texture[2].getHeight();
            break;
        }
        
        setSize(sizex, sizey);
        // Each call resets the position to (240, -256), so anything that moves the actor must run
        // after setMode or it is undone.
        setPosition(240,-256);
    }
    
    public void Hide(){
        ComboMode=255;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);        
        
        if(ComboMode!=255) {
            // Passing origin, scale and rotation lets actions on this actor transform the drawn
            // image.
            batch.draw(combo.getKeyFrames()[ComboMode], 
                    getX(),
                    getY(),
                    getOriginX(),
                    getOriginY(),
                    getWidth(),
                    getHeight(),
                    getScaleX(),
                    getScaleY(),
                    getRotation());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void dispose() {
        texture[0].dispose();
        texture[1].dispose();
        texture[2].dispose();
    }
}
