/*
 * Shows the mission panel at the top right: a board with a star icon, an "x count" label, a score
 * label and a finish mark once cleared. Update picks the star colour and count and makes the
 * content visible, while Clear swaps the icon and toggles the finish mark. The widgets are not
 * stage children, so draw copies the actor's scale and origin onto them each frame.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class TaskActor extends Actor implements Disposable {
	
 	// Boardセット
	private Image board = null;
	// スター
	private TextureRegion[] region = new TextureRegion[6];
	
	private Sprite sprite = null;
	
	// クリアーフラグ
	private Image clearFlag = null;	
	private Label num = null;
	private Label score = null;
	/**
	 * Holds 255 until Update stores a real colour.
	 */
	private int type;
	/**
	 * Hides icon and labels until the first Update.
	 */
	private boolean bHide;
	private boolean bState;
	public TaskActor() {		
		sprite = new Sprite();
		//スター画像作成
		region[0] = new TextureRegion(GameAssets.getInstance().stars_r);
		region[1] = new TextureRegion(GameAssets.getInstance().stars_y);
		region[2] = new TextureRegion(GameAssets.getInstance().stars_g);
		region[3] = new TextureRegion(GameAssets.getInstance().stars_b);
		region[4] = new TextureRegion(GameAssets.getInstance().stars_p);
		region[5] = new TextureRegion(GameAssets.getInstance().missionicon);
		// Board セット
		board = new Image(new Texture(Gdx.files.internal("board/mission_bg.png")));
		num = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_nums, "");
		sprite.setRegion(region[0]);
		// アクタ初期化
		setSize(board.getWidth(), board.getHeight());
		// Right-aligns the board against x = 480 at height 608.
		setPosition(480-board.getWidth(), 608f);
		board.setPosition(480-board.getWidth(), 608f);
		sprite.setSize(24f, 24f);
		sprite.setPosition(board.getX()+16f,board.getY()+6f);
		num.setPosition(board.getX()+48f, board.getY()+18);
		score.setPosition(board.getX()+136f, board.getY()+18);
		bHide = true;		
		bState = false;
		type = 255;
		// クリア作成
		clearFlag =new Image(GameAssets.getInstance().finish);
	}

	public void Update(int iType,int iValue){
		// Putting the origin at the right edge's midpoint makes scaling grow leftward from the
		// screen edge.
		setOrigin(getWidth(),getHeight()/2f);
		num.setText("x "+iValue);
		// The score is 100 per item; for example, 7 shows "x 7" and "700".
		score.setText("" + iValue*100);
		sprite.setRegion(region[iType]);
		sprite.setSize(24f, 24f);
		sprite.setPosition(board.getX()+16f,board.getY()+6f);
		// Centres the finish mark on the star icon.
		clearFlag.setPosition(sprite.getX()+sprite.getWidth()/2f, sprite.getY()+sprite.getHeight()/2f,Align.center);
		type = iType;
		bHide = false;
	}
	
	public void Clear(boolean bflag){
		bState = bflag;
		if (bState){
			sprite.setRegion(region[5]);
		}else{
			sprite.setRegion(region[type]);
		}
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The clear mark is not given this scale or origin, so it stays unscaled.
		board.setScale(getScaleX(),getScaleY());
		board.setOrigin(getOriginX(), getOriginY());
		board.draw(batch,parentAlpha);
		if (!bHide){
			sprite.setScale(getScaleX(),getScaleY());
			sprite.setOrigin(getOriginX(), getOriginY());
			sprite.draw(batch);
			num.setFontScale(getScaleX(),getScaleY());
			num.setOrigin(getOriginX(), getOriginY());
			num.draw(batch, parentAlpha);
			score.setFontScale(getScaleX(),getScaleY());
			score.setOrigin(getOriginX(), getOriginY());
			score.draw(batch, parentAlpha);
		}
		if (bState){
			clearFlag.draw(batch, parentAlpha);
		}
		
	}
	public void act(float delta) {
		super.act(delta);
	}	
	
	@Override
	public void dispose() {
		((TextureRegionDrawable)board.getDrawable()).getRegion().getTexture().dispose();
	}
}
