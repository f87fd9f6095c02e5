/*
 * Keeps the game's persistent player data (lifetime statistics, the current run's board and score
 * state, item and coin counts, achievement progress and the daily draw counter) and writes it to a
 * libGDX Preferences store. The constructor fills in defaults. It then either writes them as the
 * first save or replaces them with the stored values. Some setters write through at once with
 * SaveData; most only raise saveFreshFlag, and SaveDataLoop flushes those changes on a later call.
 * Statistic setters feed AchCmp, which compares counters against the goal table, records reached
 * achievements in AchData and tells the on-screen achievement actor when a main screen exists.
 */
package com.ralrino.gdx.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.actor.SpStarActor;
import com.ralrino.gdx.actor.StarActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.window.ShopWindow;

import java.util.Calendar;

public class DataSave
{
	Preferences prefs;
	
	/**
	 * Parallel arrays indexed by board slot 0 to 99. setStarData fills them from actors, SaveData
	 * and ReadData move them to and from keys such as starIdx0 to starIdx99, and getStarData
	 * copies them back onto actors.
	 */
	private int[] starSpMode;
	private int[] starIdx;
	private int[] starState;
	private int[] starType;
	private float[] starCenterX; //存储中心位置
	private float[] starCenterY;
	private ShopWindow shopwindow;
	
	/**
	 * Per-letter state of the special chain: ten entries copied from and back to SpStarActor and
	 * saved under spstarMode0 to spstarMode9 and the matching Idx and Type keys.
	 */
	private int[] spstarMode;
	private int[] spstarIdx;
	private int[] spstarType;
	/**
	 * Eight special-chain completion flags, set one at a time by setSpStarstate and cleared
	 * together by ClearSpStarstate.
	 */
	private boolean[] spstarflag;
	/**
	 * Achievement slots stored as 54 (state, number) pairs. Types 0 to 9 use five tiers each at
	 * iType*10+iIdx*2, so type 3 tier 2 sits at 34 and 35. Types 10 to 13 use one pair each at
	 * 100, 102, 104 and 106. State 255 means not reached and 0 means reached; getUnReceiveNum
	 * counts the zeros.
	 */
	private int[] AchData;
	/**
	 * Score target per stage index 0 to 999, built once in the constructor and read by
	 * getGoalScoreData.
	 */
	private float[] TotalGoalScore;
	public int[] GoalScore = {1500, 4000, 7000, 11000, 16000,23000,27000,30000,35000,39000,43000,49000,54000,60000,63000,67000,71000,75000,80000,85000}; 
	/**
	 * Achievement targets laid out like AchData: the even entry at the same index is the threshold
	 * AchCmp compares against, so goal[34] = 18 is the threshold for type 3 tier 2.
	 */
	private int[] goal;
	
	private int TopSecScore;
	private int TopSecNum;
	private int TotalTopScore;
	private int StageScore;
	private int TopStageScore;
	private int TopWeatherScore;
	private int AllClearTimes;
	private int AllClearCombo;
	private int TotalRemainNum;
	private int GameTimes;
	private int AverStageScore;
	private int StageTimes;
	private int TaskClearTimes;
	private int TaskCombo;
	private int CoinNum;
	private int LastRemainNum;
	private int HighscoreTimes;
	private int HighSecTimes;
	private int HighWeathTimes;
	
	private int GameStage;
	private float TotalScore;
	private float StageScoreGet;
	private float WeatherScore;
	private int WeatherType;
	private boolean TaskFlag;
	private int TaskNum;
	private int TaskType;
	
	private int LastScore;
	
	private	boolean CoinSaveFlag;
	private int CoinSaveTotalScore;
	private int CoinSaveStage;
	
	private int SecNum;
	private int SecScore;
	private int RemainNum;
	private int RemainScore;
	private int SecType;
	
	private float lastTotalScore;
	private int WeatherNum;
	
	private boolean endflag,bSaveFlag,goalflag;
	
	private int brushtimes;
	
	private int backItemNum;
	private int resortItemNum;
	private int hammerItemNum;
	private int bombItemNum;
	private int brushItemNum;
	private int presentTimes;
	
	/**
	 * Dirty flag: raised by the setters that do not save immediately and cleared at the start of
	 * SaveData, so SaveDataLoop writes only after a change.
	 */
	private boolean saveFreshFlag;
	
	private int luckDrawTimes;
	/**
	 * Date and hour of the last draw update. setLuckDraw compares year, month and day with today's
	 * to decide whether to reset luckDrawTimes; the hour is stored but not compared.
	 */
	private int year,month,day,hour;
	
	private int rank;  //当前排名
	private boolean empty; //暂时没用
	
