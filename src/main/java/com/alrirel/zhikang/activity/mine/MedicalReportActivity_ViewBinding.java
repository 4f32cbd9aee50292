/*
 * Connects eight views of MedicalReportActivity to their layout ids and drops the references on
 * unbind. These are two date and time inputs, three report images, a free-text input and the
 * commit and cancel buttons. The one-argument constructor searches the window's decor view. The
 * two-argument form takes an explicit root. Because unbind nulls its target before clearing
 * fields, a second unbind throws instead of repeating.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

public class MedicalReportActivity_ViewBinding implements Unbinder {
  private MedicalReportActivity target;

  @UiThread
  public MedicalReportActivity_ViewBinding(MedicalReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalReportActivity_ViewBinding(MedicalReportActivity target, View source) {
    this.target = target;

    // The field names do not follow the ids exactly (date and time fields use medical_report ids,
    // images use medical_examin ids), so renaming either side must update this line.
    target.mEdMedicalExaminDate = Utils.findRequiredViewAsType(source, R.id.medical_report_date, "field 'mEdMedicalExaminDate'", EditText.class);
    target.mEdMedicalExaminTime = Utils.findRequiredViewAsType(source, R.id.medical_report_time, "field 'mEdMedicalExaminTime'", EditText.class);
    // All three image lookups require ImageView; a different widget type under these ids fails at
    // bind time.
    target.mIvMedicalReport1 = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic1, "field 'mIvMedicalReport1'", ImageView.class);
    target.mIvMedicalReport2 = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic2, "field 'mIvMedicalReport2'", ImageView.class);
    target.mIvMedicalReport3 = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic3, "field 'mIvMedicalReport3'", ImageView.class);
    target.mEtmedicalReportInput = Utils.findRequiredViewAsType(source, R.id.medical_report_input, "field 'mEtmedicalReportInput'", EditText.class);
    // Both buttons are required, so a layout without bt_commit or bt_cancel cannot bind.
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mBtCommit'", Button.class);
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call is caught by the check above.
    this.target = null;

    target.mEdMedicalExaminDate = null;
    target.mEdMedicalExaminTime = null;
    target.mIvMedicalReport1 = null;
    target.mIvMedicalReport2 = null;
    target.mIvMedicalReport3 = null;
    target.mEtmedicalReportInput = null;
    target.mBtCommit = null;
    target.mBtCancel = null;
  }
}
