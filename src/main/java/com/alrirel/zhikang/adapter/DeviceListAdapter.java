/*
 * Lists the user's bound watches, each with an unbind button and a button that sets it as the
 * monitored watch. The row whose IMEI matches the one saved under "watch_imei" through SPUtil is
 * marked as the current one. Clicks find the watch through the row position stored in each
 * button's tag. Unbind sends an UnBindDeviceReq through BindDeviceModel: on success an ordinary
 * watch is removed from the list and the owner refreshed, while unbinding the monitored watch
 * clears the stored IMEI and closes the hosting activity. Setting the default records the chosen
 * IMEI in defaultImei and sends it in a UserReq through MineFragmentModel; only on success is it
 * written to storage.
 */
package com.alrirel.zhikang.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.request.UnBindDeviceReq;
import com.alrirel.zhikang.bean.request.UserReq;
import com.alrirel.zhikang.bean.response.WatchesResp;
import com.alrirel.zhikang.model.impl.mine.BindDeviceModelImpl;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.mine.BindDeviceModel;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, so the unbind callback's removal changes the caller's list as well.
     */
    private List<WatchesResp> listData;
    private int userId;
    private BindDeviceModel mBindDeviceModel;
    private UpdateDeviceList mUpdateDeviceList;
    /**
     * Holds the IMEI most recently chosen as default. It is set before the update request is sent
     * and saved by mUpdateUserListener on success, and it stays null until a default button is
     * clicked.
     */
    private String defaultImei;

     MineFragmentModel mMineFragmentModel;

    public DeviceListAdapter(Context context, List<WatchesResp> data, int userId, UpdateDeviceList mUpdateDeviceList) {
        this.context = context;
        this.listData = data;
        this.userId = userId;
        this.mUpdateDeviceList = mUpdateDeviceList;
        // Both models are created here, so callers supply only the list, the user id and the
        // refresh callback.
        mBindDeviceModel = new BindDeviceModelImpl(context);
        mMineFragmentModel = new MineFragmentModelImpl(context);
    }

    public int getCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    public WatchesResp getItem(int position) {
        // Does no bounds check, so callers must pass a position below getCount().
        return listData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WatchesResp watchesDataResp = getItem(position);
        if (watchesDataResp != null) {
            Log.i("DebugLog", "layoutinflater");
            // Each row is inflated fresh, so a row that is not the default never keeps the
            // highlight from another watch.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.list_my_device_sub, null);
            ImageView im = (ImageView) convertView.findViewById(R.id.list_device_sub_im);
            Button btUnbind = (Button) convertView.findViewById(R.id.bt_unbind);
            Button btDefault = (Button) convertView.findViewById(R.id.bt_default);
            btUnbind.setTag(position);
            btDefault.setTag(position);
            btUnbind.setOnClickListener(this);
            btDefault.setOnClickListener(this);
            TextView tv_user = (TextView) convertView.findViewById(R.id.list_device_sub_nm);
            if (TextUtils.isEmpty(watchesDataResp.getName())) {
                tv_user.setText("");
            } else {
                tv_user.setText(watchesDataResp.getName());
            }
            // defaultImei is passed as the default argument of the stored "watch_imei" lookup.
            String defaultimei = SPUtil.getString(context, "watch_imei", defaultImei);
            // getImei is dereferenced directly, so every watch in the list needs a non-null IMEI;
            // only the matching row gets the selected background and label.
            if (watchesDataResp.getImei().equals(defaultimei)) {
                btDefault.setBackgroundResource(R.drawable.bt_choice_select);
                btDefault.setText("当前监控");
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The watch is looked up once, before the switch, and both buttons use it.
        WatchesResp watchesDataResp = getItem((int) v.getTag());
        switch (v.getId()) {
            // The request names the watch by IMEI and device type and lists only this user's id,
            // as a string, among the users to unbind.
            case R.id
                    .bt_unbind:
                UnBindDeviceReq unBindDeviceReq = new UnBindDeviceReq(watchesDataResp.getImei(), watchesDataResp.getDeviceType(), new String[]{userId + ""});
                // The listener of this request keeps its watch, and whether it is the one stored
                // as monitored (an empty stored IMEI never counts as a match).
                mBindDeviceModel.unbindDevice(unBindDeviceReq, mUnbindDeviceListener(watchesDataResp,
                        watchesDataResp.getImei().equals(SPUtil.getString(context, "watch_imei", "")) && !"".equals(SPUtil.getString(context, "watch_imei", ""))));
                break;
            case R.id.bt_default:
                //修改主Owner Request
                UserReq userReq = new UserReq(userId);
                userReq.setDefaultDeviceImei(watchesDataResp.getImei());
                // Set before sending, because the shared success listener reads it when the reply
                // arrives; a second click before the first reply overwrites it, so both replies
                // save the later IMEI.
                defaultImei = watchesDataResp.getImei();

                mMineFragmentModel.updateUserInfo(userReq, mUpdateUserListener);
                break;
        }
    }

    /**
     * One listener instance serves every set-default request.
     */
    MineFragmentModel.UpdateUserListener mUpdateUserListener= new MineFragmentModel.UpdateUserListener() {

        @Override
        public void success() {
            // Storage is written before the owner refreshes, so the redraw in getView finds the
            // new default.
            SPUtil.saveString(context, "watch_imei", defaultImei);
            mUpdateDeviceList.updateUser();
            MessageHelper.showInfo(context, "更新监控设备成功");
        }

        @Override
        public void failed(String errMsg) {
            MessageHelper.showInfo(context, errMsg);
        }

    };

    /**
     * mainOwnerFlg is fixed when the request is sent, so changing the default while waiting does
     * not change what this reply does.
     */
    BindDeviceModel.UnbindDeviceListener mUnbindDeviceListener(final WatchesResp watchesDataResp, final boolean mainOwnerFlg) {
        return new BindDeviceModel.UnbindDeviceListener() {
            @Override
            public void success() {

                // For any other watch, only that row is removed and the owner redraws.
                if(!mainOwnerFlg){
                    listData.remove(watchesDataResp);
                    if(mUpdateDeviceList!=null)
                        mUpdateDeviceList.updateDevice();

                }else{
                    // Unbinding the monitored watch clears the stored IMEI and finishes the
                    // context as an Activity, so this branch needs an Activity context.
                    SPUtil.saveString(context, "watch_imei", "");
                    Activity act = (Activity) context;
                    act.finish();
                }

                // The success message is shown in both branches.
                MessageHelper.showInfo(context, "解绑设备成功");

            }

            @Override
            public void faild(String errMsg) {

                // On failure the list and the stored IMEI are left unchanged.
                MessageHelper.showInfo(context, errMsg);
            }
        };
    }

    /**
     * updateDevice follows a successful unbind of a watch that is not the monitored one;
     * updateUser follows a successful change of default.
     */
    public interface UpdateDeviceList {
        void updateDevice();
        void updateUser();
    }
}
