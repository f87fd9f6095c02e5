/*
 * Loads one particle effect from its files and replays copies of it at chosen points, either the
 * whole effect or a single emitter. Each started copy is kept in a running list. The play methods
 * take a copy from the matching pool and place it. draw steps and renders every running copy,
 * handing finished ones back to their pool. stopEffect lets the copies die out, stopDraw hands
 * them all back at once, and dispose does that before disposing the loaded effect.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * 粒子特效池
 * Every play call takes a fresh effect from a pool, so one effect can run many times at once.
 * The running effects advance in draw(), never in act().
 */
public class ParticlePoolHelper extends Actor implements Disposable
{
	private ParticleEffect effect;
	private ParticleEffectPool allPool;
	//单个发射器的池，用到时才创建
	private ParticleEffectPool[] emitterPool;
	private Array<PooledEffect> running = new Array<PooledEffect>();

	/**
	 * @param parpath 粒子文件（无扩展名）
	 * @param respath 粒子图片所在的文件夹
	 */
	public ParticlePoolHelper(String parpath, String respath)
	{
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal(parpath), Gdx.files.internal(respath));
		// Starts with room for 4 idle copies and keeps at most 100 freed ones for reuse.
		allPool = new ParticleEffectPool(effect, 4, 100);
		emitterPool = new ParticleEffectPool[effect.getEmitters().size];
	}

	/** 在x,y播放整个特效 */
	public void playAllEffect(float x, float y)
	{
		play(allPool, x, y);
	}

	/** 在x,y只播放第i个发射器 */
	public void playEffect(float x, float y, int i)
	{
		// The first request for emitter i builds its pool from a copy stripped to that emitter
		// alone. i must lie within the loaded effect's emitter count, or the array access throws.
		if(emitterPool[i] == null)
		{
			ParticleEffect single = new ParticleEffect(effect);
			ParticleEmitter emitter = single.getEmitters().get(i);
			single.getEmitters().clear();
			single.getEmitters().add(emitter);
			emitterPool[i] = new ParticleEffectPool(single, 1, 100);
		}
		play(emitterPool[i], x, y);
	}

	private void play(ParticleEffectPool pool, float x, float y)
	{
		// obtain hands back a reset copy, reused when one is idle.
		PooledEffect pe = pool.obtain();
		pe.setPosition(x, y);
		running.add(pe);
	}

	/** 停止发射，已有的粒子走完 */
	public void stopEffect()
	{
		for(PooledEffect pe : running)
		{
			pe.allowCompletion();
		}
	}

	/** 立即清除所有特效 */
	public void stopDraw()
	{
		for(PooledEffect pe : running)
		{
			pe.free();
		}
		running.clear();
	}

	public void moveEffect(float x, float y)
	{
		for(PooledEffect pe : running)
		{
			pe.setPosition(x, y);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		float delta = Gdx.graphics.getDeltaTime();
		// Walking backwards means removing index i leaves the lower indices still to be visited in
		// place. draw(batch, delta) both advances and renders each copy.
		for(int i = running.size - 1; i >= 0; i--)
		{
			PooledEffect pe = running.get(i);
			pe.draw(batch, delta);
			if(pe.isComplete())
			{
				pe.free();
				running.removeIndex(i);
			}
		}
	}

	@Override
	public void dispose()
	{
		// Running copies go back to their pools before the loaded effect they were copied from is
		// disposed.
		stopDraw();
		effect.dispose();
	}
}
