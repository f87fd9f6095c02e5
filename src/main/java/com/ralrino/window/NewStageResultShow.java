/*
 * Builds a hidden 384 by 544 window framed by a nine-piece border, with a title glow, a title
 * label and a close button laid over its top row. The left pieces are reused on the right by
 * flipping a copy horizontally, and the middle pieces are stretched to fill the space the corners
 * leave. Negative padding overlaps the rows and the title widgets. A z-index pass then moves the
 * middle row ahead of the top row in draw order; notify and dispose have empty bodies.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class NewStageResultShow extends Window implements Disposable, IBsuEvent
{
	private String string;
	
	// texture
	private TextureRegion region[] = new TextureRegion[9];
	// image
	private Image image[] = new Image[9];
	// glow
	private Image glow; 
	// close button
	private ImageButton button;
	private Label lb;
	// Tween manager
	private TweenManager manager = new TweenManager();
	// flag
	private boolean touchFlag = false;
	public NewStageResultShow(String title, WindowStyle style) 
	{
		super(title, style);
		Tween.registerAccessor(getClass(), new StarAccessor());
		// region
		region[0] = new TextureRegion(GameAssets.getInstance().windowts);
		region[1] = new TextureRegion(GameAssets.getInstance().windowtm);
		region[2] = new TextureRegion(GameAssets.getInstance().windowts);
		// The right column reuses the left texture, mirrored.
		region[2].flip(true, false);
		region[3] = new TextureRegion(GameAssets.getInstance().windowms);
		region[4] = new TextureRegion(GameAssets.getInstance().windowmm);
		region[5] = new TextureRegion(GameAssets.getInstance().windowms);
		region[5].flip(true, false);
		region[6] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[7] = new TextureRegion(GameAssets.getInstance().windowbm);
		region[8] = new TextureRegion(GameAssets.getInstance().windowbs);
		region[8].flip(true, false);
		
		// flag
		touchFlag = false;
		
		//Image
		for (int i = 0; i < 9; i++) {
			image[i] = new Image(region[i]);
		}
		
		// main window...
		setBounds(48, 160, 384, 544);
		
		glow = new Image(GameAssets.getInstance().titleglow);
		button = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "数据统计");
		
		
		// LayOut
		add(image[0]).expand();
		// The middle column width is the window width less both corner widths, so the three
		// columns together span 384.
		add(image[1]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand();
		add(image[2]).expand();
		// A padLeft of -384 moves the glow back over the top row; the label follows the same way,
		// and the button sits at -384 + 320 = -64.
		add(glow).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padLeft(-getWidth()).padTop(0);
		add(lb).expand().padLeft(-getWidth());
		add(button).expand().padLeft(-getWidth() + 320.0F);
		row();
		// The middle height is the window height less the top and bottom piece heights; padTop -50
		// lifts this row up under the top pieces.
		add(image[3]).width(image[0].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[4]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).height(getHeight() -image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		add(image[5]).width(image[2].getWidth()).height(getHeight() - image[0].getHeight() - image[6].getHeight()).expand().padTop(-50);
		row();
		add(image[6]).width(image[0].getWidth()).expand().padTop(-28);
		add(image[7]).width(getWidth() - image[0].getWidth() - image[2].getWidth()).expand().padTop(-28);
		add(image[8]).width(image[0].getWidth()).expand().padTop(-28);
		row();
		
		// zIdex
		int iIdx = image[0].getZIndex();
		image[0].setZIndex(image[3].getZIndex() + 0);
		image[1].setZIndex(image[3].getZIndex() + 1);
		image[2].setZIndex(image[3].getZIndex() + 2);
		glow.setZIndex(image[3].getZIndex() + 3);
		lb.setZIndex(image[3].getZIndex() + 4);
		button.setZIndex(image[3].getZIndex() + 5);
		
		image[3].setZIndex(iIdx);
		image[4].setZIndex(iIdx);
		image[5].setZIndex(iIdx);
		
		// visibale of window...
		setVisible(false);
		setModal(false);
	}
	
	
	
	@Override
	public void notify(Object obj, String msg) 
	{
		
	}

	@Override
	public void dispose() 
	{
		
	}

}
