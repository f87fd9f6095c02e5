/*
 * Runs one stage of a 10-by-10 tap-to-clear colour puzzle as a scene2d group. It owns 100 star
 * actors, the item and pause buttons, the score and stage overlays, and one TweenManager that
 * every animation and delayed callback is started on. act() polls the buttons, advances that
 * manager and steps GameState through READY, APPEAR, NORMAL, MOVING, END, RESULT and NEXT, with
 * RESORT, BLOCKBOMB and BRUSH as item modes. A tap in NORMAL goes to StateCheck, which flood-fills
 * the tapped colour group with StarGetChg, scores it and schedules its explosions. Moving then
 * compacts the board down and left through Resort and setResortMoving, and DataBackup snapshots
 * taken along the way let backSpace undo that one move. Initialize must run before each stage, and
 * LoadGame and SaveGame move the board, score and task through the shared DataSave.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.data.DataBackup;
import com.ralrino.gdx.data.DataSave;
import com.ralrino.gdx.effect.ItemEffect;
import com.ralrino.gdx.effect.WeatherEffect;
import com.ralrino.gdx.group.ChangeColor;
import com.ralrino.gdx.spine.AllClearSpine;
import com.ralrino.gdx.spine.ComboSpine;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

/**
 * Board of 100 StarActor, indexed row*10+col with row 0 lowest on screen. Each star's state is one
 * of the StarActor STATE_ values. act() drives the game state machine.
 */
public class StarCtrl extends Group implements Disposable,IBsuEvent {
	/**
	 * Values for GameState, which starts at 255 and so matches no case in act until Initialize
	 * sets READY. WAIT is a holding value set just before a delayed timeline picks the next state,
	 * so the per-frame logic of the state that scheduled it does not run again meanwhile.
	 */
	public static final int GAMESTATE_READY = 0;
	public static final int GAMESTATE_NORMAL = 1;
	public static final int GAMESTATE_PAUSE = 2;
	public static final int GAMESTATE_END = 3;
	public static final int GAMESTATE_APPEAR = 4;
	public static final int GAMESTATE_MOVING = 5;
	public static final int GAMESTATE_RESULT = 6;
	public static final int GAMESTATE_NEXT = 7;
	public static final int GAMESTATE_RESORT = 8;
	public static final int GAMESTATE_BLOCKBOMB = 9;
	public static final int GAMESTATE_WAIT = 10;
	public static final int GAMESTATE_BRUSH = 11;
	
	/**
	 * Cell width and height in pixels, set to 45 by Initialize. A cell's target centre is (45*col
	 * + 37, 45*row + 150), so cell 0 sits at (37,150) and cell 99 at (442,555).
	 */
	public int sizex,sizey;
	
	/**
	 * Score the stage must reach, read from DataSave for the current stage in Initialize. It is
	 * compared with the game's TotalScore wherever points are added.
	 */
	private float GoalScore;
	
	/**
	 * Colour of each cell while starInit builds a board; its values are copied into the star
	 * actors and it is not read anywhere else.
	 */
	private int starTable[] = new int[100];
	/**
	 * How many of the 100 cells get each of the five colour slots; in mode 1 of starInit the fifth
	 * entry is computed as the remainder, so the five always sum to 100.
	 */
	private int starNum[] = new int[5];
	/**
	 * The 100 board cells, indexed row*10+col. Resort and ChangeSort swap entries, so an index
	 * always names a board position, not a fixed actor.
	 */
	private Array<StarActor> star = new Array<StarActor>();
	public  SpStarActor SpStar = null;
	/**
	 * Drives every tween and timeline started in this class. act advances it each frame, so
	 * nothing scheduled here runs while the group is not acting.
	 */
	private TweenManager manager = new TweenManager(); 
	
	/**
	 * Per-colour effects indexed by star type 0 to 4: particle plays when a star starts flying
	 * off, hammer when the hammer item removes a star.
	 */
	public MyParticle particle[] = new MyParticle[5];
	public MyParticle hammer[] = new MyParticle[5];
	
	/**
	 * Five item buttons placed from x 80 to 336 in 64-pixel steps, plus button[5], built at the
	 * same spot as button[4]. act polls buttons 0 to 4 and the pause button by isChecked.
	 */
	public ImageButton button[] = new ImageButton[6];
	/**
	 * Count labels set inside the item buttons at (40,48) and refreshed from DataSave every frame.
	 */
	public Label itemNum[] = new Label[5];
	
	public ImageButton pausebutton = null;
	public ImageButton rankbutton = null;
	
	public ItemEffect itemeffect = null;
	
	public WeatherEffect weather = null;
	
	private StageFreshActor stageFActor = null;
	private Label SecNum = null;
	private StageActor stageActor = null;
	private GoalScoreActor goalActor = null;
	private CoinActor coinActor = null;
	private TaskActor taskActor = null;
	private WordsActor wordsActor = null;
	private StageClearShow stCl = null;
	private MissionClearActor miCl = null;
	
	public MyParticle backStar = null;
	
	public int flynum = 0;
	/**
	 * Set to 255 once StateCheck has taken a press. A star's pressed event puts it back to 0 only
	 * when it is 255, so each press is handled by at most one StateCheck pass.
	 */
	public int pressIdx = 0;
	
	/**
	 * Undo snapshots: the board before a move, after the drop and after the column shift.
	 * backSpace replays them in reverse.
	 */
	private DataBackup backData = null;
	
	/**
	 * Stars still exploding; Moving does nothing while this is not 0.
	 */
	public int Explodenum = 0;
	/**
	 * Star tweens not yet landed, recounted from zero by every setResortMoving call and
	 * decremented in each tween's end callback.
	 */
	public int movingnum = 0;
	private int GameStage = 0;
	
	/**
	 * Phase of Moving: 255 starts the drop, 1 waits for it, 2 shifts columns, 3 waits and decides
	 * whether play goes on.
	 */
	private int iMoveFlag = 255;
	
 	public int GameState = 255;
	
	/**
	 * Stars left when the board has no move left; 0 makes END play the all-clear effect and wait 2
	 * s instead of 1.
	 */
	private int iLastStarNum = 0;
	
	/**
	 * Size of the current selected group, counted by StarShake. It also picks the combo tier,
	 * checks the task and sets the letter odds.
	 */
	private int iSecNum = 0;
	
	/**
	 * Best single-group score of the stage with its size and colour, written to DataSave in
	 * flyOverCmp whenever it is beaten.
	 */
	private int topscoregot = 0;
	private int topscoresec = 0;
	private int topscoretype = 255;
	
	/**
	 * Points of the group now exploding, summed in StateCheck, then compared and cleared in
	 * flyOverCmp.
	 */
	private int secScore = 0;
	private int sectype = 255;
	
	/**
	 * Stage task: clear one group of at least taskNum stars of colour taskType. taskFlag turns
	 * true once it is done and stays so for the stage unless an undo restores it.
	 */
	private boolean taskFlag = false;
	private int taskType = 255;
	private int taskNum = 0;
	
	private int hammertype = 0;
	
	public int weatherscore = 0;
	
	/**
	 * True from itembomb until the first hammer callback clears it; while set, StateCheck does not
	 * add to secScore.
	 */
	public boolean bombFlag = false;
	
	/**
	 * True when an undo snapshot exists for the last move. It gates itemback and sets the back
	 * button's alpha in backstatecmp.
	 */
	private boolean backFlag = false;
	
	/**
	 * True when DataSave holds no saved game, set at the start of Initialize.
	 */
	private boolean initflag = false;
	
	private boolean newStartFlag = true;
	/**
	 * Set when the goal is first reached, so the clear banner plays only once per stage.
	 */
	private boolean stageClearFlag = false;
	
	/**
	 * Set while a button's press animation runs. act accepts no other button until the action's
	 * callback, or its refused branch, clears it.
	 */
	private boolean touchFlag = false;
	
	private String string = "";
	
	private float freshtime = 0;
	
	/**
	 * Set when no move is left. It is saved and loaded, so a restored finished board goes straight
	 * to END.
	 */
	private boolean bEndFlag = false;
	
	/**
	 * Goal reached; saved with the game so a restored stage shows the goal as already cleared.
	 */
	private boolean goalflag = false;
	
	public boolean bMoveFlag = false;
	/**
	 * Leftover bonus: 2000 at stage start, cut by 100 per leftover star in RESULT, then paid into
	 * TotalScore 10 per frame in NEXT.
	 */
	public float fLastScore = 0;
	
	/**
	 * Active item: 0 back, 1 resort, 2 hammer, 3 bomb, 4 brush, 255 none.
	 */
	public int itemtype = 255;
	
	/**
	 * Brush pick: brushflag is set once a star is chosen in BRUSH state, and brushsecidx holds its
	 * index, 255 when none.
	 */
	public boolean brushflag = false;
	public int brushsecidx = 255;
	
	private boolean bShowPresentWnd = false;
	
	public ChangeColor chgcolor = null;
	
	public AchieveActor achActor = null;
	
	private  float flowDegree = 0f;
	
	public ComboSpine combospine = null;
	
	/**
	 * Centre of the last star scheduled to explode, where the smallest combo animation is shown.
	 */
	private float lstX = 0;
	private float lstY = 0;
	
