/*
 * Wraps the watch-settings server calls (device detail, work mode, factory reset, SOS numbers,
 * family contacts, alarms) behind listener-based methods. Each method builds or takes a request,
 * hands it to HttpUtils.sendRequest with the class expected in the reply, and turns the three
 * Callback outcomes into listener calls. On onSuccess, query methods pass the typed content to the
 * listener, while update, add and delete methods signal success without a payload. On onOther, the
 * listener gets a failure text. On onError, only a message is shown through the stored Context,
 * and the listener is not called.
 */
package com.alrirel.zhikang.model.impl.mine;

import android.content.Context;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.HeadResp;
import com.alrirel.zhikang.bean.request.CommonReq;
import com.alrirel.zhikang.bean.request.ListWatchesSosReq;
import com.alrirel.zhikang.bean.request.WatchesAlarmReq;
import com.alrirel.zhikang.bean.request.WatchesDetailReq;
import com.alrirel.zhikang.bean.request.WatchesFamilyReq;
import com.alrirel.zhikang.bean.request.WatchesModeReq;
import com.alrirel.zhikang.bean.response.CommonResp;
import com.alrirel.zhikang.bean.response.ListWatchesAlarmResp;
import com.alrirel.zhikang.bean.response.ListWatchesFamiliesResp;
import com.alrirel.zhikang.bean.response.ListWatchesSosResp;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.enums.TxCodeEnum;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.network.Callback;
import com.alrirel.zhikang.network.HttpUtils;
import com.alrirel.zhikang.utils.MessageHelper;

public class TermSettingModelImpl implements TermSettingModel {
    /**
     * Used only by every onError handler, to show the exception text; it is held for the whole
     * life of this model.
     */
    private Context mContext;

