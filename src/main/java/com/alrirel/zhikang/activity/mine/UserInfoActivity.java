package com.alrirel.zhikang.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.request.UserReq;
import com.alrirel.zhikang.bean.response.UserResp;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.GetObject;
import com.alrirel.zhikang.utils.oss.PutObject;
import com.alrirel.zhikang.view.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 个人资料：标题栏"编辑"/"保存"修改资料；头像拍照或从相册选取，上传到 OSS 的 "User/" 下，对象名存入资料
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    static final int REQUEST_CODE_AVATAR = 1;
    static final int GET_AVATAR = 1;
    static final int PUT_AVATAR = 2;
    public static final String DATEPICKER_TAG = "datepicker";
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";
    private static final String uploadObject = "User/";

    @BindView(R.id.et_user_info_avator)
    ImageView etAvtor;
    @BindView(R.id.rl_user_avator)
    RelativeLayout rlAvtor;
    @BindView(R.id.term_setting_login_id_value)
    EditText etLoginId;
    @BindView(R.id.et_user_info_nickName)
    EditText etNickName;
    @BindView(R.id.et_user_info_gender)
    EditText etGender;
    @BindView(R.id.et_user_info_wechatId)
    EditText etWechatId;
    @BindView(R.id.et_user_info_email)
    EditText etEmail;
    @BindView(R.id.et_user_info_birthday)
    EditText etBirthday;
    @BindView(R.id.et_user_info_officeAddress)
    EditText etOfficeAddress;
    @BindView(R.id.et_user_info_homeAddress)
    EditText etHomeAddress;

    private MineFragmentModel mMineFragmentModel;
    private OSS oss;
    private boolean isEdit = false;
    /**
     * 拍照时照片写入的文件
     */
    private File mAvatarFile;
    private Bitmap mAvatar;
    private String mAvatarName;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_AVATAR:
                    if (msg.arg2 == 0) {
                        etAvtor.setImageBitmap((Bitmap) msg.obj);
                    }
                    break;
                case PUT_AVATAR:
                    if (msg.arg2 == 0) {
                        UserReq userReq = new UserReq(userId);
                        userReq.setAvatar(mAvatarName);
                        mMineFragmentModel.updateUserInfo(userReq, mUpdateAvatarListener);
                    } else {
                        showSuccessStateLayout();
                        MessageHelper.showInfo(mContext, "头像上传失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init(View view) {
        getTitleBar().setTitle(getResources().getString(R.string.user_info)).setRightTv("编辑", Color.BLACK)
                .setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
        mAvatarFile = new File(getExternalCacheDir(), "avatar.jpg");
        rlAvtor.setOnClickListener(this);
        etGender.setOnClickListener(this);
        etBirthday.setOnClickListener(this);

        //阿里云
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getActivity(), getString(R.string.oss_endpoint), credentialProvider, conf);
    }

    @Override
    protected void initData() {
        etLoginId.setText(mobileNo);
        mMineFragmentModel.getUserInfo(userId, mUserListener);
    }

    private MineFragmentModel.UserListener mUserListener = new MineFragmentModel.UserListener() {
        @Override
        public void success(UserResp userResp) {
            showSuccessStateLayout();
            etNickName.setText(userResp.getNick());
            if ("M".equals(userResp.getGender())) {
                etGender.setText("男");
            } else if ("F".equals(userResp.getGender())) {
                etGender.setText("女");
            }
            etWechatId.setText(userResp.getWechat());
            etEmail.setText(userResp.getEmail());
            etBirthday.setText(userResp.getBirthday());
            etOfficeAddress.setText(userResp.getOffice());
            etHomeAddress.setText(userResp.getHome());
            if (userResp.getAvatar() != null && !"".equals(userResp.getAvatar())) {
                new GetObject(oss, bucket, uploadObject + userResp.getAvatar(), 0, handler, GET_AVATAR, "image/resize,m_lfit,h_200,w_200").asyncgetObject();
            }
        }

        @Override
        public void failed(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEdit) {
                isEdit = true;
                getTitleBar().setRightTv("保存", Color.BLACK);
                setEditStatus(true);
            } else {
                showLoadingStateLayout();
                UserReq userReq = new UserReq(userId);
                userReq.setNick(etNickName.getText().toString());
                if ("男".equals(etGender.getText().toString())) {
                    userReq.setGender("M");
                } else if ("女".equals(etGender.getText().toString())) {
                    userReq.setGender("F");
                }
                userReq.setWechat(etWechatId.getText().toString());
                userReq.setEmail(etEmail.getText().toString());
                userReq.setBirthday(etBirthday.getText().toString());
                userReq.setOffice(etOfficeAddress.getText().toString());
                userReq.setHome(etHomeAddress.getText().toString());
                mMineFragmentModel.updateUserInfo(userReq, mUpdateUserListener);
            }
        }
    };

    private MineFragmentModel.UpdateUserListener mUpdateUserListener = new MineFragmentModel.UpdateUserListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            isEdit = false;
            getTitleBar().setRightTv("编辑", Color.BLACK);
            setEditStatus(false);
            MessageHelper.showInfo(mContext, "更新个人资料成功");
        }

        @Override
        public void failed(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    private MineFragmentModel.UpdateUserListener mUpdateAvatarListener = new MineFragmentModel.UpdateUserListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            etAvtor.setImageBitmap(mAvatar);
            MessageHelper.showInfo(mContext, "更新头像成功");
        }

        @Override
        public void failed(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    /**
     * 登录账号不可修改；性别和生日由选择器填写
     */
    private void setEditStatus(boolean isEdit) {
        for (EditText editText : new EditText[]{etNickName, etGender, etWechatId, etEmail, etBirthday, etOfficeAddress, etHomeAddress}) {
            editText.setEnabled(isEdit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_avator:
                ActivityUtils.launchActivityForResult(getActivity(), SelectPicPopupActivity.class, REQUEST_CODE_AVATAR, "image_uri", Uri.fromFile(mAvatarFile).toString());
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            case R.id.et_user_info_gender:
                View outerView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_view, null);
                final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(1);
                wv.setItems(Arrays.asList(getResources().getStringArray(R.array.term_setting_sex_opt)));
                wv.setSeletion(0);
                new AlertDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setView(outerView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etGender.setText(wv.getSeletedItem());
                            }
                        })
                        .show();
                break;
            case R.id.et_user_info_birthday:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(1920, 2028);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        etBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day));
    }

    /**
     * 选好的照片（拍照为 mAvatarFile，相册为 "photo_uri"）压成 JPEG 上传，对象名为 用户id_时间.jpg
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_AVATAR || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bundle bundle = data.getExtras();
        Uri uri = "camera".equals(bundle.getString("access_type")) ? Uri.fromFile(mAvatarFile) : Uri.parse(bundle.getString("photo_uri"));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            mAvatar = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mAvatar = null;
        }
        if (mAvatar == null) {
            MessageHelper.showInfo(mContext, "无法读取图片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mAvatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
        mAvatarName = userId + "_" + System.currentTimeMillis() + ".jpg";
        showLoadingStateLayout();
        new PutObject(oss, bucket, uploadObject + mAvatarName, out.toByteArray(), handler, PUT_AVATAR).asyncPutObject();
    }
}
