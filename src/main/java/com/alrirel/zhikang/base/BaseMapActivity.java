package com.alrirel.zhikang.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base for the map screens: like BaseActivity, but init also gets the onCreate Bundle, which each
 * screen hands on to its MapView.onCreate.
 */
public abstract class BaseMapActivity extends BaseActivity {

    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so the Bundle is already there if init(View) runs during
        // it.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void init(View view) {
        init(view, mSavedInstanceState);
    }

    protected abstract void init(View view, Bundle savedInstanceState);
}
