/*
 * Builds and runs the title menu screen. The constructor creates every widget, wires each menu
 * window's notify callback to open other windows or switch to the shared game screen in
 * MyGdxSystem.game, and then adds the actors to the stage in drawing order. render advances the
 * title tween, keeps the coin count and the unclaimed-reward badge current, and runs several
 * countdown timers that fire star, meteor and UFO effects at random intervals. getRank and setRank
 * send the same ranking request: the first only stores the player's rank, and the second fills and
 * shows the rank window.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.group.Turntable;
import com.ralrino.gdx.spine.LuckSpine;
import com.ralrino.gdx.spine.UFOSpine;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.TransitionScreenFade;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.tools.WidgetFactory;
import com.ralrino.netsdk.RankWindow;
import com.ralrino.netsdk.RalriNoNetInstance;
import com.ralrino.window.AchMenu;
import com.ralrino.window.CJGameButtonWindow;
import com.ralrino.window.CJGoldMinWindow;
import com.ralrino.window.CJOptionButtonWindow;
import com.ralrino.window.ConfirmDialogWindow;
import com.ralrino.window.OptionWindow;
import com.ralrino.window.Present;
import com.ralrino.window.RecentDataWindow;
import com.ralrino.window.SecGameButton;
import com.ralrino.window.ShopWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJScreen extends RalriNoScreen {

	private Image image = null;
	private Image title = null;
	private CJGameButtonWindow gamebutton = null;
	private CJOptionButtonWindow optionbutton = null;
	private CJGoldMinWindow goldminbutton = null;
	private AchMenu achmenu = null;
	private OptionWindow option = null;
	private RecentDataWindow recentwindow = null;
	private ShopWindow shopwindow = null;
	private ConfirmDialogWindow dialogwindow = null;
	/**
	 * Drives the looping title and light animation built in the constructor; it only moves when
	 * render calls update on it.
	 */
	private TweenManager manager = new TweenManager();
	private Image light = null;
	private Image redbg = null;
	private Label rednum = null;
	private ImageButton rankbutton = null;
	public RankWindow rankwindow = null;
	private Label verlb = null;
	private ImageButton telephone = null;
	private Window.WindowStyle ws = null;
	private MyParticle particle = null;
	private MyParticle meteor = null;
	/**
	 * Seconds until the next pair of green star bursts. It starts at 0, so the first bursts play
	 * on the first frame.
	 */
	private float cdTime = 0f;
	/**
	 * Seconds until the next meteor launches; the first one waits about 10 seconds.
	 */
	private float cdTime1 = 10f;
	/**
	 * Seconds before the running meteor effect is stopped. It is set to 2.5 at each launch, and
	 * its starting value of 10 makes the first stop happen roughly when the first meteor is due.
	 */
	private float cxtime = 10f;
	
	private UFOSpine ufo = null;
	
	/**
	 * The constructor replaces this starting value with a random 30 to 50 seconds before render
	 * ever reads it.
	 */
	private float ufoCDtime = 10f;
	@SuppressWarnings("unused")
	private float fbreathTime = 3f;
	
	private Texture titleTexture = null;
	
	private Present presentwindow = null;

	private ImageButton moreGames = null;
	
	private LuckSpine luckDraw = null;
	private Turntable turngroup = null;
	private SecGameButton secbutton = null;
	
	public CJScreen() {
		// The accessor has to be registered before the Timeline further down tweens Image actors
		// through StarAccessor attributes.
		Tween.registerAccessor(Image.class, new StarAccessor());
		///////////////////////////////////////////////////////
		//背景
		image = new Image(new Texture(Gdx.files.internal("BG/starBg.png")));
		image.setSize(stage.getWidth(), stage.getHeight());
		image.setPosition(0f, 0f);
		///////////////////////////////////////////////////////
		//光圈
		light = new Image(new Texture(Gdx.files.internal("SpriteImage/radiate.png")));
		// Centres the glow on the point (240, 576), the same point the title is centred on below,
		// so the two overlap.
		light.setPosition(240f-light.getWidth()/2f, 576f-light.getHeight()/2f);
		///////////////////////////////////////////////////////
		//标题
		titleTexture = new Texture(Gdx.files.internal("SpriteImage/title.png"));
		titleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		title = new Image(titleTexture);
		title.setSize(405f, 154f);
		title.setPosition(240f-title.getWidth()/2f, 576f-title.getHeight()/2f);
		///////////////////////////////////////////////////////
		//未领取奖励红点
		redbg = new Image(new Texture(Gdx.files.internal("board/num_bg.png")));
		rednum = WidgetFactory.getLabel(new BitmapFont(), "");
		///////////////////////////////////////////////////////
		//排行榜
		rankbutton = WidgetFactory.getImageButton("rank/rank_button1.png", "rank/a_rank_button1.png");
		rankbutton.setPosition(240f-rankbutton.getWidth()/2f, 0f);
		///////////////////////////////////////////////////////
		luckDraw = new LuckSpine();
		// Touching the luck draw icon opens the turntable. The listener reads turngroup only when
		// it fires, which is after the constructor has assigned it.
		luckDraw.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				turngroup.Show();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		///////////////////////////////////////////////////////
		ufoCDtime = MathUtils.random(20)+30;
		///////////////////////////////////////////////////////
		particle = new MyParticle("particle/greenStar", "particle");
		meteor = new MyParticle("particle/p_meteor", "particle");
		///////////////////////////////////////////////////////
		telephone = WidgetFactory.getImageButton(GameAssets.getInstance().new_b_ad);
		telephone.setPosition(16f, 784f-telephone.getHeight());
		telephone.addListener(new InputListener() {
			// Returning true claims the touch, so this listener also receives the matching
			// touchUp.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				telephone.getImage().setScale(0.9f);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				telephone.getImage().setScale(1f);
				// The action fires only if the finger is released inside the button's bounds, so
				// dragging off the button cancels the press.
				if(x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					MyGdxSystem.game.notify(null, "DisplayADView");
				}
			}
		});
		///////////////////////////////////////////////////////
		moreGames = WidgetFactory.getImageButton(GameAssets.getInstance().btx_moregames);
		moreGames.setPosition(0f,288f);
		moreGames.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				// Moving the origin to the left middle makes the image shrink toward its left
				// edge, which sits flush with the screen edge at x 0.
				moreGames.getImage().setOrigin(0f,moreGames.getImage().getHeight()/2f);
				moreGames.getImage().setScale(0.9f);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				moreGames.getImage().setOrigin(0f,moreGames.getImage().getHeight()/2f);
				moreGames.getImage().setScale(1f);
				if(x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					System.out.println("moregames!.....................");
					MyGdxSystem.game.notify(null, "moregames");
				}
			}
		});
		// The system flag decides once, at construction, whether the more-games button is shown.
		if (!MyGdxSystem.bMoreGame) {
			moreGames.setVisible(false);
		}else {
			moreGames.setVisible(true);
		}
		
		///////////////////////////////////////////////////////
		//版本
		verlb = WidgetFactory.getLabel(new BitmapFont(), "");
		verlb.setText("V 1.8.0");// 版本号
		verlb.setColor(1f,1f,1f,1f);
		verlb.setPosition(400f, 32f);
		verlb.setFontScale(1.5f);
		///////////////////////////////////////////////////////
		getRank();
		// The rank window is built lazily on the first touch and then reused. It reads ws, which
		// is assigned a few lines below, so it gets the style because no touch can arrive before
		// the constructor finishes.
		rankbutton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(rankwindow == null) {
					rankwindow = new RankWindow("", ws) {
						public void notify(Object obj, String msg) {
							if(msg.equals("close")) {
								gamebutton.Show();
							}
							super.notify(obj, msg);
						}
					};
					rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));//背景
					rankwindow.setSize(398f, 656f);
					rankwindow.setPosition(MyGdxSystem.screenWidth / 2 - rankwindow.getWidth() / 2,
							MyGdxSystem.screenHeight / 2 - rankwindow.getHeight() / 2);
					rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));
					rankwindow.setRowBackground(new TextureRegion(GameAssets.getInstance().frame_t));
					rankwindow.setRowSelectBackground(new TextureRegion(GameAssets.getInstance().frame_to));					
					rankwindow.setBackBotton(new TextureRegion(GameAssets.getInstance().btx_close));
					rankwindow.setBf_name(GameAssets.getInstance().fnt_nums);
					rankwindow.setBf_rank(GameAssets.getInstance().fnt_nums);
					rankwindow.setBf_score(GameAssets.getInstance().fnt_nums);
					rankwindow.setBf_sname(GameAssets.getInstance().fnt_nums);
					rankwindow.setBf_srank(GameAssets.getInstance().fnt_nums);
					rankwindow.setBf_sscore(GameAssets.getInstance().fnt_nums);
					rankwindow.setVisible(false);
				}
				// Adding the window again on each touch moves it to the top of the stage's drawing
				// order. It stays hidden until setRank receives a ranking array.
				stage.addActor(rankwindow);
				setRank();
				MyGdxSystem.game.notify(null, "openRankWnd");
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		///////////////////////////////////////////////////////
		ws = new Window.WindowStyle();
		ws.titleFont = new BitmapFont();
		///////////////////////////////////////////////////////
		//关卡选择界面
		secbutton = new SecGameButton("", ws) {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				// Starting normal mode always begins at stage 0. If no save flag is set, the total
				// score is reset to 0 and written back to MainData before the game screen is
				// initialised.
				if(msg.equals("NORMALMODE_START")){
					// The game screen is created once and stored on the game object, so the start,
					// load and load-confirm paths all reuse whichever instance was made first.
					if(MyGdxSystem.game.mainScreen == null) {
						MyGdxSystem.game.mainScreen = new MainGameScreen() {
							public void notify(String msg) {
								if(msg.equals("SYSTEM_EXIT")) {
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg == "buy90"){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg == "buy198"){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg == "buy324"){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg == "buy585"){
									MyGdxSystem.game.notify(null, msg);
								}
								super.notify(msg);
							}
						};
					}
					TransitionScreenFade trsScr = new TransitionScreenFade();
					if(MyGdxSystem.game.MainData.getSaveFlag()) {
						MyGdxSystem.game.TotalScore = MyGdxSystem.game.MainData.getTotalScore();
					} else {
						MyGdxSystem.game.TotalScore = 0;
						MyGdxSystem.game.MainData.setTotalScore((int)MyGdxSystem.game.TotalScore);
						MyGdxSystem.game.MainData.setLastTotalScore();
					}
					// The screen is initialised before MainData's stage is set and before the fade
					// starts, so it is ready when the transition begins.
					MyGdxSystem.game.mainScreen.Initialize(0, false, true);
					MyGdxSystem.game.MainData.setGameStage(0);
					trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.mainScreen);
				}
				
			}
			
		};
		///////////////////////////////////////////////////////
		//幸运大转盘
		turngroup = new Turntable() {
			@Override
			public void notify(Object obj, String msg) {
				// When the turntable reports "end", the luck draw icon is hidden until Update
				// finds draws available again.
				if(msg.equals("end")){
					luckDraw.setVisible(false);
				}
				super.notify(obj, msg);
			}
		};
		///////////////////////////////////////////////////////
		presentwindow = new Present("", ws);
		long n = System.currentTimeMillis();
		long nt = System.currentTimeMillis();
		System.out.println("AchMenu init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		nt = System.currentTimeMillis();
		System.out.println("recentwindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		nt = System.currentTimeMillis();
		System.out.println("ShopWindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		nt = System.currentTimeMillis();
		System.out.println("OptionWindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		dialogwindow = new ConfirmDialogWindow("", ws) {
			public void notify(Object obj, String msg) {
				// "exit_confirm" and "load_confirm" are the two confirmations this dialog acts on;
				// all other messages go only to the base class.
				if(msg.equals("exit_confirm")) {
					MyGdxSystem.game.gameExit();
				} else if(msg.equals("load_confirm")) {
					if(MyGdxSystem.game.mainScreen == null) {
						MyGdxSystem.game.mainScreen = new MainGameScreen() {
							public void notify(String msg) {
								if(msg.equals("SYSTEM_EXIT")) {
									MyGdxSystem.game.notify(null, msg);
								} 
								super.notify(msg);
							}
						};
					}
					// Loading through this confirmation clears the save flag, copies the coin-save
					// score into the total score, and resumes at the coin-save stage with
					// Initialize flags (true, false).
					MyGdxSystem.game.MainData.setSaveFlag(false);
					TransitionScreenFade trsScr = new TransitionScreenFade();
					MyGdxSystem.game.TotalScore = MyGdxSystem.game.MainData.getCoinSaveScore();
					MyGdxSystem.game.MainData.setTotalScore((int)MyGdxSystem.game.TotalScore);
					MyGdxSystem.game.MainData.setLastTotalScore();
					MyGdxSystem.game.mainScreen.Initialize(MyGdxSystem.game.MainData.getCoinSaveStage(), true, false);
					MyGdxSystem.game.MainData.setGameStage(MyGdxSystem.game.MainData.getCoinSaveStage());
					trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.mainScreen);
				}
				super.notify(obj, msg);
			}
		};
		nt = System.currentTimeMillis();
		System.out.println("ConfirmDialogWindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		gamebutton = new CJGameButtonWindow(" ", ws) {
			public void notify(Object obj, String msg) {
				if(msg.equals("start")) {
					secbutton.Show();
				} else if(msg.equals("load")) {
					// Load does nothing unless a coin save exists. If the save flag is also set,
					// dialog mode 1 asks the player to confirm and the load then runs in the
					// dialog's "load_confirm" branch. Otherwise the game loads directly with flags
					// (true, true) and without writing the total score back.
					if(MyGdxSystem.game.MainData.getCoinSaveState()) {
						if(MyGdxSystem.game.MainData.getSaveFlag()) {
							dialogwindow.Update(1);
						} else {
							if(MyGdxSystem.game.mainScreen == null) {
								MyGdxSystem.game.mainScreen = new MainGameScreen() {
									public void notify(String msg) {
										if(msg.equals("SYSTEM_EXIT")) {
											MyGdxSystem.game.notify(null, msg);
										} 
										super.notify(msg);
									}
								};
							}
							TransitionScreenFade trsScr = new TransitionScreenFade();
							MyGdxSystem.game.TotalScore = MyGdxSystem.game.MainData.getCoinSaveScore();
							MyGdxSystem.game.MainData.setLastTotalScore();
							MyGdxSystem.game.mainScreen.Initialize(MyGdxSystem.game.MainData.getCoinSaveStage(), true, true);
							MyGdxSystem.game.MainData.setGameStage(MyGdxSystem.game.MainData.getCoinSaveStage());
							trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.mainScreen);
						}
					}
				} else if(msg.equals("exit")) {
					// Exit always goes through the confirmation dialog in mode 3; only its
					// "exit_confirm" reply ends the game.
					dialogwindow.Update(3);
				} else if(msg.equals("shop")) {
					// Both the shop entry here and the gold window's "buy" entry fill the same
					// shopwindow field, so whichever opens first builds the shop and the other
					// reuses it.
					if(shopwindow == null){
						shopwindow = new ShopWindow("", ws) {
							public void notify(Object obj, String msg) {
								if (msg.equals("close")) {
									gamebutton.Show();
								}
								else if (msg.equals("buy90")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy198")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy324")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy585")){
									MyGdxSystem.game.notify(null, msg);
								}
								super.notify(obj, msg);
							}
						};
						stage.addActor(shopwindow);
					}
					shopwindow.Show();
				}
			}
		};
		// Refreshes the buttons from current data and starts their breathing animation before the
		// window is added to the stage.
		gamebutton.Update();
		gamebutton.breathEffect();
		nt = System.currentTimeMillis();
		System.out.println("CJGameButtonWindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		optionbutton = new CJOptionButtonWindow("", ws) {
			public void notify(Object obj, String msg) {
				// The achievement, record and option windows are each built on first use, added to
				// the stage once, and shown again later. Each one's "close" message brings the
				// main buttons back.
				if(msg.equals("ach")) {
					if(achmenu == null) {
						achmenu = new AchMenu("", ws) {
							public void notify(Object obj, String msg) {
								if(msg.equals("close")) {
									gamebutton.Show();
								}
								super.notify(obj, msg);
							}
						};
						stage.addActor(achmenu);
					}
					achmenu.Show();
				} else if(msg.equals("record")) {
					if(recentwindow == null) {
						recentwindow = new RecentDataWindow("", ws) {
							public void notify(Object obj, String msg) {
								if(msg.equals("close")) {
									gamebutton.Show();
								}
								super.notify(obj, msg);
							}
						};
						stage.addActor(recentwindow);
					}
					recentwindow.Show();
				} else if(msg.equals("option")) {
					if(option == null) {
						option = new OptionWindow("", ws) {
							public void notify(Object obj, String msg) {
								if(msg.equals("close")) {
									gamebutton.Show();
								}
								super.notify(obj, msg);
							}
						};
						stage.addActor(option);
					}
					option.Show();
				} else if (msg.equals("gift")) {
					presentwindow.Show();
				}
			}
		};
		nt = System.currentTimeMillis();
		System.out.println("CJOptionButtonWindow init:" + (nt-n));n=nt;
		////////////////////////////////////////////
		goldminbutton = new CJGoldMinWindow("", ws) {
			public void notify(Object obj, String msg) {
				if(msg.equals("buy")) {
					if(shopwindow == null){
						shopwindow = new ShopWindow("", ws) {
							public void notify(Object obj, String msg) {
								if (msg.equals("close")) {
									gamebutton.Show();
								}
								else if (msg.equals("buy90")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy198")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy324")){
									MyGdxSystem.game.notify(null, msg);
								}
								else if (msg.equals("buy585")){
									MyGdxSystem.game.notify(null, msg);
								}
								super.notify(obj, msg);
							}
						};
						stage.addActor(shopwindow);
					}
					shopwindow.Show();
				}
			}
		};
		nt = System.currentTimeMillis();
		System.out.println("CJGoldMinWindow init:" + (nt-n));
		////////////////////////////////////////////
		//标题调整动画（上下往复）
		Timeline.createParallel().beginParallel()
		.push(Tween.to(title, StarAccessor.ATT_CPOS, 1f).target(title.getX(Align.center), 580f))
		.push(Tween.to(light, StarAccessor.ATT_CPOS, 1f).target(light.getX(Align.center), 580f))
		.end().repeatYoyo(Tween.INFINITY, 0).start(manager);
		////////////////////////////////////////////
		ufo = new UFOSpine() {
			public void notify(Object obj, String msg) {
				if(msg.equals("complete")){
				}
				super.notify(obj, msg);
			}
		};
		/////////////////////////////////////////////////
		stage.addActor(image);
		stage.addActor(particle);
		stage.addActor(meteor);
		stage.addActor(ufo);
		stage.addActor(light);
		stage.addActor(title);
		stage.addActor(gamebutton);
		stage.addActor(optionbutton);
		stage.addActor(goldminbutton);
		stage.addActor(dialogwindow);
		stage.addActor(redbg);
		stage.addActor(rednum);
		//----播放bgm----
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "bgm");//播放背景
		//---加入排行榜---
		stage.addActor(rankbutton);
		//版本
		stage.addActor(verlb);
		stage.addActor(telephone);
		//更多游戏
		stage.addActor(moreGames);
		//领奖界面
		stage.addActor(presentwindow);
		// Starts effect slots 2 and 3 once, at the centre and upper part of the screen. render
		// only re-triggers slots 0 and 1.
		particle.playEffect(240f, 400f, 2);
		particle.playEffect(240f, 640f, 3);
		
		luckDraw.setPosition(144f, 720);
		stage.addActor(luckDraw);
		stage.addActor(turngroup);
		// MainData is refreshed first so the remaining draw count is current. The icon shows only
		// when that count is 0 or less.
		MyGdxSystem.game.MainData.setLuckDraw();
		if(MyGdxSystem.game.MainData.getLuckDrawTimes() > 0) {
			luckDraw.setVisible(false);
		} else {
			luckDraw.setVisible(true);
		}
		stage.addActor(secbutton);
	}
	
	/**
	 * Re-runs the luck draw visibility check from the constructor and refreshes the game buttons,
	 * for use when data changes while this screen exists.
	 */
	public void Update()
	{
		MyGdxSystem.game.MainData.setLuckDraw();
		if(MyGdxSystem.game.MainData.getLuckDrawTimes() > 0) {
			luckDraw.setVisible(false);
		} else {
			luckDraw.setVisible(true);
		}
		gamebutton.Update();
	}
	
	/**
	 * Places the red badge over the option window and raises it one layer above that window so it
	 * is not hidden. A single-digit count sits at x 172 and a two-digit count moves left to x 166
	 * to stay centred.
	 */
	public void numShow(){
		redbg.setPosition(96f, 110f);
		if (MyGdxSystem.game.MainData.getUnReceiveNum()<10){
			rednum.setPosition(172f, 88f);
		}
		else
		{
			rednum.setPosition(166f, 88f);
		}
		redbg.setVisible(true);
		rednum.setText("" + MyGdxSystem.game.MainData.getUnReceiveNum());
		redbg.setZIndex(optionbutton.getZIndex()+1);
		optionbutton.setPrompt(true);
	}
	
	/**
	 * Parks the badge, clears its text and turns off the option prompt. render calls this on every
	 * frame while the count is 0 or less.
	 */
	public void numHide(){
		redbg.setPosition(192f, 104f);
		rednum.setPosition(1f,120f);
		redbg.setVisible(false);
		rednum.setText("");
		optionbutton.setPrompt(false);
	}
	
	/**
	 * Input goes to this screen's stage each time the screen becomes current, including after
	 * returning from the game screen.
	 */
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(stage);
	}
	
	/**
	 * Each frame the tween manager advances, the coin display and badge refresh from MainData, and
	 * then four timers run. A timer that counts down past zero is clamped to 0 and fires on the
	 * next frame, not the same one.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		super.render(delta);
		manager.update(delta);
		goldminbutton.Update(MyGdxSystem.game.MainData.getCoinNum());
		if (MyGdxSystem.game.MainData.getUnReceiveNum()>0){
			numShow();
		}else{
			numHide();
		}
		
		// Fires slots 0 and 1 together and then waits 0.5 to 1.5 seconds, because
		// MathUtils.random(1f) returns a float from 0 to 1.
		if (cdTime == 0f){ //流星雨特效
			particle.playEffect(240f, 400f, 0);
			particle.playEffect(240f, 400f, 1);
			cdTime = 0.5f+MathUtils.random(1f);
		}else{
			cdTime -= delta;
			if (cdTime <= 0){
				cdTime = 0f;
			}
		}
		
		// Launches a meteor at x 480 and a random y from 640 to 1024, then waits 8 to 18 seconds.
		// It also sets a 2.5 second lifetime for the cxtime block below.
		if (cdTime1 == 0f){ //流星特效
			meteor.playEffect(480f+0f, 640f+MathUtils.random(384), 0);
			cdTime1 = 8f+MathUtils.random(10f);
			cxtime = 2.5f;
		}else{
			cdTime1 -= delta;
			if(cdTime1 <= 0){
				cdTime1 = 0f;
			}
		}
		
		// Counts down the meteor's lifetime. stopEffect runs only on the frame where the count
		// crosses zero, after which cxtime stays at 0 until the next launch.
		if (cxtime > 0f){
			cxtime -= delta;
			if (cxtime < 0f){
				cxtime = 0f;
				meteor.stopEffect();
			}
		}
		// When the UFO timer reaches 0, the next appearance is scheduled 30 to 50 seconds later
		// and a UFO type is picked at random.
		if (ufoCDtime == 0){
			ufoCDtime = MathUtils.random(20)+30; //随机下一个ufo出现的时间
			// random(32) gives 33 equally likely values from 0 to 32. Values 0–7 give type 2 (8 of
			// 33), 8–19 give type 0 (12 of 33) and 20–32 give type 1 (13 of 33).
			int iType = MathUtils.random(32);
			if(iType < 8){
				iType = 2;
			}else if (iType <20){
				iType = 0;
			}else{
				iType = 1;
			}
			ufo.Restart(iType);
		}else{
			ufoCDtime -= delta;
			if (ufoCDtime<0){
				ufoCDtime = 0;
			}
		}
	}
	
	/**
	 * Only these three windows are disposed here, in addition to whatever the base class releases.
	 */
	public void dispose() {
		super.dispose();
		gamebutton.dispose();
		optionbutton.dispose();
		secbutton.dispose();
	}
	
	/**
	 * Requests ranking data and only records the player's own rank in MainData; nothing is shown.
	 * Request errors raise NET_FAILED, and an exception thrown while sending the request raises
	 * NET_INFO.
	 */
	public void getRank(){
		try { //获取玩家的排行信息
			RalriNoNetInstance.getInstance().getUserPvpResult(15, new Net.HttpResponseListener() {
			
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜" + strResult);
					try {
						// A reply that starts with "[" is treated as the ranking array; any other
						// reply is parsed as an error object.
						if (strResult.startsWith("[")){ //直接获取排行成功
							JSONArray jaRank = new JSONArray(strResult); //获取排行信息
							try {
								for (int i = 0; i < jaRank.length(); i++){
									JSONObject jo = jaRank.getJSONObject(i); //获取对象
									// The list is matched on the game's userName against each
									// entry's nickname. The scan stops at the first match, so a
									// duplicate nickname later in the list is ignored, and if no
									// entry matches the stored rank stays unchanged.
									if (MyGdxSystem.game.userName.equals(jo.get("nickname"))){ //这里需要玩家的昵称
										if(!jo.isNull("nickname")){
											MyGdxSystem.game.MainData.setRank(jo.getInt("rank"));
										}
										return;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else
						{
							// Error objects carry their code in "_no". Code 1007 raises NET_INFO,
							// code 1015 raises RANK_NAME, and any other code is ignored.
							JSONObject jo = new JSONObject(strResult); // 如果是对象，可能出现没有玩家成绩
							switch (jo.getInt("_no")){ //异常执行
								case 1007:
									MyGdxSystem.game.notify(null, "NET_INFO");
									break;
								case 1015:
									MyGdxSystem.game.notify(null, "RANK_NAME");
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
	
	/**
	 * Sends the same request as getRank but uses the reply to fill the rank window. It expects
	 * rankwindow to exist already, which the rank button's listener ensures before calling it.
	 */
	public void setRank(){
		try { //获取玩家的排行信息
			RalriNoNetInstance.getInstance().getUserPvpResult(15, new Net.HttpResponseListener() {
			
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜" + strResult);
					try {
						if (strResult.startsWith("[")){ //直接获取排行成功
							JSONArray jaRank = new JSONArray(strResult); //获取排行信息
							try {
								// Row size is set before makeRank builds the rows from the array
								// and the player's name, and the scroll pane is sized afterwards.
								rankwindow.setRowSize(299f, 48f);
								rankwindow.makeRank(MyGdxSystem.game.userName, jaRank);
								rankwindow.setScrollPaneSize(320f, 480f);
								// The window becomes visible only here, so an error reply or a
								// failed request leaves it hidden.
								rankwindow.setVisible(true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else
						{
							JSONObject jo = new JSONObject(strResult); // 如果是对象，可能出现没有玩家成绩
							switch (jo.getInt("_no")){ //异常执行
								case 1007:
									MyGdxSystem.game.notify(null, "NET_INFO");
									break;
								case 1015:
									MyGdxSystem.game.notify(null, "RANK_NAME");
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
