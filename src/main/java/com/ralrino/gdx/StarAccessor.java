/*
 * Tween accessor that lets the tween engine read and write an Actor's position, center position,
 * scale, rotation and alpha. The attribute is chosen by one of the ATT_ constants, and the count
 * that getValues returns tells the engine how many values to interpolate.
 */
package com.ralrino.gdx;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class StarAccessor implements TweenAccessor<Actor> {

 
	public static final int ATT_POS = 0; 
	public static final int ATT_CPOS = 1; 
	public static final int ATT_SCALE = 2; 
	public static final int ATT_ROTATION = 3; 
	public static final int ATT_BLENDING = 4; 

	 

	@Override 
	public int getValues(Actor star, int attType, float[] return_att)
	{ 
		// The result starts at -1, so an unknown type returns -1 with nothing written. Known types
		// return how many slots of return_att they filled.
		int iReturnNum=-1;
		switch (attType)
		{ 

			case ATT_POS:
				return_att[0] = star.getX(); 
				return_att[1] = star.getY(); 
				iReturnNum = 2;
				break;
			case ATT_CPOS:
				// The coordinates of the actor's center.
				return_att[0] = star.getX(Align.center); 
				return_att[1] = star.getY(Align.center); 
				iReturnNum = 2;
				break;
			case ATT_SCALE:
				return_att[0] = star.getScaleX(); 
				return_att[1] = star.getScaleY(); 
				iReturnNum = 2;
				break;
			case ATT_ROTATION: 
				return_att[0] = star.getRotation(); 
				iReturnNum = 1;
				break;
			case ATT_BLENDING: 
				return_att[0] = star.getColor().a; 
				iReturnNum = 1;
				break;
			default:		
		} 
		return iReturnNum;
	} 

 

	@Override 
	public void setValues(Actor star, int attType, float[] return_att )
	{ 
		switch (attType)
		{ 

			case ATT_POS:
				star.setPosition(return_att[0], return_att[1]);
				break;
			case ATT_CPOS:
				// This places the actor so that its center lands on the point: a 100x40 actor
				// tweened to (200, 300) gets x = 150 and y = 280.
				star.setPosition(return_att[0], return_att[1],Align.center);
				break;
			case ATT_SCALE:
				// The origin moves to the center so the actor scales around its middle. setScale
				// with one argument applies return_att[0] to both axes, so the second tweened
				// value is not used here.
				star.setOrigin(star.getWidth()/2.0f, star.getHeight()/2.0f);
				star.setScale(return_att[0]);
				break;
			case ATT_ROTATION:
				// Rotation also turns about the center: a 100x40 actor gets its origin at (50,
				// 20).
				star.setOrigin(star.getWidth()/2.0f, star.getHeight()/2.0f);
				star.setRotation(return_att[0]);				
				break;
			case ATT_BLENDING: 
				// Only alpha changes. Red, green and blue are read back and kept, so a fade leaves
				// the tint as it was.
				star.setColor(star.getColor().r,star.getColor().g,star.getColor().b, 
						return_att[0] ); 
				break; 

 
		} 
	} 
}
