/*
 * Home screen of health data for the default watch. init wires the click targets and the banner.
 * initData asks HomeModel for the latest home data of the stored user id, and mHomeListener keeps
 * the returned HealthReport in mHealthReport and draws it. onResume reloads on every return after
 * the first display, and a confirmed blood pressure correction also reloads. The share and
 * correction clicks read mHealthReport: until a load succeeds, share clicks do nothing and the
 * correction page opens without current values.
 */
package com.alrirel.zhikang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.BloodActivity;
import com.alrirel.zhikang.activity.home.BloodHistoryActivity;
import com.alrirel.zhikang.activity.home.BloodShareActivity;
import com.alrirel.zhikang.activity.home.BsHistoryActivity;
import com.alrirel.zhikang.activity.home.EntryHistoryActivity;
import com.alrirel.zhikang.activity.home.HeartRateActivity;
import com.alrirel.zhikang.activity.home.HomeWebActivity;
import com.alrirel.zhikang.activity.home.OxHistoryActivity;
import com.alrirel.zhikang.activity.home.OxygenActivity;
import com.alrirel.zhikang.activity.home.PedometerShareActivity;
import com.alrirel.zhikang.activity.home.SleepShareActivity;
import com.alrirel.zhikang.activity.home.WeeksReportActivity;
import com.alrirel.zhikang.activity.mine.BpCorrectionChooserActivity;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.HealthReport;
import com.alrirel.zhikang.bean.response.HomeDataResp;
import com.alrirel.zhikang.model.home.HomeModel;
import com.alrirel.zhikang.model.impl.home.HomeModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.CircleProgressView;
import com.youth.banner.Banner;

import java.util.Arrays;

