/*
 * Builds a bare fragment whose factory stores a content string in its arguments, and whose view is
 * inflated from a fixed layout with no parent.
 */
package com.alrirel.zhikang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrirel.zhikang.R;

public class TestFragment extends Fragment {

    private static final String EXTRA_CONTENT = "content";

    public static TestFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_CONTENT, content);
        TestFragment tabContentFragment = new TestFragment();
        tabContentFragment.setArguments(arguments);
        return tabContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout parameters are not applied to
        // the layout's root view.
        return inflater.inflate(R.layout.activity_blood_history, null);
    }
}
