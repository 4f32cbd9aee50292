/*
 * Second step of binding. It fetches the watch's current details for the serial passed in as
 * "deviceId", fills the form from them, and on save sends a BindDeviceReq through BindDeviceModel.
 * The details reply sets bindFlg and whether the fields can be edited. A watch with a main owner
 * locks the fields and is sent without checks; otherwise the fields stay editable and
 * getBindDeviceData validates them first. A successful bind stores the serial as watch_imei if
 * none is stored yet and opens MainActivity.
 */
package com.alrirel.zhikang.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.BindDeviceReq;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.model.impl.mine.BindDeviceModelImpl;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.BindDeviceModel;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class BindDeviceInputActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener,View.OnClickListener,View.OnTouchListener {
    private final String TAG = "BindDeviceInputActivity";

    /**
     * Fragment tag under which the date dialog is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    @BindView(R.id.bt_bind_save)
    Button mBtBindSave;

    /**
     * 名字输入框
     */
    @BindView(R.id.term_setting_name_value)
    EditText mEdName;
    /**
     * 生日输入框
     */
    @BindView(R.id.term_setting_birthday_value)
    EditText mEdBirthday;
    /**
     * 身高输入框
     */
    @BindView(R.id.term_setting_height_value)
    EditText mEdHeight;
    /**
     * 体重输入框
     */
    @BindView(R.id.term_setting_weight_value)
    EditText mEdWeight;
    /**
     * 性别输入框
     */
    @BindView(R.id.term_setting_sex_value)
    EditText mEdSex;

    /**
     * 设备类型选择列表
     */
    private static final String[] DEVICE_TYPE_LIST = {"老人","小孩","宠物"};

    /**
     * Created in init and used by initData, so init has to run before initData for the details
     * request to start.
     */
    private TermSettingModel mTermSettingModel;
    BindDeviceModel mBindDeviceModel;

    /**
     * Stays false (fields editable and checked) until the details request reports a watch bound
     * to this user.
     */
    Boolean bindFlg = false;
    //传递过来的设备串号
    String watchId = "";

    @Override
    protected void initData() {
        // A missing extras bundle leaves watchId empty, and the check below turns that into a
        // toast and finish.
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null ) {
            watchId = (String) bundle.get("deviceId") ;
            String bluetoothAddr = (String) bundle.get("bluetoothAddr");
        }

        // 检查是否已绑定设备
        if (! "".equals(watchId)) {
            // The form stays as laid out until mWatchesDetailListener answers; a save pressed
            // before then runs with bindFlg false, so the full validation applies.
            mTermSettingModel.getWatchesDetail(watchId, mWatchesDetailListener );
        } else {
            // 提示传值错误，串号为空
            MessageHelper.showInfo(mContext,"设备串号不能为空，且长度为15位");
            // Only an empty serial is rejected here; its length of 15 is checked on save in
            // getBindDeviceData, and only in the editable case.
            finish();
        }
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        mTermSettingModel = new TermSettingModelImpl(this);
        mBindDeviceModel = new BindDeviceModelImpl(getActivity());

        getTitleBar().setTitle(getResources().getString(R.string.bind_device_info)).setVisibility(View.VISIBLE);

        // Birthday and sex are filled from pickers opened in onTouch.
        mEdBirthday.setOnTouchListener(this);
        mEdSex.setOnTouchListener(this);

        mBtBindSave.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_device_input;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_bind_save:
                BindDeviceReq bindDeviceReq = getBindDeviceData();
                // getBindDeviceData returns null after showing its own error toast, so nothing is
                // sent for invalid input.
                if ( bindDeviceReq != null ) {
                    mBindDeviceModel.bindDevice(bindDeviceReq,bindDeviceListener);
                }
                break ;
            default:
                break ;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dialogs open only on finger release, so one tap opens one dialog; returning false below
        // lets the field handle the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.term_setting_birthday_value:
                    // The picker starts on today's date, is limited to years 1920 to 2028, and
                    // sends its choice back through onDateSet.
                    Calendar calendar_date = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            calendar_date.get(Calendar.YEAR),
                            calendar_date.get(Calendar.MONTH),
                            calendar_date.get(Calendar.DAY_OF_MONTH),
                            false
                    );
                    datePickerDialog.setVibrate(false);
                    datePickerDialog.setYearRange(1920, 2028);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    break;
                case R.id.term_setting_sex_value:
                    // 性别选择器
                    View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                    final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    // The wheel starts on the first entry of term_setting_sex_opt. Only the OK
                    // button copies the shown item into mEdSex, so dismissing the dialog leaves
                    // the field unchanged.
                    wv.setOffset(1);
                    wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                    wv.setSeletion(0);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {

                        }
                    });

                    new AlertDialog.Builder(this)
                            .setTitle("请选择性别")
                            .setView(outerView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen text must be exactly 男 or 女 for getBindDeviceData
                                    // to map it to M or F; any other array entry fails the sex
                                    // check on save.
                                    mEdSex.setText(wv.getSeletedItem());
                                }
                            }).show();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    BindDeviceModel.BindDeviceListener bindDeviceListener = new BindDeviceModel.BindDeviceListener() {
        @Override
        public void success() {
            MessageHelper.showInfo(mContext, "绑定设备成功");

            // 当SharedPreferences中的watch_imei值为空时，保存当前绑定设备的串号
            if ( "".equals(SPUtil.getString(mContext, "watch_imei","")) ) {
                SPUtil.saveString(mContext, "watch_imei", watchId);
            }

            // MainActivity is started and this form is finished, so it leaves the back stack.
            ActivityUtils.launchActivity(getActivity(), MainActivity.class);
            finish();
        }

        @Override
        public void faild(String msg) {
            // On failure the form stays open with its contents for another try.
            MessageHelper.showInfo(mContext, msg);
        }
    };

    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            // Zero stands for a missing id, so a null response, a null owner and a null agent all
            // count as unbound.
            int mainOwnerId = 0;
            int agentId = 0;

            if (watchesDetailResp != null) {
                if (watchesDetailResp.getMainOwnerId() != null) {
                    mainOwnerId = watchesDetailResp.getMainOwnerId();
                }
                if (watchesDetailResp.getAgent() != null) {
                    agentId = watchesDetailResp.getAgent();
                }
            }
            // Three cases: both ids 0 makes the fields editable and leaves them blank; mainOwnerId
            // 7 locks them and sets bindFlg true; mainOwnerId 0 with agent 3 keeps them editable.
            // Only the last two copy the watch's stored values into the form.
            if (mainOwnerId <= 0 && agentId <= 0) {
                // 未绑定
                bindFlg = false;
                setEditStatus(true);
            } else {
                if (mainOwnerId > 0) {
                    // 已绑定(自己的)
                    setEditStatus(false);
                    bindFlg = true;

                } else {
                    // 已添加(非自己的)设备
                    bindFlg = false;
                    setEditStatus(true);
                }

                mEdName.setText(watchesDetailResp.getName());
                mEdBirthday.setText(watchesDetailResp.getOwnerBirthday());
                mEdHeight.setText(String.valueOf(watchesDetailResp.getHeight()));
                mEdWeight.setText(String.valueOf(watchesDetailResp.getWeight()));
                // A gender other than F or M leaves mEdSex as it was, and unless the user picks
                // one it fails the sex check on save.
                if ("F".equals(watchesDetailResp.getOwnerGender())) {
                    mEdSex.setText("女");
                }
                if ("M".equals(watchesDetailResp.getOwnerGender())) {
                    mEdSex.setText("男");
                }
            }

        }

        @Override
        public void faild(String msg) {
            MessageHelper.showInfo(mContext, msg);
            // A refused details request closes the screen; one that cannot be sent (no network)
            // leaves it open with bindFlg false.
            finish();
        }
    };

    /**
     * Sets enabled and both focus flags together, so a locked field takes neither taps nor
     * keyboard focus; passing true restores all three.
     */
    private void setEditStatus ( boolean isEdit ) {
        mEdName.setEnabled(isEdit);
        mEdBirthday.setEnabled(isEdit);
        mEdHeight.setEnabled(isEdit);
        mEdWeight.setEnabled(isEdit);
        mEdSex.setEnabled(isEdit);

        mEdName.setFocusable(isEdit);
        mEdBirthday.setFocusable(isEdit);
        mEdHeight.setFocusable(isEdit);
        mEdWeight.setFocusable(isEdit);
        mEdSex.setFocusable(isEdit);

        mEdName.setFocusableInTouchMode(isEdit);
        mEdBirthday.setFocusableInTouchMode(isEdit);
        mEdHeight.setFocusableInTouchMode(isEdit);
        mEdWeight.setFocusableInTouchMode(isEdit);
        mEdSex.setFocusableInTouchMode(isEdit);
    }

    // 获取绑定设备数据
    private BindDeviceReq getBindDeviceData() {
        BindDeviceReq bindDeviceReq = null;
        String watchName = mEdName.getText().toString();
        String watchBirthday = mEdBirthday.getText().toString();
        String watchHeight = mEdHeight.getText().toString();
        String watchWeight = mEdWeight.getText().toString();
        String watchSex = "";
        // The sex text maps 男 to M and 女 to F; anything else leaves watchSex empty.
        if ("男".equals(mEdSex.getText().toString())) {
            watchSex = "M";
        }
        if ("女".equals(mEdSex.getText().toString())) {
            watchSex = "F";
        }

        // When bindFlg is false the checks run in this order: sex text, serial length 15, then
        // name, birthday, height and weight. The first failure shows its toast and leaves the
        // result null. Height and weight are sent as typed, with no check that they are numbers.
        if ( !bindFlg ) {
            // 未绑定/绑定其他用户的手表   可编辑内容
            if ( !"男".equals(mEdSex.getText().toString()) && !"女".equals(mEdSex.getText().toString()) ) {
                MessageHelper.showInfo(mContext, "性别数据有误，请重新输入性别！");
            } else if ( !TextUtils.isEmpty(watchId) && watchId.length() == 15 ) {
                if (TextUtils.isEmpty(watchName)) {
                    MessageHelper.showInfo(mContext, "昵称不能为空");
                    mEdName.setFocusable(true);
                } else if (TextUtils.isEmpty(watchBirthday)) {
                    MessageHelper.showInfo(mContext, "生日不能为空");
                    mEdBirthday.setFocusable(true);
                } else if (TextUtils.isEmpty(watchHeight)) {
                    MessageHelper.showInfo(mContext, "身高不能为空");
                    mEdHeight.setFocusable(true);
                } else if (TextUtils.isEmpty(watchWeight)) {
                    MessageHelper.showInfo(mContext, "体重不能为空");
                    mEdWeight.setFocusable(true);
                } else if (TextUtils.isEmpty(watchSex)) {
                    MessageHelper.showInfo(mContext, "性别不能为空");
                    mEdSex.setFocusable(true);
                } else {
                    // The user list holds only the inherited userId, turned into a string by
                    // concatenation; for example, id 42 becomes {"42"}.
                    bindDeviceReq = new BindDeviceReq(new String[]{"" + userId});
                    bindDeviceReq.setImei(watchId);
                    bindDeviceReq.setOwnerGender(watchSex);
                    bindDeviceReq.setHeight(watchHeight);
                    bindDeviceReq.setWeight(watchWeight);
                    bindDeviceReq.setOwnerBirthday(watchBirthday);
                    bindDeviceReq.setDeviceName(watchName);
                }
            } else {
                MessageHelper.showInfo(mContext, "设备串号错误！");
            }
        } else {
            // 已绑定设备
            bindDeviceReq = new BindDeviceReq(new String[]{"" + userId});
            bindDeviceReq.setImei(watchId);
            bindDeviceReq.setOwnerGender(watchSex);
            bindDeviceReq.setHeight(watchHeight);
            bindDeviceReq.setWeight(watchWeight);
            bindDeviceReq.setOwnerBirthday(watchBirthday);
            bindDeviceReq.setDeviceName(watchName);
        }
        return bindDeviceReq;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        //注意传过来的月份要+1
        ++month;
        // The picker's month is zero-based, so the line above adds one. Parsing and then
        // formatting pads the parts: 1990, 0, 5 becomes "1990-1-5" and then "1990-01-05".
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date dateGet = null;
        try {
            dateGet = fmt.parse(year + "-" + month + "-" + day);
            mEdBirthday.setText(fmt.format(dateGet));
        } catch (ParseException e) {
            // A failed parse leaves the birthday field unchanged.
            Log.e(TAG, e.toString());
        }
    }
}
