/*
 * Runs a heart rate test screen. On start it plays a ring sweep and a 0-to-60 clock, fetches the
 * ten latest readings, and leaves the test and history buttons off until the sweep returns to
 * zero. Pressing test asks the model to start a measurement. On success, TestCircleTask fills the
 * ring over 6600 steps while counting 60 seconds down, and asks for the latest reading near the
 * end. Once the countdown has finished and that reply has arrived, the value is shown, the list is
 * refreshed and AfterTask animates the ring to a closeness-to-75 percentage. The fields heartRate,
 * testDateTime, headHeartRatePercent and askLatestHeartRate carry state between the listeners and
 * the tasks, and each test press resets them.
 */
package com.alrirel.zhikang.activity.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.LatestHeartRateListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.HeartRate10Resp;
import com.alrirel.zhikang.bean.response.HeartRateResp;
import com.alrirel.zhikang.model.home.HeartRateModel;
import com.alrirel.zhikang.model.impl.home.HeartRateModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.CircleProgressView;

import java.math.BigDecimal;

public class HeartRateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bt_heart_rate_test)
    Button mBtHeartRateTest;//测试键
    @BindView(R.id.tv_time)
    TextView mTvTime;//倒计时
    @BindView(R.id.iv_history)
    ImageView mIvHistory;//历史记录按键
    @BindView(R.id.iv_process)
    CircleProgressView mCpProcess;//进度条
    @BindView(R.id.tv_value)
    TextView mTvValue;//心率显示
    @BindView(R.id.lv_heart_rate_list)
    ListView mLvHeartRateList;//最新10条心率数据
    @BindView(R.id.test_time)
    TextView mTvTestTime;//测试时间数据

    private final String TAG = "HeartRateActivity";
    private HeartRateModel mHeartRateModel;//心率测试model

    /**
     * Written on the UI thread and read by AfterTask's background loop, hence volatile; holds a
     * whole percentage from 0 to 100.
     */
    private volatile int headHeartRatePercent;//最近一次心率百分比
    /**
     * Zero means no reading; TestCircleTask.onPostExecute shows a result only when this is
     * nonzero.
     */
    private int heartRate; //最近一次心率
    private int userId;//客户ID
    /**
     * Seconds the countdown starts from; TestCircleTask subtracts the elapsed whole seconds from
     * it to get the remaining time.
     */
    private BigDecimal testTime;//测试时间标记 默认：60秒
    private String testDateTime;//测试时间

    //boolean标记定义
    boolean askLatestHeartRate = false;//查询最新心率

    /**
     * 最新10条心率数据
     */
    HeartRateModel.HeartRate10Listener heartRate10Listener = new HeartRateModel.HeartRate10Listener() {
        @Override
        public void success(HeartRate10Resp headResp) {
            showSuccessStateLayout();
            // A missing or empty list leaves the list view with whatever adapter it already had.
            if (headResp != null && headResp.getHeartRateList() != null && headResp.getHeartRateList().size() > 0) {
                LatestHeartRateListAdapter latestHeartRateListAdapter = new LatestHeartRateListAdapter(getActivity(), (headResp.getHeartRateList()));
                mLvHeartRateList.setAdapter(latestHeartRateListAdapter);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
        }
    };

    /**
     * 心率监护测量接口
     */
    private TestCircleTask runTask = null;
    /**
     * Reply to starting a measurement. Success locks the test button and starts the countdown kept
     * in runTask, which onDestroy and the latest-reading listener both inspect; failure restores
     * both buttons and shows the message.
     */
    HeartRateModel.HeartRatePressureListener heartRatePressureListener = new HeartRateModel.HeartRatePressureListener() {

        @Override
        public void success(HeartRateResp headResp) {
            showSuccessStateLayout();
            mBtHeartRateTest.setEnabled(false);
            mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
            runTask = new TestCircleTask();
            runTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            mBtHeartRateTest.setEnabled(true);
            mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            MessageHelper.showInfo(HeartRateActivity.this, message);
        }
    };


    /**
     * 心率（最新一次测量接口）
     */
    HeartRateModel.HeartRatePressureListener lastHeartRatePressureListener = new HeartRateModel.HeartRatePressureListener() {
        @Override
        public void success(HeartRateResp headResp) {
            showSuccessStateLayout();
            // Cleared first, so a null reply leaves 0 and the result step shows nothing.
            heartRate = 0;
            if (headResp != null) {
                heartRate = headResp.getBpm();
                testDateTime = "数据时间:" + headResp.getCreatedDate();
            }
            // A reply that comes after the countdown has ended is shown then.
            if (runTask != null && runTask.getStatus() == AsyncTask.Status.FINISHED) {
                // Called directly, so it runs on the UI thread inside this listener and resets the
                // controls again before showing the value.
                runTask.onPostExecute(null);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
        }
    };

    /**
     * Uses mHeartRateModel, which only init assigns, so init must have run before this.
     */
    @Override
    protected void initData() {
        //初始化圆形动画
        CircleTask task = new CircleTask();
        // Both animations go to the thread pool rather than the default serial queue, so they
        // advance together instead of one after the other.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        TimeTask time = new TimeTask();
        time.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        testTime = new BigDecimal(60);
        // Falls back to 0 when no user id is stored.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        //最新的10条心率数据
        mHeartRateModel.getLast10HeartRate(userId, heartRate10Listener);
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle("心率测量").setVisibility(View.VISIBLE);
        //设置测试键和历史图标不可点击状态
        mBtHeartRateTest.setEnabled(false);
        mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
        mIvHistory.setEnabled(false);

        mBtHeartRateTest.setOnClickListener(this);
        mIvHistory.setOnClickListener(this);

        mHeartRateModel = new HeartRateModelImpl(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ask_heartrate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_history:
                Bundle bundle = new Bundle();
                bundle.putString("entry", "heartRate");
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, bundle);
                break;
            case R.id.bt_heart_rate_test:
                //初始化进度条
                mCpProcess.setMaxProgress(6600);
                mBtHeartRateTest.setEnabled(false);
                mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                mIvHistory.setEnabled(false);
                mIvHistory.setImageResource(R.drawable.history);
                mTvTestTime.setText("");
                mHeartRateModel.getHeartRate(userId, heartRatePressureListener);
                mTvValue.setText("0");
                //结果显示初始化
                askLatestHeartRate = false;
                testTime = new BigDecimal(60);
                headHeartRatePercent = 0;
                heartRate = 0;
                break;
        }
    }

    /**
     * 进度类型及数值
     */
    private class ProcessType {


        /**
         * Pairs a tag with a value so that AfterTask's progress handler can switch on the tag;
         * only "heartRate" is acted on.
         */
        ProcessType(String type, int value) {
            this.type = type;
            this.value = value;
        }

        private String type;
        private int value;

        private String getType() {
            return type;
        }

        private int getValue() {
            return value;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //异步任务的取消
        if (runTask != null && !runTask.isCancelled() && runTask.getStatus() == AsyncTask.Status.RUNNING) {
            runTask.cancel(true);
            runTask = null;
        }
    }

    //测试的动画
    private class CircleTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Counts 1 up to 100 and then back down to 0. subFlg flips at 100, and the loop
                // ends when the value reaches 0 while descending, which makes 200 published steps.
                int mCurrValue = 0;
                boolean subFlg = false;
                do {
                    if (subFlg) {
                        mCurrValue--;
                    } else {
                        mCurrValue++;
                    }
                    if (mCurrValue >= 100) {
                        subFlg = true;
                    }
                    publishProgress(mCurrValue);
                    // Below 30 both sleeps apply, so each of those steps takes 18 ms; steps from
                    // 30 to 59 take 8 ms and steps from 60 up take 5 ms.
                    if (mCurrValue < 30) {
                        Thread.sleep(10);
                    }
                    if (mCurrValue < 60) {
                        Thread.sleep(8);
                    } else {
                        Thread.sleep(5);
                    }

                } while (mCurrValue > 0 || !subFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            //动画进度
            mCpProcess.setProgress(progresses[0]);
            //恢复按键功能
            if (progresses[0] == 0) {
                mBtHeartRateTest.setEnabled(true);
                mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
                mIvHistory.setEnabled(true);
                mIvHistory.setImageResource(R.drawable.history_on);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    //测试后心率
    private class AfterTask extends AsyncTask<Void, ProcessType, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Steps up by one and clamps at headHeartRatePercent, so the last published value
                // equals the target. With a target of 0, the first step is clamped back and 0 is
                // published once.
                int heartRateCurrValue = 0;
                int maxValue = 0;
                boolean heartRateLoopEndFlg = false;
                do {
                    //心率较小的值
                    if (heartRateCurrValue <= headHeartRatePercent) {
                        heartRateCurrValue++;
                        if (heartRateCurrValue >= headHeartRatePercent) {
                            //临界点保留
                            heartRateCurrValue = headHeartRatePercent;
                            heartRateLoopEndFlg = true;
                        }
                        if (maxValue < heartRateCurrValue) {
                            maxValue = heartRateCurrValue;
                        }
                        publishProgress(new ProcessType("heartRate", heartRateCurrValue));
                    } else {
                        // A new test has reset the target below the ring.
                        heartRateLoopEndFlg = true;
                    }
                    // The pace follows the highest value reached so far, in the same tiers as
                    // CircleTask but without the stacked sleep below 30.
                    if (maxValue < 30) {
                        Thread.sleep(10);
                    } else if (maxValue < 60) {
                        Thread.sleep(8);
                    } else {
                        Thread.sleep(5);
                    }

                } while (!heartRateLoopEndFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(ProcessType... progresses) {
            switch (progresses[0].getType()) {
                case "heartRate":
                    //心率进度
                    mCpProcess.setProgress(progresses[0].getValue());
                    break;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    //测试时间countDown
    private class TimeTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Publishes 1 through 60, one every 30 ms, then 60 once more on the pass that sets
                // the end flag, so the clock sweeps in about 1.8 s.
                int mCurrValue = 0;
                boolean loopEndFlg = false;
                do {
                    if (mCurrValue <= 59) {
                        mCurrValue++;
                    } else {
                        loopEndFlg = true;
                    }
                    publishProgress(mCurrValue);
                    Thread.sleep(30);
                } while (!loopEndFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            // Values from 59 up show "01:00"; below 10 a zero is padded in, so 7 gives "00:07".
            if (progresses[0] < 59) {
                if (progresses[0] < 10) {
                    mTvTime.setText("00:0" + progresses[0]);
                } else {
                    mTvTime.setText("00:" + progresses[0]);
                }
            } else {
                mTvTime.setText("01:00");
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }

        @Override
        protected void onCancelled() {
        }
    }
    //测试的动画
    private class TestCircleTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            // 6600 steps with a 10 ms sleep each, about 66 s. An interrupted sleep, as after
            // onDestroy's cancel, ends the loop at once.
            int mCurrValue = 0;
            boolean loopEndFlg = false;
            do {
                mCurrValue++;
                if (mCurrValue >= 6600) {
                    loopEndFlg = true;
                }
                try {
                    publishProgress(mCurrValue);
                    Thread.sleep(10);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
            } while (!loopEndFlg);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            //动画进度
            mCpProcess.setProgress(progresses[0]);
            BigDecimal count = new BigDecimal(progresses[0]);
            // The quotient is whole seconds elapsed at 110 steps per second, and a zero remainder
            // marks a second boundary; step 6380 gives 58 remainder 0.
            BigDecimal[] results = count.divideAndRemainder(BigDecimal.valueOf(110));//除数为0时会报异常：divide by zero
            //测试时间赋值
            if (testTime.subtract(results[0]).compareTo(new BigDecimal(3)) == -1 && !askLatestHeartRate) {//提前请求测试结果
                mHeartRateModel.getLastHeartRate(userId, lastHeartRatePressureListener);
                askLatestHeartRate = true;
            }
            // The label changes only on whole-second steps: step 110 shows "00:59" and step 6600
            // shows "00:00".
            if (results[1].compareTo(new BigDecimal(0)) == 0) {
                if (testTime.subtract(results[0]).compareTo(new BigDecimal(60)) == -1) {
                    if (testTime.subtract(results[0]).compareTo(new BigDecimal(10)) == -1) {
                        mTvTime.setText("00:0" + testTime.subtract(results[0]).intValue());
                    } else {
                        mTvTime.setText("00:" + testTime.subtract(results[0]).intValue());
                    }
                } else {
                    mTvTime.setText("01:00");
                }
            }
        }

        /**
         * Runs when the loop ends and runs again from lastHeartRatePressureListener if the reply
         * arrives later. Without a reading, heartRate is 0 and only the controls are reset.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            //恢复按键功能
            mBtHeartRateTest.setEnabled(true);
            mBtHeartRateTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            mTvTime.setText("01:00");
            if (heartRate != 0) {
                //最新的10条心率数据
                mHeartRateModel.getLast10HeartRate(userId, heartRate10Listener);
                mTvValue.setText(heartRate + "");
                mTvTestTime.setText(testDateTime);
                // The ring switches from the 6600-step scale to a percentage scale for AfterTask.
                mCpProcess.setMaxProgress(100);
                //测试后心率
                BigDecimal diffHeartRate;
                // Scores closeness to 75 bpm. 90 gives (75 - 15) / 75 = 0.80, which becomes 80; 75
                // gives 100; readings above 150 or below 0 give 0.
                if (Math.abs(heartRate - 75) > 75) {
                    diffHeartRate = new BigDecimal(0);
                } else {
                    diffHeartRate = new BigDecimal(75 - Math.abs(heartRate - 75)).divide(new BigDecimal(75), 2, BigDecimal.ROUND_HALF_UP);
                }
                // The rounded two-decimal fraction times 100 gives a whole number from 0 to 100.
                headHeartRatePercent = diffHeartRate.multiply(new BigDecimal(100)).intValue();
                //心率
                AfterTask afterTask = new AfterTask();
                afterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        @Override
        protected void onCancelled() {

        }
    }
}
