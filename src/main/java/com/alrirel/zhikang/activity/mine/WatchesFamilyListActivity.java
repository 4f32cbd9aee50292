/*
 * Shows the family contacts of the watch for the stored user in a ListView, and adds an add action
 * to the title bar. Each onResume queries the contacts through TermSettingModel. The success
 * callback builds a new FamilyListAdapter from the returned contacts and installs it. The adapter
 * calls back through mUpdateFamilyList to trigger another query after it changes the list. A
 * failure shows the message and leaves the current list in place.
 */
package com.alrirel.zhikang.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.FamilyListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListWatchesFamiliesResp;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

public class WatchesFamilyListActivity extends BaseActivity {
  @BindView(R.id.lv_alarm_list) ListView mLvFamilyList;
  private final String Tag = WatchesFamilyListActivity.class.getSimpleName();
  TermSettingModel mTermSettingModel;
  int userId;
  /**
   * The right title action opens WatchesFamilyInfoActivity; the list is queried again on return
   * because onResume runs again.
   */
  protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      ActivityUtils.launchActivity(WatchesFamilyListActivity.this, WatchesFamilyInfoActivity.class);

    }
  };

  private TermSettingModel.WatchesFamilyQueryListener mWatchesAlarmQueryListener = new TermSettingModel.WatchesFamilyQueryListener() {
    @Override public void success(ListWatchesFamiliesResp headResp) {
      showSuccessStateLayout();
      if (headResp != null && headResp.getContacts() != null) {
        FamilyListAdapter familyListAdapter =
            new FamilyListAdapter(WatchesFamilyListActivity.this, userId, mTermSettingModel,
                headResp.getContacts(), mUpdateFamilyList);
        mLvFamilyList.setAdapter(familyListAdapter);
      }
    }

    @Override public void faild(String msg) {
      showSuccessStateLayout();
      MessageHelper.showInfo(mContext, msg);
    }
  };

  @Override protected int getViewId() {
    return R.layout.activity_watches_alram_list;
  }

  @Override protected void initData() {
    // Reads the user id saved under user_id, falling back to 0 when none is stored.
    userId = SPUtil.getInt(getActivity(), "user_id", 0);

  }

  @Override public void onResume() {
    super.onResume();
    // Depends on init having created mTermSettingModel before the first resume.
    mTermSettingModel.watchesFamilyQuery(userId, mWatchesFamilyQueryListener);

  }

  @Override protected void init(View view) {
    // The loading layout stays until a query callback switches to the success layout, on either
    // outcome.
    showLoadingStateLayout();
    mTermSettingModel = new TermSettingModelImpl(this);
    getTitleBar().setTitle(getResources().getString(R.string.term_setting_watches_while_list))
        .setRightTv("新增", Color.BLACK)
        .setOnRightClickListener(onRightClickListener)
        .setVisibility(View.VISIBLE);
  }

  /**
   * Each adapter gets this listener; when the adapter reports a change, the list is queried again
   * and replaced with a fresh adapter.
   */
  FamilyListAdapter.UpdateFamilyList mUpdateFamilyList = new FamilyListAdapter.UpdateFamilyList() {
    @Override public void updateFamily() {
      mLvFamilyList.deferNotifyDataSetChanged();
      mTermSettingModel.watchesFamilyQuery(userId, mWatchesFamilyQueryListener);
    }
  };

  TermSettingModel.WatchesFamilyQueryListener
      mWatchesFamilyQueryListener = new TermSettingModel.WatchesFamilyQueryListener() {
    @Override public void success(ListWatchesFamiliesResp headResp) {
      showSuccessStateLayout();
      // A null response or a null contact list keeps whatever adapter is already set.
      if (headResp != null && headResp.getContacts() != null) {
        FamilyListAdapter familyListAdapter =
            new FamilyListAdapter(WatchesFamilyListActivity.this, userId, mTermSettingModel,
                headResp.getContacts(), mUpdateFamilyList);
        mLvFamilyList.setAdapter(familyListAdapter);
      }
    }

    @Override public void faild(String msg) {
      showSuccessStateLayout();
      MessageHelper.showInfo(mContext, msg);
    }
  };
}
