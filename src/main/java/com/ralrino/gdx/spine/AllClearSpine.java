/*
 * A scene2d group that plays the one-shot perfectClear Spine animation at (240, 400), hidden until
 * Update is called. act advances the animation state, poses the skeleton, updates its world
 * transform and advances the tween manager; draw paints children and then the skeleton. When the
 * animation completes, the listener calls notify with "complete" and fires six particle bursts.
 * notify is empty here, so the "complete" and "screenshake" messages reach only a subclass that
 * overrides it. The class never draws or updates particle itself.
 */
package com.ralrino.gdx.spine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.tools.IBsuEvent;

public class AllClearSpine extends Group implements Disposable,IBsuEvent{	
	private SkeletonRenderer renderer;

	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;

	public MyParticle particle=null;	
	/**
	 * Runs only the screenshake timelines started by Update, stepped from act.
	 */
	private TweenManager manager=new TweenManager();
	
	public AllClearSpine(){
		particle=new MyParticle("spine/combo/particle/explodeParticle","spine/combo/particle"); 
		renderer=new SkeletonRenderer();
		tAtlas=new TextureAtlas("spine/allclear/perfectClear.atlas");
		SkeletonJson json=new SkeletonJson(tAtlas);
		SkeletonData skeletonData=json.readSkeletonData(Gdx.files.internal("spine/allclear/perfectClear.json"));
		skeleton=new Skeleton(skeletonData);
		skeleton.setPosition(240, 400);
		aStateData=new AnimationStateData(skeletonData);
		aState=new AnimationState(aStateData);
		aState.addListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void start(AnimationState.TrackEntry entry) {}
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {}
			@Override
			public void end(AnimationState.TrackEntry entry) {}
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				AllClearSpine.this.notify(AllClearSpine.this,"complete");
				
				// Each burst lands at x in [80, 400] and y in [448, 704], as MathUtils.random(n)
				// returns 0 to n inclusive.
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
				particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448); 
			}
		});
		
		setVisible(false);
	}
	
	/**
	 * Brings the group to the front, restarts the animation on track 0 without looping, and starts
	 * the timeline that sends "screenshake" four times, 4 s apart.
	 */
	public void Update(float x,float y){
		toFront();
		// The position is reset to the same fixed point on every call.
		skeleton.setPosition(240, 400);
		aState.setAnimation(0,"animation",false);
		aState.setTimeScale(1.0f);	
		setVisible(true);
       	
		// The messages fire at 4, 8, 12 and 16 s; each Update starts a fresh timeline, so calls
		// under 16 s apart overlap and send extra messages.
		Timeline.createSequence()
		.pushPause(4.0f).push(Tween.call(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {
				AllClearSpine.this.notify(null,"screenshake");
			}
		}))
		.pushPause(4.0f).push(Tween.call(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {
				AllClearSpine.this.notify(null,"screenshake");
			}
		}))
		.pushPause(4.0f).push(Tween.call(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {
				AllClearSpine.this.notify(null,"screenshake");
			}
		}))
		.pushPause(4.0f).push(Tween.call(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {
				AllClearSpine.this.notify(null,"screenshake");
			}
		}))
		.start(manager);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Order matters: update advances time, apply poses the bones, and updateWorldTransform
		// computes the positions draw uses.
		aState.update(delta);
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
		manager.update(delta);
	}	

	@Override
	public void dispose() {
		// Only the atlas is released here.
		tAtlas.dispose();
	}

	@Override
	public void notify(Object obj, String msg) {}
}
