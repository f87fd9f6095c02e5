/*
 * Builds and animates an end-of-stage score panel. The constructor assembles a header strip, a
 * body of nested frame windows holding score rows and four image buttons, and a thin footer, then
 * leaves the window hidden. Update fills the rows from the given counts and scores, rebuilds each
 * row table, and plays a delayed bounce-in before passing "rankcheck" to notify. draw renders the
 * window, drives the shared TweenManager so every animation here advances only while draw runs,
 * and hands the first checked button to ButtonUpdate. touchFlag and string carry a press through
 * to its completion callback.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class StageResultWindow extends Window implements Disposable,IBsuEvent {

	private Window top=null;
	private Window mid=null;
	private Window bottom=null;
	
	/**
	 * Outer frame whose mid table stacks five rows: three full-width rows, then a mission row and
	 * a total row, each pairing a left cell with one of the last two HFrameWindows.
	 */
	private VFrameWindow BGFrameWindow=null;
	private HFrameWindow[] frameWindow=new HFrameWindow[5];
	
	TextureRegion[] region=new TextureRegion[3];
	/**
	 * Index 0 is the mission icon, 1 the remaining icon, 2 and 3 the two weather icons, 4 to 8 one
	 * set of five star colours and 9 to 13 a second identical set; the second set lets the
	 * top-score row and the mission row show the same colour at once, because an actor can sit in
	 * only one parent table.
	 */
	private Image[] image=new Image[14];
	private Image[] iconimg=new Image[3];
	
	private Label[] lb=new Label[10];	
	private Label[] lbnum=new Label[18];	
	private ImageButton[] button=new ImageButton[4];	
	
	/**
	 * Owns every tween of this window; it is stepped only from draw.
	 */
	private TweenManager manager = new TweenManager();
	/**
	 * Set when a button press starts its animation and cleared in that animation's final callback,
	 * so only one press is processed at a time.
	 */
	private boolean touchFlag=false;
	/**
	 * Key of the press in progress, read later by the completion callback.
	 */
	private String string="";
	
	private Image clearFlag=null;
	private Image unclearFlag=null;
	
	public StageResultWindow(String title, WindowStyle style) {
		super(title, style);
		
		// Registers StarAccessor for this window's runtime class, so tweens on ATT_SCALE targeting
		// this window resolve to it.
		Tween.registerAccessor(getClass(), new StarAccessor());
		
		// A Window's title label needs a font, so the nested windows share this default BitmapFont
		// even though their titles are empty; dispose releases it through top's style.
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		
		clearFlag=new Image(GameAssets.getInstance().finish);
		unclearFlag=new Image(GameAssets.getInstance().unfinish);
		
		top=new Window("",ws);
		mid=new Window("",ws);		
		bottom=new Window("",ws);

		BGFrameWindow=new VFrameWindow("",ws);
		for(int i=0;i<5;i++){
			frameWindow[i]=new HFrameWindow("",ws);
		}
		
		iconimg[0]=new Image();
		iconimg[1]=new Image();
		iconimg[2]=new Image();
		
		region[0]=new TextureRegion(GameAssets.getInstance().menut);
		region[1]=new TextureRegion(GameAssets.getInstance().menum);
		region[2]=new TextureRegion(GameAssets.getInstance().menub);
		
		top.setBackground(new TextureRegionDrawable(region[0]));
		mid.setBackground(new TextureRegionDrawable(region[1]));		
		bottom.setBackground(new TextureRegionDrawable(region[2]));		

		lb[0]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_title,"");
		lb[1]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_box,"");
		lb[2]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lb[3]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_box,"");
		lb[4]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lb[5]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_box,"");
		lb[6]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lb[7]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lb[8]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_menu,"");
		lb[9]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");

		lbnum[0]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[1]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[2]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[3]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[4]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[5]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[6]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[7]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[8]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[9]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[10]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[11]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[12]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[13]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[14]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[15]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[16]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		lbnum[17]=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		
		button[0]=WidgetFactory.getImageButton("button/save.png");
		button[1]=WidgetFactory.getImageButton("button/retry.png");
		button[2]=WidgetFactory.getImageButton("button/next.png");
		button[3]=WidgetFactory.getImageButton("button/close.png");		
		touchFlag=false;
		
		image[0]=new Image(GameAssets.getInstance().missionicon);
		image[1]=new Image(GameAssets.getInstance().remainstar);
		image[2]=new Image(GameAssets.getInstance().rainicon);
		image[3]=new Image(GameAssets.getInstance().snowicon);
		image[4]=new Image(GameAssets.getInstance().stars_r);
		image[5]=new Image(GameAssets.getInstance().stars_y);
		image[6]=new Image(GameAssets.getInstance().stars_g);
		image[7]=new Image(GameAssets.getInstance().stars_b);
		image[8]=new Image(GameAssets.getInstance().stars_p);
		image[9]=new Image(GameAssets.getInstance().stars_r);
		image[10]=new Image(GameAssets.getInstance().stars_y);
		image[11]=new Image(GameAssets.getInstance().stars_g);
		image[12]=new Image(GameAssets.getInstance().stars_b);
		image[13]=new Image(GameAssets.getInstance().stars_p);
		
		// These assignments only seed the icon cells used by the constructor layout below; Update
		// places images from the image array directly.
		iconimg[0]=image[4];
		iconimg[1]=image[2];
		iconimg[2]=image[4];
		
		//HFrameWindow
		frameWindow[0].setWindowBG(GameAssets.getInstance().topFrames, GameAssets.getInstance().topFramem,272, 44);
		frameWindow[1].setWindowBG(GameAssets.getInstance().topFrames, GameAssets.getInstance().topFramem,272, 44);
		frameWindow[2].setWindowBG(GameAssets.getInstance().topFrames, GameAssets.getInstance().topFramem,272, 44);
		frameWindow[3].setWindowBG(GameAssets.getInstance().topFrames, GameAssets.getInstance().topFramem,192, 44);
		frameWindow[4].setWindowBG(GameAssets.getInstance().topFrames, GameAssets.getInstance().topFramem,192, 44);
		//VFrameWindow
		BGFrameWindow.setWindowBG(GameAssets.getInstance().backFramet, GameAssets.getInstance().backFramem, 320,288);
		
		// The first three frames are 272 wide and the mission and total frames 192, both 44 high;
		// the outer frame is 320 by 288.
		lb[0].setText("本关结算");	
		// Negative right padding pulls the title cell over toward the close button so the title
		// sits centred across the whole strip.
		top.add(lb[0]).expand().padRight(-64).padBottom(4);
		top.add(button[3]).right().padRight(8);
		
		lb[1].setText("最高得分");
		frameWindow[0].mid.add(lb[1]).width(128).expand().left();
		frameWindow[0].mid.add(iconimg[0]).expand().left().padLeft(-32);
		frameWindow[0].mid.add(lb[2]).expand().right();
		
		lb[3].setText("剩余");
		frameWindow[1].mid.add(lb[3]).width(128).expand().left();
		frameWindow[1].mid.add(lb[4]).expand().right();
		
		lb[5].setText("天气");
		frameWindow[2].mid.add(lb[5]).width(128).expand().left();
		// Moves the weather icon left by 32 plus half the snow icon's width, so it lines up under
		// the top-score icon.
		frameWindow[2].mid.add(iconimg[1]).expand().left().padLeft(-32-image[3].getWidth()/2);
		frameWindow[2].mid.add(lb[6]).expand().right();

		frameWindow[3].mid.add(iconimg[2]).expand().left().padLeft(36);
		frameWindow[3].mid.add(lb[7]).expand().right();
		
		frameWindow[4].mid.add(lb[9]).expand().pad(4);
		
		// Each of the first three rows spans both columns so it is centred over the two-cell rows
		// that follow.
		BGFrameWindow.mid.add(frameWindow[0]).colspan(2).expand();
		BGFrameWindow.mid.row();
		BGFrameWindow.mid.add(frameWindow[1]).colspan(2).expand();
		BGFrameWindow.mid.row();
		BGFrameWindow.mid.add(frameWindow[2]).colspan(2).expand();
		BGFrameWindow.mid.row();

		BGFrameWindow.mid.add(image[0]).expand().padLeft(16);
		BGFrameWindow.mid.add(frameWindow[3]).expand().right().padRight(16);
		BGFrameWindow.mid.row();

		lb[8].setText("总分");
		BGFrameWindow.mid.add(lb[8]).expand().padLeft(16);
		BGFrameWindow.mid.add(frameWindow[4]).expand().right().padRight(16);
		
		mid.add(BGFrameWindow).expand().colspan(3);
		mid.row();
		mid.add(button[0]).expand().padLeft(8);		
		mid.add(button[1]).expand();		
		mid.add(button[2]).expand().padRight(8);		
		
		// With a height of 480 the three strips below get 0.144, 0.8 and 0.056 of it, 69.12 + 384
		// + 26.88 = 480, so they fill the window exactly.
		setBounds(32, 192, 416, 480);
		top.setModal(false);
		mid.setModal(false);
		bottom.setModal(false);
		
		add(top).height(Value.percentHeight(0.144f,this)).fill().padLeft(-4).padRight(-4);
		row();
		// Negative top padding makes mid overlap the header by 10 pixels, which the z-index swap
		// below resolves.
		add(mid).height(Value.percentHeight(0.8f,this)).fill().padTop(-10);
		row();
		add(bottom).height(Value.percentHeight(0.056f,this)).fill();		
		
		// Removes the listeners mid gets as a Window, so its own window press handling does not
		// act on presses in the body.
		mid.clearListeners();
		
		// Swapping z-indices draws top after mid, so the header covers the 10-pixel overlap
		// instead of being covered by it.
		int iIdx=top.getZIndex();
		top.setZIndex(mid.getZIndex());
		mid.setZIndex(iIdx);
		
		// Starts hidden; Update is what makes the panel appear.
		setVisible(false);
		setModal(false);
	}

	/**
	 * Hides immediately and drops modality so input outside the window is no longer blocked.
	 */
	public void Hide() {
		setVisible(false);
		setModal(false);		
	}

	public void HideFresh() {
		// Shrinks the window to scale 0 over 0.2 seconds and only then hides it, since hiding
		// first would cut the animation off visually.
		Timeline.createSequence()
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0))
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Hide();					
				}
			}))
			.start(manager);
	}


	/**
	 * Each row shows an icon and "x count = score"; scores are cast to int, which truncates, so
	 * 150.7 shows as 150. toptype and missiontype pick one of five star colours (0 to 4) and
	 * weathertype one of two weather icons (0 or 1); values outside those ranges index other
	 * images or overflow the array.
	 */
	public void Update(float topScore, int topnum, int toptype, float remainScore, int remainnum,float weatherScore,int weathernum,int weathertype,float missionScore,int missionnum,int missiontype,float totalScore,boolean missionFlag) {
		// Brings the panel above its siblings before it is shown.
		toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		
		lb[2].setText("x " + topnum+ " = " +(int)topScore);
		lb[4].setText("x " + remainnum+ " = " +(int)remainScore);
		lb[6].setText("x " +(int)weatherScore);
		lb[7].setText("x " + missionnum+ " = " +(int) missionScore);
		// The total label lives in frameWindow[4], which is not cleared below, so only its text
		// changes.
		lb[9].setText("" +(int) totalScore);
		
		lbnum[0].setText("x" );
		lbnum[1].setText("" +topnum);
		lbnum[2].setText("=" );
		lbnum[3].setText("" +(int)topScore );
		lbnum[4].setText("x" );
		lbnum[5].setText("" + remainnum);
		lbnum[6].setText("=" );
		lbnum[7].setText("" +(int) remainScore);
		lbnum[8].setText("x" );
		lbnum[9].setText("" +weathernum );
		lbnum[10].setText("=" );
		lbnum[11].setText("" + (int)weatherScore);
		lbnum[12].setText("x" );
		lbnum[13].setText("" +missionnum);
		lbnum[14].setText("=" );
		lbnum[15].setText("" + (int)missionScore);
		lbnum[16].setText("x" );

		// Example: toptype 2, weathertype 1, missiontype 2 select image[6], image[3] and, for the
		// mission row below, image[11]; image[6] and image[11] are both stars_g.
		iconimg[0]=image[toptype+4];
		iconimg[1]=image[weathertype+2];
		iconimg[2]=image[missiontype+4];
		
		// Each row is cleared and rebuilt so the icon for this call's type replaces the previous
		// one; the label cells keep their actors and only take new text.
		frameWindow[0].mid.clear();
		frameWindow[0].mid.add(lb[1]).width(64).expand().left();
		frameWindow[0].mid.add(image[toptype+4]).center();
		frameWindow[0].mid.add(lbnum[0]).expand().left().padLeft(12);
		frameWindow[0].mid.add(lbnum[1]).expand().left().padLeft(-2);
		frameWindow[0].mid.add(lbnum[2]).expand().center();
		frameWindow[0].mid.add(lbnum[3]).expand().right();
		
		frameWindow[1].mid.clear();
		frameWindow[1].mid.add(lb[3]).width(64).expand().left();
		frameWindow[1].mid.add(image[1]).center();
		frameWindow[1].mid.add(lbnum[4]).expand().left().padLeft(12);
		frameWindow[1].mid.add(lbnum[5]).expand().left().padLeft(-2);
		frameWindow[1].mid.add(lbnum[6]).expand().center();
		frameWindow[1].mid.add(lbnum[7]).expand().right();

		frameWindow[2].mid.clear();
		frameWindow[2].mid.add(lb[5]).width(64).expand().left();
		frameWindow[2].mid.add(image[weathertype+2]).center();
		frameWindow[2].mid.add(lbnum[8]).expand().left().padLeft(10);
		frameWindow[2].mid.add(lbnum[9]).expand().left().padLeft(-4);
		frameWindow[2].mid.add(lbnum[10]).expand().center();
		frameWindow[2].mid.add(lbnum[11]).expand().right();
		
		frameWindow[3].mid.clear();
		// Uses the second star set (offset 9) so the same colour can also appear in the top-score
		// row without being removed from it.
		frameWindow[3].mid.add(image[missiontype+9]).center().padLeft(12);
		frameWindow[3].mid.add(lbnum[12]).expand().left().padLeft(12);
		frameWindow[3].mid.add(lbnum[13]).expand().left().padLeft(-2);
		frameWindow[3].mid.add(lbnum[14]).expand().center();
		frameWindow[3].mid.add(lbnum[15]).expand().right();

		// The outer table is also rebuilt so the mission row can end with either the clear or the
		// not-clear flag.
		BGFrameWindow.mid.clear();

		BGFrameWindow.mid.add(frameWindow[0]).colspan(2).expand();
		BGFrameWindow.mid.row();
		BGFrameWindow.mid.add(frameWindow[1]).colspan(2).expand();
		BGFrameWindow.mid.row();
		BGFrameWindow.mid.add(frameWindow[2]).colspan(2).expand();
		BGFrameWindow.mid.row();

		BGFrameWindow.mid.add(image[0]).expand().padLeft(16);
		BGFrameWindow.mid.add(frameWindow[3]).expand().right().padRight(8);
		if(missionFlag){
			// A padding of -544 pulls the flag left over the mission row instead of leaving it in
			// a third column of its own.
			BGFrameWindow.mid.add(clearFlag).expand().padLeft(-544);
		}
		else{
			BGFrameWindow.mid.add(unclearFlag).expand().padLeft(-544);
		}
		BGFrameWindow.mid.row();

		lb[8].setText("总分");
		BGFrameWindow.mid.add(lb[8]).expand().padLeft(16);
		BGFrameWindow.mid.add(frameWindow[4]).expand().right().padRight(8);
		
		// Scale starts at 0 so the window is invisible in size until the timeline below grows it.
		setScale(0);
		setVisible(true);
		setModal(false);
		
		// Waits 0.5 s, then overshoots to 1.1, undershoots to 0.9 and settles at 1.0 in 0.1 s
		// steps; after 0.8 s in total it plays a sound and passes "rankcheck" to notify.
		Timeline.createSequence()			
			.pushPause(0.5f)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "next");
					StageResultWindow.this.notify(null,"rankcheck");
				}
			}))
			.start(manager);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The tween manager is stepped after drawing, using the frame's delta time, so all
		// animations here advance once per rendered frame.
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());	
		
		// Buttons are checked in order and touchFlag stops at the first; a button checked while a
		// press is running stays checked and is handled on a later frame once touchFlag is
		// cleared. Unchecking at once keeps the same press from being handled again.
		if(button[0].isChecked()&&!touchFlag){
			touchFlag=true;
			button[0].setChecked(false);
			ButtonUpdate("save",button[0]);
		}
		if(button[1].isChecked()&&!touchFlag){
			touchFlag=true;
			button[1].setChecked(false);
			ButtonUpdate("retry",button[1]);
		}
		if(button[2].isChecked()&&!touchFlag){
			touchFlag=true;
			button[2].setChecked(false);
			ButtonUpdate("next",button[2]);
		}
		// The close button also uses the "next" key, so it shrinks and hides the window like the
		// next button.
		if(button[3].isChecked()&&!touchFlag){
			touchFlag=true;
			button[3].setChecked(false);
			ButtonUpdate("next",button[3]);
		}			
	}
	
	/**
	 * Stores key in string for the callback, pulses the button image to 0.9 and back over 0.2 s,
	 * then notifies with the key and clears touchFlag. For "next" the window also shrinks to 0
	 * over 0.2 s and is hidden before the notify.
	 */
	public void ButtonUpdate(String key,ImageButton button){
		string=key;
		// Centres the scale origin so the press pulse shrinks the image toward its middle instead
		// of its corner.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		if(key.equals("next")){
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
						StageResultWindow.this.notify(null,string);
						touchFlag=false;
					}
				}))
				.start(manager);
		}
		else{
			Timeline.createSequence()
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
				.pushPause(0.1f)
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0f))
				.pushPause(0.1f)
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						StageResultWindow.this.notify(null,string);
						touchFlag=false;
					}
				}))
				.start(manager);
		}
	}

	@Override
	public void notify(Object object, String key) {
	}

	@Override
	public void dispose() {
		// Releases the shared default font made in the constructor, then the nested frames release
		// their own.
		top.getStyle().titleFont.dispose();
		BGFrameWindow.dispose();
		for(HFrameWindow wm:frameWindow){
			wm.dispose();
		}
	}
	
}
