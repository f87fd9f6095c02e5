/*
 * Shows one 64x64 textured Message inside this actor and builds Universal Tween Engine timelines
 * that animate it. addMessage claims the message slot and places it. The public builders return
 * Timelines whose tweens drive the Message through StarAccessor (centre position, scale, rotation,
 * blending), and the caller starts them with its own tween manager. addPlayMode runs five tracks
 * in parallel, one per effect group, while each Effect* helper wraps a single tween in a sequence.
 * bState marks the slot as claimed and bShow gates drawing; EndTimeline shows the message at once
 * and its callback hides it when played.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.effect.EffectModeGet;
import com.ralrino.gdx.tools.Macro;

public class MessageActor extends Actor implements Disposable {
	
	/**
	 * The single target of every builder; it is only assigned in the constructor, so timelines
	 * built at different times all drive the same object.
	 */
	private Message	message = null;

	private Timeline mainLine	=	null;
	
	/**
	 * Region of the last texture given to addMessage, covering the whole texture.
	 */
	private TextureRegion region = null;

	private Message currentMessage	=	null;

	private int currentIdx = 0;
	
	public MessageActor() {
		// Registers StarAccessor for Message in the tween engine's class-wide accessor table,
		// which Tween.to and Tween.set need before they can target the message.
		Tween.registerAccessor(Message.class,	new StarAccessor());
		message	=	new	Message(null, 0, 0);
		// The slot starts free, so the first addMessage takes it.
		message.bState	=	false;
	}

	public void addMessage(Texture texture, float x, float y) {
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		
		// With one message the loop can only act on its first pass: a free slot is filled and
		// currentIdx set to 0; if bState is already true, every pass continues and the message
		// keeps its old region and position.
		for (int i	=	0; i	< 32; i++) {
			if (message.bState) {
				continue;
			}
			message.setRegion(region, x, y);
			message.bState	=	true;
			message.bHide	=	false;
			message.fFrmChgTime = 0.0f;
			message.bShow	=	true;
			// (x, y) is the message's centre, not its lower-left corner.
			message.setPosition(x, y, Align.center);
			currentIdx = i;
			break;
		}	
	}
	
	/**
	 * Tweens the message centre to (320, 0) over 0.5 s.
	 */
	public Timeline movetest() {
		return Timeline.createSequence()
				.push(Tween.to(message, StarAccessor.ATT_CPOS, 0.5f).target(320, 0));
	}

	public Timeline addPlayMode(int iMode) {
		EffectModeGet effect = new EffectModeGet();
		
		// EffectModeGet turns iMode into the EFFECT_* flags read below.
		effect.setMode(iMode);
		
		Timeline tl0, tl1, tl2, tl3, tl4;
		
		int mode = 0;
		
		if (effect.EFFECT_RANDOM) {
			mode = (MathUtils.random(64))%15;
		}
		
		// Normal mode only pins the message at its current centre; tl0 then pauses 2 s, so the
		// parallel result lasts 2 s.
		if (effect.EFFECT_NORMAL) {
			tl0	=	Normal(2);
			tl1	=	Normal(0);
			tl2	=	Normal(0);
			tl3	=	Normal(0);
			tl4	=	Normal(0);
		}
		else {
			// Each effect group (move, blend, rotation, scale) takes the first flag that is set
			// and otherwise falls back to Normal(0), a zero-length pin.
			tl0	=	Normal(0);
	
			if (effect.EFFECT_MOVEIND) {
				// Each direction starts or ends 1024 units off that side. The
				// centre is read now, when the timeline is built, not when it plays.
				tl1	=	MoveIn(Macro.DOWN, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEINL) {
				tl1	=	MoveIn(Macro.LEFT, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEINR) {
				tl1	=	MoveIn(Macro.RIGHT, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEINU) {
				tl1	=	MoveIn(Macro.UP, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEOUTD) {
				tl1	=	MoveOut(Macro.DOWN, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEOUTL) {
				tl1	=	MoveOut(Macro.LEFT, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEOUTR) {
				tl1	=	MoveOut(Macro.RIGHT, message.getX(Align.center), message.getY(Align.center));
			}
			else if (effect.EFFECT_MOVEOUTU) {
				tl1	=	MoveOut(Macro.UP, message.getX(Align.center), message.getY(Align.center));
			}
			else {
				tl1	=	Normal(0);
			}

			if (effect.EFFECT_BLENDIN) {
				// BlendIn(0) fades from 0 to 1 over 5.2 s, the longest track here, so when chosen
				// it sets the parallel's length.
				tl2	=	BlendIn(0);
			}
			else if (effect.EFFECT_BLENDOUT) {
				tl2	=	BlendOut();
			}
			else {
				tl2	=	Normal(0);
			}
			
			if (effect.EFFECT_ROTATIONIN) {
				tl3	=	RotateIn();
			}
			else if (effect.EFFECT_ROTATIONOUT) {
				tl3	=	RotateOut();
			}
			else {
				tl3	=	Normal(0);
			}

			if (effect.EFFECT_SCALEIN) {
				// ScaleIn(100) starts the message at 100 times its size and shrinks it to 1 over
				// 1.2 s; ScaleOut(100) grows it from its current scale to 100.
				tl4	=	ScaleIn(100);
			}
			else if (effect.EFFECT_SCALEOUT) {
				tl4	=	ScaleOut(100);
			}
			else {
				tl4	=	Normal(0);
			}

		}
		
		// All five tracks start together and the parallel ends with its longest track, e.g.
		// MoveOut (2 s) with RotateIn (1.3 s) lasts 2 s.
		return Timeline.createParallel().push(tl0).push(tl1).push(tl2).push(tl3).push(tl4);
	}

	/**
	 * Shakes the message around this MessageActor's own centre, read now: offset 4 units, back,
	 * offset 2, back, 0.05 s each, 0.2 s in all. iDirect 0 goes left, 1 right, 2 up, 3 down-left;
	 * any other value returns null. E.g. centre x 240 with case 1 visits 244, 240, 242, 240.
	 */
	public Timeline addMShake(int iDirect) {
		Timeline	tlShake = null;
		
		switch (iDirect) {
		case 0:
			tlShake	=	Timeline.createSequence()
					.push(EffectMove(0.05f, (getX(Align.center)-4), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)))
					.push(EffectMove(0.05f, (getX(Align.center)-2), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)));
			break;
		case 1:
			tlShake	=	Timeline.createSequence()
					.push(EffectMove(0.05f, (getX(Align.center)+4), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)))
					.push(EffectMove(0.05f, (getX(Align.center)+2), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)));
			break;
		case 2:
			tlShake	=	Timeline.createSequence()
					.push(EffectMove(0.05f, getX(Align.center), (getY(Align.center)+4)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center), (getY(Align.center)+2)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)));
			break;
		case 3:
			tlShake	=	Timeline.createSequence()
					.push(EffectMove(0.05f, getX(Align.center)-4, (getY(Align.center)-4)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)))
					.push(EffectMove(0.05f, getX(Align.center)-2, (getY(Align.center)-2)))
					.push(EffectMove(0.05f, getX(Align.center), getY(Align.center)));
			break;
		}

		return tlShake;
	}

	/**
	 * Overshoot pulse: scale 1.5, 1, 1.1, 1 at 0.05 s per step; addSInShake mirrors it below 1
	 * with 0.6 and 0.9.
	 */
	public Timeline addSOutShake() {
		return Timeline.createSequence()
				.push(EffectScale(0.05f, 1.5f))
				.push(EffectScale(0.05f, 1))
				.push(EffectScale(0.05f, 1.1f))
				.push(EffectScale(0.05f, 1));
	}

	public Timeline addSInShake() {
		return Timeline.createSequence()
				.push(EffectScale(0.05f, 0.6f))
				.push(EffectScale(0.05f, 1))
				.push(EffectScale(0.05f, 0.9f))
				.push(EffectScale(0.05f, 1));
	}
	
	/**
	 * The target is the rotation at build time plus 360. It loops until the timeline is
	 * killed.
	 */
	public Timeline addRotating() {
		return Timeline.createSequence()
				.push(Tween.to(message, StarAccessor.ATT_ROTATION, 0.2f).target(message.getRotation()+360))
				.repeat(Tween.INFINITY, 0);
	}
	
	
	/**
	 * Each Effect* helper wraps one tween on message in its own sequence so it can be pushed into
	 * other sequences or parallels; only EffectMove sets a linear ease, the rest use the library
	 * default.
	 */
	public Timeline EffectScale(float lstime, float fscale) {
		return Timeline.createSequence()
				.push(Tween.to(message, StarAccessor.ATT_SCALE, lstime).target(fscale));
	}

	public Timeline EffectRotation(float lstime, float fDegree) {
		return Timeline.createSequence()
				.push(Tween.to(message, StarAccessor.ATT_ROTATION, lstime).target(fDegree));
	}

	public Timeline EffectMove(float lstime, float x, float y) {
		return Timeline.createSequence()
				.push(Tween.to(message, StarAccessor.ATT_CPOS, lstime).ease(Linear.INOUT).target(x, y));
	}
	
	public Timeline EffectBlending(float lstime, float fBlend) {
		return Timeline.createSequence().push(Tween.to(message, StarAccessor.ATT_BLENDING, lstime).target(fBlend));
	}

	public Timeline EffectPause(float lstime) {
		return Timeline.createSequence().pushPause(lstime);
	}

	/**
	 * Pins the message at its centre as read when this is called, then waits lstime; addPlayMode
	 * uses it as the filler track.
	 */
	public Timeline Normal(float lstime) {
		Timeline tlNormal
			=	Timeline.createSequence()
					.push(Tween.set(message, StarAccessor.ATT_CPOS).target(message.getX(Align.center), message.getY(Align.center)))
					.pushPause(lstime);
		
		return tlNormal;
	}

	/**
	 * Jumps the message 1024 units off the given side of (x, y), then moves linearly back to (x,
	 * y) in 1.2 s. E.g. LEFT with x 240 starts at -784. An unknown iDirect returns null.
	 */
	public Timeline MoveIn(int iDirect, float x, float y) {
		Timeline tlTmp = null;
		switch (iDirect) {
		case Macro.LEFT:
			tlTmp	=	Timeline.createSequence()
					.push(Tween.set(message, StarAccessor.ATT_CPOS).target(x-1024, y))
					.push(EffectMove(1.2f, x, y));
			break;
		case Macro.RIGHT:
			tlTmp	=	Timeline.createSequence()
					.push(Tween.set(message, StarAccessor.ATT_CPOS).target(1024+x, y))
					.push(EffectMove(1.2f, x, y));
			break;
		case Macro.UP:
			tlTmp	=	Timeline.createSequence()
					.push(Tween.set(message, StarAccessor.ATT_CPOS).target(x, 1024+y))
					.push(EffectMove(1.2f, x, y));
			break;
		case Macro.DOWN:
			tlTmp	=	Timeline.createSequence()
					.push(Tween.set(message, StarAccessor.ATT_CPOS).target(x, y-1024))
					.push(EffectMove(1.2f, x, y));
			break;
		}
		
		return tlTmp;
	}
	
	/**
	 * Moves from wherever the message is when the tween starts to 1024 units past (x, y) on the
	 * given side over 2 s; an unknown iDirect returns null.
	 */
	public Timeline MoveOut(int iDirect, float x, float y) {
		Timeline tlTmp = null;
		switch (iDirect) {
		case Macro.LEFT:
			tlTmp	=	Timeline.createSequence()
					.push(EffectMove(2f, x-1024, y));
			break;
		case Macro.RIGHT:
			tlTmp	=	Timeline.createSequence()
					.push(EffectMove(2f, 1024+x, y));
			break;
		case Macro.UP:
			tlTmp	=	Timeline.createSequence()
					.push(EffectMove(2f, x, 1024+y));
			break;
		case Macro.DOWN:
			tlTmp	=	Timeline.createSequence()
					.push(EffectMove(2f, x, y-1024));
			break;
		}
		
		return tlTmp;
	}

	public Timeline ScaleOut(float fScale) {
		return Timeline.createSequence()
				.push(EffectScale(1.2f, fScale));
	}

	public Timeline ScaleIn(float fScale) {
		return Timeline.createSequence()
				.push(Tween.set(message, StarAccessor.ATT_SCALE).target(fScale))
				.push(EffectScale(1.2f, 1));
	}
	
	public Timeline BlendOut() {
		return	Timeline.createSequence().push(EffectBlending(1.2f, 0));
	}

	/**
	 * Sets blending to fBlend at once, then tweens it to 1 over 5.2 s; BlendOut only tweens from
	 * the current value to 0 in 1.2 s.
	 */
	public Timeline BlendIn(float fBlend) {
		return	Timeline.createSequence().push(Tween.set(message, StarAccessor.ATT_BLENDING).target(fBlend)).push(EffectBlending(5.2f, 1));
	}

	/**
	 * One full turn, 0 to 360 degrees in 1.3 s; RotateOut runs the same turn backwards from 360 to
	 * 0.
	 */
	public Timeline RotateIn() {
		return	Timeline.createSequence().push(Tween.set(message, StarAccessor.ATT_ROTATION).target(0)).push(EffectRotation(1.3f, 360));
	}

	public Timeline RotateOut() {
		return	Timeline.createSequence().push(Tween.set(message, StarAccessor.ATT_ROTATION).target(360)).push(EffectRotation(1.3f, 0));
	}

	public Timeline EffectEnd() {
		Tween ss = null;
		
		// The callback runs when playback reaches it and clears bShow, so Message.draw stops
		// painting; bState is left unchanged.
		ss = Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				message.bShow = false;
			}
			
		});
		
		return Timeline.createSequence().push(ss);
	}

	/**
	 * Shows the message immediately, at build time, and returns a sequence that hides it again
	 * when played, so pushed after other tracks the hide follows them.
	 */
	public Timeline EndTimeline() {
		Timeline endLine = Timeline.createSequence().push(EffectEnd());
		message.show();
		message.bHide = false;
		
		return endLine;
	}
	
	/**
	 * Frees the slot for the next addMessage; drawing stops too, since both draw methods check
	 * bState.
	 */
	public void messageClear() {
		message.bState	=	false;
	}
	
	/**
	 * The animated target: tweens change this actor's position, scale, rotation and colour, and
	 * draw copies those onto a Sprite so the image follows them.
	 */
	class Message extends Actor implements Disposable {
		private EffectModeGet effectmode = new EffectModeGet();
		private Animation.PlayMode iPlayMode;
		private TextureRegion newregion = null;
		private Sprite sprite;
		private boolean bState;
		private boolean bHide;
		private float fFrmChgTime;
		private boolean bShow;
		/**
		 * Created here and disposed in dispose; drawing uses the batch passed to draw instead.
		 */
		private SpriteBatch newbatch;
		
		public Message(TextureRegion region, float x, float y) {
			newregion	=	new TextureRegion();
			sprite	=	new	Sprite();
			bState	=	true;
			bHide	=	false;
			fFrmChgTime = 0.0f;
			bShow	=	false;
			
			// Both the actor and the sprite start 64x64, and setRegion keeps that size whatever
			// the texture's size.
			this.setSize(64, 64);
			sprite.setSize(64, 64);

			this.setPosition(x, y, Align.center);
			sprite.setPosition(this.getX(), this.getY());
			newbatch = new SpriteBatch();
		}

		public void setRegion(TextureRegion region, float x, float y) {
			this.setSize(64, 64);
			this.setPosition(x, y, Align.center);
			newregion = region;
			sprite.setRegion(newregion);
		}
		
			
		public void setEffectMode(int iVal)
		{
			effectmode.setMode(iVal);
		}			
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
		
			getColor();
			
			if ( bState && bShow ) {
				
				// Keeps the sprite's own RGB tint but takes alpha from the actor colour, which is
				// what the blending tween is driven against.
				sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, getColor().a);
				// Copies every transform each frame because tweens write to the actor, not the
				// sprite; the origin is the pivot for scale and rotation.
				sprite.setPosition(getX(), getY());
				sprite.setSize(getWidth(), getHeight());
				sprite.setOrigin(getOriginX(), getOriginY());
				sprite.setScale(getScaleX(), getScaleY());
				sprite.setRotation(getRotation());

				sprite.draw(batch);
			}
			
		}

		@Override
		public void act(float delta) {
			super.act(delta);
		}
		
		@Override
		public void dispose() {
			newbatch.dispose();
		}
		
		public	void show() {
			bShow = true;
		}

		public	void unshow() {
			bShow = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The outer actor paints nothing of its own; it only forwards to the message while the
		// slot is claimed.
		if ( message.bState == true )
			message.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Frees the slot on every act, so after each update addMessage must claim it again for the
		// message to be drawn.
		messageClear();
	}

	@Override
	public void dispose() {
		// Disposes only the message's SpriteBatch; the Texture passed to addMessage is not
		// disposed here.
		message.dispose();
	}
	
}
