/*
 * Builds two windows directly on the harness game with a bare style and checks what they show. The
 * ready window is added to cjScreen's stage, its dimming pixmap must be half transparent at the
 * centre, and it must hide and send only resume; afterwards it is removed and disposed. The
 * connecting window's panel must sit at the centre of the 480x800 stage.
 */
package com.ralrino.window;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.ralrino.GameHarness;

/** Windows that the screens show over the whole 480x800 stage. */
class WindowTest
{
	@BeforeAll
	static void started()
	{
		GameHarness.start();
	}

	static Window.WindowStyle style()
	{
		Window.WindowStyle style = new Window.WindowStyle();
		// A Window builds its title label from this font, and a label without a font is refused.
		style.titleFont = new BitmapFont();
		return style;
	}

	@Test
	void theReadyWindowDimsTheScreenCountsDownThenHidesAndSendsResume()
	{
		// A concurrent list, since the window adds to it while the test reads it.
		List<String> sent = new CopyOnWriteArrayList<String>();
		ReadyWindow ready = gl(() -> {
			GameHarness.closeWindows();
			game.setScreen(game.cjScreen);
			ReadyWindow w = new ReadyWindow("", style())
			{
				@Override
				public void notify(Object o, String s)
				{
					sent.add(s);
				}
			};
			((Stage)field(game.cjScreen, "stage")).addActor(w);
			w.Show();
			return w;
		});
		// 240,400 is the centre of the 480x800 stage; half alpha, within 0.01.
		assertEquals(0.5f, new Color(((Pixmap)field(ready, "pixmap")).getPixel(240, 400)).a, 0.01f);
		waitFor(6, () -> !ready.isVisible());
		assertEquals(List.of("resume"), sent);
		gl(() -> {
			ready.remove();
			ready.dispose();
		});
	}

	@Test
	void theConnectingPanelIsCentredOnTheScreen()
	{
		gl(() -> {
			ConnectingWindow connecting = new ConnectingWindow("", style());
			Image panel = field(connecting, "bgImg");
			// The centre of the 480x800 stage, within half a pixel.
			assertEquals(240, panel.getX(Align.center), 0.5f);
			assertEquals(400, panel.getY(Align.center), 0.5f);
			connecting.dispose();
		});
	}
}
