/*
 * Groups a coin icon, a count label and an add button into one 160 by 48 panel at (320, 656).
 * Update writes the count as " x" followed by the value. A touch anywhere on the group sends
 * "shop" to notify, which does nothing in this class.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class CoinActor extends Group implements Disposable,IBsuEvent{
    private Image icon=null;
    private ImageButton button=null;
    private Label num=null;
    private boolean bHide;

    public CoinActor() {
        icon=new Image(GameAssets.getInstance().goldiconm);
        num=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
        
        setBounds(320,656,160,48);
        
        // Child positions are local to the group: the icon at its left edge, the label 36 px in,
        // the button 96 px in.
        icon.setPosition(0, 0);
        
        button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_add);
        
        num.setSize(128, 32);
        num.setPosition(36,0);
        
        // Shrinks only the button's image to 65%, not the button's own bounds.
        button.getImage().setScale(0.65f);
        
        button.setPosition(96, 2);
        
        
        addListener(new InputListener(){
            // Returning the inherited touchDown result, which is false for InputListener, means
            // this listener gets no touchUp or drag events for that touch.
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                CoinActor.this.notify(null, "shop");
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        
        addActor(icon);
        addActor(num);
        addActor(button);
        
        bHide=true;
    }
    
    /**
     * For 250 the label reads " x250".
     */
    public void Update(int iValue) {
        num.setText(" x"+iValue);
        bHide=false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void notify(Object obj, String msg) {

    }
}
