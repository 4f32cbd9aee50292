/*
 * Shows a list of watch alarms, one row per WatchesAlarmBean with its name, clock time and open or
 * closed status, plus a modify and a delete button. The adapter is also the buttons' click
 * listener. Each button carries its row position as a tag, and onClick reads that tag back to find
 * the alarm. Modify opens WatchesAlarmInfoActivity with the alarm in a Bundle. Delete asks the
 * TermSettingModel to remove the alarm by id; only when that succeeds does the callback drop it
 * from the shared list and ask the UpdateAlarmList owner to redraw.
 */
package com.alrirel.zhikang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.mine.WatchesAlarmInfoActivity;
import com.alrirel.zhikang.bean.WatchesAlarmBean;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private TermSettingModel mTermSettingModel;
    /**
     * Holds the caller's list by reference, so removals made in the delete callback change the
     * caller's list as well.
     */
    private List<WatchesAlarmBean> listData;
    /**
     * Sent with every delete request; it is set once, in the constructor.
     */
    private int userId;
    /**
     * May be null; the delete callback checks it before calling.
     */
    private UpdateAlarmList mUpdateAlarmList;


    public AlarmListAdapter(Context context, int userId, TermSettingModel termSettingModel, List<WatchesAlarmBean> data, UpdateAlarmList mUpdateAlarmList) {
        this.context = context;
        this.userId = userId;
        this.mTermSettingModel = termSettingModel;
        this.listData = data;
        this.mUpdateAlarmList = mUpdateAlarmList;
    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return listData == null ? 0 : listData.size();
    }

    public WatchesAlarmBean getItem(int position) {
        // Does no bounds or null-list check, so callers must pass a position below getCount().
        return listData.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row above is deleted.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WatchesAlarmBean watchesAlarmBean = getItem(position);
        if (watchesAlarmBean != null) {
            // A fresh row is inflated on every call instead of reusing convertView, so no row can
            // keep text or tags left over from another alarm.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.list_alarm, null);
            Button btModify = (Button) convertView.findViewById(R.id.bt_modify);
            Button btDelete = (Button) convertView.findViewById(R.id.bt_delete);
            btModify.setOnClickListener(this);
            btDelete.setOnClickListener(this);
            // The position tag is the only link onClick has back to this row's alarm.
            btModify.setTag(position);
            btDelete.setTag(position);

            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            tvName.setText(watchesAlarmBean.getName());
            String alarmTime = watchesAlarmBean.getTime();
            if (alarmTime != null) {
                // An empty time leaves the time view at its layout default, while a null time
                // shows 00:00.
                if (!alarmTime.equals("")) {
                    // The time is stored as digits with no separator; inserting ':' at index 2
                    // turns "0730" into "07:30".
                    StringBuilder time = new StringBuilder(alarmTime);
                    tvTime.setText(time.insert(2, ":"));
                }
            } else {
                tvTime.setText("00:00");
            }

            // Only exactly "Y" shows the open label; any other value, and null, shows closed.
            if(watchesAlarmBean.getStatus() != null){
                if(watchesAlarmBean.getStatus().equals("Y"))
                    tvStatus.setText(context.getApplicationContext().getResources().getString(R.string.alarm_info_open));
                else{
                    tvStatus.setText(context.getApplicationContext().getResources().getString(R.string.alarm_info_close));
                }
            }else{
                tvStatus.setText(context.getApplicationContext().getResources().getString(R.string.alarm_info_close));
            }
        }
        // When the item is null, the convertView that was passed in is returned unchanged, and it
        // may be null.
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id chooses the action.
        switch (v.getId()) {
            case R.id
                    .bt_modify:
                if (mTermSettingModel != null) {
                    // The tag was stored as an Integer in getView, and the cast unboxes it back to
                    // a position.
                    WatchesAlarmBean watchesAlarmBean = getItem((int) v.getTag());
                    if (watchesAlarmBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarm", watchesAlarmBean);
                        ActivityUtils.launchActivity(context, WatchesAlarmInfoActivity.class, bundle);
                    }
                }
                break;
            case R.id.bt_delete:
                if (mTermSettingModel != null) {
                    // Each request gets its own listener holding the alarm, because the
                    // asynchronous success callback has no other way to know which row to remove.
                    WatchesAlarmBean watchesAlarmBean = getItem((int) v.getTag());
                    if (watchesAlarmBean != null) {
                        // The server is told which alarm to delete by the alarm's id, not by its
                        // row position.
                        mTermSettingModel.watchesAlarmDelete(userId, watchesAlarmBean.getId(), mWatchesAlarmDeleteListener(watchesAlarmBean));
                    }
                }
                break;
        }
    }

    TermSettingModel.WatchesAlarmDeleteListener mWatchesAlarmDeleteListener(final WatchesAlarmBean watchesAlarmBean) {
        return new TermSettingModel.WatchesAlarmDeleteListener() {
            @Override
            public void success() {
                // The deleted alarm's row is removed wherever it is by now, even if other rows went
                // between the click and the reply.
                listData.remove(watchesAlarmBean);
                // The owner is called only after the alarm has already left the list, so a redraw
                // no longer shows it.
                if (mUpdateAlarmList != null)
                    mUpdateAlarmList.updateAlarm();
                MessageHelper.showInfo(context,"删除闹钟成功");
            }

            @Override
            public void faild(String errMsg) {
                // On failure the list is left as it is and the message the model returned is
                // shown.
                MessageHelper.showInfo(context, errMsg);
            }
        };
    }

    /**
     * Implemented by the screen that owns the list; it is called after each successful delete.
     */
    public interface UpdateAlarmList {
        void updateAlarm();
    }
}
