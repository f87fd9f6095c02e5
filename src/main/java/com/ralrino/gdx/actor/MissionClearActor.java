/*
 * Draws the mission-clear image from GameAssets centred on this actor, which starts centred at
 * (240, -128); fresh puts it back there.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class MissionClearActor extends Actor implements Disposable {
	private	Image	img	= null;
	
	public MissionClearActor() {
		img = new Image(GameAssets.getInstance().missioncl);
		
		
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 1);
		this.setPosition(240, -128, Align.center);
		
	}

	public void	fresh() {
		this.setPosition(240, -128, Align.center);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Re-centres the image every frame, since it is not a stage child, so moving the actor
		// moves it.
		img.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
		img.draw(batch, parentAlpha);
	}
	
	@Override
	public void dispose() {

	}

}
