/*
 * Fetches a user's medical reports by user id and uploads one from a request object. Each call
 * answers asynchronously through its own listener: success with the report list for the query, or
 * faild with a message for either call.
 */
package com.alrirel.zhikang.model.mine;

import com.alrirel.zhikang.bean.request.UpdateMedicalReportReq;
import com.alrirel.zhikang.bean.response.ListMedicalReportResp;

/**
 * 体检报告：查询与上传
 */
public interface MedicalReportModel {

    void getMedicalReport(int userId, MedicalReportListener medicalReportListener);

    /**
     * 成功时交回提交的请求本身
     */
    void updateMedicalReport(UpdateMedicalReportReq updateMedicalReportReq, UpdateMedicalReportListener updateMedicalReportListener);

    interface MedicalReportListener {
        void success(ListMedicalReportResp listMedicalReportResp);

        void faild(String msg);
    }

    interface UpdateMedicalReportListener {
        void success(UpdateMedicalReportReq updateMedicalReportReq);

        void faild(String msg);
    }
}
