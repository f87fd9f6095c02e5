/*
 * Draws and animates one coloured star tile on the board. The constructor cuts a texture array
 * into regions and animations, and draw chooses what to show from the public state, type and flag
 * fields, which outside code reads and writes. A touch cycles the type in special mode and raises
 * bTouchFlag in the normal and selecting states. setExplode waits out a delay, then either plays
 * the hammer effect or starts setFly, which tweens the star up and then to the score corner. Both
 * paths update StarCtrl's shared Explodenum and flynum counters, and setFly adds to TotalScore.
 * The Tween Engine timeline in tl advances only from act.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.effect.FlyScore;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

import java.lang.reflect.Array;

public class StarActorTest extends Actor implements Disposable, IBsuEvent {

	/**
	 * Colour types 0 to 4 index animation[0] to animation[4]; draw treats type 255 as a special
	 * star that cycles animation[7].
	 */
	public static final int TYPE_RED = 0;
	public static final int TYPE_YELLOW = 1;
	public static final int TYPE_GREEN = 2;
	public static final int TYPE_BLUE = 3;
	public static final int TYPE_PURPLE = 4;

	/**
	 * State codes held in state; draw, act and the touch listener branch on them.
	 */
	public static final int STATE_APPEAR = 5;
	public static final int STATE_NORMAL = 6;
	public static final int STATE_SELECTING = 7;
	public static final int STATE_DISAPPEAR = 8;
	public static final int STATE_DISABLE = 9;
	public static final int STATE_EXPLODE = 10;
	public static final int STATE_MOVING = 11;
	public static final int STATE_FLY = 12;

	/**
	 * Regions 0 to 9 are a normal and a special image per colour, 10 to 21 are disappear frames,
	 * 22 to 30 are special frames, and 31 is the selection frame.
	 */
	private TextureRegion[] region = new TextureRegion[33];
	/**
	 * Animations 0 to 4 hold two frames per colour, 5 is disappear (12 frames), 6 is special (9),
	 * 7 cycles each colour's special frame, and 8 is the three-frame touch effect.
	 */
	private Animation<TextureRegion>[] animation = new Animation[9];

	private Sprite frame = new Sprite();
	public int iIdx = 255;

	public int type;
	/**
	 * Countdown reduced in act; a disappearing star plays its animation only once this is exactly
	 * 0.
	 */
	public float fStateTime;
	/**
	 * One clock shared by animation 7, the disappear animation and the touch effect, so resetting
	 * it after the touch effect also restarts the others.
	 */
	public float fFrameTime;

	/**
	 * Target of the final fly leg; Initialize stores raw coordinates while setCenterPosVal divides
	 * by ScreenScaleWidth.
	 */
	public float fCenterX; 
	public float fCenterY;

	public boolean bTouchFlag = false;

	/**
	 * Set when the countdown expires outside STATE_DISAPPEAR or when the disappear animation
	 * reaches its last frame; only Initialize clears it here.
	 */
	public boolean bEffectFlag = false;

	public int state;

	/**
	 * While set, draw pulses the scale and the selection frame is not drawn for STATE_SELECTING.
	 */
	public boolean bBombFlag = false;

	/**
	 * Nonzero means touches cycle the colour and draw uses each colour's second frame.
	 */
	public int SpecileMode = 0;
	public boolean SpEffectFlag = false;

	/**
	 * degrees = fDegreeTime / 0.015, so one 360° pulse lasts 5.4 s and the scale swings between
	 * 0.8 and 1.0.
	 */
	public float fDegreeTime;
	private float degrees;

	public FlyScore flyscore = null;
	public int iscore = 0;
	private InputListener IL = null;
	/**
	 * Timeline driving this star; setExplode and setFly replace it, and act updates it.
	 */
	private Timeline tl;
	/**
	 * Base edge length before division by ScreenScaleWidth.
	 */
	private float fSize = 0;

	/**
	 * Set when the explode delay exceeds 2.2 s and cleared by the first timeline callback, so at
	 * most one screen shake is requested per explosion.
	 */
	private boolean shakeflag;

	/**
	 * Reads texture[0] to texture[34], so the array needs at least 35 entries; texture[10] is a
	 * strip of twelve 256-pixel frames and texture[34] a strip of three 44-pixel frames.
	 */
	public StarActorTest(Texture[] texture) {
		for (int i = 0; i < 10; i++) {
			region[i] = new TextureRegion(texture[i], 0, 0, texture[i].getWidth(), texture[i].getHeight());
		}
		for (int i = 0; i < 12; i++) {
			region[i + 10] = new TextureRegion(texture[10], i * 256, 0, 256, 256);
		}
		for (int i = 0; i < 9; i++) {
			region[i + 22] = new TextureRegion(texture[11], 0, 0, texture[i + 11].getWidth(), texture[i + 11].getHeight());
		}
		region[31] = new TextureRegion(texture[29], 0, 0, texture[29].getWidth(), texture[29].getHeight());
		region[32] = new TextureRegion(texture[33], 0, 0, texture[33].getWidth(), texture[33].getHeight());

		TextureRegion[] nr = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			nr[i] = new TextureRegion(texture[34], i * 44, 0, 44, 44);
		}
		// NORMAL play mode stops the touch effect on its last frame instead of looping.
		animation[8] = new Animation(0.08f, nr);
		animation[8].setPlayMode(Animation.PlayMode.NORMAL);

		// □Animation作成

		int[] is = { 5, 2 };
		// Reflective form of new TextureRegion[5][2]: one row per colour, holding its normal and
		// special image.
		TextureRegion[][] newRegion = (TextureRegion[][]) Array
				.newInstance(TextureRegion.class, is);
		newRegion[0][0] = region[0];
		newRegion[0][1] = region[1];
		newRegion[1][0] = region[2];
		newRegion[1][1] = region[3];
		newRegion[2][0] = region[4];
		newRegion[2][1] = region[5];
		newRegion[3][0] = region[6];
		newRegion[3][1] = region[7];
		newRegion[4][0] = region[8];
		newRegion[4][1] = region[9];
		TextureRegion[] newRegionDisappear = new TextureRegion[12];
		for (int i = 0; i < 12; i++) {
			newRegionDisappear[i] = region[i + 10];
		}

		TextureRegion[] newRegionSp = new TextureRegion[9];
		for (int i = 0; i < 9; i++) {
			newRegionSp[i] = region[i + 22];
		}

		TextureRegion[] newRegionSpChg = new TextureRegion[5];
		for (int i = 0; i < 5; i++) {
			// i * 2 + 1 picks regions 1, 3, 5, 7 and 9, the special image of each colour.
			newRegionSpChg[i] = region[i * 2 + 1];
		}
		animation[0] = new Animation(0.1f, newRegion[0]);
		animation[1] = new Animation(0.1f, newRegion[1]);
		animation[2] = new Animation(0.1f, newRegion[2]);
		animation[3] = new Animation(0.1f, newRegion[3]);
		animation[4] = new Animation(0.1f, newRegion[4]);
		animation[5] = new Animation(0.05f, newRegionDisappear);
		animation[6] = new Animation(0.05f, newRegionSp);
		animation[7] = new Animation(0.4f, newRegionSpChg);

		frame.setRegion(region[31]);

		IL = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Type 255 becomes 0 and the others step through 0..4 with wrap, so 4 becomes 0;
				// SpEffectFlag then plays the touch effect.
				if (SpecileMode != 0) {
					if (type == 255) {
						type = 0;
					} else {
						type = (type + 1) % 5;
					}
					SpEffectFlag = true;
				}
				// Only NORMAL and SELECTING report a press; returning true claims the touch for
				// this listener in every state.
				if (state == StarActorTest.STATE_NORMAL
						|| state == StarActorTest.STATE_SELECTING) {
					bTouchFlag = true;
					StarActorTest.this.notify(StarActorTest.this, "pressed");
				}

				return true;
			}

		};
		addListener(IL);
		fSize = 44f;
		SpecileMode = 0;
		iscore = 0;
		flyscore = new FlyScore();
		bBombFlag = false;
		
		shakeflag = false;
	}

	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		if (state == StarActorTest.STATE_DISABLE) {
			return;
		}

		// Worked example: after 1.35 s degrees is 90 and the scale is 1.0; after 4.05 s degrees is
		// 270 and the scale is 0.8.
		if (bBombFlag) {
			fDegreeTime += Gdx.graphics.getDeltaTime();
			degrees = fDegreeTime / 0.015f;
			setScale(MathUtils.sinDeg(degrees) * 0.1f + 0.9f);
		} else {
			fDegreeTime = 0;
		}
		// The body is skipped while disabled, while flying and while the disappear animation runs.
		if (state != StarActorTest.STATE_DISABLE
				&& !(state == STATE_DISAPPEAR && fStateTime == 0.0f)
				&& state != StarActorTest.STATE_FLY) {
			// Frame 0 is the normal image and frame 1 the special one; type 255 loops animation[7]
			// on fFrameTime instead.
			if (type != 255) {
				if (SpecileMode != 0) {
					batch.draw(animation[type].getKeyFrames()[1], getX(),
							getY(), getOriginX(), getOriginY(), getWidth(),
							getHeight(), getScaleX(), getScaleY(), getRotation());
				} else {
					batch.draw(animation[type].getKeyFrames()[0], getX(),
							getY(), getOriginX(), getOriginY(), getWidth(),
							getHeight(), getScaleX(), getScaleY(), getRotation());
				}
			} else {
				fFrameTime += Gdx.graphics.getDeltaTime();
				batch.draw(animation[7].getKeyFrame(fFrameTime, true),
						getX(), getY(), getOriginX(), getOriginY(),
						getWidth(), getHeight(), getScaleX(), getScaleY(),
						getRotation());				
			}
		}
		// At 0.05 s per frame, index 11 (the last of twelve) is reached after 0.55 s; the
		// animation loops, so it keeps cycling until state changes.
		if (state == STATE_DISAPPEAR && fStateTime == 0.0f) {
			fFrameTime += Gdx.graphics.getDeltaTime();
			batch.draw(animation[5].getKeyFrame(fFrameTime, true), getX(),
					getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());

			if (animation[5].getKeyFrameIndex(fFrameTime) >= 11) {
				bEffectFlag = true;
			}
		}

		// Three frames at 0.08 s end when index 2 is reached at 0.16 s, and fFrameTime is then
		// zeroed.
		if (SpEffectFlag) {
			fFrameTime += Gdx.graphics.getDeltaTime();
			batch.draw(animation[8].getKeyFrame(fFrameTime, false), getX(),
					getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());
			if (animation[8].getKeyFrameIndex(fFrameTime) >= 2) {
				SpEffectFlag = false;
				fFrameTime = 0.0f;
			}
		}

		// The selection frame is drawn 0.2 larger than the star so it shows around it.
		if ((state == STATE_SELECTING && !bBombFlag)
				|| state == STATE_EXPLODE) {
			batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX() + 0.2f, getScaleY()
							+ 0.2f, getRotation());
		}

		// While flying, only the score label is drawn, following the star's centre and scale.
		if (state == STATE_FLY) {
			flyscore.setScale(getScaleX(), getScaleY());
			flyscore.setPosition(getX(Align.center), getY(Align.center));
			flyscore.draw(batch, parentAlpha);
		}

		// Leaves the batch at the actor's colour with full alpha.
		batch.setColor(getColor().r, getColor().g, getColor().b, 1f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Uses Gdx.graphics.getDeltaTime rather than delta. In STATE_DISAPPEAR the animation in
		// draw raises bEffectFlag instead of this countdown.
		if (fStateTime > 0) {
			fStateTime -= Gdx.graphics.getDeltaTime();
			if (fStateTime < 0) {
				fStateTime = 0f;
				if (state != STATE_DISAPPEAR) {
					bEffectFlag = true;
				}
			}
		}

		// The timeline advances only while the stage calls act on this actor.
		if (tl != null) {
			tl.update(delta);
		}
	}

	/**
	 * Divides position and size by ScreenScaleWidth; for example, a scale of 2 gives a 22 × 22
	 * actor centred at (x/2, y/2). It resets every per-use field so an instance can be reused.
	 */
	public void Initialize(float x, float y, int itype, int iIdx) {
		setSize(fSize / MyGdxSystem.game.ScreenScaleWidth, fSize
				/ MyGdxSystem.game.ScreenScaleWidth);
		setPosition(x / MyGdxSystem.game.ScreenScaleWidth, y
				/ MyGdxSystem.game.ScreenScaleWidth, Align.center);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		state = STATE_NORMAL;
		this.iIdx = iIdx;
		type = itype;
		bEffectFlag = false;
		bTouchFlag = false;
		fCenterX = x;
		fCenterY = y;
		fStateTime = 0;
		fFrameTime = 0;
		SpecileMode = 0;
		SpEffectFlag = false;
		bBombFlag = false;
		degrees = 0;
		setScale(1.0f);
		setZIndex(10);
	}

	public void setCenterPosVal(float x, float y) {
		fCenterX = x / MyGdxSystem.game.ScreenScaleWidth;
		fCenterY = y / MyGdxSystem.game.ScreenScaleWidth;
	}

	public void setType(int iType) {
		type = iType;
	}

	public void setSecType() {
	}

	/**
	 * Over 0.2 s the star rises 96 units and grows to 1.5, settles to 1.0 in 0.1 s, then travels
	 * to fCenterX and fCenterY while shrinking to 0.6 over 1 s, 1.3 s in all.
	 */
	public void setFly() {
		tl = Timeline
				.createSequence()
				.beginParallel()
				.push(Tween.to(this, StarAccessor.ATT_CPOS, 0.2f).target(getX(Align.center), getY(Align.center) + 96))
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(1.5f))
				.end()
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
				.beginParallel()
				.push(Tween.to(this, StarAccessor.ATT_CPOS, 1).target(fCenterX, fCenterY))
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 1).target(0.60f))
				.end()
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// On landing the score is added, the star is disabled and hidden from
						// draw, and this star's entry in flynum is released.
						MyGdxSystem.game.TotalScore += flyscore.fscore;
						StarActorTest.this.notify(null, "finishcheck");
						state = StarActorTest.STATE_DISABLE;
						setScale(1.0f);
						flyscore.Hide();
						MyGdxSystem.game.mainScreen.starCtrl.flynum--;
						// The game is saved only when the last flying star lands, and only outside
						// the end, result and next states.
						if (MyGdxSystem.game.mainScreen.starCtrl.flynum==0 && 
								MyGdxSystem.game.mainScreen.starCtrl.GameState!=StarCtrl.GAMESTATE_END &&
								MyGdxSystem.game.mainScreen.starCtrl.GameState!=StarCtrl.GAMESTATE_NEXT &&
								MyGdxSystem.game.mainScreen.starCtrl.GameState!=StarCtrl.GAMESTATE_RESULT){	
							MyGdxSystem.game.mainScreen.starCtrl.SaveGame();
							System.out.println("Save Game========================");
						}
						
					}
				}));
		tl.start();
	}

	/**
	 * The score is (scorestep * 2 + 1) * 5, so step 0 gives 5 and step 2 gives 25, and its label
	 * sits 24 right of and 48 above the star centre.
	 */
	public void setExplode(float delaytime, int scorestep) {
		if (delaytime > 2.2f) {
			shakeflag = true;
		}
		flyscore.Update((scorestep * 2 + 1) * 5, getX(Align.center) + 24f, getY(Align.center) + 48f);
		state = STATE_EXPLODE;		
		tl = Timeline.createSequence().pushPause(delaytime)		
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (shakeflag) {	
					shakeflag = false;
					StarActorTest.this.notify(null, "screenshake");
				}
				MyGdxSystem.game.mainScreen.starCtrl.Explodenum--;
				// The hammer path plays the effect for this star's colour and parks the star
				// disabled instead of flying it.
				if (MyGdxSystem.game.mainScreen.starCtrl.bombFlag){
					MyGdxSystem.game.mainScreen.starCtrl.hammer[StarActorTest.this.type].playAllEffect(StarActorTest.this.getX(Align.center), StarActorTest.this.getY(Align.center));
					System.out.println("hammer!!!!!!!!!!!!");
					MyGdxSystem.game.mainScreen.starCtrl.itemeffect.Hide();
					MyGdxSystem.game.mainScreen.starCtrl.bombFlag = false;
					StarActorTest.this.state = StarActorTest.STATE_DISABLE;
					StarActorTest.this.setCenterPosVal(240, 736);
					StarActorTest.this.setPosition(240, 736, Align.center);
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "clear");	
					// Zeroing Explodenum makes the check below send "flyover" from this same
					// callback.
					MyGdxSystem.game.mainScreen.starCtrl.Explodenum = 0;
				}else{
					// The fly path counts the star in flynum before setFly, so the landing
					// callback's decrement balances it.
					StarActorTest.this.notify(StarActorTest.this, "flystart");
					MyGdxSystem.game.mainScreen.starCtrl.flynum ++;
					StarActorTest.this.state = StarActorTest.STATE_FLY;
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "clear");	
					StarActorTest.this.setCenterPosVal(240, 736);
					StarActorTest.this.setFly();				
				}
				// "flyover" is sent once the last pending explosion has fired.
				if (MyGdxSystem.game.mainScreen.starCtrl.Explodenum == 0) {					
					StarActorTest.this.notify(null, "flyover");
				}
			}
		}));
		tl.start();		
	}

	@Override
	public void dispose() {
		// Only the touch listener is released; the textures belong to the caller.
		removeListener(IL);
	}

	@Override
	public void notify(Object obj, String msg) {
	}

}
