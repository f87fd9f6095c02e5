/*
 * Tests the title screen's menus on the harness game. Before each test it closes open windows and
 * shows cjScreen. Each test then sets MainData, presses menu entries either by tapping actors or
 * by passing an entry name to a listener's notify, and checks MainData and the labels shown.
 * Private fields are read and set by name through GameHarness.field and set, so renaming one
 * breaks these tests. MainData is shared across tests, and the load-button test puts back the flag
 * it changes.
 */
package com.ralrino.window;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.tap;
import static com.ralrino.GameHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralrino.GameHarness;
import com.ralrino.gdx.tools.IBsuEvent;

class MenuTest
{
	@BeforeEach
	void started()
	{
		GameHarness.start();
		gl(() -> {
			GameHarness.closeWindows();
			game.setScreen(game.cjScreen);
		});
	}

	static void option(String button)
	{
		// Passes the entry name, such as ach or option, to the option button's listener as a press
		// of that entry would, then gives the menu half a second.
		gl(() -> ((IBsuEvent)field(game.cjScreen, "optionbutton")).notify(null, button));
		GameHarness.sleep(0.5f);
	}

	/** Whether the menu's window, made the first time it opens, is showing. */
	static boolean shown(String window)
	{
		Actor a = field(game.cjScreen, window);
		return a != null && a.isVisible();
	}

	@Test
	void aReachedAchievementIsClaimedOnceForItsCoinsAndTheBadgeFollows()
	{
		int before = gl(() -> {
			game.MainData.setAchState(0, 0, 255, 0);
			game.MainData.setTotalTopScore(100000000);
			// Read after the state is set, so it already counts this achievement as waiting to be
			// claimed; claiming it must bring the count down by one.
			return game.MainData.getUnReceiveNum();
		});
		int coins = gl(() -> game.MainData.getCoinNum());
		option("ach");
		// First entry of the achievement menu; tapping its header opens the list whose first row
		// is claimed below.
		AchButtonWindow entry = gl(() -> ((AchButtonWindow[])field(field(game.cjScreen, "achmenu"), "achbutton"))[0]);
		gl(() -> tap(field(entry, "headerButton")));
		GameHarness.sleep(0.5f);
		AchWindowSub row = gl(() -> ((AchWindowSub[])field(field(entry, "achwindow"), "subwindow"))[0]);
		// the row's claim button covers the row while it can be claimed, and is gone after
		for(int i = 0; i < 2; i++)
		{
			gl(() -> tap(row));
			waitFor(5, () -> game.MainData.getAchState(0, 0) == 1);
		}
		GameHarness.sleep(1);
		// Coins rise by the row's CoinNum only once, though the row was tapped twice.
		assertEquals(coins + (int)field(row, "CoinNum"), (int)gl(() -> game.MainData.getCoinNum()));
		assertEquals(before - 1, (int)gl(() -> game.MainData.getUnReceiveNum()));
		// The badge shows how many are left, or an empty label at zero: before 3 gives "2", and
		// before 1 gives no digits.
		assertEquals(before - 1 == 0 ? "" : "" + (before - 1), gl(() -> ((Label)field(game.cjScreen, "rednum")).getText().toString()));
	}

	/**
	 * Total of the five item counts; one draw adds one item to one of them, so the total rises by
	 * one.
	 */
	static int items()
	{
		return gl(() -> game.MainData.getBackItemNum() + game.MainData.getResortItemNum() + game.MainData.getHammerItemNum()
				+ game.MainData.getBombItemNum() + game.MainData.getBrushItemNum());
	}

	@Test
	void theLuckyDrawSpinsOnceADayForOneItem()
	{
		Actor entry = field(game.cjScreen, "luckDraw");
		gl(() -> {
			// the last draw was on another day
			GameHarness.set(game.MainData, "day", -1);
			// Update re-reads MainData, after which the draw entry is expected to be visible for
			// the new day.
			game.cjScreen.Update();
		});
		assertTrue(gl(() -> entry.isVisible()));
		int before = items();
		gl(() -> tap(entry));
		GameHarness.sleep(0.5f);
		// Taps the wheel's turn button to start the spin.
		gl(() -> tap(field(field(game.cjScreen, "turngroup"), "turnButton")));
		gl(() -> {
			// the wheel is 0.7 px off its slots, more than the half pixel at which it stops
			for(Sprite icon : (Sprite[])field(field(field(game.cjScreen, "turngroup"), "scrolltable"), "sp_icon"))
			{
				icon.setY(icon.getY() + 0.7f);
			}
		});
		// Waits up to 40 for the entry to hide after the spin.
		waitFor(40, () -> !entry.isVisible());
		assertEquals(before + 1, items());
		assertEquals(1, (int)gl(() -> game.MainData.getLuckDrawTimes()));
		// A second Update on the same day must keep the entry hidden.
		gl(() -> game.cjScreen.Update());
		assertFalse(gl(() -> entry.isVisible()));
	}

