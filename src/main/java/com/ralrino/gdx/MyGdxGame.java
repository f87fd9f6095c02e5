/*
 * Game entry point that keeps the shared state and drives the account flow. create fills the scale
 * fields, registers itself in MyGdxSystem.game, builds DataSave and shows a logo screen. render
 * lets the current screen draw, then adds to runtime. setNet sets up RalriNoNetInstance and logs
 * in by IMEI. Once the cookie is stored, it starts the phone query and the nickname query, both
 * asynchronous, whose callbacks write telNum and userName. Results and errors are reported as
 * event strings through notify. dispose releases shared assets and each screen that was created.
 */
package com.ralrino.gdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.ralrino.gdx.data.DataSave;
import com.ralrino.gdx.screen.CJScreen;
import com.ralrino.gdx.screen.LoadScreen;
import com.ralrino.gdx.screen.LogoScreen;
import com.ralrino.gdx.screen.MainGameScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.netsdk.RalriNoNetInstance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏的核心类
 * 在游戏启动时就会创建的,保存游戏的logo，主菜单，游戏中 画面 
 * */
public  class MyGdxGame extends Game implements IBsuEvent
{

	public boolean isRegiest;
	
	public String imei;
	
	public float score = 0;						//游戏内得分
	public int gameStage = 0;					
	public float TotalScore;					//记录总分
	public DataSave MainData = null;			//数据保存和读取 类
	public CJScreen cjScreen = null;			//称号和成就界面
	public MainGameScreen mainScreen = null;	//游戏主界面
	public LoadScreen loadScreen = null;		//游戏选择画面
	
	public LogoScreen logoScreen=null;			//游戏logo画面
	public float ScreenScaleWidth;				//屏幕宽度缩放比例
	public float ScreenScaleHeight;				//屏幕高度缩放比例
	public float runtime=0;						//游戏运行时间
	public String telNum = "13000000000";		//游戏用户的手机号

	public boolean BGMKey;						//音乐开关
	public boolean PCMKey;						//音效开关
	
	/**	
	 * 用户昵称：
	 * 登录后从服务器获取，起名成功后更新
	 * */
	public String userName;

	@Override
	public void create ()
	{
			
		
		//初始化屏幕尺寸
		ScreenScaleWidth=1;
		ScreenScaleHeight=1;
		// The logo screen's notify forwards through MyGdxSystem.game, so this must point here
		// before any screen is built or shown.
		MyGdxSystem.game = this;
		MainData = new DataSave(); 
 
		 
		
		TotalScore=0;
		
		 // The anonymous logo screen passes only the SYSTEM_EXIT event on to the game's notify;
		 // any other event string stops here.
		 logoScreen= new LogoScreen(){
			@Override
 			public void notify(String e )
			{
				if (e.equals("SYSTEM_EXIT")) 
				{
					MyGdxSystem.game.notify(null , e );
				}
 			} 
		};

		BGMKey = true;
		PCMKey = true;
 		
		
		
 
		setScreen(logoScreen);
		
		
		runtime=0;
 

	}
	
	@Override
	public void render ()
	{
		super.render();
		// Seconds accumulate after the current screen has rendered. At 60 frames per second each
		// frame adds about 0.0167, so runtime reaches 1 after about 60 frames.
		runtime+=Gdx.graphics.getDeltaTime();
	}
	
	
	/**
	 * 音乐音效开关初始化
	 * */
	public void InitPCM(boolean bgm ,boolean pcm ){
		BGMKey = bgm;
		PCMKey = pcm;
		
	}
	
	
	/**
	 * 当点击手机返回物理按键时的操作
	 * */
	public void backCancelNotify()
	{
		Screen cs = MyGdxSystem.game.getScreen();

		// Only RalriNoScreen screens have their interrupt flag cleared; other screens ignore the
		// back key.
		if( cs instanceof RalriNoScreen )
		{
			((RalriNoScreen)cs).setInterrupt(false);
		}
	}
	
	/**
	 * 退出游戏
	 * */
	public void gameExit()
	{
		Gdx.app.exit();
	}
	
