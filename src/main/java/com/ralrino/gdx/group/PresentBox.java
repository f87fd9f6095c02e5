/*
 * Builds a 128 by 128 scene2d group that stacks a back image, a glow image, a box image and a word
 * image over a common centre, and each frame makes the glow pulse in alpha and swing in rotation.
 * A tap on the group or on any of the four images calls notify(null, "presents"). Because notify
 * has an empty body here, a tap has an effect only where a subclass overrides notify. The images
 * come from the shared GameAssets instance, so dispose releases nothing.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class PresentBox extends Group implements Disposable, IBsuEvent {
	private Image presentBox = null;
	private Image words = null;
	private Image lightImage = null;
	private Image backImage = null;
	private MyParticle particle = null;
	/**
	 * blending and degree are recomputed in act from rate, which counts frames and serves as an
	 * angle in degrees.
	 */
	private float blending;
	private float degree;
	private int rate;
	private ImageButton check = null;

	public PresentBox() {
		presentBox = new Image(GameAssets.getInstance().pst_presentbox);
		words = new Image(GameAssets.getInstance().pst_word);
		lightImage = new Image(GameAssets.getInstance().pst_light);
		backImage = new Image(GameAssets.getInstance().pst_back);

		// The bounds must be set before the children are placed, because getX(Align.center) and
		// getY(Align.center) read them. Here both give 64.
		setBounds(0, 0, 128, 128);
		check = WidgetFactory.getImageButton(GameAssets.getInstance().pst_back);
		check.setPosition(0, 0);
		check.setSize(128, 128);
		check.setVisible(false);

		backImage.setPosition(getX(Align.center), getY(Align.center),
				Align.center);
		presentBox.setPosition(getX(Align.center), getY(Align.center),
				Align.center);
		// The word image is centred 16 pixels left of and below the others, at (48, 48).
		words.setPosition(getX(Align.center) - 16, getY(Align.center) - 16,
				Align.center);
		lightImage.setPosition(getX(Align.center), getY(Align.center),
				Align.center);
		addActor(backImage);
		addActor(lightImage);
		addActor(presentBox);
		addActor(words);

		// The origin is set to the middle of the glow so that the rotation in act turns it in
		// place rather than about its lower-left corner.
		lightImage.setOrigin(lightImage.getWidth() / 2,
				lightImage.getHeight() / 2);
		// scene2d bubbles a touch from the hit child up to this group, so this one reports only a
		// tap on the group itself; a tap on a child is reported by the child's listener.
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("click present =====================");
				if (event.getTarget() == PresentBox.this)
					PresentBox.this.notify(null, "presents");
				// InputListener.touchDown returns false by default, so no touchUp or touchDragged
				// follows for this pointer.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// A tap on a child reaches the child's own listener first and then bubbles to the group
		// with the child as target. The group's check at the top therefore skips it, and each tap
		// notifies only once.
		backImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				PresentBox.this.notify(null, "presents");
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		lightImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				PresentBox.this.notify(null, "presents");

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		presentBox.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				PresentBox.this.notify(null, "presents");

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		words.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				PresentBox.this.notify(null, "presents");
				return super.touchDown(event, x, y, pointer, button);
			}
		});

	}

	@Override
	public void notify(Object obj, String msg) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// rate advances one per frame, so the pulse repeats every 360 frames. At rate 0 blending
		// is 0.3, and at rate 90 it is 0.7.
		rate++;
		blending = 0.3f + 0.4f * MathUtils.sinDeg(rate);
		// degree accumulates a signed step instead of a fixed one. The steps over one 360-frame
		// cycle cancel out, so the glow swings back and forth between about 0 and 80 degrees
		// rather than spinning.
		degree += 0.7f * MathUtils.sinDeg(rate);
		// Only alpha changes; the glow keeps the group's own tint.
		lightImage.setColor(getColor().r, getColor().g, getColor().b, blending);
		lightImage.setRotation(degree);

	}

}
