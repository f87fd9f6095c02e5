/*
 * One row of a leaderboard: a scene2d Table whose cells hold rank, name and score labels added by
 * addRank, addName and addScore. Cells appear in the order those methods are called, at 20%, 40%
 * and 40% of the row's width. setBackground adds its image as a plain child, not a cell, so it
 * draws beneath the labels only when set before them, as RankWindow does.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/** 排行榜表格的每一行
 */
class RankRow extends Table {
	
	private int rank = 0; // 排名
	private Image head = null;  // 头 可能用画笔在背景上绘制
	private String name = ""; // 名字
	private int score = 0; // 分数
	private Array<Texture> equips = new Array<Texture>(); // 装备 可能用画笔在背景上绘制
	private Image button = null; // 按钮
	private Image background = null; // 背景
	// 排名
	private Label.LabelStyle ls_rank = new Label.LabelStyle();
	// 名字
	private Label.LabelStyle ls_name = new Label.LabelStyle();
	// 分数
	private Label.LabelStyle ls_score = new Label.LabelStyle();
	
	public RankRow() {
		super();
	}
	
	public void setBackground(TextureRegion t) {
		// A null region leaves the row without a background.
		if (t != null) {
			background = new Image(t);
			addActor(background);
		}
	}
	
	public void addRank(int r, BitmapFont bf) {
		rank = r;
		// The style belongs to this row and is shared with the label by reference, so changing its
		// font later also changes this label.
		ls_rank.font = bf;
		Label label = new Label("", ls_rank);
		label.setAlignment(Align.center);
		label.setText(String.valueOf(rank));
		// The width is worked out from the row's width at layout time; for example, a 500-wide row
		// gives a 100-wide rank column.
		add(label).width(Value.percentWidth(0.2f, this)).center();
	}
	
	public void addName(String n, BitmapFont bf, Color co) {
		name = n;
		ls_name.font = bf;
		Label l_name = new Label("", ls_name);
		// The colour tints the label on top of the font's own colour.
		l_name.setColor(co);
		l_name.setText(name);
		add(l_name).center().width(Value.percentWidth(0.4f, this));
	}
	
	public void addScore(int s, BitmapFont bf) {
		score = s;
		ls_score.font = bf;
		Label l_score = new Label("", ls_score);
		l_score.setAlignment(Align.center);
		l_score.setText(String.valueOf(score));
		// Together with the name cell, this fills the remaining 80% of the row.
		add(l_score).width(Value.percentWidth(0.4f, this)).center();
	}
}
