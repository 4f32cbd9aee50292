/*
 * Main screen with four tabs, each a fragment swapped into one container by a RadioGroup, plus a
 * flow that connects to a watch over Bluetooth. When the watch-detail listener gets a response
 * with a Bluetooth address, it creates a BluetoothService that reports back through the
 * IResultView callbacks. It then checks location permissions and either connects at once or first
 * asks through PermissionsActivity, connecting in onActivityResult unless access was denied. A
 * modal dialog is shown while connecting and closed on connect, disconnect or completion. Back
 * must be pressed twice within two seconds to exit the app.
 */
package com.alrirel.zhikang.activity.home;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.permissions.PermissionsActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseApp;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.bluetooth.BluetoothService;
import com.alrirel.zhikang.bluetooth.IResultView;
import com.alrirel.zhikang.fragment.FindFragment;
import com.alrirel.zhikang.fragment.HomeFragment;
import com.alrirel.zhikang.fragment.MineFragment;
import com.alrirel.zhikang.fragment.NotificationWatchFragment;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.DeviceUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationMainActivity extends AppCompatActivity implements IResultView<BluetoothDevice> {


    private static final int REQUEST_CODE_POWER_POSITION = 2;
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Checked before any connection attempt; if any is missing, PermissionsActivity is started
     * first.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    RadioGroup mRadioGroup;
    private List<BaseFragment> fragments;
    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long firstTime = 0;
    private int userId;

    /**
     * Assigned only in the watch-detail success handler, so the dialog's cancel button and
     * onActivityResult rely on that handler having run.
     */
    private BluetoothService bluetoothUnity;//蓝牙类
    private AlertDialog alertDialog;

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "------onServiceDisconnected---------");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "------onServiceConnected---------");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置默认vertical垂直显示不要横屏
        setContentView(R.layout.activity_main);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // These preference values are written again each time the activity is created.
        SPUtil.saveBoolean(this, "is_enter", true);
        SPUtil.saveString(this, "deviceId", DeviceUtils.getDeviceUuid());
        mTermSettingModel = new TermSettingModelImpl(this);
        // Defaults to 0 when no user_id is stored.
        userId = SPUtil.getInt(this, "user_id", 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the tab listener each time the activity resumes.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void initService() {
    }

    private void initView() {
        // The fragment list must exist before the listener is attached and a tab is checked,
        // because check() fires the listener, which reads the list.
        initFragment();
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroup.check(R.id.rb_new);
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("连接中...")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        bluetoothUnity.disconnectDevice();
                    }
                })
                .create();
        // The dialog can only be closed by its cancel button or by the connection callbacks.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new NotificationWatchFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The index of the checked button among the group's children selects the fragment, so
            // the button order in the layout must match this list: Home, NotificationWatch, Find,
            // Mine.
            int position = group.indexOfChild(group.findViewById(checkedId));
            BaseFragment fragment = fragments.get(position);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    };

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // With firstTime 0, a press at 10000 ms is 10000 apart, so it shows the hint and stores
        // 10000. A second press at 11500 is 1500 apart and exits.
        if (secondTime - firstTime > 2000) {
            MessageHelper.showInfo(this, "再按一次退出程序");
            firstTime = secondTime;
        } else {

            // Clears the registration flag before the whole app is closed through BaseApp.
            SPUtil.remove(NotificationMainActivity.this, "register_success");
            ((BaseApp) getApplication()).exit();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_POWER_POSITION:
                // Any result other than PERMISSIONS_DENIED connects to the address saved from the
                // watch-detail response.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    //权限被拒绝
                } else {
                    bluetoothUnity.connectDevice(mWatchesDetailResp.getBtMac());
                }
                break;

            default:
                break;
        }
    }


    /**
     * 是否启用通知访问使用权
     *
     * @return
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        // The secure setting holds flattened component names separated by colons. For
        // "a.b/.Svc:c.d/.X", each part is unflattened and its package is compared with this app's
        // package.
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that cannot be parsed are skipped instead of failing the whole check.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private WatchesDetailResp mWatchesDetailResp;
    private TermSettingModel mTermSettingModel;

    @Override
    public void startView(String msg) {
        // Shows the dialog directly, not through runOnUiThread, so it must be called on the UI
        // thread. The other callbacks post to the UI thread.
        alertDialog.show();
    }

    @Override
    public void successView(BluetoothDevice bean, int rssi) {
        NotificationMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void disconnectedView(final String error) {
        NotificationMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Puts the error text on the dialog and then closes it.
                alertDialog.setMessage(error);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void connectedView() {
        NotificationMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void completeView() {
        NotificationMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
                // Checking the list tab fires the tab listener, which swaps in that tab's
                // fragment.
                mRadioGroup.check(R.id.rb_list);

                MessageHelper.showInfo(NotificationMainActivity.this, "蓝牙连接成功！");
            }
        });
    }

    @Override
    public void valueView(String message) {

        NotificationMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            mWatchesDetailResp = watchesDetailResp;
            mWatchesDetailResp.setBtMac("F9:95:83:D7:08:E8");
            // Without a Bluetooth address the tab selection is cleared and no connection is
            // attempted.
            if (mWatchesDetailResp == null || TextUtils.isEmpty(mWatchesDetailResp.getBtMac())) {
                mRadioGroup.clearCheck();
                return;
            }
            // This activity is passed as the result view, so connection events come back through
            // the callbacks above.
            bluetoothUnity = new BluetoothService(NotificationMainActivity.this, NotificationMainActivity.this);
            openBluetoothPower();
        }

        @Override
        public void faild(String msg) {
            MessageHelper.showInfo(NotificationMainActivity.this, msg);
        }
    };

    private void openBluetoothPower() {
        mPermissionsChecker = new PermissionsChecker(this);
        // The permission prompt and the direct connect are exclusive. In the prompt case, the
        // connection waits for onActivityResult.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_LOCATION)) {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_POWER_POSITION, PERMISSIONS_LOCATION);
        } else {
            bluetoothUnity.connectDevice(mWatchesDetailResp.getBtMac());
        }
    }
}
