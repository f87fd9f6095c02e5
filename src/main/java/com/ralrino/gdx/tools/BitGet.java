/*
 * Splits the integer part of a float into its lowest 16 bits, stored as public booleans with bit0
 * the least significant; setVal overwrites all sixteen and the constructor clears them all.
 */
package com.ralrino.gdx.tools;

/**
 * 设置一个float值，获取其每位bit的true/false状态
 */
public class BitGet {

  public boolean bit0;
  public boolean bit1;
  public boolean bit2;
  public boolean bit3;
  public boolean bit4;
  public boolean bit5;
  public boolean bit6;
  public boolean bit7;
  public boolean bit8;
  public boolean bit9;
  public boolean bit10;
  public boolean bit11;
  public boolean bit12;
  public boolean bit13;
  public boolean bit14;
  public boolean bit15;

	public BitGet()
	{ 
		this.setVal(0);
	}
	
	
	
	/**  
     * 获取整型数据低16位bit值  
     *    
     * @param fVal 
     */   
    public void setVal(float fVal) {    
        // The cast truncates toward zero: 5.9f gives 5 (binary 101), so only bit0 and bit2 are
        // true. -1 sets all sixteen because of two's complement, and NaN gives 0.
        int v =(int)fVal;
       
        bit0=(v&0x0001)!=0?true:false;
        bit1=(v&0x0002)!=0?true:false;
        bit2=(v&0x0004)!=0?true:false;
        bit3=(v&0x0008)!=0?true:false;
        bit4=(v&0x0010)!=0?true:false;
        bit5=(v&0x0020)!=0?true:false;
        bit6=(v&0x0040)!=0?true:false;
        bit7=(v&0x0080)!=0?true:false;
        bit8=(v&0x0100)!=0?true:false;
        bit9=(v&0x0200)!=0?true:false;
        bit10=(v&0x0400)!=0?true:false;
        bit11=(v&0x0800)!=0?true:false;
        bit12=(v&0x1000)!=0?true:false;
        bit13=(v&0x2000)!=0?true:false;
        bit14=(v&0x4000)!=0?true:false;
        bit15=(v&0x8000)!=0?true:false;
       
    } 

}
