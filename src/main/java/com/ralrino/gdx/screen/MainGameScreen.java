/*
 * Runs the in-game screen: a background image, particle effects, the StarCtrl play area and a set
 * of popup windows whose notify overrides route events between them. StarCtrl raises string events
 * ("show", "end", "pause", item requests, "setrank"), and the handlers open the matching window.
 * Confirm events from those windows either spend coins or item stock through
 * MyGdxSystem.game.MainData and call back into starCtrl, or restart or advance the stage through
 * Initialize and a TransitionScreenFade. render drives the tween manager, timed particle bursts,
 * the save loop and the score display. The end, pause, rank and shop windows are built on first
 * use and then reused; setRankUp and setRank fill the ranking windows from network replies.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.gdx.CameraAccessor;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.actor.MessageActor;
import com.ralrino.gdx.actor.StarCtrl;
import com.ralrino.gdx.group.StageResultGroup;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.ParticlePoolHelper;
import com.ralrino.gdx.tools.TransitionScreenFade;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.netsdk.RankWindow;
import com.ralrino.netsdk.RalriNoNetInstance;
import com.ralrino.window.ConfirmDialogWindow;
import com.ralrino.window.EndWindow;
import com.ralrino.window.ItemConfirmWindow;
import com.ralrino.window.PauseWindow;
import com.ralrino.window.Present;
import com.ralrino.window.RankUpWindow;
import com.ralrino.window.RetryWindow;
import com.ralrino.window.ScoreWindow;
import com.ralrino.window.ShopWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the stage field inherited from RalriNoScreen. Actors are added to it in draw order: later
 * additions are painted over earlier ones.
 */
public class MainGameScreen extends RalriNoScreen{

	// 背景画像
	private Image image = null;
	
	// ゲームコントロール
	/*
	 * 
	 * 
	 * 星コントロール-controlScreen
	 * 
	 * 
	 * */
	public StarCtrl starCtrl = null;
	// 全体スコア
	private ScoreWindow scorewindow = null;
	// ゲーム結果スコア
	private ScoreWindow lsscorewindow = null;
	// ゲーム終了ウィンドウ
	private EndWindow endwindow = null;
	// ステージ終了！
	private StageResultGroup stageresultwindow = null;
	// PAUSEウィンドウ
	private PauseWindow pausewindow = null;
	// 戻る　アイテム
	private ItemConfirmWindow backitemwindow = null;
	// リソート アイテム
	private ItemConfirmWindow resortitemwindow = null;
	// 爆弾 アイテム
	private ItemConfirmWindow bombitemwindow = null;
	// 爆弾 アイテム(EX)
	private ItemConfirmWindow bombitemwindowex = null;
	// ブラシ アイテム
	private ItemConfirmWindow brushitemwindow = null;
    // ダイアログ
	private ConfirmDialogWindow dialogwindow = null;
	// ランキング上昇
	private RankUpWindow rankupwindow = null;
	// ランキング
	private RankWindow rankwindow = null;
	// ウィンドウStyle
	private Window.WindowStyle ws = null;
	// あげるウィンドウ
	public Present presentwindow = null;
	// Continue
	private RetryWindow retrywindow = null;

	// ショップウィンドウ
	private ShopWindow shopwindow;
	// ステージ番号
	public 	int 	TotalStage; 	
	// ゲームクリアまでのスコア
	public int [] GoalScore = new int[]{
			1000, 3000, 6000, 8000,   // 1 - 4
			10000, 14000, 18000, 23000,  //  5- 8
			25000, 28000, 31000, 34000, //  9-12
			38000, 42000, 46000, 50000, //  13-16
			54000, 58000, 62000, 68000,  // 17-20
	};
	
