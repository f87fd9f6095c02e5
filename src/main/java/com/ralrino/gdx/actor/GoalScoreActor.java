/*
 * Shows a target-score board: a background and a words image, plus the score label once Update has
 * been called. draw copies the actor's scale and origin onto the board, words and label, so
 * scaling the actor scales them around the top-centre origin that Update sets. After isClear,
 * either the finish or the unfinish flag is shown until the next Update resets state to 255.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.WidgetFactory;

public class GoalScoreActor extends Actor implements Disposable {

    private Image board = null;

    private Image words = null;

    private Image clearFlag = null;

    private Image unclearFlag = null;

    private Label score = null;

    private boolean bHide;

    private boolean finishFlag;

    // 0:clear文字表示中
    private int state;

    public GoalScoreActor() {

        board = new Image(GameAssets.getInstance().targetbg);

        words = new Image(GameAssets.getInstance().target);

        score = WidgetFactory.getLabel(
                GameAssets.getInstance().fnt_numtarget, "");

        bHide = true;

        setSize(board.getWidth(), board.getHeight());
        // Centres the actor at (240, 800 - h/2), so its top edge is at y = 800; with h = 100 the
        // bottom is at 700. Children are placed once from this position and draw never moves them,
        // so moving the actor later leaves them behind.
        setPosition(240, 800 - board.getHeight() / 2, Align.center);

        board.setPosition(getX(), getY());
        // The words image ends at the horizontal centre, and the score starts 4 px right of it.
        words.setPosition(getX(Align.center) - words.getWidth(), getY() + 12);
        score.setPosition(getX(Align.center) + 4, getY() + 30);

        clearFlag = new Image(GameAssets.getInstance().finish);
        unclearFlag = new Image(GameAssets.getInstance().unfinish);
        finishFlag = false;
        state = 255;
    }

    public void Update(int iValue) {

        // The top centre becomes the pivot for any scale applied to the actor.
        setOrigin(getWidth() / 2, getHeight());

        score.setText(String.valueOf(iValue));

        bHide = false;

        // Hides the flag again, so isClear must be called after Update for a result to show.
        finishFlag = false;
        state = 255;

        // Both flags are centred 32 px left of the actor's centre; draw does not scale them.
        clearFlag.setPosition(getX(Align.center) - 32,
                getY(Align.center), Align.center);
        unclearFlag.setPosition(getX(Align.center) - 32,
                getY(Align.center), Align.center);
    }

    /**
     * Setting state to 0 makes draw show clearFlag when flag is true and unclearFlag otherwise.
     */
    public void isClear(boolean flag) {
        finishFlag = flag;
        state = 0;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Board and words are drawn even while bHide is true; only the score label is gated.
        board.setScale(getScaleX(), getScaleY());
        board.setOrigin(getOriginX(), getOriginY());
        board.draw(batch, parentAlpha);

        words.setScale(getScaleX(), getScaleY());
        words.setOrigin(getOriginX(), getOriginY());
        words.draw(batch, parentAlpha);

        if (!bHide) {
            score.setFontScale(getScaleX(), getScaleY());
            score.setOrigin(getOriginX(), getOriginY());
            score.draw(batch, parentAlpha);
        }

        if (state != 255) {
            if (finishFlag) {
                clearFlag.draw(batch, parentAlpha);
            } else
                unclearFlag.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
