/*
 * Full-screen launch screen that moves on to LoginActivity. onCreate hides the title and status
 * bar, finds the views, and posts the jump to login two seconds later on a shared handler from
 * CommonUtils. The skip label and the enter icon make the same jump at once. A guide pager is also
 * provided: page changes update the indicator dots and, on the last page, show the skip controls
 * and start a five-second countdown that leads to login when it runs out. onDestroy removes both
 * pending callbacks from the handler.
 */
package com.alrirel.zhikang.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.GuideViewAdapter;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏页面
 */

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawable ids of the guide pages; the length sets the number of pages and dots, and length -
     * 1 is the last page, which is 0 with the single image here.
     */
    private int[] imageView = new int[]{
            R.drawable.splash
    };
    private List<View> list;
    private ViewPager mViewpage;
    private LinearLayout mLlPoint;
    private ImageView mIvGuide;
    private TimeRunnable mTimeRunnable;
    private Runnable mToLogin;
    private Handler mHandler;
    /**
     * Seconds shown on the skip label; reset to 5 each time the last page is selected.
     */
    private int countdown = 5;
    private TextView mGuideTime;
    private ImageView mIvEnterHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mViewpage = (ViewPager) findViewById(R.id.viewpage);
        mLlPoint = (LinearLayout) findViewById(R.id.llPoint);
        mIvGuide = (ImageView) findViewById(R.id.iv_guide);
        mGuideTime = (TextView) findViewById(R.id.guide_time);
        mIvEnterHome = (ImageView) findViewById(R.id.iv_enter_home);
        mIvGuide.setVisibility(View.VISIBLE);
        initView();
        initListener();

    }

    private void initView() {
        // Leaves for the login screen after 2000 ms unless the screen is closed first, so the
        // 5-second guide countdown below is not reached by this path.
        mToLogin = new Runnable() {
            @Override
            public void run() {
                //跳转到登录界面
                ActivityUtils.launchActivity(SplashActivity.this, LoginActivity.class);
                finish();
            }
        };
        CommonUtils.getHandler().postDelayed(mToLogin, 2000);

    }

    private void initListener() {
        mGuideTime.setOnClickListener(this);
        mIvEnterHome.setOnClickListener(this);
    }

    private void initoper() {
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 监听ViewPager滑动到某一个位置(position)
             * @param position 哪一页
             */
            @Override
            public void onPageSelected(int position) {
//                表示切换页面的时候，改变点的颜色
                monitorPoint(position);
                // Reaching the last page restarts the countdown from 5, and moving to any other
                // page removes the pending tick so the label stops counting.
                if (position == imageView.length - 1) {
                    countdown = 5;
                    initGiudeTime();
                } else {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mTimeRunnable);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The first tick is posted one second later, and until then the label shows the full count.
     */
    private void initGiudeTime() {
        mHandler = CommonUtils.getHandler();
        mGuideTime.setText("跳过" + countdown + "秒");
        mTimeRunnable = new TimeRunnable();
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * 给ViewPager添加图片
     */
    private void addView() {
        // Builds one ImageView per drawable id, with FIT_XY stretching each image to fill its
        // view, and hands the list to the pager adapter.
        list = new ArrayList<View>();
        ImageView iv;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < imageView.length; i++) {
            iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(imageView[i]);
            list.add(iv);
        }
        mViewpage.setAdapter(new GuideViewAdapter(list));
    }

    /**
     * 添加点
     */
    private void addPoint() {
        for (int i = 0; i < imageView.length; i++) {
//            加在点上面的间距
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < 1) {
//                第一个点没有间距
                pointParams.setMargins(0, 0, 0, 0);
            } else {
//                从第二个开始，每个点的间距为10
                pointParams.setMargins(10, 0, 0, 0);
            }
//            添加点
            ImageView v = new ImageView(this);
            v.setLayoutParams(pointParams);
            v.setBackgroundResource(R.drawable.guide_no_check);
            mLlPoint.addView(v);
        }
        // The first dot starts out selected to match the pager's initial page 0, which requires
        // imageView to be non-empty.
        mLlPoint.getChildAt(0).setBackgroundResource(R.drawable.guide_checked);
    }

    /**
     * 监听ViewPager滑动到某一个位置(position)时，改变点的颜色
     *
     * @param position 哪一页
     */
    private void monitorPoint(int position) {
        // Every dot is repainted on each change, so the old selection is cleared without being
        // tracked.
        for (int i = 0; i < imageView.length; i++) {
            if (i == position) {
                mLlPoint.getChildAt(position).setBackgroundResource(R.drawable.guide_checked);
            } else {
                mLlPoint.getChildAt(i).setBackgroundResource(R.drawable.guide_no_check);
            }
        }
        // The skip label and the enter icon are visible only on the last page.
        if (position == imageView.length - 1) {
            mGuideTime.setVisibility(View.VISIBLE);
            mIvEnterHome.setVisibility(View.VISIBLE);
        } else {
            mGuideTime.setVisibility(View.GONE);
            mIvEnterHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both controls skip any remaining delay; the pending runnables are removed in onDestroy
        // once finish takes effect.
        switch (v.getId()) {
            case R.id.guide_time:
            case R.id.iv_enter_home:
                ActivityUtils.launchActivity(this, LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Each run lowers the count and reposts itself until the count drops below 1. Starting from 5,
     * the ticks show 4, 3, 2 and 1, and the fifth tick reaches 0 and opens login.
     */
    public class TimeRunnable implements Runnable {
        @Override
        public void run() {
            countdown--;
            if (countdown >= 1) {
                mGuideTime.setText("跳过" + countdown + "秒");
                mHandler.postDelayed(this, 1000);
            } else {
                ActivityUtils.launchActivity(SplashActivity.this, LoginActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or skip closes the screen before the pending steps to login run.
        CommonUtils.getHandler().removeCallbacks(mToLogin);
        // mHandler is set only once the countdown has started, hence the null check.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }
}
