/*
 * Runs the blood pressure screen: an opening ring sweep and clock animation, a measurement started
 * from the button, a 60-second countdown on the ring, and a final ring fill scored from the
 * reading. initData starts CircleTask and TimeTask and loads the last ten readings into the list,
 * and the button and history icon stay disabled until CircleTask's sweep returns to 0. A click
 * asks the model to start a measurement, and on success TestCircleTask counts 6600 ticks. Near the
 * end of the count it fetches the latest reading into dbp and sbp, and its onPostExecute shows the
 * values and launches AfterTask to animate the score. initData uses mBloodModel, so init must have
 * run first.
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
import com.alrirel.zhikang.adapter.LatestBloodListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.Blood10PressureResp;
import com.alrirel.zhikang.bean.response.BloodPressureResp;
import com.alrirel.zhikang.model.home.BloodModel;
import com.alrirel.zhikang.model.impl.home.BloodModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.CircleProgressView;

import java.math.BigDecimal;

public class BloodActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bt_blood_test)
    Button mBtBloodTest;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_history)
    ImageView mIvHistory;
    @BindView(R.id.iv_process)
    CircleProgressView mCpProcess;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.test_time)
    TextView mTvTestTime;
    @BindView(R.id.lv_blood_list)
    ListView mLvBloodList;

    private final String TAG = "BloodActivity";

    /**
     * Volatile because onPostExecute writes it on the UI thread while AfterTask's background loop
     * reads it as its target, and onClick sets it to 0 to end that loop; the computed score ranges
     * from 0 to 100.
     */
    private volatile int headBloodPercent;        //血压计算值
    private int userId;

    private int dbp;                              //舒张压
    private int sbp;                              //收缩压
    private String testDateTime;                  //测试日期

    /**
     * Countdown length in whole seconds; TestCircleTask subtracts elapsed seconds from it to get
     * the time left, and onClick resets it to 60.
     */
    private BigDecimal testTime;                    //测试时间
    /**
     * Cleared on each click so the latest reading is requested at most once per countdown.
     */
    boolean askLatestBlood = false;                 //是否执行过获取最新血压数据的方法

    private BloodModel mBloodModel;
    private LatestBloodListAdapter latestBloodListAdapter;

    /**
     * Set true on the first click and never cleared; bloodPressureListener starts the countdown
     * only when it is true.
     */
    boolean cartoon = false;

    //定时器任务
    private TestCircleTask runTask = null;

    @Override
    protected void initData() {
        // Both run in parallel on the thread pool executor rather than the serial default, so the
        // ring sweep and the clock text animate together.
        new CircleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new TimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        testTime = new BigDecimal(60);
        //初始化界面
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Fills the history list; needs mBloodModel, which init creates.
        mBloodModel.getLast10BloodPressure(userId, blood10PressureListener);
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle("血压测量").setVisibility(View.VISIBLE);

        //初始化测量button
        mBtBloodTest.setEnabled(false);
        // The grey background marks the button as disabled until CircleTask's sweep finishes.
        mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
        //初始化历史图标
        mIvHistory.setEnabled(false);
        //绑定监听事件
        mBtBloodTest.setOnClickListener(this);
        mIvHistory.setOnClickListener(this);

        mBloodModel = new BloodModelImpl(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ask_blood;
    }


    /**
     * Handles the reply to a start-measurement request: success starts a fresh TestCircleTask
     * countdown with the button greyed, and failure re-enables the button and history icon and
     * shows the message.
     */
    BloodModel.BloodPressureListener bloodPressureListener = new BloodModel.BloodPressureListener() {
        @Override
        public void success(BloodPressureResp headResp) {
            showSuccessStateLayout();
            if (cartoon) {
                mBtBloodTest.setEnabled(false);
                mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                runTask = new TestCircleTask();
                runTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            mBtBloodTest.setEnabled(true);
            mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            MessageHelper.showInfo(BloodActivity.this, message);
        }
    };
    /**
     * Replaces the list adapter only when the reply holds at least one reading, so a null or empty
     * reply leaves the current list in place; it also zeroes dbp and sbp.
     */
    BloodModel.Blood10PressureListener blood10PressureListener = new BloodModel.Blood10PressureListener() {

        @Override
        public void success(Blood10PressureResp headResp) {
            showSuccessStateLayout();
            dbp = sbp = 0;

            if (headResp != null && headResp.getListBloodPressure() != null && headResp.getListBloodPressure().size() > 0) {
                LatestBloodListAdapter latestBloodListAdapter = new LatestBloodListAdapter(BloodActivity.this.getActivity(), headResp.getListBloodPressure());
                mLvBloodList.setAdapter(latestBloodListAdapter);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
        }
    };
    /**
     * Stores the latest reading for TestCircleTask.onPostExecute to show; a null reply leaves dbp
     * and sbp at 0, which makes that method skip the result display.
     */
    BloodModel.BloodPressureListener lastBloodPressureListener = new BloodModel.BloodPressureListener() {
        @Override
        public void success(BloodPressureResp headResp) {
            showSuccessStateLayout();
            dbp = sbp = 0;
            testDateTime = "";

            if (headResp != null) {
                dbp = headResp.getDbp();
                sbp = headResp.getSbp();
                testDateTime = "数据时间:" + headResp.getCreatedDate();
            }
            // A reply that comes after the countdown has ended is shown then.
            if (runTask != null && runTask.getStatus() == AsyncTask.Status.FINISHED) {
                runTask.onPostExecute(null);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_history:
                Bundle bloodBundle = new Bundle();
                bloodBundle.putString("entry", "bloodPressure");
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, bloodBundle);
                break;
            case R.id.bt_blood_test://点击 测量 按钮
                // The ring maximum matches TestCircleTask's 6600 ticks, so the ring fills over the
                // countdown; onPostExecute later sets it back to 100 for the score.
                mCpProcess.setMaxProgress(6600);
                mBtBloodTest.setEnabled(false);
                mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                mIvHistory.setEnabled(false);
                mIvHistory.setImageResource(R.drawable.history);

                //清空历史时间
                mTvTestTime.setText("");
                cartoon = true;
                mBloodModel.getBloodPressure(userId, bloodPressureListener);
                mTvValue.setText("0/0");
                // Resetting these lets the next countdown fetch a new reading and keeps an old dbp
                // and sbp from being shown; headBloodPercent 0 also stops a running AfterTask.
                askLatestBlood = false;
                testTime = new BigDecimal(60);
                headBloodPercent = 0;
                dbp = 0;
                sbp = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the task's Thread.sleep, and the InterruptedException is caught
        // and logged, which ends the loop; AsyncTask does not call onPostExecute for a cancelled
        // task.
        if (runTask != null && (!runTask.isCancelled()) && runTask.getStatus() == AsyncTask.Status.RUNNING) {
            runTask.cancel(true);
            runTask = null;
        }
    }

    //血压结果圆环动画 后台进程
    private class AfterTask extends AsyncTask<Void, ProcessType, Void> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Steps the ring up by 1 from 0 to headBloodPercent, reading the field on each pass so
         * that a change takes effect at once. The pause is 10 ms below 30, 8 ms below 60 and 5 ms
         * after that, so the fill speeds up. Example: a target of 93 publishes 1 through 93 and
         * stops, and a target of 0 publishes 0 once.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int bloodCurrValue = 0, maxValue = 0;
                boolean bloodLoopEndFlg = false;
                do {
                    if (bloodCurrValue <= headBloodPercent) {
                        bloodCurrValue++;
                        if (bloodCurrValue >= headBloodPercent) {
                            bloodCurrValue = headBloodPercent;
                            bloodLoopEndFlg = true;
                        }
                        if (maxValue < bloodCurrValue) {
                            maxValue = bloodCurrValue;
                        }
                        publishProgress(new ProcessType("blood", bloodCurrValue));
                    } else {
                        // A new measurement has reset the target below the ring.
                        bloodLoopEndFlg = true;
                    }

                    if (maxValue < 30)
                        Thread.sleep(10);
                    else if (maxValue < 60)
                        Thread.sleep(8);
                    else
                        Thread.sleep(5);

                } while (!bloodLoopEndFlg);

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(ProcessType... progresses) {
            // Only the "blood" tag moves the ring; other tags are ignored.
            switch (progresses[0].getType()) {
                case "blood":
                    mCpProcess.setProgress(progresses[0].getValue());
                    break;
                default:
                    break;
            }

        }

        @Override
        protected void onPostExecute(Void result) {

        }


        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Tags a progress value so AfterTask's onProgressUpdate can tell which view it is for.
     */
    private class ProcessType {
        private String type;
        private int value;

        ProcessType(String type, int value) {
            this.type = type;
            this.value = value;
        }

        private String getType() {
            return type;
        }

        private int getValue() {
            return value;
        }
    }

    //启动初始化圆环的异步任务
    private class CircleTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * Counts from 1 up to 100, then back down, ending on the first 0 after turning. Values
         * below 30 sleep 10 ms and then 8 ms, values 30 to 59 sleep 8 ms, and higher values sleep
         * 5 ms.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int mCurrValue = 0;
                boolean subFlg = false;
                do {
                    if (subFlg) {
                        mCurrValue--;
                    } else {
                        mCurrValue++;
                    }

                    if (mCurrValue >= 100)
                        subFlg = true;
                    publishProgress(mCurrValue);
                    if (mCurrValue < 30)
                        Thread.sleep(10);

                    if (mCurrValue < 60)
                        Thread.sleep(8);
                    else
                        Thread.sleep(5);
                } while (!(mCurrValue <= 0 && subFlg));

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            mCpProcess.setProgress(progresses[0]);
            // 0 is only published as the last value, since counting starts at 1, so this enables
            // the controls once the sweep is over.
            if (progresses[0] == 0) {
                mBtBloodTest.setEnabled(true);
                mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
                mIvHistory.setEnabled(true);
                mIvHistory.setImageResource(R.drawable.history_on);
            }
        }

        @Override
        protected void onPostExecute(Void result) {

        }

        @Override
        protected void onCancelled() {
        }
    }

    //启动指针定时任务
    private class TestCircleTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * 6600 ticks at about 10 ms each, which onProgressUpdate reads as 110 ticks per second
         * over 60 seconds.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int mCurrValue = 0;
                boolean loopEndFlg = false;
                do {
                    mCurrValue++;
                    if (mCurrValue >= 6600)
                        loopEndFlg = true;
                    publishProgress(mCurrValue);
                    Thread.sleep(10);
                } while (!loopEndFlg);

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            mCpProcess.setProgress(progresses[0]);
            BigDecimal count = new BigDecimal(progresses[0]);

            // The quotient is elapsed seconds and the remainder is the tick within the second; for
            // example, tick 6380 gives 58 and 0.
            BigDecimal[] results = count.divideAndRemainder(BigDecimal.valueOf(110));
            // Under 3 seconds left means 58 or more seconds have elapsed, so the latest reading is
            // requested once, from tick 6380 on, leaving time for the reply before the countdown
            // ends.
            if (testTime.subtract(results[0]).compareTo(new BigDecimal(3)) == -1 && !askLatestBlood) {
                mBloodModel.getLastBloodPressure(userId, lastBloodPressureListener);
                askLatestBlood = true;
            }

            //每秒执行一次
            if (results[1].compareTo(new BigDecimal(0)) == 0) {
                // The time left is 60 minus elapsed seconds, zero-padded below 10: tick 110 shows
                // 00:59, tick 5500 shows 00:10 and tick 6600 shows 00:00.
                if (testTime.subtract(results[0]).compareTo(new BigDecimal(60)) == -1) {
                    if (testTime.subtract(results[0]).compareTo(new BigDecimal(10)) == -1)
                        mTvTime.setText("00:0" + testTime.subtract(results[0]).intValue());
                    else
                        mTvTime.setText("00:" + testTime.subtract(results[0]).intValue());
                } else {
                    mTvTime.setText("01:00");
                }
            }
        }

        /**
         * Also called directly from lastBloodPressureListener when the reading arrives after the
         * countdown, so it can run a second time for one countdown; the result is shown only when
         * both dbp and sbp are nonzero.
         */
        @Override
        protected void onPostExecute(Void result) {
            mBtBloodTest.setEnabled(true);
            mBtBloodTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            mTvTime.setText("01:00");
            //显示血压并执行后续的动画工作
            if (dbp != 0 && sbp != 0) {
                //更新列表
                mBloodModel.getLast10BloodPressure(userId, blood10PressureListener);
                //更新数值
                mTvValue.setText(dbp + "/" + sbp);
                mTvTestTime.setText(testDateTime);
                mCpProcess.setMaxProgress(100);

                //计算圆环显示的值
                BigDecimal sbpAmount, dbpAmount;

                // Each pressure scores 1 at its reference (120 systolic, 80 diastolic) and falls
                // linearly to 0 at a distance equal to the reference, rounded half up to 2 places;
                // any reading farther away scores 0.
                if (Math.abs(sbp - 120) > 120)
                    sbpAmount = new BigDecimal(0);
                else
                    sbpAmount = new BigDecimal(120 - Math.abs(sbp - 120)).divide(new BigDecimal(120), 2, BigDecimal.ROUND_HALF_UP);

                if (Math.abs(dbp - 80) > 80)
                    dbpAmount = new BigDecimal(0);
                else
                    dbpAmount = new BigDecimal(80 - Math.abs(dbp - 80)).divide(new BigDecimal(80), 2, BigDecimal.ROUND_HALF_UP);

                BigDecimal allAmount = sbpAmount.add(dbpAmount);
                // The sum of two scores from 0 to 2, times 50, gives 0 to 100: sbp 130 gives
                // 110/120 = 0.92 and dbp 85 gives 75/80 = 0.94, so 1.86 × 50 = 93.
                headBloodPercent = allAmount.multiply(new BigDecimal(50)).intValue();
                // AfterTask animates the ring from 0 up to this value on the 0–100 scale set
                // above.
                new AfterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }

        @Override
        protected void onCancelled() {
        }
    }


    //启动时间定时任务
    private class TimeTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * Counts 1 to 60 every 30 ms and publishes 60 a second time on the pass that ends the
         * loop, so the clock runs up in under two seconds.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int mCurrValue = 0;
                boolean loopEndFlg = false;
                do {
                    if (mCurrValue <= 59)
                        mCurrValue++;
                    else
                        loopEndFlg = true;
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
            // 59 and above show 01:00, so the text runs 00:01 to 00:58 and then 01:00.
            if (progresses[0] < 59) {
                if (progresses[0] < 10)
                    mTvTime.setText("00:0" + progresses[0]);
                else
                    mTvTime.setText("00:" + progresses[0]);
            } else {
                mTvTime.setText("01:00");
            }
        }

        @Override
        protected void onPostExecute(Void result) {

        }

        @Override
        protected void onCancelled() {
        }
    }

}
