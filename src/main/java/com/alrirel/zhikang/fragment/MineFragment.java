/*
 * Shows the signed-in user's name and avatar on the mine tab and sends each entry row to its own
 * screen. init binds the click handlers and builds an OSS client. Every onResume asks
 * MineFragmentModel for the user stored under user_id; mUserListener then fills in the name and
 * starts an avatar download whose bitmap comes back through handler. The destroy button asks for
 * confirmation first, then calls destroyUser, and mDestroyUserListener clears the stored login
 * keys and hands off to LoginActivity. oss, handler and both listeners are fields shared by these
 * steps, so oss must exist before a user response arrives.
 */
package com.alrirel.zhikang.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.alrirel.zhikang.activity.home.TelSettingActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.activity.mine.AboutUsActivity;
import com.alrirel.zhikang.activity.mine.BindDeviceActivity;
import com.alrirel.zhikang.activity.mine.FeedBackActivity;
import com.alrirel.zhikang.activity.mine.FunctionSettingActivity;
import com.alrirel.zhikang.activity.mine.MedicalHisActivity;
import com.alrirel.zhikang.activity.mine.MyDevicesActivity;
import com.alrirel.zhikang.activity.mine.MyMedicalExaminActivity;
import com.alrirel.zhikang.activity.mine.QrViewActivity;
import com.alrirel.zhikang.activity.mine.UserInfoActivity;
import com.alrirel.zhikang.activity.mine.WatchInfoActivity;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.response.UserResp;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.utils.oss.GetObject;

