/*
 * Shows the current stage number on a board in the top-left corner. Update turns the zero-based
 * stage into its 1-based label, places the label so numbers of one, two, or three or more digits
 * sit on the board, and unhides it. This actor's draw draws the board and the label directly.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class StageActor extends Actor implements Disposable{
	private Image board;
	private Label lb;
	private String sstage;
	private boolean bHide;
	public StageActor(){
		board=new Image(GameAssets.getInstance().stagebg);
		// Places the board's top edge at y 800.
		board.setPosition(12, 800-board.getHeight());
		lb=WidgetFactory.getLabel(GameAssets.getInstance().fnt_numstage1, "");
		sstage="";
		// Nothing is drawn until the first Update.
		bHide=true;
	}
	public void Update(int iStage){
		this.setVisible(true);
    	sstage=String.valueOf(iStage+1);
     	// Resets the scale so that a 0.8 set for a long number does not carry over.
     	lb.setFontScale(1);	
		lb.setText(sstage);
       // Tests the zero-based stage: iStage 8 shows 9 at x 36, iStage 9 shows 10 at x 24, and
       // iStage 99 shows 100 at x 20 with the font shrunk to 0.8.
       if(iStage<9){
    			lb.setPosition(36, 764);
    	
    	}else if(iStage<99){
    			lb.setPosition(24,764);
    	
    	}else {
    			lb.setPosition(20,764);
    			lb.setFontScale(0.8f);
    	}
		bHide=false;	
	}
	@Override
	public void dispose() {}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(!bHide){
		board.draw(batch, parentAlpha);	
		lb.draw(batch, parentAlpha);
			}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
