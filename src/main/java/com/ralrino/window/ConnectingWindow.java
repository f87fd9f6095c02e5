/*
 * Full-screen "connecting" overlay. Show makes it visible and modal and starts a timer. While the
 * flag is set, each draw feeds the frame delta to Update, which grows the label from one to six
 * dots, one step per second, then wraps. The close and confirm buttons each just hide the overlay,
 * and dispose frees the pixmap, the background texture and the labels' fonts.
 */
package com.ralrino.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class ConnectingWindow extends Window implements Disposable, IBsuEvent {
	/**
	 * Kept so dispose can free it; its pixels fill the background texture.
	 */
	private Pixmap pixmap = null;

	private Label connectText = null;
	/**
	 * Seconds since the last Show; Update adds the frame delta to it and reads it to pick the
	 * text.
	 */
	private float freshTime = 0;
	private boolean bFreshFlag = false;

	private Image bgImg = null;
	private ImageButton close = null;
	private ImageButton confirm = null;
	private Label titlelb = null;
	private Label croplb = null;
	public ConnectingWindow(String title, WindowStyle style) {
		super(title, style);
		// A 480x800 RGBA buffer filled with black at 0.8 alpha, matching the window bounds so the
		// whole area behind the dialog is dimmed.
		this.pixmap = new Pixmap(480,800,Pixmap.Format.RGBA8888);
		pixmap.setColor(0,0,0,0.8f);
		pixmap.fillRectangle(0,0, 480, 800);
		setBounds(0,0,480,800);
		setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(pixmap))));
		
		connectText = WidgetFactory.getLabel(new BitmapFont(), "");
		titlelb = WidgetFactory.getLabel(new BitmapFont(), "");
		croplb = WidgetFactory.getLabel(new BitmapFont(), "");
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		close = WidgetFactory.getImageButton(GameAssets.getInstance().btx_close);
		bgImg = new Image(GameAssets.getInstance().propbg);
		// Centers bgImg in the window; it is attached with addActor below, so its position is used
		// rather than the table layout.
		bgImg.setPosition(getWidth()/2-bgImg.getWidth()/2, getHeight()/2-bgImg.getHeight()/2);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Hide();
				// InputListener's default touchDown returns false, so the listener does not claim
				// the touch and receives no touchUp.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		close.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Hide();
				return super.touchDown(event, x, y, pointer, button);
			}
		});		
		addActor(bgImg);
		addActor(close);
		addActor(confirm);
		Table tbl = new Table();
		tbl.add(connectText);
		add(tbl);
		setVisible(false);
		setModal(false);
		
	}
	
	public void Update(float delta)
	{
		freshTime += delta;
		// Whole seconds mod 6 choose the dot count: at freshTime 7.4, (int)7.4 = 7 and 7 % 6 = 1,
		// which gives two dots.
		switch((int)(freshTime/1f)%6)
		{
		case 0:
			connectText.setText("connecting.");
			break;
		case 1:
			connectText.setText("connecting..");
			break;
		case 2:
			connectText.setText("connecting...");
			break;
		case 3:
			connectText.setText("connecting....");
			break;
		case 4:
			connectText.setText("connecting.....");
			break;
		case 5:
			connectText.setText("connecting......");
			break;
		}
	}
	
	public void Show()
	{
		this.toFront();
		setVisible(true);
		setModal(true);
		connectText.setText("connecting.");
		// Resetting the timer makes each Show start again at one dot.
		freshTime = 0;
		bFreshFlag = true;
	}
	
	public void Hide(){
		setVisible(false);
		setModal(false);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Hide leaves bFreshFlag set, but an invisible window is not drawn, so Update stops until
		// the next Show.
		if(bFreshFlag)
			Update(Gdx.graphics.getDeltaTime());
	}
	

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
		pixmap.dispose();
		((TextureRegionDrawable)getBackground()).getRegion().getTexture().dispose();
		// Disposes the font held by each label's style; the constructor passed each label its own
		// new BitmapFont.
		connectText.getStyle().font.dispose();
		titlelb.getStyle().font.dispose();
		croplb.getStyle().font.dispose();
	}

}