/**
 * 首页：默认手表的电量和各项最新健康数据，点击进入测量、历史、周报、分享、血压校准，横幅打开网页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Matched in onActivityResult to recognise the correction page's answer; results for other
     * request codes are ignored.
     */
    private static final int REQUEST_CODE_BP_CORRECTION = 1;

    @BindView(R.id.linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.rl_blood)
    RelativeLayout mRelativeLayoutBlood;
    @BindView(R.id.rl_heart)
    RelativeLayout mRelativeLayoutHeart;
    @BindView(R.id.rl_ox)
    RelativeLayout mRelativeLayoutOx;
    @BindView(R.id.rl_sleep)
    RelativeLayout mRelativeLayoutSleep;
    @BindView(R.id.rl_bs)
    RelativeLayout mRelativeLayoutBs;
    @BindView(R.id.rl_run)
    RelativeLayout mRelativeLayoutRun;
    @BindView(R.id.tv_homecore)
    ImageView mIvHomeScoreCircle;
    @BindView(R.id.tv_homecore_start)
    ImageView mIvHomeScoreStart;
    @BindView(R.id.iv_defaultwatch)
    RelativeLayout mIvDefaultWatch;
    @BindView(R.id.tv_batteryvalue)
    ImageView mIvBatteryValue;
    @BindView(R.id.iv_week_value)
    ImageView mIvWeekValue;
    @BindView(R.id.tv_percent_value)
    TextView mTvBatteryValue;
    @BindView(R.id.cv_core)
    CircleProgressView mScoreIcon;
    @BindView(R.id.iv_blood_pressure_icon)
    CircleProgressView mIvBloodPressureIcon;
    @BindView(R.id.iv_blood_pressure_share)
    ImageView mIvBloodPressureArrow;
    @BindView(R.id.iv_blood_image)
    ImageView mIvBloodImage;
    @BindView(R.id.ll_blood_pressure_unit)
    LinearLayout mLlBloodPressureUnit;
    @BindView(R.id.tv_blood_pressure_high)
    TextView mTvBloodPressureHigh;
    @BindView(R.id.tv_blood_pressure_low)
    TextView mTvBloodPressureLow;
    @BindView(R.id.tv_blood_time)
    TextView mTvHeadBloodTime;
    @BindView(R.id.iv_head_rate_icon)
    CircleProgressView mIvHeadRateIcon;
    @BindView(R.id.iv_head_ox_icon)
    CircleProgressView mIvHeadOxIcon;
    @BindView(R.id.iv_head_sleep_icon)
    CircleProgressView mIvHeadSleepIcon;
    @BindView(R.id.iv_head_bs_icon)
    CircleProgressView mIvHeadBsIcon;
    @BindView(R.id.iv_head_rate_share)
    ImageView mIvHeadRateArrow;
    @BindView(R.id.iv_ox_share)
    ImageView mIvOxArrow;
    @BindView(R.id.iv_sleep_share)
    ImageView mIvSleepArrow;
    @BindView(R.id.iv_bs_share)
    ImageView mIvBsArrow;
    @BindView(R.id.iv_head_heart_image)
    ImageView mIvHeartImage;
    @BindView(R.id.iv_head_ox_image)
    ImageView mIvOxImage;
    @BindView(R.id.iv_head_sleep_image)
    ImageView mIvSleepImage;
    @BindView(R.id.iv_head_bs_image)
    ImageView mIvBsImage;
    @BindView(R.id.ll_head_rate_unit)
    LinearLayout mLlHeadRateUnit;
    @BindView(R.id.tv_core_value)
    TextView mTvScoreValue;
    @BindView(R.id.tv_head_rate)
    TextView mTvHeadRate;
    @BindView(R.id.tv_ox)
    TextView mTvOx;
    @BindView(R.id.tv_head_sleep_deep_hour)
    TextView mTvSleepDeepHour;
    @BindView(R.id.tv_head_sleep_deep_minute)
    TextView mTvSleepDeepMinute;
    @BindView(R.id.tv_bs)
    TextView mTvBs;
    @BindView(R.id.tv_head_rate_normal)
    TextView mTvHeadRateNormal;
    @BindView(R.id.tv_ox_normal)
    TextView mTvHeadOxNormal;
    @BindView(R.id.tv_head_sleep_light_hour)
    TextView mTvSleepLightHour;
    @BindView(R.id.tv_head_sleep_light_minute)
    TextView mTvSleepLightMinute;
    @BindView(R.id.tv_bs_normal)
    TextView mTvHeadBsNormal;
    @BindView(R.id.tv_head_rate_time)
    TextView mTvHeadRateTime;
    @BindView(R.id.tv_head_ox_time)
    TextView mTvHeadOxTime;
    @BindView(R.id.tv_head_sleep_time)
    TextView mTvHeadSleepTime;
    @BindView(R.id.tv_head_bs_time)
    TextView mTvHeadBsTime;
    @BindView(R.id.iv_head_run_icon)
    CircleProgressView mIvHeadRunIcon;
    @BindView(R.id.iv_head_run_arrow)
    ImageView mIvHeadRunArrow;
    @BindView(R.id.iv_head_run_image)
    ImageView mIvRunImage;
    @BindView(R.id.ll_head_run_unit)
    LinearLayout mLlHeadRunUnit;
    @BindView(R.id.tv_head_run_steps)
    TextView mTvHeadRunSteps;
    @BindView(R.id.tv_head_run_target)
    TextView mTvHeadRunTarget;
    @BindView(R.id.tv_head_run_time)
    TextView mTvHeadRunTime;
    @BindView(R.id.tv_defaultwatch)
    TextView mTvDefaultWatch;
    @BindView(R.id.sv_health)
    ScrollView mSvHealth;
    @BindView(R.id.tv_blood_verify)
    ImageView mTvBloodVerify;
    @BindView(R.id.im_blood_right_arrow)
    ImageView mIvBloodRightArrow;
    @BindView(R.id.im_heart_right_arrow)
    ImageView mIvHeartRightArrow;
    @BindView(R.id.im_ox_right_arrow)
    ImageView mIvOxRightArrow;
    @BindView(R.id.im_sleep_right_arrow)
    ImageView mIvSleepRightArrow;
    @BindView(R.id.im_bs_right_arrow)
    ImageView mIvBsRightArrow;
    @BindView(R.id.im_run_right_arrow)
    ImageView mIvRunRightArrow;
    @BindView(R.id.banner)
    Banner mBanner;

    private HomeModel mHomeModel;
    /**
     * 最近一次取到的健康数据，血压校准时带入当前的修正值
     */
    private HealthReport mHealthReport;
    /**
     * Set on the first onResume; from then on every onResume reloads the data.
     */
    private boolean mShown;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        getTitleBar().setTitle(getString(R.string.nav_home));
        // initData uses this model, so it has to exist before any load starts.
        mHomeModel = new HomeModelImpl(getActivity());
        mRelativeLayoutBlood.setOnClickListener(this);
        mRelativeLayoutHeart.setOnClickListener(this);
        mRelativeLayoutOx.setOnClickListener(this);
        mTvBloodVerify.setOnClickListener(this);
        // These views share one onClick. The sleep, blood sugar and step rows act the same as
        // their right arrows. The blood, heart and oxygen rows open measurement pages, while their
        // arrows open history pages. The remaining views open the weekly report and the share
        // pages.
        for (View entry : new View[]{mIvBloodRightArrow, mIvHeartRightArrow, mIvOxRightArrow, mRelativeLayoutSleep,
                mIvSleepRightArrow, mRelativeLayoutBs, mIvBsRightArrow, mRelativeLayoutRun, mIvRunRightArrow, mIvWeekValue,
                mIvBloodPressureArrow, mIvSleepArrow, mIvHeadRunArrow}) {
            entry.setOnClickListener(this);
        }
        // 心率、血氧、血糖没有分享页
        mIvHeadRateArrow.setVisibility(View.GONE);
        mIvOxArrow.setVisibility(View.GONE);
        mIvBsArrow.setVisibility(View.GONE);
        // The banner holds one local image, and a click at any position opens the banner URL from
        // the string resources.
        mBanner.setImages(Arrays.asList(R.drawable.home_banner))
                .setOnBannerListener(new Banner.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ActivityUtils.launchActivity(getActivity(), HomeWebActivity.class, "web_url", getString(R.string.home_banner_url));
                    }
                })
                .start();
    }

    /**
     * Loads with the stored "user_id", or 0 if none was saved, and delivers the result to
     * mHomeListener. onResume and onActivityResult call it again.
     */
    @Override
    protected void initData() {
        // 日期参数不随请求发送，服务端返回最新数据
        mHomeModel.getHomeDataInfo(SPUtil.getInt(getActivity(), "user_id", 0), null, mHomeListener);
    }

    /**
     * 再次显示首页时重新读取（第一次由 initData 读取）：绑定或在"我的设备"里换了监控的手表后显示新的
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Every later resume reloads, so returning from a
        // measurement page shows the new reading.
        if (mShown) {
            initData();
        }
        mShown = true;
    }

    /**
     * Both outcomes end the loading state. On success a null report still overwrites
     * mHealthReport, so share clicks then do nothing, while the views keep what they last showed.
     */
    private HomeModel.HomeListener mHomeListener = new HomeModel.HomeListener() {
        @Override
        public void success(HomeDataResp homeDataResp) {
            showSuccessStateLayout();
            mHealthReport = homeDataResp.getHealthReport();
            if (mHealthReport != null) {
                showHealthReport(mHealthReport);
            }
        }

        @Override
        public void failed(String error) {
            // On failure mHealthReport and the screen keep their previous values, and only the
            // message is shown.
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), error);
        }
    };

    /**
     * 显示各项数据；没有测量时间的项目还没有数据，保持布局里的默认值
     */
    private void showHealthReport(HealthReport report) {
        // The watch name and battery are always written; a battery of 80 shows as "80%".
        mTvDefaultWatch.setText(report.getName());
        mTvBatteryValue.setText(report.getBatteryValue() + "%");
        // Each block below runs only when its own date is present and writes nothing otherwise.
        if (report.getBloodPressureCreatedDate() != null) {
            // Ints are turned into text with + "", because passing an int straight to setText
            // would be read as a string resource id.
            mTvBloodPressureHigh.setText(report.getSbp() + "");
            mTvBloodPressureLow.setText(report.getDbp() + "");
            mTvHeadBloodTime.setText(report.getBloodPressureCreatedDate());
        }
        if (report.getHeartRateCreatedDate() != null) {
            mTvHeadRate.setText(report.getBpm() + "");
            // Only values strictly above the high limit count as high and strictly below the low
            // limit as low. With limits 100 and 60, a bpm of 100 shows normal, 101 high and 59
            // low.
            if (report.getBpm() > report.getHrmThresholdHigh()) {
                mTvHeadRateNormal.setText(R.string.home_high);
            } else if (report.getBpm() < report.getHrmThresholdLow()) {
                mTvHeadRateNormal.setText(R.string.home_low);
            } else {
                mTvHeadRateNormal.setText(R.string.home_normal);
            }
            mTvHeadRateTime.setText(report.getHeartRateCreatedDate());
        }
        if (report.getOxygenCreatedDate() != null) {
            mTvOx.setText(report.getOxygen() + "");
            // Only the oxygen, sleep and blood sugar icons get a progress value; the blood
            // pressure, heart rate and step icons stay as the layout draws them.
            mIvHeadOxIcon.setProgress(report.getOxygenPercent());
            mTvHeadOxTime.setText(report.getOxygenCreatedDate());
        }
        if (report.getSleepDateTime() != null) {
            // The sleep values are strings and go to setText as they are.
            mTvSleepDeepHour.setText(report.getDeepSleepHour());
            mTvSleepDeepMinute.setText(report.getDeepSleepMinute());
            mTvSleepLightHour.setText(report.getLightSleepHour());
            mTvSleepLightMinute.setText(report.getLightSleepMinute());
            mIvHeadSleepIcon.setProgress(report.getSleepPercent());
            mTvHeadSleepTime.setText(report.getSleepDateTime());
        }
        if (report.getBloodSugarCreatedDate() != null) {
            mTvBs.setText(report.getBloodSugar());
            mIvHeadBsIcon.setProgress(report.getBloodSugarPercent());
            mTvHeadBsTime.setText(report.getBloodSugarCreatedDate());
        }
        if (report.getPedometerCreatedDate() != null) {
            // Only the step count and its date appear here; calorie and distance go only to the
            // share page.
            mTvHeadRunSteps.setText(report.getStepCount() + "");
            mTvHeadRunTime.setText(report.getPedometerCreatedDate());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids without a case fall through and are ignored.
        switch (v.getId()) {
            case R.id.rl_blood:
                ActivityUtils.launchActivity(getActivity(), BloodActivity.class);
                break;
            case R.id.rl_heart:
                ActivityUtils.launchActivity(getActivity(), HeartRateActivity.class);
                break;
            case R.id.rl_ox:
                ActivityUtils.launchActivity(getActivity(), OxygenActivity.class);
                break;
            case R.id.im_blood_right_arrow:
                ActivityUtils.launchActivity(getActivity(), BloodHistoryActivity.class);
                break;
            case R.id.im_ox_right_arrow:
                ActivityUtils.launchActivity(getActivity(), OxHistoryActivity.class);
                break;
            case R.id.rl_bs:
            // The row and its arrow fall through to the same page.
            case R.id.im_bs_right_arrow:
                ActivityUtils.launchActivity(getActivity(), BsHistoryActivity.class);
                break;
            case R.id.im_heart_right_arrow:
                // EntryHistoryActivity serves several items, chosen by the "entry" extra:
                // "heartRate", "sleep" or "pedometer".
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, "entry", "heartRate");
                break;
            case R.id.rl_sleep:
            case R.id.im_sleep_right_arrow:
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, "entry", "sleep");
                break;
            case R.id.rl_run:
            case R.id.im_run_right_arrow:
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, "entry", "pedometer");
                break;
            case R.id.iv_week_value:
                ActivityUtils.launchActivity(getActivity(), WeeksReportActivity.class);
                break;
            case R.id.iv_blood_pressure_share:
                // The share pages need the last loaded report, so before a successful load this
                // click does nothing.
                if (mHealthReport != null) {
                    Bundle blood = new Bundle();
                    blood.putInt("sbp", mHealthReport.getSbp());
                    blood.putInt("dbp", mHealthReport.getDbp());
                    // datetime is null if the report has no blood pressure measurement.
                    blood.putString("datetime", mHealthReport.getBloodPressureCreatedDate());
                    ActivityUtils.launchActivity(getActivity(), BloodShareActivity.class, blood);
                }
                break;
            case R.id.iv_sleep_share:
                if (mHealthReport != null) {
                    Bundle sleep = new Bundle();
                    sleep.putString("deephour", mHealthReport.getDeepSleepHour());
                    sleep.putString("deepminute", mHealthReport.getDeepSleepMinute());
                    sleep.putString("lighthour", mHealthReport.getLightSleepHour());
                    sleep.putString("lightminute", mHealthReport.getLightSleepMinute());
                    sleep.putString("datetime", mHealthReport.getSleepDateTime());
                    ActivityUtils.launchActivity(getActivity(), SleepShareActivity.class, sleep);
                }
                break;
            case R.id.iv_head_run_arrow:
                if (mHealthReport != null) {
                    Bundle steps = new Bundle();
                    steps.putInt("stepCount", mHealthReport.getStepCount());
                    // calorie and kilometrage are passed with putFloat, keeping their fractions.
                    steps.putFloat("calorie", mHealthReport.getCalorie());
                    steps.putFloat("kilometrage", mHealthReport.getKilometrage());
                    steps.putString("datetime", mHealthReport.getPedometerCreatedDate());
                    ActivityUtils.launchActivity(getActivity(), PedometerShareActivity.class, steps);
                }
                break;
            case R.id.tv_blood_verify:
                // The correction page opens even without a report. It then gets no high, low, age
                // or gender, and only standardLow is always passed.
                Intent intent = new Intent(getActivity(), BpCorrectionChooserActivity.class);
                if (mHealthReport != null) {
                    intent.putExtra("high", mHealthReport.getBpCorrectionHigh());
                    intent.putExtra("low", mHealthReport.getBpCorrectionLow());
                    intent.putExtra("age", mHealthReport.getAge());
                    // 服务端的性别为 "1"（男）、"0"（女），校准页显示并回传 男/女
                    String gender = mHealthReport.getGender();
                    // The nested ternary maps "1" and "0"; any other value, null included, passes
                    // through unchanged.
                    intent.putExtra("gender", "1".equals(gender) ? "男" : "0".equals(gender) ? "女" : gender);
                }
                // Sent as the fixed value 35 on every call.
                intent.putExtra("standardLow", 35);
                // Started from the fragment so the answer comes back to this fragment's
                // onActivityResult under REQUEST_CODE_BP_CORRECTION.
                startActivityForResult(intent, REQUEST_CODE_BP_CORRECTION);
                // The new page slides in from the bottom, and 0 gives the current page no exit
                // animation.
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed correction reloads. The loading layout shows until mHomeListener
        // switches back to the success layout.
        if (requestCode == REQUEST_CODE_BP_CORRECTION && resultCode == Activity.RESULT_OK) {
            showLoadingStateLayout();
            initData();
        }
    }
}
