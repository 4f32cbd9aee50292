/*
 * One class serves both fence requests, and the constructor chooses which. The no-argument
 * constructor makes a SAFEAREA_ADD request whose hedgeId stays null. The bean constructor makes a
 * SAFEAREA_UPDATE request with the fence's hedgeId in both the body and the URL params. Every
 * field except hedgeId has a setter, so an add request never carries an id.
 */
package com.alrirel.zhikang.bean.request;

import com.alrirel.zhikang.bean.HeadReq;
import com.alrirel.zhikang.bean.WatchSafeareaBean;
import com.alrirel.zhikang.enums.TxCodeEnum;

/**
 * 新增（无参构造，再逐项设置）或修改（由围栏 bean 构造，带 hedgeId，hedgeId 也放在 URL 参数里）安全围栏
 */
public class SafeareaReq extends HeadReq {
    /**
     * Integer so that an add request can leave it null, while the bean's int always holds a value.
     */
    private Integer hedgeId;
    private int userId;
    private String name;
    private String address;
    private Double latitude;
    private Double longitude;
    private Integer radius;
    private Double gpsLatitude;
    private Double gpsLongitude;

    public SafeareaReq() {
        super(TxCodeEnum.SAFEAREA_ADD);
    }

    public SafeareaReq(WatchSafeareaBean watchSafeareaBean) {
        // For example, hedgeId 7 gives the URL params {"7"}.
        super(TxCodeEnum.SAFEAREA_UPDATE, new String[]{watchSafeareaBean.getHedgeId() + ""});
        this.hedgeId = watchSafeareaBean.getHedgeId();
        this.userId = watchSafeareaBean.getUserId();
        this.name = watchSafeareaBean.getName();
        this.address = watchSafeareaBean.getAddress();
        // Boxed values are copied as they are, so a null in the bean stays null here; later
        // changes to the bean do not reach this request.
        this.latitude = watchSafeareaBean.getLatitude();
        this.longitude = watchSafeareaBean.getLongitude();
        this.radius = watchSafeareaBean.getRadius();
        this.gpsLatitude = watchSafeareaBean.getGpsLatitude();
        this.gpsLongitude = watchSafeareaBean.getGpsLongitude();
    }

    /**
     * On an update request the setters overwrite the values copied from the bean.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }
}
