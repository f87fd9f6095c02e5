/*
 * Draws and animates one colored star tile as a scene2d actor. It draws the star's still or dying
 * frame chosen by type, a looping conversion animation when type is 0xFF, a clear animation while
 * disappearing, and a short score sparkle, and it pulses the scale while bBombFlag is set. A touch
 * in the normal or selecting state sets bTouchFlag and sends "pressed". setExplode builds a tween
 * timeline that, after a delay, either ends the star as a hammer blast or launches it through
 * setFly. act advances that timeline and counts fStateTime down. Both paths share the starCtrl
 * counters Explodenum and flynum on MyGdxSystem.game.mainScreen.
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

public class StarActor extends Actor implements Disposable, IBsuEvent{
	//小星星状态
	public static final int STATE_APPEAR = 5;//小星星出现状态
	public static final int STATE_NORMAL = 6;//小星星静止状态
	public static final int STATE_SELECTING= 7;//小星星选择状态
	public static final int STATE_DISAPPEAR= 8;//小星星消失状态
	public static final int STATE_DISABLE= 9;//消失后无效状态
	public static final int STATE_EXPLODE= 10;//爆炸状态
	public static final int STATE_MOVING= 11;//星星移动状态
	public static final int STATE_FLY = 12;//小星星飞
	
	//小星星五种类型
	public static final int TYPE_RED = 0;//红
	public static final int TYPE_YELLOW = 1;//黄
	public static final int TYPE_GREEN = 2;//绿
	public static final int TYPE_BLUE = 3;//蓝
	public static final int TYPE_PURPLE =4;//紫
	
	/**
	 * Derived in draw as fDegreeTime/0.015, so one full 360-degree sine cycle takes 5.4 seconds
	 * and the scale swings between 0.8 and 1.0.
	 */
	private float degrees;//缩放脉动角度
	public float fCenterX;//中心坐标X
	public float fCenterY;//中心坐标Y
	public int state;//星星当前状态
	public int type;//星星当前类型
	public float fStateTime;//状态计时器
	public float fFrameTime;//动画计时器
	public float fDegreeTime;//旋转频率
	private int scoreget;//爆炸时的得分
	
	private TextureRegion[] region=new TextureRegion[33];//贴图区域
	private Sprite frame=new Sprite();//星星贴图
	/**
	 * Stays 0xFF until Initialize stores the index it is given.
	 */
	public int iIdx=0xFF;//待机时顺序值
	
	private Animation<TextureRegion>[] animation = new Animation[9];
	/*各个状态动画
	0-4普通动画
	5消除动画
	6特殊动画（星星死亡）
	7转换动画（闪电转换）
	8特效动画（星星得分）
	*/
	
	public boolean bTouchFlag = false;//选中标志
	public boolean bEffectFlag = false;//消场动画完毕判断
	public boolean bBombFlag = false;//飞雷神标记
	public int SpecileMode=0;//特殊模式，包含0号星以及特殊状态
	public boolean SpEffectFlag=false;//特効发生标志
	public FlyScore flyscore = null;//得分表示
	public int iscore = 0;//得分
	
	private InputListener IL=null;
	
	/**
	 * The base size of 44 is divided by ScreenScaleWidth in Initialize, so a scale of 2 gives a
	 * 22x22 actor.
	 */
	private float fSize = 0;
	
	/**
	 * Holds only the latest timeline: setExplode assigns it, and setFly, called from inside the
	 * explode callback, replaces it with the fly sequence.
	 */
	private Timeline tl;
	
	/**
	 * TEX must hold at least 35 textures, because TEX[34] is read below. Region slots: 0-9 are
	 * single textures, 10-21 are 12 frames of a strip, 22-30 come from TEX[11..19], 31 is from TEX[29]
	 * and 32 is from TEX[33].
	 */
	public StarActor(Texture TEX[])//构造
	{
		// Registers the accessor on Tween's global registry each time a star is built, so the
		// StarAccessor.ATT_CPOS tweens on flyscore can run.
		Tween.registerAccessor(FlyScore.class, new StarAccessor());
		for(int i=0;i<10;i++)//贴图区域赋值
		{
			region[i]= new TextureRegion(TEX[i], 0, 0, TEX[i].getWidth() , TEX[i].getHeight());;
		}
		for(int i=0;i<12;i++)//消场动画赋值
		{
			// Slices twelve 256x256 frames side by side, so TEX[10] must be at least 3072 pixels
			// wide.
			region[i+10]= new TextureRegion(TEX[10], i*256, 0, 256, 256);;
		}
		for(int i=0;i<9;i++)//特殊模式动画赋值
		{
			region[i+22]= new TextureRegion(TEX[i+11], 0, 0, TEX[i+11].getWidth(), TEX[i+11].getHeight());;
		}
		region[31] = new TextureRegion(TEX[29], 0, 0, TEX[29].getWidth(), TEX[29].getHeight());
		region[32] = new TextureRegion(TEX[33], 0, 0, TEX[33].getWidth(), TEX[33].getHeight());
		TextureRegion[] sp8region = new TextureRegion[3];//赋值特効（星星得分）
		for(int i=0;i<3;i++)
			sp8region[i] = new TextureRegion(TEX[34], i*44, 0, 44, 44);
		// NORMAL play mode holds the last frame, and draw ends the sparkle once index 2 is
		// reached, that is after 0.16 seconds.
		animation[8] = new Animation(0.08f, sp8region);
		animation[8].setPlayMode(Animation.PlayMode.NORMAL);
		
		TextureRegion region2[][] =
				new TextureRegion[5][2];
		region2[0][0] = region[0];//红星静止动画
		region2[0][1] = region[1];//红星特殊动画（死亡）
		region2[1][0] = region[2];//黄星静止动画
		region2[1][1] = region[3];//黄星特殊动画（死亡）
		region2[2][0] = region[4];//绿星静止动画
		region2[2][1] = region[5];//绿星特殊动画（死亡）
		region2[3][0] = region[6];//蓝星静止动画
		region2[3][1] = region[7];//蓝星特殊动画（死亡）
		region2[4][0] = region[8];//紫星静止动画
		region2[4][1] = region[9];//紫星特殊动画（死亡）
		
		TextureRegion newregion[] = new TextureRegion[12];//消场动画贴图数组
		for(int i=0;i<12;i++)
			newregion[i] = region[i+10];
		
		TextureRegion spregion[]=new TextureRegion[9];//特殊文字动画贴图数组
		for(int i=0;i<9;i++)
			spregion[i] = region[i+22];
		
		TextureRegion change[] = new TextureRegion[5];//转换静止动画贴图数组
		for(int i=0;i<5;i++)
			change[i] = region[i*2+1];

		// Each color animation has two frames, and draw picks frame 0 or 1 by SpecileMode instead
		// of by time.
		animation[0]=new Animation(0.1f,region2[0]);
		animation[1]=new Animation(0.1f,region2[1]);
		animation[2]=new Animation(0.1f,region2[2]);
		animation[3]=new Animation(0.1f,region2[3]);
		animation[4]=new Animation(0.1f,region2[4]);
		// Twelve frames at 0.05 seconds each reach index 11, the completion point checked in draw,
		// after 0.55 seconds.
		animation[5]=new Animation(0.05f,newregion);
		animation[6]=new Animation(0.05f,spregion);
		animation[7]=new Animation(0.4f,change);
		frame.setRegion(region[31]);//选中框赋值
		
		IL = new InputListener()//点击事件监听器
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
					// Returns true in every state, so this actor keeps receiving the touch
					// sequence even when the press is ignored.
					if( state == STATE_NORMAL|| state == STATE_SELECTING)
					{
						bTouchFlag=true;
						StarActor.this.notify(StarActor.this, "pressed");
					}
					return true;
				
			}
		};
		this.addListener(IL);
		
		fSize = 44;
		SpecileMode=0;
		iscore = 0;
		flyscore = new FlyScore();
		bBombFlag = false;
		
		shakeflag = false;
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {//渲染
		super.draw(spriteBatch, parentAlpha);
		if(state != STATE_DISABLE)//无效判断
		{
			if(this.bBombFlag)
			{
				// Uses the global frame delta rather than an act delta, so the pulse keeps running
				// while the actor is drawn.
				fDegreeTime+=Gdx.graphics.getDeltaTime();
				degrees=fDegreeTime/0.015f;
				setScale(0.9f + 0.1f*MathUtils.sinDeg(degrees));
			}
			else
				fDegreeTime = 0.0f;
			// A disappearing star keeps its normal frame only while its delay is still counting,
			// and a flying star shows only its score popup.
			if( ( state != STATE_DISABLE )
					&& ( (state != STATE_DISAPPEAR) || (fStateTime != 0.0f) )
					&& state != STATE_FLY)//普通状态渲染
			{
				// 0xFF marks a star being converted, which plays the looping animation[7] instead
				// of a color frame.
				if(type != 0xFF)//颜色判断
				{
					if( SpecileMode != 0)
					{
						spriteBatch.draw(animation[type].getKeyFrames()[1], getX(), getY(), getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());//特殊动画（死亡）
					}
					else
						spriteBatch.draw(animation[type].getKeyFrames()[0], getX(), getY(), getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());//静止动画
				}
				else
				{
					// fFrameTime is shared by the conversion, clear and sparkle animations, so
					// resetting it for one restarts the others.
					fFrameTime +=Gdx.graphics.getDeltaTime();
					spriteBatch.draw(animation[7].getKeyFrame( fFrameTime,true), getX(), getY(), getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());//转换动画
				}
			}
			if(state == STATE_DISAPPEAR)//消场状态
			{
				// The clear animation starts only once act has clamped the delay to exactly 0;
				// bEffectFlag is set from frame 11 onward even though the lookup loops.
				if(fStateTime == 0.0f)//无时延
				{
					fFrameTime +=Gdx.graphics.getDeltaTime();
					spriteBatch.draw(animation[5].getKeyFrame( fFrameTime,true), getX(), getY(), getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
					if(animation[5].getKeyFrameIndex( fFrameTime ) >= 11)//消场动画完成标志
						bEffectFlag = true;
				}
			}
		
			if(SpEffectFlag)//特效渲染
			{
				fFrameTime +=Gdx.graphics.getDeltaTime();
				spriteBatch.draw(animation[8].getKeyFrame( fFrameTime,false), getX(), getY(), getOriginX(),getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				// Clearing the flag and zeroing fFrameTime lets the next sparkle start from its
				// first frame.
				if(animation[8].getKeyFrameIndex( fFrameTime )>=2)
				{
					SpEffectFlag = false;
					fFrameTime = 0;
				}
			}
			
			// Keeps the score popup at the same pulse scale as the star.
			this.flyscore.setScale(getScaleX(), getScaleY());
			this.flyscore.draw(spriteBatch, parentAlpha);
			// Resets the batch alpha to 1 so the actors drawn after this one are not left faded.
			spriteBatch.setColor(this.getColor().r, this.getColor().g , this.getColor().b,1.0f);
		}
	}

	@Override
	public void act(float delta) {//行为层
		super.act(delta);
		// Counts down with the global frame delta rather than the delta argument. On crossing zero
		// it clamps to exactly 0.0, which draw's equality test relies on. In states other than
		// disappear it sets bEffectFlag here, while a disappearing star gets it from draw when its
		// clear animation ends.
		if(fStateTime > 0.0f)//时延大于0时
		{
			fStateTime -= Gdx.graphics.getDeltaTime();//时延计时
			if(fStateTime < 0.0f)
			{
				fStateTime=0.0f;
				if( state!= STATE_DISAPPEAR)
					bEffectFlag = true;
			}
			
		}
		if(this.tl != null)
			this.tl.update(delta);
	}

	public void Initialize(float fPosX,float fPosY,int itype, int _iidx)//初始化
	{
		// Width, height and both coordinates are divided by the same ScreenScaleWidth, while
		// fCenterX and fCenterY below keep the unscaled input.
		setSize(fSize/MyGdxSystem.game.ScreenScaleWidth, fSize/MyGdxSystem.game.ScreenScaleWidth);
		this.setPosition(fPosX/MyGdxSystem.game.ScreenScaleWidth, fPosY/MyGdxSystem.game.ScreenScaleWidth, Align.center);
		// A centered origin makes the pulse scaling and the rotation pivot on the star's middle.
		this.setOrigin(getWidth()/2,getHeight()/2);
		state = STATE_NORMAL;
		this.iIdx = _iidx;
		this.type = itype;
		this.bEffectFlag = false;
		this.bTouchFlag = false;
		this.fCenterX = fPosX;
		this.fCenterY = fPosY;
		fStateTime = 0.0f;
		this.fFrameTime = 0.0f;
		this.SpecileMode = 0;
		this.SpEffectFlag = false;
		this.bBombFlag = false;
		degrees = 0.0f;
		setScale(1);
		this.setZIndex(10);
		this.setVisible(true);
	}
	
	public void setCenterPosVal(float fPosX,float fPosY)//中心坐标赋值
	{
		fCenterX = fPosX/MyGdxSystem.game.ScreenScaleWidth;
		fCenterY = fPosY/MyGdxSystem.game.ScreenScaleWidth;;
	}
	public void setType(int iType)//类型赋值
	{
		type = iType;
	}
	public void setSecType()//2号类型
	{
	}
	public void setFly()//飞雷神
	{
		// Moves flyscore to (240, 720) over 0.4 seconds, and then runs the landing callback.
		tl = Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(flyscore, StarAccessor.ATT_CPOS, 0.4f).target(240f, 720f))
			.end()
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				StarActor.this.notify(null,"finishcheck");
				state= STATE_DISABLE;
				setPosition(240f, 720f+16f, Align.center);
				setScale(1);
				flyscore.Update(0, 240f, 720f+16f);
				// Each landing star decrements flynum, and the one that brings it to 0 saves the
				// game unless the state is end, next or result.
				MyGdxSystem.game.mainScreen.starCtrl.flynum--;
				if(MyGdxSystem.game.mainScreen.starCtrl.flynum == 0)
				{
					if( (MyGdxSystem.game.mainScreen.starCtrl.GameState != StarCtrl.GAMESTATE_END)
							&& (MyGdxSystem.game.mainScreen.starCtrl.GameState != StarCtrl.GAMESTATE_NEXT)
							&& (MyGdxSystem.game.mainScreen.starCtrl.GameState != StarCtrl.GAMESTATE_RESULT) )
					{
						MyGdxSystem.game.mainScreen.starCtrl.SaveGame();
						System.out.println("Save Game========================");
					}
				}
			}		
		}))
		.start();
	}
	
	private boolean shakeflag;
	public void setExplode(float t,int i)//爆炸タイミング設定
	{
		// Stars scheduled later than 2.2 seconds ask for a screen shake when they fire, and the
		// flag is cleared after one use.
		if( t>2.2f) shakeflag = true;
		
		// Gives odd multiples of 5 that grow by 10 per index: i=0 gives 5 and i=3 gives
		// (3*2+1)*5=35.
		scoreget = ( i * 2 + 1 ) * 5;
		state = STATE_EXPLODE;
		tl = Timeline.createSequence()
				.pushPause(t)
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Shows the score popup 24 and 48 units right of and above the star
						// center.
						flyscore.Update(scoreget, getX(Align.center)+24.0f, getY(Align.center)+48.0f);
						if(shakeflag)
						{
							shakeflag = false;
							StarActor.this.notify(null,"screenshake");
						}
						MyGdxSystem.game.mainScreen.starCtrl.Explodenum--;
						// The first star to fire while bombFlag is set clears the flag, so only
						// that star takes the hammer path. It also zeroes Explodenum, so "flyover"
						// is sent right away.
						if( MyGdxSystem.game.mainScreen.starCtrl.bombFlag)
						{
							MyGdxSystem.game.mainScreen.starCtrl.hammer[StarActor.this.type].playAllEffect(getX(Align.center), getY(Align.center));
							System.out.println("hammer!!!!!!!!!!!!");
							MyGdxSystem.game.mainScreen.starCtrl.itemeffect.Hide();
							MyGdxSystem.game.mainScreen.starCtrl.bombFlag = false;
							state = STATE_DISABLE;
							setCenterPosVal(240,736);
							setPosition(240f, 720f+16f, Align.center);
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "clear");
							MyGdxSystem.game.mainScreen.starCtrl.Explodenum = 0;
						}
						else
						{
							StarActor.this.notify(StarActor.this, "flystart");
							// flynum rises before setFly starts, and the fly callback lowers it
							// again, keeping the count of stars in flight.
							MyGdxSystem.game.mainScreen.starCtrl.flynum++;
							
							state = STATE_FLY;
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "clear");
							MyGdxSystem.game.mainScreen.starCtrl.SpStar.StateCmp(StarActor.this, true);
							MyGdxSystem.game.mainScreen.starCtrl.addLetter(getX(Align.center), getY(Align.center), 0);
							setCenterPosVal(240,736);
							setFly();
						}
					
					// Only the star whose firing brings Explodenum to 0 sends "flyover".
					if( MyGdxSystem.game.mainScreen.starCtrl.Explodenum == 0)
					{
						StarActor.this.notify(null, "flyover");
					}
				}}))
				.start();
	}
	
	@Override
	public void dispose() {
		// Disposing removes only the touch listener and leaves the textures passed to the
		// constructor alone.
		this.removeListener(IL);//移除监听器
	}

	@Override
	public void notify(Object sender, String signal) {
		
	}
}
