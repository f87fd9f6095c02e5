/*
 * A particle resource type that passes its particle path and resource path to ParticlePoolHelper.
 */
package com.ralrino.gdx;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 * 粒子系统资源类 
 */
public class MyParticle extends ParticlePoolHelper 
{
	public MyParticle(String parpath, String respath) 
	{
		super(parpath, respath);
	}
}
