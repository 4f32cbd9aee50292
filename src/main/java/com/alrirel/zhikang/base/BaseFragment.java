/*
 * Builds each page once from a shared layout that holds a status bar spacer, a title bar and a
 * StateLayout, and places the subclass layout from getViewId into the StateLayout as state 4. On
 * the first onCreateView it shows the loading state, binds ButterKnife to the content view, sizes
 * the status bar spacer, and then calls init and initData in that order. Subclasses switch states
 * with the show methods once their data arrives. Tapping the error view reloads through initData
 * when the network is up, or opens the wireless settings otherwise. Tapping the login view opens
 * LoginActivity.
 */
package com.alrirel.zhikang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.alrirel.zhikang.view.TitleBar;

/**
 * Base for tabs and pages: wraps each subclass layout in a shared root with a status bar spacer, a
 * title bar and a StateLayout whose views are keyed 0 loading, 1 error, 2 empty, 3 login, 4
 * content.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and used by both click listeners, so it is the context of the latest attach.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private StateLayout mStateLayout;
    private FrameLayout mStateBar;
    private TitleBar mTitleBar;
    /**
     * Kept across onCreateView calls, so the views, the ButterKnife bindings and the listeners
     * outlive the fragment's view being destroyed and created again.
     */
    private View mRootView;

    public FrameLayout getStateBar() {
        return mStateBar;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Casts without a check, so the application must be a BaseApp and the fragment must be
     * attached for getActivity() to be non-null.
     */
    public BaseApp getMyApplication() {
        return (BaseApp) getActivity().getApplication();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Updated on every call, even when the root view is reused.
        mInflater = inflater;
        // The root view is built once and reused when the tab is shown again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_base, container, false);
            mStateBar = (FrameLayout) mRootView.findViewById(R.id.state_bar);
            mTitleBar = (TitleBar) mRootView.findViewById(R.id.title_bar);
            mStateLayout = (StateLayout) mRootView.findViewById(R.id.state_layout);
            // state 4: content (success) view
            mStateLayout.addStatLayout(4, getViewId());
            showLoadingStateLayout();

            // Works only because state 4 was added just above.
            View view = mStateLayout.getStateView(4);
            // Binds to the content view rather than the root, so injected views are looked up only
            // inside the subclass layout.
            ButterKnife.bind(this, view);
            initStateBar();

            // Receives the content view and the Bundle of the first creation only; later calls
            // reuse the root and never pass their Bundle on.
            init(view, savedInstanceState);
            // Nothing here leaves the loading state, so the subclass must call one of the show
            // methods once its data is in.
            initData();

            //重试网络
            mStateLayout.getStateView(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry shows loading again and calls initData a second time, so initData
                    // must cope with being called more than once.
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
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                }
            });
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // When reused, the root has been detached from its old parent above, since a view can have
        // only one parent and the caller adds it again.
        return mRootView;
    }

    /**
     * Each show method selects one StateLayout child by key, and all of them need onCreateView to
     * have run; before that mStateLayout is null.
     */
    protected void showLoadingStateLayout() {
        mStateLayout.showStateView(0);
    }

    protected void showSuccessStateLayout() {
        mStateLayout.showStateView(4);
    }

    protected void showErrorStateLayout() {
        mStateLayout.showStateView(1);
    }

    protected void showEmptyStateLayout() {
        mStateLayout.showStateView(2);
    }

    protected void showLoginStateLayout() {
        mStateLayout.showStateView(3);
    }

    /**
     * 状态栏初始化
     */
    protected void initStateBar() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on; it lets content draw under the status
        // bar, so the spacer is given the status bar height to keep the title bar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag is set on the activity window, so it affects every fragment in that
            // activity.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mStateBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mStateBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(getActivity());
            mStateBar.setLayoutParams(params);
        }
    }

    /**
     * Layout resource for the content view, placed in state 4.
     */
    protected abstract int getViewId();

    /**
     * Called once for each build of the root view, after binding; view is the content view.
     */
    protected abstract void init(View view, Bundle savedInstanceState);

    /**
     * Called after init, and again on every retry from the error view.
     */
    protected abstract void initData();
}
