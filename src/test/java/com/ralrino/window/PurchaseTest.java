/*
 * Tests that purchases grant goods only when billing reports them paid. A test may replace the
 * static BillingStub.answer, and the answer found at class load, which pays nothing, is put back
 * after every test. Purchases go through the title shop by pack name or through the gift window's
 * confirm button. stock() snapshots coins, the five item counts and the gift count so they can be
 * compared before and after.
 */
package com.ralrino.window;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.game;
import static com.ralrino.GameHarness.gl;
import static com.ralrino.GameHarness.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ralrino.GameHarness;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.stubs.BillingStub;

class PurchaseTest
{
	/**
	 * Kept because answer is static and tests replace it.
	 */
	static final BillingStub.Answer UNPAID = BillingStub.answer;

	@BeforeEach
	void started()
	{
		GameHarness.start();
		gl(() -> GameHarness.closeWindows());
	}

	@AfterEach
	void unpaidAgain()
	{
		BillingStub.answer = UNPAID;
	}

	/** The title menu's shop, opened as its shop button opens it, sends the pack. */
	static void buyInShop(String pack)
	{
		gl(() -> {
			((IBsuEvent)field(game.cjScreen, "gamebutton")).notify(null, "shop");
			ShopWindow shop = field(game.cjScreen, "shopwindow");
			shop.notify(null, pack);
			// Hidden and no longer modal, so it does not stay over the screen for later steps.
			shop.setVisible(false);
			shop.setModal(false);
		});
	}

	/**
	 * Order: coins, the five item counts, then the gift count; tests index into this array.
	 */
	static int[] stock()
	{
		return gl(() -> new int[] {game.MainData.getCoinNum(), game.MainData.getBackItemNum(), game.MainData.getResortItemNum(),
				game.MainData.getHammerItemNum(), game.MainData.getBombItemNum(), game.MainData.getBrushItemNum(), game.MainData.getPresentTimes()});
	}

	/** The gift window, shown from the option button, confirmed by its button. */
	static int[] buyGift()
	{
		Present present = gl(() -> field(game.cjScreen, "presentwindow"));
		gl(() -> game.setScreen(game.cjScreen));
		gl(() -> {
			// closeWindows may have cut a closing animation short; it is not resumed
			((aurelienribon.tweenengine.TweenManager)field(present, "manager")).killAll();
			present.Show();
		});
		GameHarness.sleep(1);
		return gl(() -> {
			tap(field(present, "confirmButton"));
			// The gift's coins and per-item amount, read from the window after the tap.
			return new int[] {field(present, "iCoinNum"), field(present, "iItemNum")};
		});
	}

	@Test
	void unpaidPurchasesGrantNothing()
	{
		int[] before = stock();
		buyInShop("buy90");
		buyGift();
		// Compared as strings so that a failure prints both arrays.
		assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(stock()));
		assertTrue(GameHarness.out.indexOf("purchase not paid: buy90") >= 0);
		assertTrue(GameHarness.out.indexOf("purchase not paid: buypresentbox") >= 0);
	}

	@Test
	void aPaidCoinPackAddsItsCoins()
	{
		BillingStub.answer = product -> true;
		int before = stock()[0];
		buyInShop("buy198");
		// The pack named buy198 must add exactly 198 coins.
		assertEquals(before + 198, stock()[0]);
	}

	@Test
	void aPaidGiftPackAddsWhatItShowsAndMovesToTheNextTier()
	{
		BillingStub.answer = product -> true;
		int[] before = stock();
		int[] offer = buyGift();
		int[] after = stock();
		assertEquals(before[0] + offer[0], after[0]);
		for(int i = 1; i <= 5; i++)
		{
			// Each of the five items rises by the offered amount.
			assertEquals(before[i] + offer[1], after[i]);
		}
		// The gift count rises by one.
		assertEquals(before[6] + 1, after[6]);
	}
}
