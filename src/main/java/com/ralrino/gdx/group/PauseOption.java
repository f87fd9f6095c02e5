/*
 * Builds a smaller, 192-wide pause panel with the same two toggle rows as the options panel but no
 * confirm button. Each row is a three-piece frame covered by an invisible ImageButton. A touch
 * plays the press sound, flips one flag through Update, then passes the matching on/off command to
 * notify. Update stores musicflag and soundflag and restyles the rows, at half alpha with ON when
 * a flag is set and at full alpha with OFF when it is cleared.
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

public class PauseOption extends Group implements Disposable,IBsuEvent 
{
  /**
   * [0..2] is the lower row at y 16, which shows and toggles sound; [3..5] is the upper row at y
   * 72, for music.
   */
  private Image[] frame = new Image[6];
  /**
   * [0] top cap, [1] body, [2] bottom cap, stacked from y 0 to 136.
   */
  private Image[] bg = new Image[3];
  private Label lb_music = null;
  private Label lb_sound = null;
  /**
   * ON/OFF text for the upper music row.
   */
  private Label lb_mswitch = null;
  /**
   * ON/OFF text for the lower sound row; it starts as OFF, but the constructor's Update call sets
   * it to ON.
   */
  private Label lb_sswitch = null;
  /**
   * Laid over the lower row, so touching it toggles soundflag.
   */
  private ImageButton btx_music = null;
  /**
   * Laid over the upper row; touching it toggles musicflag.
   */
  private ImageButton btx_sound = null;
  
  /**
   * These are private, so outside code changes them only through Update.
   */
  private boolean musicflag;
  private boolean soundflag;
  
  public PauseOption()
  {
	  lb_music = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "BGM");
	  lb_sound = WidgetFactory.getLabel(GameAssets.getInstance().fnt_title, "S.E.");
	  lb_mswitch = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "ON");
	  lb_sswitch = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "OFF");
	  btx_music = WidgetFactory.getImageButton(GameAssets.getInstance().btx_no);
	  btx_sound = WidgetFactory.getImageButton(GameAssets.getInstance().btx_no);
	  
      TextureRegion[] topRegions =
		{
		  new TextureRegion(GameAssets.getInstance().topFrames),
		  new TextureRegion(GameAssets.getInstance().topFramem),
		  new TextureRegion(GameAssets.getInstance().topFrames),
		};
			
		// The horizontal flip makes the left cap; frame[3] shares this flipped region.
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
		bgRegions[2].flip(false, true);
		bg[0]= new Image(bgRegions[0]);
		bg[1]= new Image(bgRegions[1]);
		bg[2]= new Image(bgRegions[2]);
		
		// The body spans y 8 to 128 between two 8-high caps, all 192 wide.
		bg[0].setSize(192, 8);
		bg[1].setSize(192, 120);
		bg[2].setSize(192, 8);
		
		
		// 8 + 80 + 8 = 96, the width of the button laid over each row.
		frame[0].setSize(8, 48);
		frame[1].setSize(80, 48);
		frame[2].setSize(8, 48);
		
		frame[3].setSize(8, 48);
		frame[4].setSize(80, 48);
		frame[5].setSize(8, 48);
		
		btx_music.setSize(96, 48);
		btx_sound.setSize(96, 48);
		
		bg[2].setPosition(0, 0);
		bg[1].setPosition(0, 8);
		bg[0].setPosition(0, 128);

		frame[0].setPosition(80,16);
		frame[1].setPosition(88,16);
		frame[2].setPosition(168,16);
		
		
		frame[3].setPosition(80,72);
		frame[4].setPosition(88,72);
		frame[5].setPosition(168,72);
		
		btx_music.setPosition(frame[0].getX(), frame[0].getY());
		btx_sound.setPosition(frame[3].getX(), frame[3].getY());
		
		// Zero alpha keeps the buttons touchable while the frames beneath stay visible.
		btx_music.setColor(btx_music.getColor().r, btx_music.getColor().g, btx_music.getColor().b,0);
		btx_sound.setColor(btx_sound.getColor().r, btx_sound.getColor().g, btx_sound.getColor().b,0);
		lb_music.setSize(112,48);
		lb_sound.setSize(112,48);
		lb_mswitch.setSize(48,48);
		lb_sswitch.setSize(48,48);
		// Titles sit 4 above their row's base, and the switch text at x 112 lies within the middle
		// piece, which spans 88 to 168.
		lb_music.setPosition(12,76);
		lb_sound.setPosition(12,20);
		lb_mswitch.setPosition(112,74);
		lb_sswitch.setPosition(112,18);
		
		btx_music.addListener
		(
				new InputListener()
				{
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						//播放音效
						GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
								MyGdxSystem.game.PCMKey,"press");
						// Update runs before the check, so the command reflects the new soundflag:
						// from on, a touch stores false and sends "sound_off".
						Update(musicflag,!soundflag);
						if(soundflag)
							PauseOption.this.notify(null,"sound_on");
						else
							PauseOption.this.notify(null,"sound_off");
						return super.touchDown(event, x, y, pointer, button);
					}
				}
		);
		
		btx_sound.addListener
		(
				new InputListener()
				{
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						//播放音效
						GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,
								MyGdxSystem.game.PCMKey,"press");
						// Flips musicflag and reports the new value the same way.
						Update(!musicflag,soundflag);
						if(musicflag)
							PauseOption.this.notify(null,"music_on");
						else 
							PauseOption.this.notify(null,"music_off");
						return super.touchDown(event, x, y, pointer, button);
					}
				}
		);
		
		// The buttons are added last so they lie above the labels and frames and catch the touches
		// over each row.
		addActor(bg[0]);
		addActor(bg[1]);
		addActor(bg[2]);
		addActor(frame[0]);
		addActor(frame[1]);
		addActor(frame[2]);
		addActor(frame[3]);
		addActor(frame[4]);
		addActor(frame[5]);
		addActor(lb_music);
		addActor(lb_sound);
		addActor(lb_mswitch);
		addActor(lb_sswitch);
		addActor(btx_music);
		addActor(btx_sound);
		
		// Both flags start on, and Update replaces the initial switch text to match.
		musicflag = true;
		soundflag = true;
		Update(true,true);
  }
  
  /**
   * Restyles both rows from the flags. Every piece copies frame[3]'s RGB, which is written first,
   * so only alpha varies between on and off.
   */
  public void Update(boolean bmusicflag,boolean bsoundflag)
  {
	  musicflag = bmusicflag;
	  soundflag = bsoundflag;
	  if(musicflag == true)
	  {
		  frame[3].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  frame[4].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  frame[5].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  lb_mswitch.setText("ON");
	  }
	  else
	  {
		  frame[3].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  frame[4].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  frame[5].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  lb_mswitch.setText("OFF");
	  }
	  if(soundflag == true)
	  {
		  frame[0].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  frame[1].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  frame[2].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,0.5f);
		  lb_sswitch.setText("ON");
	  }
	  else
	  {
		  frame[0].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  frame[1].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  frame[2].setColor(frame[3].getColor().r, frame[3].getColor().g, frame[3].getColor().b,1f);
		  lb_sswitch.setText("OFF");
	  }
  }
  
	/**
	 * The toggle commands from the buttons are routed here, and this body ignores them.
	 */
	@Override
	public void notify(Object obj, String command) 
	{
		
	}

	@Override
	public void dispose() {
		
	}
}
