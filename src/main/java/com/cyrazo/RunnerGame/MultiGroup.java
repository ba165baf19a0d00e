/*
 * Lays out actors in a grid: a vertical LinearGroup whose children are horizontal row groups. Each
 * added actor is resized to one cell, width/lines by height/rows, and appended to the current row.
 * Once that row holds lines actors, the next actor opens a new row. IsFull tells callers when the
 * last row is complete.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import java.util.Vector;

//horizontal group vertically placed into a verticals.
public class MultiGroup extends LinearGroup {
    private final String TAG = "MultiGroup";
    private final int DEFALUT_ROW = 4;
    private final int DEFALUT_LINE = 5;
    private final int LINE_DEFUALT_GAP = 0;
    private final int ROW_DEFUALT_GAP = 0;

    private int mRow;
    private int mLine;
    public float mRowHeight;
    public float mLineWidth;
    private Vector<LinearGroup> mHorizontalGroup;
    private int mCurrentRow;
    private LinearGroup mCurrentRowGroup;
    private float mLineGap;

    public MultiGroup(String name, float w, float h, int rows, int lines) {
        super(name, w, h, LinearGroup.LinearGroupLayout.Vertical);
        //设置自己的width和height，这是完全填充的长宽
        width = w;
        height = h;

        //start from the default values, then take the caller's counts
        mRow = DEFALUT_ROW;
        mLine = DEFALUT_LINE;

        //然后设置这两个属性，代表了单位格子的长宽
        mRow = rows;
        mLine = lines;
        // Cell size: 400x300 with 3 rows and 4 lines gives 100x100 cells.
        mRowHeight = height / mRow;
        mLineWidth = width / mLine;
        mHorizontalGroup = new Vector<LinearGroup>(4);

        mCurrentRow = 0;
        mCurrentRowGroup = new LinearGroup("MultiGroup" + mCurrentRow, 0, mRowHeight, LinearGroup.LinearGroupLayout.Horizontal);
        mCurrentRowGroup.mGap = 0;
        mLineGap = 0;
        mCurrentRowGroup.mGap = mLineGap;
        mHorizontalGroup.addElement(mCurrentRowGroup);
        //父行是一个vertical group就需要自己手动设置它内部每个群的高度和宽度
        //把它自己使用super.addActor()加进去

        //lastly the vertical gap
        mGap = 0;
        // super.addActor puts the row into the vertical layout; this class's own addActor is meant
        // for cells.
        super.addActor(mCurrentRowGroup);
    }

    /**
     * Space between rows; the gap inside each row is kept at 0 by addActor.
     */
    public void SetVerticalGap(int gap) {
        mGap = gap;
    }

    //set the position!
    public void SetPos(int rlt_x, int rlt_y) {
        x = rlt_x;
        y = rlt_y;
    }

    @Override
    public void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        //重写addAcotr，在里面加入了有关自己格式排版的东西
        Log.i(TAG, "current row=" + mCurrentRow);
        // A new row is created with zero size, so each call first gives the current row full width
        // and one row's height.
        mCurrentRowGroup.height = mRowHeight;
        mCurrentRowGroup.width = width;
        mCurrentRowGroup.mGap = mLineGap;

        //current row is full: start a new row
        if (mCurrentRowGroup.getActors().size() == mLine) {
            mCurrentRowGroup = new LinearGroup("MultiGroup" + mCurrentRow, 0, 0, LinearGroup.LinearGroupLayout.Horizontal);
            mCurrentRowGroup.mGap = 0;
            actor.width = mLineWidth;
            actor.height = mRowHeight;
            mCurrentRowGroup.addActor(actor);
            mCurrentRow++;
            mHorizontalGroup.addElement(mCurrentRowGroup);
            super.addActor(mCurrentRowGroup);
        } else {
            mCurrentRowGroup.mGap = 0;
            actor.width = mLineWidth;
            actor.height = mRowHeight;
            mCurrentRowGroup.addActor(actor);
        }
    }

    public boolean IsFull() {
        // Full once the row index reaches rows - 1 and that row holds lines actors, so 3 rows of 4
        // are full after 12 actors.
        return ((mCurrentRow + 1 == mRow) && mCurrentRowGroup.getActors().size() == mLine);
    }
}
