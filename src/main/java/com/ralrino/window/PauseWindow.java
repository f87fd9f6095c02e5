/*
 * Builds a pause dialog whose frame is a three-by-three grid of image pieces in a Table, with the
 * title, glow, buttons and a PauseOption group laid over it by negative padding. Update pops the
 * window in with a scale bounce, and Hide makes it invisible and non-modal at once. Each frame,
 * draw advances the window's own TweenManager and polls the four buttons' checked state. A press
 * goes to ButtonUpdate, which animates, then hides the window and passes the stored action to
 * notify. touchFlag stays set from a press until that callback runs, so only one press is handled
 * at a time.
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
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.group.PauseOption;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class PauseWindow extends Window implements Disposable,IBsuEvent{
	/**
	 * Index to action, as draw maps them: 0 and 3 send "close", 1 sends "giveup", 2 sends
	 * "return".
	 */
	private ImageButton[] button = new ImageButton[4];
	private Label lb = null;
	/**
	 * Row-major frame pieces: 0-2 top, 3-5 middle, 6-8 bottom; each right-hand piece is the
	 * left-hand texture flipped horizontally.
	 */
	private TextureRegion[] region = new TextureRegion[9];
	private Image[] image = new Image[9];
	private Image glow = null;
	/**
	 * Only draw advances this manager, so every timeline started here moves forward only while the
	 * window is drawn.
	 */
	private TweenManager manager = new TweenManager();
	private PauseOption option;
	/**
	 * Set by draw when it takes a press; cleared only in ButtonUpdate's end callback, which blocks
	 * a second press while the first one animates.
	 */
	private boolean touchFlag = false;
	/**
	 * Holds the action from ButtonUpdate until its tween callback reads it, 0.4 s later.
	 */
	private String string = "";
	
	public PauseWindow(String title, WindowStyle style) {
		super(title, style);
		// Registers StarAccessor for this window's class so the Tween.to(this, StarAccessor.ATT_SCALE, ...) calls below
		// can animate it.
		Tween.registerAccessor(getClass(), new StarAccessor());
		region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		region[2] = new TextureRegion(GameAssets.getInstance().windowts);
		region[2].flip(true, false);
		
		region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		region[5] = new TextureRegion(GameAssets.getInstance().windowms);
		region[5].flip(true, false);
		
		region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		region[8] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[8].flip(true, false);
		
		for(int t = 0; t < 9; t++) {
			image[t] = new Image(region[t]);
		}
		// Bounds must be set before the table is filled, because every width, height and pad below
		// is derived from 256 x 480.
		this.setBounds(112, 224, 256, 480);
		
		touchFlag = false;
		// Each music or sound message sets its flag and calls SoundPlay again with both flags and
		// an empty key. "quit" shrinks the window over 0.2 s, then hides it and notifies "close".
		// Every message then reaches PauseOption's own notify.
		option = new PauseOption(){
			@Override
			public void notify(Object obj,String msg){
				if(msg == "music_on") {
					MyGdxSystem.game.BGMKey = true;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"");
				} else if(msg == "music_off") {
					MyGdxSystem.game.BGMKey = false;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"");
				} else if(msg == "sound_on") {
					MyGdxSystem.game.PCMKey = true;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"");
				} else if(msg == "sound_off") {
					MyGdxSystem.game.PCMKey = false;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"");
				} else if(msg == "quit") {
					Timeline.createSequence()
					.push(Tween.to(PauseWindow.this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
					.push(Tween.call(new TweenCallback(){
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							PauseWindow.this.Hide();
							PauseWindow.this.notify(null, "close");
						}
					}))
					.start(PauseWindow.this.manager);
				}
				super.notify(obj, msg);
			}
		};
		// Syncs the option controls with the current flags before the window is first shown.
		option.Update(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey);
		option.setOrigin(getWidth() / 2, getHeight() / 2);
		
		glow = new Image(GameAssets.getInstance().titleglow);
		
		button[0] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_resume);
		button[1] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_giveup);
		button[2] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_back);
		button[3] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "PAUSE");
		
		//部件添加
		add(image[0]).expand();
		// The top middle piece fills what the two corners leave; both corners use the same
		// texture, so they have the same width.
		add(image[1]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand();
		add(image[2]).expand();
		
		// padLeft(-getWidth()) pulls each of these cells back by the full window width, so they
		// overlay the top frame row instead of widening it.
		add(glow).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		add(button[3]).expand().padLeft(-getWidth() / 2 + 64);
		row();
		
		// Middle height is 480 minus the top and bottom piece heights, so the three rows together
		// fill the window.
		add(image[3]).width(image[0].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		
		// Each pad starts from minus the middle-row height. The added offsets 64, 192 and 320
		// differ by 128, which sets the three buttons 128 apart.
		add(button[0]).expand().padLeft(-getWidth()).padTop(-(getHeight() - image[0].getHeight() - image[6].getHeight()) + 64);
		add(button[1]).expand().padLeft(-getWidth()).padTop(-(getHeight() - image[0].getHeight() - image[6].getHeight()) + 192);
		add(button[2]).expand().padLeft(-getWidth()).padTop(-(getHeight() - image[0].getHeight() - image[6].getHeight()) + 320);
		add(option).expand().padLeft(-2 * getWidth() + 60).padTop(304);
		row();
		
		add(image[6]).width(image[0].getWidth()).expand().padTop(-28);
		add(image[7]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padTop(-28);
		add(image[8]).width(image[0].getWidth()).expand().padTop(-28);
		row();
		
		// Each call reads image[3]'s current index, so the top pieces, glow, label and close
		// button come after image[3] in draw order. The middle pieces then move to image[0]'s old
		// slot, so the top strip draws over the middle one.
		int temp = image[0].getZIndex();
		image[0].setZIndex(image[3].getZIndex() + 0);
		image[1].setZIndex(image[3].getZIndex() + 1);
		image[2].setZIndex(image[3].getZIndex() + 2);
		glow.setZIndex(image[3].getZIndex() + 3);
		lb.setZIndex(image[3].getZIndex() + 4);
		button[3].setZIndex(image[3].getZIndex() + 5);
		
		image[3].setZIndex(temp);
		image[4].setZIndex(temp);
		image[5].setZIndex(temp);
		// Hidden and non-modal until Update is called.
		setVisible(false);
		setModal(false);
	}
	
	/**
	 * Plays the "interface" sound and starts at scale 0. Over 0.3 s it goes to 1.1, then 0.9, then
	 * 1.
	 */
	public void Update() {
		this.toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"interface");
		this.setScale(0);
		setVisible(true);
		setModal(true);
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1f))
		.start(manager);
	}
	
	/**
	 * Takes effect at once, with no animation; the tween callbacks call it after their shrink
	 * finishes.
	 */
	public void Hide() {
		setVisible(false);
		setModal(false);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
		if(button[0].isChecked() && !touchFlag) {
			touchFlag = true;
			button[0].setChecked(false);
			ButtonUpdate("close", button[0]); 
		}
		
		if(button[1].isChecked() && !touchFlag) {
			touchFlag = true;
			button[1].setChecked(false);
			ButtonUpdate("giveup", button[1]); 
		}
		
		if(button[2].isChecked() && !touchFlag) {
			touchFlag = true;
			button[2].setChecked(false);
			ButtonUpdate("return", button[2]); 
		}
		
		if(button[3].isChecked() && !touchFlag) {
			touchFlag = true;
			button[3].setChecked(false);
			ButtonUpdate("close", button[3]); 
		}
	}
	
	/**
	 * Centers the image origin so the scale pulse shrinks the button around its middle. "giveup"
	 * clears the save flag at once, before any animation. The button image then goes to 0.9, waits
	 * 0.1 s, returns to 1 and waits 0.1 s. The window shrinks over 0.2 s, and the callback hides
	 * it, notifies and clears touchFlag.
	 */
	public void ButtonUpdate(String action, ImageButton button) {
		string = action;
		button.getImage().setOrigin(button.getWidth()/2,button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"press");
		if(!action.equals("nothing")) {
			if(action == "giveup") {
				MyGdxSystem.game.MainData.setSaveFlag(false);
			}
			Timeline.createSequence()
			.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
			.pushPause(0.1f)
			.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
			.pushPause(0.1f)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
			.push(Tween.call(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					PauseWindow.this.Hide();
					PauseWindow.this.notify(null, string);
					touchFlag = false;
				}
				
			}))
			.start(manager);
		}
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
}
