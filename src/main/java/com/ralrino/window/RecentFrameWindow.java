/*
 * Builds a modal window whose single table row holds a three-piece frame bar and two labels drawn
 * over it: a word label near the left and a number label near the right. Update replaces both
 * texts.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class RecentFrameWindow extends Window implements Disposable{

	private Image[] topframe = new Image[3];
	private TextureRegion[] region = new TextureRegion[3];
	private Label words = null;
	private Label num = null;
	
	
	public RecentFrameWindow(String title, WindowStyle style) {
		super(title, style);
		// The left and right caps share one texture, and only the left copy is flipped
		// horizontally, so the two ends mirror each other.
		region[0] = new TextureRegion(GameAssets.getInstance().topFrames);
		region[1] = new TextureRegion(GameAssets.getInstance().topFramem);
		region[2] = new TextureRegion(GameAssets.getInstance().topFrames);
		region[0].flip(true, false);
		
		topframe[0] = new Image(region[0]);
		topframe[1] = new Image(region[1]);
		topframe[2] = new Image(region[2]);
		words = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "目标");
		num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "1234");
		
		// The middle piece is fixed at 274 px on both the image and its cell, so the padding sums
		// below count 274 for it.
		topframe[1].setWidth(274f);
		add(topframe[0]).expand();
		add(topframe[1]).expand().width(274f);
		add(topframe[2]).expand();
		// negative left padding pulls the labels back over the frame row
		add(words).padLeft(-topframe[0].getWidth() - topframe[1].getWidth() - topframe[2].getWidth() + 16).expand().padBottom(4).left();
		// This label is pulled back like the word label, so its cell starts 176 px into the bar;
		// its text is right-aligned 16 px short of the cell's right edge.
		add(num).padLeft( -topframe[0].getWidth() - topframe[1].getWidth() - topframe[2].getWidth() + 176).expand().padBottom(6).right().padRight(16);
		words.setWrap(false);
		setVisible(true);
		setModal(true);
	}
	
	
	
	public void Update(String s ,String str){
		
		words.setText(s);
		num.setText(str);
		
	}


	@Override
	public void dispose() {
		
	}

}
