/*
 * Shared base for the app's screens. onCreate reads the stored user id, watch IMEI and account
 * through SPUtil, installs layout_base, and adds the subclass layout from getViewId as state 4 of
 * the StateLayout. It then shows the loading state, binds ButterKnife, sizes the status bar
 * spacer, and calls init with the content view, followed by initData. The loading view stays
 * visible until a subclass calls showSuccessStateLayout.
 */
package com.alrirel.zhikang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.utils.ScreenUtils;
import com.alrirel.zhikang.view.StateLayout;
import com.alrirel.zhikang.view.TitleBar;

/**
 * Base for screens: wraps each subclass layout in a shared root with a status bar spacer, a title
 * bar and a StateLayout whose views are keyed 0 loading, 1 error, 2 empty, 3 login, 4 content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected TitleBar mTitleBar;
    protected int userId;
    protected String watchImei;
    protected String mobileNo;
    private FrameLayout mStateBar;
    private StateLayout mStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read once in onCreate; values saved while this screen is alive are not picked up until
        // it is created again.
        userId = SPUtil.getInt(this, "user_id", 0);
        watchImei = SPUtil.getString(this, "watch_imei", "");
        mobileNo = SPUtil.getString(this, "user_account", "");
        setContentView(R.layout.layout_base);
        mStateBar = (FrameLayout) findViewById(R.id.state_bar);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mStateLayout = (StateLayout) findViewById(R.id.state_layout);
        // state 4: content (success) view
        mStateLayout.addStatLayout(4, getViewId());
        // Loading shows first; subclasses switch to the content state with showSuccessStateLayout
        // once their data is ready.
        showLoadingStateLayout();

        // Binding runs after the subclass layout has been added to the window, so view ids inside
        // that layout resolve.
        ButterKnife.bind(this);
        initStateBar();

        // init receives the subclass layout itself, so a subclass can look up views within it.
        View view = mStateLayout.getStateView(4);
        init(view);
        initData();
    }

    public Activity getActivity() {
        return this;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public FrameLayout getStateBar() {
        return mStateBar;
    }

    protected void showLoadingStateLayout() {
        mStateLayout.showStateView(0);
    }

    protected void showSuccessStateLayout() {
        mStateLayout.showStateView(4);
    }

    /**
     * 状态栏初始化
     */
    protected void initStateBar() {
        // On KitKat and later, the translucent status bar lets content draw beneath it, so the
        // spacer is shown at the status bar height to push the title bar down. Older versions keep
        // the spacer as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mStateBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mStateBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(this);
            mStateBar.setLayoutParams(params);
        }
    }

    /**
     * Layout resource placed as the content view (state 4) of the StateLayout.
     */
    protected abstract int getViewId();

    /**
     * Called once from onCreate, after binding, with the content view built from getViewId.
     */
    protected abstract void init(View view);

    /**
     * Called right after init; subclasses start loading their data here.
     */
    protected abstract void initData();
}