    /**
     * The context should be one that MessageHelper.showInfo can display messages with, because
     * every network exception is reported through it.
     */
    public TermSettingModelImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getWatchesDetail(String imei, final WatchesDetailListener watchesDetailListener) {
        // The IMEI is the only parameter of the query, sent as a one-element String array under
        // the WATCHES_QUERY transaction code.
        HeadReq headReq = new HeadReq(TxCodeEnum.WATCHES_QUERY, new String[]{imei});
        // The class argument tells sendRequest which content type this reply should carry; the
        // callbacks below still check that type before using it.
        HttpUtils.sendRequest(headReq, WatchesDetailResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // The listener is called only when the reply and its content are non-null and the
                // content really is a WatchesDetailResp. In any other case onSuccess returns
                // without calling the listener, so callers get neither success nor faild.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof WatchesDetailResp) {
                    WatchesDetailResp watchesDetailResp = (WatchesDetailResp) headResp.getContent();
                    watchesDetailListener.success(watchesDetailResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // The code and the message are joined with no separator, so code 500 with
                    // message "busy" reaches the listener as "500busy".
                    watchesDetailListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    // The fixed fallback text is used when onOther fires without a response
                    // object, so the listener always gets a non-null reason here.
                    watchesDetailListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // Network or parsing exceptions go to the user as e.toString() through the stored
                // context, and the listener gets no call. Screens waiting on success or faild
                // therefore see neither after an exception.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void updateWatchesDetail(WatchesDetailReq watchesDetailReq, final UpdateWatchesDetailListener updateWatchesDetailListener) {
        // The request is sent as the caller built it, so its transaction code and fields decide
        // what the server updates. CommonResp is expected because only the outcome matters.
        HttpUtils.sendRequest(watchesDetailReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // Success here only needs a non-null response; the content of the CommonResp is
                // never read.
                if (headResp != null) {
                    updateWatchesDetailListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    updateWatchesDetailListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    updateWatchesDetailListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void updateWatchesMode(WatchesModeReq watchesModeReq, final UpdateWatchesModeListener updateWatchesModeListener) {
        // Mode changes follow the same path as detail updates. The caller's WatchesModeReq is sent
        // unchanged, and only a non-null reply counts as success.
        HttpUtils.sendRequest(watchesModeReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    updateWatchesModeListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // The failure text is built the same way as in the other methods, with the
                    // code directly followed by the message.
                    updateWatchesModeListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    updateWatchesModeListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesReset(int userId, final WatchesResetListener watchesResetListener) {
        // The reset request carries the user id, the WATCHES_RESTORE code and a third argument 2.
        // The two delete requests pass that same third argument, while the query requests use the
        // two-argument constructor.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.WATCHES_RESTORE, 2);
        HttpUtils.sendRequest(commonReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // Reset returns no payload, so a non-null reply is reported as success with
                    // nothing attached.
                    watchesResetListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesResetListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesResetListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesSosQuery(int userId, final WatchesSosQueryListener watchesSosQueryListener) {
        // The SOS list is fetched by user id alone, using the two-argument CommonReq constructor
        // that the family and alarm queries also use.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.SOS_QUERY);
        HttpUtils.sendRequest(commonReq, ListWatchesSosResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // The SOS list is only passed on when the content is a ListWatchesSosResp;
                // otherwise, as in the other queries, the listener is silently skipped.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListWatchesSosResp) {
                    ListWatchesSosResp listWatchesSosResp = (ListWatchesSosResp) headResp.getContent();
                    watchesSosQueryListener.success(listWatchesSosResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesSosQueryListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesSosQueryListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesSosUpdate(ListWatchesSosReq listWatchesSosReq, final WatchesSosUpdateListener watchesSosUpdateListener) {
        // The SOS update sends the caller's ListWatchesSosReq as a whole, so the edited list is
        // built before this call, and CommonResp is all that comes back.
        HttpUtils.sendRequest(listWatchesSosReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesSosUpdateListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesSosUpdateListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesSosUpdateListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesFamilyQuery(int userId, final WatchesFamilyQueryListener watchesFamilyQueryListener) {
        // Family contacts are queried with the FAMILY_QUERY code and the user id, and the reply is
        // expected to be a ListWatchesFamiliesResp.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.FAMILY_QUERY);
        HttpUtils.sendRequest(commonReq, ListWatchesFamiliesResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // The cast to ListWatchesFamiliesResp is guarded by instanceof, so content of
                // another type never reaches the listener as a ClassCastException.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListWatchesFamiliesResp) {
                    ListWatchesFamiliesResp listWatchesFamiliesResp = (ListWatchesFamiliesResp) headResp.getContent();
                    watchesFamilyQueryListener.success(listWatchesFamiliesResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyQueryListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesFamilyQueryListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    /**
     * Success for an add needs only a non-null reply; no new contact id or record is read back or
     * passed to the listener.
     */
    @Override
    public void watchesFamilyAdd(WatchesFamilyReq watchesFamilyReq, final WatchesFamilyAddListener watchesFamilyAddListener) {
        // Add and modify send WatchesFamilyReq; modify also sends the whole list
        // (ListWatchesFamiliesReq). The server action is chosen by whatever the caller put in the
        // request, not by this method.
        HttpUtils.sendRequest(watchesFamilyReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyAddListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyAddListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesFamilyAddListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    /**
     * The parameter is typed as the base HeadReq, not WatchesFamilyReq, so any request built on
     * HeadReq can be sent through this method. The server action depends on what that object
     * carries.
     */
    @Override
    public void watchesFamilyModify(HeadReq watchesFamilyReq, final WatchesFamilyModifyListener watchesFamilyModifyListener) {
        HttpUtils.sendRequest(watchesFamilyReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // Like the add method, a modify reports plain success with no content once any
                    // non-null reply arrives.
                    watchesFamilyModifyListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyModifyListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesFamilyModifyListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesFamilyDelete(int userId, int familyContactId, final WatchesFamilyDeleteListener watchesFamilyDeleteListener) {
        // The contact id becomes a one-element parameter array through string concatenation, so id
        // 42 is sent as "42". It goes with the FAMILY_DELETE code and the same third argument 2
        // that the reset request uses.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.FAMILY_DELETE, 2, new String[]{"" + familyContactId});
        HttpUtils.sendRequest(commonReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyDeleteListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesFamilyDeleteListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesFamilyDeleteListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesAlarmQuery(int userId, final WatchesAlarmQueryListener watchesAlarmQueryListener) {
        // Alarms are listed by user id under ALARM_QUERY, and a ListWatchesAlarmResp is expected
        // back.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.ALARM_QUERY);
        HttpUtils.sendRequest(commonReq, ListWatchesAlarmResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                // Only a non-null ListWatchesAlarmResp content is handed on. A reply with null
                // content or another type ends the call without a listener call.
                if (headResp != null && headResp.getContent() != null && headResp.getContent() instanceof ListWatchesAlarmResp) {
                    ListWatchesAlarmResp listWatchesAlarmResp = (ListWatchesAlarmResp) headResp.getContent();
                    watchesAlarmQueryListener.success(listWatchesAlarmResp);
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmQueryListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesAlarmQueryListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesAlarmAdd(WatchesAlarmReq watchesAlarmReq, final WatchesAlarmAddListener watchesAlarmAddListener) {
        // Adding an alarm sends the caller's WatchesAlarmReq unchanged. The method does not set
        // which server action runs, so the request's own contents decide it.
        HttpUtils.sendRequest(watchesAlarmReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmAddListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmAddListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesAlarmAddListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesAlarmModify(WatchesAlarmReq watchesAlarmReq, final WatchesAlarmModifyListener watchesAlarmModifyListener) {
        // Modify has the same body as watchesAlarmAdd and takes the same request type. What tells
        // the two apart on the server is whatever the caller put in the WatchesAlarmReq, not
        // anything set here.
        HttpUtils.sendRequest(watchesAlarmReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmModifyListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmModifyListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesAlarmModifyListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

    @Override
    public void watchesAlarmDelete(int userId, int alarmId, final WatchesAlarmDeleteListener watchesAlarmDeleteListener) {
        // The alarm id is sent as a string in a one-element array, so 7 becomes "7", under
        // ALARM_DELETE with the third argument 2, matching the family delete.
        CommonReq commonReq = new CommonReq(userId, TxCodeEnum.ALARM_DELETE, 2, new String[]{"" + alarmId});
        HttpUtils.sendRequest(commonReq, CommonResp.class, new Callback<HeadResp>() {
            @Override
            public void onSuccess(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    watchesAlarmDeleteListener.success();
                }
            }

            @Override
            public void onOther(HeadReq headReq, HeadResp headResp) {
                if (headResp != null) {
                    // A non-success reply reaches the listener as the code immediately followed by
                    // the message, the same format used by every other method in this class.
                    watchesAlarmDeleteListener.faild(headResp.getCode() + headResp.getMessage());
                } else {
                    watchesAlarmDeleteListener.faild("未知错误，请联系开发人员！");
                }
            }

            @Override
            public void onError(HeadReq headReq, Exception e) {
                // As elsewhere, an exception only shows its toString text through mContext and
                // never reaches the delete listener.
                MessageHelper.showInfo(mContext, e.toString());
            }
        });
    }

}