	/**
	 * Looping background particle. Effects 2 and 3 start once in the constructor; effects 0 and 1
	 * are replayed from render.
	 */
	private MyParticle backStar = null;
	/**
	 * Seconds left until the next meteor. Zero means "fire on this frame", so the first render
	 * frame launches one at once.
	 */
	private float cdTime1 = 0f; 
	/**
	 * Seconds left until effects 0 and 1 of backStar replay. Zero also means "fire now".
	 */
	private float cdTime = 0f;
	/**
	 * Seconds the current meteor has left to run before render calls stopEffect on it.
	 */
	private float cxtime = 0f;
	/*
	 * 
	 * 
	 * 現在の全得分
	 * 
	 * 
	 * */
	public int TotalScore;
	public int LastScore;
	/**
	 * Runs the camera shake timelines; it only advances when render calls update on it.
	 */
	private TweenManager manager = new TweenManager(); 
	/**
	 * Holds a MyParticle, so MyParticle is a ParticlePoolHelper; it is also added to the stage as
	 * an actor.
	 */
	private ParticlePoolHelper meteor;
	public int stageHardRank;
	
	
	/**
	 * Builds every window that must exist from the start, wires its notify handler, then adds the
	 * actors to the stage. The background goes first and the popups last, so the popups draw over
	 * the play area.
	 */
	public MainGameScreen()
	{
		// Registers the camera accessor so that the Tween.to calls on the stage camera in
		// ScreenShake can set its position.
		Tween.registerAccessor(Camera.class, new CameraAccessor());
		
		backStar = new MyParticle("particle/greenStar", "particle");
		meteor = new MyParticle("particle/p_meteor","particle");
		// Init
		ws = new Window.WindowStyle();
		// One style with a default BitmapFont title font, shared by every window created on this
		// screen.
		ws.titleFont = new BitmapFont();
		
		// スコアウィンドウ
		scorewindow = new ScoreWindow("", ws);
		// This window shows the game-wide TotalScore and is refreshed every frame in render.
		scorewindow.setMode(0);
		// ラストスコアウィンドウ
		lsscorewindow = new ScoreWindow("", ws);
		// This window shows the last score that StarCtrl reports with a "showscore" event.
		lsscorewindow.setMode(1);
		// ランキング上昇
		rankupwindow= new RankUpWindow("", ws);
		// あげる
		presentwindow = new Present("", ws);
		// 現在ステージ難易度
		stageHardRank=0;
		
		// Starts the two one-off effect slots at fixed positions; render keeps slots 0 and 1
		// cycling.
		backStar.playEffect(240, 400, 2);
		backStar.playEffect(240, 640, 3);

		// REtryウィンドウ	
	    retrywindow = new RetryWindow("", ws){
	     public void notify(Object sender, String type)
		 {
			 // A continue costs 5 coins. With 4 coins, for example, only the shop opens and the
			 // game state is left as it was.
			 if(type.equals("r_continue")){
				 if (MyGdxSystem.game.MainData.getCoinNum()<5) {
						setShopWindow();
						shopwindow.Show();
				}else {
					 
					 MyGdxSystem.game.notify(null, type);
					 
					 retrywindow.Hide();
					 
					 // setCoinNum takes the change as a signed amount, as the existing "コイン-3"
					 // comments show, so -5 removes five coins.
					 MyGdxSystem.game.MainData.setCoinNum(-5);
					 
				     lsscorewindow.setVisible(false);
					 
					 TransitionScreenFade trsScr = new TransitionScreenFade();
					 
					// Resets the same stage before the fade starts, so the screen faded in is
					// already fresh. The game total then goes back to the snapshot that
					// setLastTotalScore took when the stage was entered.
					MyGdxSystem.game.mainScreen.Initialize(TotalStage, false,false);

					MyGdxSystem.game.TotalScore = MyGdxSystem.game.MainData.getLastTotalScore();


					// Zeroes the screen's own total after the game total has been restored from
					// the snapshot.
					MyGdxSystem.game.mainScreen.TotalScore =0;
					 trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.mainScreen);
				}
				 
				 
			 } else if(type.equals("close")){
				 
				 // The end window is built the first time either this "close" path or the dialog's
				 // give-up path needs it. Whichever runs second reuses that instance.
				 if(endwindow==null) {
						endwindow = new EndWindow("", ws) {
							 public void notify(Object sender, String type){
								 
								 // "return" leaves for cjScreen. When the fade reports "finish"
								 // and game.runtime is over 60, runtime resets to 0 and an ad
								 // display is requested.
								 if(type.equals("return")){

									    lsscorewindow.setVisible(false);
									    
										MyGdxSystem.game.cjScreen.Update();
										
										TransitionScreenFade trsScr = new TransitionScreenFade()
										{
											public void notify(Object sender, String type)
									 		{
									 			super.notify(sender,type);
									 			// super.notify runs first, so the fade's own finish
									 			// handling happens before the ad check.
									 			if (type.equals("finish") && MyGdxSystem.game.runtime>60.0f ) {
									 				MyGdxSystem.game.runtime = 0.0f;
									 				MyGdxSystem.game.notify(null, "DisplayADView");
									 			}
									 		}
										};
										trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.cjScreen);
								 }
								 else if(type.equals("rankcheck")){
									 starCtrl.rankbutton.setVisible(true);
									 setRankUp();
								 }
										

								 // The base handler runs for every event type, including the ones
								 // handled above.
								 super.notify(sender,type);
							 }
							 };
							 MainGameScreen.this.stage.addActor(endwindow);
					}
					// Clears the save flag. The pause window's "return" sets it to true instead.
					MyGdxSystem.game.MainData.setSaveFlag(false);
						
					MyGdxSystem.game.notify(null, type);
					lsscorewindow.setVisible(false);
					 
					// Fills the end window with this stage's goal score, the saved total and the
					// saved top score.
					endwindow.Update((int)MyGdxSystem.game.MainData.getGoalScoreData(TotalStage), (int)MyGdxSystem.game.MainData.getTotalScore(), MyGdxSystem.game.MainData.getTotalTopScore());
				 
			 }
			 
			 
	     // Base handling runs after the custom branches for every event type.
	     super.notify(sender, type);
		 }
		};

		// Shared confirm dialog. Callers pick its mode before it opens: 0 from "save", 2 from the
		// pause window's give-up, 4 from "retry" and 5 after the final stage.
		dialogwindow = new ConfirmDialogWindow("", ws){
			public void notify(Object sender, String type){
				
				// Saving costs 3 coins. Whether the player can pay or not, the dialog hides
				// afterwards and the shop opens on top when coins are short.
				if(type.equals("save_confirm")){
					//コインは3個以上ですか？
					if (MyGdxSystem.game.MainData.getCoinNum()<3) {
						setShopWindow();
						shopwindow.Show();
					}else {
						//コイン-3
						MyGdxSystem.game.MainData.setCoinNum(-3);
						MyGdxSystem.game.notify(null, type);
					
						// The total and top score both come from the game-wide total before the
						// coin save is written.
						MyGdxSystem.game.MainData.setTotalScore((int) MyGdxSystem.game.TotalScore);
						MyGdxSystem.game.MainData.setTotalTopScore((int) MyGdxSystem.game.TotalScore);
						//次のステージ番号で保存
					    MyGdxSystem.game.MainData.setCoinSaveData((int)MyGdxSystem.game.MainData.getTotalScore(),TotalStage +1);
					}
				    this.Hide();
				}
				else if(type.equals("giveup_confirm")){

				    // Gives up the run: notifies the game, keeps the current total as total and
				    // top score, then shows the end window in place of the pause window.
				    MyGdxSystem.game.notify(null, "giveup");
					MyGdxSystem.game.MainData.setTotalScore((int) MyGdxSystem.game.TotalScore);
					MyGdxSystem.game.MainData.setTotalTopScore((int) MyGdxSystem.game.TotalScore);
				    pausewindow.Hide();
					
					// The same lazy construction as in the retry window's "close" path, so the two
					// paths share one end window.
					if(endwindow==null) {
						endwindow = new EndWindow("", ws) {
							 public void notify(Object sender, String type){
								 
								 if(type.equals("return")){

									    lsscorewindow.setVisible(false);
									    
										MyGdxSystem.game.cjScreen.Update();
										
										TransitionScreenFade trsScr = new TransitionScreenFade()
										{
											public void notify(Object sender, String type)
									 		{
									 			super.notify(sender,type);
									 			if (type.equals("finish") && MyGdxSystem.game.runtime>60.0f ) {
									 				MyGdxSystem.game.runtime = 0.0f;
									 				MyGdxSystem.game.notify(null, "DisplayADView");
									 			}
									 		}
										};
										trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.cjScreen);
								 }
								 else if(type.equals("rankcheck")){
									 starCtrl.rankbutton.setVisible(true);
									 setRankUp();
								 }
										

								 super.notify(sender,type);
							 }
							 };
							 MainGameScreen.this.stage.addActor(endwindow);
						
					}
					
					// Same end-window fill as the retry "close" path, using the scores that were
					// just stored.
					endwindow.Update((int)MyGdxSystem.game.MainData.getGoalScoreData(TotalStage), (int)MyGdxSystem.game.MainData.getTotalScore(), MyGdxSystem.game.MainData.getTotalTopScore());
				}
				else if(type.equals("retry_confirm"))
				{
					// Refresh でリトライします。
					if (MyGdxSystem.game.MainData.getCoinNum()<4) {
						setShopWindow();
						shopwindow.Show();
					}else {
					   MyGdxSystem.game.notify(null, type);
					   stageresultwindow.HideFresh();
					   MyGdxSystem.game.MainData.setCoinNum(-4);
					    lsscorewindow.setVisible(false);

						 
						 TransitionScreenFade trsScr = new TransitionScreenFade();
						 MyGdxSystem.game.mainScreen.Initialize(TotalStage, false,false);
						 
						 MyGdxSystem.game.TotalScore = MyGdxSystem.game.MainData.getLastTotalScore();
						 
						 MyGdxSystem.game.mainScreen.TotalScore =0;
						 trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.mainScreen);
					}
				    // The dialog hides on both branches. When coins are short, only the shop stays
				    // open.
				    this.setVisible(false);
				}
				else if(type.equals("cancel"))
				{
					// 何もしない
				}
				
			// Base handling runs for every event, including "cancel", which has no branch of its
			// own here.
			super.notify(sender, type);
			}
	};
		
		// Registers the accessor that tweens MessageActor instances elsewhere in the program.
		Tween.registerAccessor(MessageActor.class, new StarAccessor());
		// This texture is created here and released by hand in dispose, through the image's
		// drawable.
		image = new Image(new Texture(Gdx.files.internal("BG/starBg.png")));

		image.setPosition(0,0);
		// Stretched to the full stage size and added first, so it is painted behind everything
		// else.
		image.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(image);
	    
		/*
		 * 
		 * 
		 * Stageリザルト
		 * 
		 * 
		 * */
		
		// ステージ結果
		stageresultwindow = new StageResultGroup("", ws){
			public void notify(Object sender, String type){
				
				// Stage numbers below 999 advance in place. A snapshot of the total is taken first
				// so that a later retry or continue can restore it. At 999 or above the game
				// returns to cjScreen.
				if(type.equals("next")){
				    lsscorewindow.setVisible(false);
				    
					if (TotalStage<999) {
						MyGdxSystem.game.MainData.setLastTotalScore();
						MyGdxSystem.game.mainScreen.Initialize(TotalStage + 1, false,false);
						// Carries this screen's running total into the next stage.
						MyGdxSystem.game.mainScreen.TotalScore = TotalScore;

						setVisible(false);
					}else {
						
						MyGdxSystem.game.cjScreen.Update();
						
						TransitionScreenFade trsScr = new TransitionScreenFade()
						{
							public void notify(Object sender, String type)
					 		{
						 		super.notify(sender,type);
					 			if (type.equals("finish") && MyGdxSystem.game.runtime>60.0f ) {
					 				MyGdxSystem.game.runtime = 0.0f;
					 				MyGdxSystem.game.notify(null, "DisplayADView");
					 			}
					 		}
						};
						trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.cjScreen);
						setVisible(false);
					}

					
					} else if(type.equals("retry")){
						// toFront puts the dialog above the result group, which was added to the
						// stage earlier.
						dialogwindow.Update(4);
						dialogwindow.toFront();
					} else if(type.equals("save")){
						dialogwindow.Update(0);
						dialogwindow.toFront();
					} else if(type.equals("rankcheck")){
						 starCtrl.rankbutton.setVisible(true);
						 setRankUp();
						}
					
										
			// Base handling runs after the custom branches for every event type.
			super.notify(sender,type);
			}
	    };
	    
		stage.addActor(stageresultwindow);
