/*
 * Shows the stored user's watch alarms in a ListView, and the title bar's right button opens
 * WatchesAlarmInfoActivity to add one. Each onResume, and each updateAlarm callback from the
 * adapter, calls watchesAlarmQuery. That query's success handler builds a new AlarmListAdapter
 * around the returned alarms. The adapter gets the same model, userId and update callback, so row
 * actions can talk to the server and then ask for a reload.
 */
package com.alrirel.zhikang.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.AlarmListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListWatchesAlarmResp;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

/**
 * 关于闹钟的界面
 */
public class WatchesAlarmListActivity extends BaseActivity {

    private final String Tag = WatchesAlarmListActivity.class.getSimpleName();

    TermSettingModel mTermSettingModel;
    int userId;
    @BindView(R.id.lv_alarm_list)
    ListView mLvAlarmList;

    @Override
    protected void initData() {
        // Falls back to 0 when no "user_id" has been saved; the value is sent unchanged with every
        // query.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here rather than once in init reloads the list whenever the screen comes back,
        // for example after returning from the add screen.
        mTermSettingModel.watchesAlarmQuery(userId, mWatchesAlarmQueryListener);
    }

    @Override
    protected void init(View view) {
        // The loading layout stays until one of the query listener's callbacks switches to the
        // success layout.
        showLoadingStateLayout();
        mTermSettingModel = new TermSettingModelImpl(this);
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_alarm))
                .setRightTv( "新增", Color.BLACK)
                .setOnRightClickListener(onRightClickListener)
                .setVisibility(View.VISIBLE);
    }


    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //增加新的闹钟
            ActivityUtils.launchActivity(WatchesAlarmListActivity.this,WatchesAlarmInfoActivity.class);
        }
    };



    private TermSettingModel.WatchesAlarmQueryListener mWatchesAlarmQueryListener = new TermSettingModel.WatchesAlarmQueryListener() {
        @Override
        public void success(ListWatchesAlarmResp response) {
            showSuccessStateLayout();
            // On a null response or a null alarm list, any adapter already set stays in place and
            // the list keeps its old rows.
            if(response != null && response.getAlarms() != null){

                AlarmListAdapter alarmListAdapter = new AlarmListAdapter(WatchesAlarmListActivity.this, userId, mTermSettingModel, response.getAlarms(), mUpdateAlarmList);
                // A new adapter is set on every successful query instead of updating the old one,
                // so the rows always match the latest response.
                mLvAlarmList.setAdapter(alarmListAdapter);


            }
        }

        @Override
        public void faild(String msg) {
            // Failure also leaves the loading layout, so the screen does not stay stuck on the
            // spinner, then shows the server message.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    AlarmListAdapter.UpdateAlarmList mUpdateAlarmList = new AlarmListAdapter.UpdateAlarmList() {
        @Override
        public void updateAlarm() {
            mLvAlarmList.deferNotifyDataSetChanged();
            // Re-queries so the adapter is replaced with fresh server data after a row was
            // changed.
            mTermSettingModel.watchesAlarmQuery(userId, mWatchesAlarmQueryListener);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_watches_alram_list;
    }
}
