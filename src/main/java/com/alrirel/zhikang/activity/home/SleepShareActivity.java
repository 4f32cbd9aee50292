/*
 * Shows a sleep-duration share screen. Deep and light sleep hours and minutes, plus a date string,
 * arrive as string extras on the launching intent and are copied into text views, and the
 * inherited user name fills the name view. initData then asks MineFragmentModel for the user's
 * profile and builds an OSS client. If the profile names an avatar, GetObject downloads it
 * asynchronously and posts it to handler, which draws it as a circle in the avatar view; otherwise
 * the share_person drawable is used. The share button calls the inherited weixinShare.
 */
package com.alrirel.zhikang.activity.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseShareActivity;
import com.alrirel.zhikang.bean.response.UserResp;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.GetObject;

public class SleepShareActivity extends BaseShareActivity implements View.OnClickListener{

    /**
     * Message code given to GetObject with handler; handleMessage reacts only to this value.
     */
    static final int GET_AVATAR = 1;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    /**
     * Prefix for avatar keys in the bucket: an avatar named b.jpg is requested as User/b.jpg.
     */
    private static final String uploadObject = "User/";

    private final String Tag = SleepShareActivity.class.getSimpleName();

    private UserResp userInfo;
    private MineFragmentModel mMineFragmentModel;
    private OSS oss;

    @BindView(R.id.tv_share_date_data)
    TextView tvShareDateData;
    @BindView(R.id.tv_sleep_deep_hour)
    TextView tvSleepDeepHour;
    @BindView(R.id.tv_sleep_deep_minute)
    TextView tvSleepDeepMinute;
    @BindView(R.id.tv_sleep_light_hour)
    TextView tvSleepLightHour;
    @BindView(R.id.tv_sleep_light_minute)
    TextView tvSleepLightMinute;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.et_bs_user_info_avator)
    ImageView etAvtor;

    @Override
    protected void initData() {
        super.initData();
        // userName is inherited from BaseShareActivity and is set before any extras are read.
        tvShareName.setText(userName);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            // All values are read as strings and shown as they are, so padding such as a leading
            // zero has to come from the sender.
            String deephour = bundle.getString("deephour");
            String deepminute = bundle.getString("deepminute");
            String lighthour = bundle.getString("lighthour");
            String lightminute = bundle.getString("lightminute");
            String datetime = bundle.getString("datetime");
            // Null or empty values become 00, so every duration slot shows two digits even when
            // the extra is missing.
            if(deephour != null && !"".equals(deephour))
                tvSleepDeepHour.setText(deephour);
            else
                tvSleepDeepHour.setText("00");
            if (deepminute != null && !"".equals(deepminute))
                tvSleepDeepMinute.setText(deepminute);
            else
                tvSleepDeepMinute.setText("00");
            if(lighthour != null && !"".equals(lighthour))
                tvSleepLightHour.setText(lighthour);
            else
                tvSleepLightHour.setText("00");

            if(lightminute != null && !"".equals(lightminute))
                tvSleepLightMinute.setText(lightminute);
            else
                tvSleepLightMinute.setText("00");

            // The date text is displayed as received, without parsing or reformatting.
            if(datetime != null && !datetime.equals(""))
                tvShareDateData.setText(datetime);
            else
                tvShareDateData.setText("0000-00-00 00:00:00");
        } else {
            // Without extras only the date gets the placeholder; the four duration views keep the
            // text from the layout.
            tvShareDateData.setText("0000-00-00 00:00:00");
        }
        // The answer comes back through userListener, whose success method uses oss, so the client
        // created below has to be ready before that callback runs.
        mMineFragmentModel.getUserInfo(userId, userListener);

        // The client is built from the access key pair and the endpoint string resource, with the
        // limits set below.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider,conf);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                weixinShare();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sleep_share;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        showSuccessStateLayout();
        btnShare.setOnClickListener(this);
        // initData calls getUserInfo on this model, so init has to run first.
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
    }

    /**
     * When bean is null nothing changes. When the avatar name is null or empty the default
     * drawable is shown. Otherwise the avatar download starts.
     */
    private MineFragmentModel.UserListener userListener = new MineFragmentModel.UserListener() {
        @Override
        public void success(UserResp bean) {
            userInfo = bean;
            if(userInfo != null) {
                if(userInfo.getAvatar() != null && !"".equals(userInfo.getAvatar())){
                    // Asks the OSS image service to shrink the avatar proportionally to fit inside
                    // 200 by 200 before download.
                    String xOssProcess = "image/resize,m_lfit,h_200,w_200";
                    // The bitmap comes back later as a GET_AVATAR message on handler, not as a
                    // return value.
                    GetObject get = new GetObject(oss, bucket, uploadObject+userInfo.getAvatar(), 0, handler, GET_AVATAR, xOssProcess);
                    get.asyncgetObject();
                } else {
                    etAvtor.setImageResource(R.drawable.share_person);
                }
            }
        }

        @Override
        public void failed(String error) {
            MessageHelper.showInfo(getActivity(), error);
        }
    };

    /**
     * Without an explicit Looper it binds to the constructing thread's looper, which is why
     * handleMessage can set etAvtor's image.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_AVATAR:
                    // Only arg2 of 0 is taken as a delivered bitmap; other values leave the avatar
                    // view unchanged.
                    if (msg.arg2 == 0) {
                        Bitmap bitmap = ((Bitmap) msg.obj);
                        // Diameter is the view's current width, so layout must have happened; a
                        // width of 100 gives a 100-by-100 circle.
                        etAvtor.setImageBitmap(createCircleImage(bitmap, etAvtor.getWidth()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a min-by-min bitmap with source stretched over the square and clipped to the
     * inscribed circle, so a non-square source is distorted. For min 150 the centre is 75,75 with
     * radius 75; for odd min 151 integer division still yields 75.
     */
    private Bitmap createCircleImage(Bitmap source, int min)
    {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // ARGB_4444 is used because the area outside the circle must keep transparency.
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_4444);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        /**
         * 使用SRC_IN
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, null, new Rect(0, 0, min, min), paint);
        // Pixels outside the circle stay transparent since SRC_IN drew the image only where the
        // circle was already painted.
        return target;
    }
}
