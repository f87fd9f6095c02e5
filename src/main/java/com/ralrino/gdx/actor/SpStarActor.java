/*
 * Keeps a pool of ten letter slots that ride on star actors; each slot is linked to a star by iIdx
 * and carries a type that selects its images. addLetter claims a free slot, and addAppear flies
 * the slot last claimed to its goal. PosCmp then makes normal slots follow their star, and
 * StateCmp ends a slot, sending types above 2 to a coin position through addToCoin. Mode 0xff
 * marks a free slot. All tweens run on a private manager that draw advances, and no letter is
 * drawn between Clear() and Start().
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.IBsuEvent;

public class SpStarActor extends Actor implements Disposable,IBsuEvent{
public final static int STATE_NORMAL 		= 0;
public final static int STATE_APPEAR    	= 1;
public final static int STATE_DISAPPEAR     = 2;
public final static int STATE_ADDCOIN       = 3;
public int type;
private Letter[] letter=new Letter[10];
public int iCurrentIdx;
/**
 * Indices used are type-1 for the letter, 19 and 20 for the glow of types 1 and 2, and 21 for the
 * glow of higher types.
 */
private TextureRegion[] region=new TextureRegion[24];
private TweenManager manager=new TweenManager();
/**
 * Coin target x for types 3 to 10, indexed by type-3; addToCoin fixes the target y at 624.
 */
private float[] pos={22,45,69,91,113,134,155,176};
/**
 * 0xff turns off drawing of all letters until Start sets the flag to 0.
 */
private int iStartFlag;
public SpStarActor(TextureRegion[] txregion){
	for(int i = 0;i  < 24; i ++){
		region[i]= new TextureRegion(txregion[i]);
	}
	
	for(int i=0;i<10;i++){
		// The letters are built before this actor has a position or size, so all start at the
		// Actor defaults; mode 0xff marks each slot free.
		letter[i]=new Letter(getX(),getY(),getWidth(),getHeight());
		letter[i].iMode=0xff;
	}
	// Registers the accessor for Letter, which the tweens below need to animate ATT_CPOS and
	// ATT_ROTATION.
	Tween.registerAccessor(Letter.class, new StarAccessor());
	iStartFlag=0xff;
}
public void addLetter(int iIdx,int type,float x,float y,float Gx,float Gy){
	for(int i = 0; i < 10; i ++){
		// Takes the lowest free slot; when all ten are busy nothing changes, iCurrentIdx included,
		// and a following addAppear acts on the previous slot.
		if(letter[i].iMode != 0xff) continue;
		letter[i].iIdx=iIdx;
		letter[i].type=type;
		letter[i].fx=0;
		letter[i].fy=0;
		letter[i].blending = 0;
		letter[i].rate = 0;
		letter[i].degree = 0;
		letter[i].setPosition(0,0,Align.center);
		// Records the slot for addAppear, which takes no slot index of its own.
		iCurrentIdx=i;
		letter[i].pt.playAllEffect(0, 0);
		letter[i].iMode=STATE_NORMAL;
		break;
	}
}
public int GetLetterState(int iIdx){
	return letter[iIdx].iMode;
}
public int GetLetterType(int iIdx){
	return letter[iIdx].type;
}
public int GetLetterIdx(int iIdx){
	return letter[iIdx].iIdx;
}
public void SetLetterState(int iIdx,int Mode){
 letter[iIdx].iMode=Mode;		
}
public void SetLetterType(int iIdx,int itype){
	letter[iIdx].type=itype;
}
public void SetLetterIdx(int iIdx,int idx){
	letter[iIdx].iIdx=idx;
}
public void Clear(){
	for(int i=0;i<10;i++){
	 letter[i].iMode=0xff;
	 letter[i].pt.stopDraw();
	}
	iStartFlag=0xff;
}
public void addAppear(int iIdx,float fx,float fy,float gx,float gy){
	// Sets the current slot at (fx, fy), then moves it to (gx, gy) while it turns a full circle in
	// 0.5 s, then marks it normal.
	final int iSlot=iCurrentIdx;
	Timeline.createSequence()
	        .push(Tween.set(letter[iCurrentIdx], StarAccessor.ATT_CPOS).target(fx,fy)) 
	        .push(Tween.set(letter[iCurrentIdx], StarAccessor.ATT_ROTATION).target(0)) 
	        .beginParallel()
	        .push(Tween.to(letter[iCurrentIdx], StarAccessor.ATT_CPOS, 0.5f).target(gx, gy))
	        .push(Tween.to(letter[iCurrentIdx], StarAccessor.ATT_ROTATION, 0.5f).target(360))
	        .end()
	        .push(Tween.call(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Marks the slot that was current when the appear started, not the one that is
					// current half a second later.
					letter[iSlot].iMode=STATE_NORMAL;
				}
				
			})).start(manager);
}

