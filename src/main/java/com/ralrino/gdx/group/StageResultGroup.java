/*
 * Builds and runs the results dialog shown after a stage. It is a 448 by 496 window made of a
 * nine-piece stretched background, framed rows, star, weather and mission icons, and number
 * labels, all placed at fixed pixel coordinates. The constructor creates and positions every actor
 * once and leaves the window hidden. Update fills in the numbers, chooses which icon of each set
 * to show and plays a pop-in scale animation. draw advances the single TweenManager and polls the
 * buttons, so no animation moves unless the window is being drawn; ButtonUpdate animates a pressed
 * button, then passes its key string to notify.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

/**
 * Child positions below are absolute offsets from the window's bottom-left corner, worked out for
 * the 448 by 496 size set in the constructor, so a change to that size means revisiting the
 * hard-coded numbers.
 */
public class StageResultGroup extends Window implements Disposable, IBsuEvent{
	
	/**
	 * Only setMode writes this value.
	 */
	private int iGameMode;
	
	/**
	 * Nine-slice background: indices 0 to 2 are the top row (left, middle, right), 3 to 5 the
	 * middle row and 6 to 8 the bottom row; each right piece reuses its left texture flipped.
	 */
	private Image bg_Image[] = new Image[9];
	private TextureRegion region[] = new TextureRegion[9];
	/**
	 * Row frames placed 56 px apart vertically; setFrameSize gives each its size.
	 */
	private HFrame hFrame[] = new HFrame[6];
	private VFrame vFrame = null;
	
	/**
	 * Slots 0 to 4 hold the save, retry, next, close and back buttons, in that order.
	 */
	private ImageButton button[] = new ImageButton[6];
	
	private Label titlelb = null;
	private Image glowImg = null;
	/**
	 * Five colour variants of the star; Update makes only the one at index missiontype visible.
	 */
	private Image iconMStar[] = new Image[5];
	/**
	 * Same five variants; Update shows only the one at index toptype.
	 */
	private Image iconSStar[] = new Image[5];
	/**
	 * Index 0 is rain, 1 is snow; Update selects one by weathertype.
	 */
	private Image iconWeather[] = new Image[2];
	/**
	 * Index 0 overlays a finished mark and index 1 an unfinished mark on the mission icon, chosen
	 * by missionFlag.
	 */
	private Image taskImg[] = new Image[2];
	private Image remainIcon = null;
	private Image taskIcon = null;
	
	/**
	 * Row captions; their order matches the scoreText rows.
	 */
	private Label crapText[] = new Label[5];
	/**
	 * Groups of four labels ("x", count, "=", score) per row: 0 to 3 max clear, 4 to 7 left
	 * pieces, 8 to 11 weather, 12 to 15 mission; 16 holds the total and 17 the rank.
	 */
	private Label scoreText[] = new Label[18];
	
	private Table taskTbl = null;
	private Table scoreTbl = null;
	private Table titleTbl = null;
	
	/**
	 * 创建Manager
	 */
	private TweenManager manager = new TweenManager();
	
	/**
	 * 触屏控制信号量
	 */
	private boolean touchFlag = false;
	
	/**
	 * 按钮消息字符串
	 */
	private String string;
	
