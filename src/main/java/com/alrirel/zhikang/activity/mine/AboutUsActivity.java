/*
 * Shows the about-us screen with its title bar hidden and three rows, each of which opens its own
 * detail screen when tapped. BaseActivity supplies the title bar, the layout through getViewId and
 * the init and initData hooks, and this class only fills them in.
 */
package com.alrirel.zhikang.activity.mine;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener ,View.OnTouchListener {

    @BindView(R.id.note_item_1)
    RelativeLayout mNoteItem1;
    @BindView(R.id.note_item_2)
    RelativeLayout mNoteItem2;
    @BindView(R.id.note_item_3)
    RelativeLayout mNoteItem3;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        // The title text is set even though the bar is then hidden with GONE, so the layout keeps
        // no space for it.
        getTitleBar().setTitle(getResources().getString(R.string.about_us)).setVisibility(View.GONE);
        mNoteItem1.setOnClickListener(this);
        mNoteItem2.setOnClickListener(this);
        mNoteItem3.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any other view given this listener falls through with no
        // action.
        switch (v.getId()) {
            case R.id.note_item_1:
                //跳转服务条款
                ActivityUtils.launchActivity(getActivity(), ProtocolContentActivity.class);
                break;
            case R.id.note_item_2:
                //跳转公司介绍
                ActivityUtils.launchActivity(getActivity(), CompanyIntroActivity.class);
                break;
            case R.id.note_item_3:
                //联系我们
                ActivityUtils.launchActivity(getActivity(), ContactUsActivity.class);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed; nothing in this class registers it as a
        // touch listener.
        return false;
    }

}
