package com.alrirel.zhikang.activity.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseApp;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.fragment.FindFragment;
import com.alrirel.zhikang.fragment.HomeFragment;
import com.alrirel.zhikang.fragment.MineFragment;
import com.alrirel.zhikang.fragment.WatchFragment;
import com.alrirel.zhikang.utils.DeviceUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、手表、发现、我的四个标签
 */
public class MainActivity extends AppCompatActivity {

    RadioGroup mRadioGroup;
    private List<BaseFragment> fragments;
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        SPUtil.saveBoolean(this, "is_enter", true);
        SPUtil.saveString(this, "deviceId", DeviceUtils.getDeviceUuid());
        initFragment();
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioGroup.check(R.id.rb_new);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WatchFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = group.indexOfChild(group.findViewById(checkedId));
            Fragment fragment = fragments.get(position);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    };

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            MessageHelper.showInfo(this, "再按一次退出程序");
            firstTime = secondTime;
        } else {
            SPUtil.remove(MainActivity.this, "register_success");
            ((BaseApp) getApplication()).exit();
        }
    }
}
