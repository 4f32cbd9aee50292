/*
 * Adds no fields; the reply carries only what it inherits from BaseResp.
 */
package com.alrirel.zhikang.bean.response;

import com.alrirel.zhikang.bean.BaseResp;

public class UpdateMedicalReportResp extends BaseResp {
}
