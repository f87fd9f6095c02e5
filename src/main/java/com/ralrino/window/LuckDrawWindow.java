/*
 * Builds a 480 by 800 window whose only table cell holds a Turntable; dispose and notify have
 * empty bodies, so the window itself handles no resources or messages.
 */
package com.ralrino.window;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.group.Turntable;
import com.ralrino.gdx.tools.IBsuEvent;

public class LuckDrawWindow extends Window implements Disposable, IBsuEvent {

	private Turntable turntable = null;
	private Group group = null;
	private Image image = null;
	public LuckDrawWindow(String title, WindowStyle style) {
		super(title, style);
		turntable = new Turntable();
		group = new Group();
		
		
		setBounds(0, 0, 480, 800);
		add(turntable);
	}
	@Override
	public void dispose() {
		
	}
	@Override
	public void notify(Object obj, String msg) {
		
	}

}
