/*
 * Three-cell horizontal frame. The constructor creates three empty child windows that share one
 * style and font but adds none of them. setWindowBG gives them backgrounds and appends them as
 * cells, with the middle cell's width set to sizex, so nothing is laid out until it is called.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

/**
 * Horizontal three-part frame. Both ends come from edge, with the left end mirrored, and the
 * middle from middle.
 */
public class HFrameWindow extends Window implements Disposable
{
	private Window left 	= null;
	public Window mid	 	= null;
	private Window right	= null;
	public HFrameWindow(String title, WindowStyle style) {
		super(title, style);
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		left = new Window("",ws);
		mid = new Window("",ws);
		right = new Window("",ws);
	}
	
	public void setWindowBG(Texture edge, Texture middle,float sizex, float sizey)
	{
		TextureRegion region[] = {
				new TextureRegion(edge),
				new TextureRegion(middle),
				new TextureRegion(edge),
		};
		// region[0] stays unflipped for the right end; region[2] is flipped before it is used for
		// the left end.
		right.setBackground(new TextureRegionDrawable(region[0]));
		region[2].flip(true, false);
		left.setBackground(new TextureRegionDrawable(region[2]));
		mid.setBackground(new TextureRegionDrawable(region[1]));
		
		// Each call appends three more cells; nothing here removes the cells from an earlier call.
		add(left);
		add(mid).width(sizex);
		add(right);
	}
	
	@Override
	public void dispose() {
		// All three children share ws, so one dispose frees their shared font.
		left.getStyle().titleFont.dispose();
	}

}
