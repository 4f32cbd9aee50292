/*
 * Base request that every request bean extends to implement RequestParam. It holds the transaction
 * code, a parameter category (default 0), a channel type and optional URL parameters, and each of
 * these fields carries @Ignore. getJson hands the whole object, subclass fields included, to
 * JsonUtil. getHeaders builds the authorization and phoneimei headers from values stored in
 * SPUtil. isCache is always false, so no request of this type asks for caching.
 */
package com.alrirel.zhikang.bean;

import android.content.Context;
import android.util.Log;

import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.network.RequestParam;
import com.alrirel.zhikang.thirds.gson.Ignore;
import com.alrirel.zhikang.thirds.gson.JsonUtil;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class HeadReq implements RequestParam {

    @Ignore
    private TxCodeEnum txCode;

    @Ignore
    private int reqParamCategory=0;

    @Ignore
    private String channelType = "a";

    /**
     * Stays null unless a constructor taking urlParam is used; a null array means no trailing URL
     * parameters.
     */
    @Ignore
    private String[] urlParams=null;//Url后参数

    public HeadReq(){
    }

    public HeadReq(TxCodeEnum txCodeEnum){
        this.txCode=txCodeEnum;
        urlParams=null;//Url后参数
    }

    public HeadReq(TxCodeEnum txCodeEnum,String[] urlParam){
        this.txCode=txCodeEnum;
        urlParams=urlParam;//Url后参数
    }

    public HeadReq(TxCodeEnum txCodeEnum,int paramCategory){
        reqParamCategory=paramCategory;
        this.txCode=txCodeEnum;
        urlParams=null;//Url后参数
    }

    public HeadReq(TxCodeEnum txCodeEnum,String[] urlParam, int paramCategory) {
        reqParamCategory = paramCategory;
        this.txCode = txCodeEnum;
        this.urlParams = urlParam;//Url后参数
    }

    @Override
    public TxCodeEnum getTxCode() {
        return this.txCode;
    }

    @Override
    public boolean isCache() {
        return false;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        // When nothing is stored, each header is still sent, holding an empty string rather than
        // being left out.
        String token = SPUtil.getString(context, "authorization", "");
        headers.put("authorization", token);
        String  phoneimei = SPUtil.getString(context, "phoneimei", "");
        headers.put("phoneimei", phoneimei);
        return headers;
    }
    @Override
    public String getJson() {

        String json=  JsonUtil.toJson(this);
        // Only the transaction is logged: the body may carry a password, phone number or device id.
        Log.i("HeadReq", String.valueOf(getTxCode()));
        return json;

    }

    @Override
    public String[] getUrlParam() {
        return urlParams;
    }

    /**
     * Returns 0 unless one of the constructors that take paramCategory set it.
     */
    @Override
    public int getParamCatetory() {
        return reqParamCategory;
    }

}
