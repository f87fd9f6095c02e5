/*
 * Holds five Spine combo animations, indexed 0 to 4 as good, excellent, dreambow, perfect and
 * fantastic, all loaded up front. Restart(type, x, y) moves the chosen skeleton, replays its
 * animation once and fires particle bursts for that type through SetParticleStart. act updates all
 * five states and the tween manager each frame, and draw paints all five skeletons after the
 * group's children. The higher two types add timelines that keep firing bursts for a few seconds,
 * run by the manager in act.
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
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.tools.IBsuEvent;

public class ComboSpine extends Group implements Disposable,IBsuEvent{	
	private SkeletonRenderer renderer;

	/**
	 * The four arrays share one index, the combo type, so slot i of each belongs to the same
	 * animation.
	 */
	private TextureAtlas[] tAtlas=new TextureAtlas[5];
	private Skeleton[] skeleton=new Skeleton[5];
	private AnimationStateData[] aStateData=new AnimationStateData[5];
	private AnimationState[] aState=new AnimationState[5];

	public MyParticle particle=null;
	
	private TweenManager manager=new TweenManager();
	
	public ComboSpine(){
		particle=new MyParticle("spine/combo/particle/explodeParticle","spine/combo/particle"); 
		renderer=new SkeletonRenderer();
		tAtlas[0]=new TextureAtlas("spine/combo/good.atlas");
		tAtlas[1]=new TextureAtlas("spine/combo/excellent.atlas");
		tAtlas[2]=new TextureAtlas("spine/combo/dreambow.atlas");
		tAtlas[3]=new TextureAtlas("spine/combo/perfect.atlas");
		tAtlas[4]=new TextureAtlas("spine/combo/fantastic.atlas");
		SkeletonJson skJson[]={new SkeletonJson(tAtlas[0]),new SkeletonJson(tAtlas[1]),
							   new SkeletonJson(tAtlas[2]),new SkeletonJson(tAtlas[3]),
							   new SkeletonJson(tAtlas[4])};
		SkeletonData skeletonData[]={skJson[0].readSkeletonData(Gdx.files.internal("spine/combo/good.json")),
									 skJson[1].readSkeletonData(Gdx.files.internal("spine/combo/excellent.json")),
									 skJson[2].readSkeletonData(Gdx.files.internal("spine/combo/dreambow.json")),
									 skJson[3].readSkeletonData(Gdx.files.internal("spine/combo/perfect.json")),
									 skJson[4].readSkeletonData(Gdx.files.internal("spine/combo/fantastic.json"))};
		skeleton[0]=new Skeleton(skeletonData[0]);
		skeleton[1]=new Skeleton(skeletonData[1]);
		skeleton[2]=new Skeleton(skeletonData[2]);
		skeleton[3]=new Skeleton(skeletonData[3]);
		skeleton[4]=new Skeleton(skeletonData[4]);
		// All skeletons start at (-128, -128) and stay there until Restart moves one.
		skeleton[0].setPosition(-128, -128);
		skeleton[1].setPosition(-128, -128);
		skeleton[2].setPosition(-128, -128);
		skeleton[3].setPosition(-128, -128);
		skeleton[4].setPosition(-128, -128);
		aStateData[0]=new AnimationStateData(skeletonData[0]);
		aStateData[1]=new AnimationStateData(skeletonData[1]);
		aStateData[2]=new AnimationStateData(skeletonData[2]);
		aStateData[3]=new AnimationStateData(skeletonData[3]);
		aStateData[4]=new AnimationStateData(skeletonData[4]);
		aState[0]=new AnimationState(aStateData[0]);
		aState[1]=new AnimationState(aStateData[1]);
		aState[2]=new AnimationState(aStateData[2]);
		aState[3]=new AnimationState(aStateData[3]);
		aState[4]=new AnimationState(aStateData[4]);
	}
	
	/**
	 * type must be 0 to 4, or the array access throws.
	 */
	public void Restart(int type,float x,float y){
		toFront();
		aState[type].setTimeScale(1.0f);	
		skeleton[type].setPosition(x, y);
		// Track 0 is replaced, so a restart of the same type cuts off any run still playing.
		aState[type].setAnimation(0,"animation",false);
		
		SetParticleStart(type);
	}
	
	/**
	 * Bursts grow with the type: 1, 2 and 3 for types 0 to 2. Each lands at x in [80, 400] and y
	 * in [448, 704], as MathUtils.random(n) returns 0 to n inclusive. Other values fire nothing.
	 */
	public void SetParticleStart(final int iType){
		switch(iType){
		case 0:				
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			break;
		case 1:
			particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			break;
		case 2:
			particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			break;
		case 3:			
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			// Type 3 adds two bursts at 0.5, 1.0 and 1.5 s and five at 2.0 s, for 15 bursts in all
			// with the first four.
			Timeline.createSequence()
			.pushPause(0.5f).push(Tween.call(new TweenCallback(){
				public void onEvent(int type, BaseTween<?> source) {
					// The nested calls use types 0 to 2, so they never start another timeline.
					SetParticleStart(1);
				}
			}))
			.pushPause(0.5f).push(Tween.call(new TweenCallback(){
				public void onEvent(int type, BaseTween<?> source) {
					SetParticleStart(1);
				}
			}))
			.pushPause(0.5f).push(Tween.call(new TweenCallback(){
				public void onEvent(int type, BaseTween<?> source) {
					SetParticleStart(1);
				}
			}))
			.pushPause(0.5f).push(Tween.call(new TweenCallback(){
				public void onEvent(int type, BaseTween<?> source) {
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
				}
			}))
			.start(manager);
			break;
		case 4:			
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
	        particle.playAllEffect(400-MathUtils.random(320), MathUtils.random(256)+448);
			// Type 4 adds three bursts at 0.8, 1.6 and 2.4 s and seven at 3.2 s, for 21 bursts in
			// all with the first five.
			Timeline.createSequence()
			.pushPause(0.8f).push(Tween.call(new TweenCallback(){
	            public void onEvent(final int type, final BaseTween<?> source) {
	                SetParticleStart(2);
	            }
			}))
			.pushPause(0.8f).push(Tween.call(new TweenCallback(){
	            public void onEvent(final int type, final BaseTween<?> source) {
	                SetParticleStart(2);
	            }
			}))
			.pushPause(0.8f).push(Tween.call(new TweenCallback(){
	            public void onEvent(final int type, final BaseTween<?> source) {
	                SetParticleStart(2);
	            }
			}))
			.pushPause(0.8f).push(Tween.call(new TweenCallback(){
	            public void onEvent(final int type, final BaseTween<?> source) {
	                SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
					SetParticleStart(0);
	            }
			}))
			.start(manager);
	        break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// All five are drawn each frame, not only the one last restarted.
		renderer.draw(batch, skeleton[0]);
		renderer.draw(batch, skeleton[1]);
		renderer.draw(batch, skeleton[2]);
		renderer.draw(batch, skeleton[3]);
		renderer.draw(batch, skeleton[4]);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Every state is stepped and applied even if its animation never started.
		for(int i=0;i<5;i++){
			aState[i].update(delta);
			aState[i].apply(skeleton[i]);
			skeleton[i].updateWorldTransform();
		}
		manager.update(delta);
	}	

	@Override
	public void dispose() {
		// Each of the five atlases is released; nothing else is.
		tAtlas[0].dispose();
		tAtlas[1].dispose();
		tAtlas[2].dispose();
		tAtlas[3].dispose();
		tAtlas[4].dispose();
	}

	@Override
	public void notify(Object obj, String msg) {}
}
