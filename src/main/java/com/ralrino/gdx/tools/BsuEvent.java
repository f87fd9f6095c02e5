/*
 * Abstract callback that receives a sender and a text message; Transition holds one.
 */
package com.ralrino.gdx.tools;

public abstract class BsuEvent {
  public abstract void notify(Object sender,String msg);
}
