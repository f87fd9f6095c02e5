/*
 * Turns an integer of effect flags into sixteen named booleans, one per flag. setMode passes the
 * value to the inherited setVal, and bitValGet then copies the inherited bit0 to bit15 fields into
 * the EFFECT_ fields. The booleans therefore reflect a value only after setMode, not after setVal
 * alone.
 */
package com.ralrino.gdx.effect;

import com.ralrino.gdx.tools.BitGet;

public class EffectModeGet extends BitGet {
	/**
	 * Each constant is 1 shifted left by the index of the bit field read for it. NORMAL 1 pairs
	 * with bit0, BLENDIN 512 = 1 << 9 pairs with bit9, and RANDOM 32768 = 1 << 15 pairs with
	 * bit15.
	 */
	public static final int NORMAL = 1;    //正常状态
	public static final int MOVEINL = 2;  //左进
	public static final int MOVEINR = 4;  //右进
	public static final int MOVEINU = 8;    //上进
	public static final int MOVEIND = 16;   //下进
	public static final int MOVEOUTL = 32;  //左出
	public static final int MOVEOUTR = 64;  //右出
	public static final int MOVEOUTU = 128;    //上出
	public static final int MOVEOUTD = 256;   //下出
	public static final int BLENDIN = 512;   //渐进
	public static final int BLENDOUT = 1024;  //渐出
	public static final int SCALEIN = 2048;    //放大
	public static final int SCALEOUT = 4096;   //缩小
	public static final int ROTATIONIN = 8192;   //旋进
	public static final int ROTATIONOUT = 16384;  //旋出	
	public static final int RANDOM = 32768;  //随机


	public boolean EFFECT_NORMAL;
	public boolean EFFECT_MOVEINL;
	public boolean EFFECT_MOVEINR;
	public boolean EFFECT_MOVEINU;
	public boolean EFFECT_MOVEIND;
	public boolean EFFECT_MOVEOUTL;
	public boolean EFFECT_MOVEOUTR;
	public boolean EFFECT_MOVEOUTU;
	public boolean EFFECT_MOVEOUTD;
	public boolean EFFECT_BLENDIN;
	public boolean EFFECT_BLENDOUT;
	public boolean EFFECT_SCALEIN;
	public boolean EFFECT_SCALEOUT;
	public boolean EFFECT_ROTATIONIN;
	public boolean EFFECT_ROTATIONOUT;
	public boolean EFFECT_RANDOM;


	/**
	 * Fills the booleans from whatever bit fields BitGet holds before any setMode call.
	 */
	public EffectModeGet() {
		bitValGet();		
	}
	
	
	public void setMode (int iVal) {
		setVal(iVal);
		bitValGet();
	}
		
	

	
	public void bitValGet() {

		EFFECT_NORMAL = bit0;
		EFFECT_MOVEINL = bit1;
		EFFECT_MOVEINR = bit2;
		EFFECT_MOVEINU = bit3;
		EFFECT_MOVEIND = bit4;
		EFFECT_MOVEOUTL = bit5;
		EFFECT_MOVEOUTR = bit6;
		EFFECT_MOVEOUTU = bit7;
		EFFECT_MOVEOUTD = bit8;
		EFFECT_BLENDIN = bit9;
		EFFECT_BLENDOUT = bit10;
		EFFECT_SCALEIN = bit11;
		EFFECT_SCALEOUT = bit12;
		EFFECT_ROTATIONIN = bit13;
		EFFECT_ROTATIONOUT = bit14;	
		EFFECT_RANDOM = bit15;
	}
}
