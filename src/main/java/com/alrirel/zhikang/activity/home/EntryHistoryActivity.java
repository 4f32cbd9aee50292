/*
 * Hosts the six health-history pages in a ViewPager with a scrollable tab strip and opens on the
 * page named by the "entry" extra of the starting intent. onCreate builds the tab titles and
 * fragments in one order and hands both lists to HistoryAdapter. It then picks the start page,
 * adds and styles the tabs, and links them to the pager. The pages load their own data; initData
 * does nothing and init only shows the success layout and the title.
 */
package com.alrirel.zhikang.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.HistoryAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.fragment.BloodHistoryFragment;
import com.alrirel.zhikang.fragment.BsHistoryFragment;
import com.alrirel.zhikang.fragment.HeartRateHistoryFragment;
import com.alrirel.zhikang.fragment.OxHistoryFragment;
import com.alrirel.zhikang.fragment.PedometerHistoryFragment;
import com.alrirel.zhikang.fragment.SleepHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class EntryHistoryActivity extends BaseActivity implements View.OnClickListener {
    private final String Tag = "EntryHistoryActivity";
    @BindView(R.id.total_viewPager)
    ViewPager vpHistory;
    @BindView(R.id.total_tabLayout)
    TabLayout tlHistory;

    private HistoryAdapter historyAdapter;
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;
    private List<View> mViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras with an "entry" string: a null from getExtras(), or a null
        // entry reaching the switch on a String, throws NullPointerException.
        String entry = getIntent().getExtras().getString("entry");
        //初始化变量
        tabIndicators = new ArrayList<>();
        tabIndicators.add("血压");
        tabIndicators.add("心率");
        tabIndicators.add("计步");
        tabIndicators.add("睡眠");
        tabIndicators.add("血氧");
        tabIndicators.add("血糖");
        // Fragments are added in the same order as the titles, and the switch below relies on that
        // order; for example, index 5 is the page built by BsHistoryFragment.
        tabFragments = new ArrayList<>();
        tabFragments.add(BloodHistoryFragment.newInstance("血压"));
        tabFragments.add(HeartRateHistoryFragment.newInstance("心率"));
        tabFragments.add(PedometerHistoryFragment.newInstance("计步"));
        tabFragments.add(SleepHistoryFragment.newInstance("睡眠"));
        tabFragments.add(OxHistoryFragment.newInstance("血氧"));
        tabFragments.add(BsHistoryFragment.newInstance("血糖"));
        historyAdapter = new HistoryAdapter(getSupportFragmentManager(), tabFragments, tabIndicators);
        // vpHistory is used right after super.onCreate, so the views must already be bound by
        // then.
        vpHistory.setAdapter(historyAdapter);

        // Any entry value not listed opens the first page, the same as "bloodPressure".
        switch (entry) {
            case "bloodPressure":
                vpHistory.setCurrentItem(0);
                break;
            case "heartRate":
                vpHistory.setCurrentItem(1);
                break;
            case "pedometer":
                vpHistory.setCurrentItem(2);
                break;
            case "sleep":
                vpHistory.setCurrentItem(3);
                break;
            case "oxygen":
                vpHistory.setCurrentItem(4);
                break;
            case "bloodSugar":
                vpHistory.setCurrentItem(5);
                break;
            default:
                vpHistory.setCurrentItem(0);
                break;
        }

        //插入tab
        tlHistory.addTab(tlHistory.newTab().setText("血压"));
        tlHistory.addTab(tlHistory.newTab().setText("心率"));
        tlHistory.addTab(tlHistory.newTab().setText("计步"));
        tlHistory.addTab(tlHistory.newTab().setText("睡眠"));
        tlHistory.addTab(tlHistory.newTab().setText("血氧"));
        tlHistory.addTab(tlHistory.newTab().setText("血糖"));
        tlHistory.setTabMode(TabLayout.MODE_SCROLLABLE);
        tlHistory.setTabTextColors(ContextCompat.getColor(this, R.color.color_gray), ContextCompat.getColor(this, R.color.white));
        tlHistory.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        ViewCompat.setElevation(tlHistory, 10);
        // From here on, tab selection and page swipes follow each other both ways.
        tlHistory.setupWithViewPager(vpHistory);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(View view) {
        // There is no loading step on this screen, so the success layout is shown at once instead
        // of waiting for a reply.
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.history_entry)).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_history_total;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
