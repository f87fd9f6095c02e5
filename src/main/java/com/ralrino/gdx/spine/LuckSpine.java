/*
 * Shows a Spine skeleton, loaded from the slot icon atlas and JSON, inside a scene2d group and
 * replays its single animation each time it finishes. The constructor builds the skeleton, its
 * state data and its state, and starts "animation" on track 0. Each act call advances the state,
 * poses the skeleton and recomputes its world transforms, which draw then renders after the
 * group's children. On every completion the listener calls notify with "complete" and then
 * restarts the same animation. dispose frees the atlas.
 */
package com.ralrino.gdx.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.gdx.tools.IBsuEvent;

public class LuckSpine extends Group implements Disposable,IBsuEvent{

	private SkeletonRenderer render=new SkeletonRenderer();
	/**
	 * Field initializers run before the constructor body, so the atlas exists when SkeletonJson
	 * reads attachments from it; this actor owns it and frees it in dispose.
	 */
	private TextureAtlas tAtlas=new TextureAtlas("spine/drawtb/slotIcon.atlas");
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public LuckSpine()
	{
	   SkeletonJson json=new SkeletonJson(tAtlas);
	   SkeletonData skeletonData=json.readSkeletonData(Gdx.files.internal("spine/drawtb/slotIcon.json"));
	   	   
	   skeleton=new Skeleton(skeletonData);
	   // The renderer draws at the skeleton's own position, which is not tied to the actor bounds
	   // set at the end of the constructor.
	   skeleton.setPosition(240,400);
	   
	   aStateData=new AnimationStateData(skeletonData);	 
	   aState=new AnimationState(aStateData);
	   // The animation does not loop, so completion fires after one play; the listener below
	   // starts the next play.
	   aState.setAnimation(0,"animation",false);
	   aState.setTimeScale(1f);
	   
	   aState.addListener(new AnimationState.AnimationStateAdapter() {			
		@Override
		public void start(AnimationState.TrackEntry entry) { }		
		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {	}
		@Override
		public void end(AnimationState.TrackEntry entry) {	}
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			
		    // notify runs first, then setAnimation replays track 0, so each play ends with one
		    // "complete" notification before the replay.
		    LuckSpine.this.notify(LuckSpine.this, "complete");
		    aState.setAnimation(0, "animation", false);
			}
		});
	   
	   this.setBounds(0, 0, 100, 80);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
	  super.draw(batch, parentAlpha);
	  render.draw(batch, skeleton);
	}
	@Override
	public void act(float delta) {
	  super.act(delta);
	  // Order matters: update advances time, apply poses the bones from the animation, and
	  // updateWorldTransform computes the final transforms draw uses.
	  aState.update(delta);
	  aState.apply(skeleton);
	  skeleton.updateWorldTransform();
	  }
	@Override
	public void dispose() {
	  tAtlas.dispose();	
	}
	@Override
	public void notify(Object sender, String msg) {
      
	}
		
}
