/*
 * Builds a picker on ScrollView: a vertical LinearLayout holds one TextView per item, padded with
 * mOffset blank rows above and below. The view is sized to 2 × offset + 1 rows, so the selected
 * row sits in the middle. Scrolling maps the scroll position to the centered row, recolors the
 * rows and reports the change, and on release the view snaps back to that row. setOffset must come
 * before setItems, and setItems must come before the selection is read.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：竖直滚动的文字列表，上下各留 offset 个空行，停下时对齐到中间一项
 */
public class WheelView extends ScrollView {

    /**
     * 选中项变化时回调；默认什么都不做
     */
    public static class OnWheelViewListener {
        /**
         * Receives the index in the caller's own list, without the padding rows.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private LinearLayout mViews;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    /**
     * 40 dp in pixels; every row height and every scroll step uses it.
     */
    private int mItemHeight;
    /**
     * 在 mItems 中的下标（含前面的空行）
     */
    private int mSelectedIndex = 1;
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the list and pads it: offset 1 and items A, B give "", A, B, "".
        mItems = new ArrayList<>(list);
        for (int i = 0; i < mOffset; i++) {
            mItems.add(0, "");
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            mViews.addView(tv);
        }
        // With offset 1 the view is 3 rows high. This changes existing layout params in place, so
        // the view must already have them, as when inflated or added to a parent.
        getLayoutParams().height = mItemHeight * (mOffset * 2 + 1);
        // The selection resets to the first real item.
        mSelectedIndex = mOffset;
        refreshItemView();
    }

    public void setSeletion(final int position) {
        // position counts real items. Scroll y 0 already centers the first real item, so position
        // × row height is the scroll offset.
        mSelectedIndex = position + mOffset;
        refreshItemView();
        // Posted to the view's queue, so the scroll runs after the current call returns.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * mItemHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Returns a padding "" when setItems got an empty list. Before setItems the list is empty
        // and this throws.
        return mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: with 80 px rows and t = 130, 1.625 rounds to 2, and offset 1
        // gives index 3.
        int index = Math.round((float) t / mItemHeight) + mOffset;
        // Padding rows are never selected, and the listener fires only on a real change.
        if (index != mSelectedIndex && index >= mOffset && index < mItems.size() - mOffset) {
            mSelectedIndex = index;
            refreshItemView();
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(mSelectedIndex - mOffset, mItems.get(mSelectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 松手后停在离中间最近的一项上
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mSelectedIndex is read when this runs, so scrolling during those 100 ms
                    // still counts.
                    smoothScrollTo(0, (mSelectedIndex - mOffset) * mItemHeight);
                }
            }, 100);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 选中项用主题色，其余用灰色
     */
    private void refreshItemView() {
        // Child i matches mItems index i, because setItems adds one TextView per padded item.
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex ? Color.parseColor("#2196F3") : Color.parseColor("#BBBBBB"));
        }
    }
}
