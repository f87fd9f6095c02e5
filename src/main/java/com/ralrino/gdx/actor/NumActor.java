/*
 * Draws an integer as a row of up to 16 digit images cut from one texture strip. Update splits the
 * value into digits, counts the leading zeros and calls setNumFresh. setNumFresh lays the cells
 * out from the anchor set by setNumPosition, according to the alignment mode, and hides the
 * leading zeros in every mode except MODE_ALL. The inner Num cells draw from the shared region
 * array, so the texture must stay alive until dispose. Position, size and mode changes take effect
 * only at the next Update or setNumFresh call.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;

public class NumActor extends Actor implements Disposable {
	public static final int MODE_LEFT=0;
	public static final int MODE_RIGHT=1;
	public static final int MODE_ALL=2;
	public static final int MODE_MID=3;
	private TextureRegion[] region=new TextureRegion[10];
	private int iLength;
	private float fX;//渲染到最右时x坐标
	private float fY;//渲染到最右时y坐标
	private float fBlankWidth;//数字之间空隙
	/**
	 * Number of leading cells treated as hidden zeros; Update sets it and setNumFresh reads it.
	 */
	private int iONum;
	private boolean bHideFlag;
	/**
	 * Only the first iLength cells are created; the rest stay null and are never reached, because
	 * every loop stops at iLength.
	 */
	private Num[] number=new Num[16];
	private int iMode;
	public NumActor(int iLength,float fBlankWidth,int iMode,Texture texture){
		for(int i=0;i<10;i++){
		  // Cuts the texture into ten equal vertical strips, strip i being digit i; a
		  // 200-pixel-wide texture gives 20-pixel strips starting at x = 20*i.
		  region[i]=new TextureRegion(texture,(texture.getWidth()*i)/10,0,texture.getWidth()/10,texture.getHeight());
		}
		// Caps the count at 16, the size of the number array.
		if(iLength>16){
		this.iLength=16;
		}else{
			this.iLength=iLength;
		}
		for(int i=0;i<this.iLength;i++){
			// Cells start with the Actor default size of 0, so every width used by the layout is 0
			// until setNumSize is called.
			this.number[i]=new Num(0,0);
		}
        this.bHideFlag=false;
        this.fBlankWidth=fBlankWidth;
        this.iMode=iMode;
        fX=0;
        fY=0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for(int i=0;i<iLength;i++){
			number[i].draw(batch, parentAlpha);
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	public void Update(float fVal){
		// Truncates toward zero, then fills the cells from the last one backwards with the low
		// digits; digits beyond iLength are dropped, so 12345 in four cells shows 2345.
		int iVal=(int) fVal;
		iONum=0;
		boolean bFlag=false;
		for(int i=0;i<iLength;i++){
	    	number[iLength-1-i].setFrame(iVal%10);
	    	iVal/=10;
	    }
	    // count leading zeros
	    for(int i=0;i<iLength;i++){
	    	// Only zeros before the first non-zero digit are counted, because bFlag stops the
	    	// count there; 0120 in four cells gives iONum 1.
	    	if(number[i].getFrame()==0){
	    		if(!bFlag)
	    		this.iONum++;
	    	}else{
	    		bFlag=true;
	    	}
	    }
	    // An all-zero value would hide every cell, so one cell is kept visible to show a single 0.
	    if(this.iONum==iLength)
	    	this.iONum--;
	    this.setNumFresh();
	}
	public void setNumFresh(){
		float fStX=0;
		float fTWidth=0;
	    float fNNumWidth=0;
		float fNewX;
		//先根据对齐方式计算初始坐标
		for(int i=0;i<iLength;i++){
			// fTWidth sums every cell plus one gap each, and fNNumWidth sums only the hidden
			// leading cells with their gaps; the trailing gap is taken off fTWidth below.
			fTWidth+=this.number[i].getWidth()+this.fBlankWidth;
			if(i<iONum)
			fNNumWidth+=this.number[i].getWidth()+this.fBlankWidth;
		}
		fTWidth-=this.fBlankWidth;
		// With four 20-wide cells, no gap and value 12 (iONum 2, fTWidth 80, fNNumWidth 40), LEFT
		// gives fStX 40, so the first shown digit starts at fX. MID gives 60, so the shown 40-wide
		// pair is centred on fX. RIGHT and ALL give 0, so cell 0 starts at fX. An unknown mode
		// leaves fStX at 0, and the loop below moves nothing.
		switch(iMode){
		case MODE_LEFT:fStX=fNNumWidth;
		     break;
		case MODE_RIGHT:fStX=0;
		    break;
		case MODE_ALL:fStX=0;
			break;
		case MODE_MID:fStX=(fTWidth-fNNumWidth)/2+fNNumWidth; 
		     break;
		default:
			break;
		}
		fNewX=this.fX-fStX;
		for(int i=0;i<iLength;i++){
			switch(iMode){
			case MODE_LEFT:
			case MODE_RIGHT:
			case MODE_MID:
				// The left edge goes to fNewX divided by the screen scale, passed as a centre by
				// adding half the cell width; y is the centre at fY divided by the height scale.
				this.number[i].setPosition(fNewX/MyGdxSystem.game.ScreenScaleWidth+this.number[i].getWidth()/2.0f, this.fY/MyGdxSystem.game.ScreenScaleHeight,Align.center);
				fNewX+=this.number[i].getWidth()+this.fBlankWidth;
				if(i<iONum)
				   this.number[i].Hide();
				else
					this.number[i].Show();
				break;
			// Shows every cell, leading zeros included.
			case MODE_ALL:
				this.number[i].setPosition(fNewX/MyGdxSystem.game.ScreenScaleWidth+this.number[i].getWidth()/2.0f, this.fY/MyGdxSystem.game.ScreenScaleHeight,Align.center);
				fNewX+=this.number[i].getWidth()+this.fBlankWidth;
				this.number[i].Show();
				break;
			default:
				break;
			}
		}
	}
	public void setNumPosition(float x,float y){//渲染到最右边时的坐标
		this.fX=x;
		this.fY=y;
	}
	public void setNumUpdateMode(int iMode){
		this.iMode=iMode;
	}
	/**
	 * Changes existing cells only and does not redo the layout; call Update or setNumFresh
	 * afterwards.
	 */
	public void setNumSize(float fWidth,float fHeight){
		for(int i=0;i<iLength;i++){
			this.number[i].setSize(fWidth/MyGdxSystem.game.ScreenScaleWidth, fHeight/MyGdxSystem.game.ScreenScaleHeight);
		}
	}
	public void setNumBlankWidth(float fWidth){
		// Divides the gap by the screen scale, while the constructor stores its gap argument as
		// given.
		this.fBlankWidth=fWidth/MyGdxSystem.game.ScreenScaleWidth;
	}
	/**
	 * Hides the cells without changing their digits; the next Update or setNumFresh shows them
	 * again.
	 */
	public void Clear(){
		for(int i=0;i<iLength;i++){
			this.number[i].Hide();
		}
	}
	/**
	 * All ten regions share the constructor's texture, so freeing the texture of region[0] frees
	 * it for every cell.
	 */
	@Override
	public void dispose() {
		// Every caller hands in a texture of its own, so the counter frees it.
		region[0].getTexture().dispose();
	}
/**
 * An inner class, so each cell reads the outer region array by its frame; hidden cells still take
 * part in the layout.
 */
class Num extends Actor implements Disposable {
	private int iFrame=0;
	private boolean bHide;
	public Num(float x,float y){
		this.setPosition(x, y);
		this.setFrame(iFrame);
	}
	public void setFrame(int iNewFrame){
		iFrame=iNewFrame;
	}
	public int getFrame(){
		return iFrame;
	}
	public void Hide(){
		this.bHide=true;
	}
	public void Show(){
		this.bHide=false;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Hidden cells keep their frame and position and only skip drawing.
		if(!bHide){
			batch.draw(region[iFrame], this.getX(), this.getY(), this.getX(Align.center),this.getY(Align.center), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		}
	}
	@Override
	public void dispose() {
		
	}	
}
}
