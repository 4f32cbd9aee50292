/*
 * Lets a ScrollView take a touch gesture only while the gesture moves at least as far vertically
 * as horizontally, so children that scroll sideways keep it. Once a scroll step is mostly
 * horizontal, canScroll stays false until ACTION_UP and the view stops intercepting for the rest
 * of that gesture.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    private boolean canScroll = true;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
    }

    // Return false if we're scrolling in the x direction
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Interception needs the ScrollView's own decision and a vertical verdict from the
        // detector. For example, a move with distanceX 10 and distanceY 4 makes onScroll return
        // false, so the child keeps the events.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Each step is checked again only while canScroll is still true; a tie such as 6 and 6
            // counts as vertical.
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }

    }
}