	private MyParticle perfectEffect = null;
	public AllClearSpine allclearspine = null;
	/**
	 * Builds all actors once; Initialize must then set up a stage before play. The accessors let
	 * the tween engine drive position and scale of these actor classes through StarAccessor.
	 */
	public StarCtrl() {
		Tween.registerAccessor(StarActor.class, new StarAccessor()); 
		Tween.registerAccessor(ComboActor.class, new StarAccessor()); 
		Tween.registerAccessor(GoalScoreActor.class, new StarAccessor()); 
		Tween.registerAccessor(TaskActor.class, new StarAccessor()); 
		Tween.registerAccessor(StageFreshActor.class, new StarAccessor()); 
		Tween.registerAccessor(StageClearShow.class, new StarAccessor()); 
		Tween.registerAccessor(MissionClearActor.class, new StarAccessor()); 
		Tween.registerAccessor(ImageButton.class, new StarAccessor()); 
		// Fixed 480 by 800 layout; every position below is in this space.
		setBounds(0, 0, 480, 800);
		
		combospine = new ComboSpine();
		
		allclearspine = new AllClearSpine(){

			@Override
			public void notify(Object source, String event) {
				super.notify(source, event);
				// Forwards the shake to this group's notify and restarts the combo particle at
				// index 0.
				if(event.equals("screenshake")){
					StarCtrl.this.notify(null, event);
					StarCtrl.this.combospine.SetParticleStart(0);
				}
			}
		};
		
		addActor(combospine.particle);
		addActor(allclearspine.particle);
		
		addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// a tap while the remaining bonus is counting down adds it all at once
				if(GameState != GAMESTATE_NEXT || fLastScore < 100)return super.touchDown(event, x, y, pointer, button);
				
				// fLastScore is zeroed before it is stored, so DataSave records a leftover of 0.
				MyGdxSystem.game.TotalScore += fLastScore;
				fLastScore = 0;
				MyGdxSystem.game.MainData.setLastScore((int)fLastScore);
				// Goal check used at every scoring point: the banner slides to y 576, holds 2 s
				// and leaves to y 900, once per stage.
				if(MyGdxSystem.game.TotalScore >= GoalScore && stageClearFlag == false ){
					goalActor.isClear(true);
					goalflag = true;
					stageClearFlag = true;
					
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
					stCl.fresh();
					Timeline.createSequence()
					.pushPause(0.5f)
					.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
					.pushPause(2f)
					.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
					.start(manager); 
				}
				StarCtrl.this.notify(StarCtrl.this, "showscore");
				
				MyGdxSystem.game.MainData.setTaskFlag(taskFlag);
				
				System.out.println("EndWindow==============================");
				
				// WAIT stops the NEXT case in act from running its own end sequence as well.
				GameState = GAMESTATE_WAIT;
				MyGdxSystem.game.MainData.setTotalScore((int) MyGdxSystem.game.TotalScore);
				Timeline.createSequence()
				.pushPause(1f)
				.push(Tween.call(new TweenCallback(){
					@Override
					public void onEvent(int type,
							BaseTween<?> source) {
						// One second later the stage ends as cleared or lost by comparing
						// TotalScore with GoalScore.
						if(MyGdxSystem.game.TotalScore >= GoalScore){
							StarCtrl.this.notify(null, "show");
							MyGdxSystem.game.MainData.setStageClearTimes(true);
						}else{
							goalActor.isClear(false);
							StarCtrl.this.notify(null, "end");
						}
						
					}}))
				.start(manager);
				
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		
		int i = 0;
		
		// Each star reports events through its own notify; these overrides route them back to this
		// group.
		for(i = 0; i < 100; i++){
			star.add(new StarActor(GameAssets.getInstance().ctrlTexture){

				@Override
				public void notify(Object source, String event) {
					// Arms StateCheck for the next frame; ignored while an earlier press is still
					// pending.
					if(event.equals("pressed") && pressIdx == 255){
						pressIdx = 0;
					}else if(event.equals("flyover")){
						// Fired after a group has flown off, to settle the group's records, task
						// and combo.
						flyOverCmp();
					}else if(event.equals("flystart")){
						// Plays the particle of the star's colour at its centre.
						particle[((StarActor)source).type].playAllEffect(((StarActor)source).getX(Align.center), ((StarActor)source).getY(Align.center));
					}else if(event.equals("finishcheck")){
						// A star's finish check can reach the goal, so the same one-time clear
						// banner runs here.
						if(MyGdxSystem.game.TotalScore >= GoalScore && stageClearFlag == false){
							goalActor.isClear(true);
							goalflag = true;
							stageClearFlag = true;
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
							stCl.fresh();
							Timeline.createSequence()
							.pushPause(0.5f)
							.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
							.pushPause(2f)
							.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
							.start(manager);
						}
					}else if(event.equals("screenshake")){
						StarCtrl.this.notify(null, event);
						StarCtrl.this.combospine.SetParticleStart(0);
					}else if(event.equals("reinit")){
					}
					super.notify(source, event);
				}
				
			});
			addActor(star.get(i));
		}
		
		touchFlag = false;
		
		// Index matches star type 0 to 4, as used in the flystart handler.
		particle[0] = new MyParticle("particle/xiaoguo-red","particle");
		particle[1] = new MyParticle("particle/xiaoguo-yellow","particle");
		particle[2] = new MyParticle("particle/xiaoguo-green","particle");
		particle[3] = new MyParticle("particle/xiaoguo-blue","particle");
		particle[4] = new MyParticle("particle/xiaoguo-purple","particle");
		addActor(particle[0]);
		addActor(particle[1]);
		addActor(particle[2]);
		addActor(particle[3]);
		addActor(particle[4]);
		
		// Index matches star type; itembomb picks the entry with type % 5.
		hammer[0] = new MyParticle("particle/suixinchui-red","particle");
		hammer[1] = new MyParticle("particle/suixinchui-yellow","particle");
		hammer[2] = new MyParticle("particle/suixinchui-green","particle");
		hammer[3] = new MyParticle("particle/suixinchui-blue","particle");
		hammer[4] = new MyParticle("particle/suixinchui-purple","particle");
		addActor(hammer[0]);
		addActor(hammer[1]);
		addActor(hammer[2]);
		addActor(hammer[3]);
		addActor(hammer[4]);
		
		addActor(combospine);
		addActor(allclearspine);
		// SpStarActor frames come from ctrlTexture entries 11 to 34, each taken as a full-size
		// region.
		TextureRegion nex[] = new TextureRegion[24];
		for(i = 0; i < 24; i++){
			nex[i] = new TextureRegion(GameAssets.getInstance().ctrlTexture[i + 11],0,0,GameAssets.getInstance().ctrlTexture[i + 11].getWidth(),GameAssets.getInstance().ctrlTexture[i + 11].getHeight());
		}
		SpStar = new SpStarActor(nex){
			@Override
			public void notify(Object obj, String event) {
				// The letter's type minus one picks the weather kind; it is started with the
				// current group size and both values are saved to DataSave.
				if(event == "weather"){
					weather.Start(iSecNum, ((SpStarActor.Letter)obj).type - 1);
					MyGdxSystem.game.MainData.setWeatherType(((SpStarActor.Letter)obj).type - 1);
					MyGdxSystem.game.MainData.setWeatherNum(iSecNum);
				}
				super.notify(obj, event);
			}
		};
		stageFActor = new StageFreshActor();
		
		// Snapshots are taken from these same star and SpStar objects, so it sees every later
		// change to them.
		backData = new DataBackup(star,SpStar);
		
		SecNum = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		SecNum.setVisible(false);
		
		stageActor = new StageActor();
		goalActor = new GoalScoreActor();
		coinActor = new CoinActor(){
			@Override
			public void notify(Object source, String event) {
				if(event.equals("shop")){
					StarCtrl.this.notify(null, "buy");
				}
				super.notify(source, event);
			}
		};
		addActor(coinActor);
		taskActor = new TaskActor();
		
		stCl = new StageClearShow();
		miCl = new MissionClearActor();
		
		itemeffect = new ItemEffect();
		
		wordsActor = new WordsActor(GameAssets.getInstance().ctrlTexture);
		
		itemNum[0] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		itemNum[1] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		itemNum[2] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		itemNum[3] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		itemNum[4] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numtab,"");
		itemNum[0].setPosition(40,48);
		itemNum[1].setPosition(40,48);
		itemNum[2].setPosition(40,48);
		itemNum[3].setPosition(40,48);
		itemNum[4].setPosition(40,48);
		
