/*
 * Cross-fades between two full-screen snapshots held in currFBOSprite and nextFBOSprite, then
 * switches the game's screen. doTransition sets each sprite's starting alpha and flip, then runs a
 * sequence on the inherited manager: it tweens the current sprite's BLENDING value to 0 over 0.5
 * s, then the next sprite's to 1 over 0.5 s, pauses 0.2 s, and finally runs a callback. Each
 * frame, render draws both textures tinted by their sprite colours. The callback hides the
 * outgoing screen, sets the incoming one on the game, resets, hides, sends "finish" and disposes.
 */
package com.ralrino.gdx.tools;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.ralrino.gdx.MyGdxSystem;

/** 使用两个表现整个游戏画面的 FrameBufferSprite 切换两个不同的屏幕
 */
public class TransitionScreenFade extends Transition implements IBsuEvent {
	
	@Override
	protected void doTransition() {
		// 隐藏屏幕
		s_in.hide();
		// The outgoing snapshot starts fully opaque and the incoming one fully transparent; r, g
		// and b are kept, so only alpha is reset.
		currFBOSprite.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g, currFBOSprite.getColor().b, 1f);
		// A negative y scale flips the sprite vertically.
		currFBOSprite.setScale(1f, -1f);
		nextFBOSprite.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g, nextFBOSprite.getColor().b, 0);
		nextFBOSprite.setScale(1f, -1f);
		// 当前画面淡出 下一画面淡入 停顿后切换屏幕 (5 为透明度)
		tl_transation =Timeline.createSequence()
				.push(Tween.to(currFBOSprite, MySpriteAccessor.BLENDING, 0.5f).target(0))
				.push(Tween.to(nextFBOSprite, MySpriteAccessor.BLENDING, 0.5f).target(1))
				.pushPause(0.2f)
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The outgoing screen is hidden before the incoming one is set and shown
						// (setScreen calls its show). After notify and dispose, nothing of this
						// transition is used.
						s_out.hide();
						MyGdxSystem.game.setScreen(s_in);
						
						reset();
						hide();
						TransitionScreenFade.this.notify(null, "finish");
						dispose();
					}
				})).start(manager);
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// Clearing first means transparent parts of the snapshots never show the previous frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// 绘制
		if (currFBOSprite != null) {
			batch.begin();
			// The batch tint carries the sprite's current alpha, so the texture is drawn at the
			// strength the tween has reached.
			batch.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g, currFBOSprite.getColor().b, currFBOSprite.getColor().a);
			// Both textures are stretched over the whole window, using a source region the size of
			// the window from (0, 0). flipY is true because libGDX frame buffer textures are
			// stored upside down.
			batch.draw(currFBOSprite.getTexture(), 0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, true);
			batch.end();
		}
		// 其次
		if (nextFBOSprite != null) {
			// This one is drawn second, so it lies over the current snapshot and covers it more as
			// its alpha rises.
			batch.begin();
			batch.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g, nextFBOSprite.getColor().b, nextFBOSprite.getColor().a);
			batch.draw(nextFBOSprite.getTexture(), 0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, true);
			batch.end();
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void notify(Object obj, String msg) {
	}
}
