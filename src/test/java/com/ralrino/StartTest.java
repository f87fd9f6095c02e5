package com.ralrino;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ralrino.gdx.screen.CJScreen;

class StartTest
{
	@Test
	void logoThenLoadingThenTitleMenu()
	{
		// start() returns once the launcher's game shows the title menu
		GameHarness.start();
		assertTrue(GameHarness.gl(() -> GameHarness.game.cjScreen instanceof CJScreen));
		assertTrue(GameHarness.gl(() -> GameHarness.game.loadScreen != null && GameHarness.game.logoScreen != null));
	}
}
