/*
 * Builds one 288x48 shop row from a three-piece frame, a coin icon, an amount label, a bonus
 * label, a purchase button and a price label, all at fixed offsets. Update(num, price) picks the
 * row's message key and its display texts from a fixed table of coin totals and price codes.
 * Touching the button or the price label calls Buy, which passes the stored key to notify. notify
 * is empty here, so the key only reaches code that overrides it. Until Update has run, Buy sends
 * null.
 */
package com.ralrino.window;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

/**
 * 创建商店内的组合空间
 * 
 */
public class ShopFrameWindow extends Group implements Disposable, IBsuEvent {
	private Image[] topframe = new Image[3];
	private TextureRegion[] region = new TextureRegion[3];
	//实现商店有关组合控件
	private Label goldnum =null;
	private Label goldprice = null;
	private Label goldexwords =null;
	private Image coin = null;
	private ImageButton button = null;
    //物品的名称
	private String[] string = {"buy90","buy198","buy324","buy585","buy90","buy90","buy30","buy66","buy108","buy195"};
	private String msg ;
	/**
	 * After Update returns, num holds the full coin total including bonus, and price holds the
	 * price code the second switch reads.
	 */
	private float num, price;
	
	public ShopFrameWindow(String title, Window.WindowStyle style) {
		
		region[0] = new TextureRegion(GameAssets.getInstance().topFrames);
		region[1] = new TextureRegion(GameAssets.getInstance().topFramem);
		region[2] = new TextureRegion(GameAssets.getInstance().topFrames);
		
		// Only the left cap is mirrored, so the right cap, which shares the same texture
		// unflipped, faces the other way.
		region[0].flip(true, false);
		
		topframe[0] = new Image(region[0]);
		topframe[1] = new Image(region[1]);
		topframe[2] = new Image(region[2]);
		
		coin = new Image(GameAssets.getInstance().goldiconm);
		button = WidgetFactory.getImageButton("button/purchase.png");
		goldnum = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "x1000");
		goldprice = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "888");
		goldexwords = WidgetFactory.getLabel(GameAssets.getInstance().fnt_discount, "（内赠998金币）");
		//静态定位，实现每个数值下布局的设置
		setBounds(16, 400, 288, 48);
		
		topframe[0].setSize(8, topframe[0].getHeight());
		topframe[0].setPosition(0, 0);
		
		// The middle piece fills the width between the two 8-pixel caps: 288 - 8 - 8 = 272,
		// starting at x 8.
		topframe[1].setSize(getWidth() - topframe[0].getWidth() -8, topframe[0].getHeight());
		topframe[1].setPosition(8, 0);
		
		topframe[2].setSize(8, topframe[0].getHeight());
		// The right cap ends flush with the row edge, at x 280.
		topframe[2].setPosition(getWidth() - topframe[2].getWidth(), 0);
		
		addActor(topframe[0]);
		addActor(topframe[1]);
		addActor(topframe[2]);
	
		coin.setPosition(8,4);
		addActor(coin);
		
		// getX(Align.center) gives the coin's horizontal centre, so the amount label starts 24
		// pixels to the right of it.
		goldnum.setPosition(coin.getX(Align.center)+24,18);
		addActor(goldnum);
		
		goldexwords.setPosition(96,18);
		addActor(goldexwords);
		
		button.setSize(80, 40);
		// The button sits flush with the right edge at x 208. The price label at x 224 overlaps it
		// and is drawn on top because it is added later.
		button.setPosition(getWidth() - 80, 0);
		addActor(button);
		
		goldprice.setPosition(getWidth() - 64 ,20);
		addActor(goldprice);
		
		
		
		// Both the button and the price label listen, so a touch on the price text over the button
		// still buys.
		button.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Buy();
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"press");
				// The base InputListener returns false, so this listener gets no touchUp or drag
				// for the press.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		goldprice.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Buy();
				GameAssets.getInstance().SoundPlay(MyGdxSystem.game.BGMKey,MyGdxSystem.game.PCMKey,"press");
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	public void dispose() {
		
	}
	
	/**
	 * 通知点击某个按扭
	 */
	@Override
	public void notify(Object obj, String msg) {
		
	}
	/**
	 * 信息的封装
	 */
	public void Buy() {
		// Sends the key stored by the last Update call.
		this.notify(null, this.msg);
	}
	/**
	 * 参数传递实现相关数值的布局和参数传递
	 * @param num   元宝数量
	 * @param price  物品的价格
	 * 
	 */
	public void Update(int num,int price) {
		// Each case sets the bonus text, the message key and the base amount. For example, num 198
		// gives key buy198, text (+ 18 coins) and base 198 - 18 = 180. A num that is not listed
		// leaves the key and this.num as they were and sets an empty bonus text.
		String string = "";
		switch (num) {
		case 90:
		
			string = "";
			this.msg = this.string[0];
			this.num = num+0;
			break;
		case 198:
		
			string = "(+ 18 coins)";
			this.msg = this.string[1];
			this.num = num-18;
			break;
		case 324:
		
			string = "(+ 54 coins)";
			this.msg = this.string[2];
			this.num = num-54;
			break;
		case 585:
		
			string = "(+ 135 coins)";
			this.msg = this.string[3];
			this.num = num-135;
			break;
		case 1428:
		
			string = "(+ 408 coins)";
			this.msg = this.string[4];
			this.num = num-408;
			break;
		case 2205:
		
			string = "(+ 735 coins)";
			this.msg = this.string[5];
			this.num = num-735;
			break;
		case 30:
			
			string = "";
			this.msg = this.string[6];
			this.num = num+0;
			break;
		case 66:
		
			string = "(+ 6 coins)";
			this.msg = this.string[7];
			this.num = num-6;
			break;
		case 108:
		
			string = "(+ 18 coins)";
			this.msg = this.string[8];
			this.num = num-18;
			break;
		case 195:
			
			string = "(+ 45 coins)";
			this.msg = this.string[9];
			this.num = num-45;
			break;

		default:
			break;
		}
		//价格的区间要注意，将不同的钱的数量解释出来
		this.price = price;
		String str = null;
		switch ((int)this.price) {
		case 6:
			str = "0.99$";
			break;
		case 12:
			str = "1.99$";
			break;
		case 18:
			str = "2.99$";
			break;
		case 30:
			str = "4.99$";
			break;

		default:
			break;
		}

		// Shows the base amount, for example x180 for a num of 198.
		goldnum.setText("x"+(int)this.num);
		goldexwords.setText(string);
		goldprice.setText(str);
		// Once the labels are set, num goes back to the full total including bonus.
		this.num = num;
	}
	
	
}
