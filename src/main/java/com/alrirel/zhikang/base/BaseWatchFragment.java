/*
 * Builds a fragment screen from one shared layout that holds a status-bar spacer, a WatchTitleBar
 * and a StateLayout, then lets the StateLayout switch between loading, error, empty, login and
 * content views. onCreateView runs the whole setup once per instance, in this order: inflate, look
 * up the shared views, add the subclass layout from getViewId as state 4, bind ButterKnife to that
 * content view, size the spacer, then call init and initData. The error view retries initData, and
 * the login view opens LoginActivity. Subclasses supply only getViewId, init and initData, and
 * call the show*StateLayout methods as their data arrives.
 */
package com.alrirel.zhikang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.CommonUtils;
import com.alrirel.zhikang.utils.ScreenUtils;
import com.alrirel.zhikang.view.StateLayout;
import com.alrirel.zhikang.view.WatchTitleBar;

public abstract class BaseWatchFragment extends BaseFragment {

    /**
     * Never assigned in this class, so getMyApplication falls back to the host activity's
     * application.
     */
    private BaseApp mBaseApp;
    /**
     * Stored in onAttach and used later by the retry and login click handlers for the network
     * check and the launch.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private StateLayout mStateLayout;
    private FrameLayout mStateBar;
    private WatchTitleBar mWatchTitleBar;
    /**
     * Cached root view; once it is non-null, later onCreateView calls return it without running
     * setup, init or initData again.
     */
    private View mRootView;

    @Override
    public FrameLayout getStateBar() {
        return mStateBar;
    }

    public WatchTitleBar getWatchTitleBar() {
        return mWatchTitleBar;
    }

    @Override
    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public BaseApp getMyApplication() {
        // Needs the fragment to be attached, because the fallback reads getActivity() and casts
        // its Application to BaseApp.
        return mBaseApp == null ? (BaseApp) getActivity().getApplication() : mBaseApp;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Setup runs only the first time; fields such as mStateLayout stay unset until this block
        // has run.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_watch_base, container, false);
            mStateBar = (FrameLayout) mRootView.findViewById(R.id.state_bar);
            mWatchTitleBar = (WatchTitleBar) mRootView.findViewById(R.id.watch_title_bar);
            mStateLayout = (StateLayout) mRootView.findViewById(R.id.state_layout);
            // state 4: content (success) view
            mStateLayout.addStatLayout(4, getViewId());

            // ButterKnife binds to the content view only, so subclass bindings must point into the
            // layout from getViewId.
            View view = mStateLayout.getStateView(4);
            ButterKnife.bind(this, view);
            // Needs mStateBar, which is looked up above.
            initStateBar();

            // init runs before initData, so the subclass views are ready before loading starts.
            init(view, savedInstanceState);
            initData();

            //重试网络
            mStateLayout.getStateView(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a network, the retry shows the loading view and runs initData again;
                    // without one, it opens the system wireless settings.
                    if (CommonUtils.checkNetwork(mContext)) {
                        showLoadingStateLayout();
                        initData();
                    } else {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });
            //登录
            mStateLayout.getStateView(3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network this click does nothing.
                    if (CommonUtils.checkNetwork(mContext)) {
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    }
                }
            });
        }
        return mRootView;
    }


    @Override
    protected void showLoadingStateLayout() {
        // Indices follow the setup above: 0 loading, 1 error, 2 empty, 3 login and 4 content; all
        // five methods need onCreateView to have run first.
        mStateLayout.showStateView(0);
    }

    @Override
    protected void showSuccessStateLayout() {
        mStateLayout.showStateView(4);
    }

    @Override
    protected void showErrorStateLayout() {
        mStateLayout.showStateView(1);
    }

    @Override
    protected void showEmptyStateLayout() {
        mStateLayout.showStateView(2);
    }

    @Override
    protected void showLoginStateLayout() {
        mStateLayout.showStateView(3);
    }


    /**
     * 状态栏初始化
     */
    @Override
    protected void initStateBar() {
        // On KitKat and later, the translucent status bar lets content draw under it, so the
        // spacer is shown and given the status-bar height to keep the title bar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mStateBar.setVisibility(View.VISIBLE);
            int statusHeight = ScreenUtils.getStatusBarHeight(getActivity());

            ViewGroup.LayoutParams params = mStateBar.getLayoutParams();
            // For example, if ScreenUtils reports 72, the spacer becomes 72 pixels tall.
            params.height = statusHeight;
            mStateBar.setLayoutParams(params);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected abstract int getViewId();

    @Override
    protected abstract void init(View view, Bundle savedInstanceState);

    @Override
    protected abstract void initData();


}
