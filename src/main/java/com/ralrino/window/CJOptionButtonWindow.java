/*
 * A bar of four image buttons, tagged ach, record, option and gift, that turns clicks into tagged
 * presses and can keep bouncing the achievement button. draw advances the window's TweenManager,
 * starts Prompt when bPrompt is set and no bounce cycle is pending, and polls each button's
 * checked state. A press plays a sound and runs a 0.2 second scale pulse whose callback calls
 * notify with the tag and clears touchFlag; for ach it also sends openAchWnd to the game.
 * setPrompt switches the bounce on and off.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class CJOptionButtonWindow extends Window implements Disposable, IBsuEvent {

	private ImageButton optionButton = null;
	private ImageButton achButton = null;
	private ImageButton recordButton = null;
	private ImageButton giftButton = null;
	private String string = "";
	private boolean touchFlag = false;
	private TweenManager manager = new TweenManager();
	/**
	 * bPrompt requests the bounce; bStartFlag stays true from the start of a Prompt cycle until
	 * its callback after the 3 s pause, so draw does not start another cycle before then unless
	 * setPrompt re-arms it.
	 */
	private boolean bPrompt;
	private boolean bStartFlag;
	
	public CJOptionButtonWindow(String title, WindowStyle style) {
		super(title, style);
		// Prompt tweens the ImageButton itself as well as its image, so both
		// classes need the accessor.
		Tween.registerAccessor(ImageButton.class, new StarAccessor());
		Tween.registerAccessor(Image.class, new StarAccessor());
			
		// The buttons are placed by hand inside a plain Group, and the table lays the group out as
		// one cell, taking its width and height as the preferred size.
		Group group = new Group();
		
		optionButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_setting);
		achButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_achieve);
		recordButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_statistic);
		giftButton = WidgetFactory.getImageButton(GameAssets.getInstance().new_b_gift);
		// The height leaves 8 pixels above and below the option button, matching the y of 8 given
		// to every button.
		setBounds(48, 64, 384, optionButton.getHeight()+16);
		group.setBounds(48, 64, 384, optionButton.getHeight()+16);
				
		// Button centres sit at x = 48, 144, 240 and 336, 96 apart across the 384-wide bar; a
		// 64-wide button centred at 48 starts at 48 - 32 = 16.
		achButton.setPosition(48-achButton.getWidth()/2,8);
		recordButton.setPosition(144-recordButton.getWidth()/2,8);
		optionButton.setPosition(240-optionButton.getWidth()/2,8);
		giftButton.setPosition(336-giftButton.getWidth()/2,8);
		
		group.addActor(achButton);
		group.addActor(recordButton);
		group.addActor(optionButton);
		group.addActor(giftButton);
		
		add(group);
		
		touchFlag = false;
		bPrompt = false;
		bStartFlag = false;
	}

	public void setPrompt(boolean bFlag)
	{
		// Only a change from off to on clears bStartFlag, so draw starts a fresh bounce on its
		// next frame even if an earlier cycle is still in its pause.
		if(!bPrompt && bFlag)
		{
			bStartFlag = false;
		}
		bPrompt = bFlag;
	}
	
	// bounces the achievement button, then allows the next prompt after a pause
	public void Prompt()
	{
		// Targets come from achButton's position when the timeline is built: y offsets +6, +1, +3,
		// then back to the start. The steps last 0.05 + 0.1 + 0.1 + 0.1 = 0.35 s, so a cycle ends
		// after 3.35 s, and draw restarts it while bPrompt stays true.
		Timeline.createSequence()
	         .beginParallel()
	          .push(Tween.to(achButton.getImage(), StarAccessor.ATT_SCALE,0.05f).target(1.25f))
	          .push(Tween.to(achButton, StarAccessor.ATT_CPOS,0.05f).target(achButton.getX(Align.center),achButton.getY(Align.center)+6f))
	         .end()
	         .beginParallel()
	          .push(Tween.to(achButton.getImage(), StarAccessor.ATT_SCALE,0.1f).target(1f))
	          .push(Tween.to(achButton, StarAccessor.ATT_CPOS,0.05f).target(achButton.getX(Align.center),achButton.getY(Align.center)+1f))
	         .end()
	         .beginParallel()
	          .push(Tween.to(achButton.getImage(), StarAccessor.ATT_SCALE,0.1f).target(1.05f))
	          .push(Tween.to(achButton, StarAccessor.ATT_CPOS,0.05f).target(achButton.getX(Align.center),achButton.getY(Align.center)+3f))
	         .end()
	         .beginParallel()
	          .push(Tween.to(achButton.getImage(), StarAccessor.ATT_SCALE,0.1f).target(1f))
	          .push(Tween.to(achButton, StarAccessor.ATT_CPOS,0.05f).target(achButton.getX(Align.center),achButton.getY(Align.center)))
	         .end()
	         .pushPause(3.0f)
	         .push(Tween.call(new TweenCallback() {
	            @Override public void onEvent(int type, BaseTween<?> source) { 
	            	bStartFlag = false;
	            }
	         }))
	          .start(manager);
		
	}
	
	public void draw(Batch  batch, float parentAlpha ) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());

		// Because this check lives in draw, the bounce only starts, advances and repeats while the
		// window is being drawn.
		if ( bPrompt && !bStartFlag) {
			bStartFlag = true;
			Prompt();
		}
		
		// Buttons are tested in this order; the first checked one sets touchFlag, and the rest
		// stay checked until it clears.
		if (achButton.isChecked() && !touchFlag) {
			touchFlag = true;
			achButton.setChecked(false);
			ButtonUpdate("ach",achButton);
		}

		if (recordButton.isChecked() && !touchFlag) {
			touchFlag = true;
			recordButton.setChecked(false);
			ButtonUpdate("record",recordButton);
		}
		
		if (optionButton.isChecked() && !touchFlag) {
			touchFlag = true;
			optionButton.setChecked(false);
			ButtonUpdate("option",optionButton);
		}
		
		if (giftButton.isChecked() && !touchFlag) {
			touchFlag = true;
			giftButton.setChecked(false);
			ButtonUpdate("gift",giftButton);
		}
	}
	
	public void ButtonUpdate(String tag, ImageButton button)
	{
		string=tag;
		// The centred origin makes the 0.9 step shrink the image around its middle.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		// With the tag nothing, only the sound plays and touchFlag keeps the value the caller gave
		// it.
		if(!tag.equals("nothing")){
			
			// short press effect, then report the button tag
			Timeline.createSequence()
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
		         .pushPause(0.1f)
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1f))
		         .pushPause(0.1f)
		         .push(Tween.call(new TweenCallback() {
		            // Fires 0.2 s after the press, once the 0.9 and 1.0 scale steps have each held
		            // for 0.1 s.
		            @Override public void onEvent(int type, BaseTween<?> source) { 
		            	CJOptionButtonWindow.this.notify(null, string);
		            	touchFlag = false;
		            	// string is read only when the callback fires; touchFlag stops draw from
		            	// starting another press that would overwrite it first.
		            	if(string.equals("ach")){
		            		MyGdxSystem.game.notify(null, "openAchWnd");
		            	}
		            	
		            }
		         }))
		         .start(manager);
		}
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}
	
	@Override
	public void dispose() {

	}
}
