/*
 * Fetches a user's medical reports and submits report updates, routing each HttpUtils callback to
 * the caller's listener. The query sends the MEDICALREPORT code with the user id as a single
 * string argument and accepts only ListMedicalReportResp content. The update forwards the caller's
 * UpdateMedicalReportReq and, on success, returns that same request object rather than parsed
 * data.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.UpdateMedicalReportReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListMedicalReportResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.mine.MedicalReportModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

/**
 * Reads and updates a user's medical reports.
 */
public class MedicalReportModelImpl implements MedicalReportModel {

    /**
     * Used only by the onError handlers to show exception text; listeners never see exceptions.
     */
    private Context mContext;

    public MedicalReportModelImpl(Context context) {
        mContext = context;
    }


    @Override
    public void getMedicalReport(int userId, final MedicalReportListener medicalReportListener) {
        // userId 7 becomes the argument array {"7"}; the response class given here matches the
        // instanceof test in onSuccess.
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.MEDICALREPORT, new String[]{userId + ""}), ListMedicalReportResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // Content that is null or of another type is dropped without calling either
                // listener method.
                if (response != null && response.getContent() != null && response.getContent() instanceof ListMedicalReportResp) {
                    ListMedicalReportResp listMedicalReportResp = (ListMedicalReportResp) response.getContent();
                    medicalReportListener.success(listMedicalReportResp);
                }
            }
            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if(response != null){
                    // No separator is placed between code and message, e.g. 500 and "busy" give
                    // "500busy"; the fixed text below is used only when the response is null.
                    medicalReportListener.faild(response.getCode()+response.getMessage());
                }else{
                    medicalReportListener.faild("未知错误，请联系开发人员！");
                }
            }
            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext,exception.toString());
            }
        });
    }

    @Override
    public void updateMedicalReport(final UpdateMedicalReportReq updateMedicalReportReq, final UpdateMedicalReportListener updateMedicalReportListener) {
        // The request is final so the callback can return it to success; the CommonResp body
        // itself is not inspected, so success means only that some response arrived.
        HttpUtils.sendRequest(updateMedicalReportReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {
                    updateMedicalReportListener.success(updateMedicalReportReq);
                }
            }
            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if(response != null){
                    updateMedicalReportListener.faild(response.getCode()+response.getMessage());
                }else{
                    updateMedicalReportListener.faild("未知错误，请联系开发人员！");
                }
            }
            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext,exception.toString());
            }
        });
    }
}
