/*
 * Modal leaderboard window. Callers set the window background (which also sizes the window), the
 * row images, the fonts, the row size and the back button, then call makeRank with the owner's
 * nickname and a JSON array. Each entry becomes a RankRow in t_root, which is wrapped once in a
 * vertically scrolling ScrollPane centred in the window. The entry whose nickname equals owner
 * uses the selected background and fonts. Releasing the back button inside its bounds hides the
 * window and sends "close" to notify.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.WidgetFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankWindow extends Window implements Disposable, IBsuEvent {

	private Table t_root = new Table();
	private ScrollPane.ScrollPaneStyle sps = new ScrollPane.ScrollPaneStyle();

	private ScrollPane sp;
	private ImageButton ba; // 返回按钮
	private TextureRegion background;
	private TextureRegion rowbg, rowsbg; // 条目的选中与非选中的图片

	private float tblWidth, tblHeight; // 表格单元格的宽 和 高
	
	// 字体
	private BitmapFont bf_rank, bf_name, bf_score; // 非选中
	private BitmapFont bf_srank, bf_sname, bf_sscore; // 选中
	
	private InputListener il_ba;

	public RankWindow(String title, Window.WindowStyle style) {
		super("", style);
		this.setModal(true);
		// One white default font fills all three unselected slots; the selected fonts stay null
		// until their setters are called.
		bf_rank = new BitmapFont();
		bf_rank.setColor(Color.WHITE);
		bf_name = bf_score = bf_rank;
		// Until setRowSize is called, makeRank sizes each row 0 by 0.
		tblHeight = 0;
		tblWidth = 0;
	}
	
	public void setBf_sscore(BitmapFont bf_sscore) {
		this.bf_sscore = bf_sscore;
	}

	public void setBf_sname(BitmapFont bf_sname) {
		this.bf_sname = bf_sname;
	}

	public void setBf_srank(BitmapFont bf_srank) {
		this.bf_srank = bf_srank;
	}

	public void setBf_score(BitmapFont bf_score) {
		this.bf_score = bf_score;
	}

	public void setBf_name(BitmapFont bf_name) {
		this.bf_name = bf_name;
	}

	public void setBf_rank(BitmapFont bf_rank) {
		this.bf_rank = bf_rank;
	}

	/**
	 * Takes effect only for rows built by later makeRank calls.
	 */
	public void setRowSize(float Width, float Height) {
		tblWidth = Width;
		tblHeight = Height;
	};

	public void makeRank(String owner, JSONArray ja) throws JSONException {
		// 清除Table
		t_root.clear();
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = ja.getJSONObject(i);
			RankRow rr = new RankRow();
			// owner must be non-null. jo.get throws JSONException if "nickname" is absent, and a
			// JSON null never equals a String.
			if (owner.equals(jo.get("nickname"))) {
				// 切换行背景图片
				rr.setBackground(rowsbg);
				// 添加排名
				rr.addRank(jo.getInt("rank"), bf_srank);
				// 添加名字
				if (!jo.isNull("nickname")) {
					// The label is tinted with the selected font's own colour, so the selected
					// name fonts must be set first.
					rr.addName(jo.getString("nickname"), bf_sname, bf_sname.getColor());
				}else {
					rr.addName("Guest" + TimeUtils.nanoTime(), bf_sname, bf_sname.getColor());
				}
				// 添加分数
				rr.addScore(jo.getInt("pkvalue"), bf_sscore);
			}else {
				// 切换行背景图片
				rr.setBackground(rowbg);
				// 添加排名
				rr.addRank(jo.getInt("rank"), bf_rank);
				// 添加名字
				if (!jo.isNull("nickname")) {
					rr.addName(jo.getString("nickname"), bf_name, bf_name.getColor());
				}else {
					// A null nickname gets a placeholder with nanoTime appended, so each
					// placeholder differs.
					rr.addName("游客" + TimeUtils.nanoTime(), bf_name, bf_name.getColor());
				}
				// 添加分数
				rr.addScore(jo.getInt("pkvalue"), bf_score);
			}
			// 设置行的尺寸
			t_root.add(rr).width(tblWidth).height(tblHeight).row();
		}
		// 填充ScrollPane
		if (sp == null) {
			// The pane is built once and reused; later calls refill the same t_root.
			sp = new ScrollPane(t_root, sps);
		}
		// Scrolling is disabled in x only, so the list scrolls vertically.
		sp.setScrollingDisabled(true, false); // 横向无法滚动 纵向可以滚动
		sp.setFillParent(false); // 不填充父容器
		// Centres the pane using the current sizes of the window and the pane.
		sp.setPosition(getWidth() / 2f - sp.getWidth() / 2f, getHeight() / 2f - sp.getHeight() / 2f);	
		// scene2d removes an actor from its old parent before adding it, so repeated calls do not
		// duplicate the pane.
		addActor(sp);
		toFront();
	}

	public void setBackground(TextureRegion t) {
		background = t;
		Image tbg = new Image(background);
		// Later positions of the pane and the back button are based on this size, so setBackground
		// must come before them.
		this.setSize(t.getRegionWidth(), t.getRegionHeight());
		addActor(tbg);
	}

	public void setRowBackground(TextureRegion t) {
		rowbg = t;
	}

	public void setRowSelectBackground(TextureRegion t) {
		rowsbg = t;
	}

	public void setBackBotton(TextureRegion t) {
		// Only the first call creates a button; later calls, even with another region, do nothing.
		if (ba == null) {
			ba = WidgetFactory.getImageButton(t);
			il_ba = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The button shrinks while pressed; returning true is what makes touchUp
					// arrive.
					event.getListenerActor().setScale(0.9f);
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					event.getListenerActor().setScale(1f);
					// A release only counts strictly inside the button's bounds, so dragging off
					// before lifting cancels the close.
					if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
						// setVisible here is the enclosing window's method, so the whole window is
						// hidden.
						setVisible(false);
						RankWindow.this.notify(RankWindow.this, "close");
					}
				}
			};
			ba.addListener(il_ba);
			// Places the button at the top right with margins of 8 and 12. For example, a 400×300
			// window and a 50×50 button give (342, 238).
			ba.setPosition(getWidth() - ba.getWidth() - 8, getHeight() - ba.getHeight() - 12);
			addActor(ba);
		}
	}
	
	public void setScrollPaneSize(float width, float height) {
		// sp exists only after makeRank has run. The pane is then re-centred and lowered by 40.
		sp.setSize(width, height);
		// 重置排行榜位置
		sp.setPosition(getWidth() / 2f - sp.getWidth() / 2f, getHeight() / 2f - sp.getHeight() / 2f - 40f);
	}

	@Override
	public void dispose() {
		// ba exists only after setBackBotton has run.
		ba.removeListener(il_ba);
	}

	@Override
	public void notify(Object obj, String msg) {
	}
}
