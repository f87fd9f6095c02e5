/*
 * Builds a window the size of the propbg texture, centred on the point (240, 448) and painted with
 * that texture as its background.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class CallMessageWindow extends Window implements Disposable, IBsuEvent{

	
	private Label telephoneNum = null;
	private Label qqNum = null;
	private Image bgImg = null;
	private ImageButton confirm = null;
	private TweenManager manager = new TweenManager();

	public CallMessageWindow(String title, WindowStyle style) {
		super(title, style);

		bgImg = new Image(GameAssets.getInstance().propbg);
		
		telephoneNum = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box,"");
		qqNum = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box,"");
		
		// bgImg serves only for measuring: with a 400 × 300 texture, the window spans x 40 to 440
		// and y 298 to 598.
		setBounds(240-bgImg.getWidth()/2, 448-bgImg.getHeight()/2, bgImg.getWidth(), bgImg.getHeight());
		
		// The region covers the whole texture, so the background fills exactly the bounds taken
		// from bgImg.
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().propbg)));
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		

	}

	public void Show() {
	}
	public void Hide() {
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

}
