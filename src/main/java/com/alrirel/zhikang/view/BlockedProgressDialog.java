/*
 * Shows one app-wide progress dialog, held in the static pd, that touches and back presses can't
 * dismiss. showProgress always dismisses any earlier dialog first. It creates a new one only for a
 * non-null context that is not a finishing Activity. dismissProgress always clears pd, but it
 * calls dismiss only while the dialog's parent context is still active and the dialog is showing.
 * The parent context sits in a WeakReference and is read back through getParent for that check.
 */
package com.alrirel.zhikang.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.utils.CommonUtils;

import java.lang.ref.WeakReference;

public final class BlockedProgressDialog extends ProgressDialog {

    private static String TAG = BlockedProgressDialog.class.getSimpleName();
    /**
     * Current dialog or null; it is read and written only inside the synchronized static methods.
     */
    private static BlockedProgressDialog pd = null;
    private RelativeLayout mDialogLayout;
    private WeakReference<Context> parentReference;

    private BlockedProgressDialog(Context context) {
        super(context, R.style.dialog);
        parentReference = new WeakReference<>(context);
    }

    /**
     * Returns null once release has run or the referent is gone, which makes isActive false.
     */
    private Context getParent() {
        return parentReference != null ? parentReference.get() : null;
    }

    private void release() {
        parentReference = null;
    }


    public synchronized static void showProgress(Context context) {
        dismissProgress();
        if (isActive(context)) {
            pd = new BlockedProgressDialog(context);
            pd.show();
        }
    }

    public synchronized static void showProgress(Context context, int marginLeft) {
        dismissProgress();
        if (isActive(context)) {
            pd = new BlockedProgressDialog(context);
            // show() runs onCreate, which looks up mDialogLayout
            pd.show();
            // marginLeft is converted from dp to px and applied as the left margin of the dialog
            // layout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = CommonUtils.dip2px(context, marginLeft);
            pd.mDialogLayout.setLayoutParams(lp);
        }
    }

    /**
     * A null context is inactive, and a non-Activity context always counts as active. An Activity
     * counts only while it is not finishing.
     */
    private static boolean isActive(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    return true;
                }
            } else {
                return true;
            }

        }
        return false;
    }

    public synchronized static void dismissProgress() {
        if (pd != null) {
            // If the parent Activity is finishing, dismiss is skipped and only the static
            // reference is dropped.
            if (isActive(pd.getParent())) {
                if (pd.isShowing()) {
                    // release clears the weak reference before dismiss, so later getParent calls
                    // on this instance return null.
                    pd.release();
                    pd.dismiss();
                }
            }
            pd = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById so that mDialogLayout exists when the
        // marginLeft overload of showProgress sets its layout params.
        setContentView(R.layout.dialog_progress_wait);
        mDialogLayout = (RelativeLayout) findViewById(R.id.layout_progress_dialog);
        setScreenBrightness();
        // Neither back presses nor outside touches close it, so only dismissProgress does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置对话框背景的变暗程度
     */
    private void setScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // dimAmount runs from 0, no dimming, to 1, fully dark; 0.1 darkens the content behind only
        // slightly.
        lp.dimAmount = 0.1f;
        window.setAttributes(lp);
    }


}
