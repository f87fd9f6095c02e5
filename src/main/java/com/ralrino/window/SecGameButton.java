/*
 * Lets the player start a game mode by tapping a tile. Each tile (SubFrameWindow) shrinks while
 * pressed. On release inside its bounds it locks itself, waits 0.2 s and then sends a mode-start
 * message through SecGameButton.notify. BackFrameWindow owns ten tiles, places the first two in a
 * vertical ScrollPane and pulses them in turn forever. Show refreshes those tiles before the
 * pop-in tween, and the close button calls Hide, which reports "close" once the shrink ends.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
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
 * This is a full-screen 480x800 mode picker with a board image, a scrolling column of mode buttons
 * and a close button. Opening and closing animate the scale.
 */
public class SecGameButton extends Window implements Disposable, IBsuEvent{
	
	/**
	 * A 384x160 mode tile whose background and cover tint depend on its type. lockflag blocks
	 * further presses after a valid release until the delayed mode message has been sent.
	 */
	class SubFrameWindow extends Group implements Disposable, IBsuEvent{
		
		private Label topscore = null;
		private Label topscoreText = null;
		private Image bgImg = null;
		private Image coverImg = null;
		private Image[] titleImg = new Image[10];
		private Image enter = null;
		private TweenManager manager = new TweenManager();
		
		/**
		 * The mode index given to the constructor. Values above 3 fall to the default cases, so
		 * they get the normal background, show no score and send no message.
		 */
		private int iType;
		
		public static final int TYPE_NORMAL = 0;
		public static final int TYPE_TIMING = 1;
		public static final int TYPE_STEPS = 2;
		public static final int TYPE_MOREMODE = 3;
		private boolean lockflag;
		public SubFrameWindow(int iMode){
			
			// Registers the scale accessor for the tile's runtime class, which here is an
			// anonymous subclass created by BackFrameWindow.
			Tween.registerAccessor(getClass(), new StarAccessor());
			iType = iMode;
			
			coverImg = new Image(GameAssets.getInstance().new_b_later); 
			enter = new Image(GameAssets.getInstance().new_b_enter);
			topscoreText = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
			topscore = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numl, "");
			// The timing and step modes show the cover at 0.8 alpha, and the step mode also halves
			// the background alpha. Normal mode hides the cover.
			switch (iType) {
			case TYPE_NORMAL:
				bgImg = new Image(GameAssets.getInstance().new_b_normal);
				coverImg.setVisible(false);
				break;
			case TYPE_TIMING:
				bgImg = new Image(GameAssets.getInstance().new_b_timing);
				
				coverImg.setVisible(true);
				coverImg.setColor(coverImg.getColor().r, coverImg.getColor().g, coverImg.getColor().b, 0.8f);
				break;
			case TYPE_STEPS:
				bgImg = new Image(GameAssets.getInstance().new_b_stepbystep);
				
				coverImg.setVisible(true);
				bgImg.setColor(bgImg.getColor().r, bgImg.getColor().g, bgImg.getColor().b, 0.5f);
				coverImg.setColor(coverImg.getColor().r, coverImg.getColor().g, coverImg.getColor().b, 0.8f);
								
				break;
			default:
				bgImg = new Image(GameAssets.getInstance().new_b_normal);
				break;
			}
			
			bgImg.setSize(384f, 160f);
			coverImg.setSize(384f, 200f);
			setBounds(0, 0, 384, 160);
			bgImg.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
			
			enter.setPosition(getX(Align.center) - enter.getWidth() / 2 + 16, 16);
			
			Table tbl = new Table();
			
			topscore.setPosition(108, getHeight() - 96);
			tbl.add(topscore);
			// The score table sits at (248, 104), which is 56 px right of the tile's center and 56
			// px below its top.
			tbl.setPosition(getX(Align.center) + 56, getHeight() - 56);
			coverImg.setPosition(32, -4);
			addActor(bgImg);
			addActor(tbl);
			lockflag = false;
			
			addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					boolean z = true;
					// Returning false while locked rejects the press, so no touchUp reaches this
					// listener. Returning true otherwise is what makes touchUp arrive.
					if(lockflag){
						return false;
					}else{
					setScale(0.9f);
					setOrigin(Align.center);
					}
					return z;
				};
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					setScale(1f);
					setOrigin(Align.center);
					// only react when the finger is released inside the button
					if(x > 0 && x < event.getListenerActor().getWidth() &&
						y > 0 && y < event.getListenerActor().getHeight()){
						System.out.println("press game button!!!!!!!!!!!!!!!!!!!");
						// Locking here ignores new presses during the 0.2 s pause, so a quick
						// double tap sends one message.
						lockflag = true;
						
						Timeline.createSequence()
						.pushPause(0.2f)
						.push(Tween.call(new TweenCallback(){

							@Override
							public void onEvent(int type,
									BaseTween<?> source) {
								// Unlocks before the message is sent, so the tile stays usable if
								// the picker remains open.
								lockflag = false;
								
								
								switch (iType) {
								case TYPE_NORMAL:
									// This Hide is the outer window's, so normal mode closes the
									// picker before announcing its start. TYPE_MOREMODE sends nothing.
									Hide();
									SecGameButton.this.notify(null, "NORMALMODE_START");
									break;
								case TYPE_TIMING:
									SecGameButton.this.notify(null, "TIMINGMODE_START");
									break;
								case TYPE_STEPS:
									SecGameButton.this.notify(null, "MOREMODE_START");
									break;
								case TYPE_MOREMODE:
									
									break;
								default:
									break;
								}
								
								
							}
							
						}))
						.start(manager);
						
					}	
						
				}
				
				
			});
			setVisible(false);
		}
		
		/**
		 * Resets the tile for display. The score label is blanked first so non-normal tiles show
		 * no score, and the normal tile then shows the total top score after a leading space.
		 */
		public void Update(){
			setVisible(true);
			lockflag = false;
			topscore.setText("");
			switch (iType) {
			case TYPE_NORMAL:
				topscore.setText(" " + MyGdxSystem.game.MainData.getTotalTopScore());
				break;
			default:
				break;
			}
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			manager.update(delta);
		}
	
		@Override
		public void dispose() {
			
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}
		
	}
	
	class BgFrameWindow extends Group implements Disposable, IBsuEvent{

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
		
		
		
	}
	
	/**
	 * Holds the tiles in a 416x384 scroll area. A message passed to a tile's notify is forwarded
	 * to this holder's notify and, through the override in SecGameButton, on to
	 * SecGameButton.notify.
	 */
	class BackFrameWindow extends Group implements Disposable,IBsuEvent{
		
		private ScrollPane sp = null;
		private TweenManager manager = new TweenManager(); 
		private SubFrameWindow[] subwindow = new SubFrameWindow[10];
		
		
		public BackFrameWindow(String title, WindowStyle style) {
			// Registers the scale accessor for the tile class so the pulse timeline below can
			// scale subwindow[0] and subwindow[1].
			Tween.registerAccessor(SubFrameWindow.class, new StarAccessor());
			for(int i = 0 ; i < 10; i ++){
				// Tile i gets mode i, so indices 4 to 9 use the default type handling.
				subwindow[i] = new SubFrameWindow(i){

					@Override
					public void notify(Object obj, String msg) {
						super.notify(obj, msg);
						BackFrameWindow.this.notify(null, msg);
					}
					
				};
				subwindow[i].setSize(384, 160);
				subwindow[i].Update();
			}
			
			Table tbl = new Table();
			sp = new ScrollPane(tbl);
			sp.setScrollingDisabled(true, false);
			
			tbl.setSize(384 + 32, 96 * 4);
			
			// only the first two mode buttons are shown
			for(int i = 0; i < 2; i ++){
				tbl.add(subwindow[i]).pad(4);
				tbl.row();
			}
			
			sp.setSize(384 + 32, 96 * 4);
			setBounds(0, 0, 384 + 32, 96 * 4);
			sp.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			// One pulse cycle lasts 3 + 0.9 + 0.9 + 0.5 + 0.9 + 0.9 = 7.1 s. After a pause the
			// first tile grows to 1.03 and back, then the second does, and the cycle repeats with
			// no gap.
			addActor(sp);
			// endless gentle pulse over the two visible buttons
			Timeline.createSequence()
			.pushPause(3f)
			.push(Tween.to(subwindow[0], StarAccessor.ATT_SCALE, 0.9f).target(1.03f))
			.push(Tween.to(subwindow[0], StarAccessor.ATT_SCALE, 0.9f).target(1.0f))
			.pushPause(0.5f)
			.push(Tween.to(subwindow[1], StarAccessor.ATT_SCALE, 0.9f).target(1.03f))
			.push(Tween.to(subwindow[1], StarAccessor.ATT_SCALE, 0.9f).target(1.0f))
			.repeat(Tween.INFINITY, 0f)
			.start(manager);
		}
		
		public void Update(){
			for(int i = 0; i < 2; i ++){
				subwindow[i].Update();
			}
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			manager.update(delta);
		}
		
		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
		
	}
	
	private BackFrameWindow backwindow = null;
	private Image glow;
	private ImageButton button;
	private Image bgImg = null;
	/**
	 * Runs the pop-in and shrink-out tweens. It is stepped from draw, so they advance only while
	 * the window is being drawn.
	 */
	private TweenManager manager = new TweenManager();
	private boolean touchFlag = false;
	private String string = "";
	private Label lb;
	
	
	public SecGameButton(String title, WindowStyle style) {
		super(title, style);
		// The override routes messages reaching the holder's notify to this window's notify.
		backwindow  = new BackFrameWindow(title, style){

			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				SecGameButton.this.notify(null, msg);
			}
			
		};
		Tween.registerAccessor(getClass(), new StarAccessor());
		setBounds(0, 0, 480, 800);
		
		bgImg = new Image(GameAssets.getInstance().new_gamebuttonboard);
		bgImg.setSize(448, 448);
		// The 448x448 board is centered 48 px above screen center, at (240, 448), so it spans y
		// 224 to 672.
		bgImg.setPosition(getWidth() / 2, getHeight() / 2 + 48, Align.center);
		
		addActor(bgImg);
		
		glow = new Image(GameAssets.getInstance().titleglow);
		
		
		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		// Puts the close button's top-right corner at (448, 672), level with the board's top edge
		// and 16 px inside its right edge.
		button.setPosition(448 - button.getWidth(), 672 - button.getHeight());
		// x = 240 - 208 = 32 centers the 416-wide holder, and y = 448 - 192 - 16 = 240 places its
		// center 16 px below the board's center.
		backwindow.setPosition(240 - backwindow.getWidth() / 2, bgImg.getY(Align.center) - backwindow.getHeight() / 2 - 16);
		
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "");
		addActor(backwindow);
		
		addActor(button);
		
		button.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Hide();
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		
		setVisible(false);
		setModal(false);
	}
	
	public void Hide(){
		
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.00f))
		.push(Tween.call(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				setModal(false);
				SecGameButton.this.notify(null, "close");
			}
			
		}))
		.start(manager);
		
	}
	
	public void Show(){
		toFront();
		
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		// Scale is set to 0 before the window becomes visible, so the first drawn frame is not at
		// full size. The three 0.1 s steps then pop it to 1.1, 0.9 and 1.0.
		setScale(0f);
		setVisible(true);
		setModal(true);
		// The two buttons are re-shown, unlocked and their score re-read each time the picker opens.
		backwindow.Update();
		
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
		.start(manager);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
	}
	
	public void Update(){
		
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}

}