	@Test
	void theGoldCounterShowsTheCoinsAndOpensTheShop()
	{
		CJGoldMinWindow counter = field(game.cjScreen, "goldminbutton");
		// The label must then read 37, so setCoinNum is given the difference from the current
		// count: 50 coins gives -13.
		gl(() -> game.MainData.setCoinNum(37 - game.MainData.getCoinNum()));
		GameHarness.sleep(0.2f);
		assertEquals("37", gl(() -> ((Label)field(counter, "label")).getText().toString()));
		gl(() -> tap(field(counter, "button")));
		waitFor(5, () -> shown("shopwindow"));
	}

	@Test
	void optionsSwitchMusicAndSound()
	{
		option("option");
		boolean music = gl(() -> game.BGMKey);
		boolean sound = gl(() -> game.PCMKey);
		gl(() -> tap(field(field(field(game.cjScreen, "option"), "option"), "onbutton")));
		gl(() -> tap(field(field(field(game.cjScreen, "option"), "option"), "offbutton")));
		// After both buttons are tapped, the music flag and the sound flag are each expected to be
		// flipped.
		assertEquals(!music, gl(() -> game.BGMKey));
		assertEquals(!sound, gl(() -> game.PCMKey));
		// The music volume follows the new flag: 0 if music was on before the taps, 1 if it was
		// off.
		assertEquals(music ? 0f : 1f, gl(() -> com.ralrino.gdx.tools.GameAssets.getInstance().mainBGM.getVolume()));
	}

	@Test
	void statisticsShowThePerfectFinishRateInPercent()
	{
		gl(() -> {
			// Records stage clears until at least four stages are counted.
			while(game.MainData.getStageTimes() < 4)
			{
				game.MainData.setStageClearTimes(true);
			}
			// stars left over, enough that the average over n stages differs from that over n + 1
			game.MainData.setClearTimes(game.MainData.getStageTimes() * (game.MainData.getStageTimes() + 1));
			game.MainData.setClearTimes(0);
		});
		// Multiplies as float before truncating: 3 perfect finishes in 4 stages give 75%.
		String expected = gl(() -> (int)(100f * game.MainData.getAllClearTimes() / game.MainData.getStageTimes()) + "%");
		// Integer division: a total of 22 over 4 stages gives 5.
		String average = gl(() -> "" + game.MainData.getTotalRemainNum() / game.MainData.getStageTimes());
		// a reached achievement waits to be claimed, so the badge shows beside the button
		gl(() -> game.MainData.setAchState(0, 0, 0, 0));
		waitFor(5, () -> ((Actor)field(game.cjScreen, "redbg")).isVisible());
		gl(() -> tap(field(field(game.cjScreen, "optionbutton"), "recordButton")));
		waitFor(5, () -> shown("recentwindow"));
		Object[] rows = gl(() -> field(field(field(game.cjScreen, "recentwindow"), "recentbackframewindow"), "subwindow"));
		// The fifth row of the statistics shows the rate and the sixth shows the average.
		assertEquals(expected, gl(() -> ((Label)field(rows[4], "num")).getText().toString()));
		assertEquals(average, gl(() -> ((Label)field(rows[5], "num")).getText().toString()));
	}

	@Test
	void aModeButtonTakesOneTapUntilItsModeIsSent()
	{
		SecGameButton picker = field(game.cjScreen, "secbutton");
		gl(() -> picker.Show());
		GameHarness.sleep(0.5f);
		// The second mode button of the picker.
		Actor timing = gl(() -> ((Actor[])field(field(picker, "backwindow"), "subwindow"))[1]);
		gl(() -> tap(timing));
		// a few frames pass, well inside the 0.2 s before the mode is sent
		GameHarness.sleep(0.05f);
		// Still locked a moment after the tap, so a second tap in that time is not taken.
		assertTrue(gl(() -> (boolean)field(timing, "lockflag")));
	}

	@Test
	void aTapOnTheDimmedLoadButtonIsDropped()
	{
		CJGameButtonWindow buttons = field(game.cjScreen, "gamebutton");
		Button load = field(buttons, "loadButton");
		// Kept so the flag can be put back for the tests that follow, since MainData is shared.
		boolean saved = gl(() -> game.MainData.getCoinSaveState());
		gl(() -> {
			GameHarness.set(game.MainData, "CoinSaveFlag", false);
			// Shown again so the button takes on the cleared flag.
			buttons.Show();
		});
		gl(() -> tap(load));
		GameHarness.sleep(0.2f);
		boolean checked = gl(() -> load.isChecked());
		// Restored before asserting, so a failed check does not leave the flag cleared.
		gl(() -> GameHarness.set(game.MainData, "CoinSaveFlag", saved));
		assertFalse(checked);
	}

	@Test
	void thePerfectComboAchievementShowsTheComboItCounts()
	{
		String shown = gl(() -> {
			// Sets clear counts of 0, 3 and 0 in turn before the row is built; the value compared
			// is whatever getAllClearCombo then holds.
			game.MainData.setClearTimes(0);
			game.MainData.setClearTimes(3);
			game.MainData.setClearTimes(0);
			AchWindowSub sub = new AchWindowSub();
			sub.Init(13, 0);
			sub.Update();
			return ((Label)field(sub, "score")).getText().toString();
		});
		// Only the part up to and including the slash is compared: a label of 3/10 gives 3/.
		assertEquals(gl(() -> game.MainData.getAllClearCombo()) + "/", shown.substring(0, shown.indexOf('/') + 1));
	}
}
