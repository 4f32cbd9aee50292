/*
 * Requests Bs readings for a user from the server: the latest one, the last ten, and a history by
 * year/month/day or by date range. Each request method builds a request with a TxCodeEnum code and
 * passes the expected response class to HttpUtils.sendRequest. Results go to a caller-supplied
 * listener after a type check on the content. Non-success replies go to failed. On an exception,
 * getBsHistory calls failed and the other methods only show a message on the stored Context.
 * exitWatchesData stops and clears the optional watch-data task held in a field.
 */
package com.alrirel.zhikang.model.impl.home;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.HealthByDateHistoryReq;
import com.alrirel.zhikang.bean.request.HealthHistoryReq;
import com.alrirel.zhikang.bean.response.Bs10Resp;
import com.alrirel.zhikang.bean.response.BsResp;
import com.alrirel.zhikang.bean.response.ListBsHistoryResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.home.BsModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.network.WatchesBsUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class BsModelImpl implements BsModel {
    private Context mContext;
    /**
     * Set to null by exitWatchesData, so it is safe to call that method more than once.
     */
    private WatchesBsUtils mWatchesBsUtils;

    public BsModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void exitWatchesData() {
        // Sets the exit flag before cancelling, then clears the reference so a second call finds
        // null and returns.
        if (mWatchesBsUtils != null) {
            mWatchesBsUtils.setExit(true);
            mWatchesBsUtils.cancel(true);
            mWatchesBsUtils =null;
        }
    }

    @Override
    public void getLastBs(int userId, final BsListener bsListener) {
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.BS_QUERY_LAST), BsResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                // Missing or mistyped content ends the callback silently, and the listener hears
                // nothing.
                if (body == null || body.getContent() == null || !(body.getContent() instanceof BsResp)) return;
                BsResp bsResp = (BsResp) body.getContent();
                bsListener.success(bsResp);
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    // The failure text is "code-message", e.g. code 404 and message "none" give
                    // "404-none".
                    bsListener.failed(body.getCode()+"-"+body.getMessage());
                }else{
                    bsListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // The listener is not called on an exception; the error text appears only through
                // MessageHelper.
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }

    @Override
    public void getLast10Bs(int userId, final Bs10Listener bs10Listener) {
        // Mirrors getLastBs but uses the last-ten code, Bs10Resp and a Bs10Listener.
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.BS_QUERY_LAST10), Bs10Resp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body == null || body.getContent() == null || !(body.getContent() instanceof Bs10Resp)) return;
                Bs10Resp bs10Resp = (Bs10Resp) body.getContent();
                bs10Listener.success(bs10Resp);
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    bs10Listener.failed(body.getCode()+"-"+body.getMessage());
                }else{
                    bs10Listener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }

    @Override
    public void getBsHistory(int userId, String year, String month, String day, final BsHistoryListener bsHistoryListener) {
        // The date parts are passed through as given, with the BS_QUERY code shared with
        // getBsHistoryByDate.
        HttpUtils.sendRequest(new HealthHistoryReq(TxCodeEnum.BS_QUERY, userId, year, month, day), ListBsHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body != null && body.getContent() != null && body.getContent() instanceof ListBsHistoryResp) {
                    ListBsHistoryResp respData = (ListBsHistoryResp) body.getContent();
                    bsHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    // Only the message is forwarded here, with no code prefix.
                    bsHistoryListener.failed(body.getMessage());
                }else{
                    bsHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // In this history method alone, an exception becomes a failed call with the
                // exception's toString text.
                bsHistoryListener.failed(e.toString());
            }
        });
    }

    @Override
    public void getBsHistoryByDate(int userId, String fromDate, String toDate, final BsHistoryListener bsHistoryListener) {
        // Queries a fromDate to toDate range and delivers the ListBsHistoryResp to the same
        // listener type as the day-based history.
        HttpUtils.sendRequest(new HealthByDateHistoryReq(TxCodeEnum.BS_QUERY, userId, fromDate, toDate), ListBsHistoryResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq head, HeadResp body) {
                if (body != null && body.getContent() != null && body.getContent() instanceof ListBsHistoryResp) {
                    ListBsHistoryResp respData = (ListBsHistoryResp) body.getContent();
                    bsHistoryListener.success(respData);
                }
            }

            @Override
            public void onOther(HeadReq head, HeadResp body) {
                if(body!=null){
                    bsHistoryListener.failed(body.getMessage());
                }else{
                    bsHistoryListener.failed("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq head, Exception e) {
                // An exception here is shown on the Context and the listener is not notified.
                MessageHelper.showInfo(mContext,e.toString());
            }
        });
    }


}
