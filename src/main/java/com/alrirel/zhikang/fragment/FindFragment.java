/*
 * Service list screen. init binds an adapter to the shared mServices list, and initData asks
 * AppModel for the user's services. The success callback refills that same list, convenience
 * entries first and third-party entries after, then notifies the adapter. Clicking a row opens
 * HomeWebActivity with that row's url.
 */
package com.alrirel.zhikang.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.HomeWebActivity;
import com.alrirel.zhikang.adapter.ServiceListAdapter;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.ServiceBean;
import com.alrirel.zhikang.bean.response.ListServiceResp;
import com.alrirel.zhikang.model.app.AppModel;
import com.alrirel.zhikang.model.impl.app.AppModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：便民服务和第三方服务列表，点击打开服务网页
 */
public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_service)
    ListView mLvService;

    private AppModel mAppModel;
    /**
     * Shared by reference with the adapter, so it must be changed in place, not replaced, or the
     * adapter keeps showing the old list.
     */
    private List<ServiceBean> mServices = new ArrayList<>();
    private ServiceListAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        getTitleBar().setTitle(getString(R.string.nav_find));
        mAppModel = new AppModelImpl(getActivity());
        mAdapter = new ServiceListAdapter(getActivity(), mServices);
        mLvService.setAdapter(mAdapter);
        mLvService.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The user id is read from preferences under "user_id", and 0 is used when none was saved.
        mAppModel.getService(SPUtil.getInt(getActivity(), "user_id", 0), new AppModel.ServiceListener() {
            @Override
            public void success(ListServiceResp resp) {
                showSuccessStateLayout();
                // Clearing first keeps a repeated load from appending duplicates.
                mServices.clear();
                mServices.addAll(resp.getConvenient());
                mServices.addAll(resp.getThird());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void faild(String msg) {
                // Failure also ends the loading state, leaving the list as it was and showing the
                // message.
                showSuccessStateLayout();
                MessageHelper.showInfo(getActivity(), msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mServices directly, which lines up with the rows because the adapter
        // holds the same list.
        ActivityUtils.launchActivity(getActivity(), HomeWebActivity.class, "web_url", mServices.get(position).getUrl());
    }
}
