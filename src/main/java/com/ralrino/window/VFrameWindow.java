/*
 * Frame window that stacks three inner windows: an edge-textured top, a middle that callers fill
 * through the public mid table, and a bottom using the same edge texture flipped vertically.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

public class VFrameWindow extends Window implements Disposable {

	private Window top=null;
	public Window mid=null;
	private Window bottom=null;
	
	public VFrameWindow(String title,WindowStyle style) {
		super(title,style);
		
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		
		top=new Window("",ws);
		mid=new Window("",ws);		
		bottom=new Window("",ws);	
	}
	
	/**
	 * The edge strips are 16 high, so the middle gets sizey minus 32: for 320 by 288 the middle is
	 * 256, giving 16 + 256 + 16 = 288. Each call appends three more rows.
	 */
	public void setWindowBG(Texture edge,Texture middle,float sizex,float sizey){
		TextureRegion[] region=new TextureRegion[3];
		region[0]=new TextureRegion(edge);
		region[1]=new TextureRegion(middle);
		region[2]=new TextureRegion(edge);
		
		top.setBackground(new TextureRegionDrawable(region[0]));
		mid.setBackground(new TextureRegionDrawable(region[1]));
		region[2].flip(false, true);
		bottom.setBackground(new TextureRegionDrawable(region[2]));	
		
		add(top).width(sizex).height(16).top();
		row();
		add(mid).width(sizex).height(sizey-32);
		row();
		add(bottom).width(sizex).height(16).bottom();
	}

	@Override
	public void dispose() {
		// Releases only the default font created in the constructor.
		top.getStyle().titleFont.dispose();
	}

}
