/*
 * Plays the launcher's game as a player would, through the shared harness. newGame returns to the
 * menu and starts normal mode, board paints a known layout, and popAt taps a cell and reports the
 * score gained once the board settles. Every read or change of game state runs on the render
 * thread through gl, and waits poll with waitFor. Timings therefore come from the game's own
 * animations.
 */
package com.ralrino.gdx.actor;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.tap;
import static com.ralrino.GameHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Align;
import com.ralrino.GameHarness;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.window.CJGameButtonWindow;
import com.ralrino.window.SecGameButton;

public class PlayTest
{
	public static StarCtrl newGame()
	{
		GameHarness.start();
		gl(() -> {
			// Windows left open by an earlier test would otherwise catch the taps. Clearing the
			// save flag makes the start deal a new board instead of resuming one.
			GameHarness.closeWindows();
			game.setScreen(game.cjScreen);
			game.MainData.setSaveFlag(false);
			SecGameButton sec = field(game.cjScreen, "secbutton");
			sec.notify(null, "NORMALMODE_START");
		});
		return waitNormal();
	}

	static StarCtrl waitNormal()
	{
		// Checking the screen as well stops a normal state left on the play screen from passing
		// while the menu is still up.
		waitFor(30, () -> game.getScreen() == game.mainScreen && game.mainScreen.starCtrl.GameState == StarCtrl.GAMESTATE_NORMAL);
		return game.mainScreen.starCtrl;
	}

	/** Colours every star (r + 2c) % 3 + 1, so that no two neighbours match, then applies the changes. */
	static void board(StarCtrl ctrl, int... cellTypes)
	{
		gl(() -> {
			// the stage's task is taken as done, so that its bonus stays out of these sums
			GameHarness.set(ctrl, "taskFlag", true);
			for(int i = 0; i < 100; i++)
			{
				// For example, cell 0 gets 1, cell 1 (row 0, column 1) gets 3 and cell 10 (row 1,
				// column 0) gets 2. A step along a row changes the value by 2 mod 3 and a step up
				// a column by 1, so neighbours never match.
				ctrl.getStar().get(i).type = (i / 10 + 2 * (i % 10)) % 3 + 1;
			}
			for(int k = 0; k < cellTypes.length; k += 2)
			{
				// The list is read as cell, type pairs; a list of odd length throws on its last
				// cell.
				ctrl.getStar().get(cellTypes[k]).type = cellTypes[k + 1];
			}
		});
	}

	static float popAt(StarCtrl ctrl, int cell)
	{
		float before = gl(() -> game.TotalScore);
		gl(() -> tap(ctrl.getStar().get(cell)));
		// Gives the tap time to move the state off normal, so the wait that follows does not pass
		// before the pop has begun.
		GameHarness.sleep(0.3f);
		waitFor(20, () -> ctrl.GameState != StarCtrl.GAMESTATE_MOVING && ctrl.GameState != StarCtrl.GAMESTATE_WAIT);
		return gl(() -> game.TotalScore) - before;
	}

	@Test
	void newGameDealsAStageOneBoardAndSlidesTheBanner()
	{
		StarCtrl ctrl = newGame();
		gl(() -> {
			Set<Integer> colours = new HashSet<Integer>();
			for(StarActor s : ctrl.getStar())
			{
				colours.add(s.type);
				assertEquals(StarActor.STATE_NORMAL, s.state);
			}
			assertEquals(100, ctrl.getStar().size);
			assertEquals(5, colours.size());
			assertEquals(0, game.mainScreen.TotalStage);
			assertEquals(game.MainData.getGoalScoreData(0), (float)field(ctrl, "GoalScore"));
			assertTrue(game.MainData.getTaskType() >= 0);
			StageFreshActor banner = field(ctrl, "stageFActor");
			// init parks the banner's left edge at x 480. A centre near -320 means it has slid
			// across and off the left side.
			assertEquals(-320, banner.getX(Align.center), 1);
		});
	}

