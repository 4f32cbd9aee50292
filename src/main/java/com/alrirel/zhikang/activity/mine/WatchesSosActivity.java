/*
 * Lets the user view and edit up to three SOS contacts, each with a name and a mobile field, for
 * the stored user. On start it queries the saved contacts if a watch IMEI is stored; otherwise it
 * shows a prompt and opens BindDeviceActivity. The right title action toggles between view mode,
 * with grey unfocusable fields, and edit mode, where tapping a field focuses it. Pressing the
 * action in edit mode checks the row order and sends the filled rows as an update. onClick, the
 * right action and the update callback share the isEdit flag.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.WatchesSosBean;
import com.alrirel.zhikang.bean.request.ListWatchesSosReq;
import com.alrirel.zhikang.bean.response.ListWatchesSosResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchesSosActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.et_watches_sos_1_name) EditText etSos1Name;
  @BindView(R.id.et_watches_sos_1_mobile) EditText etSos1Mobile;
  @BindView(R.id.et_watches_sos_2_name) EditText etSos2Name;
  @BindView(R.id.et_watches_sos_2_mobile) EditText etSos2Mobile;
  @BindView(R.id.et_watches_sos_3_name) EditText etSos3Name;
  @BindView(R.id.et_watches_sos_3_mobile) EditText etSos3Mobile;
  /**
   * True from pressing the edit action until a successful save; it gates field focusing in onClick
   * and decides what the right action does.
   */
  private boolean isEdit = false;
  TermSettingModel mTermSettingModel;
  InputMethodManager inputManager;
  int userId;

  /**
   * Fills the rows by list position: item 0 goes to row 1, item 1 to row 2 and item 2 to row 3.
   * Further items are ignored, and a null item leaves its row unchanged.
   */
  TermSettingModel.WatchesSosQueryListener
      mWatchesSosQueryListener = new TermSettingModel.WatchesSosQueryListener() {
    @Override public void success(ListWatchesSosResp response) {
      showSuccessStateLayout();
      if (response != null && response.getContactItems() != null) {
        for (int i = 0; i < response.getContactItems().size(); i++) {
          WatchesSosBean watchesSosBean = response.getContactItems().get(i);
          if (watchesSosBean != null) {
            switch (i) {
              case 0:
                etSos1Name.setText(watchesSosBean.getName());
                etSos1Mobile.setText(watchesSosBean.getMobileNo());
                break;
              case 1:
                etSos2Name.setText(watchesSosBean.getName());
                etSos2Mobile.setText(watchesSosBean.getMobileNo());
                break;
              case 2:
                etSos3Name.setText(watchesSosBean.getName());
                etSos3Mobile.setText(watchesSosBean.getMobileNo());
                break;
            }
          }
        }
      }
    }

    @Override public void faild(String msg) {
      // A failure also clears the loading state and then shows the message; the fields keep their
      // current text.
      showSuccessStateLayout();
      MessageHelper.showInfo(mContext, msg);
    }
  };

  /**
   * Relies on init having created mTermSettingModel before this runs; the user id falls back to 0
   * when none is stored.
   */
  @Override protected void initData() {
    userId = SPUtil.getInt(getActivity(), "user_id", 0);
    // Without a stored watch_imei, the query is skipped, a prompt is shown and BindDeviceActivity
    // is launched.
    if (!"".equals((SPUtil.getString(getActivity(), "watch_imei", "")))) {
      mTermSettingModel.watchesSosQuery(userId, mWatchesSosQueryListener);
    } else {
      MessageHelper.showInfo(getActivity(), "请绑定设备！");
      ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
    }
  }

  @Override protected void init(View view) {
    getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_sos))
        .setRightTv("编辑", Color.BLACK)
        .setOnRightClickListener(onRightClickListener)
        .setVisibility(View.VISIBLE);
    mTermSettingModel = new TermSettingModelImpl(this);
    // Clicks on all six fields go to onClick, which decides whether the tapped field may take
    // focus.
    etSos1Name.setOnClickListener(this);
    etSos1Mobile.setOnClickListener(this);
    etSos2Name.setOnClickListener(this);
    etSos2Mobile.setOnClickListener(this);
    etSos3Name.setOnClickListener(this);
    etSos3Mobile.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Every field is made unfocusable first, so in view mode a tap does nothing and in edit mode
    // only the tapped field regains focus.
    setFocusStatus(false);
    if (isEdit) {
      setFocusStatus(false);
      switch (v.getId()) {
        case R.id.et_watches_sos_1_name:
          // Re-enables focus on this field, moves the cursor to the end of its text and opens the
          // soft keyboard for it; the other cases do the same for their own field.
          etSos1Name.setFocusable(true);
          etSos1Name.setFocusableInTouchMode(true);
          etSos1Name.requestFocus();
          etSos1Name.requestFocusFromTouch();
          etSos1Name.setSelection(etSos1Name.getText().length());
          inputManager = (InputMethodManager) etSos1Name.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos1Name, 0);
          break;
        case R.id.et_watches_sos_1_mobile:
          etSos1Mobile.setFocusable(true);
          etSos1Mobile.setFocusableInTouchMode(true);
          etSos1Mobile.requestFocus();
          etSos1Mobile.requestFocusFromTouch();
          etSos1Mobile.setSelection(etSos1Mobile.getText().length());
          inputManager = (InputMethodManager) etSos1Mobile.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos1Mobile, 0);
          break;
        case R.id.et_watches_sos_2_name:
          etSos2Name.setFocusable(true);
          etSos2Name.setFocusableInTouchMode(true);
          etSos2Name.requestFocus();
          etSos2Name.requestFocusFromTouch();
          etSos2Name.setSelection(etSos2Name.getText().length());
          inputManager = (InputMethodManager) etSos2Name.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos2Name, 0);
          break;
        case R.id.et_watches_sos_2_mobile:
          etSos2Mobile.setFocusable(true);
          etSos2Mobile.setFocusableInTouchMode(true);
          etSos2Mobile.requestFocus();
          etSos2Mobile.requestFocusFromTouch();
          etSos2Mobile.setSelection(etSos2Mobile.getText().length());
          inputManager = (InputMethodManager) etSos2Mobile.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos2Mobile, 0);
          break;
        case R.id.et_watches_sos_3_name:
          etSos3Name.setFocusable(true);
          etSos3Name.setFocusableInTouchMode(true);
          etSos3Name.requestFocus();
          etSos3Name.requestFocusFromTouch();
          etSos3Name.setSelection(etSos3Name.getText().length());
          inputManager = (InputMethodManager) etSos3Name.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos3Name, 0);
          break;

        case R.id.et_watches_sos_3_mobile:
          etSos3Mobile.setFocusable(true);
          etSos3Mobile.setFocusableInTouchMode(true);
          etSos3Mobile.requestFocus();
          etSos3Mobile.requestFocusFromTouch();
          etSos3Mobile.setSelection(etSos3Mobile.getText().length());
          inputManager = (InputMethodManager) etSos3Mobile.getContext()
              .getSystemService(getActivity().INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(etSos3Mobile, 0);
          break;
        default:
          break;
      }
    }
  }

  @Override protected int getViewId() {
    return R.layout.activity_sos;
  }

  /**
   * Changes focusability only; the click listeners stay active, so taps still reach onClick.
   */
  private void setFocusStatus(boolean status) {
    etSos1Name.setFocusable(status);
    etSos1Mobile.setFocusable(status);
    etSos2Name.setFocusable(status);
    etSos2Mobile.setFocusable(status);
    etSos3Name.setFocusable(status);
    etSos3Mobile.setFocusable(status);
  }

  /**
   * Black text marks edit mode and opaque grey (ARGB 0xFFAAAAAA) marks view mode; the text itself
   * is not changed.
   */
  private void setEditStatus(boolean isEdit) {
    if (isEdit) {
      etSos1Name.setTextColor(Color.BLACK);
      etSos1Mobile.setTextColor(Color.BLACK);
      etSos2Name.setTextColor(Color.BLACK);
      etSos2Mobile.setTextColor(Color.BLACK);
      etSos3Name.setTextColor(Color.BLACK);
      etSos3Mobile.setTextColor(Color.BLACK);
    } else {
      etSos1Name.setTextColor(0xFFAAAAAA);
      etSos1Mobile.setTextColor(0xFFAAAAAA);
      etSos2Name.setTextColor(0xFFAAAAAA);
      etSos2Mobile.setTextColor(0xFFAAAAAA);
      etSos3Name.setTextColor(0xFFAAAAAA);
      etSos3Mobile.setTextColor(0xFFAAAAAA);
    }
  }

  protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The first press enters edit mode and relabels the action to save; nothing is sent until
      // the next press.
      if (!isEdit) {
        isEdit = true;
        getTitleBar().setRightTv("保存", Color.BLACK);
        setEditStatus(true);
      } else {
        // Rows must be filled from the top. A row-3 name needs both the row-1 and row-2 mobiles,
        // and a row-2 name needs the row-1 mobile. For example, a name in row 2 with the row-1
        // mobile empty fails the second check, so the warning shows and nothing is sent.
        if (!TextUtils.isEmpty(etSos3Name.getText().toString())
            && (TextUtils.isEmpty(etSos2Mobile.getText().toString())
            || TextUtils.isEmpty(etSos1Mobile.getText().toString()))) {
          MessageHelper.showInfo(mContext, "请不要越格输入");
        } else if (!TextUtils.isEmpty(etSos2Name.getText().toString())
            && TextUtils.isEmpty(etSos1Mobile.getText().toString())) {
          MessageHelper.showInfo(mContext, "请不要越格输入");
        } else {
          // Only rows with a non-empty mobile are sent, in row order; a row with a mobile but no
          // name is sent with an empty name.
          showLoadingStateLayout();
          List<WatchesSosBean> listWatchesSosBean = new ArrayList<>();
          // Entries are packed, so if row 1 is skipped, the row-2 entry becomes list item 0 and
          // appears in row 1 after the next query.
          if (!TextUtils.isEmpty(etSos1Mobile.getText().toString())) {
            WatchesSosBean watchesSosBean = new WatchesSosBean();
            watchesSosBean.setName(etSos1Name.getText().toString());
            watchesSosBean.setMobileNo(etSos1Mobile.getText().toString());
            listWatchesSosBean.add(watchesSosBean);
          }

          if (!TextUtils.isEmpty(etSos2Mobile.getText().toString())) {
            WatchesSosBean watchesSosBean2 = new WatchesSosBean();
            watchesSosBean2.setName(etSos2Name.getText().toString());
            watchesSosBean2.setMobileNo(etSos2Mobile.getText().toString());
            listWatchesSosBean.add(watchesSosBean2);
          }

          if (!TextUtils.isEmpty(etSos3Mobile.getText().toString())) {
            WatchesSosBean watchesSosBean3 = new WatchesSosBean();
            watchesSosBean3.setName(etSos3Name.getText().toString());
            watchesSosBean3.setMobileNo(etSos3Mobile.getText().toString());
            listWatchesSosBean.add(watchesSosBean3);
          }

          // An empty list is still sent when no row has a mobile.
          ListWatchesSosReq listWatchesSosReq = new ListWatchesSosReq(userId, TxCodeEnum.SOS_UPDATE);

          listWatchesSosReq.setSosList(listWatchesSosBean);
          mTermSettingModel.watchesSosUpdate(listWatchesSosReq, mWatchesSosUpdateListener);
        }
      }
    }
  };

  /**
   * On success the screen returns to view mode: fields turn grey and unfocusable, isEdit is
   * cleared and the action is relabelled to edit.
   */
  TermSettingModel.WatchesSosUpdateListener
      mWatchesSosUpdateListener = new TermSettingModel.WatchesSosUpdateListener() {
    @Override public void success() {
      showSuccessStateLayout();
      setEditStatus(false);
      setFocusStatus(false);
      isEdit = false;
      getTitleBar().setRightTv("编辑", Color.BLACK);
      MessageHelper.showInfo(mContext, "更新SOS号码成功");
    }

    @Override public void faild(String msg) {
      // A failure leaves isEdit true and the typed values in place, so another press of the action
      // retries the save.
      showSuccessStateLayout();
      MessageHelper.showInfo(mContext, msg);
    }
  };
}
