/*
 * Settings screen with four rows, each made of a row layout and an icon that share one click case.
 * The rows open WatchesSosActivity, WatchesFamilyListActivity or WatchesAlarmListActivity, or
 * start a factory reset. The reset needs a non-empty "watch_imei" in SPUtil; otherwise the user is
 * told to bind and is sent to BindDeviceActivity. Confirming the reset dialog passes userId and
 * mWatchesResetListener to TermSettingModel.watchesReset, and the listener shows the outcome.
 */
package com.alrirel.zhikang.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

/**
 * 功能设置
*/
public class FunctionSettingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = FunctionSettingActivity.class.getSimpleName();


    @BindView(R.id.rl_function_sos)
    RelativeLayout mRlSos;
    @BindView(R.id.iv_function_sos)
    ImageView mIvSos;
    @BindView(R.id.rl_function_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.iv_function_phone)
    ImageView mIvPhone;
    @BindView(R.id.rl_function_reset_all)
    RelativeLayout mRlResetAll;
    @BindView(R.id.iv_function_reset_all)
    ImageView mIvResetAll;
    //闹钟设置入口
    @BindView(R.id.rl_function_setting_alarm)
    RelativeLayout mRlAlarm;
    @BindView(R.id.iv_function_setting_alarm)
    ImageView mIvalarm;

    /**
     * Created in initData with this activity; only the reset dialog uses it.
     */
    private TermSettingModel mTermSettingModel;

    /**
     * Read from the SPUtil key "user_id" in initData, 0 when absent, and sent with the reset
     * request.
     */
    int userId;

    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        mTermSettingModel = new TermSettingModelImpl(getActivity());
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.mine_setting)).setVisibility(View.VISIBLE);
        // Both the row and its icon get the listener, so a tap on either lands in the same case of
        // onClick.
        mRlSos.setOnClickListener(this);
        mIvSos.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mIvPhone.setOnClickListener(this);
        mRlResetAll.setOnClickListener(this);
        mIvResetAll.setOnClickListener(this);
        mRlAlarm.setOnClickListener(this);
        mIvalarm.setOnClickListener(this);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_function_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //设置
            case R.id.rl_function_sos:
            case R.id.iv_function_sos:
                ActivityUtils.launchActivity(getActivity(), WatchesSosActivity.class);
                break;
            case R.id.rl_function_phone:
            case R.id.iv_function_phone:
                ActivityUtils.launchActivity(getActivity(), WatchesFamilyListActivity.class);
                break;
            case R.id.rl_function_setting_alarm:
            case R.id.iv_function_setting_alarm:
                ActivityUtils.launchActivity(getActivity(), WatchesAlarmListActivity.class);
                break;
            case R.id.rl_function_reset_all:
            case R.id.iv_function_reset_all:
                // An empty or missing stored IMEI (default "") counts as no device bound.
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    new AlertDialog.Builder(this)
                            .setTitle("恢复出厂设置")
                            .setMessage("恢复后所有相关数据将被清空！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is sent only after the user confirms; the result
                                    // arrives in mWatchesResetListener.
                                    mTermSettingModel.watchesReset(userId, mWatchesResetListener);
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        // The negative button has no action of its own; AlertDialog dismisses the
                        // dialog on any button press.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

                } else {
                    // A short notice is shown and then the bind screen opens; nothing is reset in
                    // this branch.
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 恢复出厂设置
     */

    private TermSettingModel.WatchesResetListener mWatchesResetListener = new TermSettingModel.WatchesResetListener() {
        // Both callbacks restore the success layout before showing text: success shows a fixed
        // message, failure shows the model's message.
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), "恢复出厂设置成功");
        }

        @Override
        public void faild(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), message);
        }
    };
}
