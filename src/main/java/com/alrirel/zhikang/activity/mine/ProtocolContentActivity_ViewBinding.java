/*
 * Butter Knife binder for ProtocolContentActivity. It finds the protocol_content view as a
 * TextView and stores it in mProtocolText, and unbind sets that field back to null once.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class ProtocolContentActivity_ViewBinding implements Unbinder {
  private ProtocolContentActivity target;

  @UiThread
  public ProtocolContentActivity_ViewBinding(ProtocolContentActivity target) {
    // Falls back to the window's decor view as the search root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolContentActivity_ViewBinding(ProtocolContentActivity target, View source) {
    this.target = target;

    // Binding fails at once with an exception if protocol_content is absent or is not a TextView.
    target.mProtocolText = Utils.findRequiredViewAsType(source, R.id.protocol_content, "field 'mProtocolText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of silently repeating.
    this.target = null;

    target.mProtocolText = null;
  }
}
