/*
 * Base screen that animates a switch from one screen to another. transition() stores both screens,
 * frees the framebuffer left by the previous transition, creates two screen-sized framebuffers
 * with flipped sprites, and disables input. With no outgoing screen it shows the incoming one
 * directly; otherwise it makes itself the current screen and calls the subclass's doTransition.
 * Each render draws both screens into their framebuffers and then advances the tween manager, so
 * subclass tweens can animate the sprites. dispose kills the tweens, frees the outgoing buffer and
 * keeps the incoming one in the static disposeFBO until the next transition.
 */
package com.ralrino.gdx.tools;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.ralrino.gdx.MyGdxSystem;

public abstract class Transition implements Screen{

	public Transition()
	{
		
	}
	/*
	 * 切换屏幕：screenOut -> screenIn
	 */
	public void transition(Screen screenOut,RalriNoScreen screenIn)
	{
		// Registering again on each call just maps Sprite to the accessor again.
		Tween.registerAccessor(Sprite.class, new MySpriteAccessor());
		
	    s_in=screenIn;
	    s_out=screenOut;
	    // The previous transition's incoming buffer, handed over by dispose, is freed only now,
	    // when the next transition starts.
	    if(disposeFBO!=null)
	    {
	      System.out.println("disposeFBO dispose");
	      disposeFBO.dispose();
	      disposeFBO=null;
	    }
	   // Both buffers match the current backbuffer size, use RGB888 without alpha and have no
	   // depth buffer.
	   currFBO=new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),false);
	   nextFBO=new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),false);
       currFBOSprite=new Sprite(currFBO.getColorBufferTexture());
       // A y scale of -1 about the sprite's default centre origin flips the framebuffer texture,
       // which OpenGL stores bottom-up, without moving it.
       currFBOSprite.setScale(1,-1);
       nextFBOSprite=new Sprite(nextFBO.getColorBufferTexture());
       nextFBOSprite.setScale(1,-1);
        
       transiting=true; 
       // 转场期间不执行事件用 
       Gdx.input.setInputProcessor(null);
       
       // 首次登入，则不执行转场
	   if(s_out==null)
	   {
		  // With no outgoing screen, the incoming one is shown directly (setScreen calls its show)
		  // and no animation runs.
		  MyGdxSystem.game.setScreen(s_in);
		  // No animation runs, so the flag is cleared at once.
		  transiting=false;
	   }
	   else
	   {
		  // This screen takes over rendering before doTransition, so render fills both
		  // framebuffers each frame.
		  MyGdxSystem.game.setScreen(this);
		  doTransition();	
	   }
	} 
	/**
	 * Static, so every Transition instance shares this one slot.
	 */
	public static FrameBuffer disposeFBO=null;
	
	protected Timeline tl_transation;
	
	protected Screen s_out=null;
	protected RalriNoScreen s_in=null;
	protected FrameBuffer currFBO;
	protected Sprite currFBOSprite;
	protected FrameBuffer nextFBO;
	protected Sprite nextFBOSprite;
	
    protected abstract void doTransition();
	
	
	protected boolean transiting=false;
	public boolean isTransiting() {return transiting;}
    public void setTransiting(boolean transiting) {this.transiting = transiting;}
	public void reset()
	{
		this.setTransiting(false);
	}
	
	protected TweenManager manager=new TweenManager(); 

	protected BsuEvent completeEvent=null;
	
	protected SpriteBatch batch=new SpriteBatch();
	@Override
	public void render(float delta) {
		
		// The outgoing screen's normal output is captured into currFBO instead of the backbuffer.
		if(s_out!=null)
    	{
    		currFBO.begin();
        		s_out.render(delta);
    		currFBO.end();
    	}
       if(s_in!=null)
        {
            nextFBO.begin();
            s_in.render(delta);
            nextFBO.end();
        }
       // 最后将update延后，因为可能动画中会用到刷新完毕的屏幕画面
       if(manager!=null)
    	   manager.update(delta);
           
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override 
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
       manager.killAll();
       
	   currFBO.dispose();
	   currFBO=null;

       // nextFBO is not freed here; transition() frees it on its next call.
       disposeFBO=nextFBO;

       System.out.println("Transition is dispose()  ==================");
	}

}
