package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

/**
 * 关卡开始时横穿屏幕的 "Stage N" 字样
 * StarCtrl draws it directly and tweens its centre, so the image and the number follow the
 * actor's position at every draw.
 */
public class StageFreshActor extends Actor implements Disposable {
	private Image words;
	private Label lb;

	public StageFreshActor() {
		words = new Image(GameAssets.getInstance().stagetx);
		lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_numstage2, "");
		setSize(words.getWidth(), words.getHeight());
		init(0);
	}

	/**
	 * Shows iStage+1, so stage 0 reads "1", and puts the banner back off-screen on the right.
	 */
	public void init(int iStage) {
		lb.setText(String.valueOf(iStage + 1));
		setPosition(480, 480, Align.left);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		words.setPosition(getX(), getY());
		words.draw(batch, parentAlpha);
		// The number follows the word, centred on its height.
		lb.setPosition(getX() + getWidth() + 8, getY(Align.center) - lb.getPrefHeight() / 2);
		lb.draw(batch, parentAlpha);
	}

	@Override
	public void dispose() {}
}
