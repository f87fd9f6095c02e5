/*
 * Builds a fixed-size popup from nine image pieces: a three-piece title bar, a three-piece
 * stretched body and a three-piece bottom edge. A glow, a title label, a close button and an
 * embedded RecentBackFrameWindow are laid over them. Negative padding stacks later cells on top of
 * earlier ones, and z-index changes make the title bar draw over the body. The panel starts hidden
 * and non-modal. Show and Hide switch visibility and modality together, and the close button hides
 * the panel directly.
 */
package com.ralrino.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.WidgetFactory;

public class AboutWindow extends Window implements Disposable{
	/**
	 * Pieces in row order: title left, centre, right; body left, fill, right; bottom left, fill,
	 * right. Each right piece is a separately loaded copy of its left texture, mirrored
	 * horizontally.
	 */
	private TextureRegion[] region = new TextureRegion[9];
	private Image[] image = new Image[9];
	private RecentBackFrameWindow recentbackframewindow = null;
	private Image glow;
	private ImageButton button;
	private Label lb;
	public AboutWindow(String title, WindowStyle style) {
		super(title, style);
		region[0] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/title_terminal.png")));
		region[1] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/title_center.png")));
		region[2] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/title_terminal.png")));	region[2].flip(true,false);
		
		region[3] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_left.png")));
		region[4] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_fill.png")));
		region[5] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_left.png")));	region[5].flip(true,false);

		region[6] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_border.png")));
		region[7] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_bottom.png")));
		region[8] = new TextureRegion(new Texture(Gdx.files.internal("pauseBoard/menu_border.png")));		region[8].flip(true,false);

		for (int i = 0; i < 9; i++) {
			image[i] = new Image(region[i]);
		}
		recentbackframewindow = new RecentBackFrameWindow(title, style);
		// Every size below comes from these bounds. Side pieces are 42 wide and centre pieces
		// 448-84=364 wide. The body is 592-91-45=456 tall, between the 91-high title and the
		// 45-high bottom.
		this.setBounds(16, 112, 448, 592);
		glow = new Image(new Texture(Gdx.files.internal("pauseBoard/titleGlow.png")));
		button = WidgetFactory.getImageButton("button/close.png");
		lb = WidgetFactory.getLabel(new BitmapFont(Gdx.files.internal("font/title_text.fnt"), Gdx.files.internal("font/title_text.png"), false), "数据统计");
		add(image[0]).width(42).height(91).expand();
		add(image[1]).width(getWidth()-84).height(91).expand();
		add(image[2]).width(42).height(91).expand();
		// A left pad of -448 pulls the glow back over the title pieces already in this row, and
		// -32 raises it. The label and button use the same trick; the button lands at
		// -448/2+96=-128.
		add(glow).width(getWidth()-84).height(91).expand().padLeft(-getWidth()).padTop(-32);
		add(lb).expand().padLeft(-getWidth());
		add(button).expand().padLeft(-getWidth()/2+96);
		row();
		// The -50 top pad slides the body up under the title bar, which is why the z-order is
		// rearranged below.
		add(image[3]).width(42).height(getHeight()-91-45).expand().padTop(-50);
		add(image[4]).width(getWidth()-84).height(getHeight()-91-45).expand().padTop(-50);
		add(image[5]).width(42).height(getHeight()-91-45).expand().padTop(-50);
		row();
		add(image[6]).width(42).height(45).expand().padTop(-24);
		add(image[7]).width(getWidth()-84).height(45).expand().padTop(-24);
		add(image[8]).width(42).height(45).expand().padTop(-24);
		row();
		// Spanning all three columns with a pad of -592+64=-528 lifts the embedded window back
		// over the frame, 64 px below its top.
		add(recentbackframewindow).expand().padTop(-getHeight()+64).colspan(3);
		

		// draw the title row above the body row
		int baseZIndex = image[0].getZIndex();

		// Moves the title pieces, glow, label and button past the first body piece in the child
		// order. The body pieces are then sent back to the original first index, so the body draws
		// first and the overlapping title parts draw on top.
		image[0].setZIndex(image[3].getZIndex()+0);
		image[1].setZIndex(image[3].getZIndex()+1);
		image[2].setZIndex(image[3].getZIndex()+2);
		glow.setZIndex(image[3].getZIndex()+3);
		lb.setZIndex(image[3].getZIndex()+4);
		button.setZIndex(image[3].getZIndex()+5);

		image[3].setZIndex(baseZIndex);
		image[4].setZIndex(baseZIndex);
		image[5].setZIndex(baseZIndex);
		

		button.addListener(new InputListener(){
			@Override
		    public boolean touchDown(InputEvent event, float x, float y,int pointer, int button){
				// Hides and releases modality straight from the listener. The inherited touchDown
				// returns false, so no touchUp follows for this press.
				setVisible(false);
				setModal(false);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		setVisible(false);
		setModal(false);
	}
	public void Hide()
	{
		setVisible(false);
		setModal(false);
	}
	public void Show()
	{
		setVisible(true);
		setModal(true);
	}
	@Override
	public void dispose() {
		// Each mirrored piece owns its own texture, so every region's texture is disposed. The
		// glow texture and the title font loaded in the constructor are freed as well.
		for (TextureRegion r : region) r.getTexture().dispose();
		((TextureRegionDrawable)glow.getDrawable()).getRegion().getTexture().dispose();
		lb.getStyle().font.dispose();
	}
}
