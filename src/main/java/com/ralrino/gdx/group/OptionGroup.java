/*
 * Builds an options panel with two toggle rows, BGM above and S.E. below, and a confirm button
 * beneath the panel. Each row is a three-piece frame with an invisible ImageButton laid exactly
 * over it. Touching a row's button plays the press sound, flips that row's flag through Update,
 * then passes "music_on/off" or "sound_on/off" to notify; confirm passes "quit". Update stores
 * both flags and refreshes the frame transparency and ON/OFF text, so callers can also push saved
 * settings through it.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class OptionGroup extends Group implements Disposable,IBsuEvent 
{
	/**
	 * Panel background: [0] top cap, [1] body, [2] bottom cap, stacked 320 wide from y 56 to 192.
	 */
	private Image[] bg = new Image[3];
	/**
	 * Two rows of left cap, middle and right cap: [0..2] is the lower S.E. row at y 72, [3..5] the
	 * upper BGM row at y 128.
	 */
	private Image[] frame = new Image[6];
	private Label music = null;
	private Label sound = null;
	/**
	 * Status text for the BGM row, set to ON or OFF by Update.
	 */
	private Label on = null;
	/**
	 * Status text for the S.E. row, set to ON or OFF by Update.
	 */
	private Label off = null;
	private ImageButton confirm = null;
	/**
	 * Invisible hit area over the BGM row; touching it toggles musicflag.
	 */
	private ImageButton onbutton = null ;
	/**
	 * Invisible hit area over the S.E. row; touching it toggles soundflag.
	 */
	private ImageButton offbutton = null;
	/**
	 * Current settings shown by the rows; the touch handlers change them only through Update.
	 */
	public boolean musicflag;
	public boolean soundflag;
	
	public OptionGroup()
	{
		music = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "BGM");
		sound = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "S.E.");
		on = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "ON");
		off = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "OFF");
		
		onbutton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_no);
		offbutton = WidgetFactory.getImageButton(GameAssets.getInstance().btx_no);
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		TextureRegion[] topRegions =
			{
			  new TextureRegion(GameAssets.getInstance().topFrames),
			  new TextureRegion(GameAssets.getInstance().topFramem),
			  new TextureRegion(GameAssets.getInstance().topFrames),
			};
				
			// The horizontal flip makes the left cap, while [2] uses the same texture unflipped as
			// the right cap; frame[3] shares this flipped region.
			topRegions[0].flip(true, false);
			frame[0]= new Image(topRegions[0]);
			frame[1]= new Image(topRegions[1]);
			frame[2]= new Image(topRegions[2]);
			frame[3]= new Image(topRegions[0]);
			frame[4]= new Image(topRegions[1]);
			frame[5]= new Image(topRegions[2]);
			
			TextureRegion[] bgRegions =
			{
			  new TextureRegion(GameAssets.getInstance().backFramet),
			  new TextureRegion(GameAssets.getInstance().backFramem),
			  new TextureRegion(GameAssets.getInstance().backFramet),
			};
			// The bottom cap is the top-cap texture flipped vertically.
			bgRegions[2].flip(false, true);
			bg[0]= new Image(bgRegions[0]);
			bg[1]= new Image(bgRegions[1]);
			bg[2]= new Image(bgRegions[2]);
			
			bg[0].setSize(320, 8);
			bg[1].setSize(320, 120);
			bg[2].setSize(320, 8);
			
			
			// Caps of 8 plus a middle of 208 make each row 224 wide, the same size as the button
			// laid over it.
			frame[0].setSize(8, 48);
			frame[1].setSize(208, 48);
			frame[2].setSize(8, 48);
			
			frame[3].setSize(8, 48);
			frame[4].setSize(208, 48);
			frame[5].setSize(8, 48);
			
			onbutton.setSize(224, 48);
			offbutton.setSize(224, 48);
			
			// Bottom cap at y 56, body from 64 to 184, top cap from 184 to 192; confirm sits below
			// at y 0 to 58.
			bg[2].setPosition(0, 56);
			bg[1].setPosition(0, 64);
			bg[0].setPosition(0, 184);

			frame[0].setPosition(80,72);
			frame[1].setPosition(88,72);
			frame[2].setPosition(296,72);
			
			frame[3].setPosition(80,128);
			frame[4].setPosition(88,128);
			frame[5].setPosition(296,128);
			
			offbutton.setPosition(frame[0].getX(), frame[0].getY());
			onbutton.setPosition(frame[3].getX(), frame[3].getY());
			
			// Alpha 0 hides the buttons but leaves them touchable, so the frames show through
			// while the buttons catch the touches.
			offbutton.setColor(offbutton.getColor().r, offbutton.getColor().g, offbutton.getColor().b,0);
			onbutton.setColor(offbutton.getColor().r, offbutton.getColor().g, offbutton.getColor().b,0);
			music.setSize(112,48);
			sound.setSize(112,48);
			on.setSize(48,48);
			off.setSize(48,48);
			// Row titles sit 4 above their row's base (132 against 128, 76 against 72), and the
			// ON/OFF text at x 176 falls inside each row's middle piece.
			music.setPosition(12,132);
			sound.setPosition(12,76);
			on.setPosition(176,128);
			off.setPosition(176,72);
			
			confirm.addListener
			(
					new InputListener()
					{
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
						{
							//播放音效
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
									MyGdxSystem.game.PCMKey,"press");
							OptionGroup.this.notify(null, "quit");
							return super.touchDown(event, x, y, pointer, button);
						}
					}
			);
			
			offbutton.addListener
			(
					new InputListener()
					{
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
						{
							//播放音效
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
									MyGdxSystem.game.PCMKey,"press");
							// Update runs before the check, so the command reflects the new value:
							// with sound on, a touch stores false and sends "sound_off".
							Update(musicflag,!soundflag);
							if(soundflag)
								OptionGroup.this.notify(null,"sound_on");
							else
								OptionGroup.this.notify(null,"sound_off");
							return super.touchDown(event, x, y, pointer, button);
						}
					}
			);
			
			onbutton.addListener
			(
					new InputListener()
					{
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
						{
							//播放音效
							GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
									MyGdxSystem.game.PCMKey,"press");
							// Same order for BGM: the flag is flipped first, then the matching
							// command is sent.
							Update(!musicflag,soundflag);
							if(musicflag)
								OptionGroup.this.notify(null,"music_on");
							else 
								OptionGroup.this.notify(null,"music_off");
							return super.touchDown(event, x, y, pointer, button);
						}
					}
			);
			
			confirm.setSize(122, 58);
			confirm.setPosition(96,0);
			
			// The add order sets the draw order: background, frames and labels, then the invisible
			// buttons and confirm on top so they receive the touches.
			addActor(bg[0]);
			addActor(bg[1]);
			addActor(bg[2]);
			addActor(frame[0]);
			addActor(frame[1]);
			addActor(frame[2]);
			addActor(frame[3]);
			addActor(frame[4]);
			addActor(frame[5]);
			addActor(music);
			addActor(sound);
			addActor(on);
			addActor(off);
			addActor(onbutton);
			addActor(offbutton);
			addActor(confirm);
			
			musicflag = true;
			soundflag = true;
			// Both settings start on, and Update draws them that way.
			Update(true,true);
	}

	/**
	 * Hidden actors are skipped by hit detection, so hiding confirm also stops its "quit" touches.
	 */
	public void setConfirmVisible(boolean bVisible)
	{
		confirm.setVisible(bVisible);
	}
	/**
	 * A set flag draws its row at half alpha with ON, and a cleared flag at full alpha with OFF;
	 * on holds the BGM state and off the S.E. state.
	 */
	public void Update(boolean bmusicflag,boolean bsoundflag)
	{
		musicflag = bmusicflag;
		soundflag = bsoundflag;
		if(musicflag == true)
		{
			// frame[3] is written first and every piece copies its RGB, so only alpha differs
			// between the two states.
			frame[3].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			frame[4].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			frame[5].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			on.setText("ON");
		}
		else
		{
			frame[3].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			frame[4].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			frame[5].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			on.setText("OFF");
		}
		if(soundflag == true)
		{
			frame[0].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			frame[1].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			frame[2].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
			off.setText("ON");
		}
		else
		{
			frame[0].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			frame[1].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			frame[2].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
			off.setText("OFF");
		}
	}

	/**
	 * The toggle and "quit" commands from the buttons are routed here, and this body ignores them.
	 */
	@Override
	public void notify(Object obj, String command) 
	{
		
	}

	@Override
	public void dispose() {
		
	}


}
