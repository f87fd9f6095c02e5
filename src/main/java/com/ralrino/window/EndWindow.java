/*
 * Game-over dialog. The constructor builds a 3x3 frame from nine images with a mirrored right
 * column. Negative padding overlays a glow, the "GAME OVER" title, a close button, an
 * EndWindowFrame score panel and a back button, and z-indexes are reordered so these draw on top.
 * Update fills the score panel and pops the window in; the timeline's callback plays "end" and
 * passes "rankcheck" to notify. draw advances the TweenManager and polls both buttons, and either
 * one shrinks the window out and passes "return" to notify.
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

public class EndWindow extends Window implements Disposable ,IBsuEvent
{
	private ImageButton button = null;
	private ImageButton button1 = null;
	/**
	 * Frame pieces in row-major order: the top, middle and bottom rows, each as side, middle,
	 * side.
	 */
	private TextureRegion region[] = new TextureRegion[9];
	private Image image[] = new Image[9];
	private TweenManager manager = new TweenManager();
	private boolean touchFlag = false;
	private String string = "";
	private EndWindowFrame endframe = null;
	private Image glow;
	private Label lb;
	public EndWindow(String title, WindowStyle style) 
	{
		super(title, style);
		Tween.registerAccessor(getClass(), new StarAccessor());
		
		region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		// The right piece of each row reuses the left texture, mirrored horizontally.
		region[2] = new TextureRegion(GameAssets.getInstance().windowts); region[2].flip(true, false);
		region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		region[5] = new TextureRegion(GameAssets.getInstance().windowms); region[5].flip(true, false);
		region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		region[8] = new TextureRegion(GameAssets.getInstance().windowbs); region[8].flip(true, false);
		touchFlag = false;
		for(int i = 0; i < 9; i++)
		{
			image[i] = new Image(region[i]);
		}
		endframe = new EndWindowFrame(title, style);
		setBounds(48, 248, 384, 400);
		glow = new Image(GameAssets.getInstance().titleglow);
		button1 = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_back);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "GAME OVER");
		add(image[0]).expand();
		// The middle column fills what the two side pieces leave of the 384 width; the middle
		// row's height likewise fills 400 minus the top and bottom pieces.
		add(image[1]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand();
		add(image[2]).expand();
		// A left pad of minus the full width pulls these cells back over the top row; the close
		// button gets -384+320 = -64, which keeps it further right.
		add(glow).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		add(button1).expand().padLeft(-getWidth()+320);
		row();
		// The negative top pads here and on the bottom row pull each row up against the one above.
		add(image[3]).width(image[0].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight()-image[0].getHeight()-image[6].getHeight()).expand().padTop(-50);		
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-28);
		add(image[7]).width(getWidth()-image[0].getWidth()-image[2].getWidth()).expand().padTop(-28);
		add(image[8]).width(image[0].getWidth()).expand().padTop(-28);
		
		row();
		// A top pad of minus the window height lifts the score panel over the frame; the back
		// button, at -400+216 = -184, sits lower.
		add(endframe).expand().padTop(-getHeight()).colspan(3);
		row();
		add(button).expand().padTop(-getHeight()+216).colspan(3);
		// iIdx is image[0]'s index before reordering; the top row and the overlays are then placed
		// above the middle row in ascending order.
		int iIdx = image[0].getZIndex();
		image[0].setZIndex(image[3].getZIndex() + 0);
		image[1].setZIndex(image[3].getZIndex() + 1);
		image[2].setZIndex(image[3].getZIndex() + 2);
		
		glow.setZIndex(image[3].getZIndex() + 3);
		lb.setZIndex(image[3].getZIndex() + 4);
		endframe.setZIndex(image[3].getZIndex() + 5);
		button1.setZIndex(image[3].getZIndex() + 6);
		button.setZIndex(image[3].getZIndex() + 8);
		
		// The middle row goes back to iIdx, so it draws before the overlays that share its space.
		image[3].setZIndex(iIdx);
		image[4].setZIndex(iIdx);
		image[5].setZIndex(iIdx);

		touchFlag = false;
		setVisible(false);
	}
	
	/**
	 * The three values go to endframe as its target, current and highest scores.
	 */
	public void Update(int iValg, int iValn, int iValt) 
	{
		toFront();
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		// The window starts at zero scale before it becomes visible, then grows to 1.1, 0.9 and
		// 1.0 over 0.1 s each.
		setScale(0, 0);
		endframe.Update(iValg, iValn, iValt);
		setVisible(true);
		setModal(true);
		Timeline.createSequence()
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.1f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(0.9f))
		.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1f).target(1.0f))
		.push(Tween.call(new TweenCallback() 
		{
			@Override
			public void onEvent(int BsType, BaseTween<?> BsCallback) 
			{
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "end");
				EndWindow.this.notify(null, "rankcheck");
			}
		})).start(manager);
	}

	public void Hide() 
	{
		setVisible(false);
		setModal(false);
	}

	@Override
	public void notify(Object obj, String msg) 
	{
	}
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// Tweens advance only here, and an invisible window is not drawn, so timelines run only
		// while the window is shown.
		manager.update(Gdx.graphics.getDeltaTime());
		// Both buttons report "return"; touchFlag lets only the first press through until the exit
		// callback clears it.
		if(button.isChecked() && !touchFlag)
		{
			touchFlag = true;
			button.setChecked(false);
			ButtonUpdate("return",button);
		}
		if(button1.isChecked() && !touchFlag)
		{
			touchFlag = true;
			button1.setChecked(false);
			ButtonUpdate("return",button1);
		}
	}
	
	/**
	 * Press feedback sets the image scale to 0.9, then 1.0, with 0.1 s pauses, then shrinks the
	 * window to 0 over 0.2 s. Only a str other than "nothing" starts this timeline, and both
	 * callers in draw pass "return".
	 */
	public void ButtonUpdate(String str, ImageButton button)
	{
		// Stored in a field because the callback reads it when the timeline ends.
		string = str;
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		if(!str.equals("nothing")) 
		Timeline.createSequence()
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.90f))
		.pushPause(0.1f)
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1.00f))
		.pushPause(0.1f)
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.2f).target(0.0f))
		.push(Tween.call(new TweenCallback() 
		{
			@Override
			public void onEvent(int BsType, BaseTween<?> BsCallback) 
			{
				Hide();
				EndWindow.this.notify(null, string);
				touchFlag = false;
			}
		}))
		.start(manager);	
	}
	@Override
	public void dispose() 
	{
	}

}
