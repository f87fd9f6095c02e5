/*
 * Shows a gift-pack offer whose tier comes from the saved present count and MyGdxSystem.coType.
 * Show makes the window visible and modal and runs Update, which fills in counts, title, price
 * text and icon layout, then plays a scale bounce. The confirm button sends a buy message named
 * for the same tier to the game and hides the window. notify("paid") passes the item and coin
 * amounts Update stored to MainData and advances the present count, so Update must run before a
 * payment arrives. Tweens on the window advance only inside draw.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class Present extends Window implements Disposable,IBsuEvent{
	/**
	 * All six-element arrays share indexes: 0 Recall, 1 Refresh, 2 Hammer, 3 Bomb, 4 Discolor, 5
	 * Coin.
	 */
	private Image[] icon = new Image[6];
	private Image[] iconboard = new Image[6];
	private Image[] numboard = new Image[6];
	private Label[] num = new Label[6];
	private Label[] words = new Label[6];
	private Group group = null;
	private ImageButton confirmButton = null;
	private ImageButton closeButton = null;
	private Image[] titleImage = new Image[3];
	private Label lb = null;
	private TweenManager manager = new TweenManager();
	private Label price = null;
	private Image receive = null;
	/**
	 * Written by Update; the confirm listener and the layout choice read it together with
	 * MyGdxSystem.coType.
	 */
	private int presentType;
	/**
	 * iCoinNum and iItemNum are written only by Update and read by notify; both are 0 until the
	 * first Update.
	 */
	private int iCoinNum;
	private int iItemNum;
	
	public Present(String title, WindowStyle style) {
		super(title, style);
		Tween.registerAccessor(getClass(), new StarAccessor());
		// Tween Engine registration is global. Nothing in this class tweens an Image, but
		// PauseWindow.ButtonUpdate does.
		Tween.registerAccessor(Image.class, new StarAccessor());
		
		group = new Group();
		setBounds(0, 0, 480, 800);
		receive = new Image(GameAssets.getInstance().receivepst);
		
		titleImage[0] = new Image(GameAssets.getInstance().pstw_title1);
		titleImage[1] = new Image(GameAssets.getInstance().pstw_title2);
		titleImage[2] = new Image(GameAssets.getInstance().pstw_title3);
		
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().pstw_bg)));
		// All content sits in this 448 x 448 group, so the 224 centers below are its midline.
		group.setBounds(0, 0, 448, 448);
		
		titleImage[0].setPosition(224, 392, Align.center);
		titleImage[1].setPosition(224, 392, Align.center);
		titleImage[2].setPosition(224, 392, Align.center);
		
		presentType = 0;
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_pstwp, "");
		price = WidgetFactory.getLabel(GameAssets.getInstance().fnt_gift, "");
		
		for(int t = 0; t < 6; t++) {
			// Placeholder count; Update sets the real text before the window is seen.
			num[t] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "3");
			words[t] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_pstwt, "");
			numboard[t] = new Image(GameAssets.getInstance().pstw_numboard);
			iconboard[t] = new Image(GameAssets.getInstance().pstw_iconboard);
		}
		
		words[0].setText("Recall");
		words[1].setText("Refresh");
		words[2].setText("Hammer");
		words[3].setText("Bomb");
		words[4].setText("Discolor");
		words[5].setText("Coin");
		
		
		icon[0] = new Image(GameAssets.getInstance().btx_prop1);
		icon[1] = new Image(GameAssets.getInstance().btx_prop2);
		icon[2] = new Image(GameAssets.getInstance().btx_prop3);
		icon[3] = new Image(GameAssets.getInstance().btx_prop4);
		icon[4] = new Image(GameAssets.getInstance().btx_prop5);
		icon[5] = new Image(GameAssets.getInstance().goldiconn);
		confirmButton = WidgetFactory.getImageButton(GameAssets.getInstance().new_b_pstbutton);
		closeButton = WidgetFactory.getImageButton(GameAssets.getInstance().pstw_close);
		
		icon[0].setPosition(128, 256, Align.center);
		icon[1].setPosition(224, 256, Align.center);
		icon[2].setPosition(320, 256, Align.center);
		icon[3].setPosition(128, 128, Align.center);
		icon[4].setPosition(200, 128, Align.center);
		icon[5].setPosition(320, 128, Align.center);
		
		// The price label is a child of confirmButton, so this position is in the button's
		// coordinates.
		price.setPosition(40, 42		);
		confirmButton.addActor(price);
		
		for(int t = 0; t < 6; t++) {
			// Starting layout only; Update places these again on every Show.
			numboard[t].setPosition(icon[t].getX(Align.center) + 32,icon[t].getY(Align.center) + 48, Align.center);
			iconboard[t].setPosition(icon[t].getX(Align.center), icon[t].getY(Align.center), Align.center);
			num[t].setPosition(numboard[t].getX() + 8, numboard[t].getY() + 12);
		}
		
		closeButton.setPosition(384 - closeButton.getWidth(), 432 - closeButton.getHeight());
		confirmButton.setPosition(224 - confirmButton.getWidth() / 2, -32);
		lb.setPosition(168, 48);
		
		group.addActor(titleImage[0]);
		group.addActor(titleImage[1]);
		group.addActor(titleImage[2]);
		
		group.addActor(iconboard[0]);
		group.addActor(iconboard[1]);
		group.addActor(iconboard[2]);
		group.addActor(iconboard[3]);
		group.addActor(iconboard[4]);
		group.addActor(iconboard[5]);
		
		group.addActor(words[0]);
		group.addActor(words[1]);
		group.addActor(words[2]);
		group.addActor(words[3]);
		group.addActor(words[4]);
		group.addActor(words[5]);
		
		
		group.addActor(icon[0]);
		group.addActor(icon[1]);
		group.addActor(icon[2]);
		group.addActor(icon[3]);
		group.addActor(icon[4]);
		group.addActor(icon[5]);
		
		numboard[0].setVisible(false);
		numboard[1].setVisible(false);
		numboard[2].setVisible(false);
		numboard[3].setVisible(false);
		numboard[4].setVisible(false);
		group.addActor(num[0]);
		group.addActor(num[1]);
		group.addActor(num[2]);
		group.addActor(num[3]);
		group.addActor(num[4]);
		group.addActor(num[5]);
		
		group.addActor(confirmButton);
		group.addActor(closeButton);
		
		addActor(receive);
		add(group);
		
		receive.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		receive.setVisible(false);
		
		// InputListener's default touchDown returns false, so this listener gets no touchUp for
		// the press.
		closeButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Present.this.Hide();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		// Tier test as in Update: presentType 0 with coType 0 sends box0. presentType 1 with
		// coType 0, or 0 with coType nonzero, sends box1; anything else sends box2. The window
		// hides whatever the purchase does.
		confirmButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(presentType == 0&&MyGdxSystem.coType==0) {
					MyGdxSystem.game.notify(Present.this, "buypresentbox0");
				} else if((presentType == 1 &&MyGdxSystem.coType==0)||(MyGdxSystem.coType!=0&&presentType == 0)) {
					MyGdxSystem.game.notify(Present.this, "buypresentbox1");
				} else {
					MyGdxSystem.game.notify(Present.this, "buypresentbox2");
				}
				Present.this.Hide();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		setVisible(false);
		iCoinNum = 0;
		iItemNum = 0;
	}
	
	/**
	 * Shrinks to 0 over 0.2 s. The window stays modal until the callback hides it.
	 */
	public void Hide() {
		Timeline.createSequence()
		.push(Tween.to(Present.this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
		.push(Tween.call(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Present.this.setVisible(false);
				Present.this.setModal(false);
			}
		}))
		.start(manager);
	}
	
	/**
	 * Update runs before the bounce so the first frame already shows the right tier. The scale
	 * goes 0, then 1.1, 0.9 and 1 over 0.3 s.
	 */
	public void Show() {
		setVisible(true);
		setModal(true);
		toFront();
		Update();
		setScale(0.0f);
		Timeline.createSequence()
		.push(Tween.to(Present.this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(Present.this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(Present.this, StarAccessor.ATT_SCALE, 0.1f).target(1f))
		.start(manager);
	}
	
	/**
	 * Example: presentType 0 with coType 0 gives tier 0, with 1 of each item and 15 coins.
	 * presentType 1 with coType 0 gives 4 and 99 at "$0.99". presentType 2 gives 10 and 0 at
	 * "$1.99". Tier 0 does not set price, so it keeps "" or the text from an earlier tier.
	 */
	public void Update() {
		presentType = MyGdxSystem.game.MainData.getPresentTimes();
		titleImage[0].setVisible(false);
		titleImage[1].setVisible(false);
		titleImage[2].setVisible(false);

		if(presentType == 0&&MyGdxSystem.coType==0) {
			num[0].setText("1");
			num[1].setText("1");
			num[2].setText("1");
			num[3].setText("1");
			num[4].setText("1");
			num[5].setText("15");
			titleImage[0].setVisible(true);
			lb.setText("Only cost 0.01 dollar");
			iCoinNum = 15;
			iItemNum = 1;
		} else if((presentType == 1 &&MyGdxSystem.coType==0)||(MyGdxSystem.coType!=0&&presentType == 0)) {
			num[0].setText("4");
			num[1].setText("4");
			num[2].setText("4");
			num[3].setText("4");
			num[4].setText("4");
			num[5].setText("99");
			titleImage[1].setVisible(true);
			if(MyGdxSystem.coType!=0)
				lb.setText("Cost 0.99 dollar");
			else
				lb.setText("Cost 0.99 dollar");
			price.setText("$0.99");
			iCoinNum = 99;
			iItemNum = 4;
		} else {
			num[0].setText("10");
			num[1].setText("10");
			num[2].setText("10");
			num[3].setText("10");
			num[4].setText("10");
			num[5].setText("0");
			titleImage[2].setVisible(true);
			lb.setText("Cost 1.99 dollar");
			price.setText("$1.99");
			iCoinNum = 0;
			iItemNum = 10;
			closeButton.setVisible(true);
		}
		
		// For non-negative presentType this matches the third tier. Example: presentType 1 with
		// coType 1 gets the "$1.99" text and this layout. Icons 3 and 4 center at 176 and 272, and
		// the coin icon goes to x 2224, far right of the 448-wide group.
		if(presentType >= 2||(presentType > 0 &&MyGdxSystem.coType!=0)) {
			icon[0].setPosition(128, 256, Align.center);
			icon[1].setPosition(224, 256, Align.center);
			icon[2].setPosition(320, 256, Align.center);
			icon[3].setPosition(176, 128, Align.center);
			icon[4].setPosition(272, 128, Align.center);
			icon[5].setPosition(2224, 128, Align.center);
			
			for(int t = 0; t < 6; t++) {
				// Count boards sit 26 right of and 30 below each icon center. Count labels start
				// 8,12 inside the board, but the coin count starts 5,12.
				numboard[t].setPosition(icon[t].getX(Align.center) + 26,icon[t].getY(Align.center) - 30, Align.center);
				iconboard[t].setPosition(icon[t].getX(Align.center), icon[t].getY(Align.center), Align.center);
				num[t].setPosition(numboard[t].getX() + 8, numboard[t].getY() + 12);
				if(t==5)
					num[t].setPosition(numboard[t].getX() + 5, numboard[t].getY() + 12);

				// The final label positions come from the per-word offsets after the branches.
				words[t].setPosition(iconboard[t].getX() + 8, iconboard[t].getY(Align.center) + 48);
			}
		} else {
			icon[0].setPosition(128, 256, Align.center);
			icon[1].setPosition(224, 256, Align.center);
			icon[2].setPosition(320, 256, Align.center);
			icon[3].setPosition(128, 128, Align.center);
			icon[4].setPosition(224, 128, Align.center);
			icon[5].setPosition(320, 128, Align.center);
			
			for(int t = 0; t < 6; t++) {
				numboard[t].setPosition(icon[t].getX(Align.center) + 26,icon[t].getY(Align.center) - 30, Align.center);
				iconboard[t].setPosition(icon[t].getX(Align.center), icon[t].getY(Align.center), Align.center);
				num[t].setPosition(numboard[t].getX() + 8, numboard[t].getY() + 12);
				if(t==5)
					num[t].setPosition(numboard[t].getX() + 5, numboard[t].getY() + 12);
				words[t].setPosition(iconboard[t].getX() + 8, iconboard[t].getY(Align.center) + 48);
			}
		}
		
		// Per-word x offsets differ by label; each label sits 45 above its board's center.
		words[0].setPosition(iconboard[0].getX() + 24, iconboard[0].getY(Align.center) + 45);	
		words[1].setPosition(iconboard[1].getX() + 12, iconboard[1].getY(Align.center) + 45);
		words[2].setPosition(iconboard[2].getX() + 12, iconboard[2].getY(Align.center) + 45);
		words[3].setPosition(iconboard[3].getX() + 20, iconboard[3].getY(Align.center) + 45);
		words[4].setPosition(iconboard[4].getX() + 12, iconboard[4].getY(Align.center) + 45);
		words[5].setPosition(iconboard[5].getX() + 28, iconboard[5].getY(Align.center) + 45);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawing then advancing keeps the show and hide tweens moving each frame the window is
		// drawn.
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * "paid": the platform's billing has paid for the pack this window offered, so its items and
	 * coins are granted and the next tier comes.
	 */
	@Override
	public void notify(Object obj, String msg) {
		// msg must be non-null, since equals is called on it. The amounts are whatever the last
		// Update stored.
		if(msg.equals("paid")) {
			MyGdxSystem.game.MainData.setBackItemNum(iItemNum);
			MyGdxSystem.game.MainData.setResortItemNum(iItemNum);
			MyGdxSystem.game.MainData.setHammerItemNum(iItemNum);
			MyGdxSystem.game.MainData.setBombItemNum(iItemNum);
			MyGdxSystem.game.MainData.setBrushItemNum(iItemNum);
			MyGdxSystem.game.MainData.setCoinNum(iCoinNum);
			MyGdxSystem.game.MainData.setPresentTimes();
		}
	}
}