/**
 * 我的：用户的头像和名字，个人资料、设备与设置、体检、意见反馈、关于我们等入口，注销账号
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The what code passed to GetObject and checked in handler; both sides must use the same value
     * or the avatar is never shown.
     */
    static final int GET_AVATAR = 1;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * Bucket and key prefix for avatars: the object key is uploadObject plus the avatar name from
     * UserResp, e.g. avatar a.jpg gives the key User/a.jpg.
     */
    private static final String bucket = "jiaismartwatch";
    private static final String uploadObject = "User/";

    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.tv_mine_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_mine_devices)
    TextView mTvDevices;
    @BindView(R.id.tv_mine_watch_info)
    TextView mTvWatchInfo;
    @BindView(R.id.tv_mine_function)
    TextView mTvFunction;
    @BindView(R.id.tv_mine_tel)
    TextView mTvTel;
    @BindView(R.id.tv_mine_medical_examin)
    TextView mTvMedicalExamin;
    @BindView(R.id.tv_mine_medical_report)
    TextView mTvMedicalReport;
    @BindView(R.id.tv_mine_feedback)
    TextView mTvFeedBack;
    @BindView(R.id.tv_mine_about)
    TextView mTvAbout;
    @BindView(R.id.tv_mine_qr)
    TextView mTvQr;
    @BindView(R.id.bt_mine_destroy)
    Button mBtDestroy;

    private MineFragmentModel mMineFragmentModel;
    private OSS oss;

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * fragment. handleMessage writes to mIvAvatar, so the bitmap must arrive as a message here
     * rather than be set from the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a GET_AVATAR message with arg2 of 0 sets the image, and obj is cast to Bitmap;
            // any other message is dropped and the avatar stays as it was.
            if (msg.what == GET_AVATAR && msg.arg2 == 0) {
                mIvAvatar.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        showSuccessStateLayout();
        getTitleBar().setTitle(getString(R.string.nav_mine));
        // The model needs the activity as context; onResume calls it, so it must be set before
        // that call.
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
        // All entries share this fragment as their listener; onClick picks the action by view id.
        mTvUserInfo.setOnClickListener(this);
        mTvDevices.setOnClickListener(this);
        mTvWatchInfo.setOnClickListener(this);
        mTvFunction.setOnClickListener(this);
        mTvTel.setOnClickListener(this);
        mTvMedicalExamin.setOnClickListener(this);
        mTvMedicalReport.setOnClickListener(this);
        mTvFeedBack.setOnClickListener(this);
        mTvAbout.setOnClickListener(this);
        mTvQr.setOnClickListener(this);
        mBtDestroy.setOnClickListener(this);

        //阿里云
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        // Connect and socket timeouts of 15 s each (15 * 1000 ms), at most 5 requests in flight,
        // and up to 2 retries on error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // The endpoint is read from string resources; the client is kept in oss for the avatar
        // downloads started by mUserListener.
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    @Override
    protected void initData() {
    }

    /**
     * 每次回到本页都重新读取，个人资料改过后即可看到
     */
    @Override
    public void onResume() {
        super.onResume();
        // user_id defaults to 0 when nothing is stored, and that 0 is sent to the model as is.
        mMineFragmentModel.getUserInfo(SPUtil.getInt(getActivity(), "user_id", 0), mUserListener);
    }

    private MineFragmentModel.UserListener mUserListener = new MineFragmentModel.UserListener() {
        @Override
        public void success(UserResp userResp) {
            // A null or empty nick shows mobileNo instead, so the name line is filled whenever
            // either value is present.
            mTvName.setText(TextUtils.isEmpty(userResp.getNick()) ? userResp.getMobileNo() : userResp.getNick());
            // With no avatar name nothing is downloaded, and the image view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(userResp.getAvatar())) {
                // Requests the object resized to fit within 200 x 200, with m_lfit keeping the
                // aspect ratio; the result is delivered to handler with what set to GET_AVATAR.
                new GetObject(oss, bucket, uploadObject + userResp.getAvatar(), 0, handler, GET_AVATAR, "image/resize,m_lfit,h_200,w_200").asyncgetObject();
            }
        }

        @Override
        public void failed(String msg) {
            // Errors are shown as a message only; the name and avatar keep their last values.
            MessageHelper.showInfo(getActivity(), msg);
        }
    };

    @Override
    public void onClick(View v) {
        // Each case opens one screen; ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_mine_user_info:
                ActivityUtils.launchActivity(getActivity(), UserInfoActivity.class);
                break;
            case R.id.tv_mine_devices:
                ActivityUtils.launchActivity(getActivity(), MyDevicesActivity.class);
                break;
            case R.id.tv_mine_watch_info:
                // An empty string, the default when no watch is saved, means no device is bound.
                String imei = SPUtil.getString(getActivity(), "watch_imei", "");
                // With no device bound, the user sees a prompt and goes to the bind screen instead
                // of watch info.
                if ("".equals(imei)) {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                } else {
                    // Passes the stored imei as the extra named imei.
                    ActivityUtils.launchActivity(getActivity(), WatchInfoActivity.class, "imei", imei);
                }
                break;
            case R.id.tv_mine_function:
                ActivityUtils.launchActivity(getActivity(), FunctionSettingActivity.class);
                break;
            case R.id.tv_mine_tel:
                ActivityUtils.launchActivity(getActivity(), TelSettingActivity.class);
                break;
            case R.id.tv_mine_medical_examin:
                ActivityUtils.launchActivity(getActivity(), MyMedicalExaminActivity.class);
                break;
            case R.id.tv_mine_medical_report:
                ActivityUtils.launchActivity(getActivity(), MedicalHisActivity.class);
                break;
            case R.id.tv_mine_feedback:
                ActivityUtils.launchActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_mine_about:
                ActivityUtils.launchActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.tv_mine_qr:
                ActivityUtils.launchActivity(getActivity(), QrViewActivity.class);
                break;
            case R.id.bt_mine_destroy:
                // Deletion happens only from the positive button; the negative button has no
                // listener and just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("注销账号")
                        .setMessage("注销后账号及其数据将被删除，不能恢复！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads user_id again at click time, with 0 as the default.
                                mMineFragmentModel.destroyUser(SPUtil.getInt(getActivity(), "user_id", 0), mDestroyUserListener);
                            }
                        })
                        .setNegativeButton("返回", null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 账号已删除：清除保存的登录信息，回到登录页且不自动登录
     */
    private MineFragmentModel.DestroyUserListener mDestroyUserListener = new MineFragmentModel.DestroyUserListener() {
        @Override
        public void success() {
            // Removes all five stored login and watch keys before leaving, so nothing saved for
            // the deleted account stays in preferences.
            for (String key : new String[]{"authorization", "user_id", "user_password", "watch_imei", "watch_server_id"}) {
                SPUtil.remove(getActivity(), key);
            }
            MessageHelper.showInfo(getActivity(), "账号已注销");
            Bundle bundle = new Bundle();
            bundle.putBoolean("autoLogin", false);
            ActivityUtils.launchActivity(getActivity(), LoginActivity.class, bundle);
            // Finishes the host activity after starting login, so Back does not return to this
            // screen.
            getActivity().finish();
        }

        @Override
        public void failed(String msg) {
            // On failure nothing is cleared; the stored keys remain and the user stays on this
            // screen.
            MessageHelper.showInfo(getActivity(), msg);
        }
    };
}
