/*
 * Builds a reusable top bar from widget_title_bar. It has a left back icon and text, a text or
 * image title, right-side text and icons, and a divider line. Every setter except setLeftImg
 * returns the bar so calls can be chained, and each one changes only the views it names. The views
 * that the right-side setters make visible stay visible, since no setter hides them again.
 */
package com.alrirel.zhikang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.zhikang.R;

public class TitleBar extends FrameLayout {

    private ImageView mIvLeft, mIvTitle, mRightIv, commonProblemPic;
    private TextView mTvLeft, mTvTitle, mTvRight, commonProblemText;
    private View mViewLine;
    private RelativeLayout mRootView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this bar as root attaches the layout directly, so the ids below are
        // looked up in the bar's own tree.
        View view = View.inflate(context, R.layout.widget_title_bar, this);
        mIvLeft = view.findViewById(R.id.iv_left);
        mRightIv = view.findViewById(R.id.right_pic);
        mIvTitle = view.findViewById(R.id.iv_title);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRootView = view.findViewById(R.id.rootview);
        mViewLine = view.findViewById(R.id.view_line);
        mTvRight = view.findViewById(R.id.tv_right);
        commonProblemText = view.findViewById(R.id.common_problem_text);
        commonProblemPic = view.findViewById(R.id.common_problem_pic);

    }

    /**
     * -1 hides the left icon instead of setting an image. The method returns the ImageView, not
     * the bar, so it ends a chain.
     */
    public ImageView setLeftImg(int imgId) {
        if (imgId == -1) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setImageResource(imgId);
        }
        return mIvLeft;
    }

    /**
     * The close_back_key string hides the back text but keeps its space. Any other text is shown
     * and finishes the host on tap, which needs the context to be an Activity or the cast throws.
     * A later setOnLeftClickListener replaces this handler on the text.
     */
    public TitleBar showBack(String backText) {
        if (getResources().getString(R.string.close_back_key).equals(backText)) {
            mTvLeft.setVisibility(INVISIBLE);
        } else {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(backText);
            mTvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
        return this;
    }

    /**
     * The text title becomes GONE, so the image takes its place without leaving a gap.
     */
    public TitleBar showImageTitle(Drawable drawable) {
        mIvTitle.setVisibility(VISIBLE);
        mTvTitle.setVisibility(GONE);
        mIvTitle.setImageDrawable(drawable);
        return this;
    }

    /**
     * Takes a drawable or color resource id and, unlike setBackgroundCol, leaves the divider line
     * as it is.
     */
    public TitleBar setBackgroundRes(int colorId) {
        mRootView.setBackgroundResource(colorId);
        return this;
    }

    /**
     * colorId is a color resource id, resolved here.
     */
    public TitleBar setTitleTextColor(int colorId) {
        mTvTitle.setTextColor(getResources().getColor(colorId));
        return this;
    }

    /**
     * color is used directly as a color value, not a resource id. The divider line under the bar
     * is hidden as well.
     */
    public TitleBar setBackgroundCol(int color) {
        //隐藏出现在toolbar下的view
        mViewLine.setVisibility(GONE);
        mRootView.setBackgroundColor(color);
        return this;
    }

    public TitleBar setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public TitleBar setRightTv(String rightTitle, int color) {
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setText(rightTitle);
        mTvRight.setTextColor(color);
        return this;
    }

    /**
     * 设置右侧的ImageView
     */
    public TitleBar setRightIv(int imgId) {
        mRightIv.setVisibility(VISIBLE);
        mRightIv.setImageResource(imgId);
        return this;
    }

    /**
     * Uses the separate common-problem icon and text pair, not mRightIv; setOnRightClickListener
     * attaches to neither of them.
     */
    public TitleBar setRightIv(String text, int imgId) {
        commonProblemPic.setVisibility(VISIBLE);
        commonProblemPic.setImageResource(imgId);
        commonProblemText.setVisibility(VISIBLE);
        commonProblemText.setText(text);
        return this;
    }

    /**
     * One listener serves both the left icon and the left text.
     */
    public TitleBar setOnLeftClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
        mTvLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBar setOnRightClickListener(OnClickListener listener) {
        mRightIv.setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
        return this;
    }

}
