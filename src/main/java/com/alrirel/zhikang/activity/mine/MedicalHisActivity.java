package com.alrirel.zhikang.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.MedicalReportListAdapter;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.bean.response.ListMedicalReportResp;
import com.alrirel.zhikang.bean.response.MedicalReportResp;
import com.alrirel.zhikang.model.impl.mine.MedicalReportModelImpl;
import com.alrirel.zhikang.model.mine.MedicalReportModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.oss.GetObject;

/**
 * 体检报告列表：每次回到本页都从服务器读取；点一行显示该报告的图片；标题栏"新增"上传新的报告
 */
public class MedicalHisActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    static final int GET_PIC = 1;
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucket = "jiaismartwatch";

    @BindView(R.id.medical_his_pic1)
    ImageView mIvMedicalHis1;
    @BindView(R.id.medical_his_pic2)
    ImageView mIvMedicalHis2;
    @BindView(R.id.medical_his_pic3)
    ImageView mIvMedicalHis3;

    private ListView mLvMedicalReport;
    private ImageView[] mIvPics;
    private MedicalReportModel mMedicalReportModel;
    private OSS oss;

    /**
     * 取到的图片：arg1 为图片的序号
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_PIC && msg.arg2 == 0) {
                mIvPics[msg.arg1].setImageBitmap((Bitmap) msg.obj);
                mIvPics[msg.arg1].setBackground(null);
                mIvPics[msg.arg1].setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_medical_his;
    }

    @Override
    protected void init(View view) {
        getTitleBar().setTitle(getResources().getString(R.string.medical_report))
                .setRightTv("新增", Color.BLACK)
                .setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), MedicalReportActivity.class);
                    }
                });
        mMedicalReportModel = new MedicalReportModelImpl(getActivity());
        mIvPics = new ImageView[]{mIvMedicalHis1, mIvMedicalHis2, mIvMedicalHis3};
        mLvMedicalReport = (ListView) view.findViewById(R.id.lv_medical_report);
        mLvMedicalReport.setOnItemClickListener(this);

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

    }

    @Override
    public void onResume() {
        super.onResume();
        mMedicalReportModel.getMedicalReport(userId, mMedicalReportListener);
    }

    private MedicalReportModel.MedicalReportListener mMedicalReportListener = new MedicalReportModel.MedicalReportListener() {
        @Override
        public void success(ListMedicalReportResp listMedicalReportResp) {
            showSuccessStateLayout();
            mLvMedicalReport.setAdapter(new MedicalReportListAdapter(getActivity(), listMedicalReportResp));
        }

        @Override
        public void faild(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, msg);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MedicalReportResp medicalReportResp = (MedicalReportResp) parent.getItemAtPosition(position);
        String[] keys = {medicalReportResp.getPic1(), medicalReportResp.getPic2(), medicalReportResp.getPic3()};
        for (int i = 0; i < 3; i++) {
            mIvPics[i].setVisibility(View.GONE);
            if (!TextUtils.isEmpty(keys[i])) {
                new GetObject(oss, bucket, keys[i], i, handler, GET_PIC, "image/resize,m_lfit,h_200,w_200").asyncgetObject();
            }
        }
    }
}