	/**
	 * 控件容器构造函数
	 * @param title	窗口标题字符串
	 * @param style	窗口显示风格
	 */
	public StageResultGroup(String title, WindowStyle style) {
		super(title, style);
		
		/**
		 * 注册StarAccessor
		 */
		Tween.registerAccessor(this.getClass(), new StarAccessor());
		
		/**
		 * Touch锁打开
		 */
		touchFlag = false;
		
		/**
		 * 初始化纹理
		 */
		this.region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		this.region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		this.region[2] = new TextureRegion(GameAssets.getInstance().windowts);
		// Each TextureRegion here is its own object, so flipping region[2] mirrors only the right
		// top corner and leaves region[0] as drawn.
		this.region[2].flip(true, false);
		this.region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		this.region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		this.region[5] = new TextureRegion(GameAssets.getInstance().windowms);
		this.region[5].flip(true, false);
		this.region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		this.region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		this.region[8] = new TextureRegion(GameAssets.getInstance().windowbs);
		this.region[8].flip(true, false);
		
		/**
		 * 初始化表格
		 */
		this.taskTbl = new Table();
		this.scoreTbl = new Table();
		this.titleTbl = new Table();
		this.titleTbl.setBounds(this.getWidth()/2.0f-64.0f, 
		this.getHeight()-64.0f, 128.0f, 64.0f);
		
		/**
		 * 设置控件容器位置
		 */
		this.setBounds(16.0f, 200.0f, 448.0f, 496.0f);
		
		/**
		 * 初始化图片、文字、图标
		 */
		this.iconMStar[0] = new Image(GameAssets.getInstance().stars_r);
		this.iconMStar[1] = new Image(GameAssets.getInstance().stars_y);
		this.iconMStar[2] = new Image(GameAssets.getInstance().stars_g);
		this.iconMStar[3] = new Image(GameAssets.getInstance().stars_b);
		this.iconMStar[4] = new Image(GameAssets.getInstance().stars_p);
		
		this.iconSStar[0] = new Image(GameAssets.getInstance().stars_r);
		this.iconSStar[1] = new Image(GameAssets.getInstance().stars_y);
		this.iconSStar[2] = new Image(GameAssets.getInstance().stars_g);
		this.iconSStar[3] = new Image(GameAssets.getInstance().stars_b);
		this.iconSStar[4] = new Image(GameAssets.getInstance().stars_p);
		
		this.iconWeather[0] = new Image(GameAssets.getInstance().rainicon);
		this.iconWeather[1] = new Image(GameAssets.getInstance().snowicon);
		this.taskImg[0] = new Image(GameAssets.getInstance().finish);
		this.taskImg[1] = new Image(GameAssets.getInstance().unfinish);
		
		this.taskIcon = new Image(GameAssets.getInstance().missionicon);
		this.remainIcon = new Image(GameAssets.getInstance().remainstar);
		this.glowImg = new Image(GameAssets.getInstance().titleglow);
		// Runs after setBounds, so the width is already 448; the glow is centred at x = 224 -
		// glowWidth/2 and sits flush with the top edge.
		this.glowImg.setPosition(this.getWidth()/2.0f-this.glowImg.getWidth()/2.0f, 
		this.getHeight()-this.glowImg.getHeight());
		this.titlelb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "");
		
		this.crapText[0] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		this.crapText[1] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		this.crapText[2] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		this.crapText[3] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		this.crapText[4] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		
		this.scoreText[0] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[1] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[2] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[3] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[4] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[5] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[6] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[7] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[8] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[9] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[10] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[11] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[12] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[13] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[14] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[15] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[16] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		this.scoreText[17] = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		
		this.titleTbl.add(titlelb);
		this.titlelb.setText("STAGE SCORE");
		this.crapText[0].setText("Max clear");
		this.crapText[1].setText("Left pieces");
		this.crapText[2].setText("Weather");
		this.crapText[3].setText("Final");
		this.crapText[4].setText("Rank");
		
