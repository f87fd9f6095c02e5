/*
 * Declares an empty class with no fields or methods.
 */
package com.ralrino.gdx.actor;

public class FontStringActor {
}
