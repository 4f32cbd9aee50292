/*
 * Shows a blood pressure calibration screen with fields for the low and high readings and a title
 * bar whose right-hand button starts calibration. Setup runs in two hooks: initData switches to
 * the normal layout and reads the stored user id, and init sets up the title bar and creates the
 * blood model. The right button only switches to the loading layout. The verify listener returns
 * to the normal layout on either outcome and then shows a message.
 */
package com.alrirel.zhikang.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.home.BloodModel;
import com.alrirel.zhikang.model.impl.home.BloodModelImpl;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

public class BloodVerifyActivity extends BaseActivity {

    @BindView(R.id.et_blood_pressure_low)
    EditText etBloodLow;
    @BindView(R.id.et_blood_pressure_high)
    EditText etBloodHigh;
    BloodModel mBloodModel;

    int userId;

    @Override
    protected void initData() {
        showSuccessStateLayout();
        // A missing "user_id" preference reads as 0.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
    }

    @Override
    protected void init(View view) {
        getTitleBar().setTitle(getResources().getString(R.string.blood_verify)).setRightTv("校准", Color.BLACK)
                .setOnRightClickListener(onRightClickListener)
                .setVisibility(View.VISIBLE);
        mBloodModel = new BloodModelImpl(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_blood_verify;
    }

    // 校准按钮
    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingStateLayout();
        }
    };

    /**
     * Callback for the calibration request. Success and failure both restore the normal layout so
     * the loading view goes away; success then shows a fixed message and failure shows the text
     * passed to failed.
     */
    BloodModel.BloodPressureVerifyListener mBloodPressureVerifyListener = new BloodModel.BloodPressureVerifyListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, "血压校准成功！");
        }

        @Override
        public void failed(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

}
