/*
 * Interface for the sender-and-message callback, implemented by LuckSpine, UFOSpine and
 * MyImageButton.
 */
package com.ralrino.gdx.tools;

public interface IBsuEvent {
	public void notify(Object sender,String msg);
}
