/*
 * Wraps the watch screen's server calls and builds its function menu. Location traces and the
 * safe-area query, update, add and delete go straight through HttpUtils.sendRequest. Each of these
 * has a callback that hands typed content to a listener on success, a code-and-message string on a
 * non-success reply, and shows the exception text on error. The two position lookups instead run a
 * NetBean in a background task held in a field, behind a shared throttle kept in SPUtil
 * preferences: a 20-second window keyed by transaction code. exitWatchesData cancels and drops
 * both tasks and is also used before a new one starts, while stopQueryData drops only the
 * emergency task.
 */
package com.alrirel.zhikang.model.impl.watch;

import android.content.Context;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.LocationReq;
import com.alrirel.zhikang.bean.request.SafeareaReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.bean.response.SafeareaResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.network.NetBean;
import com.alrirel.zhikang.network.WatchesEmergeLocationUtils;
import com.alrirel.zhikang.network.WatchesLocationUtils;
import com.alrirel.zhikang.utils.CommonUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class WatchModelImpl implements WatchModel {
    private final String TAG = "WatchModelImpl";
    private Context mContext;
    /**
     * Background task for the latest getLocationPosition send; null when none has been started or
     * after exitWatchesData cleared it.
     */
    WatchesLocationUtils mWatchesLocationUtils;
    /**
     * Background task for queryLocationPosition; replaced on every call and cleared by
     * exitWatchesData or stopQueryData.
     */
    WatchesEmergeLocationUtils watchesEmergeLocationUtils;


    /**
     * The context is used to build the adapter, show messages, read and write preferences, and
     * create the background tasks.
     */
    public WatchModelImpl(Context context) {
        mContext = context;

    }

    /**
     * Builds six entries, each a map whose "ItemImage" holds a drawable id and whose "ItemText"
     * holds a label. SimpleAdapter binds those two keys to the ItemImage and ItemText views of
     * R.layout.item, and the grid shows the entries in the order they are added.
     */
    @Override
    public void setFunctionMenu(GridView mGridView) {
        ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();//定义一个ArrayList
        HashMap<String, Object> mapLocus = new HashMap<String, Object>();
        mapLocus.put("ItemImage", R.drawable.fun_icon_locus);
        mapLocus.put("ItemText", "活动轨迹");
        meumList.add(mapLocus);

        HashMap<String, Object> mapRailings = new HashMap<String, Object>();
        mapRailings.put("ItemImage", R.drawable.fun_icon_railings);
        mapRailings.put("ItemText", "智能围栏");
        meumList.add(mapRailings);

        HashMap<String, Object> mapLocation = new HashMap<String, Object>();
        mapLocation.put("ItemImage", R.drawable.fun_icon_location);
        mapLocation.put("ItemText", "定位");
        meumList.add(mapLocation);


        HashMap<String, Object> mapBinding = new HashMap<String, Object>();
        mapBinding.put("ItemImage", R.drawable.fun_icon_binding);
        mapBinding.put("ItemText", "绑定设备");
        meumList.add(mapBinding);

        HashMap<String, Object> mapChat = new HashMap<String, Object>();
        mapChat.put("ItemImage", R.drawable.fun_icon_chat);
        mapChat.put("ItemText", "消息");
        meumList.add(mapChat);

        HashMap<String, Object> mapTel = new HashMap<String, Object>();
        mapTel.put("ItemImage", R.drawable.fun_icon_tel);
        mapTel.put("ItemText", "通话");
        meumList.add(mapTel);

        SimpleAdapter saItem = new SimpleAdapter(mContext, meumList, R.layout.item,
                new String[]{"ItemImage", "ItemText"}, new int[]{R.id.ItemImage, R.id.ItemText});

        mGridView.setAdapter(saItem);//配置适配器
    }

    /**
     * Sets each task's exit flag before cancelling it, then nulls the field so later null checks
     * see no task; with nothing running it does nothing.
     */
    @Override
    public void exitWatchesData() {
        if (mWatchesLocationUtils != null) {
            mWatchesLocationUtils.setExit(true);
            mWatchesLocationUtils.cancel(true);
            mWatchesLocationUtils = null;
        }
        if (watchesEmergeLocationUtils != null) {
            watchesEmergeLocationUtils.setExit(true);
            watchesEmergeLocationUtils.cancel(true);
            watchesEmergeLocationUtils = null;
        }

    }

    /**
     * Stops only the emergency-location task and leaves a running getLocationPosition task alone.
     */
    @Override
    public void stopQueryData() {

        if (watchesEmergeLocationUtils != null) {
            watchesEmergeLocationUtils.setExit(true);
            watchesEmergeLocationUtils.cancel(true);
            watchesEmergeLocationUtils = null;
        }
    }

    /**
     * Sends a one-off location request with no throttle. A null fullFlg uses the two-argument
     * LocationReq constructor, otherwise fullFlg is passed as well; the two branches are otherwise
     * identical.
     */
    @Override
    public void getLocationMovementTraces(String date, int userId, LocationListener locationListener, String fullFlg) {
        if (fullFlg == null) {
            HttpUtils.sendRequest(new LocationReq(date, userId), ListLocationResp.class, new Callback<HeadResp>() {
                @Override
                public void onSuccess(HeadReq request, HeadResp response) {
                    // A reply whose content is missing or is not a ListLocationResp is dropped, so
                    // the listener hears nothing in that case.
                    if (response != null && response.getContent() != null && response.getContent() instanceof ListLocationResp) {
                        ListLocationResp listLocationResp = (ListLocationResp) response.getContent();
                        locationListener.success(listLocationResp);
                    }
                }

                @Override
                public void onOther(HeadReq request, HeadResp response) {
                    if (response != null) {
                        // Non-success replies are reported as "code-message"; for example, code
                        // 500 with message "busy" gives "500-busy".
                        locationListener.field(response.getCode() + "-" + response.getMessage());
                    } else {
                        locationListener.field("未知错误，请联系开发人员！");
                    }
                }

                @Override
                public void onError(HeadReq request, Exception e) {
                    // Transport errors go only to MessageHelper.showInfo, not to the listener.
                    MessageHelper.showInfo(mContext, e.toString());
                }
            });
        } else {
            HttpUtils.sendRequest(new LocationReq(date, userId, fullFlg), ListLocationResp.class, new Callback<HeadResp>() {
                @Override
                public void onSuccess(HeadReq request, HeadResp response) {
                    if (response != null && response.getContent() != null && response.getContent() instanceof ListLocationResp) {
                        ListLocationResp listLocationResp = (ListLocationResp) response.getContent();
                        locationListener.success(listLocationResp);
                    }
                }

                @Override
                public void onOther(HeadReq request, HeadResp response) {
                    if (response != null) {
                        locationListener.field(response.getCode() + "-" + response.getMessage());
                    } else {
                        locationListener.field("未知错误，请联系开发人员！");
                    }
                }

                @Override
                public void onError(HeadReq request, Exception e) {
                    MessageHelper.showInfo(mContext, e.toString());
                }
            });
        }
    }

    /**
     * Throttled lookup that runs in mWatchesLocationUtils rather than through
     * HttpUtils.sendRequest. The callback is built first so it can either be handed to the task or
     * be called directly when the network is down.
     */
    @Override
    public void getLocationPosition(String date, int userId, LocationPositionListener locationPositionListener, String fullFlg) {


        Callback<HeadResp> callback = new Callback<HeadResp>() {


            @Override
            public void onSuccess(HeadReq request, HeadResp response) {


                if (response != null && response.getContent() != null && response.getContent() instanceof ListLocationResp) {
                    ListLocationResp listLocationResp = (ListLocationResp) response.getContent();
                    locationPositionListener.success(listLocationResp);
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if (response != null) {

                    locationPositionListener.field(response.getCode() + "-" + response.getMessage());
                } else {

                    locationPositionListener.field("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq request, Exception e) {
                // Unlike the other callbacks here, errors also reach the listener, with a fixed
                // text, before the exception is shown.
                locationPositionListener.field("请求失败！");

                MessageHelper.showInfo(mContext, e.toString());
            }
        };

        // The request is chosen by fullFlg as in getLocationMovementTraces, and its transaction
        // code drives the throttle below.
        LocationReq commonReq = null;
        if (fullFlg == null) {
            commonReq = new LocationReq(date, userId);

        } else {

            commonReq = new LocationReq(date, userId, fullFlg);
        }


        // NetBean bundles the request, the expected response class and the callback for the
        // background task.
        NetBean netBean = new NetBean(commonReq, ListLocationResp.class, callback);

        // Compares against the transaction code saved by the previous throttled request;
        // queryLocationPosition shares the same preference keys. A different code is sent at once
        // without looking at the time.
        if (!commonReq.getTxCode().getCode().equals(SPUtil.getBean(mContext, "http_request_tx_code", TxCodeEnum.class).getCode())) {

            // The deadline is now plus 20 seconds; for instance, a send at 10:00:00 stores
            // 10:00:20, and repeats with the same code are refused before then.
            Date httpDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(httpDate);
            calendar.add(Calendar.SECOND, 20);
            httpDate = calendar.getTime();

            // These three values are saved before the network check, so even an attempt that fails
            // offline opens a new 20-second window.
            SPUtil.saveBean(mContext, "http_request_time", httpDate);
            SPUtil.saveString(mContext, "http_request_flg", "S");
            SPUtil.saveBean(mContext, "http_request_tx_code", commonReq.getTxCode());
            if (CommonUtils.checkNetwork(mContext)) {
                // Both background tasks are cancelled and cleared only when this one really goes
                // out, so a repeat refused below leaves the running query alone.
                this.exitWatchesData();
                // A new task is created for each send instead of reusing the old one, which
                // exitWatchesData has just cancelled and cleared.
                mWatchesLocationUtils = new WatchesLocationUtils(mContext);
                mWatchesLocationUtils.execute(netBean);
            } else {
                // Offline, the callback's onError runs at once on the calling thread, so the
                // listener gets the failure text and the message is shown without any task
                // starting.
                callback.onError(commonReq, new IllegalStateException("网络不通畅，请检查网络设置"));
            }

        } else {

            // Same code as last time: the request is sent if the flag is "N", which is also the
            // default when nothing is stored, or if the current time has reached the stored
            // deadline. With the example above, a repeat at 10:00:05 is refused and one at
            // 10:00:20 goes out.
            Date requestTime = SPUtil.getBean(mContext, "http_request_time", Date.class);
            if (SPUtil.getString(mContext, "http_request_flg", "N").equals("N") || (requestTime != null && new Date().compareTo(requestTime) >= 0)) {
                Date httpDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(httpDate);
                calendar.add(Calendar.SECOND, 20);
                httpDate = calendar.getTime();
                SPUtil.saveBean(mContext, "http_request_time", httpDate);
                SPUtil.saveString(mContext, "http_request_flg", "S");
                SPUtil.saveBean(mContext, "http_request_tx_code", commonReq.getTxCode());
                if (CommonUtils.checkNetwork(mContext)) {
                    this.exitWatchesData();
                    mWatchesLocationUtils = new WatchesLocationUtils(mContext);
                    mWatchesLocationUtils.execute(netBean);
                } else {
                    callback.onError(commonReq, new IllegalStateException("网络不通畅，请检查网络设置"));
                }


            } else {
                // A refused repeat only shows this message; the listener is not called.
                MessageHelper.showInfo(mContext, "请勿频繁重复操作！");

            }


        }

    }

    /**
     * Uses the same throttle and preference keys as getLocationPosition, but the request runs in
     * watchesEmergeLocationUtils.
     */
    @Override
    public void queryLocationPosition(String date, int userId, QueryLocationPositionListener queryLocationPositionListener, String fullFlg) {
        // Both tasks are cancelled and a fresh emergency task is created before the throttle
        // check. A call refused below therefore still stops any running query and leaves the new
        // task unstarted.
        this.exitWatchesData();
        watchesEmergeLocationUtils = new WatchesEmergeLocationUtils(mContext);
        Callback<HeadResp> callback = new Callback<HeadResp>() {


            @Override
            public void onSuccess(HeadReq request, HeadResp response) {

                if (response != null && response.getContent() != null && response.getContent() instanceof ListLocationResp) {

                    ListLocationResp listLocationResp = (ListLocationResp) response.getContent();
                    queryLocationPositionListener.success(listLocationResp);

                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if (response != null) {

                    queryLocationPositionListener.field(response.getCode() + "-" + response.getMessage());
                } else {

                    queryLocationPositionListener.field("未知错误，请联系开发人员！");
                }
            }

            // Errors are only shown here, so the listener gets no call when the request fails or
            // the network is down.
            @Override
            public void onError(HeadReq request, Exception e) {

                MessageHelper.showInfo(mContext, e.toString());
            }
        };

        LocationReq commonReq = null;
        if (fullFlg == null) {
            commonReq = new LocationReq(date, userId);
        } else {

            commonReq = new LocationReq(date, userId, fullFlg);
        }


        NetBean netBean = new NetBean(commonReq, ListLocationResp.class, callback);

        if (!commonReq.getTxCode().getCode().equals(SPUtil.getBean(mContext, "http_request_tx_code", TxCodeEnum.class).getCode())) {

            Date httpDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(httpDate);
            calendar.add(Calendar.SECOND, 20);
            httpDate = calendar.getTime();

            SPUtil.saveBean(mContext, "http_request_time", httpDate);
            SPUtil.saveString(mContext, "http_request_flg", "S");
            SPUtil.saveBean(mContext, "http_request_tx_code", commonReq.getTxCode());
            if (CommonUtils.checkNetwork(mContext)) {
                watchesEmergeLocationUtils.execute(netBean);
            } else {
                callback.onError(commonReq, new IllegalStateException("网络不通畅，请检查网络设置"));
            }

        } else {

            Date requestTime = SPUtil.getBean(mContext, "http_request_time", Date.class);
            if (SPUtil.getString(mContext, "http_request_flg", "N").equals("N") || (requestTime != null && new Date().compareTo(requestTime) >= 0)) {
                Date httpDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(httpDate);
                calendar.add(Calendar.SECOND, 20);
                httpDate = calendar.getTime();

                SPUtil.saveBean(mContext, "http_request_time", httpDate);
                SPUtil.saveString(mContext, "http_request_flg", "S");
                SPUtil.saveBean(mContext, "http_request_tx_code", commonReq.getTxCode());
                if (CommonUtils.checkNetwork(mContext)) {
                    // The task created at the top runs only when the throttle has passed and the
                    // network check succeeds.
                    watchesEmergeLocationUtils.execute(netBean);
                } else {
                    callback.onError(commonReq, new IllegalStateException("网络不通畅，请检查网络设置"));
                }

            } else {
                MessageHelper.showInfo(mContext, "请勿频繁重复操作！");

            }


        }
    }

    /**
     * Queries the user's safe areas without the throttle. Success requires the content to be a
     * SafeareaResp; otherwise nothing is reported to the listener.
     */
    @Override
    public void querySafearea(int userId, QuerySafeareaListener querySafeareaListener) {
        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.SAFEAREA_QUERY, 2), SafeareaResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {

                if (response != null && response.getContent() != null && response.getContent() instanceof SafeareaResp) {
                    SafeareaResp safeareaResp = (SafeareaResp) response.getContent();
                    querySafeareaListener.success(safeareaResp);
                }

            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if (response != null) {
                    querySafeareaListener.faild(response.getCode() + "-" + response.getMessage());

                } else {

                    querySafeareaListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq request, Exception e) {

                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    /**
     * Success is reported whenever onSuccess fires, without inspecting the reply or its content,
     * even when the response is null.
     */
    @Override
    public void updateSafearea(SafeareaReq safeareaReq, UpdateSafeareaListener updateSafeareaListener) {
        HttpUtils.sendRequest(safeareaReq, SafeareaResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                updateSafeareaListener.success();

            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {
                if (response != null) {
                    updateSafeareaListener.faild(response.getCode() + "-" + response.getMessage());

                } else {

                    updateSafeareaListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq request, Exception e) {

                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    /**
     * Success needs only a non-null response, and the content is not read. The failure text joins
     * code and message with no separator, so 500 and "busy" give "500busy".
     */
    @Override
    public void watchesSafeareaAdd(SafeareaReq safeareaReq, WatchesSafeareaAddListener watchesSafeareaAddListener) {
        HttpUtils.sendRequest(safeareaReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {

                if (response != null) {


                    watchesSafeareaAddListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {


                if (response != null) {


                    watchesSafeareaAddListener.faild(response.getCode() + response.getMessage());
                } else {
                    watchesSafeareaAddListener.faild("未知错误，请联系开发人员！");
                }

            }

            @Override
            public void onError(HeadReq request, Exception e) {

                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    /**
     * The id travels as the single string in the request's parameter array, so id 7 becomes {"7"}.
     * Success and failure are reported as in watchesSafeareaAdd.
     */
    @Override
    public void watchesSafeareaDelete(int userId, int id, WatchesSafeareaDeleteListener watchesSafeareaDeleteListener) {

        HttpUtils.sendRequest(new CommonReq(userId, TxCodeEnum.SAFEAREA_DELETE, 2, new String[]{"" + id}), CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq request, HeadResp response) {
                if (response != null) {


                    watchesSafeareaDeleteListener.success();
                }
            }

            @Override
            public void onOther(HeadReq request, HeadResp response) {


                if (response != null) {


                    watchesSafeareaDeleteListener.faild(response.getCode() + response.getMessage());
                } else {
                    watchesSafeareaDeleteListener.faild("未知错误，请联系开发人员！");
                }
            }

            // As in the other direct requests, an error is only shown and the delete listener is
            // not told.
            @Override
            public void onError(HeadReq request, Exception e) {

                MessageHelper.showInfo(mContext, e.toString());

            }
        });
    }

}
