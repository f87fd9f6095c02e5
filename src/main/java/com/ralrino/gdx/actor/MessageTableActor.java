/*
 * Builds a heads-up strip from one texture array: a row of letter tiles (Word), a task panel with
 * a random target (Task) and a stage goal panel (GoalScore), each an inner Actor at fixed screen
 * positions. The constructor picks regions by fixed indices, so the array needs at least 21
 * entries, index 20 being the highest read. Initialize(iStage) rolls a new task and sets the goal
 * for that stage; draw then paints Word, Task and GoalScore in that order, so later ones overlap
 * earlier ones.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class MessageTableActor extends Actor implements Disposable {
	private Word word	=	null;
	private Task task	= null; 
	private GoalScore goal = null;
	
	public MessageTableActor(Texture[] texture) {
		// region holds textures 13 to 20, and region[7] (texture 20) backs the Word and GoalScore
		// boards; region1 holds textures 0, 2, 4, 6, 8 as task icons, texture 20 as the Task board
		// and texture 1 as the finished icon.
		TextureRegion[] region	=	new TextureRegion[8];
		TextureRegion[] region1	=	new TextureRegion[7];
		
		for (int i = 0; i < 8; i++) {	
			region[i]	=	new TextureRegion(texture[i+13], 0, 0, texture[i+13].getWidth(), texture[i+13].getHeight());
		}	
		
		region1[0] = new TextureRegion(texture[0], 0, 0, texture[0].getWidth(), texture[0].getHeight());	
		region1[1] = new TextureRegion(texture[2], 0, 0, texture[2].getWidth(), texture[2].getHeight());
		region1[2] = new TextureRegion(texture[4], 0, 0, texture[4].getWidth(), texture[4].getHeight());
		region1[3] = new TextureRegion(texture[6], 0, 0, texture[6].getWidth(), texture[6].getHeight());
		region1[4] = new TextureRegion(texture[8], 0, 0, texture[8].getWidth(), texture[8].getHeight());
		region1[5] = new TextureRegion(texture[20], 0, 0, texture[20].getWidth(), texture[20].getHeight());
		region1[6] = new TextureRegion(texture[1], 0, 0, texture[1].getWidth(), texture[1].getHeight());
		word	=	new Word(region);
		task	=	new Task(region1);
		goal	=	new GoalScore(region[7]);
	}
	
	/**
	 * Call before drawing a stage; iStage must be 0 to 19 because it indexes the goal table.
	 */
	public void Initialize(int iStage) {
		task.getNewTask();
		goal.setGoalScore(iStage);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		word.draw(batch, parentAlpha);
		task.draw(batch, parentAlpha);
		goal.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void dispose() {
		word.dispose();
		task.dispose();
		goal.dispose();
		
	}
	
	/**
	 * Eight tiles on a 148x28 board at (0, 608); bState 1 shows a tile and any other value hides
	 * it.
	 */
	class Word extends Actor implements Disposable {
		private Sprite[] sprite = new Sprite[9];
		public int[] bState	=	new int[9];
		private float SizeX;
		private float SizeY;
		public Word(TextureRegion[] region) {
			// temp maps tile slot to region index; temp[5] is never set, so slot 5 uses region[0].
			// The full map is 4, 3, 4, 2, 1, 0, 5, 6.
			int[] temp	=	new int[8];
			temp[0]	=	4;
			temp[1]	=	3;
			temp[2]	=	4;
			temp[3]	=	2;
			temp[4]	=	1;
			temp[6]	=	5;
			temp[7]	=	6;
			SizeX	=	148f;
			SizeY	=	28f;
			
			this.setPosition(0, 608);
			this.setSize(SizeX, SizeY);
			
			sprite[8] =	new Sprite(region[7]);
			sprite[8].setPosition(this.getX(), this.getY());
			sprite[8].setSize(SizeX, SizeY);
			
			for (int i = 0; i < 8; i++) {	
				sprite[i]	=	new Sprite(region[temp[i]]);
				// Tiles step 18 units right from x -6, so slot 0 sits at -6 and slot 7 at 120,
				// each 28x28 and 2 units above the board's bottom.
				sprite[i].setPosition(this.getX() + 2 + i * 18 - 8, this.getY() + 2);
				sprite[i].setSize(28, 28);
				bState[i]	=	1;
			}
			bState[8]	=	1;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			sprite[8].draw(batch);
			for (int i = 0; i < 8; i++) {	
				if ( bState[i] == 1 )
					sprite[i].draw(batch);
			}
		}
		
		/**
		 * Valid indices are 0 to 8; index 8 is the board, which draw paints regardless of its
		 * state.
		 */
		public void	GetNum(int iIdx) {
			bState[iIdx]	=	1;
		}
		
		/**
		 * Returns true only when all eight tiles are shown, and then sets them all to 255, which
		 * hides them; if any tile is not 1, nothing changes.
		 */
		public boolean	GetCoin() {
			boolean bFlag	=	true;

			for (int i = 0; i < 8; i++ ) {
				if (bState[i] != 1) {
					bFlag	=	false;
					break;
				}
			}
			
			if (bFlag) {
				for (int i = 0; i < 8; i++ ) {
					bState[i]	=	255;
				}
			}
			
			return bFlag;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
		}

		@Override
		public void dispose() {
		}
		
	}
	
	/**
	 * Right-hand panel at x 480-148 = 332: a board, a task icon and two 4-digit counters.
	 */
	class Task extends Actor implements Disposable {
		private boolean flag;
		private Sprite sprite	=	null;
		private Sprite board	=	null;
		private int num;
		private int type;
		private NumActor scornum	=	null;
		private NumActor starnum	=	null;
		private TextureRegion[]	newregion	=	new TextureRegion[7];
		private float SizeX;
		private float SizeY;
		public Task(TextureRegion[] region) {
			sprite	=	new Sprite();
			board	=	new Sprite();
			newregion =	region;
			SizeX	=	148f;
			SizeY	=	28f;
			this.setPosition(480f - SizeX, 608);
			this.setSize(SizeX, SizeY);

			board.setRegion(newregion[5]);
			board.setPosition(this.getX(), this.getY());
			board.setSize(this.getWidth(), this.getHeight());
			board.setOrigin(SizeX/2, SizeY/2);
			scornum	=	new NumActor(4, -10f, NumActor.MODE_LEFT, new Texture(Gdx.files.internal("scorenum.png")));
			starnum	=	new NumActor(4, -10f, NumActor.MODE_LEFT, new Texture(Gdx.files.internal("scorenum.png")));
			
			// The star counter sits 38 units into the panel and the score counter 24 units to its
			// right, both 18 units above the panel's bottom.
			scornum.setNumPosition(38f + this.getX() + 24f, this.getY() + 16f + 2f);
			scornum.setNumSize(24f, 32f);
			starnum.setNumPosition(38f + this.getX(), this.getY() + 16f + 2f);
			starnum.setNumSize(24f, 32f);
		}	
		
		public void	getNewTask() {
			// MathUtils.random(32) gives 0 to 32 inclusive, so num is 5 to 10 and type 0 to 4,
			// picking one of five icons. E.g. t = 13 gives num 6, shown as 6 and a score of 600.
			int t	=	MathUtils.random(32);
			num	= t%6+5;

			t	=	MathUtils.random(32);
			type = t%5;
			sprite.setRegion(newregion[type]);
			
			sprite.setPosition(this.getX() + 2, this.getY() + 2);
			sprite.setSize(24, 24);
			sprite.setOrigin(12, 12);
			
			scornum.Update(num*100);
			starnum.Update(num);
			flag = false;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			// Only the board follows this actor's scale and origin; the icon and counters keep
			// their own fixed placement.
			board.setPosition(this.getX(), this.getY());
			board.setSize(this.getWidth(), this.getHeight());
			board.setOrigin(this.getOriginX(), this.getOriginY());
			board.setScale(this.getScaleX(), this.getScaleY());
			board.draw(batch);
			
			sprite.draw(batch);
			scornum.draw(batch, parentAlpha);
			starnum.draw(batch, parentAlpha);
		}
		
		/**
		 * Marks the task done and swaps in the finished icon; the counters keep their values until
		 * the next getNewTask.
		 */
		public void	finish() {
			flag = true;
			sprite.setRegion(newregion[6]);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
		}

		@Override
		public void dispose() {
			scornum.dispose();
			starnum.dispose();
		}
	}
	
	/**
	 * Goal panel at (176, 768), 128x32, with a stage badge at the top left; all three boards share
	 * one region.
	 */
	class GoalScore extends Actor implements Disposable {
		private float GoalScore;
		private Sprite board = null;
		private Sprite TotalBoard	=	null;
		private Sprite StageBoard	=	null;
		private NumActor scornum	=	null;
		private NumActor stagenum	=	null;
		private float[] score	=	{
				1000, 3000, 6000, 8000, 10000, 
				14000, 18000, 23000, 25000, 28000,
				31000, 34000, 38000, 42000, 46000,
				50000, 54000, 58000, 62000, 68000
			};
		private float SizeX;
		private float SizeY;
		
		public GoalScore(TextureRegion region) {
			board	=	new Sprite();
			TotalBoard	=	new Sprite();
			StageBoard	=	new Sprite();
			SizeX	=	128f;
			SizeY	=	32f;
			this.setPosition(176f, 768);
			this.setSize(SizeX, SizeY);
			// The origin is the top-centre, so scaling this actor pivots the board on its top
			// edge.
			this.setOrigin(this.getWidth()/2, this.getHeight());
			
			board.setRegion(region);
			board.setPosition(this.getX(), this.getY());
			board.setSize(this.getWidth(), this.getHeight());
			board.setOrigin(this.getOriginX(), this.getOriginY());		
			
			StageBoard.setRegion(region);
			StageBoard.setPosition(4, 752);
			StageBoard.setSize(48, 48);
			StageBoard.setOrigin(24, 24);
			
			TotalBoard.setRegion(region);
			TotalBoard.setPosition(176, 720);
			TotalBoard.setSize(this.getWidth(), this.getHeight() + 8);
			
			scornum	=	new NumActor(6, -12f, NumActor.MODE_RIGHT, new Texture(Gdx.files.internal("scorenum.png")));
			// Right-aligned 6-digit score at x 176+2+128-80 = 226, y 790.
			scornum.setNumPosition(this.getX() + 2f + SizeX - 80f, this.getY() + 20f + 2f);
			scornum.setNumSize(24f, 32f);
			
			stagenum	= new NumActor(6, -12f, NumActor.MODE_MID, new Texture(Gdx.files.internal("scorenum.png")));
			stagenum.setNumPosition(26f, 776);
			stagenum.setNumSize(24f, 32f);
		}	
		
		/**
		 * E.g. iStage 3 shows goal 8000 and stage 3; an iStage outside 0 to 19 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void	setGoalScore(int iStage) {
			GoalScore = score[iStage];
			scornum.Update(GoalScore);
			stagenum.Update(iStage);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			TotalBoard.draw(batch);
			StageBoard.draw(batch);
			
			board.setPosition(this.getX(), this.getY());
			board.setSize(this.getWidth(), this.getHeight());
			board.setOrigin(this.getOriginX(), this.getOriginY());
			board.setScale(this.getScaleX(), this.getScaleY());
			board.draw(batch);
			
			scornum.draw(batch, parentAlpha);
			stagenum.draw(batch, parentAlpha);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
		}

		@Override
		public void dispose() {
			
			scornum.dispose();
			stagenum.dispose();
		}
	}
}
