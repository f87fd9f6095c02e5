/*
 * Shows a full-screen dimmed rank-up panel and animates it. Update saves the new rank to the game
 * data, fills the inner Flash group and shows the window modal and on top. Flash then swaps the
 * two score boxes, grows a spinning glow and a caption, and drives these tweens from its own
 * TweenManager on each act call. The continue button closes the panel through Flash's notify,
 * which the anonymous subclass built here overrides to hide the window and drop modality.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class RankUpWindow extends Window implements Disposable,IBsuEvent{
	private Pixmap pixmap=new Pixmap(480, 800, Pixmap.Format.RGBA8888);
	private Flash flash;
	public RankUpWindow(String title, WindowStyle style) {
		super(title, style);
		pixmap.setColor(0,0,0,0.5f);
		pixmap.fillRectangle(0, 0,480,800);
		// The pixmap is filled with black at half alpha and uploaded once into a texture, so the
		// background dims everything behind the 480x800 window.
		setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(pixmap))));
		
		// Flash.this.notify inside the button listener dispatches to this override, so releasing
		// the continue button is what hides the window.
		flash=new Flash(){
			public void notify(Object o,String s){
				if(s.equals("close")){
					RankUpWindow.this.setVisible(false);
					setModal(false);
				}
				super.notify(o, s);
			}
		};	
		setBounds(0, 0, 480, 800);
		add(flash).center();
		setVisible(false);
	}
	/**
	 * The floats are truncated wherever they are shown or stored, so a myrank of 3.7 is saved and
	 * displayed as 3. Each call restarts the animation from its starting state.
	 */
	public void Update(String myname,String othername,float myscore,float otherscore,float myrank,float otherrank,float raise){
		MyGdxSystem.game.MainData.setRank((int)myrank);
		flash.Update(myname, othername, myscore, otherscore, myrank, otherrank, raise);
		setVisible(true);
		setModal(true);
		toFront();
	}
	/**
	 * The cast holds only while the background is still the TextureRegionDrawable set in the
	 * constructor; that texture was created here, so it is freed here along with the pixmap.
	 */
	@Override
	public void dispose() {
		pixmap.dispose();
		((TextureRegionDrawable)getBackground()).getRegion().getTexture().dispose();
	}

	@Override
	public void notify(Object o, String s) {
		
	}
	
	/**
	 * Shows a whole-number rank centred on its background image. The group takes the image's size
	 * so that callers can centre it by its width.
	 */
	class FallBox extends Group implements Disposable,IBsuEvent{
		private Image boxBG=new Image(GameAssets.getInstance().rank_fall);
		private Label rank=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		public FallBox(){
			setSize(boxBG.getWidth(),boxBG.getHeight());
			boxBG.setPosition(0,0);
			
			Table tbl=new Table();
			tbl.add(rank).center();
			// The label is centred on the image and shifted 4 units up; RiseBox shifts its label 4
			// down instead.
			tbl.setPosition(boxBG.getX(Align.center), boxBG.getY(Align.center)+4, Align.center);
			addActor(boxBG);
			addActor(tbl);
		}
		public void Update(float rank){
			this.rank.setText(""+(int)rank);
		}
		@Override
		public void dispose() {
			
		}

		@Override
		public void notify(Object o, String s) {
		}
	}
	
	class RiseBox extends Group implements Disposable,IBsuEvent{
		private Image boxBG=new Image(GameAssets.getInstance().rank_rise);
		private Label rank=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		public RiseBox(){
			setSize(boxBG.getWidth(),boxBG.getHeight());
			boxBG.setPosition(0,0);
			
			Table tbl=new Table();
			tbl.add(rank).center();
			tbl.setPosition(boxBG.getX(Align.center), boxBG.getY(Align.center)-4, Align.center);
			addActor(boxBG);
			addActor(tbl);
		}
		public void Update(float rank){
			this.rank.setText(""+(int)rank);
		}
		@Override
		public void dispose() {
			
		}

		@Override
		public void notify(Object o, String s) {
		}
		
	}
	
	class ScoreBox extends Group implements Disposable,IBsuEvent{
		private Image boxBg=new Image(GameAssets.getInstance().rank_box);
		private Label name=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		private Label score=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
		public ScoreBox(){
			Table tbl=new Table();
			setSize(boxBg.getWidth(), boxBg.getHeight());
			tbl.add(name).center();
			tbl.row();
			tbl.add(score).center();
			
			boxBg.setPosition(0,0);
			tbl.setPosition(boxBg.getWidth()/2, boxBg.getHeight()/2,Align.center);
			addActor(boxBg);
			addActor(tbl);
		}
		
		public void Update(String name,float score){
			this.name.setText(name);
			this.score.setText("分数："+(int)score);
		}
		@Override
		public void dispose() {
			
		}

		@Override
		public void notify(Object o, String s) {
		}
		
	}
	
	class Flash extends Group implements Disposable,IBsuEvent{
		private TweenManager manager=new TweenManager();
		private Image light;
		private ScoreBox mine,other;
		private RiseBox risebox;
		private FallBox fallbox;
		private ImageButton button;
		private Label textup;
		private Image text;
		public Flash(){
			// StarAccessor is registered for both ScoreBox and Image because the timelines tween
			// actors of both types. Without this, Tween.to has no accessor for them.
			Tween.registerAccessor(ScoreBox.class, new StarAccessor());
			Tween.registerAccessor(Image.class, new StarAccessor());
			light=new Image(GameAssets.getInstance().radiate);
			mine=new ScoreBox();
			other=new ScoreBox();
			risebox=new RiseBox();
			fallbox=new FallBox();
			button=WidgetFactory.getImageButton(GameAssets.getInstance().rank_btx_continue);
			textup=WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums,"");
			button.addListener(new InputListener(){
				// Returning true makes this listener also receive the matching touchUp. The button
				// shrinks to 0.9 while it is held.
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					event.getListenerActor().setScale(0.9f);
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					event.getListenerActor().setScale(1.0f);
					// only close when released inside the button
					if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight()){
						Flash.this.notify(RankUpWindow.this,"close");
					}
				}
			});
			text=new Image(GameAssets.getInstance().rank_risetext);
			setBounds(0, 0, 480, 800);
			// Coordinates are y-up, and 240 is the horizontal middle. mine starts low at y 288,
			// other starts at 544 just below the rise box at 640, and fallbox sits at 192 under
			// mine.
			mine.setPosition(240-mine.getWidth()/2, 288);
			other.setPosition(240-other.getWidth()/2, 544);
			risebox.setPosition(240-risebox.getWidth()/2, 640);
			fallbox.setPosition(240-fallbox.getWidth()/2,192);
			text.setPosition(240 - text.getWidth() / 2, 448 - text.getHeight()/2);
			light.setPosition(240 - light.getWidth() / 2, 448 - light.getHeight()/2);
			button.setPosition(240 - button.getWidth()/2, 96);
			textup.setPosition(216,384);
			addActor(light);
			addActor(risebox);
			addActor(fallbox);
			addActor(mine);
			addActor(other);
			addActor(text);
			addActor(textup);
			addActor(button);
		}
		public void Update(String myname,String othername,float myscore,float otherscore,float myrank,float otherrank,float raise){
			mine.Update(myname, myscore);
			other.Update(othername, otherscore);
			risebox.Update(myrank);
			fallbox.Update(otherrank);
			// Scale 0 hides the caption and the glow until the last timeline step grows them.
			text.setScale(0);
			light.setScale(0);
			light.setColor(light.getColor().r, light.getColor().g, light.getColor().b, 0.5f);
			// Positions are reset because the previous showing left the boxes swapped. The swap
			// targets below are read from these starting spots.
			mine.setPosition(240-mine.getWidth()/2, 288);
			other.setPosition(240-other.getWidth()/2, 544);
			textup.setText("上升了"+(int)raise+"名");
			// Tween.INFINITY keeps this timeline looping in the manager without end, so the
			// timelines of an earlier showing are killed first.
			manager.killAll();
			// Spins the glow through 360 degrees every 18 seconds, repeating with no delay.
			Timeline.createSequence().beginParallel()
			.push(Tween.to(light,StarAccessor.ATT_ROTATION,18).target(360).ease(Linear.INOUT))
			.end().repeat(Tween.INFINITY, 0).start(manager);
			// Yoyos the glow's blending attribute toward 1 over 18 seconds, without end.
			Timeline.createSequence().beginParallel()
			.push(Tween.to(light,StarAccessor.ATT_BLENDING,18).target(1).ease(Linear.INOUT))
			.end().repeatYoyo(Tween.INFINITY, 0).start(manager);
			// After 0.1 s the boxes trade centres over 0.5 s. With a box height h, mine moves from
			// centre 288+h/2 to 544+h/2 and other moves the reverse way. Then the glow grows to
			// 1.2 and the caption to 1.0 over 0.3 s.
			Timeline.createSequence().pushPause(0.1f).beginParallel()
			.push(Tween.to(mine,StarAccessor.ATT_CPOS,0.5f).target(other.getX(Align.center),other.getY(Align.center)))
			.push(Tween.to(other,StarAccessor.ATT_CPOS,0.5f).target(mine.getX(Align.center),mine.getY(Align.center)))
			.end()
			.beginParallel().push(Tween.to(light,StarAccessor.ATT_SCALE,0.3f).target(1.2f))
			.push(Tween.to(text,StarAccessor.ATT_SCALE,0.3f).target(1.0f))
			.end().start(manager);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// The manager advances only here, so the tweens move only as the stage acts on this
			// group.
			manager.update(delta);
		}
		@Override
		public void dispose() {
			
		}
		@Override
		public void notify(Object o, String s) {
			
		}
		
	}
}
