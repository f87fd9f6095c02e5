/*
 * Shows a modal options popup that switches music and sound and closes with an animation. The
 * frame and title row are built like the nine-piece result window, with an OptionGroup placed over
 * the middle row. The group's overridden notify writes BGMKey or PCMKey on MyGdxSystem.game and
 * replays audio through SoundPlay, or on "quit" shrinks the window before hiding it. draw advances
 * the shared tween manager and polls the close button, whose press goes through ButtonUpdate to
 * the same shrink, then Hide and a "close" notify.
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
import com.ralrino.gdx.group.OptionGroup;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class OptionWindow extends Window implements Disposable, IBsuEvent
{
	// button
	private ImageButton button[] = new ImageButton[2];
	// labels,numbers..
	private Label lb = null;
	// texture
	private TextureRegion region[] = new TextureRegion[9];
	// image
	private Image   image[] = new Image[9];
	// title glow
	private Image glow = null;
	// Option items...
	private OptionGroup option = null;
	// Tween manager
	private TweenManager manager = new TweenManager();
	// flag
	private boolean touchFlag = false;

	public OptionWindow(String title, WindowStyle style) 
	{
		super(title, style);
		Tween.registerAccessor(getClass(), new StarAccessor());
		// region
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
		// flag
		touchFlag = false;		
		//Image
		for (int i = 0; i < 9; i++) {
			image[i] = new Image(region[i]);
		}
		
		// main window...
		setBounds(48, 296, 384, 304);
		// init
		glow = new Image(GameAssets.getInstance().titleglow);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "OPTION");
		// Messages are compared with ==, which matches only the same String instance, such as an
		// identical literal that Java interns.
		option = new OptionGroup() {

			@Override
			public void notify(Object obj, String msg) 
			{
				if (msg == "music_on") {
					MyGdxSystem.game.BGMKey = true;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "");
				}
				else if (msg == "music_off")
				{
					MyGdxSystem.game.BGMKey = false;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "");
				}
				else if (msg == "sound_on"){
					MyGdxSystem.game.PCMKey = true;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "");
				}
				else if (msg == "sound_off") {
					MyGdxSystem.game.PCMKey = false;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "");
				}
				else if (msg == "quit")
				{
					// Shrinks the window over 0.2 s on this window's manager, then hides it and
					// sends "close".
					Timeline.createSequence()
					.push(Tween.to(OptionWindow.this, StarAccessor.ATT_SCALE, 0.2F).target(0.0F))
					.push(Tween.call(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) 
						{
							OptionWindow.this.Hide();
							OptionWindow.this.notify(null, "close");
						}
					}))
					.start(OptionWindow.this.manager);
				}
				
				// Every message, handled above or not, is also passed on to OptionGroup's own
				// notify.
				super.notify(obj, msg);
			}
			
		};
		// Sets the group's toggles from the current audio keys before the window is shown.
		option.Update(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey);
		// BigButtons...
		button[0] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		button[1] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		// LayOut
		add(image[0]).expand();
		add(image[1]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand();
		add(image[2]).expand();
		add(glow).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		// A padLeft of -384 / 2 + 112 = -80 pulls the close button back into the top row.
		add(button[1]).expand().padLeft(-getWidth() / 2 + 112.0F);
		row();
		add(image[3]).width(image[0].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).height(getHeight() -image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		// A padLeft of -384 * 2 + 64 = -704 pulls the group back across the middle row, and padTop
		// 176 moves it down.
		add(option).expand().padLeft(-getWidth() * 2 + 64.0F).padTop(176);
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-36);
		add(image[7]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padTop(-36);
		add(image[8]).width(image[0].getWidth()).expand().padTop(-36);
		
		// zIdex
		int iIdx = image[0].getZIndex();
		image[0].setZIndex(image[5].getZIndex() + 0);
		image[1].setZIndex(image[5].getZIndex() + 1);
		image[2].setZIndex(image[5].getZIndex() + 2);
		glow.setZIndex(image[5].getZIndex() + 3);
		lb.setZIndex(image[5].getZIndex() + 4);
		button[1].setZIndex(image[5].getZIndex() + 5);
		option.setZIndex(0xFF);
		
		image[3].setZIndex(iIdx);
		image[4].setZIndex(iIdx);
		image[5].setZIndex(iIdx);
		
		// visibale of window...
		setVisible(false);
		setModal(false);		
	}
	
	/**
	 * Always modal; scales from 0 to 1.1, then 0.9, then 1.0 in three 0.1 s steps.
	 */
	public void Show()
	{
		toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		setScale(0.0F);
		setVisible(true);
		setModal(true);
		
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(1.1F))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(0.9F))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(1.0F))
		.start(manager);
	}
	
	/**
	 * Hides at once with no animation; its callers run the shrink first.
	 */
	public void Hide()
	{
		setVisible(false);
		setModal(false);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		
		// Tweens, including the quit timeline, advance only here, so they progress only while the
		// window is drawn.
		manager.update(Gdx.graphics.getDeltaTime());
		
		// Only the close button is polled; unchecking it lets the next click register.
		if (button[1].isChecked() && !touchFlag)
		{
			touchFlag = true;
			button[1].setChecked(false);
			ButtonUpdate("close", button[1]);
		}
	}
	
	public void ButtonUpdate(String action, ImageButton button)
	{		
		button.getImage().setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		
		// Any action other than "nothing" plays the press scale, 0.9 then 1.0 with 0.1 s pauses,
		// then shrinks the window over 0.2 s before the callback hides it, sends "close" and
		// clears touchFlag.
		if (!action.equals("nothing"))
		{
			Timeline.createSequence()
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9F))
			.pushPause(0.1F)
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0F))
			.pushPause(0.1F)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2F).target(0.0F))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					Hide();
					OptionWindow.this.notify(null, "close");
					touchFlag = false;
				}}))
			.start(manager);
		}
	}
	
	@Override
	public void notify(Object obj, String msg) 
	{
		// The body is empty here, so "close" has effect only where notify is overridden.
		return;
	}

	@Override
	public void dispose() {
		// Nothing is freed here; the textures come from GameAssets.
		return;
	}

}
