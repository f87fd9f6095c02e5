/*
 * Plays the logo Spine animation on a white background, then fades to the loading screen. The
 * constructor builds a timeline whose callback, after 0.1 s, creates the LogoSpine 70 px below
 * screen centre and adds it to the stage; render advances that timeline, so nothing appears until
 * frames run. When the animation reports "complete", the game's LoadScreen is created if absent
 * and a fade to it starts.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.spine.LogoSpine;
import com.ralrino.gdx.tools.BsuEvent;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.TransitionScreenFade;
import com.ralrino.gdx.tools.RalriNoScreen;

public class LogoScreen extends RalriNoScreen implements IBsuEvent{
	private Timeline tLogo;
	private LogoSpine logoSpine;
	private BsuEvent bEvent;
	private boolean LoadingEnd;
	
	public LogoScreen(){
		// The timeline has no manager; render drives it directly with each frame's delta.
		tLogo=Timeline.createSequence().pushPause(0.1f).push(Tween.call(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {        
				logoSpine=new LogoSpine(MyGdxSystem.screenWidth/2,MyGdxSystem.screenHeight/2-70){
					@Override
					public void notify(Object obj, String msg) {
						super.notify(obj, msg);
						if(msg.equals("complete")){
			        		// A second "complete" reuses the existing LoadScreen rather than
			        		// building another.
			        		if(MyGdxSystem.game.loadScreen==null)
			        			MyGdxSystem.game.loadScreen=new LoadScreen(){
					        		// This LoadScreen forwards only "SYSTEM_EXIT" to the game.
					        		public void notify(String msg){
					        			if(msg.equals("SYSTEM_EXIT")){
					        				MyGdxSystem.game.notify(null,msg);
					        			}
					        		}
					        	};
			        		TransitionScreenFade trsScr=new TransitionScreenFade();
			        		trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.loadScreen);
						}
					}
				};				
				stage.addActor(logoSpine);
			}            
		})).start();
	}
	
   @Override
	public void render(float delta) {		
        tLogo.update(delta);
        
        // The clear colour is set to white ahead of super.render.
        Gdx.gl.glClearColor(1, 1, 1, 1);  

        super.render(delta);
	}
        
	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		//退出
		if(logoSpine!=null){
			// logoSpine is still null if the screen is disposed before the 0.1 s callback runs.
			logoSpine.dispose();
		}
		stage.dispose();
		// A killed timeline no longer runs its pending callback.
		tLogo.kill();
	}

	@Override
	public void notify(Object obj, String msg) {
	}
}
