package com.ralrino;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.PoppingStar.DesktopLauncher;
import com.ralrino.gdx.MyGdxGame;
import com.ralrino.gdx.screen.CJScreen;

/**
 * Starts the launcher's game once for all tests, in a real window (under Xvfb on a machine with
 * no display), and runs test steps on its render thread.
 */
public final class GameHarness
{
	public static MyGdxGame game;

	public static synchronized MyGdxGame start()
	{
		if(game == null)
		{
			game = DesktopLauncher.createGame();
			Thread t = new Thread(() -> {
				Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
				config.setWindowedMode(480, 800);
				new Lwjgl3Application(game, config);
			});
			t.setDaemon(true);
			t.start();
			waitFor(60, () -> game.getScreen() instanceof CJScreen);
		}
		return game;
	}

	/** Runs the step on the render thread and returns its result. */
	public static <T> T gl(Callable<T> step)
	{
		CompletableFuture<T> f = new CompletableFuture<T>();
		while(Gdx.app == null)
		{
			sleep(0.05f);
		}
		Gdx.app.postRunnable(() -> {
			try
			{
				f.complete(step.call());
			}
			catch(Throwable e)
			{
				f.completeExceptionally(e);
			}
		});
		try
		{
			return f.get(30, TimeUnit.SECONDS);
		}
		catch(Exception e)
		{
			throw new AssertionError(e);
		}
	}

	public static void gl(Runnable step)
	{
		gl(() -> {
			step.run();
			return null;
		});
	}

	/** Waits until the condition, read on the render thread, holds. */
	public static void waitFor(float seconds, Callable<Boolean> cond)
	{
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while(System.currentTimeMillis() < end)
		{
			if(Gdx.app != null && gl(cond))
			{
				return;
			}
			sleep(0.1f);
		}
		fail("condition not reached in " + seconds + " s");
	}

	public static void sleep(float seconds)
	{
		try
		{
			Thread.sleep((long)(seconds * 1000));
		}
		catch(InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}
}
