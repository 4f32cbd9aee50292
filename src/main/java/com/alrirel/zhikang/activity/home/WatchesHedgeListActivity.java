/*
 * Shows the logged-in user's watch safe areas and lets the title bar's right button open
 * WatchHedgeActivity to add one. initData reads the user id, init creates the WatchModel and title
 * bar, and onResume queries the list each time the screen returns, so changes made elsewhere
 * appear. The query listener either fills the list through a new SafeareaListAdapter or shows the
 * no-record text; the adapter calls back through mUpdateSafeareaList to re-query after it changes
 * an entry.
 */
package com.alrirel.zhikang.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.SafeareaListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.WatchSafeareaBean;
import com.alrirel.zhikang.bean.response.SafeareaResp;
import com.alrirel.zhikang.model.impl.watch.WatchModelImpl;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

public class WatchesHedgeListActivity extends BaseActivity {
    private final String Tag = "WatchesHedgeListActivity";

    /**
     * Defaults to 0 when no "user_id" is stored.
     */
    int userId;

    WatchModel mWatchModel;
    @BindView(R.id.lv_hedge_list)
    ListView mLvHedgeList;
    @BindView(R.id.lv_no_record)
    TextView mTvNoRecord;

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
    }


    /**
     * Seeds the new safe area with the watch's last saved position; without one, latitude and
     * longitude are left unset.
     */
    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            WatchSafeareaBean safeareaBean = new WatchSafeareaBean();
            // getBean gives null while the watch has never been located on this phone.
            LocationBean watchesLastLocation = SPUtil.getBean(WatchesHedgeListActivity.this.getActivity(), "watches_last_location", LocationBean.class);
            if (watchesLastLocation != null && watchesLastLocation.getLatitude() != null && watchesLastLocation.getLongitude() != null) {
                safeareaBean.setLatitude(Double.parseDouble(watchesLastLocation.getLatitude().toString()));
                safeareaBean.setLongitude(Double.parseDouble(watchesLastLocation.getLongitude().toString()));
            }

            // The bean travels as a Serializable under the "safearea" key.
            bundle.putSerializable("safearea", safeareaBean);
            ActivityUtils.launchActivity(WatchesHedgeListActivity.this, WatchHedgeActivity.class, bundle);
        }
    };

    @Override
    protected void init(View view) {
        // The loading layout stays until one of the query listener's callbacks switches to the
        // success layout.
        showLoadingStateLayout();
        mWatchModel = new WatchModelImpl(this);
        getTitleBar().setTitle("智能围栏").setRightTv("新增", Color.BLACK).setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on init having already created mWatchModel.
        mWatchModel.querySafearea(userId, mWatchQuerySafeareaListener);
    }

    private WatchModel.QuerySafeareaListener mWatchQuerySafeareaListener = new WatchModel.QuerySafeareaListener() {

        @Override
        public void success(SafeareaResp result) {
            showSuccessStateLayout();
            // Only a null response or null list shows the no-record text; an empty list shows an
            // empty ListView instead.
            if (result == null || result.getSafeareas() == null) {
                mTvNoRecord.setVisibility(View.VISIBLE);
                mLvHedgeList.setVisibility(View.GONE);
            } else {
                mTvNoRecord.setVisibility(View.GONE);
                mLvHedgeList.setVisibility(View.VISIBLE);
                // A fresh adapter is built per result and given the model and mUpdateSafeareaList
                // so it can trigger the next query itself.
                SafeareaListAdapter safeareaListAdapter = new SafeareaListAdapter(WatchesHedgeListActivity.this, userId, mWatchModel, result.getSafeareas(), mUpdateSafeareaList);
                mLvHedgeList.setAdapter(safeareaListAdapter);
            }
        }

        @Override
        public void faild(String errMsg) {
            // On failure the previous list content stays on screen.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, errMsg);
        }
    };

    WatchModel.UpdateSafeareaListener mUpdateSafeareaListener = new WatchModel.UpdateSafeareaListener() {

        @Override
        public void success() {
            showSuccessStateLayout();
        }

        @Override
        public void faild(String errMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, errMsg);
        }
    };

    SafeareaListAdapter.UpdateSafeareaList mUpdateSafeareaList = new SafeareaListAdapter.UpdateSafeareaList() {

        @Override
        public void updateSafearea() {
            // Re-queries the server so the rebuilt adapter reflects the change.
            mLvHedgeList.deferNotifyDataSetChanged();
            mWatchModel.querySafearea(userId, mWatchQuerySafeareaListener);
        }
    };


    @Override
    protected int getViewId() {
        return R.layout.activity_watches_hedge_list;
    }
}
