/*
 * Shows a watch's safe areas (name, address, radius) with modify and delete buttons on each row.
 * The adapter itself is the click listener for every button; each button carries its row position
 * as a tag, and onClick reads that tag and the view id to pick the action. Modify passes the item
 * as a Serializable extra to WatchHedgeActivity. Delete calls WatchModel with userId and the
 * area's hedge id, and on success the owning screen refreshes through UpdateSafeareaList. The
 * adapter never removes items from listData itself.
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
import com.alrirel.zhikang.activity.home.WatchHedgeActivity;
import com.alrirel.zhikang.bean.WatchSafeareaBean;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;

import java.util.List;

/**
 * 安全围栏列表：修改打开围栏设置页，删除交给服务器，成功后由列表页重新查询
 */
public class SafeareaListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private int userId;
    private WatchModel mWatchModel;
    private List<WatchSafeareaBean> listData;
    /**
     * Callback into the screen that owns the list; it is invoked only after a successful delete.
     */
    private UpdateSafeareaList mUpdateSafeareaList;

    public SafeareaListAdapter(Context context, int userId, WatchModel watchModel, List<WatchSafeareaBean> data, UpdateSafeareaList mUpdateSafeareaList) {
        this.context = context;
        this.userId = userId;
        this.mWatchModel = watchModel;
        this.listData = data;
        this.mUpdateSafeareaList = mUpdateSafeareaList;
    }

    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    public WatchSafeareaBean getItem(int position) {
        return listData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_safearea, parent, false);
        }
        WatchSafeareaBean watchSafeareaBean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(watchSafeareaBean.getName());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(watchSafeareaBean.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_radius)).setText("半径" + watchSafeareaBean.getRadius() + "米");
        Button btModify = (Button) convertView.findViewById(R.id.bt_modify);
        Button btDelete = (Button) convertView.findViewById(R.id.bt_delete);
        btModify.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        // Tags are set on every bind because convertView may be a recycled row that earlier held
        // another position.
        btModify.setTag(position);
        btDelete.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored in getView; the cast unboxes it, so it must be an
        // Integer.
        WatchSafeareaBean watchSafeareaBean = getItem((int) v.getTag());
        switch (v.getId()) {
            case R.id.bt_modify:
                Bundle bundle = new Bundle();
                // The whole bean is put in the bundle, so WatchSafeareaBean must be Serializable.
                bundle.putSerializable("safearea", watchSafeareaBean);
                ActivityUtils.launchActivity(context, WatchHedgeActivity.class, bundle);
                break;
            case R.id.bt_delete:
                // The row stays in listData here; it disappears only when the owner reloads after
                // the success callback.
                mWatchModel.watchesSafeareaDelete(userId, watchSafeareaBean.getHedgeId(), mWatchesSafeareaDeleteListener);
                break;
        }
    }

    /**
     * One listener is shared by every delete. On failure it only shows the server's message and
     * leaves the list as it is.
     */
    WatchModel.WatchesSafeareaDeleteListener mWatchesSafeareaDeleteListener = new WatchModel.WatchesSafeareaDeleteListener() {
        @Override
        public void success() {
            MessageHelper.showInfo(context, "删除围栏成功");
            mUpdateSafeareaList.updateSafearea();
        }

        @Override
        public void faild(String errMsg) {
            MessageHelper.showInfo(context, errMsg);
        }
    };

    public interface UpdateSafeareaList {
        void updateSafearea();
    }
}
