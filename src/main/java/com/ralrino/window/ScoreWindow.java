/*
 * Shows a score label in one of two layouts chosen by setMode. Update writes the number and makes
 * the window visible, and Hide takes it down again.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class ScoreWindow extends Window implements Disposable {

	private Label score = null;
	private Image img = null;
	public ScoreWindow(String title, WindowStyle style) {
		super(title, style);
		score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numpoint, "");
		img = new Image(GameAssets.getInstance().awardbg);
		add(score).expand();
		setVisible(false);
		setModal(false);
	}

	public void setMode(int iMode){
		// clear() removes the previous layout's cells, so each call rebuilds the layout from
		// empty.
		clear();
		if(iMode == 0){
			// Mode 0 is a 192x48 bar at y 704 with x = 240 - 96 = 144, so it is centered on x 240.
			setBounds(240 - 192 / 2 ,704, 192, 48);
			setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().pointbg)));
			add(score).expand().padTop(-10);
			setVisible(false);
			setModal(false);
		}else{
			// For any other mode, the width is twice the award image's width and x is 240 minus
			// one width, so this layout is also centered on x 240.
			setBounds(240 - GameAssets.getInstance().awardbg.getWidth() ,512, GameAssets.getInstance().awardbg.getWidth() * 2,GameAssets.getInstance().awardbg.getHeight());
			img.setPosition(64, 0);
			score.setPosition(img.getWidth() + 32, 40);
			add(img).padLeft(-48);
			add(score).padLeft(-40).padTop(-4);
			setVisible(false);
			setModal(false);
		}
		
	}
	
	public void Update(int iValue){
		score.setText("" + iValue);
		setVisible(true);
	}
	
	public void Hide(){
		setVisible(false);
		setModal(false);

	}
	
	@Override
	public void dispose() {
		
	}

}
