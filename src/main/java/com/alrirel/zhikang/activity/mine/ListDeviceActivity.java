/*
 * Lets the user enter a 16-character device serial, by typing or by scanning a code with the
 * camera, and passes it on to BindDeviceInputActivity. A tap released on the input's right-hand
 * drawable starts a camera permission check. If the permission is missing, PermissionsActivity
 * runs under request code 2. When it returns, a denial closes this screen; otherwise the scanner
 * starts under request code 0. Any other result that comes back as RESULT_OK writes the scanner's
 * "result" extra into the input.
 */
package com.alrirel.zhikang.activity.mine;

import android.Manifest;
import android.app.Activity;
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

public class ListDeviceActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
  @BindView(R.id.bt_bind_next) Button mBtBindNext;
  @BindView(R.id.ed_bind_device) EditText mEdBindDevice;

  /**
   * Request code for the permission screen only; the scanner itself is started with code 0, so the
   * two results are told apart in onActivityResult.
   */
  static final int REQUEST_CODE_TAKE_VIDEO = 2;
  static final String[] PERMISSIONS = new String[] {
      Manifest.permission.CAMERA
  };
  PermissionsChecker mPermissionsChecker;

  @Override protected void initData() {

  }

  @Override protected void init(View view) {
    showSuccessStateLayout();
    getTitleBar().setTitle(getResources().getString(R.string.bind_device)).setVisibility(View.VISIBLE);
    mBtBindNext.setOnClickListener(this);
    mEdBindDevice.setOnTouchListener(this);
  }

  @Override protected int getViewId() {
    return R.layout.activity_bind_device;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_bind_next :
        final String deviceId = mEdBindDevice.getText().toString();
        // An empty field and any length other than 16 (for example 15 characters) both stop here
        // with a message and nothing is launched.
        if (TextUtils.isEmpty(deviceId) || deviceId.length() != 16) {
          MessageHelper.showInfo(mContext, "设备串号不能为空，且长度为十六位");
          return;
        }
        ActivityUtils.launchActivity(getActivity(), BindDeviceInputActivity.class, "deviceId", deviceId);
        break;
        default:
          break;
    }
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.ed_bind_device:
        // Index 2 of the compound drawables array is the right-hand drawable, which serves as the
        // scan button.
        Drawable drawable = mEdBindDevice.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawable == null){
          break;
        }
        //抬起且点在右边图片上时，打开扫码
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > mEdBindDevice.getWidth() - mEdBindDevice.getPaddingRight() - drawable.getIntrinsicWidth()) {
          getCameraPower();
        }
        break;
        default:
          break;
    }
    // Returning false leaves the event to the EditText, so normal focus and cursor handling still
    // happen.
    return false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_TAKE_VIDEO) {
      if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
        finish();
      } else {
        // A result other than a denial means the permission was granted, so the scanner opens
        // under code 0 and its result lands in the branch below.
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);
      }
    } else if(resultCode == Activity.RESULT_OK){
      Bundle bundle = data.getExtras();
      // Overwrites whatever was typed with the scanned text.
      mEdBindDevice.setText(bundle.getString("result"));
    }
  }

  private void getCameraPower(){
    // A new checker is built on every tap; the field is only used within this method.
    mPermissionsChecker = new PermissionsChecker(this);
    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
      PermissionsActivity.startActivityForResult(this, REQUEST_CODE_TAKE_VIDEO, PERMISSIONS);
    }else{
      startActivityForResult(new Intent(this, CaptureActivity.class), 0);
    }
  }
}
