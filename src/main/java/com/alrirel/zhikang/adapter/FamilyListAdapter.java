/*
 * Shows the family phone numbers set for a watch, one row per WatchesFamilyBean with a name, a
 * mobile number and modify and delete buttons. The adapter is also the buttons' click listener and
 * finds the entry through the row position stored in each button's tag. Modify opens
 * WatchesFamilyInfoActivity with the entry in a Bundle under "family". Delete asks
 * TermSettingModel to remove the entry by id for this user. Only when that succeeds is it dropped
 * from the shared list and the UpdateFamilyList owner asked to redraw.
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
import com.alrirel.zhikang.activity.mine.WatchesFamilyInfoActivity;
import com.alrirel.zhikang.bean.WatchesFamilyBean;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;

import java.util.List;

public class FamilyListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private TermSettingModel mTermSettingModel;
    /**
     * Held by reference, so removals made in the delete callback change the caller's list as well.
     */
    private List<WatchesFamilyBean> listData;
    private int userId;
    /**
     * May be null; the success callback checks it before calling.
     */
    private UpdateFamilyList mUpdateFamilyList;
    public FamilyListAdapter(Context context, int userId, TermSettingModel termSettingModel, List<WatchesFamilyBean> data, UpdateFamilyList mUpdateFamilyList) {
        this.context = context;
        this.userId = userId;
        this.mTermSettingModel = termSettingModel;
        this.listData = data;
        this.mUpdateFamilyList = mUpdateFamilyList;
    }

    public int getCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    public WatchesFamilyBean getItem(int position) {
        // Does no bounds check, so callers must pass a position below getCount().
        return listData.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions and shift when a row above is deleted.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WatchesFamilyBean watchesFalimyBean = getItem(position);
        if (watchesFalimyBean != null) {
            // A fresh row is inflated on every call; for a null item the passed convertView is
            // returned unchanged, and it may be null.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.list_family, null);
            Button btModify = (Button) convertView.findViewById(R.id.bt_modify);
            Button btDelete = (Button) convertView.findViewById(R.id.bt_delete);
            btModify.setOnClickListener(this);
            btDelete.setOnClickListener(this);
            // The position tag is how onClick finds this row's entry again.
            btModify.setTag(position);
            btDelete.setTag(position);

            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);

            // The name and number are set exactly as given, with no fallback for missing values.
            tv_name.setText(watchesFalimyBean.getName());
            tv_mobile.setText(watchesFalimyBean.getMobileNo());
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id
                    .bt_modify:
                if (mTermSettingModel != null) {
                    // The Integer tag from getView is unboxed back to a position.
                    WatchesFamilyBean watchesFalimyBean = getItem((int) v.getTag());
                    if (watchesFalimyBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("family", watchesFalimyBean);
                        ActivityUtils.launchActivity(context, WatchesFamilyInfoActivity.class, bundle);
                    }
                }
                break;
            case R.id.bt_delete:
                // Delete does nothing without a model. Each asynchronous request gets its own
                // listener holding the number, so the callback can remove the right row.
                if (mTermSettingModel != null) {
                    WatchesFamilyBean watchesFalimyBean = getItem((int) v.getTag());
                    if (watchesFalimyBean != null) {
                        // The server is told which number to delete by the entry's id, not by its
                        // position.
                        mTermSettingModel.watchesFamilyDelete(userId, watchesFalimyBean.getId(), mWatchesFamilyDeleteListener(watchesFalimyBean));
                    }
                }
                break;
        }
    }

    TermSettingModel.WatchesFamilyDeleteListener mWatchesFamilyDeleteListener(final WatchesFamilyBean watchesFalimyBean) {
        return new TermSettingModel.WatchesFamilyDeleteListener() {
            @Override
            public void success() {
                // Removes the deleted number's row, wherever it is by now.
                listData.remove(watchesFalimyBean);
                if (mUpdateFamilyList != null)
                    mUpdateFamilyList.updateFamily();
                MessageHelper.showInfo(context,"删除号码成功");
            }

            @Override
            public void faild(String errMsg) {
                // On failure the list stays as it is and the model's message is shown.
                MessageHelper.showInfo(context, errMsg);
            }
        };
    }

    public interface UpdateFamilyList {
        /**
         * Implemented by the owning screen; it is called after each successful delete.
         */
        void updateFamily();
    }
}
