/*
 * Collects a 15-character device serial, either typed or read by scanning a QR code, and passes it
 * to BindDeviceInputActivity under the "deviceId" key. Tapping the icon at the right end of the
 * input checks camera permission. If the permission is missing it goes through PermissionsActivity
 * first, then opens CaptureActivity. onActivityResult writes the scanned text back into the input.
 * A denied permission closes this screen.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.permissions.PermissionsActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.thirds.zxing.activity.CaptureActivity;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class BindDeviceActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {

    @BindView(R.id.bt_bind_next)
    Button mBtBindNext;
    @BindView(R.id.ed_bind_device)
    EditText mEdBindDevice ;

    /**
     * Request code for the permission screen; onActivityResult uses it to tell that reply apart
     * from the scanner's request code 0.
     */
    static final int REQUEST_CODE_TAKE_VIDEO = 2;
    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA
    };
    /**
     * Created anew on each icon tap in getCameraPower.
     */
    PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.bind_device)).setVisibility(View.VISIBLE);

        mBtBindNext.setOnClickListener(this);
        mEdBindDevice.setOnTouchListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_device;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_bind_next:
                String deviceId = mEdBindDevice.getText().toString();

                // Only the length is checked, not the characters: "123456789012345" passes, while
                // a 14-character entry shows the error toast.
                if ( !TextUtils.isEmpty(deviceId) && deviceId.length() == 15 ) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId",deviceId);
                    ActivityUtils.launchActivity(getActivity(),BindDeviceInputActivity.class,bundle);
                } else {
                    MessageHelper.showInfo(mContext, "设备串号输入错误！");
                }
                break ;
            default:
                break ;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.ed_bind_device :
                // Index 2 of getCompoundDrawables is the right-hand drawable; when the layout sets
                // none it is null and taps are ignored.
                Drawable drawable = mEdBindDevice.getCompoundDrawables()[2];
                // Acts only on finger release, and only when x lands in the icon's strip: with
                // width 600, right padding 20 and a 48-px icon, an x above 532 opens the scanner.
                if (drawable !=null&&event.getAction()== MotionEvent.ACTION_UP){
                    //判断触摸点是否在右侧图标范围内
                    if (event.getX() > mEdBindDevice.getWidth() - mEdBindDevice.getPaddingRight() - drawable.getIntrinsicWidth()){
                        //设置点击事件
                        getCameraPower();
                    }
                }
                break ;
            default:
                break ;
        }
        // Returning false lets the EditText still handle the touch, so placing the cursor and
        // typing keep working.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限请求返回
        if (requestCode == REQUEST_CODE_TAKE_VIDEO) {
            // Denial finishes the whole screen; any other result from the permission screen is
            // taken as granted and starts the scanner with request code 0.
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                finish();
                return;
            } else {
                Intent intent = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 0);
            }
        } else if (RESULT_OK == resultCode) {
            // Any other request code that returns RESULT_OK, which includes the scanner's 0, is
            // read as a scan whose text sits under the "result" extra.
            Bundle bundle = data.getExtras();
            //显示扫描到的内容
            mEdBindDevice.setText(bundle.getString("result"));
        }
    }

    /**
     * 获取摄像头权限
     */
    private void getCameraPower() {
        // Both paths end in CaptureActivity with request code 0; the permission path gets there
        // only after onActivityResult sees request code 2 come back not denied.
        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_TAKE_VIDEO, PERMISSIONS);
        } else {
            startActivityForResult(new Intent(this, CaptureActivity.class), 0);
        }
    }

}
