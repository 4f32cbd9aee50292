/*
 * Handles sign-in. It restores the saved account and, when remember is checked, the saved
 * password, and may then log in automatically. Each edit re-enables or disables the login button.
 * A successful login stores the server app version, the password (or an empty one) and the user
 * id. It then logs into IM with the returned id and token, or first queries them if either is
 * missing, before opening MainActivity. It also requests the phone-state permission so a device ID
 * can be stored under phoneimei and sent with each login, and it exits the app on two back presses
 * within two seconds.
 */
package com.alrirel.zhikang.activity.login;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.base.BaseApp;
import com.alrirel.zhikang.bean.response.ImQueryTokenResp;
import com.alrirel.zhikang.bean.response.LoginResp;
import com.alrirel.zhikang.model.impl.login.LoginModelImpl;
import com.alrirel.zhikang.model.login.LoginModel;
import com.alrirel.zhikang.thirds.im.ImLogin;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ClearEditText;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.ed_account)
    ClearEditText mEdAccount; //账号
    @BindView(R.id.ed_password)
    ClearEditText mEdPassword; //密码
    @BindView(R.id.login_checkbox)
    CheckBox mLoginCheckbox; //记住密码
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd; //忘记密码
    @BindView(R.id.bt_login)
    Button mBtLogin; //登录

    @BindView(R.id.bt_fast_register)
    Button mTvFastRegister; // 快速注册

    private LoginModel mLoginModel;
    /**
     * Cached trimmed inputs. They are refreshed by initButton on every text change and by the
     * login tap, and the automatic login in init uses them.
     */
    private String mAccount;
    private String mPwd;
    private AbortableFuture<LoginInfo> loginRequest;


    //6.0 权限检查
    PermissionsChecker mPermissionsChecker ;
    /**
     * Request code shared by the permission screen launch and onActivityResult.
     */
    static final int REQUEST_PHONE_STATE = 1;  //电话状态

    //6.0 需要申请的读取手机状态的权限
    static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_PHONE_STATE",
    };;
    /**
     * Last device ID read here. The login calls use the copy saved in preferences under phoneimei
     * instead.
     */
    String phoneImei ="";






    @Override
    protected void initData() {
        // Reads and stores the device ID if the permission is already held; otherwise it asks for
        // the permission.
        getReadPhonePower(REQUEST_PHONE_STATE);//获取手机状态policy策略
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar()
                .showBack(getResources().getString(R.string.close_back_key) )
                .setTitle(getResources().getString(R.string.login));
        mLoginModel = new LoginModelImpl(this);

        // Listeners are attached before the saved text is filled in. Each setText below therefore
        // fires afterTextChanged, which refreshes mAccount, mPwd and the login button.
        initListener();
        initButton();
        mEdAccount.setText(SPUtil.getString(getActivity(), "user_account", ""));
        // The checkbox state comes from the layout. Only when it is checked is the saved password
        // restored and an automatic login tried.
        if(mLoginCheckbox.isChecked()){


            mEdPassword.setText(SPUtil.getString(getActivity(), "user_password", ""));
            if (!"".equals(mEdAccount.getText().toString()) && !"".equals(mEdPassword.getText().toString())) {
                // With no extras the login runs. With extras it runs only when autoLogin is true,
                // since a missing key reads as false.
                Bundle bundle = getIntent().getExtras();

                String phoneimei = SPUtil.getString(DeviceConfig.context, "phoneimei", "");
                if (bundle != null) {
                    Boolean autoLogin = bundle.getBoolean("autoLogin");
                    if (autoLogin) {
                        // Uses mAccount and mPwd as refreshed by the text watcher during the
                        // setText calls above.
                        mLoginModel.login(mAccount, mPwd, "", phoneimei, loginListener);
                    }
                } else {
                    mLoginModel.login(mAccount, mPwd, "", phoneimei, loginListener);
                }
            }
        }
    }

    /**
     * Enables login only when both trimmed fields are non-empty. For example, a password made only
     * of spaces keeps the button disabled.
     */
    private void initButton(){
        mAccount = mEdAccount.getText().toString().trim();
        mPwd = mEdPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(mAccount)
                && !TextUtils.isEmpty(mPwd) ) {
            mBtLogin.setEnabled(true);
        }else{
            mBtLogin.setEnabled(false);
        }
    }

    private void initListener() {
        mBtLogin.setOnClickListener(this);
        mTvFastRegister.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mEdAccount.addTextChangedListener(this);
        mEdPassword.addTextChangedListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_forget_pwd:
                ActivityUtils.launchActivity(mContext, ForgetPwdActivity.class);
                break;
            case R.id.bt_login:
                // A tap re-reads the fields. The device ID comes from preferences and is an empty
                // string if it was never stored.
                mAccount = mEdAccount.getText().toString().trim();
                mPwd = mEdPassword.getText().toString().trim();

                String phoneImei = SPUtil.getString(DeviceConfig.context, "phoneimei","");
                mLoginModel.login(mAccount, mPwd, "", phoneImei, loginListener);
                break;
            case R.id.bt_fast_register:
                ActivityUtils.launchActivity(mContext, RegisterActivity.class);
                break;
            default:
                break;
        }

    }




    //获取query-im-token
    private LoginModel.ImQueryTokenListener mImQueryTokenListener = new LoginModel.ImQueryTokenListener(){

        // Second step, used when the login reply lacked an IM id or token. It stores the server IM
        // id, logs into IM with the queried credentials and opens the main screen.
        @Override
        public void success(ImQueryTokenResp imQueryTokenResp) {

            //获取ServerIm Id
            SPUtil.saveString(getActivity(), "watch_server_id", imQueryTokenResp.getServerImId());

            //im登录
            imLogin(imQueryTokenResp.getImId(),imQueryTokenResp.getImToken());

            ActivityUtils.launchActivity(LoginActivity.this, MainActivity.class);
        }

        @Override
        public void failed(String msg) {
            MessageHelper.showInfo(mContext, msg);
        }
    };

    //登录回调方法
    private LoginModel.LoginListener loginListener = new LoginModel.LoginListener() {
        @Override
        public void success(LoginResp user) {
            // The server app version is saved when present and removed otherwise, so no value from
            // an earlier login remains.
            if(user!=null && user.getAndroidVersion()!=null){
                SPUtil.saveString(getActivity(), "serv_app_version", user.getAndroidVersion());
            }else{
                SPUtil.remove(getActivity(),"serv_app_version");
            }

            // Keeps the password only when remember is checked. Otherwise it stores an empty
            // string, so init restores nothing next time.
            if (mLoginCheckbox.isChecked()) {
                SPUtil.saveString(getActivity(), "user_password", mEdPassword.getText().toString());
            } else {
                SPUtil.saveString(getActivity(), "user_password", "");
            }
            //userId
            SPUtil.saveInt(getActivity(), "user_id", user.getUserId());
            // If either IM credential is missing, they are fetched through queryImToken, and that
            // listener finishes the flow. Otherwise the IM login and the main screen follow at
            // once.
            if(StringUtil.isEmpty(user.getToken()) || StringUtil.isEmpty(user.getImId())){
                mLoginModel.queryImToken(user.getUserId(),mImQueryTokenListener);
            }else{
                imLogin(user.getImId(),user.getToken());
                 ActivityUtils.launchActivity(LoginActivity.this, MainActivity.class);
            }

        }
        @Override
        public void failed(String msg) {
            MessageHelper.showInfo(mContext, msg);
        }
    };



    /**
     * A new ImLogin is created for each call and given this activity.
     */
    private void imLogin(String accid,String token){
        ImLogin imLogin = new ImLogin();
        imLogin.login(this,accid,token);
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit to either field rechecks both of them.
        initButton();
    }

    /*
    * 申请读取手机状态权限
    * */
    private void getReadPhonePower(int requestCode) {

        mPermissionsChecker = new PermissionsChecker(getActivity());
        // When the permission is lacking, the permission screen opens only if the direct check
        // also reports it as not granted. The device ID is read only on the else branch.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
             /*缺少权限时，检查READ_PHONE_STATE权限是否已被用户允许：
               不为0则说明未被允许，需要打开权限申请页面
               */
                int st = ActivityCompat.checkSelfPermission(
                        getActivity(),
                        "android.permission.READ_PHONE_STATE");

                if (st != PackageManager.PERMISSION_GRANTED) {

                PermissionsActivity.startActivityForResult(this, REQUEST_PHONE_STATE, PERMISSIONS);
            }

        } else {

            // The ID is stored under phoneimei, the key that both login paths read.
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            phoneImei = TelephonyMgr.getDeviceId();
            SPUtil.saveString(getActivity(),"phoneimei",phoneImei);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_PHONE_STATE: //申请读取手机状态权限的处理结果
                // Any result other than denied is treated as granted, and the ID is read and
                // stored. A denial leaves the stored value as it was.
                if(resultCode == PermissionsActivity.PERMISSIONS_DENIED){
                    //权限拒绝
                }else {

                    TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                    phoneImei = TelephonyMgr.getDeviceId();
                    SPUtil.saveString(getActivity(),"phoneimei",phoneImei);
                }
                break;
        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at zero makes the first press
     * always show it.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        //判断时间间隔
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,500 ms exit. Presses at 10,000 ms and 12,500 ms
        // only show the hint again and reset the time.
        if (secondTime - firstTime > 2000) {              //如果两次按键时间间隔大于2秒，则不退出
            MessageHelper.showInfo(this, "再按一次退出程序");
            firstTime = secondTime;//记录本次点击时间
        } else {                                                     //两次按键小于2秒时，退出应用

            //判断MainActivity是否在运行的任务中
            boolean status = isExistMainActivity(MainActivity.class);
            // In both branches the register_success flag is removed. If MainActivity roots a
            // running task it is restarted in a fresh task; otherwise the application's exit is
            // called.
            if (status) {
                //回到程序初始状态
                SPUtil.remove(this, "register_success");
                Intent intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                SPUtil.remove(this, "register_success");//退出程序
                BaseApp baseApp = (BaseApp) getApplication();
                baseApp.exit();
            }

        }
    }

    /*****
     * 判断指定Activity是否在运行的任务中
     *****/
    private boolean isExistMainActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // At most ten tasks are inspected, and only their base activity is compared.
            // MainActivity sitting above another root activity therefore does not count.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取运行的task
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }

        // Also false when the component cannot be resolved.
        return flag;
    }

}