	@Override
	public void dispose()
	{
		// Game.dispose hides the current screen first. The shared textures are then released, and
		// each screen is disposed only if its field is not null, since all of them start as null.
		super.dispose();
		//统一在这里释放掉纹理资源
		GameAssets.getInstance().dispose();
		
 
 
		if(cjScreen!=null)
		{
			cjScreen.dispose();

		}
 
		
		if(mainScreen!=null) 
		{
			mainScreen.dispose();

		}


		if(loadScreen!=null) 
		{
			loadScreen.dispose();
		
		} 
	}

	@Override
	public void pause()
	{
		super.pause();
	}

	@Override
	public void resume()
	{
		super.resume();
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
	}

	
	
	
	 
	@Override
	public void setScreen(Screen screen)
	{
		super.setScreen(screen);
	}

	@Override
	public Screen getScreen()
	{
		return super.getScreen();
	}
	
	
	
	/**
	 * Receives the event strings raised by the network callbacks, the logo screen and the property
	 * listener, such as NET_FAILED, REGIST_EXCEPTION, RANK_NAME_REPEAT, NET_INFO or a phone
	 * number. The body here is empty.
	 */
	@Override
	public void notify( Object obj , String act )
	{
	} 
	
	/**
	 * 数据改变监听初始化
	 * **/
	private void ChangeDataInit()
	{
		// Each changed property's name is forwarded to notify as the event string, so data changes
		// travel through the same channel as network events.
		PropertyChangeHelper.PropertyChangeListener pcl = new PropertyChangeHelper.PropertyChangeListener()
		{  
			@Override
			public void changed(String dataname, Object val) 
			{
				MyGdxGame.this.notify(null ,dataname );				
			}
		};
		PropertyChangeHelper.registEventListener(pcl);
	}


	/** 获取通过手机号查询->获取复合条件的用户的电话号码
	 * */
	public  void getTelNum(){
		try {
			// The query runs asynchronously. telNum changes only after the response's cookie is
			// stored and the JSON holds a non-null phone field. A parse error raises
			// REGIST_EXCEPTION, and a request failure raises NET_FAILED.
			RalriNoNetInstance.getInstance().queryGamePhone(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String result = httpResponse.getResultAsString();
					//进行cookie的设置
					try
					{
						if ( !RalriNoNetInstance.getInstance().setCookie(httpResponse))
						{
							System.out.println("获得cookie数据失败");
						}
						else
						{
							try {
								JSONObject jObject = new JSONObject(result);
								if (!jObject.isNull("phone"))
								{
									//手机号返回得到
									MyGdxGame.this.notify(null ,jObject.getString("phone"));
									// notify receives the phone value itself as the event before
									// telNum is overwritten.
									telNum = jObject.getString("phone");
								}

							} catch (JSONException e) { 
								e.printStackTrace();
								MyGdxGame.this.notify(null , "REGIST_EXCEPTION");
							}
						}
					}
					catch (Exception e)
					{
						System.out.println("设置cookie异常" + e);
						MyGdxGame.this.notify(null , "REGIST_EXCEPTION");
					}


				}

				@Override
				public void failed(Throwable t) {
					MyGdxGame.this.notify(null , "NET_FAILED");
					System.out.println("网络连接失败");
				}

				@Override
				public void cancelled() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the raw body of the latest fast-login response and is written from the response
	 * callback.
	 */
	private String strResult = new String();
	/** 快速登录，成功后查询手机号和昵称
	 * 
	 * @param  _imei 手机IMEI值
	 * */
	public void setNet(String _imei){ 
		imei = _imei;
		// 快速注册	
		
		try {
			// Must run before getInstance is used for the login request below. The setting
			// gamecenter.url points it at another server.
			RalriNoNetInstance.initParam(System.getProperty("gamecenter.url", "https://gamecenter.example:8443/GameCenter"), "YOUR_APP_ID");
			// A response leads on only when its cookie is stored. Then a _no of 3001 starts the
			// phone query. Any other _no, or a body that isn't valid JSON, raises REGIST_EXCEPTION
			// instead.
			RalriNoNetInstance.getInstance().fastLoginAutoRegister(imei, new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse)
				{

					strResult = httpResponse.getResultAsString();
					System.out.println("信息：" + strResult);
					
					try
					{
						//进行cookie的设置
						if ( !RalriNoNetInstance.getInstance().setCookie(httpResponse))
						{
							System.out.println("获得cookie数据失败");
						}
						else
						{
							try {
								JSONObject jo = new JSONObject(strResult);
								int _no = jo.getInt("_no");
								if (_no == 3001)
								{
									//查询绑定的手机号
									getTelNum();
									System.out.println("快速登录成功");
								} 
								else
								{
									MyGdxGame.this.notify(null , "REGIST_EXCEPTION");
								}
								
							} catch (JSONException e) { 
								e.printStackTrace();
								MyGdxGame.this.notify(null , "REGIST_EXCEPTION");
							}
							System.out.println("设置cookie数据成功");
							// This runs whenever the cookie was stored, even when _no was not 3001
							// or parsing failed, so the nickname query can overlap the phone query
							// started by getTelNum.
							initUserName();
						}
					}
					catch (Exception e)
					{
						System.out.println("设置cookie异常" + e);
						MyGdxGame.this.notify(null , "REGIST_EXCEPTION");
					}
				}
				@Override
				public void failed(Throwable t) {
					MyGdxGame.this.notify(null , "NET_FAILED");
					System.out.println("网络连接失败");
				}

				@Override
				public void cancelled() {

				} 
			});
		} 
		catch (Exception e) 
		{
			// Only exceptions thrown while setting up or sending the request land here; errors in
			// the callback are handled inside it.
			System.out.println("快速注册异常" + e);
			System.out.println("显示异常界面");
			notify(null , "REGIST_EXCEPTION");
		}	

	}

