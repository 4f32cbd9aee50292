package com.alrirel.zhikang.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

/**
 * Binds the weekly-report screen's ListView from a view tree into the activity and clears it on
 * unbind.
 */
public class WeeksReportActivity_ViewBinding implements Unbinder {
  private WeeksReportActivity target;

  @UiThread
  public WeeksReportActivity_ViewBinding(WeeksReportActivity target) {
    // Looks inside the window decor view, which holds the layout once set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeksReportActivity_ViewBinding(WeeksReportActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_week_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeksReportActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
