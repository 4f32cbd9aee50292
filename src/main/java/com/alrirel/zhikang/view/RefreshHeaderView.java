/*
 * Header view for the refresh layout library's IHeaderView callbacks. While the user pulls,
 * onPullingDown switches the prompt between the pull and release texts on either side of fraction
 * 1, shows the time and rotates the arrow. startAnim then swaps the arrow for a frame-animated
 * loading image. onFinish does nothing, so the arrow comes back only when the next pull's
 * onPullingDown finds it hidden.
 */
package com.alrirel.zhikang.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.utils.DateUtils;
import com.lcodecore.tkrefreshlayout.IHeaderView;

public class RefreshHeaderView extends FrameLayout implements IHeaderView {

    private ImageView refreshArrow;
    private ImageView loadingView;
    private TextView refreshTextView;
    private TextView refreshTime;
    private String pullDownStr = "下拉可刷新…";
    private String releaseRefreshStr = "释放可刷新…";
    private String refreshingStr = "正在刷新中…";
    /**
     * upCount and downCount are latches. Each arrow rotation runs once per crossing of fraction 1, not
     * on every pull event.
     */
    int upCount = 0;
    int downCount = 0;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates without a parent and then adds the layout as the only child, so the header is a
     * FrameLayout wrapping that tree.
     */
    private void init() {
        View inflate = View.inflate(getContext(), R.layout.refresh_header_view, null);
        refreshArrow = (ImageView) inflate.findViewById(R.id.header_iv_arrow);
        refreshTextView = (TextView) inflate.findViewById(R.id.header_tv_title);
        loadingView = (ImageView) inflate.findViewById(R.id.header_pb_arrow);
        refreshTime = (TextView) inflate.findViewById(R.id.header_tv_time);
        addView(inflate);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // At exactly fraction 1 neither branch runs and the previous text stays.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
        if (fraction > 1f) {
            refreshTextView.setText(releaseRefreshStr);
        }
        refreshTime.setText(DateUtils.getNossDate());
        if (refreshArrow.getVisibility() == View.GONE) {
            refreshArrow.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Trace: a first pull to 0.5 runs the lower branch once, with the arrow already at 0, and
        // sets downCount to 1. Passing 1.2 rotates the arrow to -180 and resets downCount.
        // Dropping to 0.8 rotates it back and resets upCount.
        if (upCount == 0) {
            if (fraction > 1f) {
                ObjectAnimator ra = ObjectAnimator.ofFloat(refreshArrow, "rotation", 0f, -180f);
                ra.setDuration(200);
                ra.start();
                upCount++;
                downCount = 0;
            }
        }
        if (downCount == 0) {
            if (fraction < 1f) {
                ObjectAnimator ra = ObjectAnimator.ofFloat(refreshArrow, "rotation", -180f, 0f);
                ra.setDuration(200);
                ra.start();
                downCount++;
                upCount = 0;
            }
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // The text returns to the pull prompt once the header falls below full height; the arrow
        // angle is left as it is.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(refreshingStr);
        refreshArrow.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onFinish() {

    }
}
