/*
 * A single-row window over the goldbg texture that shows a gold icon, a number label and an add
 * button. Update(int) writes the number into the label. draw advances the window's tweens and
 * polls the button's checked state. A press plays a sound, runs a 0.2 second scale pulse, and then
 * sends the message Shopping to the game; touchFlag blocks repeat presses until that callback
 * runs.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class CJGoldMinWindow extends Window implements Disposable, IBsuEvent {

	private Label label = null;
	private ImageButton button = null;
	private Image image = null;
	private String string;
	private TweenManager manager = new TweenManager();
	/**
	 * Set while a press animation runs; a click made during that time stays checked and is taken
	 * once the flag clears.
	 */
	private boolean touchFlag = false;
	
	

	public CJGoldMinWindow(String title, WindowStyle style) {
		super(title, style);
	
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().goldbg)));

		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_add);		
		label  = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numl,"");
		image  = new Image(GameAssets.getInstance().goldiconn);
		 
		// The window is a fixed 208 × 80 at (272, 736), and expand() divides any spare width among
		// the three cells.
		setBounds(272, 736, 208, 80);

		add(image).expand().pad(4);
		add(label).expand().pad(4).center().padLeft(12);
		add(button).expand().pad(4);

	}

	public void draw(Batch  batch, float parentAlpha ) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());

		if (button.isChecked() && !touchFlag) {
			touchFlag = true;
			button.setChecked(false);
			ButtonUpdate("buy",button);
		}

	}
	
	public void ButtonUpdate(String tag, ImageButton button)
	{
		string=tag;
		// The centred origin makes the 0.9 step shrink the button image around its middle.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		if(!tag.equals("nothing")){
			
			// short press effect, then open the shop
			Timeline.createSequence()
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
		         .pushPause(0.1f)
		         .push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1f))
		         .pushPause(0.1f)
		         .push(Tween.call(new TweenCallback() {
		            @Override public void onEvent(int type, BaseTween<?> source) { 
		            	CJGoldMinWindow.this.notify(null, string);
		            	touchFlag = false;
		            	// The game is told last, after touchFlag clears, so the add button already
		            	// takes clicks again when the shop request goes out.
		            	MyGdxSystem.game.notify(null, "Shopping");
		            }
		         }))
		         .start(manager);
		}
	}
	
	public void Update(int iNum)
	{
		// Concatenating with "" prints the int in decimal, e.g. 1500 becomes "1500" and -3 becomes
		// "-3".
		label.setText(iNum+"");
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
}
