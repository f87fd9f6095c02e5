/*
 * Runs a timed rain or snow shower over the star board and totals the points it earns. Start opens
 * a spawn window; on each act, Fresh checks whether the window or any drop is still live, the
 * shared TweenManager advances, and the drop pool is updated. Drops falling onto a star, or near
 * the ground line, roll a chance to score 10 points and show a rising label. Once the window has
 * closed and every drop is free, the total is paid into the game score and the actor fades, after
 * which state reaches 255.
 */
package com.ralrino.gdx.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.actor.StarActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class WeatherEffect extends Actor implements Disposable, IBsuEvent 
{
	/**
	 * Index 0 is the rain image and index 1 the snow image, chosen directly by a drop's mode, so
	 * Weather must be 0 or 1.
	 */
	private TextureRegion[]	region = new TextureRegion[2];
	private Texture       		texture = null;
	/**
	 * Remaining spawn window. act never counts it down; it drops to 0 only in the Start timer
	 * callback, in Clear, or when it is already not positive.
	 */
	private float				time;
	/**
	 * Delay before the next spawn attempt. A positive value is counted down by the frame time in
	 * act.
	 */
	private float				cdtime;
	/**
	 * Fixed pool of drops, reused by slot. A slot with iMode 255 is free.
	 */
	private Element[]			element = new Element[256];
	private Animation			timeframe = null;
	private Image				img = null;
	private Image				iconrain = null;
	private Image				iconsnow = null;
	private Label				lb = null;
	/**
	 * Points earned in the current shower, raised by 10 for each successful roll.
	 */
	private float				scoreget = 0; 
	/**
	 * Weather mode from Start: 0 draws rain, any other value draws the snow icon.
	 */
	private int					Weather;
	/**
	 * Board stars used for hit tests. Element.act reads indices 0 to 99, so the array needs at
	 * least 100 entries.
	 */
	private Array<StarActor>    star = new Array<StarActor>();
    /**
     * Drives all fall, score and fade tweens of this effect. It is only advanced in act.
     */
    private TweenManager 		manager = new TweenManager();

	/** 动画启动标志 */
	private boolean				bFlag;
	private int					state;		// 0表还没结束，1表正在消失，255表结束

    /**
     * Floating "+10" label for one drop. Its own iMode hides it at 255 and shows it at 0, and its
     * colour, position and scale are tweened through StarAccessor.
     */
    class Score extends Actor implements Disposable
    {
    	private Label				lb = null;
    	public int					iMode;
    	
    	public Score()
    	{
    		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_num1, "10");
    		iMode = 255;
    	}
    	
    	/** 渲染 */
        @Override public void draw(Batch batch, float parentAlpha) 
        {
            super.draw(batch, parentAlpha);
            // A hidden label draws nothing, although its position and colour may still be
            // changing.
            if(iMode == 255)
            	return;
            lb.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
            lb.setPosition(getX(), getY());
            lb.setFontScale(getScaleX(), getScaleY());
            lb.draw(batch, parentAlpha);
         }
        
        /** 逻辑 */
        public void act(float delta)
        {
        	super.act(delta);
        }
        
		@Override
        public void dispose() 
		{

		}
    }
    
    /**
     * One falling drop. iMode runs 0 or 1 while falling, 2 after landing and before the roll, 3
     * while its score label plays, and 255 while the slot is free.
     */
    class Element extends Actor implements Disposable
    {

        /**
         * Landing target of the fall tween. After a hit it holds the position where the drop
         * stopped, and the label starts there.
         */
        private float 				x;
        private float 				y;

        private Sprite				sprite = new Sprite();
        
        private Score	    	    score = new Score();
    	
    	private int					iMode;
    	private float				speed; 
    	/**
    	 * Percent chance out of 100 that a landed drop scores. Init sets it to 8 for both modes.
    	 */
    	private int					rate;

        /** 构造函数 */
        public Element()
        {
        	iMode = 255;
        	speed = 100.0f;
        	rate = 5;
        }
        
        /** 清除 */
        public void Clear()
        {
        	iMode = 255;
        }
        
        /** 初始化 */
        public void Init(float x, float y, float distance, int iMode)
        {
        	// Alpha carries the depth value, so farther drops look fainter. The fall always ends
        	// at y 128, and x drifts by up to 32 either way, e.g. a start x of 200 lands between
        	// 168 and 232.
        	setPosition(x, y, Align.center);
        	setColor(getColor().r, getColor().g, getColor().b, distance);
        	this.iMode = iMode;
        	if(iMode == 0)
        	{
        		speed = 1600.0f;
        		rate = 8;
        	}
        	else
        	{
        		speed = 100.0f;
            	rate = 8;
        	}
        	this.x = x + 32 - MathUtils.random(64);
        	this.y = 128.0f;
        }
        
        /** 渲染 */
        @Override public void draw(Batch batch, float parentAlpha) 
        {
            super.draw(batch, parentAlpha);
            if(iMode == 255)
            	return;
            // Falling drops are redrawn each frame with a random size: rain is a 1-pixel streak
            // 384 to 483 tall, and snow is a 4 to 8 pixel flake.
            if(iMode < 2)
            {
	            sprite.setRegion(region[iMode]);
	            sprite.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
	            sprite.setPosition(getX(Align.center) - region[iMode].getRegionWidth() / 2, getY(Align.center) - region[iMode].getRegionHeight() / 2);
	            sprite.setScale(getScaleX(), getScaleY());
	            if(iMode == 0)
	            	sprite.setSize(1, MathUtils.random(256) % 100 + 384);
	            else
	            	sprite.setSize(MathUtils.random(32) % 5 + 4, MathUtils.random(32) % 5 + 4);
	            sprite.setOrigin(getOriginX(), getOriginY());
	            setZIndex(255);
	            sprite.draw(batch);
            }
            else if(iMode == 2)
            {
            	// The roll runs once, in the first draw after landing. The value is 0 to 99, so
            	// with rate 8 a roll of 0 to 7 scores. Otherwise the slot is freed at once.
            	int RandSeed = MathUtils.random(128) % 100;
            	if(RandSeed < rate)
            	{
            		scoreget += 10.0f;
            		iMode = 3;
            		score.iMode = 0;
            		score.setPosition(x, y, Align.center);
            		score.setColor(score.getColor().r, score.getColor().g, score.getColor().b, 1.0f);
	               	// The callback frees both the label and the element slot after 1.5 s.
	               	Timeline.createSequence()
	               	.beginParallel()
	               		.push(Tween.to(score, StarAccessor.ATT_BLENDING, 1.5f).target(0.0f))
	               		.push(Tween.to(score, StarAccessor.ATT_CPOS, 1.5f).target(score.getX(Align.center), score.getY(Align.center) + 32))
	               	.end()
	               	.push(Tween.call(new TweenCallback() 
	               	{
						@Override
						public void onEvent(int type, BaseTween<?> source) 
						{
							score.iMode = 255;
							iMode = 255;
						}
	               	}))
				    .start(manager);             		
            	}
            	else
            		iMode = 255;
            }
            else
            {
            	score.draw(batch, parentAlpha);
            }
        }

        /** 逻辑 */
        public void act(float delta)
        {
        	super.act(delta);
        	// Checks the drop against the first 100 stars and stops at the first hit, so a drop
        	// lands at most once per frame.
        	for(int i = 0; i < 100; i++)
        	{
        		// 与石头相交就是播放分数动画
        		if(star.get(i).state == StarActor.STATE_NORMAL || star.get(i).state == StarActor.STATE_SELECTING)
        		{
	        		// Uses the drop's lower-left corner inside the star's bounds. The score label
	        		// is moved above the star, but draw later places it at the stored x and y.
	        		if((getX() <= star.get(i).getX() + star.get(i).getWidth() && getX() >= star.get(i).getX()) && (getY() <= star.get(i).getY() + star.get(i).getHeight() && getY() >= star.get(i).getY()) && iMode < 2)
	        		{
	        			iMode = 2;
	        			score.setPosition(getX(), star.get(i).getY() + star.get(i).getHeight(), Align.center);
	            		x = getX();
	            		y = getY();
	        			return;
	        		}
	        		// 与地面相交也表示播放分数动画
	        		if(getY() <= 128 + 2 && iMode < 2)
	        		{
	        			// The ground test, y at most 130, is reached only while star i is normal
	        			// or selecting, so it needs at least one such star among the first 100.
	        			iMode = 2;
	        			score.setPosition(getX(), star.get(i).getY() + star.get(i).getHeight(), Align.center);
	            		x = getX();
	            		y = getY();
	        			return;
	        		}
        		}
        	}
        }
        
		@Override
        public void dispose() 
		{

		}
    }
    
    @Override 
    public void notify(Object obj, String msg) 
    {

    }
    
    /** 清除 */
    public void Clear()
    {
    	// Frees every drop and closes the spawn window, but leaves state and pending tweens as
    	// they are.
    	for(int i = 0; i < 256; i++)
    	{
    		element[i].Clear();
    		bFlag = false;
    		time = 0.0f;
    	}
    }

    /** 启动天气效果 */
    public void Start(float ftime, int Mode)
    {
    	// Resets the score and the cooldown. With cdtime at 0, the first act after this call
    	// already attempts a spawn. Drops still in the pool are not cleared.
    	time = ftime;
        bFlag = true;
        Weather = Mode;
        cdtime = 0;
        scoreget = 0;
        state = 0;
       	setColor(getColor().r, getColor().g, getColor().b, 1.0f);
    	lb.setText("" + (int)scoreget);
        // The rotation tween only measures ftime seconds. Its callback closes the spawn window by
        // zeroing time.
        Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_ROTATION, ftime).target(0))
		.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					time = 0;
				}
			}))
		.start(manager);
    }
    
    /** 停止 */
    public boolean isStop()
    {
    	return state == 255;
    }
    
    /** 活动总刷新 */
    public void Fresh()
    {
    	// bFlag ends up true while spawning is open or any slot is busy. The payout runs only when
    	// neither holds and state is still 0.
    	if(time > 0)
    	{
    		bFlag = true;
    		return;
    	}
    	
    	// 无动画
    	bFlag = false;
    	for(int i = 0; i < 256; i++)
    	{
    		if(element[i].iMode != 255)
    		{
    			bFlag = true;
    			break;
    		}
    	}
    	
    	if(bFlag == true || state != 0)
    		return;
    	
    	// Moving to state 1 first makes the payout run once per shower.
    	state = 1;   	
    	//播放得分动画：加分并渐隐
    	MyGdxSystem.game.TotalScore += scoreget;
    	notify(null, "scoreget");
    	Timeline.createSequence()
    		.beginParallel()
    			.push(Tween.to(this, StarAccessor.ATT_BLENDING, 1.5f).target(0))    	
    		.end()
    		.push(Tween.call(new TweenCallback() 
    		{
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					state = 255;
					// The weather score is recorded only after the 1.5 s fade finishes.
					MyGdxSystem.game.MainData.setWeatherScore(scoreget);
				}
			}))
			.start(manager);
    	
    }
    
    /** 初始化 */
    public void Init()
    {
    	// iNum is 0 to 3. A value of 0 skips spawning, and the break below limits each call to one
    	// drop.
    	int iNum = MathUtils.random(32) % 4;
    	cdtime = MathUtils.random(1f);
    	for(int i = 0 ; i < 256; i++)
    	{
    		if(element[i].iMode == 255 && iNum > 0)
    		{
    			iNum--;
    			// Drops start above the screen at y 864 to 1104, with depth alpha 0.2 to 0.7.
    			element[i].Init(MathUtils.random(480), 864 + MathUtils.random(240), (0.2f + MathUtils.random(10) / 10.0f * 0.5f), Weather);
    			Tween tcallback = 
		    		Tween.call(new TweenCallback() 
		    		{
						@Override
						public void onEvent(int type, BaseTween<?> source) 
						{
							// Fires when the fall tween ends. An element still falling is moved
							// to the scoring state, centred where it stopped.
							if(((Element)source.getUserData()).iMode < 2)
							{
								((Element)source.getUserData()).iMode = 2;
								((Element)source.getUserData()).score.setPosition(((Element)source.getUserData()).getX(Align.center), ((Element)source.getUserData()).getY(Align.center), Align.center);		
							}
						}
		    		});
	    		tcallback.setUserData(element[i]);	    		
	    		// A slot freed and reused before its last fall ended drops that fall first.
	    		manager.killTarget(element[i]);
	    		// Duration is 800 divided by speed: 0.5 s for rain at 1600 and 8 s for snow at
	    		// 100. The callback moves a drop that never hit anything into the scoring state.
	    		Timeline.createSequence()
	    		.push(Tween.to(element[i], StarAccessor.ATT_CPOS, 800.0f / element[i].speed)
	              			.target(element[i].x, element[i].y)
	              			.ease(Linear.INOUT))
					.push(tcallback)
	    		.start(manager);
    			break;
    		}
    	}
    }
    
    public WeatherEffect(Array<StarActor> star)
    {
    	// StarAccessor must be registered for each tweened class before any tween targets it.
    	Tween.registerAccessor(Element.class, new StarAccessor());
    	Tween.registerAccessor(Score.class, new StarAccessor());
    	Tween.registerAccessor(this.getClass(), new StarAccessor());

    	img = new Image(GameAssets.getInstance().weatherbg);
    	iconrain = new Image(GameAssets.getInstance().rainicon);
    	iconsnow = new Image(GameAssets.getInstance().snowicon);
    	texture = GameAssets.getInstance().timetx;

    	region[0] = new TextureRegion(GameAssets.getInstance().rainicon);
    	region[1] = new TextureRegion(GameAssets.getInstance().snowicon);
    	lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numm, "");
		/* 构建动画帧 */
		TextureRegion[] rg = new TextureRegion[12];
		int i;
		for (i = 0; i < 12; i++) 
		{
			// Slices the texture as a 6-by-2 grid, row by row, e.g. frame 7 is column 1 of row 1.
			rg[i] = new TextureRegion(texture, i % 6 * (texture.getWidth() / 6), i / 6 * (texture.getHeight() / 2), texture.getWidth() / 6, texture.getHeight() / 2);
		}
		timeframe = new Animation(1.0f, rg);
		// 初始化
		for(i = 0; i < 256; i++)
		{
			element[i] = new Element();		
		}
		bFlag = false;
		this.star = star;
		// Starting at 255 keeps the effect hidden and skips any payout until Start sets state to
		// 0.
		state = 255;
		img.setPosition(0, 656);
		iconrain.setPosition(8, 664);
		iconsnow.setPosition(8, 664);
		lb.setPosition(40, 680);
    }
    
    
    /** 渲染 */
    @Override public void draw(Batch batch, float parentAlpha) 
    {
        super.draw(batch, parentAlpha);
        // The payout fade (state 1) is drawn although no element is left.
        if((bFlag == false && state != 1) || state == 255)
        	return;

        // Drops draw first, then the weather icon, background and score label, all tinted with
        // this actor's colour, so the payout fade dims them together.
        for(int i = 0; i < 256; i++)
			element[i].draw(batch, parentAlpha);
        iconrain.setColor(getColor());
        iconsnow.setColor(getColor());
        img.setColor(getColor());
        lb.setColor(getColor());
        if(Weather == 0)
        	iconrain.draw(batch, parentAlpha);
        else
        	iconsnow.draw(batch, parentAlpha);
        img.draw(batch, parentAlpha);
        lb.draw(batch, parentAlpha);
     }

    /** 逻辑 */
    public void act(float delta)
    {
    	super.act(delta);
    	// Fresh runs before the tweens advance, so a callback that frees the last drop takes
    	// effect in the next frame.
    	Fresh();
    	manager.update(delta);
    	lb.setText("" + (int)scoreget);
    	if(bFlag == false)
    		return;
		for(int i = 0; i < 256; i++)
			element[i].act(delta);
    	// New drops appear only while the window is open. When the cooldown expires, a short delay
    	// of up to 0.05 s is set instead of a spawn.
    	if(time > 0)
    	{
	    	if(cdtime > 0f)
	    	{
	    		cdtime -= Gdx.graphics.getDeltaTime();
	    		if(cdtime <= 0f)
	    			cdtime = MathUtils.random(100) / 100f * 0.05f;
	    		return;
	    	}
	    	else
	    	{
	    		// After a spawn attempt the cooldown is 0, so the next frame tries again.
	    		Init();
	    		cdtime = 0;
	    	}
    	}
    	else
    		time = 0;
    }
    
	@Override
    public void dispose() 
	{
		
	}
}
