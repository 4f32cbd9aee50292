/*
 * Assigns the activity's five annotated fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given view, and findRequiredViewAsType fails when an id is missing or has another
 * view type, naming the field in its message. unbind nulls the stored target before clearing the
 * fields, so a second call throws instead of clearing twice.
 */
package com.alrirel.zhikang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrirel.zhikang.R;

/**
 *  我的体检信息--医检报告上传  --ViewBinding--
 */
public class MyMedicalExaminActivity_ViewBinding implements Unbinder {

    private MyMedicalExaminActivity  target;

    @UiThread
    public  MyMedicalExaminActivity_ViewBinding(MyMedicalExaminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMedicalExaminActivity_ViewBinding(MyMedicalExaminActivity target, View source) {
        this.target = target;

        // Each id must match the field's BindView annotation in MyMedicalExaminActivity.
        target.mEdMedicalExaminDate   = Utils.findRequiredViewAsType(source, R.id.medical_examin_date, "field 'mEdMedicalExaminDate'", EditText.class);
        target.mEdMedicalExaminTime   = Utils.findRequiredViewAsType(source, R.id.medical_examin_time, "field 'mEdMedicalExaminTime'", EditText.class);
        target.mIvMedicalExamin1      = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic1, "field 'mIvMedicalExamin1'", ImageView.class);
        target.mIvMedicalExamin2      = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic2, "field 'mIvMedicalExamin2'", ImageView.class);
        target.mIvMedicalExamin3      = Utils.findRequiredViewAsType(source, R.id.medical_examin_pic3, "field 'mIvMedicalExamin3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        MyMedicalExaminActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdMedicalExaminDate= null;
        target.mEdMedicalExaminTime= null;
        target.mIvMedicalExamin1= null;
        target.mIvMedicalExamin2= null;
        target.mIvMedicalExamin3= null;
    }
}
