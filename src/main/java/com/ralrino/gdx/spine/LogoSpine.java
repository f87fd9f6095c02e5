/*
 * An actor that plays the logo Spine animation once at the given point, starting from the
 * constructor so it runs as soon as act is called. act steps the state, applies it to the skeleton
 * and updates the world transform in that order, since apply poses the bones and the transform
 * gives draw their positions. When the track completes, the listener calls notify with this actor
 * and "complete"; notify does nothing here, so an owner learns of the end only by overriding it.
 * dispose releases the atlas.
 */
package com.ralrino.gdx.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.gdx.tools.IBsuEvent;

public class LogoSpine extends Actor implements Disposable,IBsuEvent{	
	private SkeletonRenderer renderer;

	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public LogoSpine(float x,float y){
		renderer=new SkeletonRenderer();
		tAtlas=new TextureAtlas("logo/skeleton.atlas");
		SkeletonJson json=new SkeletonJson(tAtlas);
		SkeletonData skeletonData=json.readSkeletonData(Gdx.files.internal("logo/skeleton.json"));
		skeleton=new Skeleton(skeletonData);
		skeleton.setPosition(x, y);
		aStateData=new AnimationStateData(skeletonData);
		aState=new AnimationState(aStateData);
		// The listener is added after this call yet still receives "complete", which comes later
		// during update.
		aState.setAnimation(0,"animation",false);
		aState.setTimeScale(1.0f);	
		
		aState.addListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void start(AnimationState.TrackEntry entry) {}
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {}
			@Override
			public void end(AnimationState.TrackEntry entry) {}
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				LogoSpine.this.notify(LogoSpine.this,"complete");
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		aState.update(delta);
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
	}	

	@Override
	public void dispose() {
		tAtlas.dispose();
	}

	@Override
	public void notify(Object obj, String msg) {}
}
