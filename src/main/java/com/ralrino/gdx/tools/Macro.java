/*
 * Integer constants for movement directions, numbered 0 to 3.
 */
package com.ralrino.gdx.tools;

//游戏全局静态常量
public class Macro {

	//移动方向
	public static final int LEFT  = 0; 
	public static final int RIGHT = 1;
	public static final int UP    = 2;
	public static final int DOWN  = 3;
	
}
