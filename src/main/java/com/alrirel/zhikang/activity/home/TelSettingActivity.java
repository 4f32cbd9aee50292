/*
 * Runs a phone-settings screen for a bound watch, with a switch that turns call forwarding to the
 * watch's mobile number on or off by dialing a forwarding code, a button that binds or unbinds the
 * watch, and a button that opens password change. init builds the models and restores the switch,
 * and initData must run after it because it uses the term-setting model to load the watch details.
 * Those details, held in mWatchesDetailResp, gate both the forwarding switch and unbinding, while
 * watchImei decides which label the bind button shows. A missing CALL_PHONE permission reverts the
 * switch until a grant toggles it back.
 */
package com.alrirel.zhikang.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.mine.BindDeviceActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.UnBindDeviceReq;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.model.impl.mine.BindDeviceModelImpl;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.BindDeviceModel;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.suke.widget.SwitchButton;

public class TelSettingActivity extends BaseActivity implements View.OnClickListener,
        SwitchButton.OnCheckedChangeListener {

    /**
     * Request code passed to requestPermissions for CALL_PHONE; onRequestPermissionsResult turns the
     * switch again on a grant, which makes the forwarding call.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @BindView(R.id.tel_move_flg)
    SwitchButton mSwMoveFlg;

    @BindView(R.id.bt_bind_watch)
    Button btBindWatch;

    @BindView(R.id.bt_reset_password)
    Button btResetPassword;

    PermissionsChecker mPermissionsChecker;
    private TermSettingModel mTermSettingModel;
    private BindDeviceModel mBindDeviceModel;
    /**
     * Null until the details request succeeds, and set back to null after an unbind; both the
     * switch and the unbind branch refuse to act while it is null.
     */
    private WatchesDetailResp mWatchesDetailResp;
    private final String TAG = TelSettingActivity.class.getSimpleName();

    @Override
    protected void initData() {
        if (isBindWatch()) {
            btBindWatch.setText(getResources().getText(R.string.unbind_device));
            // The label is chosen from watchImei first; the details callback may change it again
            // once the response arrives.
            mTermSettingModel.getWatchesDetail(watchImei, mWatchesDetailListener);
        } else {
            btBindWatch.setText(getResources().getText(R.string.bind_device));
        }
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.tel_setting_title)).setVisibility(View.VISIBLE);
        mBindDeviceModel = new BindDeviceModelImpl(this);
        mTermSettingModel = new TermSettingModelImpl(this);
        btBindWatch.setOnClickListener(this);
        btResetPassword.setOnClickListener(this);

        // The switch starts from the saved flag rather than the carrier's real forwarding state.
        // It is set before the listener, so opening the screen makes no forwarding change.
        Boolean moveFlag = SPUtil.getBoolean(this, "watch_move_flag", false);
        mSwMoveFlg.setChecked(moveFlag);
        mSwMoveFlg.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_tel_setting;
    }


    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.tel_move_flg:
                // With no loaded details or no device number, the message is shown but the switch
                // stays in its new position and no flag is saved.
                if (mWatchesDetailResp == null || TextUtils.isEmpty(mWatchesDetailResp.getDeviceMobileNo())) {
                    MessageHelper.showInfo(this, "对不起，未绑定设备或设置手机号，不能设置呼叫转移");
                } else {
                    // The flag is saved only with the forwarding call. Without the permission the
                    // switch goes back, and a grant turns it again.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The listener is detached around the revert so the programmatic
                        // setChecked does not re-enter this method and loop.
                        mSwMoveFlg.setOnCheckedChangeListener(null);
                        mSwMoveFlg.setChecked(!isChecked);
                        mSwMoveFlg.setOnCheckedChangeListener(this);
                        // 显示的是否询问框选项
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {//每次拒绝都提示
                            MessageHelper.showInfo(this, "请授权！");
                            // 转到应用设置界面，由用户授权
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);//注意就是"package",不用改成自己的包名
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // The answer arrives in onRequestPermissionsResult under
                            // MY_PERMISSIONS_REQUEST_CALL_PHONE.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                    } else {
                        SPUtil.saveBoolean(TelSettingActivity.this, "watch_move_flag", isChecked);
                        if (isChecked) {
                            setTelStatus(mWatchesDetailResp.getDeviceMobileNo(), CommonEnums.CallMoveEnum.UNCONDITIONAL);
                        } else {
                            setTelStatus(mWatchesDetailResp.getDeviceMobileNo(), CommonEnums.CallMoveEnum.CANCEL);
                        }
                    }
                }
                break;
        }
    }

    private void setTelStatus(String phoneNum, CommonEnums.CallMoveEnum mCallMoveEnum) {
        if(phoneNum != null && phoneNum.length() > 0){
            Intent intent=new Intent();
            intent.setAction("android.intent.action.CALL");
            switch (mCallMoveEnum) {
                case UNCONDITIONAL://无条件呼叫转移
                    // %23 is the percent-encoded '#', which a URI would otherwise read as a
                    // fragment start; for example phoneNum "123" with UNCONDITIONAL gives
                    // tel:**21*123%23, so the dialer receives **21*123#.
                    intent.setData(Uri.parse("tel:**21*" + phoneNum + "%23"));
                    break;
                case CLOSE://无法接通时呼叫转移
                    intent.setData(Uri.parse("tel:**62*" + phoneNum + "%23"));
                    break;
                case BUSY://遇忙呼叫转移
                    intent.setData(Uri.parse("tel:**67*" + phoneNum + "%23"));
                    break;
                case PASS://无应答呼叫转移
                    intent.setData(Uri.parse("tel:**61*" + phoneNum + "%23"));
                    break;
                case CANCEL:
                    intent.setData(Uri.parse("tel:%23%2321%23"));//取消呼叫转移
                    break;
            }
            // ACTION_CALL places the call without a dialer prompt, which is why the only caller
            // here checks CALL_PHONE before reaching this.
            startActivity(intent);
        } else {
            MessageHelper.showInfo(this, "无效手机号码，不能进行设置呼叫转移");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bind_watch:
                if (!isBindWatch()) {
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                } else if (mWatchesDetailResp == null) {
                    MessageHelper.showInfo(this, "正在获取设备信息，请稍后再试");
                } else {
                    // Unbinding uses the loaded watch details and removes only the current user
                    // from the device.
                    UnBindDeviceReq unBindDeviceReq = new UnBindDeviceReq(mWatchesDetailResp.getImei(),
                            mWatchesDetailResp.getDeviceType(), new String[]{userId + ""});
                    mBindDeviceModel.unbindDevice(unBindDeviceReq, mUnbindDeviceListener);
                }
                break;

            case R.id.bt_reset_password:
                ActivityUtils.launchActivity(getActivity(), ModifyPasswordActivity.class);
                break;
        }
    }

    BindDeviceModel.UnbindDeviceListener mUnbindDeviceListener = new BindDeviceModel.UnbindDeviceListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            // The watch is forgotten here and in the preferences, as DeviceListAdapter does, so
            // the button offers binding again.
            watchImei = "";
            mWatchesDetailResp = null;
            SPUtil.saveString(TelSettingActivity.this, "watch_imei", "");
            btBindWatch.setText(getResources().getText(R.string.bind_device));
            MessageHelper.showInfo(TelSettingActivity.this, "解绑设备成功");
        }

        @Override
        public void faild(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(TelSettingActivity.this, message);
        }
    };

    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp response) {
            // A null response clears watchImei, so the button drops back to offering binding.
            mWatchesDetailResp = response;
            if (mWatchesDetailResp != null) {
                watchImei = mWatchesDetailResp.getImei();
            } else {
                watchImei = "";
            }
            if (isBindWatch()) {
                btBindWatch.setText(getResources().getText(R.string.unbind_device));
            } else {
                btBindWatch.setText(getResources().getText(R.string.bind_device));
            }
        }

        @Override
        public void faild(String message) {
            // On failure mWatchesDetailResp keeps its previous value, null on first load, so the
            // switch and unbind keep refusing.
            MessageHelper.showInfo(mContext, message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android returns when the request is interrupted, counts as
        // a denial and leaves the switch reverted.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // With the listener attached, this toggle re-runs onCheckedChanged, which now passes
            // the permission check.
            mSwMoveFlg.toggle();
        }
    }

    static final int REQUEST_CODE_CONACTS = 2;
    static final String[] PERMISSIONS = {"android.permission.GET_ACCOUNTS"};

    private boolean isBindWatch() {
        // Both null and empty watchImei count as unbound.
        return !TextUtils.isEmpty(watchImei);
    }
}
