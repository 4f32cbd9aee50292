/*
 * Requests a set of runtime permissions for another screen and reports the outcome as an activity
 * result. A caller starts it through startActivityForResult with the permission names. onCreate
 * checks them with PermissionsChecker and either finishes at once with RESULT_OK or asks the
 * system, whose callback then sets RESULT_OK or PERMISSIONS_DENIED and finishes. The caller's
 * requestCode only routes the result back; the system request always uses REQUEST_CODE.
 */
package com.alrirel.zhikang.activity.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 申请权限：授予时结果为RESULT_OK，拒绝时为PERMISSIONS_DENIED
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * Equal to RESULT_FIRST_USER (1), so it cannot be confused with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0;

    /**
     * The names travel as a String array extra, and the result reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // If every permission is already held, no system dialog appears and the caller gets
        // RESULT_OK straight away.
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when at least one result came back, so an empty array counts as denied.
        // Any single entry that is not granted turns it false; for example, [GRANTED, DENIED]
        // gives PERMISSIONS_DENIED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? RESULT_OK : PERMISSIONS_DENIED);
        finish();
    }
}
