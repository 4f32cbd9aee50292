/*
 * Shows the devices bound to the stored user and offers a button that opens BindDeviceActivity.
 * initData reads the user id and asks the model for the list. It depends on init having already
 * created mListDeviceModel. On success a DeviceListAdapter is built from the returned watches, the
 * user id and a callback. Through that callback the adapter can refresh the list or close this
 * screen; a failure only shows the message.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.DeviceListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListWatchesResp;
import com.alrirel.zhikang.model.impl.mine.ListDeviceModelImpl;
import com.alrirel.zhikang.model.mine.ListDeviceModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

public class MyDevicesActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.bt_bind_device) Button mBtBindDevice;
  @BindView(R.id.lv_device_list) ListView mDeviceListView;
  DeviceListAdapter mDeviceListAdapter;
  private ListWatchesResp listWatchesData;

  private final String Tag = "MyDevicesActivity";

  private ListDeviceModel mListDeviceModel;

  private int userId;

  /**
   * Callback handed to the adapter: updateDevice redraws the current data, updateUser closes the
   * activity.
   */
  DeviceListAdapter.UpdateDeviceList mUpdateDeviceList = new DeviceListAdapter.UpdateDeviceList() {
    @Override public void updateDevice() {
      if (mDeviceListAdapter != null){
        mDeviceListAdapter.notifyDataSetChanged();
      }
    }
    @Override public void updateUser() {
      // Closing only happens once an adapter exists, that is after a successful load.
      if (mDeviceListAdapter != null){
        finish();
      }
    }
  };

  @Override protected void initData() {
    // Falls back to 0 when no "user_id" is stored, and 0 is then sent to the model as is.
    userId = SPUtil.getInt(getActivity(), "user_id", 0);
    mListDeviceModel.listDevice(userId, listDeviceListener);
  }

  @Override protected void init(View view) {
    showSuccessStateLayout();
    getTitleBar().setTitle(getResources().getString(R.string.my_devices)).setVisibility(View.VISIBLE);
    mBtBindDevice.setOnClickListener(this);
    // Must be created here, before initData calls listDevice on it.
    mListDeviceModel = new ListDeviceModelImpl(getActivity());
    mDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      }
    });
  }

  @Override protected int getViewId() {
    return R.layout.activity_my_devices;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_bind_device:
        ActivityUtils.launchActivity(this, BindDeviceActivity.class);
        break;
        default:
          break;
    }
  }

  private ListDeviceModel.ListDeviceListener listDeviceListener = new ListDeviceModel.ListDeviceListener() {
    @Override public void success(ListWatchesResp listWatchesResp) {
      listWatchesData = listWatchesResp;
      // Each successful load builds a fresh adapter and replaces the previous one on the list.
      mDeviceListAdapter = new DeviceListAdapter(getActivity(), listWatchesResp.getWatches(), userId, mUpdateDeviceList);
      mDeviceListView.setAdapter(mDeviceListAdapter);
    }

    @Override public void faild(String msg) {
      // The model's failure text is shown unchanged.
      MessageHelper.showInfo(mContext, msg);
    }
  };

}
