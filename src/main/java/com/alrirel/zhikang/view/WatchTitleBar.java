/*
 * Title bar for the watch screens, with device, group and message tabs. initWatchTitleBar wires
 * the tab clicks and highlights one tab in light gray. onClick then maps the tapped tab's view id
 * to a WatchTitleEnum value and passes it to the WatchTitleIntf given there. The left icon and
 * text are inflated but get no behavior here.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.WatchTitleIntf;
import com.alrirel.zhikang.enums.WatchTitleEnum;

public class WatchTitleBar extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mDeviceTitle;
    private TextView mGroupTitle;
    private TextView mMessageTitle;

    private WatchTitleIntf onTitleClick;

    public WatchTitleBar(Context context) {
        this(context, null);
    }

    public WatchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(context, R.layout.widget_watch_title_bar, this);
        mIvLeft = view.findViewById(R.id.iv_left);
        mTvLeft = view.findViewById(R.id.tv_left);
        mDeviceTitle = view.findViewById(R.id.tv_watch_device_title);
        mGroupTitle = view.findViewById(R.id.tv_watch_device_group);
        mMessageTitle = view.findViewById(R.id.tv_watch_device_message);
    }

    /**
     * category 0, 1 or 2 highlights the device, group or message tab. Any other value highlights
     * none. Taps on the tabs are told to onTitleClick from here on.
     */
    public void initWatchTitleBar(int category, WatchTitleIntf onTitleClick) {
        // This must run before any tab tap, because onClick calls onTitleClick without a null
        // check.
        this.onTitleClick = onTitleClick;
        mDeviceTitle.setOnClickListener(this);
        mGroupTitle.setOnClickListener(this);
        mMessageTitle.setOnClickListener(this);
        // This only sets a background, so a second call with another category adds a second
        // highlight without clearing the first.
        switch (category) {
            case 0:
                mDeviceTitle.setBackgroundColor(Color.LTGRAY);
                break;
            case 1:
                mGroupTitle.setBackgroundColor(Color.LTGRAY);
                break;
            case 2:
                mMessageTitle.setBackgroundColor(Color.LTGRAY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three tab views are given this listener here, so the default branch needs it to
        // be attached somewhere else.
        switch (v.getId()) {
            case R.id.tv_watch_device_title:
                onTitleClick.onClick(WatchTitleEnum.WATCH_TITLE);
                break;
            case R.id.tv_watch_device_group:
                onTitleClick.onClick(WatchTitleEnum.WATCH_GROUP);
                break;
            case R.id.tv_watch_device_message:
                onTitleClick.onClick(WatchTitleEnum.WATCH_MESSAGE);
                break;
            default:
                break;
        }

    }

}
