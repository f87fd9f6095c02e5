/*
 * Builds a 320x256 shop panel: a three-row frame with four purchase items stacked over it by
 * negative top padding. Each item's notify override forwards one set of purchase messages to this
 * panel's notify and another set straight to the game, then passes every message to the item's own
 * notify. Prices are filled in only when MyGdxSystem.coType is 1, and dispose disposes all four
 * items.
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

public class ShopBackFrameWindow extends Window implements Disposable, IBsuEvent{

	private Image[] frame = new Image[3];
	private TextureRegion[] region = new TextureRegion[3];
	private ShopFrameWindow[] subwindow = new ShopFrameWindow[4];
	
		
	public ShopBackFrameWindow(String title, WindowStyle style) {
		super(title, style);
		
		region[0] = new TextureRegion(GameAssets.getInstance().backFramet);
		region[1] = new TextureRegion(GameAssets.getInstance().backFramem);
		region[2] = new TextureRegion(GameAssets.getInstance().backFramet);
		// The bottom cap reuses the top texture, flipped vertically.
		region[2].flip(false, true);
		frame[0] = new Image(region[0]);
		frame[1] = new Image(region[1]);
		frame[2] = new Image(region[2]);
		Window.WindowStyle ws = new Window.WindowStyle();
		// Each item is given a window style whose title font is a new default BitmapFont.
		ws.titleFont = new BitmapFont();
		for(int i = 0; i < 4; i ++){
			subwindow[i] = new ShopFrameWindow("",ws){

				@Override
				public void notify(Object obj, String msg) {
					
					if(msg.equals("buy90")){
						ShopBackFrameWindow.this.notify(null, msg);
					}else if(msg.equals("buy198")){
						ShopBackFrameWindow.this.notify(null, msg);
					}else if(msg.equals("buy324")){
						ShopBackFrameWindow.this.notify(null, msg);
					}else if(msg.equals("buy585")){
						ShopBackFrameWindow.this.notify(null, msg);
					}else if(msg.equals("buy30")){
						MyGdxSystem.game.notify(null, msg);
					}else if(msg.equals("buy66")){
						MyGdxSystem.game.notify(null, msg);
					}else if(msg.equals("buy108")){
						MyGdxSystem.game.notify(null, msg);
					}else if(msg.equals("buy195")){
						MyGdxSystem.game.notify(null, msg);
					}
					
					super.notify(obj, msg);
				}
				
			};
		}
		
		if(MyGdxSystem.coType == 1){
			subwindow[0].Update(90, 6);
			subwindow[1].Update(198, 12);
			subwindow[2].Update(324, 18);
			subwindow[3].Update(585, 30);
		}
		
		
		setBounds(0, 128, 320, 256);
		// The frame rows are 16 + 224 + 16 = 256, matching the height set just above. getWidth and
		// getHeight read 320 and 256 here only because setBounds came first.
		add(frame[0]).expand().width(getWidth()).height(16);
		row();
		add(frame[1]).expand().width(getWidth()).height(getHeight() - 32).top();
		row();
		add(frame[2]).expand().width(getWidth()).height(16);
		row();
		// negative top padding stacks the items over the frame
		add(subwindow[0]).expand().height(64).padTop(-getHeight() - 360 + 168);
		row();
		add(subwindow[1]).expand().height(64).padTop(-getHeight() - 248 + 168);
		row();
		add(subwindow[2]).expand().height(64).padTop(-getHeight() - 136 + 168);
		row();
		add(subwindow[3]).expand().height(64).padTop(-getHeight() - 24 + 168);
		row();
	}

	@Override
	public void dispose() {
		for(ShopFrameWindow sw: subwindow){
			sw.dispose();
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

}
