/*
 * Detail panel for one achievement type: a three-piece vertical frame, a description line and
 * AchWindowSub rows, one per level. Init builds the rows and the layout. Each row's "check"
 * messages are forwarded to this window's notify, which the owner overrides. Update refreshes the
 * rows, and Show and Hide switch visibility without making the panel modal.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class AchWindow extends Window implements Disposable,IBsuEvent{
	private int AchType;
	private Image[] frame = new Image[3];
	private TextureRegion[] region = new TextureRegion[3];
	private AchWindowSub[] subwindow = new AchWindowSub[5];
	private Label titlewords = null;
	private Window.WindowStyle ws = null;
	/**
	 * Descriptions indexed by achievement type, in the same order as the fourteen names in
	 * AchButtonWindow.
	 */
	private String[] string = { "Ingame highest score", "Highest score in one stage", "Wheather score num","Max number in once", "Continuously got perfect finish",
			"Continuously over 8000", "Continuously clear 20 more", "Continuously 1000 more weather score", 
			"continuously finished missions", "The last clear number","Break 20more in once over 30times",
			"Reward 8000more score 12times over", "Finish 40 times of requests", "Continuously owned 15times perfect"};
	
	public AchWindow(String title, WindowStyle style) {
		super(title, style);
		region[0] = new TextureRegion(GameAssets.getInstance().backFramet);
		region[1] = new TextureRegion(GameAssets.getInstance().backFramem);
		// The bottom cap is the top texture flipped vertically.
		region[2] = new TextureRegion(GameAssets.getInstance().backFramet); region[2].flip(false,true);
		frame[0] = new Image(region[0]);
		frame[1] = new Image(region[1]);
		frame[2] = new Image(region[2]);
		titlewords = WidgetFactory.getLabel(GameAssets.getInstance().fnt_discrip, "");
		this.ws = new Window.WindowStyle();
		this.ws.titleFont = new BitmapFont();
	}
	public void Init(int iType) {
		AchType = iType;
		titlewords.setText(string[iType]);
		for(int i=0; i<5; i++){
			// Each row forwards "check" to the outer window's notify before doing its own
			// handling.
			subwindow[i] = new AchWindowSub(){
				@Override
				public void notify(Object obj, String msg){
					if(msg.equals("check")){
						AchWindow.this.notify(null, msg);
					}
					super.notify(obj, msg);
				}
			};	
			subwindow[i].Init(AchType, i);
		}
		// types below 10 show five levels, the rest only one
		if(iType<10){
			// The frame fills 320x360. The description is pulled up to -360-224=-584, and the rows
			// sit at -500, -394, -288, -180 and -72, about 106 to 108 px apart.
			this.setBounds(0,0,320,360);
			this.add(frame[0]).width(getWidth());
			this.row();
			this.add(frame[1]).width(getWidth()).height(getHeight()-frame[0].getHeight()-frame[2].getHeight()).top();
			this.row();
			this.add(frame[2]).width(getWidth());
			this.row();
			this.add(titlewords).expand().padTop(-getHeight()-224).left().padLeft(16);
			this.row();
			this.add(subwindow[0]).expand().padTop(-getHeight()-140);
			this.row();
			this.add(subwindow[1]).expand().padTop(-getHeight()-34);
			this.row();
			this.add(subwindow[2]).expand().padTop(-getHeight()+72);
			this.row();
			this.add(subwindow[3]).expand().padTop(-getHeight()+180);
			this.row();
			this.add(subwindow[4]).expand().padTop(-getHeight()+288);
		}
		else{
			// Single-row variant, 320x144: the description at -144-12=-156 and the only row at
			// -144+72=-72.
			this.setBounds(0,0,320,144);
			this.add(frame[0]).width(getWidth());
			this.row();
			this.add(frame[1]).width(getWidth()).height(getHeight()-frame[0].getHeight()-frame[2].getHeight()).top();
			this.row();
			this.add(frame[2]).width(getWidth());
			this.row();
			this.add(titlewords).expand().padTop(-getHeight()-12).left().padLeft(16);
			this.row();
			this.add(subwindow[0]).expand().padTop(-getHeight()+72);
		}
	}
	
	public void Update() {
		// The rows exist only after Init, so Update must follow Init.
		for(int i=0; i<5; i++){
			subwindow[i].Update();
		}
	}
	public void Hide()
	{
		setVisible(false);
		setModal(false);
	}
	public void Show()
	{
		setVisible(true);
		// Not modal, so the list around this embedded panel keeps receiving input.
		setModal(false);
	}

	@Override
	public void dispose() {
		// Frees the default font created in the constructor for the window style.
		ws.titleFont.dispose();
	}
	@Override
	public void notify(Object obj, String string) {
	}
}
