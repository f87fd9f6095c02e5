/*
 * Builds a coin-shop dialog, 384x384 at (48,224). Nine images form a stretchable frame in a 3x3
 * table, the title row adds a glow, a COIN MALL label and a close button, and a fourth row lays a
 * ShopBackFrameWindow over the body. The window starts hidden; Show pops it in with a scale tween
 * and makes it modal, and Hide clears both. All tweens run on the window's own TweenManager, which
 * draw advances each frame. draw also polls the close button, which shrinks the window and then
 * sends close through notify, empty here, as are the four buy keys the inner frame forwards.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class ShopWindow extends Window implements Disposable, IBsuEvent {
	
	//把商店划分为九个部分，分别设置坐标
	private TextureRegion[] region = new TextureRegion[9];
	private Image[] image = new Image[9];
	private ShopBackFrameWindow shopbackframewindow = null;
	/**
	 * Owns every tween started by this window. They advance only when draw runs.
	 */
	private TweenManager manager = new TweenManager();
	/**
	 * Set while a close is under way so that draw starts the closing sequence only once. The tween
	 * callback clears it.
	 */
	private boolean touchFlag = false;
	
	//视窗顶部通用部件
	private Image glow;
	private ImageButton button;
	private Label lb;
	/**
	 * Key passed to notify when the closing tween finishes.
	 */
	private String string = "";
	
	
	public ShopWindow(String title, WindowStyle style) {
		super(title, style);	//创建了对象
		
		// The scale tweens on this window are handled by StarAccessor, so this
		// must be registered before Show or ButtonUpdate run.
		Tween.registerAccessor(this.getClass(), new StarAccessor());
		
		region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		region[2] = new TextureRegion(GameAssets.getInstance().windowts);
		
		region[2].flip(true, false);	//其中flip决定是否反转了纹理,参数1为X的反转
		
		region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		region[5] = new TextureRegion(GameAssets.getInstance().windowms);
		
		region[5].flip(true, false);
		
		region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		region[8] = new TextureRegion(GameAssets.getInstance().windowbs);
		
		region[8].flip(true, false);
		
		touchFlag = false;
		
		for (int i = 0; i < 9; i++) {
			image[i] = new Image(region[i]);
		}

		
		shopbackframewindow = new ShopBackFrameWindow(title, style){
		
			// The branches forward the four listed buy keys to this window's notify. Every message
			// is then passed on to the inner frame's own notify.
			public void notify(Object obj, String msg) {
				
				if (msg == "buy90") {
					ShopWindow.this.notify(null, msg);
				} else if (msg == "buy198") {
					ShopWindow.this.notify(null, msg);
				}else if (msg == "buy324") {
					ShopWindow.this.notify(null, msg);
				}else if (msg == "buy585") {
					ShopWindow.this.notify(null, msg);
				}
				super.notify(obj, msg);
			}
		
		};
		//设置了window的静态布局
		setBounds(48, 224, 384, 384);
		
		glow = new Image(GameAssets.getInstance().titleglow);
		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "COIN MALL");
		//定义布局结构
		add(image[0]).expand();
		// The top middle piece spans the width left between the two corner images.
		add(image[1]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand();
		add(image[2]).expand();

		// Glow, title and close button join the top row after the three frame cells. Negative left
		// pads pull them back over those cells instead of widening the row: -384 for the glow and
		// title, and -384/2 + 128 = -64 for the button.
		add(glow).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		add(button).expand().padLeft(-getWidth()/2 + 128);
		
		
		row();
		// The middle row's height is whatever the top and bottom rows leave of 384. padTop(-50)
		// shifts the row 50 pixels upward.
		add(image[3]).width(image[0].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-28);
		add(image[7]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padTop(-28);
		add(image[8]).width(image[2].getWidth()).expand().padTop(-28);
		row();
		
		// The inner frame spans all three columns and is pulled up by 384 - 48 = 336 pixels so
		// that it sits over the frame body.
		add(shopbackframewindow).padTop(-getHeight() + 48).colspan(3);	//设置行的操作
		//将九宫格改成3*3表格模式，便于统一处理(Z坐标值)
		int iIdx = image[0].getZIndex();
		
		// The title-row pieces are moved to positions just after image[3]. The middle-row images
		// then go to image[0]'s former index, which puts them earlier in draw order.
		image[0].setZIndex(image[3].getZIndex() + 0);
		image[1].setZIndex(image[3].getZIndex() + 1);
		image[2].setZIndex(image[3].getZIndex() + 2);

		glow.setZIndex(image[3].getZIndex() + 3);
		lb.setZIndex(image[3].getZIndex() + 4);
		button.setZIndex(image[3].getZIndex() + 5);
		
		image[3].setZIndex(iIdx);
		image[4].setZIndex(iIdx);		//注意，在这里一定要将背景帧的图片放到底层，要不然遮不住后面的ui
		image[5].setZIndex(iIdx);
		
		
		// The window stays hidden and non-modal until Show is called.
		setVisible(false);
		setModal(false);
	}
	
	/*
	 * 窗口vanish
	 */
	public void Hide() {
		setVisible(false);
		setModal(false);
	}
	
	/*
	 * 窗口显示
	 */
	public void Show() {

		// toFront draws the window above its sibling actors.
		toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"interface");
		
		// Starting from zero scale makes the window pop in: 0 to 1.1 to 0.9 to 1, in three 0.1 s
		// steps, 0.3 s in total.
		setScale(0);
		setVisible(true);
		setModal(true);
		
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))	//设置数值可达到放缩
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1f))
		.start(manager);
	}
	
	/**
	 * 销毁
	 */
	@Override
	public void dispose() {
		// Only the inner frame is disposed here.
		shopbackframewindow.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Advancing tweens inside draw ties their clock to drawing, so while the window is not
		// drawn, the Show and close sequences stand still.
		manager.update(Gdx.graphics.getDeltaTime());
		
		// A click's checked state is consumed here: it is cleared at once, and touchFlag blocks
		// another close until the callback resets it.
		if (button.isChecked() && !touchFlag) {
			touchFlag = true;
			button.setChecked(false);
			
			ButtonUpdate("close", button);
		}
	}
	
	public void ButtonUpdate(final String str, ImageButton button) {
		string = str;
		
		// Centring the image origin makes the press scale shrink the image around its middle.
		button.getImage().setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"press");
		// For the string nothing, only the sound plays. Any other key runs the press animation:
		// image at 0.9 for 0.1 s, back to 1 for 0.1 s, then the window shrinks to 0 over 0.2 s.
		if (!str.equals("nothing")) {
			Timeline.createSequence()
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
			.pushPause(0.1f)
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1f))
			.pushPause(0.1f)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0))
			.push(Tween.call(new TweenCallback() {
				public void onEvent(int type, BaseTween<?> source) {
				
					// Runs after the shrink: hides the window, sends the stored key and re-arms
					// the close button.
					Hide();
					ShopWindow.this.notify(null, string);
					touchFlag = false;
				}
			}))
			.start(manager);
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
}
