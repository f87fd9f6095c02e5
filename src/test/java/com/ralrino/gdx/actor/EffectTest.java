/*
 * Starts the shared game once, then runs each test's body on its render thread through gl. Each
 * test builds an effect, actor or snapshot on its own. It drives that object by stepping its tween
 * manager or by calling act and draw with chosen times. It then checks counts, states, drawn
 * textures or texture handles.
 */
package com.ralrino.gdx.actor;

import static com.ralrino.GameHarness.field;
import static com.ralrino.GameHarness.gl;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ralrino.GameHarness;
import com.ralrino.gdx.data.DataBackup;
import com.ralrino.gdx.effect.ItemEffect;
import com.ralrino.gdx.effect.WeatherEffect;
import com.ralrino.gdx.group.TimingMode;
import com.ralrino.gdx.spine.AllClearSpine;
import com.ralrino.gdx.tools.GameAssets;

/** The play screen's effects, counters and board snapshot, built and driven as the board drives them. */
class EffectTest
{
	@BeforeAll
	static void started()
	{
		GameHarness.start();
	}

	static SpStarActor letters()
	{
		// All 24 slots get the same region, since these tests look only at letter states.
		TextureRegion[] regions = new TextureRegion[24];
		Arrays.fill(regions, new TextureRegion(GameAssets.getInstance().ctrlTexture[11]));
		return new SpStarActor(regions);
	}

	@Test
	void messageShakesScalesAndRotationAreBuilt()
	{
		gl(() -> {
			MessageActor message = new MessageActor();
			TweenManager manager = new TweenManager();
			// Four directional shakes plus the scale-out, scale-in and rotation tweens make seven.
			// A size of 7 after 0.1 s means all of them started and none had ended.
			for(int direction = 0; direction < 4; direction++)
			{
				message.addMShake(direction).start(manager);
			}
			message.addSOutShake().start(manager);
			message.addSInShake().start(manager);
			message.addRotating().start(manager);
			manager.update(0.1f);
			assertEquals(7, manager.size());
			message.dispose();
		});
	}

	@Test
	void anAppearingLetterMarksItsOwnSlotWhenItLands()
	{
		gl(() -> {
			SpStarActor sp = letters();
			sp.addLetter(1, 3, 0, 0, 0, 0);
			sp.addAppear(1, 0, 0, 10, 10);
			sp.addLetter(2, 4, 0, 0, 0, 0);
			// the second letter leaves its star before the first has landed
			sp.Clear(2);
			((TweenManager)field(sp, "manager")).update(1);
			assertEquals(SpStarActor.STATE_NORMAL, sp.GetLetterState(0));
			assertEquals(0xff, sp.GetLetterState(1));
			sp.dispose();
		});
	}

	@Test
	void aPoppedStarIsSnapshotWithoutASpecialMode()
	{
		gl(() -> {
			Array<StarActor> stars = new Array<StarActor>();
			// 100 stars, one per board cell.
			for(int i = 0; i < 100; i++)
			{
				stars.add(new StarActor(GameAssets.getInstance().ctrlTexture));
			}
			SpStarActor sp = letters();
			DataBackup backup = new DataBackup(stars, sp);
			StarActor star = stars.get(0);
			star.SpecileMode = 2;
			backup.setOldData(stars, sp);
			// popped after its special mode had ended
			star.state = 7;
			star.SpecileMode = 0;
			// The second snapshot records the popped star with mode 0, and mode 5 is set only
			// afterwards. Restoring must therefore give 0, not the earlier 2 or the later 5, and
			// the popped star's state is read back as 6.
			backup.setOldData(stars, sp);
			star.SpecileMode = 5;
			backup.getOldData(stars, null);
			assertEquals(0, star.SpecileMode);
			assertEquals(6, star.state);
			sp.dispose();
		});
	}

	@Test
	void aWeatherElementThatLandedIsNotScoredAgainWhenItsFallEnds()
	{
		gl(() -> {
			WeatherEffect weather = new WeatherEffect(new Array<StarActor>());
			weather.Start(10, 1);
			Object[] element = field(weather, "element");
			while((int)field(element[0], "iMode") == 255)
			{
				weather.Init();
			}
			// it lands on a star and shows its score before its eight-second fall is over
			GameHarness.set(element[0], "iMode", 3);
			((TweenManager)field(weather, "manager")).update(9);
			assertEquals(3, (int)field(element[0], "iMode"));
		});
	}

	@Test
	void theAllClearShakesTheScreenFourTimesFourSecondsApart()
	{
		int[] shakes = new int[1];
		gl(() -> {
			AllClearSpine allClear = new AllClearSpine()
			{
				@Override
				public void notify(Object obj, String msg)
				{
					if(msg.equals("screenshake"))
					{
						shakes[0]++;
					}
				}
			};
			// 240, 400 is the centre of the 480x800 world.
			allClear.Update(240, 400);
			allClear.act(0.1f);
			assertEquals(0, shakes[0]);
			allClear.act(4);
			assertEquals(1, shakes[0]);
			// Shakes come at 4, 8, 12 and 16 s. After this step the clock stands at 16.1 s, so all
			// four have fired.
			allClear.act(12);
			assertEquals(4, shakes[0]);
			allClear.dispose();
		});
	}

	@Test
	void theBombFrameIsDrawnAroundTheBombAlone()
	{
		gl(() -> {
			List<Texture> drawn = new ArrayList<Texture>();
			// Records each region's texture instead of drawing it. Only these two overloads are
			// recorded.
			SpriteBatch batch = new SpriteBatch()
			{
				@Override
				public void draw(TextureRegion region, float x, float y, float width, float height)
				{
					drawn.add(region.getTexture());
				}

				@Override
				public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
						float scaleX, float scaleY, float rotation)
				{
					drawn.add(region.getTexture());
				}
			};
			ItemEffect effect = new ItemEffect();
			effect.Update(3, 240, 400);
			effect.act(2.6f);
			effect.Hide();
			// Hiding mid-run and switching to mode 2 must draw the hammer texture and must not
			// carry over the bomb frame from mode 3.
			effect.Update(2, 240, 400);
			batch.begin();
			effect.draw(batch, 1);
			batch.end();
			assertTrue(drawn.contains(GameAssets.getInstance().itemeffecthammer));
			assertFalse(drawn.contains(GameAssets.getInstance().bombframe));
			batch.dispose();
			effect.dispose();
		});
	}

	@Test
	void countersFreeTheTexturesTheyAreMadeWith()
	{
		gl(() -> {
			Texture digits = new Texture(Gdx.files.internal("scorenum.png"));
			new NumActor(4, -10f, 0, digits).dispose();
			// Texture.dispose zeroes the handle, so a 0 shows the counter disposed of the texture
			// it was given.
			assertEquals(0, digits.getTextureObjectHandle());

			TimingMode timing = new TimingMode();
			// Each font's texture is reached through its label's style, to check that TimingMode's
			// dispose frees both.
			Texture font = ((Label)field(timing, "lb")).getStyle().font.getRegion().getTexture();
			Texture explodeFont = ((Label)field(field(timing, "exTiming"), "timelb")).getStyle().font.getRegion().getTexture();
			timing.dispose();
			assertEquals(0, font.getTextureObjectHandle());
			assertEquals(0, explodeFont.getTextureObjectHandle());
		});
	}
}
