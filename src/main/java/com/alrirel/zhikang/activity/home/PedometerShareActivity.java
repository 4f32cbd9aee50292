/*
 * Shows a step-count share screen. The launching intent's extras supply steps, calories, distance
 * and a timestamp, which are written into the bound text views, and the inherited user name fills
 * the name view. initData then requests the user's profile through MineFragmentModel and builds an
 * OSS client. When the profile carries an avatar name, GetObject fetches that image asynchronously
 * and posts it to handler, which crops it to a circle as wide as the avatar view. Without an
 * avatar name the share_person drawable is shown, and the share button hands off to the inherited
 * weixinShare.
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
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.GetObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PedometerShareActivity extends BaseShareActivity implements View.OnClickListener {
    /**
     * Message code passed to GetObject together with handler; it is the only what value
     * handleMessage acts on.
     */
    static final int GET_AVATAR = 1;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    /**
     * Prefix for avatar object keys in the bucket: an avatar value of a.png is fetched as
     * User/a.png.
     */
    private static final String uploadObject = "User/";

    private final String Tag = PedometerShareActivity.class.getSimpleName();

    private UserResp userInfo;
    private MineFragmentModel mMineFragmentModel;
    private OSS oss;
    @BindView(R.id.tv_share_date)
    TextView tvShareDate;
    @BindView(R.id.tv_share_data2)
    TextView tvShareData2;
    @BindView(R.id.tv_share_data)
    TextView tvShareData;
    @BindView(R.id.tv_share_data3)
    TextView tvShareData3;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.et_pedometer_user_info_avator)
    ImageView etAvtor;

    @Override
    protected int getViewId() {
        return R.layout.activity_pedometer_share;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        showSuccessStateLayout();
        btnShare.setOnClickListener(this);
        // initData calls getUserInfo on this model, so init has to run before initData.
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        tvShareName.setText(userName);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            // Missing keys fall back to 0 and 0.0, so a bundle without stepCount still shows 0
            // rather than the layout's text.
            int stepCount = bundle.getInt("stepCount");
            float calorie = bundle.getFloat("calorie");
            float kilometrage = bundle.getFloat("kilometrage");
            String datetime = bundle.getString("datetime");
            // A non-empty timestamp is expected in yyyy-MM-dd HH:mm:ss form and is reformatted by
            // DateUtils.toMonthHourDate before display.
            if(datetime != null && !datetime.equals("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(datetime);
                    tvShareDate.setText(DateUtils.toMonthHourDate(date)); }
                catch (ParseException ex) { } }
            else
                tvShareDate.setText("0000-00-00 00:00:00");
            // String concatenation uses Java's default number text: stepCount 1234 shows as 1234,
            // calorie 12.5f as 12.5, and a whole float such as 3f as 3.0.
            tvShareData.setText(""+stepCount);
            tvShareData2.setText(""+ calorie);
            tvShareData3.setText(""+kilometrage);
            }
        else
            tvShareDate.setText("0000-00-00 00:00:00");
        // The reply arrives in userListener, whose success method reads oss, so the client built
        // below must exist by the time that callback runs.
        mMineFragmentModel.getUserInfo(userId, userListener);

        // Builds the client from the access key pair and the endpoint string resource, using the
        // connection limits set below.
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

    /**
     * A null bean changes nothing, so the avatar view keeps its layout image. A null or empty
     * avatar name shows the share_person drawable. Otherwise the image download is started.
     */
    private MineFragmentModel.UserListener userListener = new MineFragmentModel.UserListener() {
        @Override
        public void success(UserResp bean) {
            userInfo = bean;
            if(userInfo != null) {
                if(userInfo.getAvatar() != null && !"".equals(userInfo.getAvatar())){
                    // Asks the OSS image service to scale the avatar proportionally so it fits
                    // within 200 by 200 before it is sent.
                    String xOssProcess = "image/resize,m_lfit,h_200,w_200";
                    // The reply comes back as a GET_AVATAR message on handler rather than as a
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
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity; that is what lets handleMessage update etAvtor.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_AVATAR:
                    // Only arg2 equal to 0 is treated as a delivered bitmap; any other value
                    // leaves the avatar view as it was.
                    if (msg.arg2 == 0) {
                        Bitmap bitmap = ((Bitmap) msg.obj);
                        // Size comes from the view's current width and is used for both sides, so
                        // the view must already be laid out when the message arrives.
                        etAvtor.setImageBitmap(createCircleImage(bitmap, etAvtor.getWidth()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns a new min-by-min bitmap holding source clipped to an inscribed circle. Source is
     * stretched over the whole square, so a non-square image loses its aspect ratio. For min 200
     * the circle has centre 100,100 and radius 100; integer division means min 201 still gives
     * 100.
     */
    private Bitmap createCircleImage(Bitmap source, int min)
    {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // ARGB_4444 keeps an alpha channel, which the transparent area outside the circle depends
        // on.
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
        // The corners stay transparent because SRC_IN drew image pixels only where the circle had
        // already been painted.
        return target;
    }
}