	@Test
	void popScoresFiveNSquaredThenStarsFallAndColumnsClose()
	{
		StarCtrl ctrl = newGame();
		// column 0 is one colour; a pair of 4 on the bottom row of columns 5 and 6; a lone 4 above.
		board(ctrl, 0, 0, 10, 0, 20, 0, 30, 0, 40, 0, 50, 0, 60, 0, 70, 0, 80, 0, 90, 0, 5, 4, 6, 4, 55, 4);
		int[] before = gl(() -> types(ctrl));

		// The lone 4 at cell 55 has no same-coloured neighbour and scores 0. The pair then gives 5
		// x 2 x 2 = 20.
		assertEquals(0, popAt(ctrl, 55), 0.01);
		assertEquals(20, popAt(ctrl, 5), 0.01);
		int[] fallen = gl(() -> types(ctrl));
		for(int r = 0; r < 9; r++)
		{
			// Row 0 is the bottom row. Each star above the popped pair drops one row, leaving the
			// top cells 95 and 96 empty.
			assertEquals(before[(r + 1) * 10 + 5], fallen[r * 10 + 5]);
			assertEquals(before[(r + 1) * 10 + 6], fallen[r * 10 + 6]);
		}
		assertEquals(-1, fallen[95]);
		assertEquals(-1, fallen[96]);

		// Column 0's ten stars give 5 x 10 x 10 = 500.
		assertEquals(500, popAt(ctrl, 0), 0.01);
		int[] closed = gl(() -> types(ctrl));
		for(int i = 0; i < 100; i++)
		{
			// With column 0 gone, every column shifts one to the left: cell i takes the old cell
			// i+1, and column 9 is empty.
			assertEquals(i % 10 == 9 ? -1 : fallen[i + 1], closed[i]);
		}
	}

	static void coins(int n)
	{
		// setCoinNum adds the amount it is given, so passing the difference lands the count on n.
		// For example, from 3 coins, coins(10) adds 7.
		gl(() -> game.MainData.setCoinNum(n - game.MainData.getCoinNum()));
	}

	static <T> T screenField(String name)
	{
		return gl(() -> field(game.mainScreen, name));
	}

	static boolean shown(String name)
	{
		return gl(() -> {
			Actor a = field(game.mainScreen, name);
			return a != null && a.isVisible();
		});
	}

	/** Shown and done popping in, so that a tap lands where a finger would. */
	static boolean shownWhole(String name)
	{
		// A scale of 1 means the window's pop-in tween has finished.
		return shown(name) && gl(() -> ((Actor)field(game.mainScreen, name)).getScaleX() == 1);
	}

	static void send(String window, String event)
	{
		gl(() -> ((IBsuEvent)field(game.mainScreen, window)).notify(null, event));
	}