	public DataSave()
	{
		// Every key written by SaveData and read by ReadData lives in this one Preferences file.
		prefs = Gdx.app.getPreferences(".savedata");
		
		starSpMode = new int[100];
		starIdx = new int[100];
		starState= new int[100];
		starType = new int[100];
		starCenterX= new float[100]; //存储中心位置
		starCenterY= new float[100];
		
		spstarMode = new int[10];
		spstarIdx = new int[10];
		spstarType = new int[10];
		spstarflag = new boolean[8];
		AchData = new int[108];
		TotalGoalScore = new float[1000];
		//各项成就目标，每两项为目标值与对应数值
		goal = new int[]{5000,1,10000,2,50000,3,100000,4,200000,5,
				2000,1,4000,2,6000,3,8000,4,10000,5,
				300,1,600,2,900,3,1200,4,1500,5,
				6,1,12,2,18,3,24,4,30,5,
				1,1,2,2,3,3,4,4,5,5,
				1,1,2,2,3,3,4,4,5,5,
				1,2,2,4,3,6,4,8,5,10,
				1,2,2,4,3,6,4,8,5,10,
				1,2,3,4,5,6,7,8,10,10,
				3,2,5,4,7,6,10,8,20,10,
				30,5,12,5,40,5,15,5};
		// Stages past the twentieth extend the table. Each step adds 4000, plus 1000 for every
		// full group of seven steps past stage 20, plus a further 1000 on the sixth step of each
		// group. Traced: index 19 is 85000, 20 is 89000, 24 is 105000, 25 is 110000 and 27 is
		// 119000.
		float idx[] = new float[]{0,0,0,0,0,1000,0};
		float scorex = 0;
		for(int i=0; i<1000; i++)
		{
			if(i<20)scorex = GoalScore[i];
			else scorex = idx[(i-20)%7] + scorex + ((i-20)/7*1000 + 4000);
			TotalGoalScore[i] = scorex;
		}
		
		TopSecScore = 0;
		TopSecNum = 0;
		TotalTopScore = 0;
		StageScore = 0;
		TopStageScore = 0;
		TopWeatherScore = 0;
		AllClearTimes = 0;
		AllClearCombo = 0;
		TotalRemainNum = 0;
		GameTimes = 0;
		AverStageScore = 0;
		StageTimes = 0;
		TaskClearTimes = 0;
		TaskCombo = 0;
		CoinNum = 0;
		LastRemainNum = 0;
		HighscoreTimes = 0;
		HighSecTimes = 0;
		HighWeathTimes = 0;
		GameStage = 0;
		TotalScore = 0;
		StageScoreGet = 0;
		WeatherScore = 0;
		WeatherType = 0;
		TaskFlag = false;
		TaskNum = 0;
		TaskType = 0;
		LastScore = 0;
		CoinSaveFlag = false;
		CoinSaveTotalScore = 0;
		CoinSaveStage = 0;
		
		SecNum = 0;
		SecScore = 0;
		RemainNum = 0;
		RemainScore = 0;
		SecType = 0;
		lastTotalScore = 0;
		WeatherNum = 0;
		endflag = false;
		bSaveFlag = false;
		goalflag = false;
		
		brushtimes = 0;
		
		backItemNum = 0;
		// A fresh profile starts with three resort and three hammer items; the other item counts
		// start at zero.
		resortItemNum = 3;
		hammerItemNum = 3;
		bombItemNum = 0;
		brushItemNum = 0;
		presentTimes = 0;
		saveFreshFlag = false;
		
		luckDrawTimes = 0;
		// The draw date starts as today. Calendar.MONTH is zero-based, which stays consistent
		// because setLuckDraw compares it with the same field.
		year = Calendar.getInstance().get(Calendar.YEAR); 
		month = Calendar.getInstance().get(Calendar.MONTH); 
		day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);	
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		rank = -1; 
		empty = false;
		
		
		for(int i=0; i<8; i++)  //特殊接龙达成
		{
			spstarflag[i] = false;
		}
		
