/*
 * Shows a QR code in an image view, with its side set from half the screen width. It encodes a
 * fixed 16-character string, and the activity offers no actions beyond closing.
 */
package com.alrirel.zhikang.activity.mine;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.thirds.zxing.encoding.EncodingUtils;

public class QrViewActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.term_setting_qr_view)
    ImageView mQrView;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_QR)).setVisibility(View.VISIBLE);
        String uuid = "0123456789123456";
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The bitmap is square with side widthPixels / 2, using integer division. For example, a
        // 1080-px-wide display gives 540 x 540, and a 1081-px display also gives 540.
        mQrView.setImageBitmap(EncodingUtils.createQRCode(uuid, screenWidth / 2, screenWidth / 2, null));

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_qr_view;
    }

    @Override
    public void onClick(View v) {
        Log.i("DebugLog", "popupclick");
        Log.i("DebugLog", "v.getId()" + v.getId());
        Log.i("DebugLog", "R.id.right_pic2131756174");
        // The switch has no cases, so clicks only produce the log lines above.
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back just closes the page without setting a result, so a caller waiting for one receives
        // the default cancelled code.
        finish();
    }
}