		/**
		 * 初始化按钮
		 */
		button[0] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_save);
		button[1] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_retry);
		button[2] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_next);
		button[3] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		button[4] = WidgetFactory.getImageButton(GameAssets.getInstance().btx_back);
		
		// The three bottom buttons sit on y = 32 with 32 px gaps; for buttons 96 px wide they
		// would land at x = 44, 172 and 300.
		button[0].setPosition(44.0f, 32.0f);
		button[1].setPosition(44.0f+button[0].getWidth()+32.0f, 32.0f);
		button[2].setPosition(44.0f+button[0].getWidth()+button[1].getWidth()+64.0f, 32.0f);
		// The close button is pinned near the top-right corner: x = 448 - width - 8, y = 496 -
		// height - 24.
		button[3].setPosition(this.getWidth()-button[3].getWidth()-8.0f, 
		this.getHeight()-button[3].getHeight()-24.0f);
		
		/**
		 * 初始化框
		 */
		this.vFrame = new VFrame();
		// The panel spans x 32 to 416, which centres it horizontally in the 448-wide window, and y
		// 96 to 400.
		this.vFrame.setFrameSize(384.0f, 304.0f);
		// setFrameSize resets the frame's position to (0, 0) through setBounds, so setPosition
		// must come after it, as it does here and for the row frames.
		this.vFrame.setPosition(32.0f, 96.0f);
		
		this.hFrame[0] = new HFrame();
		this.hFrame[1] = new HFrame();
		this.hFrame[2] = new HFrame();
		this.hFrame[3] = new HFrame();
		this.hFrame[4] = new HFrame();
		this.hFrame[5] = new HFrame();
		
		// The wide rows start at x 48 and the narrow rows at x 136; with widths 352 and 264, both
		// end at x 400, 16 px inside the panel's right edge.
		this.hFrame[0].setFrameSize(352.0f, 48.0f);
		this.hFrame[1].setFrameSize(352.0f, 48.0f);
		this.hFrame[2].setFrameSize(352.0f, 48.0f);
		this.hFrame[3].setFrameSize(264.0f, 48.0f);
		this.hFrame[4].setFrameSize(264.0f, 48.0f);
		this.hFrame[5].setFrameSize(264.0f, 48.0f);
		
		// Row bottoms step down by 56: 336, 280, 224, 168, 112, leaving an 8 px gap between 48 px
		// tall rows.
		this.hFrame[0].setPosition(48.0f, 336.0f);
		this.hFrame[1].setPosition(48.0f, 280.0f);
		this.hFrame[2].setPosition(48.0f, 280.0f);
		this.hFrame[3].setPosition(136.0f, 224.0f);
		this.hFrame[4].setPosition(136.0f, 168.0f);
		this.hFrame[5].setPosition(136.0f, 112.0f);
		
		// Centred at y 360, which is the middle of row 0 (336 + 48 / 2); all five variants share
		// one spot because only one is shown at a time.
		this.iconSStar[0].setPosition(184.0f, 360.0f, Align.center);
		this.iconSStar[1].setPosition(184.0f, 360.0f, Align.center);
		this.iconSStar[2].setPosition(184.0f, 360.0f, Align.center);
		this.iconSStar[3].setPosition(184.0f, 360.0f, Align.center);
		this.iconSStar[4].setPosition(184.0f, 360.0f, Align.center);
		
		// y 248 is the middle of the row at 224, so the mission star lines up with that row.
		this.iconMStar[0].setPosition(184.0f, 248.0f, Align.center);
		this.iconMStar[1].setPosition(184.0f, 248.0f, Align.center);
		this.iconMStar[2].setPosition(184.0f, 248.0f, Align.center);
		this.iconMStar[3].setPosition(184.0f, 248.0f, Align.center);
		this.iconMStar[4].setPosition(184.0f, 248.0f, Align.center);
		
		// y 304 is the middle of the row at 280; the remaining-pieces icon and both weather icons
		// share that spot.
		this.remainIcon.setPosition(184.0f, 304.0f, Align.center);
		this.iconWeather[0].setPosition(184.0f, 304.0f, Align.center);
		this.iconWeather[1].setPosition(184.0f, 304.0f, Align.center);
		this.taskIcon.setPosition(96.0f, 248.0f, Align.center);
		
		// Caption y values 360, 304, 192 and 136 are the middles of the rows at 336, 280, 168 and
		// 112.
		this.crapText[0].setPosition(64.0f, 360.0f);
		this.crapText[1].setPosition(64.0f, 304.0f);
		this.crapText[3].setPosition(64.0f, 192.0f);
		this.crapText[4].setPosition(64.0f, 136.0f);
		
		/**
		 * 初始化背景条
		 */
		this.bg_Image[0] = new Image(region[0]);
		this.bg_Image[1] = new Image(region[1]);
		this.bg_Image[2] = new Image(region[2]);
		
		this.bg_Image[3] = new Image(region[3]);
		this.bg_Image[4] = new Image(region[4]);
		this.bg_Image[5] = new Image(region[5]);
		
		this.bg_Image[6] = new Image(region[6]);
		this.bg_Image[7] = new Image(region[7]);
		this.bg_Image[8] = new Image(region[8]);
		
		/**
		 * 调整大小
		 */
		this.bg_Image[0].setSize(this.bg_Image[0].getWidth(), this.bg_Image[0].getHeight());
		this.bg_Image[2].setSize(this.bg_Image[2].getWidth(), this.bg_Image[2].getHeight());
		// The top middle strip fills the width left between the two corners; with 32 px corners it
		// would be 448 - 64 = 384 px wide.
		this.bg_Image[1].setSize(this.getWidth()-this.bg_Image[0].getWidth()-
		this.bg_Image[2].getWidth(), this.bg_Image[1].getHeight());
		
		this.bg_Image[6].setSize(this.bg_Image[6].getWidth(), this.bg_Image[6].getHeight());
		this.bg_Image[8].setSize(this.bg_Image[8].getWidth(), this.bg_Image[8].getHeight());
		// The extra 16 accounts for the lower rows being inset 8 px on each side, unlike the top
		// row, which spans the full width.
		this.bg_Image[7].setSize(this.getWidth()-this.bg_Image[6].getWidth()-
		this.bg_Image[8].getWidth()-16.0f, this.bg_Image[7].getHeight());
		
		// The side strips fill the height left after the top and bottom pieces, measured from the
		// left and right corner pieces respectively.
		this.bg_Image[3].setSize(this.bg_Image[3].getWidth(), this.getHeight()-
		this.bg_Image[0].getHeight()-this.bg_Image[6].getHeight());
		this.bg_Image[5].setSize(this.bg_Image[5].getWidth(), this.getHeight()-
		this.bg_Image[2].getHeight()-this.bg_Image[8].getHeight());
		this.bg_Image[4].setSize(this.getWidth()-this.bg_Image[3].getWidth()-
		this.bg_Image[5].getWidth()-16.0f, this.getHeight()-this.bg_Image[1].getHeight()-
		this.bg_Image[7].getHeight());
		
		/**
		 * 调整位置
		 */
		this.bg_Image[0].setPosition(0.0f, this.getHeight()-this.bg_Image[0].getHeight()-16.0f);
		this.bg_Image[1].setPosition(this.bg_Image[0].getWidth(), 
		this.getHeight()-this.bg_Image[1].getHeight()-16.0f);
		this.bg_Image[2].setPosition(this.getWidth()-this.bg_Image[2].getWidth(), 
		this.getHeight()-this.bg_Image[2].getHeight()-16.0f);
		
		// The middle row starts where the bottom row ends and is inset 8 px, so its tiles meet the
		// bottom row's tiles edge to edge.
		this.bg_Image[3].setPosition(8.0f, this.bg_Image[6].getHeight());
		this.bg_Image[4].setPosition(this.bg_Image[3].getWidth()+8.0f, this.bg_Image[7].getHeight());
		this.bg_Image[5].setPosition(this.getWidth()-this.bg_Image[5].getWidth()-8.0f, 
		this.bg_Image[8].getHeight());
		
		this.bg_Image[6].setPosition(8.0f, 0.0f);
		this.bg_Image[7].setPosition(this.bg_Image[6].getWidth()+8.0f, 0.0f);
		this.bg_Image[8].setPosition(this.getWidth()-this.bg_Image[8].getWidth()-8.0f, 0.0f);
		
		/**
		 * 出标题文字位置
		 */
		this.titlelb.setPosition(this.getWidth()/2.0f-56.0f, this.getHeight()-56.0f);
		// getX and getY with Align.center return the icon's centre, so both marks are centred
		// exactly over the mission icon.
		this.taskImg[0].setPosition(this.taskIcon.getX(Align.center), 
		this.taskIcon.getY(Align.center), Align.center);
		this.taskImg[1].setPosition(this.taskIcon.getX(Align.center), 
		this.taskIcon.getY(Align.center), Align.center);
		
		/**
		 * 初始化星星图标文字
		 */
		this.scoreText[0].setText("x");
		this.scoreText[1].setText("20");
		this.scoreText[2].setText("=");
		this.scoreText[3].setText("2000");
		
		// Columns: "x" at 216, count at 240, "=" at 272, score at 304, repeated for each row.
		this.scoreText[0].setPosition(216.0f, 360.0f);
		this.scoreText[1].setPosition(240.0f, 360.0f);
		this.scoreText[2].setPosition(272.0f, 360.0f);
		this.scoreText[3].setPosition(304.0f, 360.0f);
		
		this.scoreText[4].setText("x");
		this.scoreText[5].setText("20");
		this.scoreText[6].setText("=");
		this.scoreText[7].setText("2000");
		
		this.scoreText[4].setPosition(216.0f, 304.0f);
		this.scoreText[5].setPosition(240.0f, 304.0f);
		this.scoreText[6].setPosition(272.0f, 304.0f);
		this.scoreText[7].setPosition(304.0f, 304.0f);
		
		this.scoreText[8].setText("x");
		this.scoreText[9].setText("20");
		this.scoreText[10].setText("=");
		this.scoreText[11].setText("2000");
		
		this.scoreText[8].setPosition(216.0f, 304.0f);
		this.scoreText[9].setPosition(240.0f, 304.0f);
		this.scoreText[10].setPosition(272.0f, 304.0f);
		this.scoreText[11].setPosition(304.0f, 304.0f);
		
		this.scoreText[12].setText("x");
		this.scoreText[13].setText("20");
		this.scoreText[14].setText("=");
		this.scoreText[15].setText("2000");
		
		this.scoreText[12].setPosition(216.0f, 248.0f);
		this.scoreText[13].setPosition(240.0f, 248.0f);
		this.scoreText[14].setPosition(272.0f, 248.0f);
		this.scoreText[15].setPosition(304.0f, 248.0f);
		
		this.scoreText[16].setText("1000");
		// The total and the rank sit on the two lower rows, at the row middles 192 and 136.
		this.scoreText[16].setPosition(224.0f, 192.0f);
		
		this.scoreText[17].setText("1000");
		this.scoreText[17].setPosition(224.0f, 136.0f);
		
		/**
		 * 进入UI
		 */
		this.addActor(bg_Image[3]);
		this.addActor(bg_Image[4]);
		this.addActor(bg_Image[5]);
		
		this.addActor(bg_Image[6]);
		this.addActor(bg_Image[7]);
		this.addActor(bg_Image[8]);
		
		this.addActor(bg_Image[0]);
		this.addActor(bg_Image[1]);
		this.addActor(bg_Image[2]);
		
		// The panel is added before the rows so that the rows draw over it.
		this.addActor(vFrame);
		
		this.addActor(hFrame[0]);
		this.addActor(hFrame[1]);
		this.addActor(hFrame[3]);
		this.addActor(hFrame[4]);
		this.addActor(hFrame[5]);
		
		this.addActor(button[0]);
		this.addActor(button[1]);
		this.addActor(button[2]);
		this.addActor(button[3]);
		
		this.addActor(iconSStar[0]);
		this.addActor(iconSStar[1]);
		this.addActor(iconSStar[2]);
		this.addActor(iconSStar[3]);
		this.addActor(iconSStar[4]);
		
		this.addActor(iconMStar[0]);
		this.addActor(iconMStar[1]);
		this.addActor(iconMStar[2]);
		this.addActor(iconMStar[3]);
		this.addActor(iconMStar[4]);
		
		this.addActor(remainIcon);
		
		this.addActor(titlelb);
		
		this.addActor(crapText[0]);
		this.addActor(crapText[1]);
		this.addActor(crapText[3]);
		this.addActor(crapText[4]);
		
		this.addActor(taskIcon);
		this.addActor(taskImg[0]);
		this.addActor(taskImg[1]);
		
		this.addActor(scoreText[0]);
		this.addActor(scoreText[1]);
		this.addActor(scoreText[2]);
		this.addActor(scoreText[3]);
		
		this.addActor(scoreText[4]);
		this.addActor(scoreText[5]);
		this.addActor(scoreText[6]);
		this.addActor(scoreText[7]);
		
		
		this.addActor(scoreText[12]);
		this.addActor(scoreText[13]);
		this.addActor(scoreText[14]);
		this.addActor(scoreText[15]);
		
		this.addActor(scoreText[16]);
		this.addActor(scoreText[17]);
		/**
		 * 去除显示
		 */
		this.setVisible(false);
		
		/**
		 * Dialog操作
		 */
		this.setModal(false);
	}
	
	/**
	 * 隐藏界面
	 * 控制Dialog覆没
	 */
	public void Hide(){
		// Clearing modal along with visibility stops the hidden window from holding input meant
		// for other actors.
		this.setVisible(false);
		this.setModal(false);
	}
	
	/**
	 * 缩放特效后隐藏
	 */
	public void HideFresh(){
		// Shrinks the window to scale 0 over 0.2 s and hides it only when that tween ends; the
		// timeline runs on manager, which only draw advances.
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
		.push(
			Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Hide();
				}
			})
			).start(manager);
	}
	
	/**
	 * 设置模式函数
	 */
	public void setMode(int iMode){
		iGameMode = iMode;
		switch (iGameMode) {
			default:
				break;
		}
	}
	
	/**
	 * 设置星星数值、积分
	 * @param topScore		最大连锁积分
	 * @param topnum		最大连锁积分个数
	 * @param toptype		最大连锁积分颜色
	 * @param remainScore	剩余积分
	 * @param remainnum		剩余数目个数
	 * @param weatherScore	天气积分
	 * @param weathernum	天气个数
	 * @param weathertype	天气类型
	 * @param missionScore	任务积分
	 * @param missionnum	任务个数
	 * @param missiontype	任务类型
	 * @param totalScore	总积分
	 * @param missionFlag	任务完成标记
	 * @param rank			排名，-1表示正在获取
	 */
	public void Update(float topScore, int topnum, int toptype, float remainScore, int remainnum, 
			float weatherScore, int weathernum, int weathertype, float missionScore, int missionnum, 
			int missiontype, float totalScore, boolean missionFlag, int rank){
		
		/**
		 * 保证显示前
		 */
		this.toFront();
		
		/**
		 * 隐藏所有图标
		 */
		iconSStar[0].setVisible(false);
		// Every variant is hidden first so that only the ones chosen further down stay visible,
		// whatever an earlier call showed.
		iconSStar[1].setVisible(false);
		iconSStar[2].setVisible(false);
		iconSStar[3].setVisible(false);
		iconSStar[4].setVisible(false);
		
		iconMStar[0].setVisible(false);
		iconMStar[1].setVisible(false);
		iconMStar[2].setVisible(false);
		iconMStar[3].setVisible(false);
		iconMStar[4].setVisible(false);
		
		iconWeather[0].setVisible(false);
		iconWeather[1].setVisible(false);
		
		taskImg[0].setVisible(false);
		taskImg[1].setVisible(false);
		
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		
		/**
		 * 设定积分显示
		 */
		scoreText[0].setText("x");
		// Scores are floats truncated by the int cast, so 1999.7 shows as "1999".
		scoreText[1].setText(""+topnum);
		scoreText[2].setText("=");
		scoreText[3].setText(""+(int)topScore);
		
		scoreText[4].setText("x");
		scoreText[5].setText(""+remainnum);
		scoreText[6].setText("=");
		scoreText[7].setText(""+(int)remainScore);
		
		scoreText[8].setText("x");
		scoreText[9].setText(""+weathernum);
		scoreText[10].setText("=");
		scoreText[11].setText(""+(int)weatherScore);
		
		scoreText[12].setText("x");
		scoreText[13].setText(""+missionnum);
		scoreText[14].setText("=");
		scoreText[15].setText(""+(int)missionScore);
		
		scoreText[16].setText(""+(int)totalScore);
		// -1 means the rank is not known yet and shows "Receiving..."; any other value, including
		// 0 or other negatives, is printed as a number.
		if (rank == -1) {
			scoreText[17].setText("Receiving...");
		}else {
			scoreText[17].setText(""+rank);
		}
		
		/**
		 * 显示任务图标、星星
		 */
		iconMStar[missiontype].setVisible(true);
		iconSStar[toptype].setVisible(true);
		iconWeather[weathertype].setVisible(true);
		if (missionFlag) {
			taskImg[0].setVisible(true);
		}else {
			taskImg[1].setVisible(true);
		}
		
		/**
		 * 显示并缩放
		 */
		this.setScale(0.0f);
		// Scale 0 is set before the window becomes visible, so it never shows a full-size frame
		// before the pop-in starts.
		this.setVisible(true);
		
		// A 0.5 s pause, then 0.1 s each to 1.1, 0.9 and 1.0, gives an overshoot bounce; the
		// callback fires about 0.8 s after Update.
		Timeline.createSequence()
		.pushPause(0.5f)
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
		.push(
			Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "next");
					StageResultGroup.this.notify(null, "rankcheck");
					// When the game's runtime counter is above 60, it is reset to 0 and the game
					// is asked to show its ad view, so that request is made at most once per
					// reset.
					if (MyGdxSystem.game.runtime > 60) {
						MyGdxSystem.game.runtime = 0;
						MyGdxSystem.game.notify(null, "DisplayADView");
					}
				}
			})
			).start(manager);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Tweens advance here with the frame delta, so every animation in this class pauses while
		// the window is not drawn.
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
		// touchFlag is set before the animation starts and is cleared only in the tween callback,
		// so presses made during the 0.2 to 0.4 s animation are ignored; unchecking the button
		// stops the same press from firing on the next frame.
		if (this.button[0].isChecked()&&touchFlag==false){
			touchFlag = true;
			button[0].setChecked(false);
			ButtonUpdate("save", button[0]);
		}
		if (this.button[1].isChecked()&&touchFlag==false){
			touchFlag = true;
			button[1].setChecked(false);
			ButtonUpdate("retry", button[1]);
		}
		if (this.button[2].isChecked()&&touchFlag==false){
			touchFlag = true;
			button[2].setChecked(false);
			ButtonUpdate("next", button[2]);
		}
		if (this.button[3].isChecked()&&touchFlag==false){
			touchFlag = true;
			button[3].setChecked(false);
			// The close button also sends "next", so it takes the shrink-and-hide path in
			// ButtonUpdate.
			ButtonUpdate("next", button[3]);
		}
	}
	
	/**
	 * 按钮帧
	 * @param key		名字
	 * @param button	目标按钮
	 */
	public void ButtonUpdate(String key, ImageButton button){
		// Kept in a field because the callback reads it when the timeline ends; touchFlag prevents
		// another press from overwriting it first.
		string = key;
		// Moves the scale origin to the button centre, so the 0.9 press effect shrinks the image
		// toward its middle.
		button.getImage().setOrigin(button.getWidth()/2.0f, button.getHeight()/2.0f);
		// "next" taps the button (0.9 for 0.1 s, back to 1.0 for 0.1 s), shrinks the whole window
		// over 0.2 s, then hides it before sending the key; other keys send after the tap alone
		// and leave the window open.
		if (key.equals("next")) {
			Timeline.createSequence()
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
			.pushPause(0.1f)
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0f))
			.pushPause(0.1f)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Hide();
					StageResultGroup.this.notify(null, string);
					touchFlag = false;
				}
			})).start(manager);}
		else {
			Timeline.createSequence()
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
			.pushPause(0.1f)
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0f))
			.pushPause(0.1f)
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					StageResultGroup.this.notify(null, string);
					touchFlag = false;
				}
			})).start(manager);
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}
	
	/**
	 * 水平帧
	 */
	class HFrame extends Group implements Disposable, IBsuEvent{
		
		/**
		 * 纹理
		 */
		private TextureRegion region[] = new TextureRegion[3];
		
		/**
		 * 图片
		 */
		private Image bgImg[] = new Image[3];
		
		/**
		 * 构造函数
		 */
		public HFrame() {
			/**
			 * 初始化纹理
			 */
			this.region[0] = new TextureRegion(GameAssets.getInstance().topFrames);
			this.region[1] = new TextureRegion(GameAssets.getInstance().topFramem);
			this.region[2] = new TextureRegion(GameAssets.getInstance().topFrames);
			/**
			 * 翻转图片
			 */
			this.region[0].flip(true, false);
			/**
			 * 初始化图片
			 */
			this.bgImg[0] = new Image(region[0]);
			// Only region[0] was flipped horizontally, so the left and right caps mirror each
			// other from one texture.
			this.bgImg[1] = new Image(region[1]);
			this.bgImg[2] = new Image(region[2]);
			
		}
		
		/**
		 * 设置框大小
		 */
		public void setFrameSize(float width, float height){
			/**
			 * 设置大小
			 */
			this.setBounds(0.0f, 0.0f, width, height);
			// Caps are a fixed 8 px wide and the middle fills the rest; for width 352 the middle
			// is 336 px at x 8 and the right cap sits at x 344.
			this.bgImg[0].setSize(8.0f, this.getHeight());
			this.bgImg[1].setSize(this.getWidth()-16.0f, this.getHeight());
			this.bgImg[2].setSize(8.0f, this.getHeight());
			
			/**
			 * 设置位置
			 */
			this.bgImg[0].setPosition(0.0f, 0.0f);
			this.bgImg[1].setPosition(8.0f, 0.0f);
			this.bgImg[2].setPosition(this.getWidth()-8.0f, 0.0f);
			
			/**
			 * 添加至当前行为列表表达模式
			 */
			this.addActor(bgImg[0]);
			this.addActor(bgImg[1]);
			this.addActor(bgImg[2]);

		}

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
	}
	
	/**
	 * 垂直帧
	 */
	class VFrame extends Group implements Disposable, IBsuEvent{
		
		/**
		 * 纹理
		 */
		private TextureRegion region[] = new TextureRegion[3];
		
		/**
		 * 图片
		 */
		private Image bgImg[] = new Image[3];
		
		/**
		 * 构造函数
		 */
		public VFrame() {
			/**
			 * 初始化纹理
			 */
			this.region[0] = new TextureRegion(GameAssets.getInstance().backFramet);
			this.region[1] = new TextureRegion(GameAssets.getInstance().backFramem);
			this.region[2] = new TextureRegion(GameAssets.getInstance().backFramet);
			/**
			 * 翻转图片
			 */
			this.region[2].flip(false, true);
			/**
			 * 初始化图片
			 */
			this.bgImg[0] = new Image(region[0]);
			// Only region[2] was flipped vertically, so the bottom cap mirrors the top cap.
			this.bgImg[1] = new Image(region[1]);
			this.bgImg[2] = new Image(region[2]);
			
		}
		
		/**
		 * 设置框大小
		 */
		public void setFrameSize(float width, float height){
			/**
			 * 设置大小
			 */
			this.setBounds(0.0f, 0.0f, width, height);
			// Caps are a fixed 8 px tall and the middle fills the rest; for height 304 the middle
			// is 288 px at y 8 and the top cap sits at y 296.
			this.bgImg[0].setSize(this.getWidth(), 8.0f);
			this.bgImg[1].setSize(this.getWidth(), this.getHeight()-16.0f);
			this.bgImg[2].setSize(this.getWidth(), 8.0f);
			
			/**
			 * 设置位置
			 */
			this.bgImg[0].setPosition(0.0f, this.getHeight()-8.0f);
			this.bgImg[1].setPosition(0.0f, 8.0f);
			this.bgImg[2].setPosition(0.0f, 0.0f);
			
			/**
			 * 添加至当前行为列表表达模式
			 */
			this.addActor(bgImg[0]);
			this.addActor(bgImg[1]);
			this.addActor(bgImg[2]);
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
	}
}