		//成就
		 for(int i=0; i<54; i++) //共添加成就索引，255代表未达成
		 {
			 // Covers all 108 AchData entries; these defaults are what SaveData writes on a first
			 // run.
			 AchData[i*2]   = 255;
			 AchData[i*2+1] = 0;
		 }
		// The key named empty holds true once any save has been written. A missing key reads as
		// false and means a first run, so the defaults above are written out; otherwise ReadData
		// overwrites them with the stored values.
		if(!prefs.getBoolean("empty")) //判断存档数据是否存在
		{
			SaveData();
		}
		else
		{
			ReadData();
		}
		
	}
	
	public void SaveData()//数据存储
	{
		// Cleared first, so changes made after this call mark the data dirty again.
		saveFreshFlag = false;
		
		// Marks the save as existing, so the constructor reads it on its next run.
		prefs.putBoolean("empty", true);
		
		prefs.putInteger("TopSecScore", TopSecScore);
		prefs.putInteger("TopSecNum", TopSecNum);
		prefs.putInteger("TotalTopScore", TotalTopScore);
		prefs.putInteger("StageScore", StageScore);
		prefs.putInteger("TopStageScore", TopStageScore);
		prefs.putInteger("TopWeatherScore", TopWeatherScore);
		prefs.putInteger("AllClearTimes", AllClearTimes);
		prefs.putInteger("AllClearCombo", AllClearCombo);
		prefs.putInteger("TotalRemainNum", TotalRemainNum);
		prefs.putInteger("GameTimes", GameTimes);
		prefs.putInteger("AverStageScore", AverStageScore);
		prefs.putInteger("StageTimes", StageTimes);
		prefs.putInteger("TaskClearTimes", TaskClearTimes);
		prefs.putInteger("TaskCombo", TaskCombo);
		prefs.putInteger("CoinNum", CoinNum);
		prefs.putInteger("LastRemainNum", LastRemainNum);
		prefs.putInteger("HighscoreTimes", HighscoreTimes);
		prefs.putInteger("HighSecTimes", HighSecTimes);
		prefs.putInteger("HighWeathTimes", HighWeathTimes);
		
		prefs.putInteger("CoinSaveTotalScore", CoinSaveTotalScore);
		prefs.putInteger("CoinSaveStage", CoinSaveStage);
		prefs.putInteger("WeatherType", WeatherType);
		
		prefs.putInteger("SecNum", SecNum);
		prefs.putInteger("GameStage", GameStage);
		prefs.putInteger("SecScore", SecScore);
		prefs.putInteger("SecType", SecType);
		prefs.putInteger("RemainNum", RemainNum);
		prefs.putInteger("RemainScore", RemainScore);
		prefs.putInteger("TaskNum", TaskNum);
		prefs.putInteger("TaskType", TaskType);
		prefs.putInteger("WeatherNum", WeatherNum);
		
		prefs.putFloat("TotalScore", TotalScore);
		prefs.putFloat("StageScoreGet", StageScoreGet);
		prefs.putFloat("WeatherScore", WeatherScore);
		prefs.putFloat("lastTotalScore", lastTotalScore);
		 for(int i=0; i<100; i++) //星体数据记录
		 {
			 
			 prefs.putInteger("starSpMode"+i, starSpMode[i]);
			 prefs.putInteger("starIdx"+i, starIdx[i]);
			 prefs.putInteger("starState"+i, starState[i]);
			 prefs.putInteger("starType"+i, starType[i]);
			 prefs.putFloat("starCenterX"+i, starCenterX[i]);
			 prefs.putFloat("starCenterY"+i, starCenterY[i]);
		 }
		 
		 for(int i=0; i<10; i++) //特殊接龙记录
		 {
			 prefs.putInteger("spstarMode"+i, spstarMode[i]);
			 prefs.putInteger("spstarIdx"+i, spstarIdx[i]);
			 prefs.putInteger("spstarType"+i, spstarType[i]);
		 }
		 
		 for(int i=0; i<108; i++) //共添加成就索引
		 {
			 prefs.putInteger("AchData"+i, AchData[i]);
		 }
		 
		 for(int i=0; i<8; i++) 
		 {
			 prefs.putBoolean("spstarflag"+i, spstarflag[i]);
		 }
		 
		 prefs.putBoolean("CoinSaveFlag", CoinSaveFlag);
		 prefs.putBoolean("TaskFlag", TaskFlag);
		 prefs.putBoolean("bSaveFlag", bSaveFlag);
		 prefs.putBoolean("endflag", endflag);
		 prefs.putBoolean("goalflag", goalflag);
		 
		 prefs.putInteger("brushtimes", brushtimes);
		 
		 prefs.putInteger("backItemNum",backItemNum);
		 prefs.putInteger("resortItemNum",resortItemNum);
		 prefs.putInteger("hammerItemNum",hammerItemNum);
		 prefs.putInteger("bombItemNum",bombItemNum);
		 prefs.putInteger("brushItemNum",brushItemNum);
		 prefs.putInteger("LastScore",LastScore);
		 
		 prefs.putInteger("presentTimes",presentTimes);
		 
		 prefs.putInteger("luckDrawTimes", luckDrawTimes);
		 prefs.putInteger("year", year);
		 prefs.putInteger("month", month);
		 prefs.putInteger("day", day);
		 prefs.putInteger("hour", hour);
		 
		 // flush persists the puts; without it the values stay only in the Preferences object.
		 prefs.flush();

	}
			
	/**
	 * Loads each saved key with zero or false as the fallback. It then re-runs every achievement
	 * check, so counters already past a threshold mark their slots.
	 */
	public void ReadData()
	{
		TopSecScore = prefs.getInteger("TopSecScore",0);
		TopSecNum = prefs.getInteger("TopSecNum",0);
		TotalTopScore = prefs.getInteger("TotalTopScore",0);
		StageScore = prefs.getInteger("StageScore",0);
		TopStageScore = prefs.getInteger("TopStageScore",0);
		TopWeatherScore = prefs.getInteger("TopWeatherScore",0);
		AllClearTimes = prefs.getInteger("AllClearTimes",0);
		AllClearCombo = prefs.getInteger("AllClearCombo",0);
		TotalRemainNum = prefs.getInteger("TotalRemainNum",0);
		GameTimes = prefs.getInteger("GameTimes",0);
		AverStageScore = prefs.getInteger("AverStageScore",0);
		StageTimes = prefs.getInteger("StageTimes",0);
		TaskClearTimes = prefs.getInteger("TaskClearTimes",0);
		TaskCombo = prefs.getInteger("TaskCombo",0);
		CoinNum = prefs.getInteger("CoinNum",0);
		LastRemainNum = prefs.getInteger("LastRemainNum",0);
		HighscoreTimes = prefs.getInteger("HighscoreTimes",0);
		HighSecTimes = prefs.getInteger("HighSecTimes",0);
		HighWeathTimes = prefs.getInteger("HighWeathTimes",0);
		
		CoinSaveTotalScore = prefs.getInteger("CoinSaveTotalScore",0);
		WeatherType = prefs.getInteger("WeatherType",0);
		
		SecNum = prefs.getInteger("SecNum",0);
		GameStage = prefs.getInteger("GameStage",0);
		SecScore = prefs.getInteger("SecScore", 0);
		SecType = prefs.getInteger("SecType",0);
		RemainNum = prefs.getInteger("RemainNum",0);
		RemainScore = prefs.getInteger("RemainScore",0);
		TaskNum = prefs.getInteger("TaskNum",0);
		TaskType = prefs.getInteger("TaskType",0);
		
		TotalScore = prefs.getFloat("TotalScore",0);
		StageScoreGet = prefs.getFloat("StageScoreGet",0);
		WeatherScore = prefs.getFloat("WeatherScore",0);
		lastTotalScore = prefs.getFloat("lastTotalScore",0);
		
		CoinSaveStage = prefs.getInteger("CoinSaveStage",0);
		WeatherNum = prefs.getInteger("WeatherNum",0);
		 for(int i=0; i<100; i++) //星体数据记录
		 {
			 
			 starSpMode[i] = prefs.getInteger("starSpMode"+i,0);
			 starIdx[i] = prefs.getInteger("starIdx"+i,0);
			 starState[i] = prefs.getInteger("starState"+i,0);
			 starType[i] = prefs.getInteger("starType"+i,0);
			 starCenterX[i] = prefs.getFloat("starCenterX"+i,0);
			 starCenterY[i] = prefs.getFloat("starCenterY"+i,0);
		 }
		 
		 for(int i=0; i<10; i++) //特殊接龙记录
		 {
			 spstarMode[i] = prefs.getInteger("spstarMode"+i,0);
			 spstarIdx[i] = prefs.getInteger("spstarIdx"+i,0);
			 spstarType[i] = prefs.getInteger("spstarType"+i,0);
		 }
		 
		 for(int i=0; i<8; i++) 
		 {
			 spstarflag[i] = prefs.getBoolean("spstarflag"+i,false);
		 }
		 for(int i=0; i<108; i++) 
		 {
			 AchData[i] = prefs.getInteger("AchData"+i,0);
		 }

		 
		 CoinSaveFlag = prefs.getBoolean("CoinSaveFlag",false);
		 TaskFlag = prefs.getBoolean("TaskFlag",false);
		 bSaveFlag = prefs.getBoolean("bSaveFlag",false);
		 endflag = prefs.getBoolean("endflag",false);
		 goalflag = prefs.getBoolean("goalflag",false);
		 
		 brushtimes = prefs.getInteger("brushtimes",0);
		 
		 backItemNum = prefs.getInteger("backItemNum",0);
		 resortItemNum = prefs.getInteger("resortItemNum",0);
		 hammerItemNum = prefs.getInteger("hammerItemNum",0);
		 bombItemNum = prefs.getInteger("bombItemNum",0);
		 brushItemNum = prefs.getInteger("brushItemNum",0);
		 LastScore = prefs.getInteger("LastScore",0);
		 presentTimes = prefs.getInteger("presentTimes",0);
		 
		 luckDrawTimes = prefs.getInteger("luckDrawTimes", 0);
		 year = prefs.getInteger("year", 0);
		 month = prefs.getInteger("month", 0);
		 day = prefs.getInteger("day", 0);
		 hour = prefs.getInteger("hour", 0);
		
		 /////check ach
		 AllAchCmp();
		 
	}
			
	/**
	 * Meant for repeated calls: writes only if a setter raised saveFreshFlag since the last
	 * SaveData.
	 */
	public void SaveDataLoop()
	{
		//标记才存，否则不存
		if(saveFreshFlag) SaveData();  
	}
	
	public void setRank(int iRank){rank = iRank;}
	
	public int getRank() {
		return rank;
	}
	
	/**
	 * Each draw increments the count and saves at once.
	 */
	public void setLuckDrawTimes(){luckDrawTimes++;SaveData();}
	/**
	 * Resets luckDrawTimes to zero when the stored year, month or day differs from today's, then
	 * records today's date and hour and saves. Two calls on the same day keep the count.
	 */
	public void setLuckDraw()
	{
		int iYear = Calendar.getInstance().get(Calendar.YEAR); 
		int iMonth = Calendar.getInstance().get(Calendar.MONTH); 
		int iDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);	
		int iHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if(iYear != year || iMonth != month || iDay != day)luckDrawTimes=0;  //重置转盘次数
		
		year = Calendar.getInstance().get(Calendar.YEAR); 
		month = Calendar.getInstance().get(Calendar.MONTH); 
		day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);	
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		SaveData();
	}
	public int getLuckDrawTimes(){return luckDrawTimes;}

	public void setPresentTimes(){presentTimes++;SaveData();}
	
	public int getPresentTimes(){return presentTimes;}
	
	public void setLastScore(int iScore){LastScore = iScore;saveFreshFlag=true;}
	public int getLastScore(){return LastScore;}
	
	/**
	 * The item setters add iNum rather than assign it, so a negative value spends items; each one
	 * saves immediately.
	 */
	public void setBackItemNum(int iNum){backItemNum += iNum;SaveData();}
	public int getBackItemNum(){return backItemNum;}
	public void setResortItemNum(int iNum){resortItemNum += iNum;SaveData();}
	public int getResortItemNum(){return resortItemNum;}
	public void setHammerItemNum(int iNum){hammerItemNum += iNum;SaveData();}
	public int getHammerItemNum(){return hammerItemNum;}
	public void setBombItemNum(int iNum){bombItemNum += iNum;SaveData();}
	public int getBombItemNum(){return bombItemNum;}
	public void setBrushItemNum(int iNum){brushItemNum += iNum;SaveData();}
	public int getBrushItemNum(){return brushItemNum;}
	/**
	 * Purchases counted here raise getbrushprice; clearbrushtimes returns the price to its lowest
	 * tier.
	 */
	public void setbrushtimes(){brushtimes +=1;SaveData();}
	public void clearbrushtimes(){brushtimes =0;SaveData();}
	
	/**
	 * Price tiers by purchase count: 0 to 4 costs 5, 5 to 14 costs 8, 15 to 29 costs 12, and 30 or
	 * more costs 15. With brushtimes 14 the result is 8.
	 */
	public int getbrushprice()
	{
		int num = 0;
		if(brushtimes < 5)num = 5;
		else if(brushtimes < 15)num = 8;
		else if(brushtimes < 30)num = 12;
		else num = 15;
		
		return num;
	}
	
	/**
	 * Checks only the even, state entries of all 54 pairs, counting the slots whose state is 0.
	 */
	public int getUnReceiveNum()
	{
		int num = 0;
		for(int i=0; i<54; i++)
		 {
			 if(AchData[i*2] == 0) num++;
		 }
		return num;
	}
	
	/**
	 * iStage indexes TotalGoalScore directly, so it must be 0 to 999.
	 */
	public float getGoalScoreData(int iStage)
	{
		return TotalGoalScore[iStage];
	}
	
	public void setGoalFlag(boolean flag){goalflag = flag;saveFreshFlag=true;}
	public boolean getGoalFlag(){return goalflag;}
	
	//设置结束标记
	public void setEndFlag(boolean flag){endflag = flag;saveFreshFlag=true;}
	public boolean getEndFlag(){return endflag;}
	
	/**
	 * Runs every achievement check: types 0 to 9 for all five tiers, and types 10 to 13 once each
	 * at tier 0 (the else branch's 8+i-8 equals i).
	 */
	public void AllAchCmp()
	{
		for(int i=0; i<8+6; i++)
		{
			if(i<10)
			{
				AchCmp(i, 0);
				AchCmp(i, 1);
				AchCmp(i, 2);
				AchCmp(i, 3);
				AchCmp(i, 4);
			}
			else AchCmp(8+i-8, 0);
		}

	}
	
	/**
	 * For types 10 to 13, setting the state also subtracts that type's goal from the counter
	 * behind it, so the next AchCmp compares only the remainder. With HighSecTimes 65 and goal 30,
	 * setting type 10 leaves 35. Types 12 and 13 subtract through methods of
	 * MyGdxSystem.game.MainData rather than on this object.
	 */
	public void setAchState(int iType, int iIdx, int state, int num)//设置成就状态，状态0：成就达成，255：成就未达成
	{
		if(iType < 10)
		{
			AchData[iType*10+iIdx*2] = state;
			AchData[iType*10+iIdx*2+1] = num;
		}
		else
		{
			AchData[(iType-10)*2+100] = state;
			AchData[(iType-10)*2+100+1] = num;
			if(iType == 10)
			{
				setHighSecTimes(goal[(iType-10)*2+100]);
			}
			if(iType == 11)
			{
				setHighscoreTimes(goal[(iType-10)*2+100],true);
			}
			if(iType == 12)
			{
				MyGdxSystem.game.MainData.setTaskTimes(true, goal[(iType-10)*2+100]);
			}
			if(iType == 13)
			{
				MyGdxSystem.game.MainData.setClearCombo(goal[(iType-10)*2+100],true);
			}
		}
		saveFreshFlag=true;
	}
	/**
	 * Uses the same index layout as AchData; iIdx is ignored for types 10 and above.
	 */
	public int getAchState(int iType, int iIdx)
	{
		if(iType < 10)
		{
			return AchData[iType*10+iIdx*2];
		}
		else return AchData[(iType-10)*2+100];
	}
	
	public int getAchNum(int iType, int iIdx)//获取成就数值
	{
		if(iType < 10)
		{
			return AchData[iType*10+iIdx*2+1];
		}
		else return AchData[(iType-10)*2+100+1];
	}
	
	public void AchCmp(int iType)//检查成就
	{
		if(iType < 10)
		{
			for(int i=0; i<5; i++)
			{
				AchCmp(iType, i);
			}
		}
		else  //iType>=10
		{
			AchCmp(iType, 0);
		}
	}
	
	/**
	 * Each case compares one statistic with the tier's threshold and acts only while the slot
	 * still holds 255, so a reached slot is never reset or re-announced by this check. Types 0 to
	 * 9 record number 1. Types 10 to 13 record how many whole goals the counter covers:
	 * TaskClearTimes 85 against goal 40 gives 2.
	 */
	public void AchCmp(int iType, int iIdx)//检查成就
	{
		boolean flag = false;
		switch(iType)
		{
			case 0:
				if(getTotalTopScore() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 1:
				if(getTopStageScore() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 2:
				if(getTopWeatherScore() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 3:
				if(getTopSecNum() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 4:
				if(getAllClearCombo() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 5:
				if(getHighscoreTimes() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 6:
				if(getHighSecTimes() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 7:
				if(getHighweatherTimes() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 8:
				if(getTaskCombo() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 9:
				if(getLastRemainNum() >= goal[iType*10+iIdx*2] && AchData[iType*10+iIdx*2] ==255)
				{
					AchData[iType*10+iIdx*2] = 0;
					AchData[iType*10+iIdx*2+1] = 1;
					flag = true;
				}
				break;
			case 10:
				if(getHighSecTimes() >= goal[(iType-10)*2+100] && AchData[(iType-10)*2+100] ==255)
				{
					AchData[(iType-10)*2+100] = 0;
					AchData[(iType-10)*2+100+1] = getHighSecTimes()/goal[(iType-10)*2+100];
					flag = true;
				}
				break;
			case 11:
				if(getHighscoreTimes() >= goal[(iType-10)*2+100] && AchData[(iType-10)*2+100] ==255)
				{
					AchData[(iType-10)*2+100] = 0;
					AchData[(iType-10)*2+100+1] = getHighscoreTimes()/goal[(iType-10)*2+100];
					flag = true;
				}
				break;
			case 12:
				if(getTaskClearTimes() >= goal[(iType-10)*2+100] && AchData[(iType-10)*2+100] ==255)
				{
					AchData[(iType-10)*2+100] = 0;
					AchData[(iType-10)*2+100+1] = getTaskClearTimes()/goal[(iType-10)*2+100];
					flag = true;
				}
				break;
			case 13:
				if(getAllClearCombo() >= goal[(iType-10)*2+100] && AchData[(iType-10)*2+100] ==255)
				{
					AchData[(iType-10)*2+100] = 0;
					AchData[(iType-10)*2+100+1] = getAllClearCombo()/goal[(iType-10)*2+100];
					flag = true;
				}
				break;
			default:break;

		}
		
		//达成判断
		if(MyGdxSystem.game.mainScreen !=null && flag && iType != 2 && iType != 7)
		{
			// Only a newly reached slot is shown, and types 2 and 7 are never passed to the
			// achievement actor. The null check lets the checks run without display whenever
			// mainScreen is unset.
			MyGdxSystem.game.mainScreen.starCtrl.achActor.Update(iType, iIdx);
		}
		// Raised even when nothing changed, so every check makes the next SaveDataLoop write.
		saveFreshFlag=true;
	}
	
	public void setWeatherNum(int inum){WeatherNum = inum;}
	public int getWeatherNum(){return WeatherNum;}
	
	/**
	 * Snapshots the running total so getLastStageScore can measure the gain made since.
	 */
	public void setLastTotalScore(){lastTotalScore = TotalScore;saveFreshFlag=true;}
	/**
	 * Not a plain getter. It offers the gain since setLastTotalScore as a stage best (each operand
	 * truncated to int) and runs the stage-score achievement check. It then returns the
	 * untruncated float gain: TotalScore 12345.0 and snapshot 9000.0 give 3345.
	 */
	public float getLastStageScore()
	{
		setTopStageScore((int)TotalScore-(int)lastTotalScore);
		AchCmp(1);  //添加关卡成就检测
		return TotalScore-lastTotalScore;
	}
	/**
	 * Also rolls TotalScore back to the snapshot without raising saveFreshFlag, so the rollback is
	 * written only by a later save.
	 */
	public float getLastTotalScore()
	{
		TotalScore=lastTotalScore;
		return lastTotalScore;
	}
	
	public void setWeatherType(int iType){WeatherType=iType;saveFreshFlag=true;}//天气类型保存
	public int getWeatherType(){return WeatherType;}
	
	public void setSecType(int iType){SecType = iType;saveFreshFlag=true;}
	public int getSecType(){return SecType;}
	
	/**
	 * Raises CoinSaveFlag together with the score and stage it belongs to, for a later save.
	 */
	public void setCoinSaveData(int iscore, int istage){CoinSaveFlag=true;CoinSaveTotalScore = iscore;CoinSaveStage = istage;saveFreshFlag=true;}
	public int getCoinSaveScore(){return CoinSaveTotalScore;}
	public int getCoinSaveStage(){return CoinSaveStage;}
	public boolean getCoinSaveState(){return CoinSaveFlag;}
	///////////////////////////////////////////////////////////////
	
	//天气最高次数
	public void setHighWeatherTimes(){if(TopWeatherScore >=1000) HighWeathTimes += 1;saveFreshFlag=true;}
	public int getHighweatherTimes(){return HighWeathTimes;}
	
	public boolean getSpStarstate(int iIdx) //达成状态
	{
		return spstarflag[iIdx];
	}
	
	/**
	 * iIdx must be 0 to 7, the size of spstarflag.
	 */
	public void setSpStarstate(int iIdx)
	{
		spstarflag[iIdx] = true;
		int i=0;
		for(i=0; i<8; i++)
		{
			if(spstarflag[i]==false) break;
		}
	}
	
	public void ClearSpStarstate()
	{
		for(int i=0; i<8; i++)
		 {
			 spstarflag[i] = false;
		 }
		saveFreshFlag=true;
	}
	
	///////////////////////////////////////////////////////////////
	//最高分数
	public void setHighscoreTimes(int iScore){if(iScore >=8000) HighscoreTimes += 1;
	
	System.out.println("hightscore check=======================");
	// A score of 8000 or more counts once. Both the tiered (5) and repeatable (11) high-score
	// achievements are then checked, even when nothing was counted.
	AchCmp(5);
	AchCmp(11);
	
	saveFreshFlag=true;}
	/**
	 * Called when a repeatable achievement is set: subtracts the claimed goal only when flag is
	 * true.
	 */
	public void setHighscoreTimes(int times, boolean flag){if(flag)HighscoreTimes -=times;saveFreshFlag=true;}
	public int getHighscoreTimes(){return HighscoreTimes;}
	
	/**
	 * Keeps the largest remaining count seen.
	 */
	public void setLastRemainNum(int iNum){if(LastRemainNum < iNum)LastRemainNum=iNum;saveFreshFlag=true;}
	public int getLastRemainNum(){return LastRemainNum;}
	
	//高接龙长度次数
	public void setTopSecNum(int iSecNum)//保存接龙链长度数据
	{
		// Keeps the longest chain, then counts a long chain using SecNum, not iSecNum. setSecNum
		// updates SecNum before calling this, so on that path the two agree.
		if(TopSecNum<iSecNum )	TopSecNum=iSecNum;
		setHighSecTimes();
		saveFreshFlag=true;
	}
	public int getTopSecNum(){return TopSecNum;} //返回最高接龙长度数据
	public void setSecNum(int iSecNum)//保存接龙链长度数据
	{
		// Must come before setTopSecNum, which reaches setHighSecTimes and reads SecNum. A chain
		// of 25 counts as a long chain only because SecNum already holds 25.
		SecNum = iSecNum;
		setTopSecNum(SecNum);
		AchCmp(3);  //添加接龙成就检测
		saveFreshFlag=true;
	}
	public void setSecScore(int iSecScore){SecScore = iSecScore;saveFreshFlag=true;}//保存接龙链的分数
	public void setRemainNum(int iNum){RemainNum = iNum;saveFreshFlag=true;}
	public void setRemainScore(int iScore){RemainScore = iScore;saveFreshFlag=true;}
	
	
	public void setSaveFlag(boolean flag){bSaveFlag=flag;saveFreshFlag=true;}//存档标记
	public void setTopSecScore(int fscore)//最高接龙分数
	{
		// Raises the dirty flag only when the best improves.
		if(TopSecScore<fscore)
		{
			TopSecScore=fscore;
			saveFreshFlag=true;
		}
	}
	/**
	 * Assigns the running total and offers it as an all-time best, which also runs the total-score
	 * achievement check.
	 */
	public void setTotalScore(int fscore)
	{
		TotalScore=fscore;
		setTotalTopScore(fscore);
		saveFreshFlag=true;
	}
	public void setTotalTopScore(int fscore)//历史最高总分
	{
		if(TotalTopScore<fscore)
		{
			TotalTopScore=fscore;
		}
		AchCmp(0);
		saveFreshFlag=true;
	}
	/**
	 * Adds to the accumulated stage total rather than assigning it; setStageClearTimes divides
	 * this sum by StageTimes.
	 */
	public void setStageScore(int fscore){StageScore +=fscore;saveFreshFlag=true;}//本关分数
	public void setTopStageScore(int fscore)
	{
		if(TopStageScore<fscore)TopStageScore=fscore;  //每关最高分数
		saveFreshFlag=true;
	}
	public void setTopWeatherScore(int fscore)//历史最高天气分数
	{
		if(TopWeatherScore<fscore)TopWeatherScore=fscore;
		saveFreshFlag=true;
	}
	public void setClearTimes(int inum)//参数是0则全清，否则非全清
	{
		if(inum == 0)
		{
			// An all-clear extends the streak and checks both streak achievements; any leftover
			// breaks the streak.
			AllClearTimes++;
			AllClearCombo++;
			
			AchCmp(4);  //添加成就检测
			AchCmp(13);
		}
		else
		{
			AllClearCombo = 0;
		}
		
		// Adds the leftover count (zero on an all-clear) to the lifetime total that
		// getAverRemainNum averages.
		TotalRemainNum +=inum;
		saveFreshFlag=true;
	}
	
	public void setClearCombo(int itimes,boolean flag)
	{
		// Subtracts a claimed goal from the streak when flag is true, as setAchState needs for
		// type 13.
		if(flag)AllClearCombo -=itimes;
		saveFreshFlag=true;
	}
	public void setHighSecTimes()	//高接龙
	{
		// Thresholds the current SecNum at 20; each qualifying call adds one and checks types 6
		// and 10.
		if(SecNum >=20)
		{
			HighSecTimes += 1;
			AchCmp(6);  //添加成就检测
			AchCmp(10);
		} 
		
		saveFreshFlag=true;
	}
	public void setHighSecTimes(int times){HighSecTimes -=times;saveFreshFlag=true;}
	public int getHighSecTimes(){return HighSecTimes;}
	
	public int getAllClearCombo(){return AllClearCombo;}
	
	/**
	 * Integer average, guarded against zero stages: StageScore 25000 over 3 stages gives 8333. The
	 * average is recomputed even when flag is false.
	 */
	public void setStageClearTimes(boolean flag){if(flag) StageTimes +=1;AverStageScore = StageTimes==0?0:StageScore/StageTimes;saveFreshFlag=true;}

	/**
	 * Success adds to the lifetime task count and to the streak, then checks types 8 and 12;
	 * failure resets only the streak.
	 */
	public void setTaskTimes(boolean flag){ 
	
		if(flag)
		{
			TaskClearTimes += 1;
			TaskCombo += 1;
			AchCmp(8);  //添加成就检测
			AchCmp(12);
		}
		else TaskCombo = 0;
		saveFreshFlag=true;
	}
	public void setTaskTimes(boolean flag, int times)
	{
		if(flag)TaskClearTimes -=times;
		saveFreshFlag=true;
	}
	
	public void setGameTimes(){GameTimes +=1;saveFreshFlag=true;}//游戏次数
	/**
	 * Adds inum to the coin balance, plays the interface sound through GameAssets and saves at
	 * once.
	 */
	public void setCoinNum(int inum)
	{
		CoinNum +=inum;
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		SaveData();
	}//用户金币
	
	//任务标记
	public void setTaskFlag(boolean flag){TaskFlag=flag;saveFreshFlag=true;}
	public void setTaskNum(int inum){TaskNum= inum;saveFreshFlag=true;}
	public void setTaskType(int itype){TaskType= itype;saveFreshFlag=true;}
	
	//游戏关卡信息
	public void setStarData(Array<StarActor> star)//存储星体资料信息
	{
		// star must hold at least 100 actors. A selecting star is stored as normal, and the actor's
		// centre is stored.
		for(int i=0; i<100; i++)
		{
			starIdx[i] = star.get(i).iIdx;
			starSpMode[i] = star.get(i).SpecileMode;
			starType[i] = star.get(i).type;
			starState[i] = star.get(i).state;
			//修复怪异状态
			if(starState[i] == StarActor.STATE_SELECTING) starState[i] = StarActor.STATE_NORMAL;
			starCenterX[i] = star.get(i).getX(Align.center);
			starCenterY[i] = star.get(i).getY(Align.center);
		}
		// Only marks the data dirty; the values reach storage on the next SaveData or
		// SaveDataLoop.
		saveFreshFlag=true;
	}
	public void setSpStarData(SpStarActor sp)
	{
		
		// Copies all ten letter slots by index; like the board, they reach storage only on the
		// next save.
		for(int i=0; i<10; i++)
		{
			spstarIdx[i] = sp.GetLetterIdx(i);;
			spstarMode[i] = sp.GetLetterState(i);;
			spstarType[i] = sp.GetLetterType(i);;
		}
		saveFreshFlag=true;
	}

	/**
	 * Keeps the stage's weather score and updates the best weather score (truncated to int), then
	 * checks the weather achievement. A score of 1000 or more also counts once before type 7 is
	 * checked.
	 */
	public void setWeatherScore(float score)//保存天气分数
	{
		WeatherScore = score;
		setTopWeatherScore( (int)WeatherScore );
		AchCmp(2);//添加天气分成就检测
		
		if(WeatherScore>=1000) 
		{
			HighWeathTimes+=1;
			AchCmp(7);//添加最高天气花销成就检测
		}
		saveFreshFlag=true;
	}
	
	////////////////设立取得函数///////////////////
	public int getTopSecScore(){return TopSecScore;} //最高接龙分数
	public float getTotalScore(){return TotalScore;}
	public int getTotalTopScore(){return TotalTopScore;}
	public int getStageScore(){return StageScore;}
	public int getTopStageScore(){return TopStageScore;}
	public int getTopWeatherScore(){return TopWeatherScore;}
	public int getAllClearTimes(){return AllClearTimes;}
	public int getTotalRemainNum(){return TotalRemainNum;}
	public int getGameTimes(){return GameTimes;}
	public int getAverStageScore(){return AverStageScore;}
	public int getStageTimes(){return StageTimes;}
	public int getTaskClearTimes(){return TaskClearTimes;}
	public int getTaskCombo(){return TaskCombo;}
	public int getCoinNum(){return CoinNum;}
	
	public void setGameStage(int iStage){GameStage=iStage;saveFreshFlag=true;}
	public int getGameStage(){return GameStage;}
	public float getStageScoreGet(){return StageScoreGet;}
	public float getWeatherScore(){return WeatherScore;} //返回天气花销分数
	public boolean getTaskFlag(){return TaskFlag;}
	public int getTaskNum(){return TaskNum;}
	public int getTaskType(){return TaskType;}
	/**
	 * star must hold at least 100 actors, since Array.get rejects an index at or past its size.
	 */
	public void getStarData(Array<StarActor> star)//读取星体资料信息
	{
		for(int i=0; i<100; i++)
		{
			// Loaded selecting and moving stars both become normal.
			star.get(i).iIdx = starIdx[i];
			star.get(i).SpecileMode = starSpMode[i];
			star.get(i).type = starType[i];
			star.get(i).state = starState[i];
			
			//修复怪异状态
			if(star.get(i).state == StarActor.STATE_SELECTING || star.get(i).state == StarActor.STATE_MOVING) star.get(i).state = StarActor.STATE_NORMAL;
			
			// The stored centre goes to setCenterPosVal, while the actor itself is placed 1280
			// units higher: a saved centre of (200, 300) puts it centred at (200, 1580).
			star.get(i).setCenterPosVal(starCenterX[i], starCenterY[i]);
			star.get(i).setPosition(starCenterX[i], starCenterY[i]+1280, Align.center);
		}
		
	}
	/**
	 * Restores the ten letter slots in the same index order that setSpStarData used.
	 */
	public void getSpStarData(SpStarActor sp)
	{
		
		for(int i=0; i<10; i++)
		 {
			 sp.SetLetterIdx(i,spstarIdx[i]);
			 sp.SetLetterState(i,spstarMode[i]);
			 sp.SetLetterType(i,spstarType[i]);
		 }
	}
	
	public boolean getSaveFlag(){return bSaveFlag;} //存档标记
	
	//一些游戏数据
	public float getAllClearRate()
	{
		// Fraction of stages that were all-clears, zero before any stage: 3 of 12 gives 0.25.
		return getStageTimes()==0?0:(float)getAllClearTimes()/(float)getStageTimes();
	}
	public int getAverRemainNum()
	{
		// Integer average of leftover counts per stage, zero before any stage: 7 over 3 gives 2.
		return getStageTimes()==0?0:getTotalRemainNum()/getStageTimes();
	}
	public int getSecNum()
	{
		return SecNum;
	}
	public int getSecScore()
	{
		return SecScore;
	}
	public int getRemainNum()
	{
		return RemainNum;
	}
	public int getRemainScore()
	{
		return RemainScore;
	}
}