public void addToCoin(final int iIdx){
	Tween tcallback=Tween.call(new TweenCallback(){
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			((Letter)source.getUserData()).iMode=0xff;
			((Letter)source.getUserData()).pt.stopEffect();
			// Reports type-3, the same index used for pos, so a type 5 letter flies to x 69 and
			// reports 2.
			MyGdxSystem.game.MainData.setSpStarstate(((Letter)source.getUserData()).type-3);
		}
		
	});
	// The callback finds its letter through user data rather than through a slot index.
	tcallback.setUserData(letter[iIdx]);		
	Timeline.createSequence()
	        .beginParallel()
	        .push(Tween.to(letter[iIdx], StarAccessor.ATT_CPOS, 1.5f).target(pos[letter[iIdx].type-3], 624))
	        .end()
	        .push(tcallback).start(manager);
}


public int StateCmp(StarActor star,boolean flag){
 int i;
 int iMode=0;
 for(i=0;i<10;i++){
	// Acts on the first normal slot linked to the star and returns its index, or 0xff when none
	// matches because the loop ended at 10.
	if(letter[i].iIdx==star.iIdx&&letter[i].iMode==STATE_NORMAL){
			if (flag){
				// Types 1 and 2 are passed to notify, which is empty in this class.
				if(letter[i].type<=2)
					notify(letter[i],"weather");
				// The local iMode stays 0, so with flag set a type above 2 flies to the coin and
				// ends in STATE_ADDCOIN, leaving addToCoin's callback to free it. Other types are
				// freed at once, as is any slot when flag is false.
				if(iMode==0&&letter[i].type>2){
					letter[i].iMode=0xff;
					iCurrentIdx=i;
					letter[i].pt.stopEffect();
					addToCoin(i);
					letter[i].iMode=SpStarActor.STATE_ADDCOIN;
				}
				else{
					letter[i].pt.stopEffect();
					letter[i].iMode=0xff;
				}
			}else{
					letter[i].pt.stopEffect();
					letter[i].iMode=0xff;
			}			
		break;
	}	
  }       
  if(i>9)
  i=0xff;
	return i;
}
/**
 * Frees the first slot with that star index in any mode; a coin tween already running still fires
 * its callback.
 */
public void Clear(int iIdx) {
	for(int i=0;i<10;i++){
		if(letter[i].iIdx==iIdx){
			letter[i].iMode=0xff;
			letter[i].pt.stopDraw();
			break;
		}
	}
}
public int getLetterNum(){
	int iNum=0;
	for(int i=0;i<10;i++){
		// Counts normal slots of type above 2; getSpLetterNum below counts normal slots of every
		// type.
		if(letter[i].iMode==STATE_NORMAL&&letter[i].type>2)
			iNum++;
	}
    return iNum;
}
public int getSpLetterNum(){
	int iNum=0;
	for(int i=0;i<10;i++){
		if(letter[i].iMode==STATE_NORMAL)
			iNum++;
	}
    return iNum;
}
public void PosCmp(Array<StarActor> star){
   for(int i=0;i<10;i++){
	   if(letter[i].iMode!=0xff){
		   // Scans star entries 0 to 99, so the array must hold an entry at each index reached
		   // before a match, or get throws.
		   for(int j=0;j<100;j++){
			   if(star.get(j).iIdx==letter[i].iIdx){
				   // Only normal slots copy the star's transform and colour and move their
				   // particle; every busy slot records the star's centre in fx and fy.
				   if(letter[i].iMode==STATE_NORMAL){
				        letter[i].setPosition(star.get(j).getX(),star.get(j).getY());
				        letter[i].setScale(star.get(j).getScaleX(), star.get(j).getScaleY());
				        letter[i].setRotation(star.get(j).getRotation());
				        letter[i].setColor(star.get(j).getColor());
				        letter[i].setSize(star.get(j).getWidth(),star.get(j).getHeight());
				        letter[i].setOrigin(star.get(j).getOriginX(), star.get(j).getOriginY());
						letter[i].pt.moveEffect(star.get(j).getX(Align.center), star.get(j).getY(Align.center)); 
				   }
				   letter[i].fx=star.get(j).getX(Align.center);
				   letter[i].fy=star.get(j).getY(Align.center);
			        break;
			   }
		   }
	   }
   }	
}
public void PosCmp(StarActor star){
	  for(int i=0;i<10;i++){
		   if(letter[i].iMode!=0xff){				   
			   // Unlike the array version, this break ends the slot loop, so only the first busy
			   // slot linked to this star is updated.
			   if(star.iIdx==letter[i].iIdx){
				   if(letter[i].iMode==STATE_NORMAL){
				        letter[i].setPosition(star.getX(),star.getY());
				        letter[i].setScale(star.getScaleX(), star.getScaleY());
				        letter[i].setRotation(star.getRotation());
				        letter[i].setColor(star.getColor());
				        letter[i].setSize(star.getWidth(),star.getHeight());
				        letter[i].setOrigin(star.getOriginX(), star.getOriginY());
						letter[i].pt.moveEffect(star.getX(Align.center), star.getY(Align.center));
				   }
				   letter[i].fx=star.getX(Align.center);
				   letter[i].fy=star.getY(Align.center);
			        break;
			   }
		   }
	   }		
}
@Override
public void dispose() {
	for(Letter lt : letter) lt.dispose();
}
@Override
public void draw(Batch batch, float parentAlpha) {
	super.draw(batch, parentAlpha);
	// Tweens advance by the frame delta before the start check, so they keep running while letters
	// are hidden and stop whenever this actor is not drawn.
	manager.update(Gdx.graphics.getDeltaTime());
	if(iStartFlag!=0xff)
	for(Letter lt : letter){
		lt.draw(batch, parentAlpha);
	}
	else return;
}
public void Start(){
	// Turns drawing on and stops the particle of every slot not in STATE_NORMAL, free slots
	// included.
	this.iStartFlag=0;
	for(int i=0;i<10;i++){
		        if(letter[i].iMode!=STATE_NORMAL)
				letter[i].pt.stopEffect();
	}
}
@Override
public void act(float delta) {super.act(delta);}
@Override
public void notify(Object obj, String msg) {}
/**
 * An inner class, so it can read the outer region array.
 */
