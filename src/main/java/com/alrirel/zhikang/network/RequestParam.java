/*
 * Supplies what HttpWrapper needs to send a request: the transaction code for the URL path,
 * optional extra path segments, headers and the JSON body.
 */
package com.alrirel.zhikang.network;

import android.content.Context;

import com.alrirel.zhikang.enums.TxCodeEnum;

import java.util.Map;

public interface RequestParam {

    TxCodeEnum getTxCode();

    boolean isCache();

    Map<String, String> getHeaders(Context context);

    String getJson();

    String[] getUrlParam();

    int getParamCatetory();
}
