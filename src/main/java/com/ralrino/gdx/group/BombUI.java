/*
 * A scene2d group that implements the event and disposal interfaces; every method body is empty,
 * so it adds no children and reacts to nothing.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;

public class BombUI extends Group implements Disposable, IBsuEvent
{
	private Image bombIcon = null;
	private int iLastTime = 0;
	private Image tableImg = null;
	private Image lightImg = null;
	public void TimeStart()
	{
		
	}
	
	public void Update()
	{
		
	}
	
	@Override
	public void notify(Object obj, String command) {
		
	}

	@Override
	public void dispose() {
		
		
	}
}
