/*
 * Displays one achievement row as a scene2d group and lets the player collect its coin reward.
 * Init picks the row's goal and reward from the goal table and calls Update. Update reads the
 * state and pending count from MainData and rebuilds the children, choosing alpha and icon by that
 * state. It adds a pulsing frame, particles and a touch button only when a reward can be
 * collected. A touch on that button hands the reward to the game, shows the Shadow copy of the row
 * and runs ShadowFresh, whose tween ends by writing the new state back to MainData and calling
 * Update again.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class AchWindowSub extends Group implements Disposable, IBsuEvent {

	/**
	 * Values 0 to 9 select a tiered row of goal. Values 10 to 13 select a counter task, whose
	 * progress text is built in Update from MainData.
	 */
	public int TaskType;
	/**
	 * Tier 0 to 4. It selects the icon pair iconx[TaskIdx*2] and iconx[TaskIdx*2+1]; the second
	 * icon is used only when the state is 255. Init forces it to 4 for counter tasks.
	 */
	public int TaskIdx;
	
	/**
	 * Left cap, stretched middle and right cap of the row background, placed side by side.
	 */
	private Image topframe[] = new Image[3];	
	private Image coin = null;
	private TextureRegion[] region = new TextureRegion[3];
	
	private Label words = null;	
	private Label score = null;
	private Label goldnum = null;	
	private BitmapFont fontnum = null;	
	private Image frame = null;
	private ImageButton button = null;
	private MyParticle pte = null;
	private MyParticle ptf = null;
	
	private Image iconx[] = new Image[10];
	
	/**
	 * Reward passed to MainData.setCoinNum on collection and shown as " xN".
	 */
	private int CoinNum;
	private int GoalScore;
	/**
	 * True from a collecting touch until the next Update, so taps during the 0.6 second animation
	 * collect nothing.
	 */
	public boolean getflag;
	
	public Shadow shadow = null;
	
	/**
	 * Drives ShadowFresh's timeline. It is advanced only from this group's act.
	 */
	private TweenManager manager = new TweenManager();	
	
	/**
	 * Pairs of goal value and coin reward. Entries 0 to 99 hold ten tasks of five tiers each, with
	 * the goal at type*10 + tier*2 and the coins one entry later; for example type 2, tier 3 reads
	 * index 26, goal 1200 with 4 coins. Entries 100 to 107 hold one pair for each counter task 10
	 * to 13, read at (type-10)*2 + 100; for example type 12 reads index 104, goal 40 with 5 coins.
	 */
	private int goal[] = {
							5000  ,1,  10000  ,2,  50000   ,3,  100000  ,4,  200000  ,5,
							2000  ,1,  4000   ,2,  6000    ,3,  8000    ,4,  10000   ,5,
							300   ,1,  600    ,2,  900     ,3,  1200    ,4,  1500    ,5,
							6     ,1,  12     ,2,  18      ,3,  24      ,4,  30      ,5,
							1     ,1,  2      ,2,  3       ,3,  4       ,4,  5       ,5,
		                    1     ,1,  2      ,2,  3       ,3,  4       ,4,  5       ,5,
		                    1     ,2,  2      ,4,  3       ,6,  4       ,8,  5       ,10,
		                    1     ,2,  2      ,4,  3       ,6,  4       ,8,  5       ,10,
		                    1     ,2,  3      ,4,  5       ,6,  7       ,8,  10      ,10,
		                    3     ,2,  5      ,4,  7       ,6,  10      ,8,  20      ,10,
		                    30    ,5,  12     ,5,  40      ,5,  15      ,5 	 };
	/**
	 * Pending collections read from getAchNum. The button acts only while this is above zero, and
	 * each finished collection lowers it by one.
	 */
	private int clearTimes;
	/**
	 * State read from getAchState. 255 dims the row and uses the second icon; 0 makes the row
	 * collectable; any other value shows it at full alpha with coin and count dimmed.
	 */
	private int bstate;
	/**
	 * Copy of the row drawn over it while a collection animates. The tween works on this group,
	 * and act passes its alpha and scale down to each child.
	 */
	class Shadow extends Group implements Disposable {
		
		Image image = null;
		
		Image icont[] = new Image[10];		
		Image coinx = null;		
		private Label wordsx = null;	
		private Label scorex = null;
		private Label goldnumx = null;	
		
		public Shadow () {
			image = new Image(GameAssets.getInstance().active);
			coinx = new Image(GameAssets.getInstance().goldiconm);
			
			icont[0] = new Image(GameAssets.getInstance().achicon00);
			icont[1] = new Image(GameAssets.getInstance().achicon01);
			icont[2] = new Image(GameAssets.getInstance().achicon10);
			icont[3] = new Image(GameAssets.getInstance().achicon11);
			icont[4] = new Image(GameAssets.getInstance().achicon20);			
			icont[5] = new Image(GameAssets.getInstance().achicon21);
			icont[6] = new Image(GameAssets.getInstance().achicon30);
			icont[7] = new Image(GameAssets.getInstance().achicon31);
			icont[8] = new Image(GameAssets.getInstance().achicon40);
			icont[9] = new Image(GameAssets.getInstance().achicon41);
			
			wordsx = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "目标");
			scorex = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "1234");
			goldnumx = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x ");

		}
		
		/**
		 * Takes the goal and the tier label from the outer row and places its children from the
		 * outer words and coin positions, so the outer row must already be laid out by Update.
		 * clear() runs first, so repeated calls add each child once. Alpha and scale return to 1
		 * so every animation starts at full size and opacity.
		 */
		public void Update(int inum) {
			clear();
			scorex.setText("" + GoalScore);
			goldnumx.setText("" + inum);
			wordsx.setText(words.getText());
			
			setBounds(16, 400, image.getWidth(), image.getHeight());
			setColor(getColor().r, getColor().g, getColor().b, 1f);
			setScale(1f);
			setOrigin(getWidth()/2, getHeight()/2);
			
			icont[TaskIdx * 2].setColor(getColor().r, getColor().g, getColor().b, 1f);
			icont[TaskIdx * 2].setScale(1f);
			icont[TaskIdx * 2].setOrigin(getWidth()/2, getHeight()/2);
			
			wordsx.setColor(getColor().r, getColor().g, getColor().b, 1f);
			wordsx.setFontScale(1f);
			wordsx.setOrigin(getWidth()/2, getHeight()/2);
			
			scorex.setColor(getColor().r, getColor().g, getColor().b, 1f);
			scorex.setFontScale(1f);
			scorex.setOrigin(getWidth()/2, getHeight()/2);
			
			coinx.setColor(getColor().r, getColor().g, getColor().b, 1f);
			coinx.setScale(1f);
			coinx.setOrigin(getWidth()/2, getHeight()/2);
			
			goldnumx.setColor(getColor().r, getColor().g, getColor().b, 1f);
			goldnumx.setFontScale(1f);
			goldnumx.setOrigin(getWidth()/2, getHeight()/2);
			
			image.setColor(getColor().r, getColor().g, getColor().b, 1f);
			image.setScale(1f);
			image.setOrigin(getWidth()/2, getHeight()/2);
			
			icont[TaskIdx * 2].setPosition(32, image.getHeight()/2, Align.center);
			wordsx.setPosition(64, 24);
			// These offsets use the outer row's words and coin as anchors, so the copy lines up
			// with the row it covers.
			scorex.setPosition(words.getX(Align.center) + 64, 24);
			coinx.setPosition(scorex.getX(Align.center) + 96, image.getHeight()/2, Align.center);
			goldnumx.setPosition(coin.getX(Align.center) + 24, 24);

			image.setPosition(0, 0);
			
			addActor(image);
			addActor(goldnumx);
			addActor(coinx);
			addActor(scorex);
			addActor(wordsx);
			addActor(icont[TaskIdx * 2]);
			
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			image.draw(batch, parentAlpha);
			goldnumx.draw(batch, parentAlpha);
			coinx.draw(batch, parentAlpha);
			scorex.draw(batch, parentAlpha);
			wordsx.draw(batch, parentAlpha);
			icont[TaskIdx * 2].draw(batch, parentAlpha);
		}

		/**
		 * Copies the group's current alpha and scale onto each child every frame, so whatever the
		 * tweens set on the group reaches them; labels take the scale as font scale. Origins at
		 * the group centre make children grow around the middle.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			setScale(getScaleX(), getScaleY());
			setOrigin(getWidth()/2, getHeight()/2);
			
			icont[TaskIdx * 2].setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			icont[TaskIdx * 2].setScale(getScaleX(), getScaleY());
			icont[TaskIdx * 2].setOrigin(getWidth()/2, getHeight()/2);
			
			wordsx.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			wordsx.setFontScale(getScaleX(), getScaleY());
			wordsx.setOrigin(getWidth()/2, getHeight()/2);
			
			scorex.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			scorex.setFontScale(getScaleX(), getScaleY());
			scorex.setOrigin(getWidth()/2, getHeight()/2);
			
			coinx.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			coinx.setScale(getScaleX(), getScaleY());
			coinx.setOrigin(getWidth()/2, getHeight()/2);
			
			goldnumx.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			goldnumx.setFontScale(getScaleX(), getScaleY());
			goldnumx.setOrigin(getWidth()/2, getHeight()/2);
			
			image.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
			image.setScale(getScaleX(), getScaleY());
			image.setOrigin(getWidth()/2, getHeight()/2);
		}

		@Override
		public void dispose() {
		}		
	}
	
	public AchWindowSub() {
		
		// Lets Tween.to(shadow, ...) in ShadowFresh resolve the StarAccessor attributes. It must
		// run before those tweens start.
		Tween.registerAccessor(Shadow.class, new StarAccessor());
		
		// Both caps come from the same texture; flipping the left one horizontally mirrors it
		// against the right one.
		region[0] = new TextureRegion(GameAssets.getInstance().topFrames);
		region[1] = new TextureRegion(GameAssets.getInstance().topFramem);
		region[2] = new TextureRegion(GameAssets.getInstance().topFrames);
		region[0].flip(true, false);
		topframe[0] = new Image(region[0]);
		topframe[1] = new Image(region[1]);
		topframe[2] = new Image(region[2]);
		
		button = WidgetFactory.getImageButton(GameAssets.getInstance().active);
		
		frame = new Image(GameAssets.getInstance().active);
		
		pte = new MyParticle("particle/chengjiuxiaoguo-KONG","particle");
		ptf = new MyParticle("particle/chengjiuxiaoguo-SHI","particle");
		
		coin = new Image(GameAssets.getInstance().goldiconm);
		
		iconx[0] = new Image(GameAssets.getInstance().achicon00);
		iconx[1] = new Image(GameAssets.getInstance().achicon01);
		iconx[2] = new Image(GameAssets.getInstance().achicon10);
		iconx[3] = new Image(GameAssets.getInstance().achicon11);
		iconx[4] = new Image(GameAssets.getInstance().achicon20);
		iconx[5] = new Image(GameAssets.getInstance().achicon21);
		iconx[6] = new Image(GameAssets.getInstance().achicon30);
		iconx[7] = new Image(GameAssets.getInstance().achicon31);
		iconx[8] = new Image(GameAssets.getInstance().achicon40);
		iconx[9] = new Image(GameAssets.getInstance().achicon41);
		
		words = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "目标");
		score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "1234");
		goldnum = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 5");	
		
		setPosition(0, 0);
		
		clearTimes = 0;
		
		shadow = new Shadow();
		
		// Provisional layout only. Update clears it and lays the row out again with a middle width
		// of 278 and a 3 pixel offset.
		topframe[1].setWidth(278-4);
		
		topframe[0].setPosition(0, 0);
		topframe[1].setPosition(topframe[0].getWidth() , 0);
		topframe[2].setPosition(topframe[0].getWidth() + topframe[1].getWidth() , 0);
		words.setPosition(iconx[0].getWidth() + 16 , 8);
		score.setPosition(words.getX(Align.center) + words.getMaxWidth(), 8);
		coin.setPosition(score.getX() + score.getMaxWidth() + 8, 8);
		goldnum.setPosition(coin.getX() + coin.getWidth() + 8, 8);
		
		frame.setPosition(-8, -8);
		
		setBounds(16, 400, frame.getWidth(), frame.getHeight());
		addActor(topframe[0]);
		addActor(topframe[1]);
		addActor(topframe[2]);
		addActor(iconx[0]);
		addActor(words);
		addActor(score);
		addActor(coin);
		addActor(goldnum);
		addActor(frame);
		addActor(pte);
		addActor(ptf);
		shadow.setPosition(0, 0);

		pte.playAllEffect(getX(Align.center), getY(Align.center));
		ptf.playAllEffect(getX(Align.center), getY(Align.center));
		
		// Starting at 255 keeps the touch condition false until Update loads the real state.
		bstate = 255;
		
		// The button covers the frame. Update adds it last, so it sits above the other children
		// and gets the touches.
		button.setSize(frame.getWidth(),frame.getHeight());
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Collection needs all three: a collectable state, at least one pending
				// collection, and no collection already under way.
				if ( (bstate == 0) && (clearTimes > 0) && (!getflag) ) {
					//成就获取
					// block further collection until the animation finishes and Update() resets the flag
					getflag = true;
					// Plays the gold sound, hands CoinNum to MainData and tells the game, for
					// example with "achCoinGet5" for a reward of 5.
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "gold");
					MyGdxSystem.game.MainData.setCoinNum(CoinNum);
					MyGdxSystem.game.notify(null, "achCoinGet"+CoinNum);

					// Update later restarts only pte.
					pte.stopEffect();
					ptf.stopEffect();
					
					// The shadow is refreshed with this row's reward before it is attached, so its
					// text matches the row it covers.
					shadow.Update(CoinNum);
					addActor(shadow);
					
					ShadowFresh();				

				}
				// The base InputListener returns false, so this listener does not claim the touch.
				return super.touchDown(event, x, y, pointer, button);
			}

		});
		
	}
	
	/**
	 * Must run before the row is shown, because it sets the goal, the reward and the labels that
	 * Update lays out. For counter tasks the tier becomes 4, so the tier-4 icon is used while the
	 * label still follows iIdx; Init(12, 0), for example, gives goal 40, reward 5 and the label
	 * "Junior".
	 */
	public void Init(int iType, int iIdx) {
		TaskType = iType;
		if (TaskType < 10) {
			TaskIdx = iIdx;
		} else {
			TaskIdx = 4;
		}
		if (TaskType < 10) {
			CoinNum = goal[iType*10 + iIdx*2 +1];
			GoalScore = goal[iType*10 + iIdx*2 +0];
		} else {
			GoalScore = goal[(TaskType - 10)*2 + 100];
			CoinNum = goal[ (TaskType - 10)*2 + 100 + 1];
		}
		// Counter tasks get their "current/goal" text in Update instead.
		if (TaskType < 10) {
			score.setText("" + GoalScore);
		}
		goldnum.setText(" x" + CoinNum);
		
		// An iIdx outside 0 to 4 leaves the label text unchanged.
		switch (iIdx) {
		case 0:
			words.setText("Junior");
			break;
		case 1:
			words.setText("Senior");
			break;
		case 2:
			words.setText("Expert");
			break;
		case 3:
			words.setText("Master");
			break;
		case 4:
			words.setText("Godlike");
			break;
		default:
			break;
		}
		
		Update();


	}
	
	/**
	 * Reloads state and count from MainData and rebuilds every child. It can be called repeatedly,
	 * because clear() removes all children, including an attached shadow, before they are added
	 * again. Resetting getflag allows the next collection.
	 */
	public void Update() {
		getflag = false;
		bstate = MyGdxSystem.game.MainData.getAchState(TaskType, TaskIdx);
		clearTimes = MyGdxSystem.game.MainData.getAchNum(TaskType, TaskIdx);
		if ( bstate == 0 ) {
			frame.setColor(frame.getColor().r, frame.getColor().g, frame.getColor().b, 0f);
			// Restarting blending at 0 makes the frame pulse begin from transparent.
			blending = 0f;
		}
		if (TaskType >= 10) {
			switch (TaskType) {
			case 10:
				// Progress shows as current count over goal, for example "3/12".
				score.setText(MyGdxSystem.game.MainData.getHighSecTimes() + "/" + GoalScore);
				break;
			case 11:
				score.setText(MyGdxSystem.game.MainData.getHighscoreTimes() + "/" + GoalScore);
				break;
			case 12:
				score.setText(MyGdxSystem.game.MainData.getTaskClearTimes() + "/" + GoalScore);
				break;
			case 13:
				score.setText(MyGdxSystem.game.MainData.getAllClearCombo() + "/" + GoalScore);
				break;
			default:
				break;
			}
		}
		
		clear();
		
		int idx;
		// idx picks the second icon of the tier pair only for state 255.
		if ( bstate == 255 ) {
			idx = 1;
			topframe[0].setColor(topframe[0].getColor().r, topframe[0].getColor().g, topframe[0].getColor().b, 0.5f);
			topframe[1].setColor(topframe[1].getColor().r, topframe[1].getColor().g, topframe[1].getColor().b, 0.5f);
			topframe[2].setColor(topframe[2].getColor().r, topframe[2].getColor().g, topframe[2].getColor().b, 0.5f);
			
			iconx[TaskIdx * 2 + idx].setColor(iconx[TaskIdx * 2 + idx].getColor().r, iconx[TaskIdx * 2 + idx].getColor().g, iconx[TaskIdx *2 + idx].getColor().b,0.5f);
			words.setColor(words.getColor().r, words.getColor().g, words.getColor().b, 0.5f);
			score.setColor(score.getColor().r, score.getColor().g, score.getColor().b, 0.5f);
			coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 0.5f);
			goldnum.setColor(goldnum.getColor().r, goldnum.getColor().g, goldnum.getColor().b, 0.5f);
		}
		else if ( bstate == 0 )  {
			idx = 0;
			topframe[0].setColor(topframe[0].getColor().r, topframe[0].getColor().g, topframe[0].getColor().b, 1f);
			topframe[1].setColor(topframe[1].getColor().r, topframe[1].getColor().g, topframe[1].getColor().b, 1f);
			topframe[2].setColor(topframe[2].getColor().r, topframe[2].getColor().g, topframe[2].getColor().b, 1f);
			
			iconx[TaskIdx * 2 + idx].setColor(iconx[TaskIdx * 2 + idx].getColor().r, iconx[TaskIdx * 2 + idx].getColor().g, iconx[TaskIdx *2 + idx].getColor().b,1f);
			words.setColor(words.getColor().r, words.getColor().g, words.getColor().b, 1f);
			score.setColor(score.getColor().r, score.getColor().g, score.getColor().b, 1f);
			coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 1f);
			goldnum.setColor(goldnum.getColor().r, goldnum.getColor().g, goldnum.getColor().b, 1f);
		} else {
			idx = 0;
			topframe[0].setColor(topframe[0].getColor().r, topframe[0].getColor().g, topframe[0].getColor().b, 1f);
			topframe[1].setColor(topframe[1].getColor().r, topframe[1].getColor().g, topframe[1].getColor().b, 1f);
			topframe[2].setColor(topframe[2].getColor().r, topframe[2].getColor().g, topframe[2].getColor().b, 1f);
			
			iconx[TaskIdx * 2 + idx].setColor(iconx[TaskIdx * 2 + idx].getColor().r, iconx[TaskIdx * 2 + idx].getColor().g, iconx[TaskIdx *2 + idx].getColor().b,1f);
			words.setColor(words.getColor().r, words.getColor().g, words.getColor().b, 1f);
			score.setColor(score.getColor().r, score.getColor().g, score.getColor().b, 1f);
			// In any other state the row is at full alpha, but the coin and its count are half
			// transparent.
			coin.setColor(coin.getColor().r, coin.getColor().g, coin.getColor().b, 0.5f);
			goldnum.setColor(goldnum.getColor().r, goldnum.getColor().g, goldnum.getColor().b, 0.5f);
		}
		

		
		topframe[1].setWidth(278f);
		
		topframe[0].setPosition(3f, 4);
		topframe[1].setPosition(topframe[0].getWidth() + 3f , 4);
		topframe[2].setPosition(topframe[0].getWidth() + topframe[1].getWidth() + 3f , 4);
		iconx[TaskIdx * 2 + idx].setPosition(32, frame.getHeight()/2, Align.center);
		words.setPosition(64f, 24);
		score.setPosition(words.getX(Align.center) + 64f, 24);
		coin.setPosition(score.getX(Align.center) + 96, frame.getHeight()/2, Align.center);
		goldnum.setPosition(coin.getX(Align.center) + 24, 24);

		frame.setPosition(0, 0);
		
		button.setPosition(frame.getX(),frame.getY());

		// Only pte is restarted here; ptf is added again but not replayed.
		pte.playAllEffect(0, frame.getHeight()/2);
		
		addActor(topframe[0]);
		addActor(topframe[1]);
		addActor(topframe[2]);
		addActor(iconx[TaskIdx * 2 + idx]);
		addActor(words);
		addActor(score);
		addActor(coin);
		addActor(goldnum);
		// The frame, particles and button are attached only in state 0. In other states the button
		// is absent, so touches do nothing.
		if ( bstate == 0 ) {
			addActor(frame);
			addActor(pte);
			addActor(ptf);
			addActor(button);
		}
	}
	
	/**
	 * Alpha of the pulsing frame while the row is collectable.
	 */
	private float blending;
	/**
	 * The pulse rises by 0.01 per act call, whatever the delta, so one cycle takes 100 calls; for
	 * example 0.995 becomes 1.005 and wraps to 0.005. In any other state the frame stays
	 * invisible.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if ( bstate == 0 ) {
			frame.setColor(frame.getColor().r, frame.getColor().g, frame.getColor().b, blending);
			blending += 0.01;
			if (blending >= 1 ) {
				blending -= 1;
			}
		} else {
			frame.setColor(frame.getColor().r, frame.getColor().g, frame.getColor().b, 0f);
		}
		
		// Advances ShadowFresh's timeline. Its callback fires from inside this call.
		manager.update(delta);		
		
		shadow.act(delta);
	}
	
	/**
	 * Tweens the shadow's StarAccessor scale to 2 and blending to 0 together over 0.6 seconds,
	 * then runs the callback. It runs on manager, so it only moves forward while this group's act
	 * is called.
	 */
	public void ShadowFresh() {
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(shadow, StarAccessor.ATT_SCALE, 0.6f).target(2))
		.push(Tween.to(shadow, StarAccessor.ATT_BLENDING, 0.6f).target(0))
		.end()
		.push(Tween.call(new TweenCallback() {
	
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				// Tiered tasks move to state 1 and cannot be collected again. Counter tasks stay
				// at 0 while collections remain, and go to 255 once none are left. For example,
				// clearTimes 2 drops to 1 and the state stays 0, so the button remains; 1 drops to
				// 0 and the state becomes 255. The state is saved before Update, because Update
				// reads it back from MainData.
				removeActor(shadow);
				
				clearTimes --;

				if (TaskType < 10) {
					bstate = 1;
				} else {
					if ( clearTimes == 0 ) {
						bstate = 0xFF;
					} else {
						bstate = 0;
					}
				}
				MyGdxSystem.game.MainData.setAchState(TaskType, TaskIdx, bstate, clearTimes);
				Update();
				
				AchWindowSub.this.notify(null, "check");
			}
			
		})).start(manager);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void notify(Object obj, String msg) {
	}

}
