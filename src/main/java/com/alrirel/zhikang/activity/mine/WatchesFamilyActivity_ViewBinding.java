/*
 * Looks up the ten EditText fields of WatchesFamilyActivity in the given view and writes them into
 * the activity's fields. There is a name field and a mobile field for each of contact rows 1 to 5.
 * unbind sets all ten back to null. Binding is one-shot: target is stored by the constructor and
 * cleared on the first unbind.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class WatchesFamilyActivity_ViewBinding implements Unbinder {
  private WatchesFamilyActivity target;

  @UiThread
  public WatchesFamilyActivity_ViewBinding(WatchesFamilyActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesFamilyActivity_ViewBinding(WatchesFamilyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not an EditText, and the
    // message names the field. A layout change therefore fails at bind time rather than as a later
    // NullPointerException in the listeners.
    target.etSos1Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_1_name, "field 'etSos1Name'", EditText.class);
    target.etSos1Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_1_mobile, "field 'etSos1Mobile'", EditText.class);
    target.etSos2Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_2_name, "field 'etSos2Name'", EditText.class);
    target.etSos2Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_2_mobile, "field 'etSos2Mobile'", EditText.class);
    target.etSos3Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_3_name, "field 'etSos3Name'", EditText.class);
    target.etSos3Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_3_mobile, "field 'etSos3Mobile'", EditText.class);
    target.etSos4Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_4_name, "field 'etSos4Name'", EditText.class);
    target.etSos4Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_4_mobile, "field 'etSos4Mobile'", EditText.class);
    target.etSos5Name = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_5_name, "field 'etSos5Name'", EditText.class);
    target.etSos5Mobile = Utils.findRequiredViewAsType(source, R.id.et_watches_sos_5_mobile, "field 'etSos5Mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesFamilyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views it no longer shows.
    target.etSos1Name = null;
    target.etSos1Mobile = null;
    target.etSos2Name = null;
    target.etSos2Mobile = null;
    target.etSos3Name = null;
    target.etSos3Mobile = null;
    target.etSos4Name = null;
    target.etSos4Mobile = null;
    target.etSos5Name = null;
    target.etSos5Mobile = null;
  }
}
