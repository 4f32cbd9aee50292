/*
 * Adds or edits one family contact of the watch through a name field and a mobile field. initData
 * picks the mode: a WatchesFamilyBean passed as the "family" extra fills the fields and turns
 * isNew off; otherwise the screen starts empty in add mode. Save checks both fields, builds a
 * WatchesFamilyReq (carrying the bean's id when editing) and sends it with watchesFamilyAdd or
 * watchesFamilyModify. Either success closes the activity. Tapping a field forces focus onto it
 * and opens the soft keyboard.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.WatchesFamilyBean;
import com.alrirel.zhikang.bean.request.WatchesFamilyReq;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ClearEditText;

/**
 * 关于家人的联系方式的界面
 */

public class WatchesFamilyInfoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // With no extras at all the screen stays in add mode.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing "family" key gives null, which keeps add mode.
            watchesFamilyBean = (WatchesFamilyBean)bundle.get("family");
            if(watchesFamilyBean != null){
                isNew = false;
                // Writes into the bound views, so binding must already have happened when initData
                // runs.
                etName.setText(watchesFamilyBean.getName());
                etMobile.setText(watchesFamilyBean.getMobileNo());
            }else{
                isNew = true;
            }

        }else{
            isNew = true;
        }
    }

    @Override
    protected void init(View view) {
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_while_list))
                .setRightTv( "保存", Color.BLACK)
                .setOnRightClickListener(onRightClickListener)
                .setVisibility(View.VISIBLE);
        mTermSettingModel = new TermSettingModelImpl(this);
        // Nothing is loaded from the server on open, so the content layout is shown at once.
        showSuccessStateLayout();

        // Both fields report taps to this activity's onClick, which forces focus and the keyboard.
        etName.setOnClickListener(this);
        etMobile.setOnClickListener(this);
    }
    /**
     * Starts true; initData sets it to false only when an existing contact is passed in.
     */
    boolean isNew = true;
    int userId;
    WatchesFamilyBean watchesFamilyBean;

    TermSettingModel mTermSettingModel;

    /**
     * 姓名
     */
    @BindView(R.id.et_watches_family_name)
    ClearEditText etName;

    /**
     * 电话号码
     */
    @BindView(R.id.et_watches_family_mobile)
    ClearEditText etMobile;

    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name is checked before the mobile, so with both empty only the name message
            // shows. In either failing case no request is sent and no loading layout appears.
            if(TextUtils.isEmpty(etName.getText().toString())){
                MessageHelper.showInfo(mContext,"姓名不能为空");
            }else if(TextUtils.isEmpty(etMobile.getText().toString())){
                MessageHelper.showInfo(mContext,"电话号码不能为空");
            }else{
                showLoadingStateLayout();
                WatchesFamilyReq watchesFamilyReq;
                if(isNew){
                    watchesFamilyReq = new WatchesFamilyReq();
                }else{
                    // When isNew is false the bean is normally set. The null branch falls back to
                    // add mode and sets isNew, so the send step below also takes the add path.
                    if(watchesFamilyBean!= null){
                        watchesFamilyReq = new WatchesFamilyReq(watchesFamilyBean.getId());
                    }else{
                        isNew = true;
                        watchesFamilyReq = new WatchesFamilyReq();
                    }
                }
                // The same user id and the current field text go into both add and modify
                // requests.
                watchesFamilyReq.setUserId(userId);
                watchesFamilyReq.setName(etName.getText().toString());
                watchesFamilyReq.setMobileNo(etMobile.getText().toString());
                if(isNew){
                    mTermSettingModel.watchesFamilyAdd(watchesFamilyReq,mWatchesFamilyAddListener);
                }else{
                    mTermSettingModel.watchesFamilyModify(watchesFamilyReq,mWatchesFamilyModifyListener);
                }
            }

        }
    };

    TermSettingModel.WatchesFamilyAddListener mWatchesFamilyAddListener = new TermSettingModel.WatchesFamilyAddListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesFamilyInfoActivity.this,"新增号码成功");
            // Closes the screen only after a successful add.
            finish();
        }

        @Override
        public void faild(String msg) {
            // Failure keeps the screen open with the entered values, so the user can try again.
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesFamilyInfoActivity.this,msg);
        }
    };
    TermSettingModel.WatchesFamilyModifyListener mWatchesFamilyModifyListener = new TermSettingModel.WatchesFamilyModifyListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesFamilyInfoActivity.this,"更新号码成功");
            // Closes the screen only after a successful update.
            finish();
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchesFamilyInfoActivity.this,msg);
        }
    };



    @Override
    protected int getViewId() {
        return R.layout.activity_watches_family_info;
    }

    /**
     * Shared by both branches of onClick and looked up again on every tap.
     */
    InputMethodManager inputManager;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_watches_family_name :
                // Makes the field focusable in touch mode and focuses it first, because the
                // keyboard is then requested for that field.
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.requestFocusFromTouch();
                // Puts the cursor after the last character: a 5-character name gets selection
                // index 5.
                etName.setSelection(etName.length());
                inputManager = (InputMethodManager)etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etName,0);
                break;
            case  R.id.et_watches_family_mobile:
                // Same steps as for the name field, applied to the mobile field.
                etMobile.setFocusable(true);
                etMobile.setFocusableInTouchMode(true);
                etMobile.requestFocus();
                etMobile.requestFocusFromTouch();
                etMobile.setSelection(etMobile.length());
                inputManager = (InputMethodManager)etMobile.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etMobile,0);
                break;
    }

    }
}
