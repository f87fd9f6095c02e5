/*
 * A scene2d group that implements the event and disposal interfaces with empty bodies and adds no
 * children.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;

public class CtrlGroup extends Group implements Disposable,IBsuEvent
{

	@Override
	public void notify(Object obj, String command) {
		
	}

	@Override
	public void dispose() {
		
	}

}
