/*
 * Looks up the six SOS EditText fields of WatchesSosActivity by id under a root view, assigns
 * them, and clears them on unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class WatchesSosActivity_ViewBinding implements Unbinder {
  private WatchesSosActivity target;

  @UiThread
  public WatchesSosActivity_ViewBinding(WatchesSosActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesSosActivity_ViewBinding(WatchesSosActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an EditText; the quoted field
    // name is used in that error message.
    target.etSos1Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_1_name, "field 'etSos1Name'", EditText.class);
    target.etSos1Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_1_mobile, "field 'etSos1Mobile'", EditText.class);
    target.etSos2Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_2_name, "field 'etSos2Name'", EditText.class);
    target.etSos2Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_2_mobile, "field 'etSos2Mobile'", EditText.class);
    target.etSos3Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_3_name, "field 'etSos3Name'", EditText.class);
    target.etSos3Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_3_mobile, "field 'etSos3Mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesSosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    // Dropping the field references lets the views be released after unbinding.
    target.etSos1Name = null;
    target.etSos1Mobile = null;
    target.etSos2Name = null;
    target.etSos2Mobile = null;
    target.etSos3Name = null;
    target.etSos3Mobile = null;
  }
}