		// Back button starts half transparent, since no undo exists until a move has been made.
		// flowDegree is still 0 here, so every button's y is 8.
		button[0] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_prop2);
		button[0].addActor(itemNum[0]);
		button[0].setPosition(80,8 + MathUtils.sin(flowDegree + 0) * 2);
		button[0].setColor(button[0].getColor().r,button[0].getColor().g,button[0].getColor().b,0.5f);
		button[1] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_prop1);
		button[1].addActor(itemNum[1]);
		button[1].setPosition(144,8 + MathUtils.sin(flowDegree + 0) * 2);
		button[2] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_prop3);
		button[2].addActor(itemNum[2]);
		button[2].setPosition(208,8 + MathUtils.sin(flowDegree + 0) * 2);
		button[3] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_prop4);
		button[3].addActor(itemNum[3]);
		button[3].setPosition(272,8 + MathUtils.sin(flowDegree + 0) * 2);
		button[4] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_prop5);
		button[4].addActor(itemNum[4]);
		button[4].setPosition(336,8 + MathUtils.sin(flowDegree + 0) * 2);
		button[5] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_add);
		button[5].setPosition(336,8 + MathUtils.sin(flowDegree + 0) * 2);
		
		
		// Starts each item button's endless 6-pixel bob 0.4 s after the previous one, so buttons 0
		// to 4 float out of phase. Each target is read when its callback fires.
		Timeline.createSequence()
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Timeline.createSequence()
				.push(Tween.to(button[0], StarAccessor.ATT_CPOS,1.5f).target(button[0].getX(Align.center),button[0].getY(Align.center) + 6))
				.push(Tween.to(button[0], StarAccessor.ATT_CPOS,1.5f).target(button[0].getX(Align.center),button[0].getY(Align.center)))
				.repeatYoyo(Tween.INFINITY, 2f).start(manager);
				
			}}))
		.pushPause(0.4f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Timeline.createSequence()
				.push(Tween.to(button[1], StarAccessor.ATT_CPOS,1.5f).target(button[1].getX(Align.center),button[1].getY(Align.center) + 6))
				.push(Tween.to(button[1], StarAccessor.ATT_CPOS,1.5f).target(button[1].getX(Align.center),button[1].getY(Align.center)))
				.repeatYoyo(Tween.INFINITY, 2f).start(manager);
				
			}}))
		.pushPause(0.4f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Timeline.createSequence()
				.push(Tween.to(button[2], StarAccessor.ATT_CPOS,1.5f).target(button[2].getX(Align.center),button[2].getY(Align.center) + 6))
				.push(Tween.to(button[2], StarAccessor.ATT_CPOS,1.5f).target(button[2].getX(Align.center),button[2].getY(Align.center)))
				.repeatYoyo(Tween.INFINITY, 2f).start(manager);
				
			}}))
		.pushPause(0.4f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Timeline.createSequence()
				.push(Tween.to(button[3], StarAccessor.ATT_CPOS,1.5f).target(button[3].getX(Align.center),button[3].getY(Align.center) + 6))
				.push(Tween.to(button[3], StarAccessor.ATT_CPOS,1.5f).target(button[3].getX(Align.center),button[3].getY(Align.center)))
				.repeatYoyo(Tween.INFINITY, 2f).start(manager);
				
			}}))
		.pushPause(0.4f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Timeline.createSequence()
				.push(Tween.to(button[4], StarAccessor.ATT_CPOS,1.5f).target(button[4].getX(Align.center),button[4].getY(Align.center) + 6))
				.push(Tween.to(button[4], StarAccessor.ATT_CPOS,1.5f).target(button[4].getX(Align.center),button[4].getY(Align.center)))
				.repeatYoyo(Tween.INFINITY, 2f).start(manager);
				
			}}))
		.start(manager);
		
		pausebutton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_pause);
		// Top-right corner with an 8-pixel margin.
		pausebutton.setPosition(480 - pausebutton.getWidth() - 8,800 - pausebutton.getHeight() - 8);  
		
		rankbutton = WidgetFactory.getImageButton(GameAssets.getInstance().rank_btx_2, GameAssets.getInstance().rank_btx_a2);
		// Right edge, centred on y 400.
		rankbutton.setPosition(480 - rankbutton.getWidth(), 400 - rankbutton.getHeight() / 2);
		rankbutton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Shrinks to 0.9 while held; returning true keeps the touchUp coming to this
				// listener.
				event.getListenerActor().setScale(0.9f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				event.getListenerActor().setScale(1f);
				// Only a release inside the button's bounds counts as a click.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					StarCtrl.this.notify(null, "setrank");
					MyGdxSystem.game.notify(null, "openRankWnd");
				}			
			}
		});
		
		weather = new WeatherEffect(star){

			@Override
			public void notify(Object source, String event) {
				// Weather points can reach the goal, so the same one-time clear banner runs here
				// too.
				if(event == "scoreget"){
					if(MyGdxSystem.game.TotalScore >= GoalScore && stageClearFlag == false){
						goalActor.isClear(true);
						goalflag = true;
						stageClearFlag = true;
						
						GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
						
						stCl.fresh();
						Timeline.createSequence()
						.pushPause(0.5f)
						.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
						.pushPause(2f)
						.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
						.start(manager);
					}
				}
				super.notify(source, event);
			}
			
		};
		achActor = new AchieveActor();
		
		chgcolor = new ChangeColor(){
			@Override
			public void notify(Object source, String event) {
				// Closing the colour picker drops the pending brush pick.
				if(event.equals("cancel")){
					brushflag = false;
					brushsecidx = 255;
				}
				super.notify(source, event);
			}
		};
	}
	
	/**
	 * Runs after a group's stars have flown off. It records the best group, pays the task bonus
	 * and picks a combo tier from the group size.
	 */
	public void flyOverCmp(){
		if(secScore > topscoregot){
			topscoregot = secScore;
			topscoresec = iSecNum;
			topscoretype = sectype;
			MyGdxSystem.game.MainData.setTopSecScore(topscoregot);
			MyGdxSystem.game.MainData.setSecScore(topscoregot);
			MyGdxSystem.game.MainData.setSecNum(topscoresec);
			MyGdxSystem.game.MainData.setSecType(topscoretype);
		}
		
		// The task completes at most once per stage; the bonus is 100 per required star, so
		// taskNum 7 adds 700.
		if(sectype == taskType && iSecNum >= taskNum && taskFlag == false){
			taskFlag = true;
			MyGdxSystem.game.TotalScore += taskNum * 100;
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
			
			miCl.fresh();
			Timeline.createSequence()
			.pushPause(0.5f)
			.push(Tween.to(miCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
			.pushPause(1f)
			.push(Tween.to(miCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
			.start(manager); 
			taskActor.Clear(taskFlag);
		}
		
		// Cleared so the next group's score starts from zero.
		secScore = 0;
		
		// Tiers by group size: 26 or more gives 4, 21 to 25 gives 3, 16 to 20 gives 2 and 10 to 15
		// gives 1, shown near (224 or 232, 512); 6 to 9 gives 0 at the last exploded star, 32
		// pixels up; fewer than 6 plays nothing.
		if(iSecNum >= 26){
			combospine.Restart(4,232 ,256 + 256);
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "reward");
		}else if(iSecNum >= 21){
			combospine.Restart(3,224,256+256);
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "reward");
		}else if(iSecNum >= 16){
			combospine.Restart(2,224,256+256);
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "reward");
		}else if(iSecNum >= 10){
			combospine.Restart(1,224,256+256);
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "reward");
		}else if(iSecNum >= 6){
			combospine.Restart(0,lstX,lstY+32);
			
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "reward");
		}
		
	}
	
	/**
	 * Undo is allowed only in NORMAL and only once per move, because backFlag is cleared after use
	 * and set again only by a new move.
	 */
	public void itemback(){
		if(GameState == GAMESTATE_NORMAL && backFlag == true){
			backSpace();
			backFlag = false;
			
			itemeffect.Hide();
			itemtype = 255;
		}
	}
	
	/**
	 * Shuffles the remaining stars; RESORT holds input until act sees no star left in MOVING.
	 */
	public void itemresort(){
		if(GameState == GAMESTATE_NORMAL){
			ClearSeclecting();
			ChangeSort();
			GameState = GAMESTATE_RESORT;
			
			itemeffect.Hide();
			itemtype = 255;
		}
	}
	
	/**
	 * Every targeted star is held in EXPLODE and removed 0.1 s later. Explodenum rises per target and
	 * falls in each callback, so Moving waits for all of them.
	 */
	public void itembomb(){
		itemtype = 255;
		// Rows are scanned top down; every SELECTING star is scheduled, so a bomb's whole target
		// set goes at once.
		for(int i = 9; i >= 0; i--){
			for(int j = 0; j < 10; j++){
				if(star.get(i*10+j).state == StarActor.STATE_SELECTING){
					Tween tcallback = Tween.call(new TweenCallback(){

						@Override
						public void onEvent(int type,
								BaseTween<?> source) {
							// Runs 0.1 s later for each target: plays the hammer effect, disables
							// the star and parks it at (240,736).
							hammer[((StarActor)source.getUserData()).type % 5].playAllEffect(((StarActor)source.getUserData()).getX(Align.center), ((StarActor)source.getUserData()).getY(Align.center));
							System.out.println("hammer!!!!!!!!!!!!!!!!!!!!!!!");
							
							((StarActor)source.getUserData()).state =	StarActor.STATE_DISABLE;
							((StarActor)source.getUserData()).setCenterPosVal(240, 736);
							((StarActor)source.getUserData()).setPosition(240, 800 - 64, Align.center);
							SpStar.StateCmp((StarActor)source.getUserData(),false);
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"clear");
							
							itemeffect.Hide();
							bombFlag = false;
							((StarActor)source.getUserData()).state = StarActor.STATE_DISABLE;
							((StarActor)source.getUserData()).bBombFlag = false;
							// Moving stays idle until this returns to 0.
							Explodenum--;
						}
						
					});
					tcallback.setUserData(star.get(i*10+j));
					Timeline.createSequence()
					.pushPause(0.1f)
					.push(tcallback)
					.start(manager);
					
					star.get(i*10+j).state = StarActor.STATE_EXPLODE;
					
					Explodenum++;
					star.get(i*10+j).fStateTime = 0.1f;
					
					itemeffect.Hide();
					
	    			StarStateCmp();
				}
			}
		}
		// MOVING with Explodenum above 0 keeps Moving idle until all the callbacks have run.
		GameState = GAMESTATE_MOVING;
		bombFlag = true;
	}

	/**
	 * Applies the brush: the star picked in BRUSH state takes the colour chosen in chgcolor.
	 * brushsecidx must be a board index here, as set by StateCheck when a star is picked.
	 */
	public void itemchgcolor(){
		ClearSeclecting();
		
		brushflag = false;
		
		GameState = GAMESTATE_NORMAL;
		star.get(brushsecidx).type = chgcolor.secIdx;
		itemtype = 255;
	}
	
	/**
	 * Cancels hammer or bomb targeting: selected stars return to NORMAL at scale 1 and play
	 * resumes.
	 */
	public void itembombclear(){
		itemtype = 255;
		for(int i = 9; i >= 0; i--){
			for(int j = 0; j < 10; j++){
				if(star.get(i*10+j).state == StarActor.STATE_SELECTING){
					star.get(i*10+j).state = StarActor.STATE_NORMAL;
					star.get(i*10+j).bBombFlag = false;
					star.get(i*10+j).setScale(1.0f);
					
	    			StarStateCmp();
				}
			}
		}
		itemeffect.Hide();
		GameState = GAMESTATE_NORMAL;
	}
	
	/**
	 * Restores the item bar after an item ends: all buttons opaque except back, which stays half
	 * transparent while no undo is available.
	 */
	public void backstatecmp(){
		itemtype = 255;
		brushflag = false;
		chgcolor.setVisible(false);
		if(backFlag == true){
			button[0].setColor(button[0].getColor().r,button[0].getColor().g,button[0].getColor().b,1f);
		}else{
			button[0].setColor(button[0].getColor().r,button[0].getColor().g,button[0].getColor().b,0.5f);
		}
		button[1].setColor(button[1].getColor().r,button[1].getColor().g,button[1].getColor().b,1f);
		button[2].setColor(button[2].getColor().r,button[2].getColor().g,button[2].getColor().b,1f);
		button[3].setColor(button[3].getColor().r,button[3].getColor().g,button[3].getColor().b,1f);
		button[4].setColor(button[4].getColor().r,button[4].getColor().g,button[4].getColor().b,1f);
		itemeffect.Hide();
	}
	
	public void unback(){
		backFlag = false;
	}
	
	/**
	 * Resets every per-stage field and picks one of three starts: restore the save, continue to
	 * stage iStage, or begin a new game. It then refreshes the overlays and plays the intro, which
	 * sets APPEAR 4.9 s later.
	 */
	public void Initialize(int iStage,boolean bCoinLoadFlag ,boolean firstflag){
		iMoveFlag = 255;
		GameState = GAMESTATE_READY;
		fLastScore = 2000;
		iLastStarNum = 100;
		
		sectype = 255;
		topscoregot = 0;
		topscoresec = 0;
		topscoretype = 255;
		bombFlag = false;
		backFlag = false;
		secScore = 0;
		iSecNum = 0;
		// No save in DataSave means a fresh start.
		initflag = !MyGdxSystem.game.MainData.getSaveFlag();
		taskFlag = false;
		hammertype = 0;
		stageClearFlag = false;
		touchFlag = false;
		newStartFlag = true;
		bEndFlag = false;
		
		weatherscore = 0;
		
		goalflag = false;
		
		itemtype = 255;
		brushflag = false;
		bShowPresentWnd = false;
		
		flynum = 0;
		sizex = 45;
		sizey = 45;
		SecNum.setText("");
		
		rankbutton.setVisible(false);
		
		backstatecmp();
		
		SpStar.Clear();
		weather.Clear();
		
		MyGdxSystem.game.mainScreen.presentwindow.setVisible(false);
		// Taken when a save exists and this is not a coin load, or whenever firstflag is false.
		if((!initflag && !bCoinLoadFlag) || !firstflag){
			// Restore: starInit builds a board only so LoadGame can overwrite the stars, score and
			// task; the task label is then refreshed with the loaded task.
			if(firstflag){
				newStartFlag = false;
				bShowPresentWnd = true;
				
				starInit(1,64);
				
				LoadGame();

				taskActor.Update(taskType,taskNum);
			}else{
				// Next stage: new board for iStage, a new-stage event to the game, and the brush
				// count reset.
				GameStage = iStage;
				starInit(1,64); 
				addLetter(0,0,1);
				MyGdxSystem.game.notify(null, "newstagestart");
				MyGdxSystem.game.MainData.clearbrushtimes();
			}
			// stageHardRank counts down by one per stage; at 0 starInit uses the skewed colour
			// counts, and the following stage resets it to 3..9, as MathUtils.random includes its
			// bound.
			if(MyGdxSystem.game.mainScreen.stageHardRank > 0){
				MyGdxSystem.game.mainScreen.stageHardRank --;
			}else{
				MyGdxSystem.game.mainScreen.stageHardRank = MathUtils.random(6) + 3;
			}
		}else{
			// New game: score starts at 0, or at the coin-save score for a coin load, and
			// stageHardRank starts at 0..3.
			GameStage = iStage;		    
			if(!bCoinLoadFlag)MyGdxSystem.game.MainData.setTotalScore(0);
			else 			MyGdxSystem.game.MainData.setTotalScore(MyGdxSystem.game.MainData.getCoinSaveScore());
			
			MyGdxSystem.game.mainScreen.stageHardRank = MathUtils.random(3);
		    starInit(1,64);
		    addLetter(0,0,1);
		    MyGdxSystem.game.notify(null, "newstagestart");
		    MyGdxSystem.game.MainData.clearbrushtimes();
		    if(firstflag){
		    	bShowPresentWnd = true;
		    }
		}
		
		MyGdxSystem.game.mainScreen.TotalStage = GameStage;
	    
	    MyGdxSystem.game.MainData.setLastRemainNum(0);
		
	    stageFActor.init(GameStage);
	    
	    MyGdxSystem.game.MainData.setWeatherScore(weatherscore);
	    
	  	taskActor.Clear(taskFlag);
	  	MyGdxSystem.game.MainData.setTaskNum(taskNum);
		MyGdxSystem.game.MainData.setTaskType(taskType);
		MyGdxSystem.game.MainData.setTaskFlag(taskFlag);
		
		stageActor.Update(GameStage);
		// GoalScore must be read after GameStage is final, which the branches above set.
		GoalScore = MyGdxSystem.game.MainData.getGoalScoreData(GameStage);
		goalActor.Update((int) GoalScore);
		// A restored stage whose goal was already met is shown as cleared and will not replay the
		// banner.
		if(goalflag){
			goalActor.isClear(goalflag);
			stageClearFlag = true;
		}
		
		coinActor.Update(MyGdxSystem.game.MainData.getCoinNum());
		
		// Intro: 2 s pause, the stage banner slides to (160,480), the goal and task labels pulse
		// to 1.2, then after 1 s the banner leaves to x -320 and the stars fly in.
		Timeline.createSequence()
    	.pushPause(2)
    	.push(Tween.call(new TweenCallback(){
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"font");
			}}))
    	.push(Tween.to(stageFActor, StarAccessor.ATT_CPOS,0.5f).target(160,480))
    	.push(Tween.call(new TweenCallback(){
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prompt");
			}}))
    	.push(Tween.to(goalActor,StarAccessor.ATT_SCALE,0.1f).target(1.2f))
        .push(Tween.to(goalActor,StarAccessor.ATT_SCALE,0.1f).target(1.0f)) 
        .pushPause(0.5f)
        .push(Tween.call(new TweenCallback(){
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"prompt");
			}}))
    	.push(Tween.to(taskActor,StarAccessor.ATT_SCALE,0.1f).target(1.2f))
    	.push(Tween.to(taskActor,StarAccessor.ATT_SCALE,0.1f).target(1.0f)) 
    	
    	.pushPause(1f)
    	.push(Tween.call(new TweenCallback(){
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"font");
			}}))
    	.push(Tween.to(stageFActor, StarAccessor.ATT_CPOS,0.5f).target(-320,480))
    	.push(Tween.call(new TweenCallback(){
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// APPEAR waits in act until the mode-1 tweens started here have all landed.
				GameState = GAMESTATE_APPEAR;
				setResortMoving(1);
				SpStar.Start();
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"enter");
			}}))
		.start(manager);	
	}
	
	/**
	 * Copies the saved stage from DataSave into this group and the star actors. It reads back what
	 * SaveGame writes, apart from the save flag, plus the weather score.
	 */
	public void LoadGame(){
		DataSave data = MyGdxSystem.game.MainData;
		
		MyGdxSystem.game.TotalScore = data.getTotalScore();
		GameStage = data.getGameStage();
		
		taskFlag = data.getTaskFlag();
		taskNum = data.getTaskNum();
		taskType = data.getTaskType();
		
		fLastScore = data.getLastScore();
		
		weatherscore = (int) MyGdxSystem.game.MainData.getWeatherScore();
		
		data.getStarData(star);
		data.getSpStarData(SpStar);
		
		bEndFlag = data.getEndFlag();
		
		goalflag = data.getGoalFlag();
	}
	
	/**
	 * Marks a save as present, which makes the next Initialize with firstflag true and no coin
	 * load restore it.
	 */
	public void SaveGame(){
		DataSave data = MyGdxSystem.game.MainData;
		
		data.setEndFlag(bEndFlag);
		
		data.setSaveFlag(true);
		data.setSpStarData(SpStar);
		data.setStarData(star);
		data.setTaskFlag(taskFlag);
		data.setTaskNum(taskNum);
		data.setLastScore((int) fLastScore);
		data.setTaskType(taskType);
		data.setTotalScore((int) MyGdxSystem.game.TotalScore);
		data.setGameStage(GameStage);
		data.setGoalFlag(goalflag);
	}
	
	@Override
	public void dispose() {
		// Every particle entry must already exist, as the constructor creates them.
		for(MyParticle pt : particle)pt.dispose();
		for(MyParticle ht : hammer)ht.dispose();
		SpStar.dispose();
		stageActor.dispose();
		goalActor.dispose();
		coinActor.dispose();
		taskActor.dispose();
		wordsActor.dispose();
		itemeffect.dispose();
		stageFActor.dispose();
		miCl.dispose();
		stCl.dispose();
		achActor.dispose();
		chgcolor.dispose();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children draw first. The actors below are not children, so they are drawn here on top in
		// this order, with the clear banners and achievements last.
		super.draw(batch, parentAlpha);
		
		SpStar.draw(batch, parentAlpha);
		
		SecNum.draw(batch, parentAlpha);
		
		stageActor.draw(batch, parentAlpha);
		goalActor.draw(batch, parentAlpha);
		taskActor.draw(batch, parentAlpha);
		wordsActor.draw(batch, parentAlpha);
		
		itemeffect.draw(batch, parentAlpha);
		
		stageFActor.draw(batch, parentAlpha);
		
		miCl.draw(batch, parentAlpha);
		stCl.draw(batch, parentAlpha);
		achActor.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		// Overlays that are not children are acted by hand below.
		super.act(delta);
		flowDegree += delta;
		
		coinActor.Update(MyGdxSystem.game.MainData.getCoinNum());
	
		itemeffect.act(delta);
		
		achActor.act(delta);
		
		wordsActor.act(delta);
		
		// Counts are re-read every frame, so changes made through DataSave show on the next frame.
		itemNum[0].setText(""+MyGdxSystem.game.MainData.getBackItemNum());
		itemNum[1].setText(""+MyGdxSystem.game.MainData.getResortItemNum());
		itemNum[2].setText(""+MyGdxSystem.game.MainData.getHammerItemNum());
		itemNum[3].setText(""+MyGdxSystem.game.MainData.getBombItemNum());
		itemNum[4].setText(""+MyGdxSystem.game.MainData.getBrushItemNum());
		
		// Tweens advance by the frame's real delta from Gdx.graphics, not the delta passed in.
		if(manager != null)manager.update(Gdx.graphics.getDeltaTime());
		// Only one button action runs at a time: touchFlag blocks the rest until the action's
		// callback clears it. Outside NORMAL any press is dropped by unchecking.
		if(GameState == GAMESTATE_NORMAL){
			if(button[0].isChecked() && touchFlag == false){
				touchFlag = true;
				button[0].setChecked(false);
				ButtonUpdate("itemback",button[0]);
			}
			if(button[1].isChecked() && touchFlag == false){
				touchFlag = true;
				button[1].setChecked(false);
				ButtonUpdate("itemresort",button[1]);
			}
			if(button[2].isChecked() && touchFlag == false){
				touchFlag = true;
				button[2].setChecked(false);
				ButtonUpdate("itembomb",button[2]);
			}
			if(button[3].isChecked() && touchFlag == false){
				touchFlag = true;
				button[3].setChecked(false);
				ButtonUpdate("itembombex",button[3]);
			}
			if(button[4].isChecked() && touchFlag == false){
				touchFlag = true;
				button[4].setChecked(false);
				ButtonUpdate("itembrush",button[4]);
			}
			if(pausebutton.isChecked() && touchFlag == false){
				touchFlag = true;
				pausebutton.setChecked(false);
				ButtonUpdate("pause",pausebutton);
			}
		}else{
			button[0].setChecked(false);
			button[1].setChecked(false);
			button[2].setChecked(false);
			button[3].setChecked(false);
			button[4].setChecked(false);
			pausebutton.setChecked(false);
		}
		
		switch(GameState){
			case GAMESTATE_READY:
				break;
			case GAMESTATE_MOVING:
				freshtime += delta;
				freshtime -= 0.1f;
				SpStar.PosCmp(star);
				// Moving runs one phase step per frame.
				Moving();
				break;
			// End-of-stage drain: each leftover star whose effect has finished takes 100 off the
			// bonus, floored at 0. Once no star is in DISAPPEAR or EXPLODE, the bonus count-up starts
			// 0.2 s later. GameState WAIT keeps this from firing twice.
			case GAMESTATE_RESULT:
				
				for(int i = 0; i < 100; i++){
					if(star.get(i).bEffectFlag == true && star.get(i).state == StarActor.STATE_DISAPPEAR){
						star.get(i).bEffectFlag = false;
						star.get(i).state = StarActor.STATE_DISABLE;
						if(fLastScore > 0 ){
							fLastScore -= 100;
							if(fLastScore < 0 )fLastScore = 0;
						}
						StarCtrl.this.notify(StarCtrl.this, "showscore");
					}
				}
				
				if(GameStateCheck(StarActor.STATE_DISAPPEAR) && GameStateCheck(StarActor.STATE_EXPLODE)){
					SpStar.Clear();
					SecNum.setVisible(false);
					SecNum.setText("");
					GameState = GAMESTATE_WAIT;
					StarCtrl.this.notify(StarCtrl.this, "showscore");
					Timeline.createSequence()
					.pushPause(0.2f)
					.push(Tween.call(new TweenCallback(){

						@Override
						public void onEvent(int type,
								BaseTween<?> source) {
							GameState = GAMESTATE_NEXT;
							
						}}))
					.start(manager);
					
				}
				break;
			case GAMESTATE_NEXT:
				
				// Drains 10 points per frame from the bonus into TotalScore, so 1300 left takes
				// 130 frames; a tap can pay it all at once instead.
				if(fLastScore > 0){
					fLastScore -= 10;
					MyGdxSystem.game.TotalScore += 10;
					if(MyGdxSystem.game.TotalScore >= GoalScore && stageClearFlag == false ){
						goalActor.isClear(true);
						goalflag = true;
						stageClearFlag = true;
						GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
						stCl.fresh();
						Timeline.createSequence()
						.pushPause(0.5f)
						.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
						.pushPause(2f)
						.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
						.start(manager);
					}
					StarCtrl.this.notify(StarCtrl.this, "showscore");
					if(fLastScore <= 0)fLastScore = 0;
					break;
				}
				
				// Reached once the bonus is 0; WAIT stops this from repeating, and after 0.2 s the
				// stage ends as cleared or lost.
				if(GameState == GAMESTATE_NEXT){
					MyGdxSystem.game.MainData.setTaskFlag(taskFlag);
					
					System.out.println("EndWindow==============================");
					
					GameState = GAMESTATE_WAIT;
					MyGdxSystem.game.MainData.setTotalScore((int) MyGdxSystem.game.TotalScore);
					Timeline.createSequence()
					.pushPause(0.2f)
					.push(Tween.call(new TweenCallback(){
						@Override
						public void onEvent(int type,
								BaseTween<?> source) {
							if(MyGdxSystem.game.TotalScore >= GoalScore){
								StarCtrl.this.notify(null, "show");
								MyGdxSystem.game.MainData.setStageClearTimes(true);
							}else{
								goalActor.isClear(false);
								StarCtrl.this.notify(null, "end");
							}
							
						}}))
					.start(manager);
				}

				break;
			// Waits until every entry tween has landed (none left MOVING) before play begins.
			case GAMESTATE_APPEAR:
				SpStar.PosCmp(star);
				if(GameStateCheck(StarActor.STATE_MOVING)){
					if(bShowPresentWnd){
						bShowPresentWnd = false;
					}
					GameState = GAMESTATE_NORMAL;
					SpStar.Start();
					ClearSeclecting();
				}
				break;
			case GAMESTATE_NORMAL:
				// NORMAL handles taps; bEndFlag from a loaded game sends it straight to END.
				SpStar.PosCmp(star);
				
				StateCheck();
			if(bEndFlag==true){
				GameState = GAMESTATE_END;
			}
				break;
			case GAMESTATE_END:
				
				// All-clear plays its animation and waits 2 s instead of 1.
				float delaytime = 1f;
				
				if(iLastStarNum == 0){
					allclearspine.Update(240,400);
					delaytime = 2f;
				}
				weather.clear();
				
				GameState = GAMESTATE_WAIT;
				Timeline.createSequence()
				.pushPause(delaytime)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						float fnewTime = 0;
						// Leftover stars vanish top row first, 0.05 s apart; the offset stops
						// growing at about 1 s, so the stars from roughly the twenty-first onward
						// share one start time.
						for(int i = 9; i >= 0; i--){
							for(int j = 0; j < 10; j++){
								if(star.get(i*10+j).state == StarActor.STATE_NORMAL){
									star.get(i*10+j).fStateTime = fnewTime;
									if(fnewTime < 1){
										fnewTime += 0.05f;
									}
									star.get(i*10+j).state = StarActor.STATE_DISAPPEAR;

								}
							}
						}
						
						// RESULT then counts each vanished star off the bonus.
						GameState = GAMESTATE_RESULT;
						
					}}))
					.start(manager);
				break;
			case GAMESTATE_RESORT:
				// Back to play once the shuffle tweens have all landed.
				if(GameStateCheck(StarActor.STATE_MOVING)){
					GameState = GAMESTATE_NORMAL;
				}
				break;
			// Item modes still run StateCheck, so a tap can move the target or pick the brush
			// star.
			case GAMESTATE_BLOCKBOMB:
				StateCheck();
				break;
			case GAMESTATE_BRUSH:
				StateCheck();
			default:
				break;
		}

	}
	
	/**
	 * Shared press handler: an accepted item shrinks the button to 0.9 for 0.1 s, then hides the
	 * five item buttons, sends the item event and shows the item effect. A refused press only
	 * clears touchFlag.
	 */
	public void ButtonUpdate(final String str,final ImageButton button){
		this.string = str;
		button.getImage().setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"press");
		if(str == "itemback"){
			// Undo needs a recorded move and NORMAL play.
			if(backFlag == true && GameState == GAMESTATE_NORMAL){
				itemtype = 0;
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.button[0].setColor(StarCtrl.this.button[0].getColor().r,StarCtrl.this.button[0].getColor().g,StarCtrl.this.button[0].getColor().b,0);
						StarCtrl.this.button[1].setColor(StarCtrl.this.button[1].getColor().r,StarCtrl.this.button[1].getColor().g,StarCtrl.this.button[1].getColor().b,0);
						StarCtrl.this.button[2].setColor(StarCtrl.this.button[2].getColor().r,StarCtrl.this.button[2].getColor().g,StarCtrl.this.button[2].getColor().b,0);
						StarCtrl.this.button[3].setColor(StarCtrl.this.button[3].getColor().r,StarCtrl.this.button[3].getColor().g,StarCtrl.this.button[3].getColor().b,0);
						StarCtrl.this.button[4].setColor(StarCtrl.this.button[4].getColor().r,StarCtrl.this.button[4].getColor().g,StarCtrl.this.button[4].getColor().b,0);
						
						StarCtrl.this.notify(null, "itemback");
						StarCtrl.this.itemeffect.Update(0,240,353);
						touchFlag = false;
					}
					
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}else if(str == "itembrush"){
			if(GameState == GAMESTATE_NORMAL){
				ClearSeclecting();
				itemtype = 4;
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.button[0].setColor(StarCtrl.this.button[0].getColor().r,StarCtrl.this.button[0].getColor().g,StarCtrl.this.button[0].getColor().b,0);
						StarCtrl.this.button[1].setColor(StarCtrl.this.button[1].getColor().r,StarCtrl.this.button[1].getColor().g,StarCtrl.this.button[1].getColor().b,0);
						StarCtrl.this.button[2].setColor(StarCtrl.this.button[2].getColor().r,StarCtrl.this.button[2].getColor().g,StarCtrl.this.button[2].getColor().b,0);
						StarCtrl.this.button[3].setColor(StarCtrl.this.button[3].getColor().r,StarCtrl.this.button[3].getColor().g,StarCtrl.this.button[3].getColor().b,0);
						StarCtrl.this.button[4].setColor(StarCtrl.this.button[4].getColor().r,StarCtrl.this.button[4].getColor().g,StarCtrl.this.button[4].getColor().b,0);
						
						StarCtrl.this.notify(null, "itembrush");
						StarCtrl.this.itemeffect.Update(4,240,353);
						
						// BRUSH makes StateCheck wait for the star to recolour.
						GameState = GAMESTATE_BRUSH;
						touchFlag = false;
					}
					
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}else if(str == "itemresort"){
			if(GameState == GAMESTATE_NORMAL){
				itemtype = 1;
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.button[0].setColor(StarCtrl.this.button[0].getColor().r,StarCtrl.this.button[0].getColor().g,StarCtrl.this.button[0].getColor().b,0);
						StarCtrl.this.button[1].setColor(StarCtrl.this.button[1].getColor().r,StarCtrl.this.button[1].getColor().g,StarCtrl.this.button[1].getColor().b,0);
						StarCtrl.this.button[2].setColor(StarCtrl.this.button[2].getColor().r,StarCtrl.this.button[2].getColor().g,StarCtrl.this.button[2].getColor().b,0);
						StarCtrl.this.button[3].setColor(StarCtrl.this.button[3].getColor().r,StarCtrl.this.button[3].getColor().g,StarCtrl.this.button[3].getColor().b,0);
						StarCtrl.this.button[4].setColor(StarCtrl.this.button[4].getColor().r,StarCtrl.this.button[4].getColor().g,StarCtrl.this.button[4].getColor().b,0);
						
						StarCtrl.this.notify(null, "itemresort");
						StarCtrl.this.itemeffect.Update(1,240,353);
						touchFlag = false;
					}
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}else if(str == "itembomb"){
			if(GameState == GAMESTATE_NORMAL){
				itemtype = 2;
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.button[0].setColor(StarCtrl.this.button[0].getColor().r,StarCtrl.this.button[0].getColor().g,StarCtrl.this.button[0].getColor().b,0);
						StarCtrl.this.button[1].setColor(StarCtrl.this.button[1].getColor().r,StarCtrl.this.button[1].getColor().g,StarCtrl.this.button[1].getColor().b,0);
						StarCtrl.this.button[2].setColor(StarCtrl.this.button[2].getColor().r,StarCtrl.this.button[2].getColor().g,StarCtrl.this.button[2].getColor().b,0);
						StarCtrl.this.button[3].setColor(StarCtrl.this.button[3].getColor().r,StarCtrl.this.button[3].getColor().g,StarCtrl.this.button[3].getColor().b,0);
						StarCtrl.this.button[4].setColor(StarCtrl.this.button[4].getColor().r,StarCtrl.this.button[4].getColor().g,StarCtrl.this.button[4].getColor().b,0);
						
						// Checked again because the state can change during the 0.2 s press
						// animation.
						if(GameState == GAMESTATE_NORMAL){
							ClearSeclecting();
							boolean getFlag = false;
				
							// Default target is the first NORMAL star from the top row, left to
							// right; StateCheck moves it when the player taps another star.
							GameState = GAMESTATE_BLOCKBOMB;
							for(int i = 9; i >= 0; i--){
								for(int j = 0; j < 10; j++){
									if(star.get(i*10+j).state == StarActor.STATE_NORMAL){
										star.get(i*10+j).state = StarActor.STATE_SELECTING;
										star.get(i*10+j).setZIndex(100);
						    			StarStateCmp();
						    			StarShake();
						    			itemeffect.Update(2,star.get(i*10+j).getX(Align.center),star.get(i*10+j).getY(Align.center));
										getFlag = true;
										break;
									}
								}
								if(getFlag == true){
					    			break;
					    		}
							}
						}
						
						StarCtrl.this.notify(null, "itembomb");
						touchFlag = false;
					}
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}else if(str == "itembombex"){
			if(GameState == GAMESTATE_NORMAL){
				itemtype = 3;
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.button[0].setColor(StarCtrl.this.button[0].getColor().r,StarCtrl.this.button[0].getColor().g,StarCtrl.this.button[0].getColor().b,0);
						StarCtrl.this.button[1].setColor(StarCtrl.this.button[1].getColor().r,StarCtrl.this.button[1].getColor().g,StarCtrl.this.button[1].getColor().b,0);
						StarCtrl.this.button[2].setColor(StarCtrl.this.button[2].getColor().r,StarCtrl.this.button[2].getColor().g,StarCtrl.this.button[2].getColor().b,0);
						StarCtrl.this.button[3].setColor(StarCtrl.this.button[3].getColor().r,StarCtrl.this.button[3].getColor().g,StarCtrl.this.button[3].getColor().b,0);
						StarCtrl.this.button[4].setColor(StarCtrl.this.button[4].getColor().r,StarCtrl.this.button[4].getColor().g,StarCtrl.this.button[4].getColor().b,0);
						
						if(GameState == GAMESTATE_NORMAL){
							ClearSeclecting();
							boolean getFlag = false;
				
							// Same default target as the hammer, but the star and its adjacent
							// NORMAL stars within the board are all marked.
							GameState = GAMESTATE_BLOCKBOMB;
							for(int i = 9; i >= 0; i--){
								for(int j = 0; j < 10; j++){
									if(star.get(i*10+j).state == StarActor.STATE_NORMAL){
										star.get(i*10+j).state = StarActor.STATE_SELECTING;
										star.get(i*10+j).setZIndex(100);
										star.get(i*10+j).bBombFlag = true;
										star.get(i*10+j).fDegreeTime = 0;
										
										if((i + 0)*10+j-1>=0 && (i + 0)*10+j-1 < 100 && star.get((i + 0)*10+j-1).state == StarActor.STATE_NORMAL && j > 0){
											star.get((i + 0)*10+j-1).state = StarActor.STATE_SELECTING;
											star.get((i + 0)*10+j-1).setZIndex(100);
											
											star.get((i + 0)*10+j-1).bBombFlag = true;
											star.get((i + 0)*10+j-1).fDegreeTime = 0;
										}
										if((i + 0)*10+j+1>=0 && (i + 0)*10+j+1 < 100 && star.get((i + 0)*10+j+1).state == StarActor.STATE_NORMAL && j < 9){
											star.get((i + 0)*10+j+1).state = StarActor.STATE_SELECTING;
											star.get((i + 0)*10+j+1).setZIndex(100);
											
											star.get((i + 0)*10+j+1).bBombFlag = true;
											star.get((i + 0)*10+j+1).fDegreeTime = 0;
										}
										if((i + 1)*10+j-1>=0 && (i + 1)*10+j-1 < 100 && star.get((i + 1)*10+j-1).state == StarActor.STATE_NORMAL && j > 1 && i < 9){
											star.get((i + 1)*10+j-1).state = StarActor.STATE_SELECTING;
											star.get((i + 1)*10+j-1).setZIndex(100);
											
											star.get((i + 1)*10+j-1).bBombFlag = true;
											star.get((i + 1)*10+j-1).fDegreeTime = 0;
										}
										if((i + 1)*10+j+0>=0 && (i + 1)*10+j+0 < 100 && star.get((i + 1)*10+j+0).state == StarActor.STATE_NORMAL && i < 9){
											star.get((i + 1)*10+j+0).state = StarActor.STATE_SELECTING;
											star.get((i + 1)*10+j+0).setZIndex(100);
											
											star.get((i + 1)*10+j+0).bBombFlag = true;
											star.get((i + 1)*10+j+0).fDegreeTime = 0;
										}
										if((i + 1)*10+j+1>=0 && (i + 1)*10+j+1 < 100 && star.get((i + 1)*10+j+1).state == StarActor.STATE_NORMAL && i < 9 && j < 9){
											star.get((i + 1)*10+j+1).state = StarActor.STATE_SELECTING;
											star.get((i + 1)*10+j+1).setZIndex(100);
											
											star.get((i + 1)*10+j+1).bBombFlag = true;
											star.get((i + 1)*10+j+1).fDegreeTime = 0;
										}
										if((i - 1)*10+j-1>=0 && (i - 1)*10+j-1 < 100 && star.get((i - 1)*10+j-1).state == StarActor.STATE_NORMAL && i > 0 && j > 0){
											star.get((i - 1)*10+j-1).state = StarActor.STATE_SELECTING;
											star.get((i - 1)*10+j-1).setZIndex(100);
											
											star.get((i - 1)*10+j-1).bBombFlag = true;
											star.get((i - 1)*10+j-1).fDegreeTime = 0;
										}
										if((i - 1)*10+j+0>=0 && (i - 1)*10+j+0 < 100 && star.get((i - 1)*10+j+0).state == StarActor.STATE_NORMAL && i > 0){
											star.get((i - 1)*10+j+0).state = StarActor.STATE_SELECTING;
											star.get((i - 1)*10+j+0).setZIndex(100);
											
											star.get((i - 1)*10+j+0).bBombFlag = true;
											star.get((i - 1)*10+j+0).fDegreeTime = 0;
										}
										if((i - 1)*10+j+1>=0 && (i - 1)*10+j+1 < 100 && star.get((i - 1)*10+j+1).state == StarActor.STATE_NORMAL && i > 0 && j < 9){
											star.get((i - 1)*10+j+1).state = StarActor.STATE_SELECTING;
											star.get((i - 1)*10+j+1).setZIndex(100);
											
											star.get((i - 1)*10+j+1).bBombFlag = true;
											star.get((i - 1)*10+j+1).fDegreeTime = 0;
										}
										
						    			StarStateCmp();
						    			StarShake();
						    			itemeffect.Update(3,star.get(i*10+j).getX(Align.center),star.get(i*10+j).getY(Align.center));
										getFlag = true;
										break;
									}
								}
								if(getFlag == true){
					    			break;
					    		}
							}
						}
						
						StarCtrl.this.notify(null, "itembombex");
						touchFlag = false;
					}
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}else if(str == "pause"){
			// Saves the game after the pause event, so the board can be restored later.
			if(GameState == GAMESTATE_NORMAL || GameState == GAMESTATE_NORMAL){
				Timeline.createSequence()
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StarCtrl.this.notify(StarCtrl.this, "pause");
						SaveGame();
						
						MyGdxSystem.game.MainData.setTotalScore((int) MyGdxSystem.game.TotalScore);
						touchFlag = false;
					}
				}))
				.start(manager);
			}else{
				touchFlag = false;
			}
		}

	}
	
	/**
	 * Live board array, not a copy; its entries move as Resort and ChangeSort swap them.
	 */
	public Array<StarActor> getStar(){
		return this.star;
	}
	
	/**
	 * Takes one pending press and acts by mode: in NORMAL it selects and explodes the tapped
	 * group, in BLOCKBOMB it retargets the hammer or bomb, in BRUSH it picks the star to recolour.
	 * A group that explodes then gets staggered times and its score.
	 */
	public void StateCheck(){
		float fDelayTime = 0.0f; 
		
		boolean bFlag = false;
		int i = 0;
		int j = 0;
		
		if(pressIdx != 255){
			
			pressIdx = 255;
			
			for(i = 0; i < 100; i++){
				if(star.get(i).bTouchFlag == true){ 
					// ClearSeclecting first means each tap starts a new group; a group of one
					// returns false and only plays the cancel sound.
					if(GameState == GAMESTATE_NORMAL && (star.get(i).state == StarActor.STATE_SELECTING || star.get(i).state == StarActor.STATE_NORMAL)){
						ClearSeclecting();
						if(StarGetChg(StarActor.STATE_SELECTING,i,false)){
							// Snapshots the score without weather points and the board before any
							// state changes, so backSpace can restore both.
							backData.saveOldScoreData(MyGdxSystem.game.TotalScore - MyGdxSystem.game.MainData.getWeatherScore(), taskFlag);
							backData.setOldData(star, SpStar);
							// StarShake must run while the group is still SELECTING, since it counts
							// SELECTING stars to set iSecNum and sectype. Only then is the group moved
							// on to EXPLODE.
							StarShake();
							newStartFlag = false;
							// Moving waits on Explodenum, which starts at the group size.
							Explodenum = iSecNum;
							SecNum.setText("");
							backFlag = true;
							backstatecmp();
							// The second fill turns the SELECTING group into EXPLODE, because
							// SELECTING neighbours now differ from the State passed.
							StarGetChg(StarActor.STATE_EXPLODE,i,false);
							bFlag = true;
						}else{
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"cancel");
						}
						StarStateCmp();
						
						star.get(i).bTouchFlag = false;
						break;
					}else if(GameState == GAMESTATE_BLOCKBOMB){
						
						ClearSeclecting();
						star.get(i).state = StarActor.STATE_SELECTING;
						star.get(i).bTouchFlag = false;
	
						star.get(i).setScale(1.0f);
						star.get(i).fDegreeTime = 0;
						// Bomb takes the tapped star and adjacent NORMAL stars; the %10
						// comparisons stop a cell on another row from being taken as a side
						// neighbour.
						if(itemtype == 3){
							itemeffect.Update(3,star.get(i).getX(Align.center),star.get(i).getY(Align.center));
							star.get(i).bBombFlag = true;
							if(i - 1 >= 0  && (i - 1)%10 < i%10 && star.get(i - 1).state == StarActor.STATE_NORMAL){
								star.get(i - 1).state =	StarActor.STATE_SELECTING;
								star.get(i - 1).setZIndex(100);
								star.get(i - 1).bBombFlag = true;
								star.get(i - 1).setScale(1.0f);
								star.get(i - 1).fDegreeTime = 0;
							}
							if(i + 1 < 100 && (i + 1)%10 > i % 10 && star.get(i + 1).state == StarActor.STATE_NORMAL){
								star.get(i + 1).state = StarActor.STATE_SELECTING;
								star.get(i + 1).setZIndex(100);
								star.get(i + 1).bBombFlag = true;
								star.get(i + 1).setScale(1.0f);
								star.get(i + 1).fDegreeTime = 0;
							}
							if(i - 10 > 0 && (i - 11)%10 < i % 10 && star.get(i - 11).state == StarActor.STATE_NORMAL){
								star.get(i - 11).state = StarActor.STATE_SELECTING;
								star.get(i - 11).setZIndex(100);
								star.get(i - 11).bBombFlag = true;
								star.get(i - 11).setScale(1.0f);
								star.get(i - 11).fDegreeTime = 0;
							}
							if(i - 9 > 0  && star.get(i - 10).state == StarActor.STATE_NORMAL){
								star.get(i - 10).state =	StarActor.STATE_SELECTING;
								star.get(i - 10).setZIndex(100);
								star.get(i - 10).bBombFlag = true;
								star.get(i - 10).setScale(1.0f);
								star.get(i - 10).fDegreeTime = 0;
							}
							if(i - 8 > 0  && (i - 9)%10 > i % 10 && star.get(i - 9).state == StarActor.STATE_NORMAL){
								star.get(i - 9).state = StarActor.STATE_SELECTING;
								star.get(i - 9).setZIndex(100);
								star.get(i - 9).bBombFlag = true;
								star.get(i - 9).setScale(1.0f);
								star.get(i - 9).fDegreeTime = 0;
							}
							if(i + 11 < 100 && (i + 11)%10 > i % 10 && star.get(i + 11).state == StarActor.STATE_NORMAL){
								star.get(i + 11).state = StarActor.STATE_SELECTING;
								star.get(i + 11).setZIndex(100);
								star.get(i + 11).bBombFlag = true;
								star.get(i + 11).setScale(1.0f);
								star.get(i + 11).fDegreeTime = 0;
							}
							if(i + 10 < 100 && star.get(i + 10).state == StarActor.STATE_NORMAL){
								star.get(i + 10).state = StarActor.STATE_SELECTING;
								star.get(i + 10).setZIndex(100);
								star.get(i + 10).bBombFlag = true;
								star.get(i + 10).setScale(1.0f);
								star.get(i + 10).fDegreeTime = 0;
							}
							if(i + 9 < 100 && (i + 9)%10 < i % 10 && star.get(i + 9).state == StarActor.STATE_NORMAL){
								star.get(i + 9).state = StarActor.STATE_SELECTING;
								star.get(i + 9).setZIndex(100);
								star.get(i + 9).bBombFlag = true;
								star.get(i + 9).setScale(1.0f);
								star.get(i + 9).fDegreeTime = 0;
							}
						}else{
							// Hammer only moves its effect to the tapped star.
							itemeffect.Update(2,star.get(i).getX(Align.center),star.get(i).getY(Align.center));
						}
						
		    			StarStateCmp();
		    			StarShake();
						break;
					}else if(GameState == GAMESTATE_BRUSH && brushflag == false && star.get(i).SpecileMode == 0){
						
						ClearSeclecting();
						star.get(i).state = StarActor.STATE_SELECTING;
						star.get(i).bTouchFlag = false;
	
						star.get(i).setScale(1.0f);
						star.get(i).fDegreeTime = 0;
						
						brushflag = true;
						brushsecidx = i;
						// The colour picker appears just above the picked star.
						chgcolor.Update(star.get(i).getX(Align.center),star.get(i).getY() + star.get(i).getHeight());
						StarCtrl.this.notify(null, "brushupdate");
						break;
					}
					
				}

			}
		}
		
		

		// Explosion schedule, top row first: the first six stars are 0.05 s apart, later gaps grow
		// by 0.002 s per star, and past 20 s each adds 0.35 s. Star k, counting from 0, scores
		// (2k+1)*5, so n stars give 5n²: 3 stars score 5+15+25 = 45.
		if(bFlag == true){
			
			float start = System.currentTimeMillis();
			
			int delayStep = 0;
			GameState = GAMESTATE_MOVING;
			
			System.out.println("start moving----------");

			for(i = 9; i >= 0; i--){
				for(j = 0; j < 10; j++){
					if(star.get(i*10+j).state == StarActor.STATE_EXPLODE){
						// fStateTime gets the time before this star's step is added, while
						// setExplode receives it after.
						star.get(i*10+j).fStateTime = fDelayTime;
						if(delayStep < 6){
							fDelayTime += 0.05f;
						}else{
							if(fDelayTime < 20f){
								fDelayTime += 0.05f + (delayStep - 6) * 0.002f;
							}else{
								fDelayTime += 0.35f;
							}
						}
						// Hammer removals do not count toward the best-group score.
						if(!bombFlag){
							secScore += (delayStep * 2 + 1) * 5;
						}
						MyGdxSystem.game.TotalScore += (float)((delayStep * 2 + 1) * 5);
						star.get(i*10+j).setExplode(fDelayTime,delayStep);
						delayStep++;
						
						// The last value is used for the smallest combo's position.
						lstX = star.get(i*10+j).getX(Align.center);
						lstY = star.get(i*10+j).getY(Align.center);
					}
				}
			}
			
			float end = System.currentTimeMillis();
			System.out.println("explode init:"+(end - start));
		}
		
	}
	
	/**
	 * Steps the post-explosion phases one per frame through iMoveFlag: goal check and drop, wait,
	 * column shift, then wait and end check. Snapshots taken between phases feed backSpace.
	 */
	public void Moving(){
		int iLastNum = 0;
		// wait until all explosion animations are done
		int i = 0;
		int j = 0;
		
		if(Explodenum != 0)return;
		
		float start = 0;
		float end = 0;
		
		switch(iMoveFlag){
			case 255:
				start = System.currentTimeMillis();
				
				if(MyGdxSystem.game.TotalScore >= GoalScore && stageClearFlag == false ){
					goalActor.isClear(true);
					goalflag = true;
					stageClearFlag = true;
					
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"finish");
					
					stCl.fresh();
					Timeline.createSequence()
					.pushPause(0.5f)
					.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,480+96))
					.pushPause(2f)
					.push(Tween.to(stCl, StarAccessor.ATT_CPOS,0.5f).target(240,900))
					.start(manager);
				}
				
				// let the stars fall down
				Resort(1);
				
				// The drop snapshot is taken after Resort has swapped but before the tweens start.
				backData.setVOldMoveData(star);
				setResortMoving(0);
				iMoveFlag = 1;
				end = System.currentTimeMillis();
				System.out.println("downcheck init:"+(end - start));
				break;
			case 1:
				if(movingnum == 0){
					backData.setOldMidData(star);
					iMoveFlag = 2;
				}
				break;
			case 2:
				start = System.currentTimeMillis();
				// close empty columns to the left
				Resort(0);
				backData.setHOldMoveData(star);
				setResortMoving(0);
				iMoveFlag = 3;
				end = System.currentTimeMillis();
				System.out.println("leftcheck init:"+(end - start));
				break;
			case 3:
				if(movingnum == 0){
					// A pair of same-colour neighbours means play goes on; otherwise the stage
					// ends and its results are stored.
					if(StarLastCheck()){
						iMoveFlag = 255;
						GameState = GAMESTATE_NORMAL;
						ClearSeclecting();
						iLastNum = 0;
						for(i = 9; i >= 0; i--){
							for(j = 0; j < 10; j++){
								if(star.get(i*10+j).state == StarActor.STATE_NORMAL){
									iLastNum++;
								}
							}
						}
					}else{
						iLastNum = 0;
						for(i = 9; i >= 0; i--){
							for(j = 0; j < 10; j++){
								if(star.get(i*10+j).state == StarActor.STATE_NORMAL){
									iLastNum++;
								}
							}
						}
						
						MyGdxSystem.game.MainData.setTaskTimes(taskFlag);
						MyGdxSystem.game.MainData.setClearTimes(iLastNum);
						if(iLastNum == 0){
							MyGdxSystem.game.MainData.setLastRemainNum(iSecNum);
							MyGdxSystem.game.MainData.AchCmp(9);
							
							System.out.println("check last remain num=========");
						}
						bEndFlag = true;
						GameState = GAMESTATE_END;
						iLastStarNum = iLastNum;
						
						// Leftover bonus is 2000 minus 100 per star and 0 at 20 or more, so 7 left
						// gives 1300.
						if(iLastNum >= 20){
							MyGdxSystem.game.MainData.setRemainScore(0);
						}else{
							MyGdxSystem.game.MainData.setRemainScore(2000 - iLastNum * 100);
						}
						MyGdxSystem.game.MainData.setRemainNum(iLastNum);
					}
				}
				break;
		}
		
	}
	
	/**
	 * Counts the SELECTING stars into iSecNum and sectype and pulses each one's scale through 1.3,
	 * 1.0, 1.1 and 1.0 over 0.14 s. The count label goes beside the first selected star in
	 * top-down order, except in BLOCKBOMB.
	 */
	public void StarShake(){
		float fposx[] = new float[3];
    	int i,j;
    	for(i = 0; i < 3; i++){
    		fposx[i] = MathUtils.random(64) % ((2 - i) * 2 + 4) + 4;
    	}
		float fx = 0.0f;
		float fy = 0.0f;
		boolean flag = false;
		iSecNum = 0;
		for(i = 9; i >= 0; i--){
			for(j = 0; j < 10; j++){
				if(star.get(i*10+j).state == StarActor.STATE_SELECTING){
					// A group holds one colour, so the last star seen gives the type.
					sectype = star.get(i*10+j).type;
					if(flag == false){
						flag = true;
						fx = star.get(i*10+j).getX(Align.center);
						fy = star.get(i*10+j).getY(Align.center);
					}
					iSecNum++;
					star.get(i*10+j).setZIndex(100);
					Timeline.createSequence()
					.push(Tween.to(star.get(i*10+j),StarAccessor.ATT_SCALE,0.05f).target(1.3f))
					.push(Tween.to(star.get(i*10+j),StarAccessor.ATT_SCALE,0.05f).target(1.0f))
					.push(Tween.to(star.get(i*10+j),StarAccessor.ATT_SCALE,0.02f).target(1.1f))
					.push(Tween.to(star.get(i*10+j),StarAccessor.ATT_SCALE,0.02f).target(1.0f))
					.start(manager);
					
					
				}

			}
		}

		if(GameState != GAMESTATE_BLOCKBOMB){
			SecNum.setPosition(fx - 22, fy + 18);
			SecNum.setText(""+iSecNum);
			SecNum.setVisible(true);
		}
		
	}
	
	/**
	 * Tweens every NORMAL star to its fCenter. While moving it is parked in MOVING state, and the
	 * callback restores NORMAL and decrements movingnum, so movingnum == 0 means every move has
	 * landed. Mode 1 is the stage entry: a random 0-0.1 s pause plus 0.01 s per index makes the
	 * bottom rows arrive first, with a scale bounce.
	 */
	public void setResortMoving(int iMode){
		// Both modes use 0.1 s per tween.
		float time = 0.1f;
		if(iMode == 0){
			time = 0.1f;
		}else if(iMode == 1){
			time = 0.1f;
		}
		movingnum = 0;
		for(int i = 0; i < 100; i++){
			if(star.get(i).state == StarActor.STATE_NORMAL){

				movingnum++;
				star.get(i).state = StarActor.STATE_MOVING;
				Tween tcallback = Tween.call(new TweenCallback(){
					@Override
					public void onEvent(int type,
							BaseTween<?> source) {
						((StarActor)source.getUserData()).state = StarActor.STATE_NORMAL;
						movingnum--;
					}
				});
				
				// Mode 0 slides straight to the centre in 0.1 s. Mode 1 takes 0.4 s after its
				// pause, so index 57 starts between 0.57 and 0.67 s.
				if(iMode == 0){
					tcallback.setUserData(star.get(i));
					Timeline.createSequence()
					.push(Tween.to(star.get(i), StarAccessor.ATT_CPOS,time).target(star.get(i).fCenterX, star.get(i).fCenterY))
					.push(tcallback)
					.start(manager);
				}else{
					tcallback.setUserData(star.get(i));
					Timeline.createSequence()
					.pushPause(MathUtils.random(10) / 100f + i / 10f * 0.1f)
					.beginParallel()
					.push(Tween.to(star.get(i), StarAccessor.ATT_CPOS,time).target(star.get(i).fCenterX, star.get(i).fCenterY))
					.push(Tween.to(star.get(i),StarAccessor.ATT_SCALE,time).target(0.8f))
					.end()
					.push(Tween.to(star.get(i),StarAccessor.ATT_SCALE,time).target(1f))
					.push(Tween.to(star.get(i),StarAccessor.ATT_SCALE,time).target(0.9f))
					.push(Tween.to(star.get(i),StarAccessor.ATT_SCALE,time).target(1f))
					.push(tcallback)
					.start(manager);
				}
			}
		}
	}
	
	/**
	 * Returns true when no star is in iState, so callers use it to wait until a state is gone.
	 */
	public boolean GameStateCheck(int iState){
		boolean bFlag = true;
		for(int i = 0; i < 100; i++){
			if(star.get(i).state == iState){
				bFlag = false;
				break;
			}
		}
		return bFlag;
	}
	
	/**
	 * Compacts the board. Only NORMAL stars count as present. HNUM holds occupied cells per column
	 * and THNUM the number of non-empty columns. Only the moved star gets a new centre. Returns
	 * whether any swap happened.
	 */
	public boolean Resort(int iMode){

		int []HNUM = new int[10];
		int THNUM = 0;
		boolean bFlag = false;
		int i = 0;
		int j = 0;
		for(i = 0 ; i < 10; i++){
			HNUM[i] = 0;
			for(j = 0; j < 10; j++){
				if(star.get(j*10+i).state == StarActor.STATE_NORMAL){
					HNUM[i]++;
				}
			}
			if(HNUM[i] != 0){
				THNUM++;
			}
		}
		// Mode 0 moves non-empty columns left: each empty column below THNUM swaps whole with the
		// next non-empty one to its right. With HNUM 3,0,5 THNUM is 2, and column 2 moves into
		// column 1.
		if(iMode == 0){
			int iStartNum = 0;
			while(iStartNum < THNUM){
				if(HNUM[iStartNum] != 0){
					iStartNum++;
					continue;
				}
				for(i = iStartNum + 1; i < 10; i++){
					if(HNUM[i] != 0){
						bFlag = true;
						int iMid = HNUM[i];
						HNUM[i] = HNUM[iStartNum];
						HNUM[iStartNum] = iMid;
						for(j = 0; j < 10; j++){
							star.swap(j*10+i, j*10+iStartNum);
				    		// Centre of the swapped-in star, by the sizex and sizey cell formula.
				    		star.get(j*10+iStartNum).setCenterPosVal(sizex * iStartNum + 22 + 15, sizey * j + 22 + 128);
						}
						iStartNum++;
						break;
					}
				}

			}
			return bFlag;
		}else{
			// Mode 1 drops stars within each column: the lowest HNUM rows are filled by swapping
			// in the nearest NORMAL star above, which sends the empty cell upward.
			for(i = 0; i < 10; i++){
				int iStartNum = 0;
				while(iStartNum < HNUM[i]){
					if(star.get(iStartNum*10+i).state == StarActor.STATE_NORMAL){
						iStartNum++;
						continue;
					}

					for(j = iStartNum+1; j < 10; j++){
						if(star.get(j*10+i).state == StarActor.STATE_NORMAL){
							bFlag = true;
							star.swap(j*10+i, iStartNum*10+i);
				    		star.get(iStartNum*10+i).setCenterPosVal(sizex * i + 22 + 15, sizey * iStartNum + 22 + 128);
				    		iStartNum++;
				    		break;
						}
					}
					
				}
				
			}
			return bFlag;
		}
	}
	
	/**
	 * Refreshes every star's look: selected stars show their selected form, normal stars their own
	 * type.
	 */
	public void StarStateCmp(){
    	for(int i = 0; i < 100; i++){
			if(star.get(i).state == StarActor.STATE_SELECTING){
				star.get(i).setSecType();
			}else if(star.get(i).state == StarActor.STATE_NORMAL){
				star.get(i).setType(star.get(i).type);
			}
		}
	}
	
	/**
	 * Drops any selection and resets the count label; z-index 10 returns stars below the 100 given
	 * to selected ones.
	 */
	public void ClearSeclecting(){
		iSecNum = 0;
    	sectype = 255;
    	SecNum.setVisible(false);
    	SecNum.setText("");
    	for(int i = 0; i < 100; i++){
			star.get(i).bTouchFlag = false;
			star.get(i).SpEffectFlag = false;
			if(star.get(i).state == StarActor.STATE_SELECTING){
				star.get(i).state = StarActor.STATE_NORMAL;
				star.get(i).setZIndex(10);
				
				star.get(i).bBombFlag = false;
				
				star.get(i).setScale(1.0f);
			}
		}
	}
	
	/**
	 * Recursive flood fill over the four neighbours that share this star's type. Only stars in
	 * NORMAL or SELECTING state join the group. Returns true only if at least one matching neighbour
	 * exists, so a lone star is left unchanged and the caller plays the cancel sound. A cell is
	 * marked before recursing, and a neighbour already holding State with the same flag is
	 * skipped, so no cell is visited twice. Depth can reach 100 on a single-colour board.
	 */
	public boolean StarGetChg(int State,int iIdx,boolean bEffectFlag){
		boolean bFlag = false;
		if(star.get(iIdx).state == StarActor.STATE_NORMAL || star.get(iIdx).state == StarActor.STATE_SELECTING){
			
			// Left neighbour: the %10 test rejects iIdx-1 when it lies on the row below, as for
			// column 0.
			if(iIdx - 1 >= 0 && (iIdx-1)%10 < iIdx%10 && star.get(iIdx).type == star.get(iIdx - 1).type && (star.get(iIdx - 1).state != State || star.get(iIdx - 1).SpEffectFlag != bEffectFlag) && (star.get(iIdx - 1).state == StarActor.STATE_NORMAL || star.get(iIdx - 1).state == StarActor.STATE_SELECTING)){
				bFlag = true;
				// The current star changes only when a neighbour matches, which is why a lone star
				// stays as it was.
				star.get(iIdx).state = State;
				star.get(iIdx).SpEffectFlag = bEffectFlag;
				StarGetChg(State,iIdx - 1,bEffectFlag);
				star.get(iIdx - 1).state = State;
				star.get(iIdx - 1).SpEffectFlag = bEffectFlag;
			}
			if(iIdx - 10 >= 0 && star.get(iIdx).type == star.get(iIdx - 10).type && (star.get(iIdx - 10).state != State || star.get(iIdx - 10).SpEffectFlag != bEffectFlag) && (star.get(iIdx - 10).state == StarActor.STATE_NORMAL || star.get(iIdx - 10).state == StarActor.STATE_SELECTING)){
				bFlag = true;
				star.get(iIdx).state = State;
				star.get(iIdx).SpEffectFlag = bEffectFlag;
				StarGetChg(State,iIdx - 10,bEffectFlag);
				star.get(iIdx - 10).state = State;
				star.get(iIdx - 10).SpEffectFlag = bEffectFlag;
			}
			if(iIdx + 1 < 100 && (iIdx+1)%10 > iIdx % 10  && star.get(iIdx).type == star.get(iIdx + 1).type && (star.get(iIdx + 1).state != State || star.get(iIdx + 1).SpEffectFlag != bEffectFlag) && (star.get(iIdx + 1).state == StarActor.STATE_NORMAL || star.get(iIdx + 1).state == StarActor.STATE_SELECTING)){
				bFlag = true;
				star.get(iIdx).state = State;
				star.get(iIdx).SpEffectFlag = bEffectFlag;
				StarGetChg(State,iIdx + 1,bEffectFlag);
				star.get(iIdx + 1).state = State;
				star.get(iIdx + 1).SpEffectFlag = bEffectFlag;
			}
			if(iIdx + 10 < 100 && star.get(iIdx).type == star.get(iIdx + 10).type && (star.get(iIdx + 10).state != State || star.get(iIdx + 10).SpEffectFlag != bEffectFlag) && (star.get(iIdx + 10).state == StarActor.STATE_NORMAL || star.get(iIdx + 10).state == StarActor.STATE_SELECTING)){
				bFlag = true;
				star.get(iIdx).state = State;
				star.get(iIdx).SpEffectFlag = bEffectFlag;
				StarGetChg(State,iIdx + 10,bEffectFlag);
				star.get(iIdx + 10).state = State;
				star.get(iIdx + 10).SpEffectFlag = bEffectFlag;
			}
		}
		return bFlag;
	}

	/**
	 * Returns true as soon as a NORMAL star has an orthogonal NORMAL neighbour of the same type
	 * whose SpecileMode is 0; false means no move is left.
	 */
	public boolean StarLastCheck(){
		boolean bFlag = false;
		for(int i = 0; i < 100; i++){
			if(star.get(i).state == StarActor.STATE_NORMAL){
				if(i - 1 >= 0 && (i - 1)%10 < i%10 && star.get(i).type == star.get(i - 1).type && star.get(i - 1).state == StarActor.STATE_NORMAL && star.get(i - 1).SpecileMode == 0){
					return true;
				}
				if(i - 10 >= 0 && star.get(i).type == star.get(i - 10).type && star.get(i - 10).state == StarActor.STATE_NORMAL && star.get(i - 10).SpecileMode == 0){
					return true;
				}
				if(i + 1 < 100 && (i + 1)%10 > i % 10 && star.get(i).type == star.get(i + 1).type && star.get(i + 1).state == StarActor.STATE_NORMAL && star.get(i + 1).SpecileMode == 0){
					return true;
				}
				if(i + 10 < 100 && star.get(i).type == star.get(i + 10).type&& star.get(i + 10).state == StarActor.STATE_NORMAL && star.get(i + 10).SpecileMode == 0){
					return true;
				}
			}
		}
		return bFlag;
	}
	
	/**
	 * Mode 1 builds a fresh random board and a new task. Stars are placed above the screen at
	 * scale 0 with their target centres set, ready for setResortMoving(1).
	 */
	public void starInit(int iMode,int itimes){
		
		int iPos[][] = new int[3][2];
		
		int colorIdx[] = new int[5];
		int i = 0;
		
		switch(iMode){
			case 0:
			{
				int iRandSeed = MathUtils.random(64) % 8;
				switch(iRandSeed){
					case 0:
						starNum[0] = 24;
						starNum[1] = 17;
						starNum[2] = 23;
						starNum[3] = 17;
						starNum[4] = 19;
						break;
					case 1:
						starNum[0] = 21;
						starNum[1] = 18;
						starNum[2] = 25;
						starNum[3] = 14;
						starNum[4] = 22;
						break;
					case 2:
						starNum[0] = 19;
						starNum[1] = 21;
						starNum[2] = 26;
						starNum[3] = 19;
						starNum[4] = 15;
						break;
					case 3:
						starNum[0] = 22;
						starNum[1] = 21;
						starNum[2] = 23;
						starNum[3] = 20;
						starNum[4] = 14;
						break;
					case 4:
						starNum[0] = 18;
						starNum[1] = 21;
						starNum[2] = 23;
						starNum[3] = 18;
						starNum[4] = 20;
						break;
					case 5:
						starNum[0] = 22;
						starNum[1] = 22;
						starNum[2] = 22;
						starNum[3] = 13;
						starNum[4] = 21;
						break;
					case 6:
						starNum[0] = 21;
						starNum[1] = 22;
						starNum[2] = 17;
						starNum[3] = 20;
						starNum[4] = 20;
						break;
					case 7:
						starNum[0] = 23;
						starNum[1] = 15;
						starNum[2] = 21;
						starNum[3] = 23;
						starNum[4] = 18;
						break;
				}
				break;
			}
			case 1:
				// Randomly reorders the five colours, so which colour gets the largest count
				// changes per board.
				for(i = 0; i < 5; i++){
					colorIdx[i] = i;
				}
				for(i = 0; i < 5; i++){
					int iRandSeed = MathUtils.random(32) % 5;
					int iMidVal = colorIdx[i];
					colorIdx[i] = colorIdx[iRandSeed];
					colorIdx[iRandSeed] = iMidVal;
				}
				
				// Counts for the first three slots are drawn, the fourth takes up to half the rest
				// plus 7 (5 when stageHardRank is 0), and the fifth gets the remainder. With 20,
				// 18 and 12 the fourth is 7..32 and the fifth 18..43.
				if(MyGdxSystem.game.mainScreen.stageHardRank != 0){
					starNum[0] = MathUtils.random(14) + 16;
					starNum[1] = MathUtils.random(14) + 14;
					starNum[2] = MathUtils.random(14) + 10;
					starNum[3] = MathUtils.random(100 - starNum[0] - starNum[1] - starNum[2]) / 2 + 7;
					starNum[4] = 100 - starNum[0] - starNum[1] - starNum[2] - starNum[3];
				}else{
					// At stageHardRank 0 the first colour covers 28..40 cells, which makes larger
					// groups likely.
					starNum[0] = MathUtils.random(12) + 28;
					starNum[1] = MathUtils.random(10) + 18;
					starNum[2] = MathUtils.random(8) + 13;
					starNum[3] = MathUtils.random(100 - starNum[0] - starNum[1] - starNum[2]) / 2 + 5;
					starNum[4] = 100 - starNum[0] - starNum[1] - starNum[2] - starNum[3];
				}
				// The task colour is one of the colours given the first three counts.
				newTask(colorIdx[MathUtils.random(32) % 3]);
				break;
			default:
				break;
		}
		
	    // Fills the cells slot by slot in order; the shuffle below scatters them.
	    for(i = 0; i < 100; i++){
	    	if(i < starNum[0]){
	    		starTable[i] = colorIdx[0];
	    	}else if(i < starNum[0] + starNum[1]){
	    		starTable[i] = colorIdx[1];
	    	}else if(i < starNum[0] + starNum[1] + starNum[2]){
	    		starTable[i] = colorIdx[2];
	    	}else if(i < starNum[0] + starNum[1] + starNum[2] + starNum[3]){
	    		starTable[i] = colorIdx[3];
	    	}else{
	    		starTable[i] = colorIdx[4];
	    	}
	    }
		
		int iTimes = 0;
		// itimes passes of random swaps over all 100 cells; Initialize passes 64.
		while(iTimes < itimes){
			iTimes++;
			for(i = 0; i < 100; i++){
				int iMidIdx = MathUtils.random(256) % 100;
				int iMidVal = starTable[i];
				starTable[i] = starTable[iMidIdx];
				starTable[iMidIdx] = iMidVal;
			}
		}
	    
	    iPos[0][0] = MathUtils.random(384) + 48;
	    iPos[0][1] = MathUtils.random(128) + 640;
	    iPos[1][0] = MathUtils.random(384) + 48;
	    iPos[1][1] = MathUtils.random(128) + 640;
	    iPos[2][0] = MathUtils.random(384) + 48;
	    iPos[2][1] = MathUtils.random(128) + 640;
	    
	    int i1 = MathUtils.random(128) % 100;
	    
	    for(i = 0; i < 100; i++){
	    	// Stars start 1280 pixels above their rows; their target centres are stored for the
	    	// fly-in.
	    	star.get(i).Initialize(i % 10 * sizex + 22 + 15, i / 10 * sizey + 1280 + 22,starTable[i],i);
			
			star.get(i).setScale(0f);
			star.get(i).setCenterPosVal(i % 10 * sizex + 22 + 15, i / 10 * sizey + 128 + 22);
	    }
	}

	/**
	 * Mode 1 adds nothing. Otherwise a group of at least 5 may place a letter on a free star
	 * (NORMAL, SpecileMode 0); the cap is 1, 2, 3 or 5 letters for groups up to 10, 15, 20 or
	 * above, and the chance test passes when a 0 to 99 roll is at most 25 plus a random 0 to
	 * iSecNum.
	 */
	public void addLetter(float x,float y,int iMode){
		int iTotalNum = 0;
		int iRandSeed = MathUtils.random(128) % 100;
		if(iMode != 1 && iSecNum >= 5){
			int maxLetterNum = 5;
			if(iSecNum <= 10){
				maxLetterNum = 1;
			}else if(iSecNum <= 15){
				maxLetterNum = 2;
			}else if(iSecNum <= 20){
				maxLetterNum = 3;
			}else{
				maxLetterNum = 5;
			}
			
			int rate = MathUtils.random(iSecNum) + 25;
			if(iRandSeed <= rate){
				for(int i = 0; i < 100; i++){
					if(star.get(i).state == StarActor.STATE_NORMAL && star.get(i).SpecileMode == 0){
						iTotalNum++;
					}
				}
				// More than 5 free stars are needed, so the cyclic walk below always reaches the
				// chosen one.
				if(SpStar.getLetterNum() < maxLetterNum && iTotalNum > 5){
					iRandSeed = MathUtils.random(128) % 100;
					iTotalNum = 0;
					// walk the board cyclically until the randomly chosen free star is reached
					int i = 0;
					while(true){
						if(star.get(i).state == StarActor.STATE_NORMAL && star.get(i).SpecileMode == 0){
							if(iTotalNum % 100==iRandSeed){
								// Letter type is 3 to 10, and it is stored on the star so that
								// star is not chosen again.
								SpStar.addLetter(star.get(i).iIdx,iRandSeed % 8 + 3, 0, 0,star.get(i).getX(Align.center) ,star.get(i).getY(Align.center));
								star.get(i).SpecileMode = iRandSeed % 8 + 3;
								return;
							}
							iTotalNum++;
						}
						i = (i + 1) % 100;
					}
				}
			}
		}
	}
	
	/**
	 * Sets a new task of 5 to 10 stars of the given colour, not yet done, and shows it.
	 */
	public void newTask(int iType){
		int iRandSeed = MathUtils.random(64) % 6 + 5;
		taskFlag = false;
		taskNum = iRandSeed;
		int i = MathUtils.random(64) % 5;
		taskType = iType;
		taskActor.Update(taskType,taskNum);
	}
	
	/**
	 * Shuffles only NORMAL stars among NORMAL cells, so empty cells stay put. In each of 32 passes
	 * every NORMAL cell swaps with the r-th NORMAL cell counted cyclically from index 0, r being 0
	 * to 56 and wrapping when fewer stars remain.
	 */
	public void ChangeSort(){
		int iTimes = 0;
		int i = 0;
		while(iTimes < 32){
			int iTIdx = 0;
			iTimes++;
			for(i = 0; i < 100; i++){
				int iMid = 0;
				if(star.get(i).state == StarActor.STATE_NORMAL){
					int iRandSeed = MathUtils.random(56);
					iTIdx = 0;
					while(true){
						if(star.get(iTIdx).state == StarActor.STATE_NORMAL){
							if(iMid == iRandSeed){
								star.swap(i, iTIdx); 
								break;
							}
							iMid++;
						}
						iTIdx++;
						if(iTIdx > 99)iTIdx = 0;
					}
				}
				
			}
		}
		// Gives each remaining star the centre of its new cell before the tweens start.
		for(i = 0; i < 100; i++){
			if(star.get(i).state == StarActor.STATE_NORMAL){
				star.get(i).setCenterPosVal(i % 10 * sizex + 22 + 15, i / 10 * sizey + 22 + 128);
			}
		}
		setResortMoving(0);
	}
	
	/**
	 * Undo: restores the score as the saved score plus the current weather score and the task
	 * flag, then replays the snapshots in reverse of Moving: column shift undone at 0.01 s, mid
	 * board at 0.31 s, drop undone at 0.41 s, full board at 0.91 s.
	 */
	public void backSpace(){
		MyGdxSystem.game.TotalScore = backData.getOldScore() + MyGdxSystem.game.MainData.getWeatherScore();
		taskFlag = backData.getOldTask();
		taskActor.Clear(taskFlag);
		Timeline.createSequence()
		.pushPause(0.01f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				backData.getHOldMoveData(star);
				setResortMoving(0);
			}}))
		.pushPause(0.3f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				backData.getOldMidData(star);
			}}))
		.pushPause(0.1f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				backData.getVOldMoveData(star);
				setResortMoving(0);
			}}))
		.pushPause(0.5f)
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				backData.getOldData(star,SpStar);
			}}))
		.start(manager);
	}

	@Override
	public void notify(Object source, String event) {
	}

}
