/*
 * Universal Tween Engine accessor for Sprite. getValues copies a sprite's current values for one
 * tween type into the array and returns how many it wrote; setValues writes interpolated values
 * back. The types cover position, centre position, scale, rotation, alpha, and rotation about the
 * centre.
 */
package com.ralrino.gdx.tools;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class MySpriteAccessor implements TweenAccessor<Sprite>{
    public static final int POS_XY=1;
    /**
     * Centre position: x plus half the width. For x 10 and width 100, getValues reports 60, and
     * setValues with 60 puts x back at 10.
     */
    public static final int CPOS_XY=2;
    public static final int SCALE_XY=3;
    public static final int ROTATION=4;
    public static final int BLENDING=5;
    public static final int ROTATION_CPOS_XY=6;
    
    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
         switch(tweenType)
         {
         case POS_XY:
                returnValues[0]=target.getX();
                returnValues[1]=target.getY();
                // The returned count tells the engine how many array slots to interpolate.
                return 2;
         case CPOS_XY:
                returnValues[0]=target.getX()+target.getWidth()/2;
                returnValues[1]=target.getY()+target.getHeight()/2;
                return 2;
         case SCALE_XY:
                returnValues[0]=target.getScaleX();
                returnValues[1]=target.getScaleY();
                return 2;
         case ROTATION:
                returnValues[0]=target.getRotation();
                return 1;
         case BLENDING:
                // Only the alpha channel is tweened; the colour channels keep their values.
                returnValues[0]=target.getColor().a;
                return 1;  
         // Only the angle is read, so the tween is one value; centring happens in setValues.
         case ROTATION_CPOS_XY:
             returnValues[0]=target.getRotation();
             return 1;  
         // -1 marks a tween type this accessor does not handle.
         default: return -1;
         }
    }
    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
         switch(tweenType)
         {
         case POS_XY:
        	    target.setPosition(newValues[0], newValues[1]);
	            break;
         case CPOS_XY:
        	    target.setPosition(newValues[0]-target.getWidth()/2,newValues[1]-target.getHeight()/2);
                break;
         case SCALE_XY:
        	    target.setScale(newValues[0], newValues[1]);
                break;
         case ROTATION: 
        	    target.setRotation(newValues[0]);
                break;
         case BLENDING:
                Color c = target.getColor();
                // Keeps r, g and b and replaces only alpha before writing the colour back to the
                // sprite.
                c.set(c.r, c.g, c.b, newValues[0]);
                target.setColor(c); 
                break;
         case ROTATION_CPOS_XY:
        	    // 目前只支持绕中心点旋转
        	    // setOrigin 必须写在 setRotation 之前，否则无效
        	    target.setOrigin(target.getWidth()/2, target.getHeight()/2);
        	    target.setRotation(newValues[0]);
                break;
         default: break;
         }
      }
}
