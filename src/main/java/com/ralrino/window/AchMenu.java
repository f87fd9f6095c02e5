/*
 * Shows the achievement list as a nine-piece framed popup. It holds a scrolling table of
 * AchButtonWindow entries, plus a title glow, a label and a close button. Show refreshes every
 * entry's badge and plays a scale-bounce tween. draw advances the tween manager and polls the
 * close button, whose handler shrinks the window away and only then hides it and calls notify with
 * the pressed key. Animations progress only while the window is drawn, and touchFlag keeps a
 * second close from starting while one is running.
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
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class AchMenu extends Window implements Disposable,IBsuEvent{
	private TextureRegion[] region = new TextureRegion[9];
	private Image[] image = new Image[9];
	/**
	 * One entry per achievement type 0..13, each initialised with its own index.
	 */
	private AchButtonWindow[] achbutton = new AchButtonWindow[14];
	private ScrollPane sp = null;
	private Image glow;
	private ImageButton button;
	private Label lb;
	private TweenManager manager = new TweenManager();
	private String string = "";
	private boolean touchFlag = false;
	
	public AchMenu(String title, WindowStyle style) {
		super(title, style);
		// Lets Tween.to(this, StarAccessor.ATT_SCALE, ...) drive this window through StarAccessor.
		Tween.registerAccessor(getClass(), new StarAccessor());
		region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		region[2] = new TextureRegion(GameAssets.getInstance().windowts);	region[2].flip(true,false);

		region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		region[5] = new TextureRegion(GameAssets.getInstance().windowms);	region[5].flip(true,false);

		region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		region[8] = new TextureRegion(GameAssets.getInstance().windowbs);	region[8].flip(true,false);
		touchFlag = false;
		for (int i = 0; i < 9; i++) {
			image[i] = new Image(region[i]);
		}
		
		// The table sits in a ScrollPane so that expanding entries can grow past the fixed 352x432
		// viewport.
		Table tbl = new Table();
		sp = new ScrollPane(tbl);
		
		tbl.setSize(416, 576);
		for(int i=0; i<14; i++){
			achbutton[i] = new AchButtonWindow(title, style);
			achbutton[i].Init(i);
			// entries 2 and 7 are created but not listed
			if(i==2||i==7)
				continue;
			tbl.add(achbutton[i]).pad(4);
			tbl.row();
		}
		sp.setSize(416,576);
		// A centred origin makes any scaling of the pane pivot around its middle.
		sp.setOrigin(sp.getWidth()/2, sp.getHeight()/2);
		
		// Frame sizes follow the textures. Side columns take the corner images' widths, the middle
		// column takes the rest of the 384 width, and the body height is 576 minus the title and
		// bottom heights.
		setBounds(48, 160, 384, 576);
		glow = new Image(GameAssets.getInstance().titleglow);
		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "ACHIEVEMENT");
		
		add(image[0]).expand();
		add(image[1]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand();
		add(image[2]).expand();
		
		add(glow).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);

		add(lb).expand().padLeft(-getWidth()).padTop(-8);
		// Negative left pads overlay the glow, label and button on the title pieces; the button
		// sits at -384/2+128=-64.
		add(button).expand().padLeft(-getWidth()/2+128);
		row();
		
		add(image[3]).width(image[0].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-22);
		add(image[7]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padTop(-22);
		add(image[8]).width(image[2].getWidth()).expand().padTop(-22);

		row();
		// The -576+32=-544 top pad lifts the list over the frame across all three columns.
		add(sp).width(352).height(432).expand().padTop(-getHeight()+32).colspan(3);
		

		// draw the title row above the body row
		int baseZIndex = image[0].getZIndex();

		// Title pieces, glow, label and button move past the first body piece, and the body pieces
		// return to the original first index, so the title draws over the body it overlaps.
		image[0].setZIndex(image[3].getZIndex()+0);
		image[1].setZIndex(image[3].getZIndex()+1);
		image[2].setZIndex(image[3].getZIndex()+2);
		glow.setZIndex(image[3].getZIndex()+3);
		lb.setZIndex(image[3].getZIndex()+4);
		button.setZIndex(image[3].getZIndex()+5);

		image[3].setZIndex(baseZIndex);
		image[4].setZIndex(baseZIndex);
		image[5].setZIndex(baseZIndex);
		this.setVisible(false);
	}
	public void Show(){
		this.toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey,"interface");

		// Badges are refreshed for all fourteen entries, including the two that are not listed.
		for(int i=0; i<14; i++){
			achbutton[i].stateUpdate();
		}
		// Starting from scale 0, the window overshoots to 1.1, dips to 0.9 and settles at 1.0, at
		// 0.1 s per step and 0.3 s in total.
		this.setScale(0);
		this.setVisible(true);
		this.setModal(true);
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
		.start(manager);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Tweens advance from draw using the frame delta, so they pause whenever the window isn't
		// drawn.
		manager.update(Gdx.graphics.getDeltaTime());
		// touchFlag stays set until the close callback runs, so repeated checks during the
		// animation are ignored.
		if(button.isChecked()&&!touchFlag) {
			touchFlag = true;
			button.setChecked(false);
			ButtonUpdate("close", button);
		}
	}
	public void ButtonUpdate(String str, ImageButton button) {
		// Kept in a field so the end-of-animation callback can pass it to notify.
		string = str;
		button.getImage().setOrigin(button.getWidth() / 2,button.getHeight() / 2);
		
		if (str.equals("nothing"))
			return;

		// The button image snaps to 0.9 and back with 0.1 s pauses, then the window scales to 0
		// over 0.2 s. Only after that does the callback hide it, release modality, notify and
		// clear touchFlag.
		Timeline.createSequence()
		.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9f))
		.pushPause(0.1f)
		.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0f))
		.pushPause(0.1f)
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2f).target(0f))
		.push(Tween.call(new TweenCallback() {
            @Override public void onEvent(int type, BaseTween<?> source) { 
            	AchMenu.this.setVisible(false);
            	AchMenu.this.setModal(false);
        		// notify is empty in this class; an anonymous subclass can override it to react to
        		// the closing key.
        		AchMenu.this.notify(null, string);
        		touchFlag = false;
            }
        })).start(manager);		
	}

	@Override
	public void dispose() {
	}
	@Override
	public void notify(Object obj, String msg) {
	}
}
