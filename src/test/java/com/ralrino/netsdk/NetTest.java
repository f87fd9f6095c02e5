/*
 * Drives the running game through GameHarness to test its network features. login starts a session
 * by calling setNet for a device and waits until the client's private cookie changes. It then
 * optionally sets a nickname and waits until game.userName shows it. Tests then open the rank
 * window, raise a score past another player, catch an outgoing chat request with a proxy Net, and
 * try a taken or missing nickname. The chat test swaps the singleton client's net and puts it back
 * afterwards.
 */
package com.ralrino.netsdk;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.tap;
import static com.ralrino.GameHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Net;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralrino.GameHarness;
import com.ralrino.gdx.actor.PlayTest;
import com.ralrino.window.RankUpWindow;

class NetTest
{
	/**
	 * Reads the singleton client's private cookie by reflection; login compares it before and
	 * after setNet to tell that a session was given.
	 */
	static String cookie() throws Exception
	{
		return field(RalriNoNetInstance.getInstance(), "cookie");
	}

	/** Logs a device in through the game's setNet and waits for its session. */
	static void login(String device, String nickname) throws Exception
	{
		GameHarness.start();
		// Taken before setNet, so the wait below ends only once the session cookie differs from
		// this value.
		String before = cookie();
		gl(() -> game.setNet(device));
		waitFor(10, () -> !cookie().equals(before));
		GameHarness.sleep(0.5f);
		// A null nickname leaves the device unnamed, as the tests for a taken or missing nickname
		// need.
		if(nickname != null)
		{
			gl(() -> game.setUserName(nickname));
			waitFor(10, () -> nickname.equals(game.userName));
		}
	}

	static void tapRank()
	{
		gl(() -> {
			GameHarness.closeWindows();
			game.setScreen(game.cjScreen);
			tap(field(game.cjScreen, "rankbutton"));
		});
	}

	static RankWindow openRank()
	{
		tapRank();
		waitFor(10, () -> game.cjScreen.rankwindow != null && game.cjScreen.rankwindow.isVisible());
		return game.cjScreen.rankwindow;
	}

	@Test
	void loginNicknameThenTheRankListMarksThePlayersRow() throws Exception
	{
		login("dev-alice", "alice");
		RankWindow rank = openRank();
		// A row counts as marked when its background region is the window's rowsbg region,
		// compared by identity. That must hold exactly for the row named alice, and the count
		// proves only one row is marked.
		int marked = gl(() -> {
			int n = 0;
			for(Actor a : ((Table)field(rank, "t_root")).getChildren())
			{
				RankRow row = (RankRow)a;
				Image bg = field(row, "background");
				boolean selected = ((TextureRegionDrawable)bg.getDrawable()).getRegion() == field(rank, "rowsbg");
				assertEquals("alice".equals(field(row, "name")), selected);
				n += selected ? 1 : 0;
			}
			return n;
		});
		assertEquals(1, marked);
	}

	@Test
	void anUploadAfterGameOverShowsTheNewRank() throws Exception
	{
		login("dev-erin", "erin");
		// frank logs in last, so the game runs as frank, with erin as another named player.
		login("dev-frank", "frank");
		PlayTest.newGame();
		gl(() -> {
			// The assertion below expects this total to take first place.
			game.MainData.setTotalScore(1000000);
			game.mainScreen.setRankUp();
		});
		waitFor(10, () -> ((RankUpWindow)field(game.mainScreen, "rankupwindow")).isVisible());
		assertEquals(1, (int)gl(() -> game.MainData.getRank()));
		// shown a second time, it runs its three timelines again and no more
		int running = gl(() -> {
			RankUpWindow rankUp = field(game.mainScreen, "rankupwindow");
			rankUp.Update("frank", "erin", 1000000, 0, 1, 2, 1);
			TweenManager manager = field(field(rankUp, "flash"), "manager");
			// update(0) advances no time but drops tweens that are finished or killed, so size()
			// counts only the running ones.
			manager.update(0);
			return manager.size();
		});
		assertEquals(3, running);
	}

	@Test
	void aChatMessageIsSentAsAnEncodedFormField() throws Exception
	{
		GameHarness.start();
		RalriNoNetInstance client = RalriNoNetInstance.getInstance();
		// A one-element array, so the proxy's lambda can store the request it catches.
		Net.HttpRequest[] sent = new Net.HttpRequest[1];
		Object net = field(client, "net");
		// The proxy records the request given to sendHttpRequest and returns null for every call,
		// so nothing goes out through this net.
		GameHarness.set(client, "net", Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
			if(method.getName().equals("sendHttpRequest"))
			{
				sent[0] = (Net.HttpRequest)args[0];
			}
			return null;
		}));
		try
		{
			client.sendChatContent("a&b=\u00fc", null);
		}
		finally
		{
			// Restored in finally, even if sending throws, since later tests use the same client.
			GameHarness.set(client, "net", net);
		}
		// Form-encoded in UTF-8: & becomes %26, = becomes %3D, and ü, bytes C3 BC, becomes %C3%BC.
		assertEquals("content=a%26b%3D%C3%BC", sent[0].getContent());
	}

	@Test
	void aTakenNicknameIsRefused() throws Exception
	{
		login("dev-gina", "gina");
		login("dev-hugo", null);
		gl(() -> {
			// Cleared first, so the null read at the end shows that the refused name was never
			// taken on.
			game.userName = null;
			game.setUserName("gina");
		});
		// Waits until the harness output shows the repeat-name event.
		waitFor(10, () -> GameHarness.out.indexOf("event: RANK_NAME_REPEAT") >= 0);
		assertNull(gl(() -> game.userName));
	}

	@Test
	void withoutANicknameTheRankListAsksForOne() throws Exception
	{
		// The test expects the name asked for at the rank button to come from this property.
		System.setProperty("nickname", "ivy");
		login("dev-ivy", null);
		gl(() -> game.userName = null);
		tapRank();
		waitFor(10, () -> "ivy".equals(game.userName));
	}
}
