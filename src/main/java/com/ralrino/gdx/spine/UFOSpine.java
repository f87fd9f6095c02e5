/*
 * Shows a Spine UFO skeleton inside a scene2d group and plays one of three animations once per
 * Restart call. The constructor loads the atlas and JSON and starts "animation" on track 0 from an
 * initial position. Restart picks an animation and a start point with a random height. act
 * advances the state, applies it and updates world transforms; draw then renders the skeleton
 * after the group's children. Completion only calls notify and does not replay, so the skeleton
 * holds its last pose until the next Restart.
 */
package com.ralrino.gdx.spine;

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
import com.ralrino.gdx.tools.IBsuEvent;

public class UFOSpine extends Group implements Disposable,IBsuEvent{

	private SkeletonRenderer renderer=new SkeletonRenderer();
	private TextureAtlas tAtlas=new TextureAtlas("spine/ufo.atlas");
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public UFOSpine()
	{
	   SkeletonJson json=new SkeletonJson(tAtlas);
	   SkeletonData skeletonData=json.readSkeletonData(Gdx.files.internal("spine/ufo.json"));   	   
	   skeleton=new Skeleton(skeletonData);
	   // This starting point is replaced by every Restart call.
	   skeleton.setPosition(-128,-128);
	   
	   aStateData=new AnimationStateData(skeletonData); 
	   aState=new AnimationState(aStateData);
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
			
		    // Nothing restarts here; another play needs Restart.
		    UFOSpine.this.notify(UFOSpine.this, "complete");
			}
		});
	}
	
	

	/*
	 * 按类型重新开始播放对应的动画，起始高度随机
	 */
	public void Restart(int type)
	{
		// Types 0 and 2 start at x 480, type 1 at x 0; y is 480 plus MathUtils.random(240), an
		// inclusive 0 to 240, so a draw of 100 gives y 580. Any other type changes nothing and the
		// current animation continues.
		switch(type)
		{
		// Time scale is reset to 1 on every restart.
		case 0: aState.setTimeScale(1f);
	    skeleton.setPosition(480, 480+MathUtils.random(240));
	    aState.setAnimation(0,"animation",false);
			break;
		case 1: aState.setTimeScale(1f);
		skeleton.setPosition(0, 480+MathUtils.random(240));
		aState.setAnimation(0,"animation2",false);
			break;
		case 2: aState.setTimeScale(1f);
		skeleton.setPosition(480, 480+MathUtils.random(240));
		aState.setAnimation(0,"animation3",false);
			break;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
	  super.draw(batch, parentAlpha);
	  renderer.draw(batch, skeleton);
	}
	
	@Override
	public void act(float delta) {
	  super.act(delta);
	  // update, then apply, then updateWorldTransform, so draw sees the pose for this frame.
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
