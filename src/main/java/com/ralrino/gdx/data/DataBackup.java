/*
 * Keeps snapshots of a 100-star board and ten letter slots of an SpStarActor so that a board state
 * can be put back later. The constructor fills four parallel star snapshots (main, middle,
 * horizontal move and vertical move) and the letter-slot array from the live actors. Each set
 * method then overwrites one snapshot in place, and the matching get method writes it back to the
 * stars. Every star snapshot marks selecting stars through the shared spdata array. The score and
 * task flag are kept apart from the board.
 */
package com.ralrino.gdx.data;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.actor.SpStarActor;
import com.ralrino.gdx.actor.StarActor;

public class DataBackup {

	/**
	 * Main snapshot restored by getOldData; entry i always holds star i.
	 */
	public Array<dataSetup> data = new Array<dataSetup>();          //游戏数据备份

	/**
	 * Read back one axis at a time: movedataH supplies only the X target and movedataV only the Y
	 * target.
	 */
	public Array<dataSetup> movedataH = new Array<dataSetup>();     //移动数据备份
	public Array<dataSetup> movedataV = new Array<dataSetup>();

	public Array<dataSetup> middata = new Array<dataSetup>();       //中间备份

	/**
	 * Ten letter slots, shared by every dataSetup.dataSet call, which may set a slot's iMode to
	 * 255.
	 */
	public Array<dataSpStar> spdata = new Array<dataSpStar>();

	private float mainScore;
	private boolean bTaskFlag;
	private int spStarNum;	

	/**
	 * Requires at least 100 stars, because index i is read up to 99 and Array.get throws past its
	 * size. Each snapshot's state stays 0 until a set method runs, since the dataSetup constructor
	 * leaves it unset.
	 */
	public DataBackup(Array<StarActor> star , SpStarActor sp) {

		int i;
		for (i=0; i<100; i++) {
			data.add(new dataSetup(star.get(i).getX(Align.center),
					               star.get(i).getY(Align.center),
					                                    i ,
					                           star.get(i).type,
					                           star.get(i).SpecileMode));
			
			middata.add(new dataSetup(star.get(i).getX(Align.center),
		                              star.get(i).getY(Align.center),
		                                           i ,
		                                  star.get(i).type,
		                                  star.get(i).SpecileMode));

			movedataH.add(new dataSetup(star.get(i).getX(Align.center),
                                        star.get(i).getY(Align.center),
                                                     i ,
                                            star.get(i).type,
                                            star.get(i).SpecileMode));

			movedataV.add(new dataSetup(star.get(i).getX(Align.center),
                                        star.get(i).getY(Align.center),
                                                     i ,
                                            star.get(i).type,
                                            star.get(i).SpecileMode));
		}

		for (i = 0 ;i < 10;i++)
		{
			spdata.add(new dataSpStar());
			spdata.get(i).setData(sp, i);	
		}
	}	

	/**
	 * Score and task flag are saved apart from the board, so restoring stars leaves them unchanged
	 * until getOldScore and getOldTask are read.
	 */
	public void saveOldScoreData(float MainScore , boolean TaskFlag) {
		this.mainScore = MainScore;
		this.bTaskFlag = TaskFlag;
	}

	public float getOldScore() {
		return mainScore;
	}

	public boolean getOldTask() {
		return bTaskFlag;
	}

	/**
	 * Letter slots are refreshed before the stars, because a selecting star writes mode 255 into
	 * the matching slot; the other order would overwrite that mark.
	 */
	public void setOldData (Array<StarActor> star , SpStarActor sp) {	

		for (int i = 0 ;i < 10;i++)
		{	
			spdata.get(i).setData(sp, i);
		}

		for (int i=0; i<100; i++) {
			data.get(i).dataSet(star.get(i) , spdata);			
		}
	}

	/**
	 * Unlike setOldData, spdata is not refreshed first. A selecting star here still writes 255
	 * into the current spdata slots, the same ones getOldData restores from.
	 */
	public void setOldMidData (Array<StarActor> star) {

		for (int i=0; i<100; i++) {
			middata.get(i).dataSet(star.get(i) , spdata);			
		}
		System.out.println("--------");
	}

	public void setHOldMoveData (Array<StarActor> star) {

		for (int i=0; i<100; i++) {
			movedataH.get(i).dataSet(star.get(i) , spdata);			
		}
	}

	public void setVOldMoveData (Array<StarActor> star) {

		for (int i=0; i<100; i++) {
			movedataV.get(i).dataSet(star.get(i) , spdata);			
		}		
	}

