/*
 * Static globals shared across the game: the running MyGdxGame, the default screen size, and
 * flags.
 */
package com.ralrino.gdx;

/**
 * 系统的变量和API,供用户随意调用
 * */
public class MyGdxSystem
{ 
	public static MyGdxGame game = null;
	
	
	//实际屏幕宽高
	public static int screenWidth = 480;
	public static int screenHeight = 800;
 
	//是否展示更多游戏
	public static boolean bMoreGame = false;
	
	//运营商类型
	public static int coType = 1;
	
}
