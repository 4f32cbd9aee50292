/*
 * Shows a person's name, ID card number, phone number and position under a white title bar with a
 * back icon and a save label. init sets up the title bar, reads the launching intent, then looks
 * up the four text views by id and fills them from the string fields. Only the back icon's click
 * has an effect: it finishes the activity.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class PersonInfoActivity extends BaseActivity {

    private TextView name;
    private TextView idCard;
    private TextView phoneNumber;
    private TextView position;

    private String nameString;
    private String idCardString;
    private String phoneNumberString;
    private String workPlaceString;
    private String positionString;

    @Override
    protected void init(View view) {

        showSuccessStateLayout();

        // initViewData copies the string fields into the views, so anything that fills those
        // fields must run before it.
        initTitleBar();

        getIntentData();

        initViewData();

        setListener();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {

        // The views are found by id rather than injected, so the layout from getViewId must
        // contain all four ids.
        name=(TextView) this.findViewById(R.id.name_textView);
        idCard=(TextView) this.findViewById(R.id.id_card_number);
        phoneNumber=(TextView) this.findViewById(R.id.phone_num);
        position=(TextView) this.findViewById(R.id.position);

        name.setText(nameString);
        idCard.setText(idCardString);
        phoneNumber.setText(phoneNumberString);
        position.setText(positionString);
    }

    private void getIntentData() {
        Intent intent=getIntent();
    }

    private void setListener() {

    }

    private void initTitleBar() {
        mTitleBar = getTitleBar();
        mTitleBar.setBackgroundRes(R.color.color_white);
        mTitleBar.setTitle(getResources().getString(R.string.person_information));
        mTitleBar.setTitleTextColor(R.color.text_focus);

        mTitleBar.showBack(getResources().getString(R.string.close_back_key));
        mTitleBar.setLeftImg(R.drawable.ico_back1_nor);
        // The back icon and the save label share onClickListener. Only iv_left finishes the
        // activity, and any other id, including tv_right, falls to the default branch.
        mTitleBar.findViewById(R.id.iv_left).setOnClickListener(onClickListener);
        mTitleBar.setRightTv(getResources().getString(R.string.save), getResources().getColor(R.color.color_idcard_bg));
        mTitleBar.findViewById(R.id.tv_right).setOnClickListener(onClickListener);

        getStateBar().setBackgroundColor(getResources().getColor(R.color.color_white));
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left :

                    finish();

                    break;

                default :

                    break;
            }
        }
    };


    @Override
    protected int getViewId() {
        return R.layout.activity_person_info;
    }

}
