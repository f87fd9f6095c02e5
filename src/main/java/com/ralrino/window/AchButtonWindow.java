/*
 * Shows one achievement entry as a collapsible header row: a background button, the entry name, an
 * arrow, a status badge and a transparent button covering the row. Every frame, draw polls the
 * transparent button, and a click toggles between a collapsed layout and an expanded one. The
 * expanded layout adds an AchWindow of details below the header. That detail window is created on
 * first expansion and reports "check" messages back so the badge can be refreshed. Init must run
 * before expanding, since the type selects both the name and the details.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class AchButtonWindow extends Window implements Disposable,IBsuEvent{

	private AchWindow achwindow = null;
	private ImageButton button1 = null;
	private ImageButton button2 = null;
	private Label titlewords = null;
	private Image[] arrow = new Image[2];
	private ImageButton headerButton = null;
	private Image state = null;
	private boolean touchFlag = false;
	private Window.WindowStyle ws = null;
	/**
	 * Entry names indexed by achievement type; Init with a type outside 0..13 throws.
	 */
	private String[] string = { "Score break", "Score challenger","Wheather score", "Explosives experts", "Perfect gamer",
								"High score maker", "I`m a expert", "Jumbo Mumbo", "Mission terminator",
								"The last straw","Fantastic", "Top the bill", "Request Master", "Perfect maker"};
	private int AchType;
	private int sizex;
	private boolean showFlag;
	public AchButtonWindow(String title, WindowStyle style) {
		super(title, style);
		button1 = WidgetFactory.getImageButton(GameAssets.getInstance().btx_drop01);
		button2 = WidgetFactory.getImageButton(GameAssets.getInstance().btx_drop02);
		headerButton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_drop02);
		touchFlag = false;
		titlewords = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "");
		TextureRegion[] region = new TextureRegion[] {
				new TextureRegion(GameAssets.getInstance().arrowicon),
				new TextureRegion(GameAssets.getInstance().arrowicon) };

		region[1].flip(false, true);

		arrow[0] = new Image(region[0]);
		arrow[1] = new Image(region[1]);
		
		// Header offsets are measured from the background button's width: the name at -sizex+32,
		// the arrow at -sizex+256 and the badge at -sizex+288, so all of them overlay the button.
		sizex = (int) button1.getWidth();
		state = new Image(GameAssets.getInstance().num_bg);
		
		// invisible button covering the whole header row
		headerButton.setSize(getWidth(), button1.getHeight());
		// Alpha 0 makes the header button invisible while it still receives clicks over the row.
		headerButton.setColor(headerButton.getColor().r, headerButton.getColor().g, headerButton.getColor().b, 0);
		// Plain style with the default font, used for the detail window and disposed in dispose.
		this.ws = new Window.WindowStyle();
		this.ws.titleFont = new BitmapFont();
		
		this.add(button1).width(sizex).expand();
		this.add(titlewords).expand().padLeft(-sizex+32).left();
		this.add(arrow[1]).expand().padLeft(-sizex+256);
		this.add(state).expand().padLeft(-sizex+288).padBottom(8);
		this.add(headerButton).expand().padLeft(-sizex);
		showFlag = false;
	}

	public void Init(int iType) {
		AchType = iType;
		titlewords.setText(string[AchType]);
	}
	/**
	 * Shows the badge when any of this type's five levels reports state 0, stopping at the first
	 * one found; otherwise the badge stays hidden.
	 */
	public void stateUpdate(){
		state.setVisible(false);
		for(int i=0; i<5; i++)
		{
			if(MyGdxSystem.game.MainData.getAchState(AchType, i)==0){
				state.setVisible(true);
				return;
			}
		}
	}
	
	public void Update1() {
		this.add(button1).width(sizex).expand();
		this.add(titlewords).expand().padLeft(-sizex+32);
		this.add(headerButton).expand().padLeft(-sizex);
		this.row();
		this.add(achwindow).padTop(-68);
		
		int baseZIndex = button1.getZIndex();
		button1.setZIndex(achwindow.getZIndex());
		titlewords.setZIndex(achwindow.getZIndex()+1);
		headerButton.setZIndex(achwindow.getZIndex()+2);
		

		achwindow.setZIndex(baseZIndex);
		// Removes the listeners the detail window holds as a Window, such as the ones for
		// dragging, so it behaves as embedded content.
		achwindow.clearListeners();
	}

	public void Update() {
		if(achwindow==null){
			// Built once. The override turns the detail window's "check" messages into a badge
			// refresh before passing them on.
			achwindow = new AchWindow("",ws){
				@Override
				public void notify(Object obj, String msg){
					if(msg.equals("check")){
						stateUpdate();
					}
					super.notify(obj, msg);
				}
			};
			achwindow.Init(AchType);
		}
		achwindow.Update();
		titlewords.setText(string[AchType]);

		// Expanded layout: the same header but with the unflipped arrow, and the details in a
		// second row pulled up by 53 px.
		this.add(button2).width(sizex).expand();
		this.add(titlewords).expand().padLeft(-sizex+32).left();
		this.add(arrow[0]).expand().padLeft(-sizex+256);
		this.add(state).expand().padLeft(-sizex+288).padBottom(8);
		this.add(headerButton).expand().padLeft(-sizex);
		this.row();
		this.add(achwindow).padTop(-53).center();
		
		// Reorders children so the detail window draws beneath the header pieces it overlaps, with
		// the invisible button placed above the label.
		int baseZIndex = button2.getZIndex();
		button2.setZIndex(achwindow.getZIndex());
		titlewords.setZIndex(achwindow.getZIndex()+1);
		arrow[0].setZIndex(achwindow.getZIndex()+1);
		state.setZIndex(achwindow.getZIndex()+2);
		headerButton.setZIndex(titlewords.getZIndex()+1);

		

		achwindow.setZIndex(baseZIndex);
		achwindow.clearListeners();
	}
	/**
	 * Collapsed layout with the vertically flipped arrow. It only appends cells, so callers reset
	 * the table first.
	 */
	public void Clear() {
		this.add(button1).width(sizex).expand();
		this.add(titlewords).expand().padLeft(-sizex+32).left();
		this.add(arrow[1]).expand().padLeft(-sizex+256);
		this.add(state).expand().padLeft(-sizex+288).padBottom(8);
		this.add(headerButton).expand().padLeft(-sizex);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Polling replaces a click listener here. The checked state is cleared, and touchFlag
		// blocks re-entry until ButtonUpdate finishes.
		if(headerButton.isChecked()&&!touchFlag) {
			touchFlag = true;
			headerButton.setChecked(false);
			ButtonUpdate("press1", headerButton);
		}
	}
	public void ButtonUpdate(String key, ImageButton button) {

		button.getImage().setOrigin(button.getWidth() / 2,button.getHeight() / 2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		
		// toggle between expanded and collapsed layout
		if (!showFlag) {
			reset();
			Update();
			achwindow.Show();
		}
		else{
			reset();
			Clear();
			achwindow.Hide();
		}
		showFlag = !showFlag;
		touchFlag = false;
	}

	@Override
	public void dispose() {
		ws.titleFont.dispose();
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}
}
