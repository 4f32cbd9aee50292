/*
 * Fetches a user's feedback list and sends feedback updates through HttpUtils, adapting each
 * asynchronous Callback to the matching listener. getFeedBack builds a HeadReq from the FEEDBACK
 * transaction code with the user id as its only string argument, and passes only a
 * ListFeedBackResp to success. updateFeedBack forwards the caller's request and, on success, hands
 * that same request back. Server-reported failures go to faild, with a fixed fallback text when
 * there is no response; exceptions are only shown through MessageHelper with the stored Context.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.UpdateFeedBackReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListFeedBackResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.mine.FeedBackModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class FeedBackModelImpl implements FeedBackModel {

    private Context mContext;

    public FeedBackModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getFeedBack(int userId, final FeedBackListener feedBackListener) {
        // The int id becomes a one-element String array, e.g. userId 42 gives {"42"};
        // ListFeedBackResp is the type that onSuccess then checks the content against.
        HttpUtils.sendRequest(new HeadReq(TxCodeEnum.FEEDBACK, new String[]{userId + ""}), ListFeedBackResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                // Only content of the expected type reaches the listener; a null response, null
                // content or any other type leads to no callback at all.
                if (response != null && response.getContent() != null && response.getContent() instanceof ListFeedBackResp) {
                    ListFeedBackResp listFeedBackResp = (ListFeedBackResp) response.getContent();
                    feedBackListener.success(listFeedBackResp);
                }
            }
            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if(response != null){
                    // Code and message are joined with no separator, e.g. 404 and "none" give
                    // "404none"; the fixed text in the else branch is used only when the response
                    // is null.
                    feedBackListener.faild(response.getCode()+response.getMessage());
                }else{
                    feedBackListener.faild("未知错误，请联系开发人员！");
                }
            }
            @Override
            public void onError(HeadReq request, Exception exception) {
                // Exceptions are not forwarded to either listener; the only effect is the message
                // shown on the stored Context.
                MessageHelper.showInfo(mContext,exception.toString());
            }
        });
    }

    @Override
    public void updateFeedBack(final UpdateFeedBackReq updateFeedBackReq, final UpdateFeedBackListener updateFeedBackListener) {
        // updateFeedBackReq is final so the anonymous callback can pass it to success, giving the
        // caller the values it sent rather than anything read from the CommonResp.
        HttpUtils.sendRequest(updateFeedBackReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {
                    updateFeedBackListener.success(updateFeedBackReq);
                }
            }
            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if(response != null){
                    updateFeedBackListener.faild(response.getCode()+response.getMessage());
                }else{
                    updateFeedBackListener.faild("未知错误，请联系开发人员！");
                }
            }
            @Override
            public void onError(HeadReq request, Exception exception) {
                MessageHelper.showInfo(mContext,exception.toString());
            }
        });
    }
}
