/*
 * Edits a single line of text for whichever screen started it and returns the result. init fills
 * the field from the "data" extra or shows the "hint" extra, and leaves the field unfocusable.
 * onClick then either unlocks the field and opens the keyboard, returns the text under
 * "commonInput" with RESULT_OK, or just closes.
 */
package com.alrirel.zhikang.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;

public class CommonInputActivity extends  BaseActivity implements View.OnClickListener {
    /**
     * Fetched again on every tap of the field, just before the keyboard is shown.
     */
    InputMethodManager inputManager;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;
    @BindView(R.id.bt_bind_next)
    Button mBtCommit;
    @BindView(R.id.et_common_input)
    EditText mEtCommonInput;

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);
        Intent intent=getIntent();
        String hint=intent.getStringExtra("hint");
        String oriData=intent.getStringExtra("data");
        // Existing text wins over a hint; with neither extra the hint is set to an empty string.
        if(oriData!=null){
            mEtCommonInput.setText(oriData);
        }else if(hint==null){
            mEtCommonInput.setHint("");
        }else{
            mEtCommonInput.setHint(hint);
        }
        mBtCommit.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mEtCommonInput.setOnClickListener(this);
        // not editable until tapped
        mEtCommonInput.setFocusable(false);
        mEtCommonInput.setFocusableInTouchMode(false);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_common_input;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bt_bind_next:
                Intent data=new Intent();
                // The text goes back as-is, even when it is empty.
                data.putExtra("commonInput",mEtCommonInput.getText().toString());
                setResult(RESULT_OK,data);
                finish();
                break;
            case R.id.et_common_input:
                // Focusability is restored before focus is requested, since a non-focusable view
                // ignores requestFocus; the cursor then moves to the end, e.g. after 5 characters
                // it sits at index 5.
                mEtCommonInput.setFocusable(true);
                mEtCommonInput.setFocusableInTouchMode(true);
                mEtCommonInput.requestFocus();
                mEtCommonInput.requestFocusFromTouch();
                mEtCommonInput.setSelection(mEtCommonInput.getText().length());
                inputManager=(InputMethodManager)mEtCommonInput.getContext().getSystemService(
                        getActivity().INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtCommonInput,0);
                break;
            case R.id.bt_cancel:
                // No setResult here, so the caller receives Android's default RESULT_CANCELED with
                // no data.
                finish();
                break;
            default:
                break;
        }

    }
}
