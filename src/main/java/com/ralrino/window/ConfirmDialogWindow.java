/*
 * Modal confirmation popup with six modes. Update(mode) rebuilds the table for the mode and calls
 * Show, which pops the window in with a scale timeline run by the window's own TweenManager. draw
 * advances that manager each frame and polls the buttons. The first checked button sets touchFlag
 * and starts ButtonUpdate's shrink-out timeline. That timeline's end callback hides the window,
 * passes message[iMode] or "cancel" to notify and clears touchFlag.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class ConfirmDialogWindow extends Window implements Disposable, IBsuEvent
{
	private ImageButton yes = null;
	private ImageButton no = null;
	private ImageButton confirm = null;
	private Label words1 = null;
	private Label words2 = null;
	private Image coin = null;
	/**
	 * Set when a press is taken and cleared only in a ButtonUpdate callback, so presses during the
	 * exit animation are ignored.
	 */
	private boolean touchFlag = false;
	/**
	 * Mode of the last Update call; a yes press uses it to index message, so it must lie in 0..5
	 * or that lookup throws.
	 */
	private int iMode;
	
	private TweenManager manager = new TweenManager();
	
	/**
	 * One entry per mode in the same order as Update's cases; entry i is what a yes press reports
	 * for mode i.
	 */
	private String message[] = {"save_confirm","load_confirm","giveup_confirm","exit_confirm","retry_confirm","nothing"};

	private String string = null;
	public ConfirmDialogWindow ( String title, WindowStyle style )
	{
		super(title, style);
		// Registers StarAccessor for this class so Tween.to(this, ATT_SCALE, ...) can animate the
		// window's scale.
		Tween.registerAccessor(getClass(), new StarAccessor());
		string = null;
		words1 = WidgetFactory.getLabel(GameAssets.getInstance().fnt_box, "");
		words1.setWrap(false);
		words2 = WidgetFactory.getLabel(GameAssets.getInstance().fnt_menu, "");
		coin = new Image(GameAssets.getInstance().goldicons);
		yes = WidgetFactory.getImageButton(GameAssets.getInstance().btx_yes);
		no = WidgetFactory.getImageButton(GameAssets.getInstance().btx_no);
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		touchFlag = false;
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().dialog)));
		setBounds(16,304,448,256);
		
		// Initial layout only; Update calls reset() and replaces it before the window is first
		// shown.
		add(words1).colspan(2);
		add(coin);
		row();
		add(no);
		add(yes);
		
		// Starts hidden and non-modal, so it neither draws nor blocks input until Update runs.
		Hide();
	}
	
	public void Update(int Mode)
	{
		int Dist = 0;
		// reset() drops every cell from the previous mode, so each call lays out from scratch;
		// toFront then makes the window the last child drawn.
		reset();
		toFront();
		iMode = Mode;
		{
			// The coin is always added to the layout; only modes 0 and 4 set its alpha back to 1,
			// and every other mode leaves it transparent.
			coin.setColor(coin.getColor().r,coin.getColor().g,coin.getColor().b,0);
		}
		
		// Values outside 0..5 match no case and keep the text from the previous call. Dist moves
		// the rows: in mode 2 the text padTop is 8+40 = 48 and the buttons get -56, against 40 and
		// -64 in modes 0 and 1.
		switch(Mode)
		{
		case 0: 
			string = "Cost      x 3 to save and \ncould play again anytime？";
			coin.setColor(coin.getColor().r,coin.getColor().g,coin.getColor().b,1); 
			break;
		case 1: 
			string = "Savedata exists，\n Clear the data and continue to load？"; 
			break;
		case 2: 
			Dist = 8;
			string = "Give up the game?";
			break;
		case 3: 
			Dist = 8;
			string = "Quit？";
			break;
		case 4: 
			Dist = 8;
			string = "Cost      x 4 for chanlleng once more?"; 
			coin.setColor(coin.getColor().r,coin.getColor().g,coin.getColor().b,1);
			break;
		case 5: 
			Dist = 8;
			string = "Open later...";
			break;
		}
		
		words1.setText(string);
		words2.setText("Open later...");
		// Modes 0 to 4 use words1 in fnt_box; mode 5 uses words2 in fnt_menu with a wider left
		// pad.
		if(Mode < 5)add(words1).expand().center().colspan(2).padLeft(40).padTop(Dist+40);
		else add(words2).expand().center().colspan(2).padLeft(128).padTop(Dist+40);
		// The negative left pad pulls the coin back over the text row; with the 448 width set in
		// the constructor, mode 0 gives -520 and the other modes give -624.
		if(Mode == 0)add(coin).expand().padLeft(-getWidth()-72).padTop(20);
		else add(coin).expand().padLeft(-getWidth()-176).padTop(48);
		row();
		// Modes 0 to 4 get yes and no; mode 5 gets only confirm, which reports "cancel" just as no
		// does.
		if(Mode < 5)
		{
			add(yes).expand().padLeft(40).padTop(Dist-64);
			add(no).expand().padLeft(40).padTop(Dist-64);
		}
		else
		{
			add(confirm).expand().padLeft(112).padTop(Dist-64);
		}
		Show();
	}
	
	public void Show()
	{
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		// Starts at zero scale. The timeline then scales to 1.1, 0.9 and 1.0, 0.1 s
		// each, 0.3 s in all.
		setZIndex(512);
		setScale(0,0);
		setVisible(true);
		setModal(true);
		Timeline.createSequence()
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.1f).target(1.1f))
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.1f).target(0.9f))
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.1f).target(1.0f))
		.start(manager);
	}
	
	public void Hide()
	{
		setVisible(false);
		setModal(false);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void notify(Object obj, String msg) {
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Tweens advance only inside draw, and scene2d does not draw invisible actors, so
		// timelines run only while the window is shown.
		manager.update(Gdx.graphics.getDeltaTime());
		// The three checks run in order, and once one sets touchFlag the later ones fail. At most
		// one press is taken until the callback clears the flag.
		if(yes.isChecked() && !touchFlag)
		{
			touchFlag = true;
			yes.setChecked(false);
			ButtonUpdate("yes",yes);
		}
		if(no.isChecked() && !touchFlag)
		{
			touchFlag = true;
			no.setChecked(false);
			ButtonUpdate("nothing",no);
		}
		if(confirm.isChecked() && !touchFlag)
		{
			touchFlag = true;
			confirm.setChecked(false);
			ButtonUpdate("nothing",confirm);
		}
	}
	
	/**
	 * Press feedback: the button image's scale is set to 0.9, then 1.0, with 0.1 s pauses. The
	 * window then goes to 0 over 0.2 s, 0.4 s in all. Any str other than "nothing" reports
	 * message[iMode].
	 */
	public void ButtonUpdate(String str,ImageButton button)
	{
		// Centers the image origin so the 0.9 press scale shrinks the image toward the button's
		// middle.
		button.getImage().setOrigin(button.getWidth()/2, button.getHeight()/2);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		// yes passes "yes" and takes this branch; no and confirm pass "nothing" and take the else
		// branch.
		if(!str.equals("nothing")) 
		Timeline.createSequence()
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.90f))
		.pushPause(0.1f)
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1.00f))
		.pushPause(0.1f)
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.2f).target(0.0f))
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int BsType, BaseTween<?> BsCallback) {
				Hide();
				// Example: in mode 3 a yes press reports message[3], "exit_confirm".
				ConfirmDialogWindow.this.notify(null, message[iMode]);
				touchFlag = false;
			}
		}))
		.start(manager);
			
		else
		Timeline.createSequence()
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(0.90f))
		.pushPause(0.1f)
		.push(Tween.set(button.getImage(),StarAccessor.ATT_SCALE).target(1.00f))
		.pushPause(0.1f)
		.push(Tween.to(this,StarAccessor.ATT_SCALE,0.2f).target(0.0f))
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int BsType, BaseTween<?> BsCallback) {
				Hide();
				touchFlag = false;
				ConfirmDialogWindow.this.notify(null, "cancel");
			}
		}))
		.start(manager);
	}
}
