/*
 * Shows one blood-pressure reading for sharing: the Sbp and Dbp values and the time come from the
 * intent extras, the name comes from userName, and the share button calls weixinShare. The user's
 * info is then requested. When it names an avatar, the image is fetched asynchronously from an OSS
 * bucket with a 200 by 200 resize process and delivered to handler, which crops it into a circle
 * as wide as the avatar view. With no avatar, a default drawable is shown.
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

public class BloodShareActivity extends BaseShareActivity implements View.OnClickListener {


    /**
     * Message code given to GetObject; handler switches on it to pick out avatar results.
     */
    static final int GET_AVATAR = 1;
    private OSS oss;
    @BindView(R.id.et_blood_user_info_avator)ImageView etAvtor;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    private static final String uploadObject = "User/";
    private final String Tag="BloodShareActivity";

    @BindView(R.id.tv_share_date)
    TextView tvShareDate;
    @BindView(R.id.tv_share_label)
    TextView tvShareLabel;
    @BindView(R.id.tv_share_data)
    TextView tvShareData;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.tv_share_data2)
    TextView tvShareData2;

    private UserResp userInfo;
    private MineFragmentModel mMineFragmentModel;
    /**
     * Falls back to the share_person drawable when the avatar name is null or empty. Otherwise the
     * object key is the "User/" prefix plus the avatar name: avatar "a.png" gives "User/a.png".
     */
    private MineFragmentModel.UserListener userListener = new MineFragmentModel.UserListener() {

        @Override
        public void success(UserResp userResp) {
            userInfo = userResp;
            if (userInfo != null) {
                if(userInfo.getAvatar() != null && !"".equals(userInfo.getAvatar())) {
                    String process = "image/resize,m_lfit,h_200,w_200";
                    new GetObject(oss, bucket, uploadObject + userInfo.getAvatar(), 0, handler, GET_AVATAR, process).asyncgetObject();
                }else
                {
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
     * Created without a Looper argument, it is bound to the thread that builds the activity, so it
     * can update the ImageView directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_AVATAR:
                    // Only arg2 == 0 is treated as carrying a Bitmap in obj; any other value
                    // leaves the view unchanged.
                    if (msg.arg2 == 0) {
                        Bitmap bitmap = (Bitmap)msg.obj;
                        etAvtor.setImageBitmap(createCircleImage(bitmap, etAvtor.getWidth()));
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        tvShareName.setText(userName);
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) {
            // Missing "sbp" or "dbp" extras read as 0.
            int sbp = bundle.getInt("sbp");
            int dbp=bundle.getInt("dbp");
            String datetime = bundle.getString("datetime");
            tvShareData.setText("" + sbp);
            tvShareData2.setText("" + dbp);
            if (datetime != null && !datetime.equals("")) {
                // The "datetime" extra must match this pattern. When it fails to parse, the date
                // label keeps its layout text; a missing or empty value shows the zero placeholder
                // instead.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(datetime);
                    tvShareDate.setText(DateUtils.toMonthHourDate(date));
                } catch (ParseException e) {
                }

            }else
            {
                tvShareDate.setText("0000-00-00 00:00:00");
            }
        }else
        {
            tvShareDate.setText("0000-00-00 00:00:00");
        }
        // Uses the model created in init; the reply arrives in userListener.
        mMineFragmentModel.getUserInfo(userId, userListener);


        //阿里云
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The endpoint comes from a string resource; userListener reads oss when it starts the
        // avatar fetch.
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider, conf);

    }

    @Override
    protected void init(View view) {
        super.init(view);
        showSuccessStateLayout();
        btnShare.setOnClickListener(this);
        mMineFragmentModel=new MineFragmentModelImpl(getActivity());

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_blood_share;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_share:
                weixinShare();
                break;
            default:
                break;
        }

    }

    /**
     * Draws an opaque circle of diameter min, then draws source scaled to min by min with SRC_IN,
     * so only pixels inside the circle survive and ARGB_4444 keeps the outside transparent.
     * Example: min 200 gives a circle centred at (100, 100) with radius 100, and an odd min such
     * as 201 rounds centre and radius down to 100. min must be above 0, because
     * Bitmap.createBitmap rejects a zero size.
     */
    private Bitmap createCircleImage(Bitmap source, int min)
    {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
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
        return target;
    }

}
