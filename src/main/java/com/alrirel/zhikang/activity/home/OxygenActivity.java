/*
 * Runs a one-minute oxygen test screen with a progress ring, a time label and a list of the last
 * ten readings. On start, CircleTask and TimeTask play an intro ring animation and a count-up in
 * parallel, and the test button and history icon unlock when the ring returns to 0. Pressing the
 * button sends getOx. On success, oxListener starts TestCircleTask, a countdown kept in runTask,
 * which fetches the last reading through lastOxListener near its end. Once the timer has ended and
 * ox holds a non-zero reading, TestCircleTask.onPostExecute shows it, reloads the list and starts
 * AfterTask to fill the ring to headOxPercent.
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
import com.alrirel.zhikang.adapter.LatestOxListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.Ox10Resp;
import com.alrirel.zhikang.bean.response.OxResp;
import com.alrirel.zhikang.model.home.OxModel;
import com.alrirel.zhikang.model.impl.home.OxModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.CircleProgressView;

import java.math.BigDecimal;

public class OxygenActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_history)
    ImageView mIvHistory;

    @BindView(R.id.iv_process)
    CircleProgressView mCpProcess;

    @BindView(R.id.tv_value)
    TextView mTvValue;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.test_time)
    TextView mTvTestTime;

    @BindView(R.id.bt_ox_test)
    Button mBtOxTest;

    @BindView(R.id.lv_ox_list)
    ListView mLvOxList;

    /**
     * The number of seconds the countdown label starts from; TestCircleTask subtracts the elapsed
     * 110-tick units from it.
     */
    private BigDecimal testTime;
    /**
     * volatile because onClick and lastOxListener write it on the UI thread while AfterTask reads
     * it on a background thread.
     */
    private volatile int headOxPercent;
    /**
     * 0 means no reading has arrived, and in that case TestCircleTask.onPostExecute shows no
     * result.
     */
    private int ox;
    private String testDateTime;

    private int userId;
    private final String TAG = "OxygenActivity";

    /**
     * Makes the near-end fetch of the last reading happen once per test; each button press resets
     * it.
     */
    boolean askLatestOx = false;
    private OxModel mOxModel;

    @Override
    protected void initData() {
        // Both tasks run at the same time on the thread pool, not one after the other on the
        // serial executor.
        new CircleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new TimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        testTime = new BigDecimal(60);

        userId = SPUtil.getInt(getActivity(), "user_id",0);
        mOxModel.getLast10Ox(userId, ox10Listener);
    }

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getResources().getString(R.string.ox_measure)).setVisibility(View.VISIBLE);

        // The controls stay off until CircleTask publishes its final 0.
        mBtOxTest.setEnabled(false);
        mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
        mIvHistory.setEnabled(false);

        mBtOxTest.setOnClickListener(this);
        mIvHistory.setOnClickListener(this);

        mOxModel = new OxModelImpl(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_ask_ox;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_history:
                Bundle bundle = new Bundle();
                bundle.putString("entry", "oxygen");
                ActivityUtils.launchActivity(getActivity(), EntryHistoryActivity.class, bundle);
                break;
            case R.id.bt_ox_test:
                // 设置为最大
                mCpProcess.setMaxProgress(6600);
                mBtOxTest.setEnabled(false);
                mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                mIvHistory.setEnabled(false);
                mIvHistory.setImageResource(R.drawable.history);
                mTvTestTime.setText("");
                // 请求Ox
                mOxModel.getOx(userId, oxListener);
                mTvValue.setText("0");
                // These resets let the new test fetch the last reading again and keep an earlier
                // result from showing when the timer ends. Lowering headOxPercent to 0 also makes
                // a running AfterTask stop.
                askLatestOx = false;
                testTime = new BigDecimal(60);
                headOxPercent = 0;
                ox = 0;
                break;
        }
    }

    /**
     * Intro ring animation that counts from 1 up to 100 and back down to 0, which is 200 published
     * steps.
     */
    private class CircleTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids){
            try {
                int mCurrValue = 0;
                // 延迟倒序的flg
                boolean subFlg = false;
                // The loop ends only after the flag is set and the value has fallen back to 0.
                do {
                    if (subFlg){
                        // 倒序
                        mCurrValue =mCurrValue-1;
                    } else {
                        // 正序
                        mCurrValue = mCurrValue+1;
                    }
                    if (mCurrValue>=100){
                        subFlg = true;
                    }
                    publishProgress(mCurrValue);
                    // Below 30 both sleeps apply (18 ms), from 30 to 59 only 8 ms, and from 60 on
                    // 5 ms, so the ring moves faster near the top.
                    if (mCurrValue<30){
                        Thread.sleep(10);
                    }
                    if (mCurrValue<60){
                        Thread.sleep(8);
                    } else {
                        Thread.sleep(5);
                    }
                } while(mCurrValue > 0 || !subFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mCpProcess.setProgress(values[0]);
            // 0 is published only at the end of the descent, because counting starts at 1.
            if (values[0]==0){
                mBtOxTest.setEnabled(true);
                mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
                mIvHistory.setEnabled(true);
                mIvHistory.setImageResource(R.drawable.history_on);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid){
        }

        @Override
        protected void onCancelled(){
        }
    }

    private class TimeTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids){
            try {
                // Counts from 1 to 60, then publishes 60 once more and stops. At 30 ms a step, the
                // run takes about 1.8 s.
                int mCurrValue = 0;
                boolean loopEndFlg = false;
                do {
                    if (mCurrValue<=59){
                        mCurrValue = mCurrValue+1;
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
        protected void onProgressUpdate(Integer... values) {
            // Values below 10 get a zero pad, so 7 shows "00:07"; from 59 on, the label reads
            // "01:00".
            if (values[0]<59){
                if (values[0]<10){
                    mTvTime.setText("00:0"+values[0]);
                } else {
                    mTvTime.setText("00:"+values[0]);
                }
            } else {
                mTvTime.setText("01:00");
            }
        }

        @Override
        protected void onPostExecute(Void aVoid){
        }

        @Override
        protected void onCancelled(){
        }
    }

    /**
     * 测试定时器
     */
    private TestCircleTask runTask = null;

    /**
     * Test countdown of 6600 ticks, each at least 10 ms, about 66 s. Since 6600 / 110 = 60, every
     * 110 ticks is one second on the label.
     */
    private class TestCircleTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids){
            try {
                int mCurrValue = 0;
                boolean loopEndFlg = false;
                do {
                    mCurrValue = mCurrValue+1;
                    if (mCurrValue >= 6600) {
                        loopEndFlg = true;
                    }
                    publishProgress(mCurrValue);
                    Thread.sleep(10);
                } while(!loopEndFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mCpProcess.setProgress(values[0]);
            BigDecimal count = new BigDecimal(values[0]);
            // division[0] is the whole number of 110-tick units elapsed, and division[1] is the
            // count of ticks into the current unit.
            BigDecimal[] division = count.divideAndRemainder(BigDecimal.valueOf(110));
            // With less than 3 s left, that is from tick 6380 on, the last reading is fetched
            // once; a reply after the timer has ended is shown by lastOxListener.
            if (testTime.subtract(division[0]).compareTo(new BigDecimal(3)) == -1 && !askLatestOx) {
                mOxModel.getLastOx(userId, lastOxListener);
                askLatestOx = true;
            }
            // The label changes only on exact multiples of 110. Tick 110 gives 60 - 1 = 59 and
            // shows "00:59"; tick 6600 gives 0 and shows "00:00".
            if (division[1].compareTo(new BigDecimal(0)) == 0) {
                if (testTime.subtract(division[0]).compareTo(new BigDecimal(60)) == -1) {
                    if (testTime.subtract(division[0]).compareTo(new BigDecimal(10)) == -1) {
                        mTvTime.setText("00:0" + testTime.subtract(division[0]).intValue());
                    } else {
                        mTvTime.setText("00:" + testTime.subtract(division[0]).intValue());
                    }
                } else {
                    mTvTime.setText("01:00");
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid){
            // Runs when the task ends and again when lastOxListener calls it for a late reply, so
            // repeating these steps has to be harmless.
            mBtOxTest.setEnabled(true);
            mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            mTvTime.setText("01:00");
            // ox stays 0 until lastOxListener has a reading. In that case nothing is shown yet,
            // and the late reply calls back into this method.
            if(ox != 0 ) {
                // 重新获取最近10条ox
                mOxModel.getLast10Ox(userId, ox10Listener);
                mTvValue.setText( ""+ ox);
                mTvTestTime.setText(testDateTime);
                // The ring goes back to a 0 to 100 scale for the percent animation.
                mCpProcess.setMaxProgress(100);
                new AfterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        @Override
        protected void onCancelled(){
        }
    }

    /**
     * Fills the ring from 1 up to headOxPercent. A value of 95 publishes 1 to 95 and stops; a
     * value of 0 publishes 0 once.
     */
    private class AfterTask extends AsyncTask<Void, ProcessType, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids){
            try {
                int oxCurrValue = 0;
                int maxValue = 0;
                boolean oxLoopEndFlg = false;
                do {
                    if(oxCurrValue <= headOxPercent ) {
                        oxCurrValue = oxCurrValue+1;
                        // Clamping ends the loop exactly at the target, also when the target is 0.
                        if(oxCurrValue >= headOxPercent){
                            oxCurrValue = headOxPercent;
                            oxLoopEndFlg = true;
                        }
                        if (maxValue < oxCurrValue) {
                            maxValue = oxCurrValue;
                        }
                        publishProgress(new ProcessType("oxygen",oxCurrValue));
                    } else {
                        // A new test has reset the percent below the ring.
                        oxLoopEndFlg = true;
                    }
                    // Same pace steps as CircleTask, but each step sleeps only once.
                    if (maxValue<30){
                        Thread.sleep(10);
                    } else if (maxValue < 60){
                        Thread.sleep(8);
                    } else {
                        Thread.sleep(5);
                    }
                } while(!oxLoopEndFlg);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(ProcessType... values) {
            switch (values[0].getType()){
                case "oxygen":
                    mCpProcess.setProgress(values[0].getValue());
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid){
        }

        @Override
        protected void onCancelled(){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果定时器仍在执行，则取消
        if (this.runTask != null && !this.runTask.isCancelled() &&
                this.runTask.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) interrupts the task's sleep, and the catch then ends its loop.
            this.runTask.cancel(true);
            this.runTask = null;
        }
    }


    /**
     * Tag-and-value pair sent through AfterTask's publishProgress; only the "oxygen" tag is acted
     * on.
     */
    private class ProcessType {
        private String type;

        private String getType() {
            return type;
        }

        private int getValue() {
            return value;
        }

        private int value;

        ProcessType(String type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    OxModel.OxListener oxListener = new OxModel.OxListener() {
        @Override
        public void success(OxResp headResp) {
            showSuccessStateLayout();
            mBtOxTest.setEnabled(false);
            mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
            // Keeping the task in runTask lets onDestroy cancel it and lets lastOxListener tell
            // whether it has finished.
            runTask = new TestCircleTask();
            runTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
            // No timer runs after a failure, so the controls disabled by the button press are
            // restored here.
            mBtOxTest.setEnabled(true);
            mBtOxTest.setBackground(getResources().getDrawable(R.drawable.button_shape));
            mIvHistory.setEnabled(true);
            mIvHistory.setImageResource(R.drawable.history_on);
            MessageHelper.showInfo(OxygenActivity.this,message);
        }
    };

    OxModel.Ox10Listener ox10Listener = new OxModel.Ox10Listener() {
        @Override
        public void success(Ox10Resp headResp) {
            showSuccessStateLayout();
            // A null or empty list leaves the adapter already shown in place.
            if ( headResp!=null&&
                    headResp.getOxygenList()!=null&&
                    headResp.getOxygenList().size()>0) {
                LatestOxListAdapter latestOxListAdapter = new LatestOxListAdapter(getActivity(), headResp.getOxygenList());
                mLvOxList.setAdapter(latestOxListAdapter);
            }
        }

        @Override
        public void failed(String message) {
            showSuccessStateLayout();
        }
    };

    OxModel.OxListener lastOxListener = new OxModel.OxListener() {
        @Override
        public void success(OxResp headResp) {
            showSuccessStateLayout();
            // The values are cleared first, so a null reply leaves ox at 0 and no result is shown.
            ox = 0; // 血氧值
            headOxPercent = 0; // 血氧进度百分数
            testDateTime = ""; // 检测时间
            if (headResp != null) {
                ox = headResp.getOx();
                headOxPercent = headResp.getPercent();
                testDateTime = "数据时间:" + headResp.getCreatedDate();
            }
            // A reply that comes after the timer has ended is shown then.
            if (runTask != null && runTask.getStatus() == AsyncTask.Status.FINISHED) {
                // While the timer is still running, its own onPostExecute reads the values set
                // above instead.
                runTask.onPostExecute(null);
            }
        }

        @Override
        public void failed(String message) {
            // A failure leaves ox at 0 from the button press, so the ended timer shows no result.
            showSuccessStateLayout();
        }
    };
}
