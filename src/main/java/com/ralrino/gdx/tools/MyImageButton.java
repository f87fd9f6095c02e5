/*
 * An ImageButton whose image shrinks to 90% while touched and returns to full size on release. A
 * release inside the button's bounds starts a 0.1 second tween, after which a pressed flag is set;
 * pressed() returns that flag once and clears it. The tween manager is advanced only in draw, so
 * the delay counts down only while the button is being drawn. The constructor only creates the
 * listener in lp; it takes effect once it is added to an actor.
 */
package com.ralrino.gdx.tools;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/*
 * 提供图片变大变小特效的ImageButton
 */
public class MyImageButton extends ImageButton implements IBsuEvent{
	
	public InputListener lp=null;

	public MyImageButton(Skin skin, String styleName) 
	{
		super(skin,styleName);
		
		lp=new InputListener(){
				
	     @Override
	     public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	    	 // The origin is centred first so the scale shrinks the image around its middle.
	    	 getImage().setOrigin(getWidth()/2,getHeight()/2);
		     getImage().setScale(0.9f);			
		  
	         // Returning true claims the touch, so this listener also receives the matching
	         // touchUp.
	         return true; 
	     }
	     @Override
	     public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	    	 
	    	getImage().setOrigin(getWidth()/2,getHeight()/2);
	    	getImage().setScale(1.0f);

	    	// x and y are local to the listener's actor, so a release outside 0 to width or 0 to
	    	// height counts as a cancelled press.
	    	if(x<0 || x>getWidth() || y<0 || y>getHeight())
	    	{
	    		ButtonUpdate("nothing");
	    	}
	    	else
	    	{
	    		ButtonUpdate("press");
	    	}
	    		     
	        super.touchUp(event, x, y, pointer, button);
	     }
	    };
	}

	private TweenManager manager=new TweenManager();
	
	private boolean bPressed=false;
	
	public void ButtonUpdate(String msg)
	{
		// Size is restored here too, so ButtonUpdate also resets the image when called directly.
		getImage().setOrigin(getWidth()/2,getHeight()/2);
    	getImage().setScale(1.0f);
    	
		// The "nothing" message only restores the size and starts no timer.
		if(msg=="nothing")
		 return;
		
		// 延时0.1秒后标记为已按下
		Timeline.createSequence()
	    .pushPause(0.1f)
        .push(Tween.call(new TweenCallback() {
	      @Override
	      public void onEvent(int type, BaseTween<?> source) { bPressed=true;}
	      }))
	    .start(manager);
	}
	
	public boolean pressed()
	{
		// Read and clear: a timed press makes exactly one call return true, and later calls return
		// false until the next press.
		boolean bFlag=bPressed;
		if(bPressed) bPressed=false;
		
		return bFlag; 
	}
	
		
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The frame delta drives the pending press delay.
		manager.update(Gdx.graphics.getDeltaTime());
	}



	@Override
	public void notify(Object sender, String msg) {
		
	}

}