class Letter  extends Actor implements Disposable {
public Image img;
public int iMode,iIdx,type;
public MyParticle pt=null;
private Sprite sprite = null;
private Sprite bg = null;
/**
 * fx and fy hold the linked star's centre; blending, rate and degree drive the glow, and addLetter
 * resets them.
 */
public float fx,fy,blending, rate, degree;
public Letter(float x,float y,float width,float height){
	sprite = new Sprite();
	bg = new Sprite();
	setSize(width, height);  
	setPosition(x, y);
    sprite.setPosition(x, y);
    sprite.setSize(getWidth(), getHeight());
	fx=0;fy=0; blending = 0; rate = 0; degree = 0;
	pt = new MyParticle("particle/zimu", "particle");
   }
@Override
public void draw(Batch batch, float parentAlpha) {
	super.draw(batch, parentAlpha);
	pt.draw(batch, parentAlpha);
	spriteRender(batch);
}
public void spriteRender(Batch batch) {
	if (iMode == 0xff) return;
	// Only normal slots get the glow behind the letter.
	if (iMode == STATE_NORMAL) {		
		if (type > 2) {		
			bg.setRegion(region[21], region[21].getRegionX(), region[21].getRegionY(), region[21].getRegionWidth(), region[21].getRegionHeight());
			// rate grows by one degree per drawn frame, so the glow cycles every 360 frames; at
			// rate 90 the sine is 1, giving alpha 1.0 and a 0.7-degree turn, and at 270 it gives
			// alpha 0.2.
			rate += 1f;
			blending = 0.6f + MathUtils.sinDeg(rate) * 0.4f;
			degree += MathUtils.sinDeg(rate) * 0.7f;
			bg.setScale(3.5f, 3.5f);
		}
		else {
			// Types 1 and 2 use regions 19 and 20 at scale 1, with alpha swinging between 0.4 and
			// 1.0 and degree left as it is.
			bg.setRegion(region[type+19-1], region[type+19-1].getRegionX(), region[type+19-1].getRegionY(), region[type+19-1].getRegionWidth(), region[type+19-1].getRegionHeight());
			rate += 1f;
			blending = MathUtils.sinDeg(rate)*0.3f+0.7f;
			bg.setScale(1, 1);
		}	
		bg.setColor(getColor().r, getColor().g, getColor().b, blending);
	    bg.setPosition(getX(), getY());
	    bg.setSize(getWidth(), getHeight());
	    bg.setOrigin(getOriginX(), getOriginY());
	    bg.setRotation(degree);			
		bg.draw(batch);		 
	}
	
	// The letter itself is drawn in every busy mode, centred on the actor at the region's own size
	// and scaled by the actor's scale.
	sprite.setRegion(region[type-1]);
	sprite.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
	sprite.setPosition(getX(Align.center) - region[type-1].getRegionWidth() / 2,
			                   getY(Align.center) - region[type-1].getRegionHeight() / 2);
    sprite.setScale(getScaleX(), getScaleY());
    sprite.setSize(region[type-1].getRegionWidth(), region[type-1].getRegionHeight());
    sprite.setOrigin(getOriginX(),getOriginY());
    setZIndex(255);
    sprite.draw(batch); 
}

@Override
public void act(float delta) {
	super.act(delta);
}

@Override
public void dispose() {
   pt.dispose();	
}
}
}
