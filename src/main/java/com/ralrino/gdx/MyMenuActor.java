/*
 * A scene2d Actor that can be disposed; it declares a Texture field and has an empty dispose body.
 */
package com.ralrino.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * 这个类仅为示例
 */
public class MyMenuActor extends Actor implements Disposable
{
	
	private Texture texture;
	
	@Override
	public void dispose()
	{

	}
}