	/**
	 * 获取用户信息
	 **/
	private void initUserName(){

		try {
			// A missing or null nickname field leaves userName unchanged. A failed request raises
			// NET_FAILED, while an exception thrown while sending it raises NET_INFO.
			RalriNoNetInstance.getInstance().queryNickName(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String strNet = httpResponse.getResultAsString();
					System.out.println("获取nickname" + strNet);
					try {
						JSONObject joName = new JSONObject(strNet);
						if (!joName.isNull("nickname"))
						{
							userName = joName.getString("nickname");
							System.out.println("昵称：" + userName);
						}
						else
						{
							System.out.println("unnamed");
						}
 
					} catch (JSONException e) {
						System.out.println("初始化joNet异常" + e);
					}
				}

				@Override
				public void failed(Throwable t) {
					MyGdxGame.this.notify(null , "NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {

				}
			});
		} catch (Exception e) {
			System.out.println("异常：获取昵称" + e);
			System.out.println("显示异常界面");
			notify(null , "NET_INFO");
		}
	}
	/**
	 * 设置用户信息
	 * @param _userName 目标用户名
	 **/
	public void setUserName(final String _userName)
	{
		try {
			// _userName is final because the callback captures it. userName changes only when the
			// response has a non-null _msg and a _no of 3007. Any other _no raises
			// RANK_NAME_REPEAT, and a null or missing _msg changes nothing.
			RalriNoNetInstance.getInstance().modifyNickName(_userName, new Net.HttpResponseListener(){
 
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse)
				{
					String str= httpResponse.getResultAsString();

					System.out.println("设置用户名" + str);
					try {
						JSONObject jo = new JSONObject(str);
						if (!jo.isNull("_msg"))
						{
							if (jo.getInt("_no")==3007)
							//设置用户名成功
							{
								userName = _userName;
							}
							else
							{
								MyGdxGame.this.notify(null , "RANK_NAME_REPEAT");
							}
							
						}
						else
						{
							System.out.println("命名判定未获取到数据");
						}

						
					} catch (JSONException e) { 
						// A missing or non-integer _no also ends up here and leaves userName
						// unchanged.
						e.printStackTrace();
					}
	
				}
				@Override
				public void failed(Throwable t) {
					MyGdxGame.this.notify(null , "NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {

				}
			});
		} catch (Exception e) {
			System.out.println("显示异常界面");
			notify(null , "NET_INFO");
		}
	}
}
