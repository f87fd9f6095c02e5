/*
 * Shows a number as a bitmap-font label at a given position until it is hidden. Update sets the
 * text and position, resets the scale to 1 and makes the label visible. draw redraws the label at
 * the actor's current position, so moving the actor moves the text.
 */
package com.ralrino.gdx.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class FlyScore extends Actor implements Disposable {
	
	private Label score = null;
	private boolean bHideFlag;
	public float fscore;
	
	
	public FlyScore() {
		 score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		 bHideFlag = true;
		 fscore = 0f;
	}
	
	/**
	 * A value of 0 shows an empty label, yet it still makes the actor visible and sets fscore to
	 * 0.
	 */
	public void Update (int iVal , float x , float y) {	
		if (iVal == 0) {
			score.setText("");
		}
		else {
			score.setText("" + iVal);
		}

		this.setPosition(x, y);
		this.setScale(1f);
		score.setPosition(this.getX(), this.getY());
		score.setFontScale(this.getScaleX(), this.getScaleY());
		bHideFlag = false;
		fscore = iVal;
	}
	
	public void draw (Batch batch , float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!bHideFlag) {
			score.setPosition(getX() , getY());
			score.draw(batch, parentAlpha);
		}
	}
	
	public void Hide() {
		bHideFlag = true;
	}
	
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void dispose() {
		
	}
}
