/*
 * Carries a list of medical reports as MedicalReportResp items.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

import java.util.List;

public class ListMedicalReportResp extends BaseResp {
    private List<MedicalReportResp> apiMedicalReports;

    /**
     * The field apiMedicalReports is exposed under the property name medicalReportList, so
     * field-based and accessor-based mapping use different names.
     */
    public List<MedicalReportResp> getMedicalReportList() {
        return apiMedicalReports;
    }

    public void setMedicalReportList(List<MedicalReportResp> apiMedicalReportList) {
        this.apiMedicalReports = apiMedicalReportList;
    }
}
