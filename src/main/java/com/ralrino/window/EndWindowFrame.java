/*
 * Score panel: a 320x208 frame of a top strip, a middle strip and a vertically flipped bottom
 * strip, with three RecentFrameWindow rows laid over it by negative top padding. Update writes the
 * target, current and highest scores into those rows, truncated to integers.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class EndWindowFrame extends Window implements Disposable {
	private Image frame[] = new Image[3];
	private TextureRegion region[] = new TextureRegion[3];
	private RecentFrameWindow subwindow[] = new RecentFrameWindow[3];
	public EndWindowFrame(String title, WindowStyle style) {
		super(title, style);

		region[0] = new TextureRegion(GameAssets.getInstance().backFramet);
		region[1] = new TextureRegion(GameAssets.getInstance().backFramem);
		// The bottom strip reuses the top texture, flipped vertically.
		region[2] = new TextureRegion(GameAssets.getInstance().backFramet);
		region[2].flip(false, true);
		frame[0] = new Image(region[0]);
		frame[1] = new Image(region[1]);
		frame[2] = new Image(region[2]);
		// One style, and so one font, is shared by all three subwindows.
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		for(int i = 0; i < 3; i++)
		{
			subwindow[i] = new RecentFrameWindow("",ws);
		}
		setBounds(0,128,320,208);
		add(frame[0]).width(getWidth());
		row();
		// The middle strip takes the height left after 64 for the two end strips: 208 - 64 = 144.
		add(frame[1]).width(getWidth()).height(getHeight()-64);
		row();
		add(frame[2]).width(getWidth());
		row();
		// Pads of -284, -176 and -68 lift each row over the frame, 108 apart.
		add(subwindow[0]).expand().padTop(-getHeight()-76);
		row();
		add(subwindow[1]).expand().padTop(-getHeight()+32);
		row();
		add(subwindow[2]).expand().padTop(-getHeight()+140);
	}
	
	public void Update(float target, float current, float highest)
	{
		// The int cast truncates, so 123.9 shows as "123".
		subwindow[0].Update("Target score",""+(int)target);
		subwindow[1].Update("Current score",""+(int)current);
		subwindow[2].Update("Highest score",""+(int)highest);
	}
	
	@Override
	public void dispose() {
		// All three subwindows share ws, so disposing its font through the first one frees it for
		// all three.
		subwindow[0].getStyle().titleFont.dispose();
	}

}
