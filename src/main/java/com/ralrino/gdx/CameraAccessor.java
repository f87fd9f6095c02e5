/*
 * Tween accessor for a libGDX Camera: the XY type reads and writes position.x and position.y,
 * while the other declared types are accepted but move nothing.
 */
package com.ralrino.gdx;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Camera;

public class CameraAccessor implements TweenAccessor<Camera>
{
	public static final int XY = 2; // 2个参数进行缓动 
	public static final int Zoom = 1;
	public static final int ROTATION_X = 4;
	public static final int ROTATION_Y = 5;
	public static final int ROTATION_Z = 3;

 

	@Override 
	public int getValues(Camera target, int tweenType, float[] returnValues)
	{ 
		int returnNum;
	
		// The return value tells the tween engine how many slots were filled: 2 for XY, 1 for the
		// rotation and Zoom types, and -1 for any other type once the assert is passed (when
		// assertions are off).
		switch (tweenType)
		{ 

			case XY:
				returnValues[0] = target.position.x; 
				returnValues[1] = target.position.y; 
				returnNum=2;
				break;
			case ROTATION_Z:
			case ROTATION_X:
			case ROTATION_Y:
			case Zoom:
				//暂不处理，不写入任何值
				returnNum=1;
				break;
			default:
				assert false;
				returnNum=-1;
				break; 
		} 
		return returnNum;
	} 

 

	@Override 
	public void setValues(Camera target, int tweenType, float[] newValues)
	{ 
		switch (tweenType)
		{ 

			case XY:
				// Only the position vector is written, and the camera's view and projection
				// matrices reflect it only after Camera.update() runs.
				target.position.x = newValues[0]; 
				target.position.y = newValues[1]; 
				break;
 
			case ROTATION_Z:
			case ROTATION_X:
			case ROTATION_Y:
			case Zoom:
				//暂不处理
				break;
			default:
				assert false;
				break;

 
		} 
	} 
}
