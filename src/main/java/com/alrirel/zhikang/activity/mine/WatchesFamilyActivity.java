/*
 * Edits up to five emergency contacts for the stored user's watch, shown as five name/mobile
 * text-field pairs. initData loads the list through watchesFamilyQuery, and its listener copies
 * the entries into the rows by position. The Save button gathers the filled rows and sends them as
 * one FAMILY_UPDATE request through watchesFamilyModify. Both calls share mTermSettingModel and
 * userId, and each listener's success and failure paths switch back from the loading layout.
 */
package com.alrirel.zhikang.activity.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.WatchesFamilyBean;
import com.alrirel.zhikang.bean.WatchesSosBean;
import com.alrirel.zhikang.bean.request.ListWatchesFamiliesReq;
import com.alrirel.zhikang.bean.response.ListWatchesFamiliesResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchesFamilyActivity extends BaseActivity {
    @Override
    protected void initData() {
      // Falls back to 0 when no "user_id" has been saved.
      userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Uses mTermSettingModel, which is assigned in init, so init has to run before initData or
        // this call would throw a NullPointerException.
        mTermSettingModel.watchesFamilyQuery(userId, mWatchesFamilyQueryListener);
    }

    @Override
    protected void init(View view) {
        getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_while_list))
                .setRightTv( "保存", Color.BLACK)
                .setOnRightClickListener(onRightClickListener)
                .setVisibility(View.VISIBLE);
        // Every query and save on this screen goes through this one model instance.
        mTermSettingModel = new TermSettingModelImpl(this);
    }

    TermSettingModel mTermSettingModel;
    int userId ;
    @BindView(R.id.et_watches_sos_1_name)
    EditText etSos1Name;
    @BindView(R.id.et_watches_sos_1_mobile)
    EditText etSos1Mobile;
    @BindView(R.id.et_watches_sos_2_name)
    EditText etSos2Name;
    @BindView(R.id.et_watches_sos_2_mobile)
    EditText etSos2Mobile;
    @BindView(R.id.et_watches_sos_3_name)
    EditText etSos3Name;
    @BindView(R.id.et_watches_sos_3_mobile)
    EditText etSos3Mobile;
    @BindView(R.id.et_watches_sos_4_name)
    EditText etSos4Name;
    @BindView(R.id.et_watches_sos_4_mobile)
    EditText etSos4Mobile;
    @BindView(R.id.et_watches_sos_5_name)
    EditText etSos5Name;
    @BindView(R.id.et_watches_sos_5_mobile)
    EditText etSos5Mobile;

    TermSettingModel.WatchesFamilyQueryListener mWatchesFamilyQueryListener = new TermSettingModel.WatchesFamilyQueryListener() {
        @Override
        public void success(ListWatchesFamiliesResp response) {
            showSuccessStateLayout();

            // On a null response or a null contact list, every field keeps whatever it already
            // shows.
            if (response != null && response.getContacts() != null) {
                // The entry index picks the row: index 0 fills row 1 and index 4 fills row 5.
                // Entries from index 5 on match no case and are skipped. Rows with no matching
                // entry are not cleared.
                for (int i = 0; i < response.getContacts().size(); i++) {
                    WatchesFamilyBean watchesFamilyBean = response.getContacts().get(i);
                    // A null entry leaves its row untouched but still uses up its index, so the
                    // next entry keeps its own position.
                    if (watchesFamilyBean != null) {
                        switch (i) {
                            case 0: {
                                etSos1Name.setText(watchesFamilyBean.getName());
                                etSos1Mobile.setText(watchesFamilyBean.getMobileNo());
                                break;
                            }
                            case 1: {
                                etSos2Name.setText(watchesFamilyBean.getName());
                                etSos2Mobile.setText(watchesFamilyBean.getMobileNo());
                                break;
                            }
                            case 2: {
                                etSos3Name.setText(watchesFamilyBean.getName());
                                etSos3Mobile.setText(watchesFamilyBean.getMobileNo());
                                break;
                            }
                            case 3: {
                                etSos4Name.setText(watchesFamilyBean.getName());
                                etSos4Mobile.setText(watchesFamilyBean.getMobileNo());
                                break;
                            }
                            case 4: {
                                etSos5Name.setText(watchesFamilyBean.getName());
                                etSos5Mobile.setText(watchesFamilyBean.getMobileNo());
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void faild(String msg) {
            // Hides the loading layout on failure too, so the empty rows stay editable.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };


    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The loading layout is shown before the request is built; only the modify listener's
            // callbacks hide it again.
            showLoadingStateLayout();
            // Rows are read in order 1 to 5 and kept only when both name and mobile are non-empty;
            // a row with just one of the two is dropped without a message. Positions are not kept:
            // if only rows 2 and 4 are filled, the list has two entries, and a later reload shows
            // them in rows 1 and 2.
            List<WatchesSosBean> listWatchesSosBean = new ArrayList<>();
            if(!TextUtils.isEmpty(etSos1Name.getText().toString())
                    && !TextUtils.isEmpty(etSos1Mobile.getText().toString())) {
                WatchesSosBean watchesSosBean = new WatchesSosBean();
                watchesSosBean.setName(etSos1Name.getText().toString());
                watchesSosBean.setMobileNo(etSos1Mobile.getText().toString());
                listWatchesSosBean.add(watchesSosBean);
            }

            if(!TextUtils.isEmpty(etSos2Name.getText().toString())
                    && !TextUtils.isEmpty(etSos2Mobile.getText().toString())) {
                WatchesSosBean watchesSosBean = new WatchesSosBean();
                watchesSosBean.setName(etSos2Name.getText().toString());
                watchesSosBean.setMobileNo(etSos2Mobile.getText().toString());
                listWatchesSosBean.add(watchesSosBean);
            }

            if(!TextUtils.isEmpty(etSos3Name.getText().toString())
                    && !TextUtils.isEmpty(etSos3Mobile.getText().toString())) {
                WatchesSosBean watchesSosBean = new WatchesSosBean();
                watchesSosBean.setName(etSos3Name.getText().toString());
                watchesSosBean.setMobileNo(etSos3Mobile.getText().toString());
                listWatchesSosBean.add(watchesSosBean);
            }

            if(!TextUtils.isEmpty(etSos4Name.getText().toString())
                    && !TextUtils.isEmpty(etSos4Mobile.getText().toString())) {
                WatchesSosBean watchesSosBean = new WatchesSosBean();
                watchesSosBean.setName(etSos4Name.getText().toString());
                watchesSosBean.setMobileNo(etSos4Mobile.getText().toString());
                listWatchesSosBean.add(watchesSosBean);
            }

            if(!TextUtils.isEmpty(etSos5Name.getText().toString())
                    && !TextUtils.isEmpty(etSos5Mobile.getText().toString())) {
                WatchesSosBean watchesSosBean = new WatchesSosBean();
                watchesSosBean.setName(etSos5Name.getText().toString());
                watchesSosBean.setMobileNo(etSos5Mobile.getText().toString());
                listWatchesSosBean.add(watchesSosBean);
            }
            // The request is sent even when the list is empty, since nothing here checks its size.
            ListWatchesFamiliesReq listWatchesFamiliesReq = new ListWatchesFamiliesReq(userId,TxCodeEnum.FAMILY_UPDATE);
            listWatchesFamiliesReq.setFamilyNumbers(listWatchesSosBean);
            mTermSettingModel.watchesFamilyModify(listWatchesFamiliesReq, mWatchesModifyUpdateListener);
        }
    };

    TermSettingModel.WatchesFamilyModifyListener mWatchesModifyUpdateListener = new TermSettingModel.WatchesFamilyModifyListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            // Success does not reload; the fields already show what was sent.
            MessageHelper.showInfo(mContext, "更新联系人号码成功");
        }

        @Override
        public void faild(String msg) {
            // On failure the entered values stay in the fields, so the user can press Save again.
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };



    @Override
    protected int getViewId() {
        return R.layout.activity_famililes;
    }
}
