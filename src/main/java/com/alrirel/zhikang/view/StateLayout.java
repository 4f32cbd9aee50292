/*
 * Keeps a table from key to child view inside a FrameLayout and shows at most one registered child
 * at a time. The constructor registers four built-in views, and pages add or replace more through
 * addStatLayout. showStateView sets the visibility of every registered key, so nothing is visible
 * until it is first called.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrirel.zhikang.R;

/**
 * Shows one of several state views: 0 loading, 1 error, 2 empty and 3 login exist from the start,
 * the content (4) is added by its page. Hidden views stay inflated.
 */
public class StateLayout extends FrameLayout {

    /**
     * Only views added through addStatView are listed here, so showStateView never hides children
     * declared in XML.
     */
    private final SparseArray<View> mStateViews = new SparseArray<>();

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStatView(0, new ProgressBar(context));
        addStatView(1, textView(context, R.string.state_error));
        addStatView(2, textView(context, R.string.state_empty));
        addStatView(3, textView(context, R.string.state_login));
    }

    private static TextView textView(Context context, int textId) {
        TextView textView = new TextView(context);
        textView.setText(textId);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Replacing a key removes the old view first, so each key owns one child. Key 0 is centered at
     * its own size, every other key fills the layout, and each new view starts hidden.
     */
    private void addStatView(int key, View view) {
        View old = mStateViews.get(key);
        if (old != null) {
            removeView(old);
        }
        LayoutParams params = key == 0
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        view.setVisibility(GONE);
        mStateViews.put(key, view);
    }

    public void addStatLayout(int key, int layoutResId) {
        // attachToRoot is false so that addStatView adds the view itself, and the params it passes
        // replace the ones inflation gave.
        addStatView(key, LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public View getStateView(int key) {
        return mStateViews.get(key);
    }

    /**
     * An unknown key hides every registered view, for example showStateView(4) before any content
     * was added.
     */
    public void showStateView(int key) {
        for (int i = 0; i < mStateViews.size(); i++) {
            mStateViews.valueAt(i).setVisibility(mStateViews.keyAt(i) == key ? VISIBLE : GONE);
        }
    }
}
