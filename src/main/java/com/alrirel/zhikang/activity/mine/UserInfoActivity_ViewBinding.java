/*
 * Connects UserInfoActivity's avatar image, avatar row and eight text fields to the views with
 * matching ids, and clears them again in unbind. Each lookup fails with an exception if the id is
 * missing from the layout or the view has another type, so the layout must hold all ten.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.etAvtor = Utils.findRequiredViewAsType(source, R.id.et_user_info_avator, "field 'etAvtor'", ImageView.class);
    target.rlAvtor = Utils.findRequiredViewAsType(source, R.id.rl_user_avator, "field 'rlAvtor'", RelativeLayout.class);
    // The login id field is looked up by the same id that the term setting screen uses for its
    // login id.
    target.etLoginId = Utils.findRequiredViewAsType(source, R.id.term_setting_login_id_value, "field 'etLoginId'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_user_info_nickName, "field 'etNickName'", EditText.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_user_info_gender, "field 'etGender'", EditText.class);
    target.etWechatId = Utils.findRequiredViewAsType(source, R.id.et_user_info_wechatId, "field 'etWechatId'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_user_info_email, "field 'etEmail'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_user_info_birthday, "field 'etBirthday'", EditText.class);
    target.etOfficeAddress = Utils.findRequiredViewAsType(source, R.id.et_user_info_officeAddress, "field 'etOfficeAddress'", EditText.class);
    target.etHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_user_info_homeAddress, "field 'etHomeAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled, so the activity must not use them after unbind.
    target.etAvtor = null;
    target.rlAvtor = null;
    target.etLoginId = null;
    target.etNickName = null;
    target.etGender = null;
    target.etWechatId = null;
    target.etEmail = null;
    target.etBirthday = null;
    target.etOfficeAddress = null;
    target.etHomeAddress = null;
  }
}
