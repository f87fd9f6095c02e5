/*
 * Pops up a data panel framed by a 3x3 grid of images whose right column mirrors the left. A
 * glowing title and a close button are laid over the top row, and a RecentBackFrameWindow sits
 * over the body. Show refreshes the stats and plays a scale bounce. draw advances the window's own
 * TweenManager and turns a checked close button into a ButtonUpdate call. That timeline shrinks
 * the window, hides it and passes the action string to notify. touchFlag stops a second press from
 * starting another close while one is running.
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

public class RecentDataWindow extends Window implements Disposable,IBsuEvent {

	/**
	 * Holds the action passed to ButtonUpdate until the timeline callback reads it.
	 */
	private String string;
	
	private TextureRegion[] region=new TextureRegion[9];
	private Image[] image=new Image[9];
	private RecentBackFrameWindow recentbackframewindow=null;
	private TweenManager manager=new TweenManager();
	private boolean touchFlag=false;
	
	private Image glow;
	private ImageButton button;
	private Label lb;
	public RecentDataWindow(String title, WindowStyle style) {
		super(title, style);
		// Registers StarAccessor for this window's runtime class so that Tween.to can scale the
		// window itself.
		Tween.registerAccessor(getClass(), new StarAccessor());
		region[0]=new TextureRegion(GameAssets.getInstance().windowts);
		region[1]=new TextureRegion(GameAssets.getInstance().windowtm);
		region[2]=new TextureRegion(GameAssets.getInstance().windowts);
		region[2].flip(true, false);
		region[3]=new TextureRegion(GameAssets.getInstance().windowms);
		region[4]=new TextureRegion(GameAssets.getInstance().windowmm);
		region[5]=new TextureRegion(GameAssets.getInstance().windowms);
		region[5].flip(true, false);
		region[6]=new TextureRegion(GameAssets.getInstance().windowbs);
		region[7]=new TextureRegion(GameAssets.getInstance().windowbm);
		region[8]=new TextureRegion(GameAssets.getInstance().windowbs);
		region[8].flip(true, false);
		touchFlag=false;
		for(int i=0;i<9;i++){
			image[i]=new Image(region[i]);
		}
		recentbackframewindow=new RecentBackFrameWindow(title, style);
		
		// Bounds come first because the cell sizes read them. The middle column gets 384 minus
		// both corner widths, and the middle row gets 480 minus the top and bottom heights.
		setBounds(48, 208, 384, 480);
		
		glow=new Image(GameAssets.getInstance().titleglow);
		button=WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		lb=WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "DATA COUNT");
		add(image[0]).expand();
		add(image[1]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand();
		add(image[2]).expand();
		// padLeft(-getWidth()) pulls each title cell back over the top row. The button's padding,
		// -384 + 320 = -64, pulls it back by only 64.
		add(glow).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		add(button).expand().padLeft(-getWidth()+320);
		row();
		add(image[3]).width(image[0].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-28);
		add(image[7]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padTop(-28);
		add(image[8]).width(image[0].getWidth()).expand().padTop(-28);
		
		row();
		// A top padding of -480 + 48 = -432 lifts the stats panel back up over the frame, spanning
		// all three columns.
		add(recentbackframewindow).expand().padTop(-getHeight()+48).colspan(3);
		
		// draw the top row and title above the middle row
		int iIdx=image[0].getZIndex();
		image[0].setZIndex(image[3].getZIndex()+0);
		image[1].setZIndex(image[3].getZIndex()+1);
		image[2].setZIndex(image[3].getZIndex()+2);
		glow.setZIndex(image[3].getZIndex()+3);
		lb.setZIndex(image[3].getZIndex()+4);
		button.setZIndex(image[3].getZIndex()+5);
		image[3].setZIndex(iIdx);
		image[4].setZIndex(iIdx);
		image[5].setZIndex(iIdx);
		
		setVisible(false);
		setModal(false);
	}
	
	public void Hide(){
		setVisible(false);
		setModal(false);
	}
	
	public void Show(){
		recentbackframewindow.Update();
		toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		setScale(0);
		setVisible(true);
		setModal(true);
		// Grows from 0 to 1.1, drops to 0.9 and settles at 1.0, taking 0.1 s per step and 0.3 s in
		// all.
		Timeline.createSequence().push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f)).push(Tween.to(this,StarAccessor.ATT_SCALE,0.1f).target(0.9f)).
		push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f)).start(manager);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Tweens advance only here, so they run only while the window is drawn.
		manager.update(Gdx.graphics.getDeltaTime());
		// The button stays checked after a click. Unchecking it at once and setting touchFlag
		// makes each press start one close; the close callback clears touchFlag.
		if(button.isChecked()&&!touchFlag){
			touchFlag=true;
			button.setChecked(false);
			ButtonUpdate("close", button);
		}
	}

	public void ButtonUpdate(String str,ImageButton button){
		string=str;
		// Centres the image origin so that the press scale shrinks the image about its middle.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		if(!str.equals("nothing")){
			// Holds the image at 0.9 for 0.1 s, then at 1.0 for 0.1 s, then shrinks the window to
			// 0 over 0.2 s. The callback runs about 0.4 s after the press.
			Timeline.createSequence().push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f)).pushPause(0.1f)
			.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0f)).pushPause(0.1f)
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0.0f)).push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Hide();
					RecentDataWindow.this.notify(null, string);
					touchFlag=false;
				}
			})).start(manager);
		}
	}
	@Override
	public void dispose() {
		// The back frame window frees the title font that its entries share.
		recentbackframewindow.dispose();
	}

	@Override
	public void notify(Object o, String s) {
		
	}
}
