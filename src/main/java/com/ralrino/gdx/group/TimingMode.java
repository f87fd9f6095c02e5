/*
 * Runs a 60-second countdown shown as whole seconds in a label, together with a nested five-second
 * ExplodeTiming countdown that has its own label. Points fed through setExPointUp build up in
 * ExplodeTiming, and reaching 100 starts its countdown. setExStart starts that countdown directly
 * and pauses the main one. On every act the main countdown resumes whenever ExplodeTiming is not
 * running, so a pause holds only while the explode countdown runs. Nothing counts down until
 * StartTiming or resetTiming sets the time to 60.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class TimingMode extends Group implements Disposable, IBsuEvent
{
	private float fTotalTime;
	private boolean bTimingFlag;
	private int iState;
	private Label lb;
	private ExplodeTiming exTiming;
	
	public TimingMode()
	{
		fTotalTime=0;
		bTimingFlag = false;
		
		iState = 0;
		lb = WidgetFactory.getLabel(new BitmapFont(), "");
		lb.setPosition(32, 64);

		exTiming = new ExplodeTiming();
		exTiming.setPosition(0,0);
				
		setBounds(0, 0, 128, 128);
		addActor(lb);
		addActor(exTiming);
	}
	
	public void TimeAdd(float delta)
	{
		fTotalTime+=delta;
	}
	
	public boolean TimeUp()
	{
		// Reports true whenever the remaining time is zero or less, including before StartTiming
		// has ever been called.
		return fTotalTime>0?false:true;
	}
	
	public int getState()
	{
		return iState;
	}
	
	public float getTimeRemain()
	{
		return fTotalTime;
	}
	
	public void pauseTiming()
	{
		bTimingFlag = false;//pause
	}
	
	public void resumeTiming()
	{
		bTimingFlag = true;//resume
	}
	
	public void resetTiming()
	{
		fTotalTime=60;
	}
	
	public void StartTiming()
	{
		fTotalTime=60;
		bTimingFlag = true;//resume
	}
	
	public void setExStart()
	{
		exTiming.Start();
		// Paused only while exTiming runs. act resumes the main countdown once
		// exTiming.isStarted() turns false.
		pauseTiming();
	}
	
	public void setExTime(float delta)
	{
		// This adds time to a running explode countdown, for example 2 plus 1.5 gives 3.5 seconds
		// left.
		exTiming.fExplodeTime+=delta;
	}
	
	public void setExPointUp(int iPoint)
	{
		// Points arriving while the explode countdown runs are dropped rather than banked.
		if(exTiming.isStarted()==false)
		{
			exTiming.setPointUp(iPoint);
		}
	}
	
	@Override
	public void act(float delta) 
	{
		super.act(delta);
		// When the countdown crosses zero it stops, notifies "timeup" once and clamps to 0. For
		// example, 0.01 left and a delta of 0.016 gives 0.
		if(bTimingFlag==true&&fTotalTime>0)
		{
			fTotalTime-=delta;
			if(fTotalTime<=0)
			{
				bTimingFlag = false;
				notify(null,"timeup");
				fTotalTime=0;
			}
		}
		if(bTimingFlag==false&&exTiming.isStarted()==false)
		{
			resumeTiming();
		}
		// The cast truncates, so 59.7 seconds shows as "59".
		lb.setText( ""+(int)fTotalTime);
	}

	@Override
	public void notify(Object obj, String msg) 
	{
		
	}

	@Override
	public void dispose() 
	{
		// Each label was built with its own new BitmapFont, so its font is released here.
		lb.getStyle().font.dispose();
		exTiming.dispose();
	}
	
	class ExplodeTiming extends Group implements Disposable, IBsuEvent
	{
		private float fExplodeTime;
		private boolean bFlag;
		private int ePoints;
		private Label timelb=null;
		
		public ExplodeTiming()
		{
			fExplodeTime=0;
			bFlag=false;
			timelb=WidgetFactory.getLabel(new BitmapFont(),"");
			addActor(timelb);
			timelb.setPosition(0,16);
			setBounds(0, 0, 128, 64);
		}
		
		public void Start()
		{
			fExplodeTime=5;
			bFlag=true;
		}
		
		public void Pause()
		{
			bFlag=false;
		}
		
		public void setPointUp(int iPoint)
		{
			this.ePoints+=iPoint;
			// Points accumulate across calls and reset to 0 on reaching 100. For example, 60 plus
			// 50 gives 110, which resets to 0 and drops the extra 10, then starts the countdown.
			if(this.ePoints>=100)
			{
				this.ePoints=0;
				this.Start();
			}
		}
		
		public boolean isStarted()
		{
			return bFlag;
		}
		
		@Override
		public void act(float delta) 
		{
			super.act(delta);
			if(bFlag==true&&fExplodeTime>0)
			{
				fExplodeTime-=delta;
				if(fExplodeTime<=0)
				{
					bFlag = false;
					fExplodeTime=0;
				}
			}
			timelb.setText( ""+(int)fExplodeTime);
		}
		
		@Override
		public void notify(Object obj, String msg) 
		{
			
		}

		@Override
		public void dispose() 
		{
			timelb.getStyle().font.dispose();
		}
	}
   
	
}
