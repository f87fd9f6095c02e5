/*
 * Dims the whole screen. After Show is called, it hides itself after three seconds and reports
 * "resume" through notify.
 */
package com.ralrino.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class ReadyWindow extends Window implements Disposable,IBsuEvent{
	private Pixmap pixmap=null;
	private Label lb=null;
	private float ftime;
	private boolean bFlag;
	public ReadyWindow(String title, WindowStyle style) {
		super(title, style);
		pixmap=new Pixmap(480, 800, Pixmap.Format.RGBA8888);
		
		pixmap.setColor(0,0,0,0.5f);
		pixmap.fillRectangle(0, 0, 480, 800);
		setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(pixmap))));
		lb=WidgetFactory.getLabel(new BitmapFont(), "");
		ftime=0;
		bFlag=false;
	}
	
	/**
	 * The countdown runs in draw using the frame delta, so it advances only while the window is
	 * drawn. It needs both bFlag and a positive ftime. Reaching zero clamps the time, clears the
	 * flag, hides the window and notifies, and this happens once per Show.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(!bFlag)	return;
		if(ftime<=0)	return;
		ftime-=Gdx.graphics.getDeltaTime();
		if(ftime<=0){
			ftime=0;
			bFlag=false;
			Hide();
			notify(null, "resume");
		}
	}
	public void Show(){
		toFront();
		setVisible(true);
		setModal(true);
		// a three-second count before play resumes
		ftime=3;
		bFlag=true;
	}
	public void Hide(){
		setVisible(false);
		setModal(false);
	}
	/**
	 * Frees the pixmap, the background texture built from it, and the font created for lb in the
	 * constructor.
	 */
	@Override
	public void dispose(){
		pixmap.dispose();
		((TextureRegionDrawable)getBackground()).getRegion().getTexture().dispose();
		lb.getStyle().font.dispose();
	}

	@Override
	public void notify(Object o, String s) {
	}

}
