/*
 * Maps each server operation to the path held in code. Request classes such as UserReq pass one
 * constant to their HeadReq superclass. Constants come in resource families, such as query, add,
 * update and delete for alarms, family numbers and safe areas.
 */
package com.alrirel.zhikang.enums;

/**
 * 交易码：code为服务器上的接口路径
 */
public enum TxCodeEnum {
    SMS_SEND("sms/send"),
    SMS_VERIFY("sms/verify"),
    TOKENS_LOGIN("tokens/login"),
    IM_QUERY("im/query"),
    USERS_REGISTER("users/register"),
    USERS_PASSWORD_RESET("users/password/reset"),
    USERS_PASSWORD_UPDATE("users/password/update"),
    USERS_QUERY("users/query"),
    USERS_UPDATE("users/update"),
    USERS_DESTROY("users/destroy"),
    USERS_WATCHES_QUERY("users/watches/query"),
    USERS_WATCHES_BIND("users/watches/bind"),
    USERS_WATCHES_UNBIND("users/watches/unbind"),
    SERVICE_QUERY("services/query"),
    APP_NOTIFY("app/notify"),
    HEALTH_HOME("health/home"),
    HEALTH_REPORT_LIST("health/reports/list"),
    HEALTH_REPORT_DETAIL("health/reports/detail"),
    BLOOD_CHECK("blood/check"),
    BLOOD_QUERY_LAST("blood/query/last"),
    /**
     * The last, last10 and plain query variants recur for the blood, bs, heartrate and ox
     * families, differing only in the path suffix.
     */
    BLOOD_QUERY_LAST10("blood/query/last10"),
    BLOOD_QUERY("blood/query"),
    BLOOD_VERIFY("blood/verify"),
    BS_QUERY_LAST("bs/query/last"),
    BS_QUERY_LAST10("bs/query/last10"),
    BS_QUERY("bs/query"),
    HEART_RATE_CHECK("heartrate/check"),
    HEART_RATE_QUERY_LAST("heartrate/query/last"),
    HEART_RATE_QUERY_LAST10("heartrate/query/last10"),
    HEART_RATE_QUERY("heartrate/query"),
    OX_CHECK("ox/check"),
    OX_QUERY_LAST("ox/query/last"),
    OX_QUERY_LAST10("ox/query/last10"),
    OX_QUERY("ox/query"),
    PEDOMETER_QUERY("pedometer/query"),
    SLEEP_QUERY("sleep/query"),
    /**
     * FEEDBACK maps to "feedback/query" and FEEDBACK_UPDATE to "feedback/add", so the constant
     * name and the path verb differ here. MEDICALREPORT and MEDICALREPORT_UPDATE pair the same
     * way.
     */
    FEEDBACK("feedback/query"),
    FEEDBACK_UPDATE("feedback/add"),
    MEDICALREPORT("medicalreport/query"),
    MEDICALREPORT_UPDATE("medicalreport/add"),
    WATCHES_QUERY("watches/query"),
    WATCHES_UPDATE("watches/update"),
    WATCHES_MODE("watches/mode"),
    WATCHES_RESTORE("watches/restore"),
    SOS_QUERY("sos/query"),
    SOS_UPDATE("sos/update"),
    FAMILY_QUERY("family/query"),
    FAMILY_UPDATE("family/update"),
    FAMILY_ADD("family/add"),
    /**
     * FAMILY_UPDATE and FAMILY_MODIFY are separate paths; WatchesFamilyReq uses FAMILY_MODIFY to
     * change one contact by id.
     */
    FAMILY_MODIFY("family/modify"),
    FAMILY_DELETE("family/delete"),
    ALARM_QUERY("alarm/query"),
    ALARM_ADD("alarm/add"),
    ALARM_UPDATE("alarm/update"),
    ALARM_DELETE("alarm/delete"),
    SAFEAREA_QUERY("safearea/query"),
    SAFEAREA_ADD("safearea/add"),
    SAFEAREA_UPDATE("safearea/update"),
    SAFEAREA_DELETE("safearea/delete"),
    LOCATION_POSITION("location/position"),
    LOCATION_QUERY("location/query");

    /**
     * Set once at construction, so each constant always yields the same path.
     */
    private final String code;

    TxCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
