/*
 * Shows a 480 by 800 lucky-draw panel that starts hidden and pops in with a scale tween from Show.
 * Releasing the turn button inside its bounds starts the ScrollTable column of item icons
 * spinning. When the column settles on a slot, ScrollTable records the draw, grants one item
 * chosen from the scroll index and asks PopWnd to show that item's icon. Three seconds later
 * PopWnd's close path hides the panel and notifies "end". Every timeline, including those for
 * PopWnd, runs on the single TweenManager that Turntable.act advances, so nothing animates unless
 * Turntable is acted on.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

import java.util.Calendar;

public class Turntable extends Group implements Disposable, IBsuEvent {
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	private int millisecond;
	private Label lb[] = new Label[10];
	/**
	 * Ten regions hold the same five prop textures twice in the same order, so entries i and i + 5
	 * look alike. This lets ScrollTable use an index modulo 10 and a result modulo 5
	 * interchangeably.
	 */
	private TextureRegion[] icon_region = new TextureRegion[10];
	private ImageButton turnButton = null;
	private ScrollTable scrolltable = null;
	private ImageButton closeButton = null;
	private Image coverImage = null;
	private Image boardImage = null;
	private Image crapImage = null;
	private Image boxImage = null;
	private TweenManager manager = new TweenManager();
	private PopWnd popwnd = null;
	private boolean startFlag;
	/**
	 * Set when a spin starts and cleared only by ReSet. Until then the turn button refuses
	 * presses.
	 */
	private boolean ScrollFlag;

	public Turntable() {
		// The scale tween used by Show, Hide and PopWnd.Update is applied through StarAccessor,
		// registered here for both targets.
		Tween.registerAccessor(this.getClass(), new StarAccessor());
		Tween.registerAccessor(PopWnd.class, new StarAccessor());
		ScrollFlag = false;
		// This anonymous subclass is the instance whose notify runs when the PopWnd timeline fires
		// "close". It hides the whole panel and passes "end" upward.
		popwnd = new PopWnd() {

			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("close")) {
					Hide();
					Turntable.this.notify(null, "end");
				}
				super.notify(obj, msg);
			}
		};
		setBounds(0, 0, 480, 800);

		crapImage = new Image(GameAssets.getInstance().lck_text);
		boxImage = new Image(GameAssets.getInstance().lck_box);

		icon_region[0] = new TextureRegion(GameAssets.getInstance().btx_prop2);
		icon_region[1] = new TextureRegion(GameAssets.getInstance().btx_prop1);
		icon_region[2] = new TextureRegion(GameAssets.getInstance().btx_prop3);
		icon_region[3] = new TextureRegion(GameAssets.getInstance().btx_prop4);
		icon_region[4] = new TextureRegion(GameAssets.getInstance().btx_prop5);
		icon_region[5] = new TextureRegion(GameAssets.getInstance().btx_prop2);
		icon_region[6] = new TextureRegion(GameAssets.getInstance().btx_prop1);
		icon_region[7] = new TextureRegion(GameAssets.getInstance().btx_prop3);
		icon_region[8] = new TextureRegion(GameAssets.getInstance().btx_prop4);
		icon_region[9] = new TextureRegion(GameAssets.getInstance().btx_prop5);

		coverImage = new Image(GameAssets.getInstance().lck_bg);
		boardImage = new Image(GameAssets.getInstance().lck_board);
		turnButton = WidgetFactory
				.getImageButton(GameAssets.getInstance().lck_buttonup);
		turnButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// A press is accepted only when getLuckDrawTimes() is at most 0 and no spin has
				// been started since the last ReSet. Returning true is what makes scene2d deliver
				// the matching touchUp. The image is shrunk about its centre for a pressed look.
				if (MyGdxSystem.game.MainData.getLuckDrawTimes()<=0&&ScrollFlag == false) {
					turnButton.getImage().setOrigin(
							turnButton.getImage().getWidth() / 2,
							turnButton.getImage().getHeight() / 2);
					turnButton.getImage().setScale(0.9f);
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				turnButton.getImage().setScale(1f);
				// The spin starts only if the finger is lifted strictly inside the button, so
				// dragging off the button cancels the spin.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					ScrollFlag = true;
					scrolltable.scrollStart();
				}
			}
		});

		closeButton = WidgetFactory
				.getImageButton(GameAssets.getInstance().btx_close);
		closeButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The event goes to Turntable.notify, which has an empty body here, and then the
				// panel shrinks away.
				Turntable.this.notify(null, "close");
				Hide();
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		closeButton.setPosition(384, 600);

		scrolltable = new ScrollTable();
		scrolltable.setPosition(384, 256);

		turnButton.setPosition(256, 192);
		crapImage.setPosition(112, 528);
		coverImage.setPosition(480 / 2, 800 / 2, Align.center);
		boardImage.setPosition(160, 336, Align.center);
		boxImage.setPosition(turnButton.getX(Align.center), turnButton.getY(Align.center)+176, Align.center);
		
		// scene2d draws children in the order they are added. The board, the scrolling column, the
		// cover, the buttons and then the popup follow that order, so the cover is drawn over the
		// column.
		addActor(boardImage);
		addActor(scrolltable);
		addActor(coverImage);
		addActor(turnButton);
		addActor(boxImage);
		addActor(closeButton);
		addActor(popwnd);
		addActor(crapImage);

		setVisible(false);
	}

	public void Show() {
		this.toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
				MyGdxSystem.game.PCMKey, "interface");
		// The group's origin is left at its default, so the scale grows from the lower-left
		// corner. The sequence overshoots from 0 to 1.1 and 0.9 before settling at 1 over 0.3
		// seconds.
		this.setScale(0);
		this.setVisible(true);
		Timeline.createSequence()
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1f)).start(manager);
	}

	public void ReSet() {
		ScrollFlag = false;
	}

	public void Hide() {
		// The panel becomes invisible only after the 0.2-second shrink finishes, which needs the
		// manager to keep updating.
		Timeline.createSequence().push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Turntable.this.setVisible(false);
					}
				})).start(manager);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The manager advances here, so the Show, Hide and PopWnd timelines all move only while
		// Turntable acts.
		manager.update(delta);

	}

	class PopWnd extends Group implements Disposable, IBsuEvent {

		private Image bgImg = null;
		private Image[] iconImg = new Image[5];

		public PopWnd() {

			iconImg[0] = new Image(GameAssets.getInstance().btx_prop2);
			iconImg[1] = new Image(GameAssets.getInstance().btx_prop1);
			iconImg[2] = new Image(GameAssets.getInstance().btx_prop3);
			iconImg[3] = new Image(GameAssets.getInstance().btx_prop4);
			iconImg[4] = new Image(GameAssets.getInstance().btx_prop5);
			for (int i = 0; i < 5; i++) {
				iconImg[i].setOrigin(iconImg[i].getWidth() / 2,
						iconImg[i].getHeight() / 2);
				iconImg[i].setScale(1.2f);
			}
			bgImg = new Image(GameAssets.getInstance().lck_popwindow);

			// The popup is centred at x 240 and y 448 and sized to its background. The five icons
			// share one spot 64 pixels below its centre, and only one at a time is shown.
			setBounds(480 / 2 - bgImg.getWidth() / 2, 448
					- bgImg.getHeight() / 2, bgImg.getWidth(),
					bgImg.getHeight());

			iconImg[0].setPosition(bgImg.getWidth() / 2, bgImg.getHeight() / 2
					- 64, Align.center);
			iconImg[1].setPosition(bgImg.getWidth() / 2, bgImg.getHeight() / 2
					- 64, Align.center);
			iconImg[2].setPosition(bgImg.getWidth() / 2, bgImg.getHeight() / 2
					- 64, Align.center);
			iconImg[3].setPosition(bgImg.getWidth() / 2, bgImg.getHeight() / 2
					- 64, Align.center);
			iconImg[4].setPosition(bgImg.getWidth() / 2, bgImg.getHeight() / 2
					- 64, Align.center);
			iconImg[0].setVisible(false);
			iconImg[1].setVisible(false);
			iconImg[2].setVisible(false);
			iconImg[3].setVisible(false);
			iconImg[4].setVisible(false);

			addActor(bgImg);
			addActor(iconImg[0]);
			addActor(iconImg[1]);
			addActor(iconImg[2]);
			addActor(iconImg[3]);
			addActor(iconImg[4]);
			setVisible(false);

		}

		/**
		 * iType must be 0 to 4, or the array index fails. The icon at each index uses the same
		 * texture as icon_region at that index.
		 */
		public void Update(int iType) {
			iconImg[0].setVisible(false);
			iconImg[1].setVisible(false);
			iconImg[2].setVisible(false);
			iconImg[3].setVisible(false);
			iconImg[4].setVisible(false);
			this.toFront();
			iconImg[iType].setVisible(true);
			GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
					MyGdxSystem.game.PCMKey, "interface");
			this.setScale(0);
			this.setVisible(true);
			// This timeline repeats the pop-in used by Show, then holds for 3 seconds and fires
			// "close". Because the call is virtual, it reaches the anonymous override in
			// Turntable.
			Timeline.createSequence()
					.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
					.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
					.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1f))
					.pushPause(3.0f)
					.push(Tween.call(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							PopWnd.this.notify(null, "close");
						}
					})).start(manager);
		}

		@Override
		public void notify(Object obj, String msg) {

		}

		@Override
		public void dispose() {

		}
	}

	class ScrollTable extends Group implements Disposable, IBsuEvent {

		/**
		 * Sprites are not actors, so draw paints them by hand and scrollCmp moves them.
		 */
		private Sprite sp_icon[] = new Sprite[5];
		private float fMoveRate;
		private float fMoveRateAlpha;
		private int iScrollIdx;
		private float fMoveTime;
		private boolean bStartFlag;

		public ScrollTable() {

			for (int i = 0; i < 5; i++) {
				sp_icon[i] = new Sprite();
			}

			iScrollIdx = 0;
			setBounds(88, 184, 150f, 300f);
			for (int i = 0; i < 5; i++) {
				sp_icon[i].setRegion(icon_region[(iScrollIdx + i) % 10]);
				sp_icon[i].setSize(
						icon_region[(iScrollIdx + i) % 10].getRegionWidth() * 1.2f,
						icon_region[(iScrollIdx + i) % 10].getRegionHeight() * 1.2f);
				sp_icon[i].setOrigin(sp_icon[i].getWidth() / 2,
						sp_icon[i].getHeight() / 2);
				// Centres are placed from getX and getY as they stand in the constructor, which
				// are 88 and 184 from setBounds. Icon 0 sits at y 534 and icon 4 at y 134, 100
				// pixels apart, with x at 163.
				sp_icon[i].setCenter(75 + getX(), (4 - i) * 100 - 100 + 50
						+ getY());
			}

			fMoveTime = 0;
			bStartFlag = false;
		}

		public void setItemIdx(int iIdx, int iTxIdx) {
			sp_icon[iIdx].setRegion(icon_region[iTxIdx]);
		}

		/**
		 * A spin already running is not restarted. The column falls at full speed for 4 to 7
		 * seconds before it begins to slow.
		 */
		public void scrollStart() {
			if (bStartFlag == false) {
				bStartFlag = true;
				fMoveRate = -10f;
				fMoveRateAlpha = 0.05f;
				fMoveTime = 4+ MathUtils.random(3.0f);
			}
		}

		public void scrollCmp(float delta) {
			float fSpeed = 0;
			if (bStartFlag == true) {
				fMoveTime -= delta;
				// The speed is read before the increment below, so the step that first reaches
				// zero still moves at the old rate.
				fSpeed = fMoveRate;
				if (fMoveTime <= 0) {
					// Speed rises by 0.05 per call from -10, so about 200 calls pass before the
					// snap check begins.
					fMoveRate += fMoveRateAlpha;

					if (fMoveRate >= 0) {
						// offset of the first icon from the 100-pixel slot grid
						float fDistance = sp_icon[0].getY()
								+ sp_icon[0].getHeight() / 2 - 50
								- ((int) (sp_icon[0].getY()
										+ sp_icon[0].getHeight() / 2 - 50))
								/ 100 * 100;
						// The remainder comes from integer division that truncates toward zero, so
						// it is negative below 50. For example, a centre of 10 gives -40 - 0 =
						// -40, and the absolute value turns it into 40. A centre of 187.3 gives
						// 137.3 - 100 = 37.3, which is too far from a slot, so the column keeps
						// creeping.
						if (fDistance < 0)
							fDistance = -fDistance;
						// Stopping depends on icon 0 alone lying within half a pixel of a slot.
						// Until then the column creeps down half a pixel per call (2 x -0.25),
						// so one of any two steps lands within that half pixel.
						if (fDistance < 0.5) {
							fSpeed = 0;
							bStartFlag = false;
							// The result is the scroll index plus 2, modulo 5. For example, index
							// 9 gives 1, which shows icon 1 and grants one resort item from the
							// switch below. The modulo is valid because icon_region repeats every
							// five entries.
							popwnd.Update((iScrollIdx+2)%5);
							MyGdxSystem.game.MainData.setLuckDrawTimes();
							switch ((iScrollIdx+2)%5) {
							case 0:
								MyGdxSystem.game.MainData.setBackItemNum(1);
								break;
							case 1:
								MyGdxSystem.game.MainData.setResortItemNum(1);
								break;
							case 2:
								MyGdxSystem.game.MainData.setHammerItemNum(1);
								break;
							case 3:
								MyGdxSystem.game.MainData.setBombItemNum(1);
								break;
							case 4:
								MyGdxSystem.game.MainData.setBrushItemNum(1);
								break;
							}
						} else {
							fSpeed = -0.25f;
						}
					}
				}
				// Each sprite moves twice per call, once through setPosition and again through
				// setCenter with the added fSpeed. At speed -10 the column therefore drops 20
				// pixels per frame.
				for (int i = 0; i < 5; i++) {
					sp_icon[i].setPosition(sp_icon[i].getX(), sp_icon[i].getY()
							+ fSpeed);
					sp_icon[i].setCenter(
							sp_icon[i].getX() + sp_icon[i].getWidth() / 2,
							sp_icon[i].getY() + sp_icon[i].getHeight() / 2+fSpeed);
					// A sprite that falls more than 200 pixels below the group's current y jumps
					// up 500 pixels, which is five slots. The index steps back by one modulo 10,
					// for example 0 becomes 9, and the sprite takes that region.
					if (sp_icon[i].getY() < -200 + getY()) {
						sp_icon[i].setPosition(sp_icon[i].getX(),
								sp_icon[i].getY() + 500);
						iScrollIdx = (iScrollIdx + 9) % 10;
						setItemIdx(i, iScrollIdx);
					}
				}
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			scrollCmp(delta);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < 5; i++) {
				// The sprites are drawn after the group's children, in whatever coordinate frame
				// the batch holds once super.draw returns.
				sp_icon[i].draw(batch);
			}
		}

		@Override
		public void notify(Object obj, String msg) {
		}

		@Override
		public void dispose() {

		}
	}

	class GetItem extends Group implements Disposable, IBsuEvent {

		private Image bg = null;
		private Label message = null;
		private Image icon = null;
		private Image num = null;

		public GetItem() {

		}

		@Override
		public void notify(Object obj, String msg) {
		}

		@Override
		public void dispose() {

		}
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	public void GetDate() {
		// Calendar.MONTH counts from 0 for January. Each field comes from a separate Calendar
		// instance, so each is read at a slightly different instant.
		year = Calendar.getInstance().get(Calendar.YEAR);
		month = Calendar.getInstance().get(Calendar.MONTH);
		day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		minute = Calendar.getInstance().get(Calendar.MINUTE);
		second = Calendar.getInstance().get(Calendar.SECOND);
		millisecond = Calendar.getInstance().get(Calendar.MILLISECOND);

	}

	@Override
	public void dispose() {

	}

}
