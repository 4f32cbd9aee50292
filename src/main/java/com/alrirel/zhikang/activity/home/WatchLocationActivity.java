/*
 * Shows a watch's last known and freshly fetched position on an AMap 2D map, with one marker whose
 * info window carries name, address, time and phone number. Startup draws the location cached in
 * shared preferences, asks the settings model for device details, and requests today's locations.
 * Each successful response takes the last list entry, recenters the camera and starts a
 * reverse-geocode; the geocode callback stores the address and draws the marker from the
 * locationBean field. The gps button switches the watch mode between "m" and "g" through the
 * settings model, and once the server accepts "g" a polling task and an icon animation run. Three
 * AsyncTask fields are shared by the click handler, the listeners and onDestroy, and each is
 * cancelled only when it is non-null, not yet cancelled and RUNNING.
 */
package com.alrirel.zhikang.activity.home;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.InfoWindowAdapter;
import com.alrirel.zhikang.base.BaseMapActivity;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.request.WatchesModeReq;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.impl.watch.WatchModelImpl;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Desc 手表实时定位
 */
public class WatchLocationActivity extends BaseMapActivity implements
        View.OnClickListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {

    /**
     * Log tag for the background loops, which land in their catch blocks when cancel(true)
     * interrupts Thread.sleep.
     */
    private final String TAG = "WatchLocationActivity";

    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.gps)
    ImageView mIvGps;

    @BindView(R.id.refresh)
    ImageView mIvRefresh;

    /**
     * Assigned in initData; onClick calls vibrate on it, so initData must have run before either
     * button is tapped.
     */
    Vibrator vibrator = null;

    private AMap aMap;

    private LatLng target = null;

    private GeocodeSearch geocodeSearch;

    private int userId;

    /**
     * Zoom level used both for the cached startup position and for every camera move after a
     * location response.
     */
    private float MAP_ZOOM = 17;

    private String watchName;

    /**
     * Starts as the intent extra and is replaced by each reverse-geocode result before the marker
     * is rebuilt.
     */
    private String watchAddress;

    /**
     * Starts as the intent extra and is replaced by the createdDate of the entry picked from each
     * location response.
     */
    private String watchTime;

    /**
     * Set only when the device details request succeeds; markers built before that pass null to
     * the info window adapter.
     */
    private String watchMobileNo;

    private MarkerOptions markerOption;

    Marker marker;

    /**
     * IMEI read from preferences in init and sent with the device details request in initData.
     */
    private String defaultImei;

    /**
     * Polling task started only after the server accepts the switch to "g"; cancelled by the gps
     * toggle, the refresh button or onDestroy.
     */
    private QueryTask queryTask = null;

    private GpsTask gpsTask = null;

    /**
     * Spinner animation for a single location request; queryWatchLocation starts it and either
     * callback of mLocationPositionListener stops it.
     */
    private RefreshTask refreshTask = null;

    /**
     * Read by GpsTask on each pass as a way to end its loop without cancelling it.
     */
    private boolean gpsLoopEnd;

    private boolean refreshLoopEnd;

    /**
     * Holds "m" or "g" as last confirmed by the server; onClick picks the direction of the next
     * mode request from it, and only the mode listeners and QueryTask.onPostExecute change it.
     */
    private String watchMode;

    private WatchModel mModel;

    private TermSettingModel mTermSettingModel;

    /**
     * Point the marker is drawn at; first the cached value, then the entry chosen from each
     * response. onRegeocodeSearched reads this field, so it must be assigned before the geocode
     * request is sent.
     */
    private LocationBean locationBean;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // initData reads geocodeSearch, locationBean, aMap and both models created here, so this
        // setup has to run before it.
        getTitleBar().setTitle("实时定位").setVisibility(View.VISIBLE);
        geocodeSearch = new GeocodeSearch(this);
        // May be null when nothing was cached; initData checks it and its coordinates before use.
        locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);
        defaultImei = SPUtil.getString(getActivity(), "watch_imei", "");
        initMap(view, savedInstanceState);
        geocodeSearch.setOnGeocodeSearchListener(this);
        mModel = new WatchModelImpl(getActivity());
        mTermSettingModel = new TermSettingModelImpl(this);
        mIvGps.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons vibrate for 200 ms before acting.
        switch (v.getId()) {
            case R.id.gps:// 跟踪
                vibrator.vibrate(200);// 震动一下
                MessageHelper.showInfo(mContext, "正在转换定位模式！");
                // Stops the refresh spinner so it does not keep turning while the mode is
                // switched.
                if (refreshTask != null && !refreshTask.isCancelled() && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {// 定位刷新中
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                WatchesModeReq watchesModeReq;
                // watchMode itself is not changed here; the request direction is the opposite of
                // the confirmed mode.
                if ("m".equals(watchMode)) {// 普通模式
                    watchesModeReq = new WatchesModeReq(userId, "g");
                } else {
                    // When leaving "g", polling in the model and both tasks are stopped at once
                    // instead of waiting for the server reply, so no further polls fire.
                    mModel.stopQueryData();
                    if (queryTask != null && !queryTask.isCancelled() && queryTask.getStatus() == AsyncTask.Status.RUNNING) {
                        queryTask.cancel(true);
                        queryTask = null;
                    }
                    if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {
                        gpsTask.cancel(true);
                        gpsTask = null;
                    }
                    watchesModeReq = new WatchesModeReq(userId, "m");
                }
                // Only updateWatchesModeListener flips watchMode on success, so a failed request
                // leaves the mode and the running tasks as they were.
                mTermSettingModel.updateWatchesMode(watchesModeReq, updateWatchesModeListener);
                break;
            case R.id.refresh:
                vibrator.vibrate(200);// 震动一下
                // The success path of that request then takes its else branch, cancelling GpsTask
                // and setting watchMode back to "m".
                if ("g".equals(watchMode)) {
                    watchesModeReq = new WatchesModeReq(userId, "m");
                    mTermSettingModel.updateWatchesMode(watchesModeReq, updateWatchesModeListener);
                }
                mModel.stopQueryData();
                if (queryTask != null && !queryTask.isCancelled() && queryTask.getStatus() == AsyncTask.Status.RUNNING) {// 停止(前)定位
                    queryTask.cancel(true);
                    queryTask = null;
                }
                if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {// 停止(前)定位
                    gpsTask.cancel(true);
                    gpsTask = null;
                }
                // A tap while the spinner is running cancels it and starts no new query, so a
                // second tap acts as stop. Example: tap once and queryWatchLocation starts; tap
                // again before the reply and only the spinner is cancelled.
                if (refreshTask != null && !refreshTask.isCancelled() && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {// 定位刷新中
                    refreshTask.cancel(true);
                    refreshTask = null;
                } else {
                    queryWatchLocation();
                }
                break;
            default:
                break;
        }
    }


    private void initMap(View view, Bundle savedInstanceState) {
        // The MapView has to receive onCreate with the saved state before getMap is called on it.
        mMapView.onCreate(savedInstanceState);

        // The null check keeps a repeated call from configuring the map and adding the camera
        // listener twice.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setMapLanguage("zh_cn");
            aMap.getUiSettings().setZoomPosition(18);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setScaleControlsEnabled(true);
        }
        showSuccessStateLayout();
    }

    // 请求最新地址
    @Override
    protected void initData() {
        // userId falls back to 0 when no user is stored and is sent with every location and mode
        // request.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The screen always starts in "m"; only a confirmed mode change moves it to "g".
        watchMode = "m";
        Bundle bundle = getIntent().getExtras();
        // Intent extras give the first name, address and time for the info window, each defaulting
        // to an empty string.
        watchName = bundle.getString("watchName", "");// 名字
        watchAddress = bundle.getString("watchAddress", "");// 地址
        watchTime = bundle.getString("watchTime", "");// 时间
        // Fills watchName and watchMobileNo asynchronously; a marker built before it returns shows
        // the intent values.
        mTermSettingModel.getWatchesDetail(defaultImei, mWatchesDetailListener);
        if (locationBean != null && null != locationBean.getLongitude() && null != locationBean.getLatitude()) {
            // Center and zoom are sent as two separate camera updates.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                    Double.parseDouble(locationBean.getLongitude()))));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));
            LatLng latLng = new LatLng(Double.parseDouble(locationBean.getLatitude()),
                    Double.parseDouble(locationBean.getLongitude()));
            if (latLng != null) {
                // Reverse-geocoding the cached point makes onRegeocodeSearched draw a marker for
                // it before any fresh data arrives.
                getAddressByLatlng(latLng);
            }
        }
        // Runs whether or not a cached point existed; its success path clears the map, so the
        // cached marker is replaced.
        queryWatchLocation();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_watch_location;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * @param latLng 由经纬度获取地址
     */
    private void getAddressByLatlng(LatLng latLng) {
        // LatLonPoint takes latitude first, in the same order as LatLng.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Search radius 500 with AMap coordinates; the answer comes back asynchronously in
        // onRegeocodeSearched, and a new call does not cancel a pending one.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only these null checks gate the result, so an empty answer leaves the map without a
        // marker and shows no message.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        watchAddress = formatAddress;
        // Draws at whatever locationBean holds when the callback arrives, not at the coordinates
        // the query was sent with.
        addMarkersToMap(locationBean);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(LocationBean locationBean) {
        // The latitude and longitude strings go through Double.parseDouble, which throws on null
        // or non-numeric text.
        if (locationBean != null) {
            aMap.setOnMarkerClickListener(this);
            LatLng latLng = new LatLng(Double.parseDouble(locationBean.getLatitude()),
                    Double.parseDouble(locationBean.getLongitude()));

            // A new adapter is built for every marker so the info window shows the current name,
            // address, time and phone values; it is set for the whole map.
            InfoWindowAdapter adapter = new InfoWindowAdapter(getActivity(),
                    watchName, watchAddress, watchTime, watchMobileNo, latLng);
            aMap.setInfoWindowAdapter(adapter);

            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.point))).position(latLng).draggable(true).title("").snippet("");
            // Old markers are not removed here; the location listeners call aMap.clear() before
            // each geocode request.
            marker = aMap.addMarker(markerOption);
            // Opens the info window at once, without waiting for a tap.
            marker.showInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        Toast.makeText(getActivity(), "设备当前位置", Toast.LENGTH_LONG).show();
        // Returning true consumes the click, so the map's default marker-click handling is skipped
        // and the bounce plus toast replace it.
        return true;
    }

    /**
     * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker) {
        // Runs a frame loop on the calling thread's looper; the marker starts 100 pixels above its
        // real position and bounces down over 1500 ms.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Example: a marker at screen point (300, 800) gets a start point at (300, 700), converted
        // back to map coordinates.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over 1500 ms gives the input fraction; at 750 ms the input is 0.5
                // and the bounce curve maps it to t.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Linear blend between the raised start and the real position: t = 0 keeps the
                // start, t = 1 gives the marker's own point.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Reposts about every 16 ms while t is below 1; the last frame sets the marker
                    // at or near its real point.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    private void queryWatchLocation() {// 定位
        // Today's date in the device's default time zone, in yyyy-MM-dd form, limits the request
        // to the current day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        // A new RefreshTask replaces the field, and only the task in the field can be cancelled
        // later.
        refreshTask = new RefreshTask();
        // Runs on the thread pool executor so the spinner loop does not hold the serial executor
        // that other AsyncTasks use.
        refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        MessageHelper.showInfo(mContext, "正在获取最新位置信息...");
        mModel.getLocationPosition(date, userId, mLocationPositionListener, "N");
    }

    private WatchModel.LocationPositionListener mLocationPositionListener = new WatchModel.LocationPositionListener() {
        @Override
        public void success(ListLocationResp listLocationResp) {
            // The spinner is stopped before the list is checked, so an empty response still ends
            // it.
            if (refreshTask != null && !refreshTask.isCancelled() && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {// 定位刷新中
                refreshTask.cancel(true);
                refreshTask = null;
            }
            // A null or empty list leaves the map and fields untouched and shows no message.
            if (listLocationResp != null && listLocationResp.getLocations() != null && listLocationResp.getLocations().size() != 0) {
                aMap.clear();
                // The last entry in the list is used as the current position.
                locationBean = listLocationResp.getLocations()
                        .get(listLocationResp.getLocations().size() - 1);
                watchTime = locationBean.getCreatedDate();
                // Camera centered on that point at MAP_ZOOM, facing north with a 30 degree tilt.
                CameraPosition curPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                                Double.parseDouble(locationBean.getLongitude())))
                        .zoom(MAP_ZOOM).bearing(0).tilt(30).build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));
                // aMap.clear above removed the old marker; the new one appears only when this
                // geocode answers.
                getAddressByLatlng(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                        Double.parseDouble(locationBean.getLongitude())));
                MessageHelper.showInfo(mContext, "定位已刷新!");
                showSuccessStateLayout();
            }
        }

        @Override
        public void field(String message) {
            if (refreshTask != null && !refreshTask.isCancelled() && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {// 定位刷新中
                refreshTask.cancel(true);
                refreshTask = null;
            }
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), message);
        }
    };

    /**
     * Used for the 25-second polls in "g" mode; it matches the refresh success path except that
     * there is no spinner to stop and no "refreshed" toast.
     */
    private WatchModel.QueryLocationPositionListener queryLocationPositionListener = new WatchModel.QueryLocationPositionListener() {
        @Override
        public void success(ListLocationResp listLocationResp) {
            if (listLocationResp != null && listLocationResp.getLocations() != null && listLocationResp.getLocations().size() != 0) {
                aMap.clear();
                locationBean = listLocationResp.getLocations()
                        .get(listLocationResp.getLocations().size() - 1);
                watchTime = locationBean.getCreatedDate();
                CameraPosition curPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                                Double.parseDouble(locationBean.getLongitude())))
                        .zoom(MAP_ZOOM).bearing(0).tilt(30).build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));
                getAddressByLatlng(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                        Double.parseDouble(locationBean.getLongitude())));
                showSuccessStateLayout();
            }
        }

        @Override
        public void field(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), message);
        }
    };

    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            showSuccessStateLayout();
            watchName = watchesDetailResp.getName();
            watchMobileNo = watchesDetailResp.getDeviceMobileNo();
        }

        @Override
        public void faild(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), message);
        }
    };

    private TermSettingModel.UpdateWatchesModeListener updateWatchesModeListener = new TermSettingModel.UpdateWatchesModeListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            if ("m".equals(watchMode)) {// 开启
                MessageHelper.showInfo(mContext, "开启紧急定位模式!");
                watchMode = "g";// 紧急
                queryTask = new QueryTask();
                queryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                gpsTask = new GpsTask();
                gpsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {// 关闭
                if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {// 关闭
                    gpsTask.cancel(true);
                    gpsTask = null;
                }
                MessageHelper.showInfo(mContext, "关闭紧急定位模式!");
                watchMode = "m";// 普通
            }
        }

        @Override
        public void faild(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(mContext, message);
        }
    };
    /**
     * Used only by onDestroy; it records "m" without toasts and without touching the tasks.
     */
    private TermSettingModel.UpdateWatchesModeListener _updateWatchesModeListener = new TermSettingModel.UpdateWatchesModeListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            watchMode = "m";
        }

        @Override
        public void faild(String message) {
            showSuccessStateLayout();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends model-side queries before the map view is destroyed.
        mModel.exitWatchesData();
        mMapView.onDestroy();
        // Asks the server for "m" so the watch is not left in "g" after the screen closes.
        WatchesModeReq watchesModeReqend = new WatchesModeReq(userId, "m");
        mTermSettingModel.updateWatchesMode(watchesModeReqend, _updateWatchesModeListener);
        // cancel(true) interrupts each loop's sleep; the exception is caught and logged, and
        // onCancelled resets the icons.
        if (queryTask != null && !queryTask.isCancelled() && queryTask.getStatus() == AsyncTask.Status.RUNNING) {// 停止(前)定位
            queryTask.cancel(true);
            queryTask = null;
        }
        if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {// 停止(前)定位
            gpsTask.cancel(true);
            gpsTask = null;
        }
        if (refreshTask != null && !refreshTask.isCancelled() && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {// 定位刷新中
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded from the activity to draw and release
        // its resources.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Turns the gps icon while in "g" mode. From 0 the counter runs 1, 2, 0, 1 ..., a frame every
     * 500 ms, so one cycle of three frames takes 1.5 s.
     */
    private class GpsTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                int mLoopCount = 0;
                while (true) {
                    // Resets after reaching 2, so only values 0 to 2 reach onProgressUpdate.
                    if (mLoopCount >= 2) {
                        mLoopCount = 0;
                    } else {
                        mLoopCount++;
                    }
                    publishProgress(mLoopCount);
                    // Checked after each frame is published and before sleeping.
                    if (gpsLoopEnd) {
                        return null;
                    }
                    Thread.sleep(500L);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {// 更新
            switch (progresses[0]) {
                case 0:
                    mIvGps.setImageResource(R.drawable.gps);
                    break;
                case 1:
                    mIvGps.setImageResource(R.drawable.gps01);
                    break;
                case 2:
                    mIvGps.setImageResource(R.drawable.gps02);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Void result) {// 结束
            // Both ways of ending leave the icon on its resting frame.
            mIvGps.setImageResource(R.drawable.gps);
        }

        @Override
        protected void onCancelled() {
            mIvGps.setImageResource(R.drawable.gps);
        }
    }

    /**
     * Spinner for a single refresh. The counter runs 1 to 16, then 0, a frame every 50 ms, so one
     * turn of 17 frames takes 850 ms.
     */
    private class RefreshTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                int mLoopCount = 0;
                while (true) {
                    // Resets after reaching 16, so values 0 to 16 each have one case below.
                    if (mLoopCount >= 16) {
                        mLoopCount = 0;
                    } else {
                        mLoopCount++;
                    }
                    publishProgress(mLoopCount);
                    if (refreshLoopEnd) {
                        return null;
                    }
                    Thread.sleep(50L);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {// 更新
            // Counter values 1 to 16 map to frames 16 down to 01, and 0 maps to the resting icon.
            switch (progresses[0]) {
                case 0:
                    mIvRefresh.setImageResource(R.drawable.refresh);
                    break;
                case 1:
                    mIvRefresh.setImageResource(R.drawable.refresh16);
                    break;
                case 2:
                    mIvRefresh.setImageResource(R.drawable.refresh15);
                    break;
                case 3:
                    mIvRefresh.setImageResource(R.drawable.refresh14);
                    break;
                case 4:
                    mIvRefresh.setImageResource(R.drawable.refresh13);
                    break;
                case 5:
                    mIvRefresh.setImageResource(R.drawable.refresh12);
                    break;
                case 6:
                    mIvRefresh.setImageResource(R.drawable.refresh11);
                    break;
                case 7:
                    mIvRefresh.setImageResource(R.drawable.refresh10);
                    break;
                case 8:
                    mIvRefresh.setImageResource(R.drawable.refresh09);
                    break;
                case 9:
                    mIvRefresh.setImageResource(R.drawable.refresh08);
                    break;
                case 10:
                    mIvRefresh.setImageResource(R.drawable.refresh07);
                    break;
                case 11:
                    mIvRefresh.setImageResource(R.drawable.refresh06);
                    break;
                case 12:
                    mIvRefresh.setImageResource(R.drawable.refresh05);
                    break;
                case 13:
                    mIvRefresh.setImageResource(R.drawable.refresh04);
                    break;
                case 14:
                    mIvRefresh.setImageResource(R.drawable.refresh03);
                    break;
                case 15:
                    mIvRefresh.setImageResource(R.drawable.refresh02);
                    break;
                case 16:
                    mIvRefresh.setImageResource(R.drawable.refresh01);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Void result) {// 结束
            // Both ways of ending leave the icon on its resting frame.
            mIvRefresh.setImageResource(R.drawable.refresh);
        }

        @Override
        protected void onCancelled() {
            mIvRefresh.setImageResource(R.drawable.refresh);
        }
    }

    // 紧急定位时每25秒查询一次位置
    private class QueryTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            int mLoopCount = 0;
            try {
                while (true) {
                    Thread.sleep(25 * 1000);
                    if (mLoopCount >= 13) {
                        return null;
                    } else {
                        mLoopCount++;
                    }
                    // publishProgress with no values only wakes onProgressUpdate on the main
                    // thread.
                    publishProgress();// 唤醒
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {// 更新
            // Builds the date on each poll, so polls that run past midnight ask for the new day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            // Results come back through queryLocationPositionListener, which recenters the map and
            // redraws the marker.
            mModel.queryLocationPosition(date, userId, queryLocationPositionListener, "N");
        }

        @Override
        protected void onPostExecute(Void result) {// 结束
            // Normal end of the 13 polls: stops the icon animation and sets watchMode to "m"; only
            // the local field changes and no mode request is sent.
            if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {// 关闭
                gpsTask.cancel(true);
                gpsTask = null;
            }
            MessageHelper.showInfo(mContext, "关闭紧急定位模式!");
            watchMode = "m";// 普通
        }

        @Override
        protected void onCancelled() {
            // Cancellation only stops the animation; the caller that cancelled this task decides
            // the mode.
            if (gpsTask != null && !gpsTask.isCancelled() && gpsTask.getStatus() == AsyncTask.Status.RUNNING) {// 关闭
                gpsTask.cancel(true);
                gpsTask = null;
            }
        }
    }
}
