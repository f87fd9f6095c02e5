/*
 * Plays one item effect at a time on a single actor: a large spinning image with particle bursts
 * (modes 0 and 1), a rocking hammer (mode 2), or a pulsing bomb with a frame (mode 3). Update
 * picks the image, size and particles and decides whether the looping tween runs. act advances the
 * tween manager and the rotation for the current mode. draw applies the rotation and renders the
 * particles, the frame and the image. Hide stops the particles, pauses the tween and sets the idle
 * mode 0xff.
 */
package com.ralrino.gdx.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class ItemEffect extends Actor implements Disposable,IBsuEvent {
	private Sprite imagespr = null;
	private Sprite lightspr = null;
	private MyParticle[] partical = new MyParticle[4]; 
	private TextureRegion[] region = new TextureRegion[4];
	private Image frame = null; 
	private TweenManager manager = new TweenManager();
	private float fX;
	private float fY;
	/**
	 * Values 0 to 3 select an effect; any other value, such as 0xff, hides the actor at the next
	 * act.
	 */
	private int EffectMode;
	private boolean bHideFlag;
	/**
	 * Rotation in degrees, applied in draw rather than in act.
	 */
	private float Degree;
	private float fstatetime;


	/**
	 * StarAccessor drives scale and opacity for both this actor and the frame Image.
	 */
	public ItemEffect() {
		Tween.registerAccessor(getClass(), new StarAccessor());
		Tween.registerAccessor(Image.class, new StarAccessor());
		fX = 0f;
		fY = 0f;
		imagespr = new Sprite();
		lightspr = new Sprite();
		partical[0] = new MyParticle("particle/Down-Fly-STAR-blue", "particle");
		partical[1] = new MyParticle("particle/Down-Fly-STAR-yellow", "particle");
		partical[2] = new MyParticle("particle/Fly-STAR-blue", "particle");
		partical[3] = new MyParticle("particle/Fly-STAR-yellow", "particle");


		region [0] = new TextureRegion(GameAssets.getInstance().itemeffectblue);
		region [1] = new TextureRegion(GameAssets.getInstance().itemeffectyellow);
		region [2] = new TextureRegion(GameAssets.getInstance().itemeffecthammer);
		region [3] = new TextureRegion(GameAssets.getInstance().bomb);

		frame = new Image(GameAssets.getInstance().bombframe);
		frame.setColor(frame.getColor().r,frame.getColor().g, frame.getColor().b, 1f);
		imagespr.setRegion(region[0]);

		// Starts idle and hidden, so nothing is drawn before the first Update.
		EffectMode = 0xff;
		bHideFlag = true;

		frame.setScale(0f);

		// Bomb pulse loop. After a 2.5 s pause, the actor grows to scale 2 while the frame grows
		// to 1 and fades to 0.5 over 0.1 s. Over the next 0.3 s the actor returns to scale 1 and
		// the frame fades to 0. The frame is then reset to scale 0.2 and full opacity, and the
		// loop repeats forever.
		Timeline.createSequence()
		        .pushPause(2.5f)
                .beginParallel()
                .push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(2f))
                .push(Tween.to(frame, StarAccessor.ATT_SCALE, 0.1f).target(1f))
                .push(Tween.to(frame, StarAccessor.ATT_BLENDING, 0.1f).target(0.5f))
                .end()
				.beginParallel() 
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.3f).target(1f))
				.push(Tween.to(frame, StarAccessor.ATT_BLENDING, 0.3f).target(0))
                .end()
				
				.push(Tween.set(frame, StarAccessor.ATT_SCALE).target(0.2f))
				.push(Tween.set(frame, StarAccessor.ATT_BLENDING).target(1f))
				.repeat(Tween.INFINITY, 0f).start(manager);
		// Paused at once, so the loop runs only after mode 3 resumes it.
		manager.pause();
		
	}

	public void Update (int iMode , float x , float y) {

		this.setScale(1f);
		bHideFlag = false;
		// Only mode 3 resumes the pulse below.
		manager.pause();

		switch(iMode) {
		case 0:
			imagespr.setRegion(region[0]);
			setSize(425, 425);
			this.setPosition(x, y , Align.center);
			partical[0].playAllEffect(x, y);
			partical[2].playAllEffect(x, y);
			break;
		case 1:
			imagespr.setRegion(region[1]);
			setSize(425, 425);
			this.setPosition(x, y , Align.center);
			partical[1].playAllEffect(x, y);
			partical[3].playAllEffect(x, y);
			break;
		case 2:	
			imagespr.setRegion(region[2]);
			setSize(44, 44);
			this.setPosition(x, y , Align.center);			
			break;
		case 3:	
			imagespr.setRegion(region[3]);
			setSize(56, 54);
			this.setPosition(x, y , Align.center);	
			manager.resume();
			break;
		// An unknown mode keeps the previous image and size; act then hides the actor.
		default:		
			break;
		}

		// The origin is set after the size is chosen, so scale and rotation pivot on the center in
		// every mode.
		this.setOrigin(getWidth()/2, getHeight()/2);	
		fstatetime = 0f;
		EffectMode = iMode;
		Degree = 0f;
	}

	@Override
	public void notify(Object obj, String msg) {	

	}

	public void act(float delta) {
		super.act(delta);
		manager.update(delta);
		if (EffectMode == 0) 
		{
			// Adds one degree per act call, so the spin speed follows the frame rate.
			Degree ++;
		}
		else if (EffectMode == 1) 
		{
			Degree --;
		}
		else if (EffectMode == 2) 
		{
			// Flips between 30 and 0 degrees each time the elapsed time crosses a 0.2 s step,
			// timed with Gdx.graphics.getDeltaTime rather than delta. Going from 0.19 to 0.21 s
			// moves the step from 0 to 1 (odd), which sets 0 degrees. Going from 0.39 to 0.41 s
			// moves it to 2 (even), which sets 30 degrees.
			int i = (int)(fstatetime / 0.2f);
			fstatetime += Gdx.graphics.getDeltaTime();
			if((int)(fstatetime / 0.2f) % 2 == 0 && i!=(int)(fstatetime / 0.2f))
			{
				Degree = 30f;
			}
			else if((int)(fstatetime / 0.2f) % 2 == 1 && i!=(int)(fstatetime / 0.2f))
			{
				Degree = 0f;
			}	

		}
		else if (EffectMode == 3) {
			
		}
		else {
			// Any mode outside 0 to 3 ends up hidden here.
			bHideFlag = true;
		}
	}

	
	public void Hide () {
		bHideFlag = true;
		EffectMode = 0xff;
		partical[0].stopEffect();
		partical[1].stopEffect();
		partical[2].stopEffect();
		partical[3].stopEffect();
		manager.pause();
	}

	public void draw (Batch batch , float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!bHideFlag) {
			this.setRotation(Degree);
			partical[0].draw(batch, parentAlpha);
			partical[1].draw(batch, parentAlpha);
			partical[2].draw(batch, parentAlpha);
			partical[3].draw(batch, parentAlpha);			
			// The frame is re-centered on the actor every frame, and drawn for the bomb alone.
			frame.setPosition(getX(Align.center), getY(Align.center),Align.center);			
			if (EffectMode == 3) frame.draw(batch, parentAlpha);	
			batch.draw(imagespr,
	                   getX(), getY(),
	                   getOriginX(), getOriginY(),
	                   getWidth(), getHeight(),
	                   getScaleX(), getScaleY(),
	                   getRotation());
		
		}
	}

	@Override
	public void dispose() {
		partical[0].dispose();
		partical[1].dispose();
		partical[2].dispose();
		partical[3].dispose();
	}
}
