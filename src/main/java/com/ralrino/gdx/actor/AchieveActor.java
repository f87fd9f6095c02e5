/*
 * Shows queued achievement banners one at a time. Update appends a mode/index pair to achdata. On
 * a frame when no banner is running, act reads the head entry, sets the label to string[Mode],
 * selects icon[Idx], plays a sound and starts a Timeline on its own TweenManager that slides the
 * actor in, pauses and slides it out. The Timeline's last callback clears bState and removes the
 * head entry, so the next entry starts only after the previous banner has left. draw lays out the
 * background, icon and label from the actor's current position on every frame.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class AchieveActor extends Actor implements Disposable {
    private Image bg=null;
    private Label words=null;
    
    /**
     * Indexed by Idx, so queued index values must lie in 0 to 4.
     */
    private Image[] icon=new Image[5];
    
    /**
     * Mode picks the title from string (valid 0 to 13) and Idx picks the icon; both hold the entry
     * now on screen and start at 0.
     */
    private int Mode;
    private int Idx;
    
    class AchData{
        public int iMode;
        public int iIdx;
        
        public AchData(int mode,int idx){
            iIdx=idx;
            iMode=mode;
        }
    }
    
    /**
     * Queue in arrival order; the head stays in the array while its banner animates and is removed
     * only by the Timeline callback.
     */
    private Array<AchData> achdata = new Array<AchData>();
    
    /**
     * Private manager advanced only by act, so tweens progress only while the actor is being acted
     * on.
     */
    private TweenManager manager = new TweenManager();
    
    
    /**
     * bState is true while a banner Timeline runs. iLength counts entries not yet started: it
     * drops when an entry starts, but achdata shrinks only when that entry finishes, so with one
     * banner playing and two waiting iLength is 2 and achdata holds 3.
     */
    private boolean bState;
    private int iLength;
    
    
    public AchieveActor() {
        // The position tween in act is interpreted by StarAccessor for this class.
        Tween.registerAccessor(getClass(),new StarAccessor());
        bg=new Image(GameAssets.getInstance().achboard);
        
        icon[0]=new Image(GameAssets.getInstance().achicon00);
        icon[1]=new Image(GameAssets.getInstance().achicon10);
        icon[2]=new Image(GameAssets.getInstance().achicon20);
        icon[3]=new Image(GameAssets.getInstance().achicon30);
        icon[4]=new Image(GameAssets.getInstance().achicon40);
        
        words=WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "大神");
        
        bState=false;
        iLength=0;
    
        setSize(bg.getWidth(),bg.getHeight());
        // Parks the banner horizontally centred on x = 240 at y = 808, the same start point act
        // resets to before each slide-in.
        setPosition(240-getWidth()/2,808);
        
    }
    
    public void Update(int iMode,int iIdx) {
        achdata.add(new AchData(iMode,iIdx));
        iLength++;
        System.out.println("achdata ::----------------"+iLength);
    }
    
    /**
     * Titles indexed by Mode; there are 14 entries.
     */
    private String string[]={
                    "Score break",
                    "Score challenger",
                    "Wheather score",
                    "Explosives experts",
                    "Perfect gamer",
                    "High score maker",
                    "I`m a expert",
                    "Jumbo Mumbo",
                    "Mission terminator",
                    "The last straw",
                    "Fantastic",
                    "Top the bill",
                    "Request Master",
                    "Perfect maker"
            };
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        
        bg.setPosition(getX(), getY());
        
        // The icon centre sits 64 px right of the actor's left edge at its vertical centre; the
        // label then starts 16 px right of the icon's right edge and 36 px above the actor's
        // bottom.
        icon[Idx].setPosition(getX()+64, getY(Align.center),Align.center);
        
        words.setPosition(icon[Idx].getWidth()+icon[Idx].getX()+16, getY()+36);
        
        bg.draw(batch, parentAlpha);
        
        icon[Idx].draw(batch, parentAlpha);
        
        words.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Tweens advance before the start check, so a callback that fires here lets the next entry
        // start in this same act call.
        manager.update(delta);
        
        if(bState==false&&iLength>0&&achdata.get(0)!=null){
            bState=true;
            GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey,"surprised");
            iLength--;
            // Resets to the start point so each banner slides in from the same place, wherever the
            // previous one ended.
            setPosition(240-getWidth()/2,808);
            bState=true;
        
            // Reads the head without removing it. With a height of 100 the sequence moves to y =
            // 750 over 1.5 s, holds 0.5 s, then moves to y = 858 over 1.5 s, so the callback runs
            // 3.5 s after the start.
            Mode=achdata.get(0).iMode;
            Idx=achdata.get(0).iIdx;
            words.setText(string[Mode]);
        
            // slide in, hold, slide out, then release the next queued entry
            Timeline.createSequence()
                    .push(Tween.to(this, StarAccessor.ATT_CPOS, 1.5f).target(240, 800-getHeight()/2))
                    .pushPause(0.5f)
                    .push(Tween.to(this, StarAccessor.ATT_CPOS, 1.5f).target(240, 808+getHeight()/2))
                    .push(Tween.call(new TweenCallback() {
                        
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                           // Runs after the slide-out; clearing bState here and not at the start
                           // keeps banners from overlapping, and removing index 0 advances the
                           // queue.
                           bState=false;
                           achdata.removeIndex(0);
                        }
                    })).start(manager);
        }
    }

    @Override
    public void dispose() {

    }
}
