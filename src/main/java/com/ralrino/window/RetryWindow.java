/*
 * Shows a modal 480x800 offer window whose 448x448 group holds a background, title, picture, price
 * label, close button and confirm button. Show pops the window in with a scale tween, and Hide
 * shrinks it to zero before hiding it. Both timelines run on the window's own TweenManager, which
 * advances only in draw. Confirming sends "r_continue" to the window and to the game and sets
 * buyFlag. Hide reports "close" only when buyFlag is false, so a purchase is not also reported as
 * a plain close.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class RetryWindow extends Window implements Disposable, IBsuEvent {

	/**
	 * Descripes : 这个是救
	 */
	private ImageButton confirmButton = null;
	private ImageButton closeButton = null;
	private Group group = null;
	
	private Label lb = null;
	
	private Image titleImage = null;
	private Image spImage = null;
	private Image bg = null;
	
	/**
	 * Drives both the show and hide timelines. It is stepped from draw, so tweens advance only
	 * while the window is being drawn.
	 */
	private TweenManager manager = new TweenManager();
	
	/**
	 * True after the confirm button is pressed; it is cleared by Show, by the close button and at
	 * the end of each Hide.
	 */
	private boolean buyFlag;
	public RetryWindow(String title, WindowStyle style) {
		super(title, style);
		// The scale tween on this window pairs with setScale in Show, which starts at 0 and pops
		// through 1.1 and 0.9 to 1.0.
		Tween.registerAccessor(getClass(), new StarAccessor());
		group = new Group();
		setBounds(0, 0, 480, 800);
		group.setBounds(0, 0, 448, 448);
		
		bg = new Image(GameAssets.getInstance().pstc_bg);
		// The group's center is (224, 224), so the background is centered in the 448x448 area.
		bg.setPosition(group.getX(Align.center), group.getY(Align.center), Align.center);
		
		titleImage = new Image(GameAssets.getInstance().pstc_title);
		spImage = new Image(GameAssets.getInstance().pstc_image);
		
		titleImage.setPosition(224, 456, Align.center);
		spImage.setPosition(224, 272, Align.center);
		
		
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "Only cost 5 coins");
		confirmButton = WidgetFactory.getImageButton(GameAssets.getInstance().pstc_button);
		closeButton = WidgetFactory.getImageButton(GameAssets.getInstance().pstw_close);
		// Puts the close button's top-right corner at (392, 480) in group coordinates.
		closeButton.setPosition(392 - closeButton.getWidth(), 480 - closeButton.getHeight());
		confirmButton.setPosition(224 - confirmButton.getWidth() / 2, 16);
		lb.setPosition(160, 8 + 120);
		group.addActor(bg);
		group.addActor(titleImage);
		group.addActor(spImage);
		group.addActor(closeButton);
		group.addActor(confirmButton);
		group.addActor(lb);
		add(group);
		
		closeButton.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				buyFlag = false;
				Hide();
				// Acts on the press itself; the inherited touchDown returns false, so no touchUp
				// follows.
				return super.touchDown(event, x, y, pointer, button);
				
			}
			
		});
		
		confirmButton.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				RetryWindow.this.notify(null, "r_continue");
				MyGdxSystem.game.notify(null, "r_continue");
				buyFlag = true;
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		
		setVisible(false);
	}
	
	public void Hide(){
		
		// shrink away, then hide and report the close
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.00f))
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Runs only after the 0.2 s shrink finishes, so the window stays visible and modal
				// while it animates out.
				setVisible(false);
				setModal(false);
				if(!buyFlag){
					RetryWindow.this.notify(null, "close");
				}
				buyFlag = false;
			}
			
		}))
		.start(manager);
		
	}
	
	public void Show(){
		buyFlag = false;
		toFront();
		setVisible(true);
		setModal(true);
		// Each of the three steps lasts 0.1 s, so the pop-in takes 0.3 s in total.
		setScale(0);
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
		.start(manager);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}

}
