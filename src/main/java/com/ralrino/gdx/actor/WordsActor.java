/*
 * Draws a bar of eight letter sprites at the top left, each visible while MainData reports its
 * special-star slot as set. When all eight are set, act clears the slots, calls setCoinNum(1) and
 * plays a gold-icon animation on a private TweenManager that act updates. state is 255 while idle
 * and 0 while the animation runs, so the reward fires only once per completed set.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;

public class WordsActor extends Actor implements Disposable {

	// ボード
	private Image board = null;
	private int[] wordstate = new int[8];
	private Sprite[] sprite = new Sprite[8];
	private TweenManager manager = new TweenManager();
	private Image image = null;
	/**
	 * X positions of the eight letters, all drawn at y = 614.
	 */
	private int[] pos = {12,34,57,81,102,124,144,166};
	private int state;

	public WordsActor(Texture[] texture) {
		Tween.registerAccessor(getClass(),new StarAccessor());
		board = new Image(GameAssets.getInstance().letterbg); 
		board.setPosition(0, 608f);
		TextureRegion[] region = new TextureRegion[8];
		image = new Image(GameAssets.getInstance().goldiconm);
		// The gold icon starts invisible, at scale 0 and alpha 0.
		image.setScale(0f);
		image.setColor(image.getColor().r, image.getColor().g, image.getColor().b, 0.0f);
		for (int i = 0; i < 8; i++) {
			// The letters use texture[21] to texture[28].
			int sizex = texture[i+21].getWidth();
			int sizey = texture[i+21].getHeight();
			region[i] = new TextureRegion(texture[i+21], 0, 0,
					texture[i+21].getWidth(), texture[i+21].getHeight());
			sprite[i] = new Sprite();
			sprite[i].setRegion(region[i]);
			sprite[i].setSize(sizex,sizey);
			sprite[i].setPosition(pos[i], 614f);
		}
		state = 255;
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		board.draw(batch, parentAlpha);
		for (int i = 0; i < 8; i++) {
			if (MyGdxSystem.game.MainData.getSpStarstate(i)) {
				sprite[i].draw(batch);
			}
		}
		// The icon is drawn only while the reward animation is running.
		if (state == 0){
			image.draw(batch,parentAlpha);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Tweens on this manager advance only while the actor acts.
		manager.update(delta);
		int iNum = 0;
		for (int i=0;i<8;i++){
			if (MyGdxSystem.game.MainData.getSpStarstate(i)){
				iNum++;
			}
		}
		if (iNum == 8 && state == 255) {
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "surprised");
			state = 0;
			// Clearing the slots makes the count below 8 on later frames, so the reward does not
			// repeat after state returns to 255.
			MyGdxSystem.game.MainData.ClearSpStarstate();
			MyGdxSystem.game.MainData.setCoinNum(1);
			image.setPosition(board.getX(Align.center), board.getY(Align.center),Align.center);
			// For 0.5 s the icon grows, fades in and rises 48 units; it then moves in 0.5 s so its
			// centre lands at (352, 656) offset by half its size.
			Timeline
			.createSequence()
			.beginParallel()				
			.push(Tween.to(image, StarAccessor.ATT_SCALE, 0.5f).target(1f))
			.push(Tween.to(image, StarAccessor.ATT_BLENDING, 0.5f).target(1f))
			.push(Tween.to(image, StarAccessor.ATT_CPOS, 0.5f).target(image.getX(Align.center), image.getY(Align.center)+48))
			.end()
			.push(Tween.to(image, StarAccessor.ATT_CPOS, 0.5f).target(352+image.getWidth()/2f,656+image.getHeight()/2f))
			.push(Tween.call(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Restores the hidden starting look and idle state so a later full set can
					// trigger again.
					state = 255;					
					image.setPosition(board.getX(Align.center), board.getY(Align.center), Align.center);
					image.setScale(0f);
					image.setColor(image.getColor().r, image.getColor().g, image.getColor().b, 0.0f);	
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "gold");	
					
				}				
			}))
			.start(manager);			
		}
	}
	
	@Override
	public void dispose() {
	}

}
