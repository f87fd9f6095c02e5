/*
 * Base for the game's screens: it owns a stage, hands it input when shown, and clears, acts and
 * draws it each frame. It also turns the back or Escape key into a notify call. The base notify
 * ignores every message, so the key has an effect only where a subclass overrides notify.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.MyGdxSystem;

/**
 * 所有画面的基类
 * The stage lays out a fixed 480x800 world. The back key (Escape on the desktop) sends
 * "SYSTEM_EXIT" once, until setInterrupt(false) clears the flag.
 */
public class RalriNoScreen implements Screen
{
	protected Stage stage;
	
	private boolean interrupt = false;
	
	public RalriNoScreen()
	{
		stage = new Stage(new StretchViewport(MyGdxSystem.screenWidth, MyGdxSystem.screenHeight))
		{
			private boolean disposed = false;
			
			@Override
			public void dispose()
			{
				// MainGameScreen frees its stage a second time after super.dispose().
				if(!disposed)
				{
					disposed = true;
					super.dispose();
				}
			}
		};
		stage.addListener(new InputListener()
		{
			@Override
			public boolean keyDown(InputEvent event, int keycode)
			{
				// Returning false leaves other keys to other listeners.
				if(keycode != Keys.BACK && keycode != Keys.ESCAPE)
				{
					return false;
				}
				if(!interrupt)
				{
					interrupt = true;
					RalriNoScreen.this.notify("SYSTEM_EXIT");
				}
				// The key is consumed even while the flag blocks a second SYSTEM_EXIT.
				return true;
			}
		});
	}
	
	public void setInterrupt(boolean b)
	{
		interrupt = b;
	}
	
	public void notify(String msg)
	{
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act runs before draw, so each frame shows the state after this frame's updates.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height)
	{
		// Passing true recentres the camera, so the fixed world stays stretched over the whole
		// window.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		stage.dispose();
	}
}