	/**
	 * Restores the main snapshot by setting both the stored center (setCenterPosVal) and the drawn
	 * position from it, and clears the effect and touch flags. With a null sp, only the stars are
	 * restored.
	 */
	public void getOldData (Array<StarActor> star , SpStarActor sp) {

		for (int i=0; i<100; i++) {		
			star.get(i).setCenterPosVal(data.get(i).centerX, data.get(i).centerY);
			star.get(i).type = data.get(i).type;
			star.get(i).SpecileMode = data.get(i).spMode;
			star.get(i).bEffectFlag = false;
			star.get(i).bTouchFlag = false;
			star.get(i).iIdx = data.get(i).iIdx;
			star.get(i).state = data.get(i).state ;
			star.get(i).setPosition(data.get(i).centerX, data.get(i).centerY,Align.center);

		}

		// Slots are written back one by one, and Start is called after each slot.
		if (sp != null) {
			for (int i = 0 ;i < 10;i++)
			{
				spdata.get(i).getData(sp, i);
				sp.Start();
			}
		}
	}

	/**
	 * Same star restore as getOldData, taken from middata; letter slots are left as they are.
	 */
	public void getOldMidData (Array<StarActor> star) {

		for (int i=0; i<100; i++) {		

			star.get(i).setCenterPosVal(middata.get(i).centerX, middata.get(i).centerY);
			star.get(i).type = middata.get(i).type;
			star.get(i).SpecileMode = middata.get(i).spMode;
			star.get(i).bEffectFlag = false;
			star.get(i).bTouchFlag = false;
			star.get(i).iIdx = middata.get(i).iIdx;
			star.get(i).state = middata.get(i).state ;
			star.get(i).setPosition(middata.get(i).centerX, middata.get(i).centerY,Align.center);
		}
		System.out.println("----");
	}

	/**
	 * Restores only the horizontal target: fCenterX comes from the snapshot while fCenterY keeps
	 * the star's current Y. setPosition is not called, so the star does not move here, and
	 * SpecileMode is not restored. For a star centered at (100, 240) with a stored centerX of 60,
	 * fCenterX becomes 60 and fCenterY stays 240.
	 */
	public void getHOldMoveData (Array<StarActor> star) {	

		for (int i=0; i<100; i++) {		
			star.get(i).fCenterX = movedataH.get(i).centerX;
			star.get(i).fCenterY = (star.get(i).getY(Align.center));
			star.get(i).type = movedataH.get(i).type;

			star.get(i).bEffectFlag = false;
			star.get(i).bTouchFlag = false;

			star.get(i).iIdx = movedataH.get(i).iIdx;
			star.get(i).state = movedataH.get(i).state ;
		}
	}

	/**
	 * Mirror of getHOldMoveData, using the stored Y and the current X. A current center of (100,
	 * 240) with a stored centerY of 300 gives a target of (100, 300).
	 */
	public void getVOldMoveData (Array<StarActor> star) {	

		for (int i=0; i<100; i++) {		
			star.get(i).fCenterY = (movedataV.get(i).centerY);
			star.get(i).fCenterX = (star.get(i).getX(Align.center));
			star.get(i).type = movedataV.get(i).type;

			star.get(i).bEffectFlag = false;
			star.get(i).bTouchFlag = false;

			star.get(i).iIdx = movedataV.get(i).iIdx;
			star.get(i).state = movedataV.get(i).state ;
		}
		System.out.println(star.get(0).type);
	}

	/**
	 * One star's saved values; state is filled only by dataSet.
	 */
	class dataSetup {
		public float centerX;
		public float centerY;
		public int iIdx;
		public int type;
		public int spMode;

		public int state;

		dataSetup(float x, float y, int idx, int itype, int Mode) {
			centerX = x;
			centerY = y;
			iIdx = idx;
			type = itype;
			spMode = Mode;
		}

		/**
		 * A selecting star is stored as normal, and every letter slot with the same iIdx gets mode 255.
		 * Position, index and type are copied in every state.
		 */
		public void dataSet(StarActor star , Array<dataSpStar> sp) {			

			if (star.state == StarActor.STATE_SELECTING) {
				//状态7：去掉特殊模式，保存为状态6，并将对应的特殊精灵模式置为255
				spMode = 0;          

				state = StarActor.STATE_NORMAL;

				for (int i = 0 ; i < 10 ;i++)
				{
					if(sp.get(i).iIdx == star.iIdx) {
						sp.get(i).iMode = 255;
					}
				}
			}
			else 
			{   
				//其他状态，都设置为正常拷贝
				state = star.state;
				spMode = star.SpecileMode;			
			}			

			centerX = (star.getX(Align.center));
			centerY = (star.getY(Align.center));	
			iIdx = star.iIdx;
			type = star.type;

		}
	}

	/**
	 * One letter slot's saved mode, type and index, read from and written back to SpStarActor at
	 * the same slot number.
	 */
	class dataSpStar {
		public int iMode;
		public int iType;
		public int iIdx;

		public void setData(SpStarActor sp , int idx) {					

				iMode = sp.GetLetterState(idx);     //得到精灵一些参数
				iType = sp.GetLetterType(idx);
				iIdx = sp.GetLetterIdx(idx);							
		}

		/**
		 * Restores the slot's index first, then its state, then its type.
		 */
		public void getData(SpStarActor sp , int idx) {
			sp.SetLetterIdx(idx, iIdx);
			sp.SetLetterState(idx, iMode);     //设置精灵一些参数
			sp.SetLetterType(idx, iType);
		}

	}
}
