/*
 * Shows a selection popup over a dimmed 480x800 area: five icons in a row on a panel, under an
 * arrow pointing at a given spot. The constructor builds every actor but leaves the group hidden
 * and empty. Update(x, y) lays the actors out relative to that point, attaches them and shows the
 * group. Touching an icon records its index in secIdx and moves the selection frame onto it, while
 * touching the dim backdrop hides the popup and sends "cancel" to notify.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class ChangeColor extends Group implements Disposable, IBsuEvent
{
	private Pixmap pixmap = null;
	private Image bg = null;
	private Image[] icon = new Image[5];
	private Image frame = null;
	private boolean[] flag = new boolean[5];
	private Image arrow = null;
	private Image bgimage = null;
	/**
	 * Index 0 to 4 of the chosen icon; 255 marks no choice, as set at construction, and Update
	 * resets it to 0 to match where it places the frame.
	 */
	public int secIdx = 255;
	
	public ChangeColor()
	{
		// A translucent black fill over the whole group area; it becomes the backdrop texture and
		// is kept so dispose can free it.
		pixmap = new Pixmap(480, 800,Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.5f);
		pixmap.fillRectangle(0, 0, 480, 800);
		
		bg = new Image(GameAssets.getInstance().color_frame);
		bgimage = new Image(new Texture(pixmap));
		bgimage.setPosition(0, 0);
		// The backdrop lies beneath the panel actors, and touches on those bubble to this group
		// rather than to the backdrop, so only touches outside the panel close it.
		bgimage.addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 setVisible(false);
						 ChangeColor.this.notify(null, "cancel");
						 // InputListener's default touchDown returns false, so no touchUp or drag
						 // is delivered for this touch.
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		
		arrow = new Image(GameAssets.getInstance().color_arrow);
		setBounds(0, 0, 480, 800);
		
		// Control textures 0, 2, 4, 6 and 8 give the five choices; each icon's array index is the
		// secIdx value its listener sets.
		icon[0] = new Image(GameAssets.getInstance().ctrlTexture[0]);
		icon[1] = new Image(GameAssets.getInstance().ctrlTexture[2]);
		icon[2] = new Image(GameAssets.getInstance().ctrlTexture[4]);
		icon[3] = new Image(GameAssets.getInstance().ctrlTexture[6]);
		icon[4] = new Image(GameAssets.getInstance().ctrlTexture[8]);
		
		// These listeners read frame, which is assigned further down; that works because touches
		// only arrive after construction. The frame is centred on the
		// icon. All icons share one row, so icon[0]'s Y serves for every one.
		icon[0].addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 secIdx=0;
						 frame.setPosition(icon[0].getX(Align.center), icon[0].getY(Align.center),Align.center);
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		icon[1].addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 secIdx=1;
						 frame.setPosition(icon[1].getX(Align.center), icon[0].getY(Align.center),Align.center);
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		icon[2].addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 secIdx=2;
						 frame.setPosition(icon[2].getX(Align.center), icon[0].getY(Align.center),Align.center);
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		icon[3].addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 secIdx=3;
						 frame.setPosition(icon[3].getX(Align.center), icon[0].getY(Align.center),Align.center);
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		icon[4].addListener(
				new InputListener()
				{
					 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					 {
						 secIdx=4;
						 frame.setPosition(icon[4].getX(Align.center), icon[0].getY(Align.center),Align.center);
						 return super.touchDown(event, x, y, pointer, button);
					 }
				});
		
		// The frame is created after the listeners but before Update or any touch can happen, both
		// of which move it.
		secIdx = 255;
		frame = new Image(GameAssets.getInstance().ctrlTexture[29]);
		frame.setSize(48, 48);
		
		for(int i = 0;i<5;i++)
		{
			flag[i]=false;
		}
		// The group stays hidden and childless until Update attaches the actors.
		setVisible(false);
	}
	
	/**
	 * The arrow is centred on x with its base 4 above y; the panel starts 8 below the arrow's top
	 * so the two overlap, and it is centred across the 480-wide area.
	 */
	public void Update(float x, float y)
	{
		// Removing every child first lets the re-adds below fix the draw order, with the backdrop
		// at the bottom and the selection frame on top.
		clear();
		secIdx = 0;
		frame.setVisible(true);
		bg.setPosition(480/2 - bg.getWidth()/2, y+arrow.getHeight() - 8);
		arrow.setPosition(x - arrow.getWidth()/2,y + 4);
		for(int i = 0;i<5;i++)
		{
			// Each icon is centred in a 90-wide slot of the panel; for i = 2 its centre is
			// bg.getX() + 225. Vertical centring uses icon[0]'s size for all five icons.
			icon[i].setPosition(bg.getX() + i * 90 + 45 - icon[0].getWidth()/2, bg.getY() + bg.getHeight()/2 - icon[0].getHeight()/2);
		}
		frame.setPosition(icon[0].getX(Align.center), icon[0].getY(Align.center),Align.center);
		addActor(bgimage);
		addActor(bg);
		addActor(arrow);
		addActor(icon[0]);
		addActor(icon[1]);
		addActor(icon[2]);
		addActor(icon[3]);
		addActor(icon[4]);
		addActor(frame);
		setVisible(true);
		// Raises the whole popup above its sibling actors.
		toFront();
	}
	
	@Override
	public void notify(Object obj, String command) {
		
	}

	@Override
	public void dispose() {
		// Frees the overlay pixmap and its texture.
		pixmap.dispose();
		((TextureRegionDrawable)bgimage.getDrawable()).getRegion().getTexture().dispose();
	}
}
