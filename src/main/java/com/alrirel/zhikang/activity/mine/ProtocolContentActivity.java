package com.alrirel.zhikang.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

/**
 * 用户协议
 */
public class ProtocolContentActivity extends BaseActivity {

    @BindView(R.id.protocol_content)
    TextView mProtocolText;

    @Override
    protected int getViewId() {
        return R.layout.activity_protocol_content;
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().showBack(getResources().getString(R.string.back)).setTitle(getResources().getString(R.string.user_agreement));
    }

    @Override
    protected void initData() {
    }
}
