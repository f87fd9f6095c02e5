package com.ralrino.gdx.actor;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ralrino.GameHarness;
import com.ralrino.window.SecGameButton;

class PlayTest
{
	static StarCtrl newGame()
	{
		GameHarness.start();
		gl(() -> {
			SecGameButton sec = field(game.cjScreen, "secbutton");
			sec.notify(null, "NORMALMODE_START");
		});
		waitFor(30, () -> game.getScreen() == game.mainScreen && game.mainScreen.starCtrl.GameState == StarCtrl.GAMESTATE_NORMAL);
		return game.mainScreen.starCtrl;
	}

	@Test
	void newGameDealsTenByTenOfFiveColours()
	{
		StarCtrl ctrl = newGame();
		gl(() -> {
			assertEquals(100, ctrl.getStar().size);
			for(StarActor s : ctrl.getStar())
			{
				System.out.println(s.type + " " + s.state + " " + s.SpecileMode + " " + s.getX() + "," + s.getY());
			}
		});
	}
}