/*
 * 
 * 
 * ControlScreen
 * 
 * 
 * */
		// スターControlスクリーン
		starCtrl = new StarCtrl(){
			
			public void notify(Object sender, String type)
	 		{
				
				// A "lastscore" event skips every branch below but still reaches super.notify.
				if(!type.equals("lastscore")){

				    
				    // Stage cleared. For stages below 999, the result group is filled from
				    // MainData and the stage score is recorded. At 999 or above, dialog mode 5 is
				    // set up instead.
				    if(type.equals("show")){
				    	lsscorewindow.setVisible(false);
				    	 MyGdxSystem.game.notify(null, type);
				    	//StageClear中
				    	 if(TotalStage<999) {
				    	 
				    	// ステージ結果ウィンドウ更新
				    	 stageresultwindow.Update(MyGdxSystem.game.MainData.getSecScore(),
										MyGdxSystem.game.MainData.getSecNum(),
										MyGdxSystem.game.MainData.getSecType(),
										MyGdxSystem.game.MainData.getRemainScore(),
										MyGdxSystem.game.MainData.getRemainNum(),
										(int)MyGdxSystem.game.MainData.getWeatherScore(),
										MyGdxSystem.game.MainData.getWeatherNum(),
										MyGdxSystem.game.MainData.getWeatherType(),
										MyGdxSystem.game.MainData.getTaskNum()*100,
										MyGdxSystem.game.MainData.getTaskNum(),
										MyGdxSystem.game.MainData.getTaskType(),
										(int)MyGdxSystem.game.MainData.getLastStageScore(),							 
										MyGdxSystem.game.MainData.getTaskFlag(),
										MyGdxSystem.game.MainData.getRank());
				    	 
				    	 System.out.println("stage clear===================");
						
						MyGdxSystem.game.MainData.setHighscoreTimes((int)MyGdxSystem.game.MainData.getLastStageScore());
						
						MyGdxSystem.game.MainData.setStageScore((int)MyGdxSystem.game.MainData.getLastStageScore());
						
					 	// The cast binds first, then integer division truncates to thousands
					 	// before the string concatenation. For example, 2750 sends
					 	// "stageScore2000".
					 	MyGdxSystem.game.notify(null, "stageScore" + (int)MyGdxSystem.game.MainData.getLastStageScore()/1000*1000);

					 	// Buckets are inclusive at their upper end: exactly 1000 sends "0-1000",
					 	// 2750 sends "2001-3000", and anything above 8000 sends "8000+".
					 	if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 1000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep0-1000");// 1000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 2000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep1001-2000");// 2000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 3000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep2001-3000");//3000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 4000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep3001-4000");//4000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 5000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep4001-5000");//5000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 6000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep5001-6000");//6000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 7000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep6001-7000");//7000点以内
						}
					 	else if ((int)MyGdxSystem.game.MainData.getLastStageScore() <= 8000) 
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep7001-8000");//8000点以内
						}
					 	else
					 	{
							MyGdxSystem.game.notify(null, "stageScoreStep8000+");//8000点以上
						}

					 	// Sent only when MainData flags the stage task as done.
					 	if(MyGdxSystem.game.MainData.getTaskFlag())
					 	{
							MyGdxSystem.game.notify(null, "taskClear");
						}
						
				    	 }else  {

				    		 dialogwindow.Update(5);

				    	 }
				    	 
				    	 
				     }
				     else if(type.equals("end")){

					     // Out of moves or time: the retry window opens with the paid continue.
					     retrywindow.Show();

				      } 
				      else if(type.equals("pause")) {
				    	 // Built on the first pause and reused after that. "close" resumes,
				    	 // "giveup" opens dialog mode 2, and "return" sets the save flag and
				    	 // leaves for cjScreen.
				    	 if(pausewindow==null) {
				    	 pausewindow = new PauseWindow("", ws){
							 public void notify(Object sender, String type){
								 
								 if(type.equals("close")){
							
									 
								 this.Hide();
								 MyGdxSystem.game.MainData.setSaveFlag(false);

								 }
								 else if(type.equals("giveup")){
									 
								     dialogwindow.Update(2);
								     MyGdxSystem.game.MainData.setSaveFlag(false);
								 }

								 else if(type.equals("return")){

										
									 // Sets the save flag to true before leaving. The close and
									 // give-up paths clear it.
									 MyGdxSystem.game.MainData.setSaveFlag(true);	
									 MyGdxSystem.game.cjScreen.Update();
									 
									 TransitionScreenFade trsScr = new TransitionScreenFade()
									 {
										public void notify(Object sender, String type)
								 		{
								 			super.notify(sender,type);
								 			
								 			// The same ad check after the fade as in the other
								 			// exits to cjScreen.
								 			if (type.equals("finish") && MyGdxSystem.game.runtime>60.0f ) {
								 				MyGdxSystem.game.runtime = 0.0f;
								 				MyGdxSystem.game.notify(null, "DisplayADView");
								 			}
								 			
								 		}
									};
									 
									 trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.cjScreen);
									 
								 }


								 super.notify(sender,type);
							 }
				    	 };

				    	 MainGameScreen.this.stage.addActor(pausewindow);
				    	 }
						 
						 // Runs on every pause, not only when the window is first built.
						 pausewindow.Update();

				     }
				     else if(type.equals("showscore")) {
				    	 
				    	 // Casts the sender, so "showscore" must come from a StarCtrl. The float
				    	 // score is truncated to int.
				    	 lsscorewindow.Update((int)((StarCtrl)sender).fLastScore);
				    	 
				    	 }
				     else if(type.equals("screenshake")) {

				    	 ScreenShake();
				    	 
				    	 }
				     else if(type.equals("itemback")) {
				    	 	backitemwindow.Show();
				     		}
				     else if(type.equals("itemresort")) {
				    	 	resortitemwindow.Show();
					 		}
				     else if(type.equals("itembomb")) {
				    	 	bombitemwindow.Show();
					 		}
				     else if(type.equals("itembombex")) {
				    	 	bombitemwindowex.Show();
					 		}
				     else if(type.equals("itembrush")) {
				    	 	// The price is read from MainData each time the window opens, not
				    	 	// fixed when the window was built.
				    	 	brushitemwindow.setPrice(MyGdxSystem.game.MainData.getbrushprice());
				    	 	brushitemwindow.Show();
					 		}
				     else if(type.equals("brushupdate")) {
				    	    // Keeps the brush window above actors that were added later.
				    	    brushitemwindow.toFront(); 
				     		
					 }
				     else if(type.equals("buy")) {
				    	 
						setShopWindow();
						shopwindow.Show();
		
				     		}
				     else if (type.equals("setrank")) 
					{
							// Built and styled once, then kept hidden until setRank's reply
							// arrives. Centred: on a 480-wide screen, x = 240 - 199 = 41.
							if(rankwindow==null) {
								rankwindow = new RankWindow("", ws) {

									public void notify(Object sender, String strKind){
										
										super.notify(sender,strKind);
									}
								};
										
						 	rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));//background
						 	
						 	rankwindow.setSize(398, 656);
							rankwindow.setPosition(MyGdxSystem.screenWidth / 2 -rankwindow.getWidth()/2, 
									               MyGdxSystem.screenHeight / 2- rankwindow.getHeight() / 2.0f);
							rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));
						    rankwindow.setRowBackground(new TextureRegion(GameAssets.getInstance().frame_t));//ランクリスト
						    rankwindow.setRowSelectBackground(new TextureRegion(GameAssets.getInstance().frame_to));
						    rankwindow.setBackBotton(new TextureRegion(GameAssets.getInstance().btx_close));
									
							// Every text role in the ranking list uses the same numeric font.
							rankwindow.setBf_name(GameAssets.getInstance().fnt_nums);
							rankwindow.setBf_rank(GameAssets.getInstance().fnt_nums);
							rankwindow.setBf_score(GameAssets.getInstance().fnt_nums);
							
							rankwindow.setBf_sname(GameAssets.getInstance().fnt_nums);
							rankwindow.setBf_srank(GameAssets.getInstance().fnt_nums);
							rankwindow.setBf_sscore(GameAssets.getInstance().fnt_nums);

							rankwindow.setVisible(false);
									
									
							MainGameScreen.this.stage.addActor(rankwindow);
									
		
								}
							// Asks the server for the list on every "setrank" event; the window
							// only becomes visible in the reply handler.
							setRank();
									
								}
				     }

				        super.notify(sender,type);
				}
	 		};
	 		
	 		
	
	 		   // Each item window checks its own stock and coin price. The shop opens only when
	 		   // both are missing, stock is used before coins, and cancel resets starCtrl without
	 		   // applying the item.
	 		   backitemwindow = new ItemConfirmWindow("", ws){
					public void notify(Object sender, String type){
						
						if(type.equals("back_confirm")){
							
							//　戻るアイテムつかう？
							if(MyGdxSystem.game.MainData.getCoinNum()<2 && MyGdxSystem.game.MainData.getBackItemNum() <=0){
							setShopWindow();
							shopwindow.Show();
							
							}
							else
							{
								
								GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prop");
								
								MyGdxSystem.game.notify(null, type);
								if(MyGdxSystem.game.MainData.getBackItemNum() > 0){
									
								MyGdxSystem.game.MainData.setBackItemNum(-1);
								
								}
								else
								{
									
								//コイン-2
								MyGdxSystem.game.MainData.setCoinNum(-2);
								
								}
								// Applies the back move and then completes and releases the back
								// state. The other item windows call unback before backstatecmp.
								starCtrl.itemback();
							    starCtrl.backstatecmp();
								starCtrl.unback();
								
								
								this.Hide();
								}
							}
						else if(type.equals("cancel")){

							// Cancel only completes the back state, so nothing is consumed.
							starCtrl.backstatecmp();
								
							}
						
					super.notify(sender, type);
					}
			};
			 resortitemwindow = new ItemConfirmWindow("", ws){
					public void notify(Object sender, String type){
						
						if(type.equals("resort_confirm")){
							
								// Rotateアイテムつかう？
								if (MyGdxSystem.game.MainData.getCoinNum()<4 && MyGdxSystem.game.MainData.getResortItemNum() <=0) {
								setShopWindow();
								shopwindow.Show();
								
								}
								else
								{
									GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prop");

									MyGdxSystem.game.notify(null, type);
									if(MyGdxSystem.game.MainData.getResortItemNum() > 0){

										MyGdxSystem.game.MainData.setResortItemNum(-1);

									}
									else
									{
										//Coin-4
										MyGdxSystem.game.MainData.setCoinNum(-4);
									}
									starCtrl.itemresort();
									starCtrl.unback();
									starCtrl.backstatecmp();
									
									this.Hide();
									

								}
								}

						else if(type.equals("cancel")){
							
							starCtrl.backstatecmp();
									
							}
							
						super.notify(sender, type);
					}
			};
			
			
			
			bombitemwindow = new ItemConfirmWindow("", ws){
					public void notify(Object sender, String type){
						if(type.equals("blockbomb_confirm")){
							// アイテムつかう？
							if (MyGdxSystem.game.MainData.getCoinNum() < 6 && MyGdxSystem.game.MainData.getHammerItemNum() <= 0) {
								setShopWindow();
								shopwindow.Show();
								
							}
							else
							{
								GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prop");
								MyGdxSystem.game.notify(null, type);
								if(MyGdxSystem.game.MainData.getHammerItemNum() > 0){

									MyGdxSystem.game.MainData.setHammerItemNum(-1);

								}
								else
								{
									//Coin-6
									MyGdxSystem.game.MainData.setCoinNum(-6);
								}
								starCtrl.itembomb();
								starCtrl.unback();
								starCtrl.backstatecmp();
								
								this.Hide();
								
							}
						}
						else if(type.equals("cancel")){

							// Clears any pending bomb target before the state is completed.
							starCtrl.itembombclear();
							
							starCtrl.backstatecmp();
									
								}

						
							
						super.notify(sender, type);
					}
			};
			bombitemwindowex = new ItemConfirmWindow("", ws){
				public void notify(Object sender, String type){
					if(type.equals("blockbombex_confirm")){
						// アイテムつかう？
						if (MyGdxSystem.game.MainData.getCoinNum() < 5 && MyGdxSystem.game.MainData.getBombItemNum() <= 0) {
							setShopWindow();
							shopwindow.Show();
							
						}
						else
						{
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prop");

							MyGdxSystem.game.notify(null, type);
							if(MyGdxSystem.game.MainData.getBombItemNum() > 0){

								MyGdxSystem.game.MainData.setBombItemNum(-1);

							}
							else
							{
								//Coin-5
								MyGdxSystem.game.MainData.setCoinNum(-5);
							}
							starCtrl.itembomb();
							starCtrl.unback();
							starCtrl.backstatecmp();
							
							this.Hide();
							
						}
					}
					else if(type.equals("cancel")){

						starCtrl.itembombclear();
						
						starCtrl.backstatecmp();
								
							}

					
						
					super.notify(sender, type);
				}
		};
            brushitemwindow = new ItemConfirmWindow("", ws)
		    {
					public void notify(Object sender, String type)
            		{
						if(type.equals("brushitem_confirm"))
                		{
							// With brushflag unset, confirm behaves like cancel: the pending
							// selection is cleared and the window hides without charging.
							if(starCtrl.brushflag){
							
							// アイテムつかう？
							if (MyGdxSystem.game.MainData.getCoinNum()<MyGdxSystem.game.MainData.getbrushprice() && MyGdxSystem.game.MainData.getBrushItemNum() <=0) {
							setShopWindow();
							shopwindow.Show();
							
							}else{

								GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prop");
								MyGdxSystem.game.notify(null, type);
								if(MyGdxSystem.game.MainData.getBrushItemNum() > 0){
								MyGdxSystem.game.MainData.setBrushItemNum(-1);

								}
								else
								{
							    //Coin-ブラシ価格
							    MyGdxSystem.game.MainData.setCoinNum(-MyGdxSystem.game.MainData.getbrushprice());
							    MyGdxSystem.game.MainData.setbrushtimes();
								}
								starCtrl.itemchgcolor();
							    starCtrl.unback();
								starCtrl.backstatecmp();


								this.Hide();

								}
							}
							else
							{
							    starCtrl.itembombclear();
							    starCtrl.backstatecmp();

								this.Hide();

							}
								
								}
						
						else if(type.equals("cancel"))
                {
							starCtrl.itembombclear();
							
							starCtrl.backstatecmp();
								
            		}
						
					super.notify(sender, type);
						}
			};
			
			// Gives each shared ItemConfirmWindow its own index; the index also picks the confirm
			// event string that the window's handler tests.
			backitemwindow.Update(0);
			resortitemwindow.Update(1);
			bombitemwindow.Update(2);
			bombitemwindowex.Update(3);
			brushitemwindow.Update(4);
			
			// Particles are added after the background and before the play area, so they draw
			// between the two.
			stage.addActor(backStar);
			stage.addActor(meteor);
			stage.addActor(starCtrl);
			// Adds five button slots, so starCtrl.button must hold at least five entries.
			stage.addActor(starCtrl.button[0]);
			stage.addActor(starCtrl.button[1]);
			stage.addActor(starCtrl.button[2]);
			stage.addActor(starCtrl.button[3]);
			stage.addActor(starCtrl.button[4]);
			stage.addActor(starCtrl.pausebutton);

			stage.addActor(starCtrl.rankbutton);
			stage.addActor(starCtrl.chgcolor);

			// Windows are added last among the constructor's actors, so they draw over the play
			// area. Windows built lazily later draw above these.
			stage.addActor(scorewindow);
			stage.addActor(lsscorewindow);
			stage.addActor(backitemwindow);
			stage.addActor(resortitemwindow);
			stage.addActor(bombitemwindow);
			stage.addActor(bombitemwindowex);
			stage.addActor(brushitemwindow);
			stage.addActor(dialogwindow);
			stage.addActor(rankupwindow);
			stage.addActor(presentwindow);
			stage.addActor(retrywindow);

			
	}

	

	/**
	 * Builds the shop once and adds it to the stage; later calls do nothing. Callers call Show
	 * right after, so the shop exists by then.
	 */
	public void setShopWindow()
	{
		if(shopwindow==null) {
	    	 shopwindow = new ShopWindow("", ws){
	    		 
					public void notify(Object sender, String type)
					{ 
						if(type.equals("close")){
							// 何もしない
						}
						else if(type.equals("buy90")){
							
							MyGdxSystem.game.notify(null, type);
							
						}
						else if(type.equals("buy198")){
							
							MyGdxSystem.game.notify(null, type);
							
						}
						else if(type.equals("buy324")){
							
							MyGdxSystem.game.notify(null, type);
							
						}
						else if(type.equals("buy585")){
							
							MyGdxSystem.game.notify(null, type);
							
						}	
					
			     // Base handling runs for every event, including "close".
			     super.notify(sender, type);
					}};
					
			         stage.addActor(shopwindow);
		}
	}

	/**
	 * Routes input to this screen's stage so its actors receive touches once it is shown.
	 */
	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(stage);
		
	}

	/**
	 * Stage.dispose does not free textures, so the background texture created in the constructor
	 * is released here through its drawable.
	 */
	@Override
	public void dispose() {
		super.dispose();
		stage.dispose();
		starCtrl.dispose();
		rankupwindow.dispose();
		((TextureRegionDrawable)image.getDrawable()).getRegion().getTexture().dispose();
	}

	/**
	 * Sets the stage number that the event handlers read and resets starCtrl for it. The two flags
	 * are passed through as they are.
	 */
	public void Initialize(int StageID ,boolean coinFlag,boolean firstflag)
	{
		// ステージ番号
		TotalStage = StageID;
		starCtrl.Initialize(TotalStage,coinFlag,firstflag);
		
	}
	
	/**
	 * Twelve 0.02 s camera moves, 0.24 s in all. Each pair jumps to a random point within 8 px of
	 * the screen centre on each axis, then back to the centre. The camera therefore ends at the
	 * centre, and the shake assumes it rests there.
	 */
	public void ScreenShake()
	{
		Timeline.createSequence()
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2 +8 - MathUtils.random(16), MyGdxSystem.screenHeight/2 + 8 - MathUtils.random(16)))
		.push(Tween.to(stage.getCamera(), CameraAccessor.XY, 0.02f).target(MyGdxSystem.screenWidth/2, MyGdxSystem.screenHeight/2))
		.start(manager);
	}
	/**
	 * Per frame: the base render, the save loop, the tweens, the two particle timers and the score
	 * window.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		MyGdxSystem.game.MainData.SaveDataLoop();
		
		// Moves any running ScreenShake timeline; without this call the camera would not move.
		manager.update( delta );
		
		// Replays the backStar bursts every 0.5 to 1.5 s. The countdown is clamped to 0, so an
		// overshoot such as 0.01 - 0.016 fires on the next frame.
		if(cdTime==0)
		{
			backStar.playEffect(240, 400, 0);
			backStar.playEffect(240, 400, 1);
			cdTime = 0.5f+ MathUtils.random(1.0f); 
		}else {
			cdTime-=delta;
			if(cdTime<=0)
				cdTime = 0;
		}
		
		if(cdTime1==0)
		{
			// Launches a meteor from x = 480 at a random height of 640 to 1024, then waits 8 to 18
			// s before the next one.
			meteor.playEffect(480, 640+MathUtils.random(384), 0);
			cdTime1 = 8.0f+ MathUtils.random(10.0f); 
			cxtime = 2.5f;
		}else {
			cdTime1-=delta;
			if(cdTime1<=0)
				cdTime1 = 0;
		}
		
		
		// Stops the meteor once its 2.5 s run drops below zero.
		if(cxtime>0)
		{
			cxtime-=delta;
			if(cxtime<0){
				cxtime=0;
				 meteor.stopEffect();
			}
		}
		
		
		// Refreshes the game-wide total on screen every frame.
		scorewindow.Update((int)MyGdxSystem.game.TotalScore);
		
	}
	
	// ランキング上昇アクセス
	public void setRankUp() {
		try {
			RalriNoNetInstance.getInstance().uploadPvpResult(
					"" + (int)MyGdxSystem.game.MainData.getTotalScore(),
					new Net.HttpResponseListener() {

						@Override
						public void handleHttpResponse(
								Net.HttpResponse httpResponse) {
							String strResult = httpResponse.getResultAsString();
							System.err.println("判断排名上升" + strResult);

							// 从服务器查询相关数据到rankUp窗口
							if (strResult.startsWith("[")) {
								try {
									JSONArray jArray = new JSONArray(strResult);
									JSONObject joMyObject = jArray
											.getJSONObject(0);
									JSONObject joOtherObject = jArray
											.getJSONObject(1);

									// 因为昵称是可能为空，所以为空给个默认值
									String othername;
									// The rival's nickname may be null, so a fallback name is
									// built from nanoTime.
									if (!(joOtherObject.isNull("nickname"))) {
										othername = joOtherObject
												.getString("nickname");
									} else {
										othername = "Guest"
												+ TimeUtils.nanoTime();
									}
									// Stores the player's nickname on the game; setRank later
									// passes it to makeRank.
									MyGdxSystem.game.userName = joMyObject.getString("nickname");
									rankupwindow.Update(
											MyGdxSystem.game.userName,
											othername,
											joMyObject.getInt("pkvalue"),
											joOtherObject.getInt("pkvalue"),
											joMyObject.getInt("rank"),
											joOtherObject.getInt("rank"),
											joOtherObject.getInt("raise"));

								} catch (JSONException e) {
									// A malformed array reply is only logged, and the rank-up
									// window keeps its previous contents.
									e.printStackTrace();
								}
							} else {
								try {
									JSONObject jObject = new JSONObject(strResult);

									switch (jObject.getInt("_no")) {
									case 1008:
										System.out.println("显示异常界面");
										break;
									// Code 1015 asks the game for a rank name. Code 1008 is only
									// logged, and other codes are ignored.
									case 1015:
										MyGdxSystem.game.notify(null,
												"RANK_NAME");
										break;
									default:
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void failed(Throwable t) {
							// A transport failure is reported to the game as NET_FAILED.
							MyGdxSystem.game.notify(null, "NET_FAILED");
							System.out.println("失败");
						}

						@Override
						public void cancelled() {
							// do nothing
						}
					});

		} catch (Exception e) {
			// Errors raised while starting the request are reported as NET_INFO instead.
			e.printStackTrace();
			System.out.println("显示异常界面");
			MyGdxSystem.game.notify(null, "NET_INFO");
		}
	}

	// 列出排名 typeid = 15
	public void setRank() {
		try {
			RalriNoNetInstance.getInstance().getUserPvpResult(15,
					new Net.HttpResponseListener() {
						@Override
						public void handleHttpResponse(
								Net.HttpResponse httpResponse) {
							String strResult = httpResponse.getResultAsString();

							System.out.println("封面获取排行榜_获取排行榜" + strResult);

							// 显示排行榜
							try {
								// 返回的是数组时才解析排行榜
								if (strResult.startsWith("[")) {
									JSONArray jaRank = new JSONArray(strResult);

									try {

										// Row size and scroll size are set around makeRank on
										// every reply, and the window becomes visible only after
										// the list has been built.
										rankwindow.setRowSize(299, 48);
										rankwindow.makeRank(
												MyGdxSystem.game.userName,
												jaRank);
										rankwindow
												.setScrollPaneSize(320, 480);
										rankwindow.setVisible(true);

									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									JSONObject jObject = new JSONObject(
											strResult);
									// Code 1007 is reported as NET_INFO and 1015 as RANK_NAME;
									// other codes leave the window hidden.
									switch (jObject.getInt("_no")) {
									case 1007:
										MyGdxSystem.game.notify(null,
												"NET_INFO");
										break;
									case 1015:
										MyGdxSystem.game.notify(null,
												"RANK_NAME");
										break;
									default:
										break;
									}
								}
							} catch (JSONException e) {
								System.out.println("查询排行榜数据：" + e);
							}
						}

						@Override
						public void failed(Throwable t) {
							// Failures send NET_FAILED, the same as in setRankUp.
							MyGdxSystem.game.notify(null, "NET_FAILED");
							System.out.println("失败");
						}

						@Override
						public void cancelled() {
							System.out.println("取消");

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("显示异常界面");
			MyGdxSystem.game.notify(null, "NET_INFO");
		}

	}


}
