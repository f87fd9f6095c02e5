/*
 * Shows a small popup for buying or using one of five game items and reports the player's choice.
 * Update(iType) clears the table and rebuilds it for that item, filling msg, leftNum, price, the
 * icon and the labels. Show reruns Update for the stored type, restores the price, plays a sound
 * and scales the window in. draw advances the tween manager and polls the confirm and cancel
 * buttons, handing a press to ButtonUpdate, which animates the button and then calls notify with
 * msg or "cancel". touchFlag blocks further presses until that callback clears it.
 */
package com.ralrino.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.StarAccessor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

public class ItemConfirmWindow extends Window implements Disposable, IBsuEvent
{
	private ImageButton confirm = null;
	private ImageButton cancel  = null;
	private Image icon;
	private Image bg = null;
	private Image coin = null;
	private Label lb;
	private Label num;
	/**
	 * Remaining count of the chosen item, read from MainData in Update; at zero or below, the coin
	 * and price cells are laid out.
	 */
	private int leftNum;
	/**
	 * Coin cost shown in num; Update sets the item's default, setPrice can replace it, and Show
	 * keeps that value across its own Update call.
	 */
	private int price;
	/**
	 * Message key for the current item, sent through notify when confirm is pressed.
	 */
	public String msg = null;
	private BitmapFont font = null;
	private BitmapFont fontn = null;
	private TweenManager manager;
	/**
	 * Set when draw takes a button press and cleared only in the timeline callback, so only one
	 * press is handled at a time.
	 */
	private boolean touchFlag;
	private int iType;
	private String string;
	
	public ItemConfirmWindow(String title, WindowStyle style)
	{
		super(title, style);
		
		confirm = null;
		cancel  = null;
		msg = null;
		font = null;
		fontn = null;
		bg = null;
		coin = null;
		
		touchFlag = false;
		
		// Every tween this window starts runs on this manager, which only advances from draw.
		// StarAccessor is registered for this class so the scale tweens on the window resolve.
		manager = new TweenManager();
		string = "";
		
		// Setup Tween Accessor Manager
		Tween.registerAccessor(getClass(), new StarAccessor());
		
		// BigButtons...
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btx_confirm);
		cancel  = WidgetFactory.getImageButton(GameAssets.getInstance().btx_cancel);
		
		// These two fonts are created and owned here and freed in dispose; the labels use
		// GameAssets fonts instead.
		font = new BitmapFont(Gdx.files.internal("font/prop_text.fnt"), Gdx.files.internal("font/prop_text.png"), false);
		fontn = new BitmapFont(Gdx.files.internal("font/num_s.fnt"), Gdx.files.internal("font/num_s.png"), false);
		
		bg = new Image(GameAssets.getInstance().propbg);
		coin = new Image(GameAssets.getInstance().goldicons);
		
