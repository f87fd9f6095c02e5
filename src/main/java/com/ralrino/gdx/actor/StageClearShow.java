/*
 * Draws the stage-clear image centred on this actor, which starts centred at (240, -128) and moves
 * with whatever changes its position; fresh puts it back there.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class StageClearShow extends Actor implements Disposable{
	private Image img=new Image(GameAssets.getInstance().stagecl);
	public StageClearShow(){
		setColor(getColor().r, getColor().g, getColor().b, 1);
		setPosition(240,-128,Align.center);
	}
	public void fresh(){
		setPosition(240,-128,Align.center);
	}
	@Override 
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The image follows this actor's centre each frame; only parentAlpha reaches it, not this
		// actor's colour.
		img.setPosition(getX(Align.center), getY(Align.center),Align.center);
		img.draw(batch, parentAlpha);
	}
	@Override
	public void dispose() {
	   
	}
}
