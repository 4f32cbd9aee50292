/*
 * A vertical text picker: mCurrentSelected names the centred item and mMoveLen the drag offset.
 * onDraw draws both, with size and alpha shrinking away from the centre. Dragging changes mMoveLen
 * and shifts the selection by whole items; release or cancel snaps the offset back to 0 and
 * reports the centred text.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的文字选择器：中间一项为选中项，上下拖动换项，松手时回调 onSelect
 */
public class PickerView extends View {

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mItemHeight;
    /**
     * 手指拖动的距离，松手后归零
     */
    private float mMoveLen;
    private float mLastDownY;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text sizes follow the user's font scale, while the row height follows only the screen
        // density.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 22 * density;
        mMinTextSize = 14 * density;
        mItemHeight = 36 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        // The list is kept, not copied, and the selection goes back to the first item.
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * 选中第 selected 项，超出范围时取最近的一端；不回调 onSelect
     */
    public void setSelected(int selected) {
        // On an empty list this still gives 0.
        mCurrentSelected = Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        // Rows beyond half the height plus one are not drawn: a 360px-high view with 72px rows
        // draws 3 rows on each side.
        int visible = (int) (getHeight() / mItemHeight / 2) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float offset = i * mItemHeight + mMoveLen;
            // Scale is 1 at the centre and 0 at the top or bottom edge: 90px off-centre in a 360px
            // view gives 0.5 and alpha 167.
            float scale = Math.max(0, 1 - Math.abs(offset) / (getHeight() / 2f));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the middle of the font metrics centres the glyphs vertically on the row
            // position.
            float baseline = getHeight() / 2f + offset - (fm.bottom + fm.top) / 2;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 拖过半项时换项，两端不再移动
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                // Fires on every release or cancel, even when the selection did not change.
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
