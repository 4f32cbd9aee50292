/*
 * Bottom popup that lets the user take a photo, pick one from the gallery, or cancel. A choice
 * first records "access_type" in a result bundle and then checks the camera and storage
 * permissions. When any are missing, the flow goes through PermissionsActivity before launching
 * the camera or the picker. onActivityResult follows these steps by request code. It returns
 * RESULT_OK with the bundle once a photo is taken, adding "photo_uri" when one is picked. Cancel,
 * a tap outside the buttons, or a denial closes the popup with a slide-out animation.
 */
package com.alrirel.zhikang.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.permissions.PermissionsActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;

public class SelectPicPopupActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.popup_take_photo)
    Button mBtPopTakePhoto;
    @BindView(R.id.popup_pick_photo)
    Button mBtPopPickPhoto;
    @BindView(R.id.popup_cancel)
    Button mBtPopCancel;
    @BindView(R.id.popup_layout)
    LinearLayout mBtPopUpLayout;

    /**
     * Collects the extras returned to the caller. "access_type" is set on click and kept across
     * the permission and camera steps until the result is sent.
     */
    private Bundle bundle;
    // 所需要申请的权限数组
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    /**
     * A separate permission array; neither flow here passes it to the checker, as both use
     * PERMISSIONS.
     */
    static final String[] PHOTO_PERMISSIONS = new String[]{
            Manifest.permission.MANAGE_DOCUMENTS,
    };
    // 权限管理器
    PermissionsChecker mPermissionsChecker; // 权限检测器
    // 是否获取到权限(拍照权限)
    static final int REQUEST_CODE_AUTH_TAKE_VIDEO = 1;
    // 拍照
    static final int REQUEST_CODE_TAKE_VIDEO = 2;
    // 是否获取到权限(选取相册权限)
    static final int REQUEST_CODE_AUTH_TAKE_PHOTO = 3;
    // 选取相册
    static final int REQUEST_CODE_TAKE_PHOTO = 4;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);
        mBtPopTakePhoto.setOnClickListener(this);
        mBtPopPickPhoto.setOnClickListener(this);
        mBtPopCancel.setOnClickListener(this);
        // popup_layout gets this listener, but onClick has no case for its id, so clicks on it are
        // ignored.
        mBtPopUpLayout.setOnClickListener(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // A fresh bundle per init means no access_type from an earlier instance leaks into this
        // result.
        bundle = new Bundle();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_take_photo:
                bundle.putString("access_type", "camera");
                getCameraPower();
                break;
            case R.id.popup_pick_photo:
                bundle.putString("access_type", "photo");
                getPhotoPower();
                break;
            case R.id.popup_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击屏幕时，退出该页面
        finish();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);//退出动画
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AUTH_TAKE_VIDEO:
                // A denial finishes without setResult, so the caller sees a cancelled result and
                // no bundle.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes straight to the URI the caller passed as "image_uri". The
                    // result therefore carries only access_type, and the caller reads the photo
                    // from its own URI.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(getIntent().getStringExtra("image_uri")));
                    ActivityUtils.launchActivityForResult(getActivity(), captureIntent, REQUEST_CODE_TAKE_VIDEO);
                }
                break;
            case REQUEST_CODE_TAKE_VIDEO:
                // A non-OK camera result, such as the user backing out, leaves the popup open so
                // another choice can be made.
                if (resultCode == Activity.RESULT_OK) {
                    Intent cameraResult = new Intent();
                    cameraResult.putExtras(bundle);
                    setResult(Activity.RESULT_OK, cameraResult);
                    finish();
                }
                break;
            case REQUEST_CODE_AUTH_TAKE_PHOTO:
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    // Unlike the camera path, the picker needs an explicit RESULT_OK from
                    // PermissionsActivity; any other code that is not a denial also closes the
                    // popup.
                    if (resultCode == Activity.RESULT_OK) {
                        Intent pickIntent = new Intent();
                        pickIntent.setType("image/*");
                        pickIntent.setAction(Intent.ACTION_PICK);
                        ActivityUtils.launchActivityForResult(getActivity(), pickIntent, REQUEST_CODE_TAKE_PHOTO);
                    } else {
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked item's content URI is stored as a string under "photo_uri" next
                    // to access_type "photo".
                    bundle.putString("photo_uri", data.getData().toString());
                    Intent photoResult = new Intent();
                    photoResult.putExtras(bundle);
                    setResult(Activity.RESULT_OK, photoResult);
                    finish();
                }
                break;
        }
    }

    private void getCameraPower() {
        mPermissionsChecker = new PermissionsChecker(SelectPicPopupActivity.this);
        // 检测是否添加拍照权限
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(SelectPicPopupActivity.this, REQUEST_CODE_AUTH_TAKE_VIDEO, PERMISSIONS);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(getIntent().getStringExtra("image_uri")));
            ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_TAKE_VIDEO);
        }
    }

    private void getPhotoPower() {
        mPermissionsChecker = new PermissionsChecker(SelectPicPopupActivity.this);
        // 检测是否添加权限
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(SelectPicPopupActivity.this, REQUEST_CODE_AUTH_TAKE_PHOTO, PERMISSIONS);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The pick result is read from the returned intent's data in onActivityResult, not
            // from this output extra.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(getIntent().getStringExtra("image_uri")));
            ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }
}
