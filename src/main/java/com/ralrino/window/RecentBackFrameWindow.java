/*
 * Shows a statistics panel made of a three-piece frame, whose bottom piece is the top one flipped
 * vertically. A column of RecentFrameWindow entries is stacked over the frame using negative
 * padding. Each entry gets a caption and a value read from MainData, once in the constructor and
 * again on every Update call.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class RecentBackFrameWindow extends Window implements Disposable,IBsuEvent{

	private Image[] frame=new Image[3];
	private TextureRegion[] region=new TextureRegion[3];
	/**
	 * All seven entries share one WindowStyle whose title font is created in the constructor, so
	 * dispose frees that font once through the first entry.
	 */
	private RecentFrameWindow[] subwindow=new RecentFrameWindow[7];
	
	public RecentBackFrameWindow(String title, WindowStyle style) {
		super(title, style);
		
		region[0]=new TextureRegion(GameAssets.getInstance().backFramet);
		region[1]=new TextureRegion(GameAssets.getInstance().backFramem);
		region[2]=new TextureRegion(GameAssets.getInstance().backFramet);
		region[2].flip(false, true);
		frame[0]=new Image(region[0]);
		frame[1]=new Image(region[1]);
		frame[2]=new Image(region[2]);
		WindowStyle ws=new WindowStyle();
		ws.titleFont=new BitmapFont();
		for(int i=0;i<7;i++){
			subwindow[i]=new RecentFrameWindow("", ws);
		}
		subwindow[0].Update("Total highest", ""+MyGdxSystem.game.MainData.getTotalTopScore());
		subwindow[1].Update("Highest stage score", ""+MyGdxSystem
				.game.MainData.getTopStageScore());
		subwindow[2].Update("Highest once pop", ""+MyGdxSystem.game.MainData.getTopSecScore());
		subwindow[3].Update("Highest weather award", ""+MyGdxSystem.game.MainData.getTopWeatherScore());
		// The rate is scaled to a percent and truncated, so 0.756 shows as 75%.
		subwindow[4].Update("Perfect finish rate", (int)(MyGdxSystem.game.MainData.getAllClearRate()*100)+"%");
		// getAverRemainNum gives 0 while no stage is recorded; a total of 30 over 2 stages gives 15.
		subwindow[5].Update("Equally left number", ""+MyGdxSystem.game.MainData.getAverRemainNum());
		subwindow[6].Update("Equally stage score", ""+MyGdxSystem.game.MainData.getAverStageScore());
		
		// Bounds must be set before the cells below, because they read getWidth and getHeight.
		// With these bounds, the middle piece is 368 - 64 = 304 high.
		setBounds(0, 128, 320, 368);
		add(frame[0]).width(getWidth());
		row();
		add(frame[1]).width(getWidth()).height(getHeight()-64);
		row();
		add(frame[2]).width(getWidth());
		// With a height of 368, the entries' top paddings work out to -604, -496, -388, -280, -172
		// and -64, so consecutive entries sit 108 apart.
		row();
		
		// negative top padding stacks the entries over the frame
		add(subwindow[0]).expand().padTop(-getHeight()-236);
		row();
		add(subwindow[1]).expand().padTop(-getHeight()-128);
		row();
		add(subwindow[2]).expand().padTop(-getHeight()-20);
		row();
		add(subwindow[4]).expand().padTop(-getHeight()+88);
		row();
		add(subwindow[5]).expand().padTop(-getHeight()+196);
		row();
		add(subwindow[6]).expand().padTop(-getHeight()+304);
		
	}
	/**
	 * Rereads every value from MainData so that RecentDataWindow.Show displays the latest figures.
	 */
	public void Update(){
		subwindow[0].Update("Grand total highest score", ""+MyGdxSystem.game.MainData.getTotalTopScore());
		subwindow[1].Update("Highest stage score",""+MyGdxSystem.game.MainData.getTopStageScore());
		subwindow[2].Update("Highest once pop",""+MyGdxSystem.game.MainData.getTopSecScore());
		subwindow[3].Update("Highest weather award",""+MyGdxSystem.game.MainData.getTopWeatherScore());
		subwindow[4].Update("Perfect finish rate",(int)(MyGdxSystem.game.MainData.getAllClearRate()*100)+"%");
		subwindow[5].Update("Equally left rate", ""+MyGdxSystem.game.MainData.getAverRemainNum());
		subwindow[6].Update("Equally stage score", ""+MyGdxSystem.game.MainData.getAverStageScore());
	}
	@Override
	public void dispose() {
		subwindow[0].getStyle().titleFont.dispose();
	}

	@Override
	public void notify(Object o, String s) {
	
	}

}