		// 0xFF matches no case in Update, so no item is chosen until Update is called with 0 to 4.
		iType = 0xFF;
	}
	
	/**
	 * Depends on num, which Update creates, so Update must run first; setPrice(3) shows "x 3" and
	 * sets price to 3.
	 */
	public void setPrice(int iPrice)
	{
		num.setText("x " + iPrice);
		price = iPrice;
	}
	
	public void Update(int iType)
	{
		// reset clears the table's cells and children, so repeated calls rebuild the layout
		// instead of stacking rows.
		reset();
		
		this.iType = iType;
		
		switch (iType) 
		{
			case 0:
				msg = "back_confirm";
				leftNum = MyGdxSystem.game.MainData.getBackItemNum();
				icon = new Image(GameAssets.getInstance().btx_prop2);
				// Only the alpha changes to 0.5; the icon keeps its colour.
				icon.setColor(icon.getColor().r, icon.getColor().g, icon.getColor().b, 0.5F);
				
				lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_prop, "Recall:Return previous step");
				num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 2");
				price = 2;
				break;
				
			case 1:
				msg = "resort_confirm";
				leftNum = MyGdxSystem.game.MainData.getResortItemNum();
				icon = new Image(GameAssets.getInstance().btx_prop1);
				icon.setColor(icon.getColor().r, icon.getColor().g, icon.getColor().b, 0.5F);
				
				lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_prop, "Refresh:Reset all hearts position");
				num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 4");
				price = 4;
				break;
				
			case 2:
				msg = "blockbomb_confirm";
				leftNum = MyGdxSystem.game.MainData.getHammerItemNum();
				icon = new Image(GameAssets.getInstance().btx_prop3);
				icon.setColor(icon.getColor().r, icon.getColor().g, icon.getColor().b, 0.5F);
				
				lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_prop, "Hammer:Clear a selected heart");
				num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 6");
				price = 6;
				break;
				
			case 3:
				msg = "blockbombex_confirm";
				leftNum = MyGdxSystem.game.MainData.getBombItemNum();
				icon = new Image(GameAssets.getInstance().btx_prop4);
				icon.setColor(icon.getColor().r, icon.getColor().g, icon.getColor().b, 0.5F);
				
				lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_prop, "Bomb:Clear selected heart in 3x3");
				num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 5");
				price = 5;
				break;
				
			case 4:
				msg = "brushitem_confirm";
				leftNum = MyGdxSystem.game.MainData.getBrushItemNum();
				icon = new Image(GameAssets.getInstance().btx_prop5);
				icon.setColor(icon.getColor().r, icon.getColor().g, icon.getColor().b, 0.5F);
				
				lb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_prop, "Discolour:Select one to change");
				num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x 5");
				price = 5;
				break;
				
			default:
				break;
		}
		
		setBounds(0.0F, 0.0F, 480.0F, 128.0F);
		
		// The background spans all three columns, and the later cells in this row use negative
		// left padding to draw over it.
		add(bg).colspan(3).expand();
		// With the 480 width, padLeft is -480 - 128 = -608, pulling the label back across the
		// background cell.
		add(lb).expand().padLeft(-getWidth() - 128.0F).padBottom(4);
		// The coin, with -224 padding, and the price, with -160 padding, are shown only when the
		// player holds none of the item.
		if (leftNum <= 0) {
			add(coin).expand().padLeft(-getWidth() + 256.0F);
			add(num).expand().padLeft(-getWidth() + 320.0F).padBottom(4);
		}
		row();
		add(cancel).expand();
		add(icon).expand();
		add(confirm).expand();
		
		// Update leaves the window hidden and non-modal; only Show makes it visible.
		setVisible(false);
		setModal(false);
	}
	
	public void Show()
	{
		toFront();
		
		// Rebuild the layout for the current item, keeping the price set before Show.
		int iPrice = price;
		Update(iType);
		setPrice(iPrice);
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "interface");
		
		setVisible(true);
		if (iType > 1) {
			setModal(false); // for item can use
		} else {
			setModal(true); // for other
		}
		
		// Starts from zero scale so the three 0.1 s tweens grow it to 1.1, dip to 0.9 and settle
		// at 1.0, taking 0.3 s in all.
		setScale(0.0F);
		
		Timeline.createSequence()
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(1.1F))
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(0.9F))
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.1F).target(1.0F))
			.start(manager);
	}
	
	public void Hide()
	{
		// Visibility stays on while the 0.2 s shrink runs and is dropped only in the callback, so
		// the shrink is drawn.
		Timeline.createSequence()
			.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2F).target(0.0F))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					setVisible(false);
					setModal(false);
				}}))
			.start(manager);
	}
	
	// Draw the objects...
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		
		// Every tween here advances only from this call, so animations and their callbacks run
		// only while the window is drawn.
		manager.update(Gdx.graphics.getDeltaTime());
		
		// Buttons are polled through their checked state; unchecking lets the next click register,
		// and touchFlag keeps both buttons from acting in the same frame.
		if (confirm.isChecked() && !touchFlag)
		{
			touchFlag = true;
			confirm.setChecked(false);
			// Any action other than "nothing" takes the confirm path in ButtonUpdate.
			ButtonUpdate("confrim", confirm);
		}
		
		if (cancel.isChecked() && !touchFlag)
		{
			touchFlag = true;
			cancel.setChecked(false);
			ButtonUpdate("nothing", cancel);
		}
	}
	
	public void ButtonUpdate(String action, ImageButton button)
	{
		string = action;
		
		// A centre origin anchors the image's scale tweens at the button's middle.
		button.getImage().setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		
		GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey, MyGdxSystem.game.PCMKey, "press");
		
		// Confirm path: a 0.9 then 1.0 press scale with 0.1 s pauses, then notify with msg while
		// the window stays open. Cancel path: the same press, then a 0.2 s shrink, hide and notify
		// "cancel".
		if (!action.equals("nothing"))
		{
			Timeline.createSequence()
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9F))
				.pushPause(0.1F)
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0F))
				.pushPause(0.1F)
				.push( 
					Tween.call( 
						new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) 
							{
								// msg here is the field, so the key sent belongs to whichever item
								// Update last set.
								ItemConfirmWindow.this.notify(null, msg);
								touchFlag = false;
							}
						})
				)
				.start(manager);
		}
		else {
			Timeline.createSequence()
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(0.9F))
				.pushPause(0.1F)
				.push(Tween.set(button.getImage(), StarAccessor.ATT_SCALE).target(1.0F))
				.pushPause(0.1F)
				.push(Tween.to(this, StarAccessor.ATT_SCALE, 0.2F).target(0.0F))
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) 
					{
						setVisible(false);
						setModal(false);
						
						ItemConfirmWindow.this.notify(null, "cancel");
						touchFlag = false;
					}}))
				.start(manager);
		}
	}
	
	@Override
	public void notify(Object obj, String msg)
	{
		// The body is empty here, so the confirm and cancel messages have effect only where notify
		// is overridden.
		return;
	}
	
	@Override
	public void dispose()
	{
		// Frees only the fonts built in the constructor; the images and buttons come from
		// GameAssets.
		font.dispose();
		fontn.dispose();
		return;
	}
}
