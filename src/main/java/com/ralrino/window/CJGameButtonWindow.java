/*
 * A scene2d window that stacks three image buttons in one column (start or continue, load, and the
 * one tagged shop) and turns clicks into tagged, animated presses. No click listeners are used:
 * each draw advances the window's own TweenManager and polls the buttons' checked state, clearing
 * it and passing a tag to ButtonUpdate. ButtonUpdate plays a sound and runs a 0.2 second scale
 * pulse whose callback calls notify with the tag and clears touchFlag, which holds off further
 * presses until then. Update rebuilds the layout from the save flags, and it must run before
 * breathEffect because only Update sets newButton.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class CJGameButtonWindow extends Window implements Disposable, IBsuEvent {

	ImageButton startButton = null;
	/**
	 * After Update only one of startButton and startButton1 is in the layout, chosen by
	 * getSaveFlag; the constructor lays out startButton.
	 */
	ImageButton startButton1 = null;
    ImageButton loadButton = null;
	ImageButton quitButton = null;
	/**
	 * Update sets this to whichever start button is shown, and breathEffect animates it.
	 */
	ImageButton newButton = null;
	private float breathTime = 5.0f;
	private Image give = null;
	/**
	 * Holds the tag of the latest press; the timeline callback reads the field when it fires
	 * rather than keeping its own copy.
	 */
	private String string;
	/**
	 * True while a press animation is pending or the window is hidden; draw then skips checked
	 * buttons but leaves them checked, so a second click made meanwhile fires once the flag
	 * clears.
	 */
	private boolean touchFlag;
	private int breathIdx;
	
	/**
	 * Tweens only advance in draw, so they stall while the window is not drawn, for example after
	 * Hide makes it invisible.
	 */
	TweenManager manager = new TweenManager();
	
	
	public void draw(Batch  batch, float parentAlpha ) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());

		// Buttons are tested in this order each frame, and the first checked one sets touchFlag,
		// so at most one press is taken per frame and the others wait.
		if (startButton.isChecked() && !touchFlag) {
			touchFlag = true;
			startButton.setChecked(false);
			ButtonUpdate("start",startButton);
		}

		if (startButton1.isChecked() && !touchFlag) {
			touchFlag = true;
			startButton1.setChecked(false);
			ButtonUpdate("start",startButton1);
		}
		
		// Load is accepted only when getCoinSaveState is true, the same test Update uses to dim
		// the button; a press on the dimmed button is dropped.
		if (loadButton.isChecked() && !touchFlag && MyGdxSystem.game.MainData.getCoinSaveState()) {
			touchFlag = true;
			loadButton.setChecked(false);
			ButtonUpdate("load",loadButton);			
		} else if (!MyGdxSystem.game.MainData.getCoinSaveState()) {
			loadButton.setChecked(false);
		}
		
		if (quitButton.isChecked() && !touchFlag) {
			touchFlag = true;
			quitButton.setChecked(false);
			// quitButton carries the btx_shop texture and reports the tag shop.
			ButtonUpdate("shop",quitButton);			
		}
	}

	
	public CJGameButtonWindow(String title, WindowStyle style) {
		super(title, style);
		
		setBounds(112, 172, 256, 360);
		
		give = new Image(GameAssets.getInstance().btx_give);
		// Accessor registration is static in Tween, so a tween on any Image uses StarAccessor
		// from here on.
		Tween.registerAccessor(Image.class, new StarAccessor());
		
		// Linear filtering for minification and magnification smooths these textures while the
		// tweens scale the buttons.
		GameAssets.getInstance().btx_start.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GameAssets.getInstance().btx_continue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GameAssets.getInstance().btx_load.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GameAssets.getInstance().btx_exit.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GameAssets.getInstance().btx_shop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				
		startButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_start);
		startButton1 = WidgetFactory.getImageButton(GameAssets.getInstance().btx_continue);
		loadButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_load);
		quitButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_shop);
		
		// give is positioned in window coordinates but not added here; Update adds it as a free
		// child outside the table cells.
		give.setPosition(176, 16+80);

		touchFlag = false;
		
		// Value.percentHeight(1) with no actor argument measures the cell's own button, so each
		// row is as tall as its button plus 8 of padding on each side.
		add(startButton).height(Value.percentHeight(1)).pad(8);
		row();
		add(loadButton).height(Value.percentHeight(1)).pad(8);;
		row();
		add(quitButton).height(Value.percentHeight(1)).pad(8);;		
		setVisible(true);
		setModal(false);
		
		breathIdx = 0;
		
	}

	public void breathEffect(){
	    	// One cycle pulses each button to 1.05 and back over 1.8 s, in turn, with 0.5 s pauses
	    	// between and 8 s at the end: 3 × 1.8 + 0.5 + 0.5 + 8 = 14.4 s, repeated forever with
	    	// no delay. Each call starts another timeline on manager.
	    	Timeline.createSequence()
	         .push(Tween.to(newButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1.05f))
	         .push(Tween.to(newButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1.0f))
	         .pushPause(0.5f)
	         .push(Tween.to(loadButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1.05f))
	         .push(Tween.to(loadButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1f))
	         .pushPause(0.5f)
	         .push(Tween.to(quitButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1.05f))
	         .push(Tween.to(quitButton.getImage(), StarAccessor.ATT_SCALE,0.9f).target(1f))
	         .pushPause(8f)
	         .repeat(Tween.INFINITY, 0)
	         .start(manager);
	}
	
	@Override
	public void dispose() {

	}

	public boolean getSaveState()
	{
		return false;
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	public void Hide()
	{
		setVisible(false);
		setModal(false);
		// Setting touchFlag stops draw from taking any checked button while hidden; Show and
		// Update clear it again.
		touchFlag = true;
	}
	
	public void Show()
	{
		setVisible(true);
		setModal(false);
		touchFlag = false;
	}
		
	public void Update()
	{
		// clear() removes every cell and child, give included, so each call rebuilds the whole
		// layout from scratch.
		clear();
	
		// Clearing touchFlag here also frees input even when a press callback has not run yet.
		touchFlag = false;
		
		if(!MyGdxSystem.game.MainData.getSaveFlag()){  		    
            newButton = startButton;
			// percentWidth(1, this) stretches each button cell to the full width of the window.
			add(startButton).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			row();
			add(loadButton).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			row();
			add(quitButton).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			addActor(give);
			
		}else{
			
			newButton = startButton1;
			add(startButton1).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			row();
			add(loadButton).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			row();
			add(quitButton).width(Value.percentWidth(1, this)).height(Value.percentHeight(1)).pad(8);
			addActor(give);
		
			
		}
		// dim the load button when there is nothing to load
		if(MyGdxSystem.game.MainData.getCoinSaveState()){
			loadButton.setColor(loadButton.getColor().r, loadButton.getColor().g, loadButton.getColor().b,1f);
		}else{
			loadButton.setColor(loadButton.getColor().r, loadButton.getColor().g, loadButton.getColor().b,0.5f);
		}	
		
		setVisible(true);
		setModal(false);
	}
	
	public void ButtonUpdate(String tag, ImageButton button)
	{
		string=tag;
		// Centring the image origin makes the scale steps shrink the image around its middle
		// instead of its lower-left corner.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		// With the tag nothing, only the sound plays and no timeline runs, so touchFlag keeps
		// whatever value the caller set.
		if(!tag.equals("nothing")){
			
			// short press effect, then report the button tag
			Timeline.createSequence()
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
		         .pushPause(0.1f)
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1f))
		         .pushPause(0.1f)
		         .push(Tween.call(new TweenCallback() {
		            // Fires 0.2 s after the press: 0.1 s at scale 0.9, then 0.1 s back at 1.
		            @Override public void onEvent(int type, BaseTween<?> source) { 
		            	CJGameButtonWindow.this.notify(null, string);
		            	// touchFlag is cleared only at this point, so no other press can start
		            	// while the animation runs.
		            	touchFlag = false;
		            }
		         }))
		         .start(manager);
		}
	}

}