	@Test
	void clearedStageAddsTheBonusThenSavesGoesNextAndLoads()
	{
		StarCtrl ctrl = newGame();
		coins(10);
		// columns 0 to 8 pop at once; column 9 alternates and stays: 10 stars left.
		int[] cells = new int[200];
		for(int i = 0; i < 100; i++)
		{
			cells[2 * i] = i;
			// Column 9 alternates 1 and 2 by row, so its ten stars never pair with each other or
			// with the 0s.
			cells[2 * i + 1] = i % 10 == 9 ? i / 10 % 2 + 1 : 0;
		}
		board(ctrl, cells);
		popAt(ctrl, 0);
		waitFor(30, () -> shown("stageresultwindow"));
		// Ninety stars pop in one group for 5 x 90 x 90 = 40500. Adding the 2000 bonus and taking
		// 100 for each of the 10 stars left gives 41500.
		assertEquals(40500 + 2000 - 10 * 100, gl(() -> game.TotalScore), 0.01);

		send("dialogwindow", "save_confirm");
		// Saving costs 3 coins, taking 10 down to 7, and records stage index 1 with 41500 points.
		assertEquals(7, (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(1, (int)gl(() -> game.MainData.getCoinSaveStage()));
		assertEquals(41500, gl(() -> game.MainData.getCoinSaveScore()), 0.01);

		Actor result = screenField("stageresultwindow");
		waitFor(5, () -> result.getScaleX() == 1);
		// the server's answer to the stage's score, the player's new rank, comes over the result first
		GameHarness.sleep(2);
		Actor rankUp = screenField("rankupwindow");
		if(gl(() -> rankUp.isVisible()))
		{
			// The rank-up window covers the result, so it is closed first when it appears.
			gl(() -> tap(field(field(rankUp, "flash"), "button")));
		}
		// The third result button; the next stage, index 1, is expected after it.
		gl(() -> tap(((Actor[])field(result, "button"))[2]));
		waitNormal();
		assertEquals(1, (int)gl(() -> game.mainScreen.TotalStage));

		gl(() -> {
			// With the move save cleared, load restores from the coin save: stage 1 and 41500
			// points.
			game.MainData.setSaveFlag(false);
			game.setScreen(game.cjScreen);
			((CJGameButtonWindow)field(game.cjScreen, "gamebutton")).notify(null, "load");
		});
		waitNormal();
		assertEquals(1, (int)gl(() -> game.mainScreen.TotalStage));
		assertEquals(41500, gl(() -> game.TotalScore), 0.01);
	}

	@Test
	void underTheTargetTheContinueOfferComesAndDecliningEndsTheGame()
	{
		StarCtrl ctrl = newGame();
		// The only pair is on the top row. Popping it scores 20, short of the stage target, so the
		// continue offer follows.
		board(ctrl, 95, 4, 96, 4);
		assertEquals(20, popAt(ctrl, 95), 0.01);
		waitFor(30, () -> shownWhole("retrywindow"));
		// closeButton declines the offer, which leads to the end window.
		gl(() -> tap(field(field(game.mainScreen, "retrywindow"), "closeButton")));
		waitFor(5, () -> shown("endwindow"));
	}

	@Test
	void aPaidContinueReplaysTheStageWithoutGameOver()
	{
		StarCtrl ctrl = newGame();
		coins(6);
		board(ctrl, 95, 4, 96, 4);
		popAt(ctrl, 95);
		waitFor(30, () -> shownWhole("retrywindow"));
		gl(() -> tap(field(field(game.mainScreen, "retrywindow"), "confirmButton")));
		waitNormal();
		// The continue costs 5 coins, taking 6 down to 1.
		assertEquals(1, (int)gl(() -> game.MainData.getCoinNum()));
		assertFalse(shown("endwindow"));
		assertFalse(shown("retrywindow"));
	}

	@Test
	void theEndCheckSeesAPairWhoseLeftStarCarriesALetter()
	{
		StarCtrl ctrl = newGame();
		board(ctrl, 15, 4, 16, 4);
		assertTrue(gl(() -> {
			for(StarActor s : ctrl.getStar())
			{
				// Modes are cleared first, so the letter on cell 15 is the only special star.
				s.SpecileMode = 0;
			}
			ctrl.getStar().get(15).SpecileMode = 1;
			return ctrl.StarLastCheck();
		}));
		// Type 0 matches none of cell 16's neighbours 15 (4), 6 (1), 17 (1) and 26 (3). Cell 15's
		// other neighbours hold 1, 2 and 1, so no move is left.
		gl(() -> ctrl.getStar().get(16).type = 0);
		assertFalse(gl(() -> ctrl.StarLastCheck()));
	}

	@Test
	void poppingALetterStarCollectsItsLetterAndAllEightGiveACoin()
	{
		StarCtrl ctrl = newGame();
		coins(0);
		board(ctrl, 5, 4, 6, 4);
		gl(() -> {
			// letters 2 to 8 are held; the first (code 3) rides on the star at cell 5, as StarCtrl.addLetter places one
			game.MainData.ClearSpStarstate();
			for(int i = 1; i < 8; i++)
			{
				game.MainData.setSpStarstate(i);
			}
			StarActor s = ctrl.getStar().get(5);
			ctrl.SpStar.addLetter(s.iIdx, 3, 0, 0, s.getX(1), s.getY(1));
			s.SpecileMode = 3;
		});
		popAt(ctrl, 5);
		// The seven held letters plus this one complete all eight, worth one coin. After that,
		// every letter slot reads false.
		waitFor(10, () -> game.MainData.getCoinNum() == 1);
		gl(() -> {
			for(int i = 0; i < 8; i++)
			{
				assertFalse(game.MainData.getSpStarstate(i));
			}
		});
	}

	static void openItem(StarCtrl ctrl, int button, String window)
	{
		waitNormal();
		GameHarness.sleep(1);
		gl(() -> tap(ctrl.button[button]));
		waitFor(5, () -> shown(window));
	}

	static void useItem(StarCtrl ctrl, int button, String window, String event)
	{
		openItem(ctrl, button, window);
		send(window, event);
		waitNormal();
	}

	@Test
	void itemsSpendAnOwnedItemFirstThenCoinsAndOpenTheShopWhenShort()
	{
		StarCtrl ctrl = newGame();
		coins(100);
		gl(() -> {
			// Owned items are set to no back, one resort and no brush, and the brush count is
			// reset.
			game.MainData.setBackItemNum(-game.MainData.getBackItemNum());
			game.MainData.setResortItemNum(1 - game.MainData.getResortItemNum());
			game.MainData.setBrushItemNum(-game.MainData.getBrushItemNum());
			game.MainData.clearbrushtimes();
		});
		board(ctrl, 95, 4, 96, 4, 5, 4, 6, 4);
		float before = gl(() -> game.TotalScore);
		popAt(ctrl, 5);
		useItem(ctrl, 0, "backitemwindow", "back_confirm");
		// With none owned, the back item costs 2 coins, taking 100 down to 98. The score returns
		// to its value before the pop.
		assertEquals(98, (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(before, gl(() -> game.TotalScore), 0.01);

		// The first resort uses the owned one at no cost; the second costs 4 coins, taking 98 down
		// to 94.
		useItem(ctrl, 1, "resortitemwindow", "resort_confirm");
		assertEquals(98, (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(0, (int)gl(() -> game.MainData.getResortItemNum()));
		useItem(ctrl, 1, "resortitemwindow", "resort_confirm");
		assertEquals(94, (int)gl(() -> game.MainData.getCoinNum()));

		for(int i = 0; i < 5; i++)
		{
			gl(() -> game.MainData.setbrushtimes());
		}
		openItem(ctrl, 4, "brushitemwindow");
		// After five counted brush uses the window's price reads x 8. The brush confirm below
		// takes those 8 coins, leaving 86.
		assertEquals("x 8", gl(() -> ((Label)field(field(game.mainScreen, "brushitemwindow"), "num")).getText().toString()));
		gl(() -> {
			// A plain type-1 star gives the brush a target. The icons tapped next set secIdx to 3
			// and then 4, and 4 becomes the star's type.
			ctrl.getStar().get(5).type = 1;
			ctrl.getStar().get(5).SpecileMode = 0;
		});
		gl(() -> tap(ctrl.getStar().get(5)));
		Actor[] colours = gl(() -> field(ctrl.chgcolor, "icon"));
		for(int i = 3; i < 5; i++)
		{
			Actor icon = colours[i];
			gl(() -> tap(icon));
			assertEquals(i, gl(() -> ctrl.chgcolor.secIdx));
		}
		send("brushitemwindow", "brushitem_confirm");
		assertEquals(4, (int)gl(() -> ctrl.getStar().get(5).type));
		assertEquals(86, (int)gl(() -> game.MainData.getCoinNum()));

		coins(3);
		// Three coins fall short of the 4 a resort costs, so the shop opens and nothing is spent.
		send("resortitemwindow", "resort_confirm");
		assertTrue(shown("shopwindow"));
		assertEquals(3, (int)gl(() -> game.MainData.getCoinNum()));
	}

	@Test
	void theHammerTakesOneStarForSixAndTheBombNineForFive()
	{
		StarCtrl ctrl = newGame();
		coins(11);
		board(ctrl, 95, 4, 96, 4);
		gl(() -> {
			game.MainData.setHammerItemNum(-game.MainData.getHammerItemNum());
			game.MainData.setBombItemNum(-game.MainData.getBombItemNum());
		});
		// The first tool costs 6 of the 11 coins and takes only cell 55, leaving 99 stars. The
		// second costs the other 5 and takes nine, leaving 90.
		openItem(ctrl, 2, "bombitemwindow");
		gl(() -> tap(ctrl.getStar().get(55)));
		send("bombitemwindow", "blockbomb_confirm");
		waitNormal();
		assertEquals(5, (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(99, java.util.Arrays.stream(gl(() -> types(ctrl))).filter(t -> t >= 0).count());

		openItem(ctrl, 3, "bombitemwindowex");
		gl(() -> tap(ctrl.getStar().get(55)));
		send("bombitemwindowex", "blockbombex_confirm");
		waitNormal();
		assertEquals(0, (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(90, java.util.Arrays.stream(gl(() -> types(ctrl))).filter(t -> t >= 0).count());
	}

	@Test
	void aMoveIsSavedOnceItsStarsHaveFlown()
	{
		StarCtrl ctrl = newGame();
		board(ctrl, 95, 4, 96, 4, 5, 4, 6, 4);
		assertFalse(gl(() -> game.MainData.getSaveFlag()));
		popAt(ctrl, 5);
		// Waits until the save flag is set and the saved total matches the current score.
		waitFor(10, () -> game.MainData.getSaveFlag() && game.MainData.getTotalScore() == (int)game.TotalScore);
	}

	@Test
	void pauseBackToTheMenuThenStartResumesTheSavedBoard()
	{
		StarCtrl ctrl = newGame();
		board(ctrl, 95, 4, 96, 4);
		int[] before = gl(() -> types(ctrl));
		gl(() -> tap(ctrl.pausebutton));
		waitFor(5, () -> shown("pausewindow"));
		send("pausewindow", "return");
		waitFor(10, () -> game.getScreen() == game.cjScreen);
		// The save flag is left set, so starting again resumes the saved board, and the colour
		// layout must come back unchanged.
		gl(() -> ((SecGameButton)field(game.cjScreen, "secbutton")).notify(null, "NORMALMODE_START"));
		waitNormal();
		assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(gl(() -> types(ctrl))));
	}

	@Test
	void pauseThenGiveUpEndsTheGame()
	{
		StarCtrl ctrl = newGame();
		gl(() -> tap(ctrl.pausebutton));
		waitFor(5, () -> shown("pausewindow"));
		// close hides the pause window and play resumes. Giving up then needs the dialog's confirm
		// before the end window shows.
		send("pausewindow", "close");
		waitFor(5, () -> !shown("pausewindow"));
		waitNormal();
		GameHarness.sleep(1);
		gl(() -> tap(ctrl.pausebutton));
		waitFor(5, () -> shown("pausewindow"));
		send("pausewindow", "giveup");
		send("dialogwindow", "giveup_confirm");
		waitFor(5, () -> shown("endwindow"));
	}

	/** Each cell's colour, or -1 where no star is left. */
	static int[] types(StarCtrl ctrl)
	{
		int[] t = new int[100];
		for(int i = 0; i < 100; i++)
		{
			StarActor s = ctrl.getStar().get(i);
			// A popped or emptied star reads -1, whatever its type.
			t[i] = s.state == StarActor.STATE_NORMAL ? s.type : -1;
		}
		return t;
	}
}
