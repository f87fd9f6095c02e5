package com.ralrino;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.PoppingStar.DesktopLauncher;
import com.ralrino.gdx.MyGdxGame;
import com.ralrino.gdx.screen.CJScreen;
import com.ralrino.stubs.GameServerStub;

/**
 * Starts the launcher's game once for all tests, in a real window (under Xvfb on a machine with
 * no display), and runs test steps on its render thread.
 */
public final class GameHarness
{
	public static MyGdxGame game;

	public static GameServerStub server;

	/** What the game printed, the launcher's events among it. */
	public static final StringBuffer out = new StringBuffer();

	private static Thread renderThread;

	public static synchronized MyGdxGame start()
	{
		if(game == null)
		{
			try
			{
				server = new GameServerStub(0);
				System.setProperty("gamecenter.url", "http://127.0.0.1:" + server.start() + "/GameCenter");
			}
			catch(java.io.IOException e)
			{
				throw new AssertionError(e);
			}
			final java.io.PrintStream console = System.out;
			System.setOut(new java.io.PrintStream(new java.io.OutputStream()
			{
				@Override
				public void write(int b)
				{
					console.write(b);
					out.append((char)b);
				}
			}, true));
			game = DesktopLauncher.createGame();
			renderThread = new Thread(() -> {
				Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
				config.setWindowedMode(480, 800);
				try
				{
					config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), FileType.Absolute);
				}
				catch(java.io.IOException e)
				{
					throw new AssertionError(e);
				}
				new Lwjgl3Application(game, config);
			});
			renderThread.setDaemon(true);
			renderThread.start();
			waitFor(60, () -> game.getScreen() instanceof CJScreen);
		}
		return game;
	}

	/** A private field of the game's own classes, looked up through the owner's class and its supers. */
	private static java.lang.reflect.Field find(Object owner, String name)
	{
		for(Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch(NoSuchFieldException e)
			{
				continue;
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Reads a private field, as the test's window into the game's own classes. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name)
	{
		try
		{
			return (T)find(owner, name).get(owner);
		}
		catch(IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value)
	{
		try
		{
			find(owner, name).set(owner, value);
		}
		catch(IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Closes what an earlier test left open on the menu and in the game, as a player would have. */
	public static void closeWindows()
	{
		if(game.cjScreen.rankwindow != null)
		{
			game.cjScreen.rankwindow.setVisible(false);
		}
		for(Object screen : new Object[] {game.cjScreen, game.mainScreen})
		{
			if(screen == null)
			{
				continue;
			}
			for(Actor a : ((Stage)field(screen, "stage")).getActors().items)
			{
				if(a instanceof Window && (((Window)a).isModal() || screen == game.mainScreen && a != field(screen, "scorewindow")))
				{
					a.setVisible(false);
					((Window)a).setModal(false);
				}
			}
		}
	}

	/** Taps the actor's centre through its stage, as a finger would (on the render thread). */
	public static void tap(Actor a)
	{
		Stage stage = a.getStage();
		Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
		stage.touchDown((int)p.x, (int)p.y, 0, 0);
		stage.touchUp((int)p.x, (int)p.y, 0, 0);
	}

	/** Runs the step on the render thread and returns its result. */
	public static <T> T gl(Callable<T> step)
	{
		if(Thread.currentThread() == renderThread)
		{
			try
			{
				return step.call();
			}
			catch(Exception e)
			{
				throw new AssertionError(e);
			}
		}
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
