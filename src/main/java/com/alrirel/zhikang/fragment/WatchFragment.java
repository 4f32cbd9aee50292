/*
 * Shows the bound watch on a map and offers a grid of watch functions, each of which checks the
 * binding and the runtime permissions it needs before opening another screen. init builds the
 * models and the map, and the map's first marker comes from the last location cached in SPUtil
 * under "watches_last_location". onResume re-reads the bound watch_imei value, fetches the watch
 * details and redraws that marker. Each marker placement also starts an asynchronous
 * reverse-geocode whose callback fills watchAddress, while the detail callback fills watchName and
 * watchMobileNo. These shared fields feed the location bundle and the call dialog, which the grid
 * clicks reach through permission requests whose request codes are routed in
 * onRequestPermissionsResult.
 */
package com.alrirel.zhikang.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.home.WatchLocationActivity;
import com.alrirel.zhikang.activity.home.WatchPointsActivity;
import com.alrirel.zhikang.activity.home.WatchesHedgeListActivity;
import com.alrirel.zhikang.activity.mine.BindDeviceActivity;
import com.alrirel.zhikang.activity.permissions.PermissionsChecker;
import com.alrirel.zhikang.base.BaseFragment;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.bean.response.WatchesDetailResp;
import com.alrirel.zhikang.model.impl.mine.MineFragmentModelImpl;
import com.alrirel.zhikang.model.impl.mine.TermSettingModelImpl;
import com.alrirel.zhikang.model.impl.watch.WatchModelImpl;
import com.alrirel.zhikang.model.mine.MineFragmentModel;
import com.alrirel.zhikang.model.mine.TermSettingModel;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private final String TAG = WatchFragment.class.getSimpleName();
    /**
     * Read from SPUtil "user_id" in both initData and onResume, and 0 when nothing is stored.
     */
    private int userId;
    /**
     * The stored watch_imei value, re-read on each resume; when it is empty or null, no detail
     * request goes out.
     */
    private String defaultImei;
    @BindView(R.id.GridView)
    GridView mGridView;
    @BindView(R.id.mapView)
    MapView mMapView;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private AMap aMap;
    private WatchModel mModel;
    private MineFragmentModel mMineFragmentModel;
    private TermSettingModel mTermSettingModel;
    private MarkerOptions markerOption;
    private GeocodeSearch geocodeSearch;
    /**
     * Name from the watch detail response; it stays null until that request succeeds, and the
     * location permission result opens the location screen only once both this and watchAddress
     * are set.
     */
    private String watchName;
    /**
     * Phone number from the watch detail response; the call dialog appears only when it is
     * non-null and non-empty.
     */
    private String watchMobileNo;
    /**
     * Formatted address from the latest reverse-geocode callback; it is null until one succeeds
     * and keeps its previous value when a search delivers no address.
     */
    private String watchAddress;
    /**
     * Creation date of the last location given to addMarkersToMap, set each time a marker is
     * placed.
     */
    private String watchTime;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Created first because initMap places the cached marker, and placing a marker starts a
        // reverse-geocode query on this object.
        geocodeSearch = new GeocodeSearch(getActivity());
        mModel = new WatchModelImpl(getActivity());
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
        mTermSettingModel = new TermSettingModelImpl(getActivity());
        getTitleBar().setTitle(getResources().getString(R.string.nav_serv)).setVisibility(View.GONE);
        // The grid's item order comes from setFunctionMenu, and onItemClick switches on the
        // position alone, so both must keep the same order.
        mModel.setFunctionMenu(mGridView);
        mGridView.setOnItemClickListener(this);
        initMap(view, savedInstanceState);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 初始化地图
     */
    private void initMap(View view, Bundle savedInstanceState) {
        //初始化地图
        mMapView.onCreate(savedInstanceState);
        // MapView.onCreate has run just above, as the map view needs before getMap; the null check
        // keeps these settings from being applied again to a map this fragment already holds.
        if (aMap == null) {
            aMap = mMapView.getMap();
            //改成中文
            aMap.setMapLanguage(AMap.CHINESE);
            aMap.getUiSettings().setZoomPosition(18);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        // Last known position saved under this key; when nothing is saved or a coordinate is
        // missing, addMarkersToMap draws nothing.
        LocationBean locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);
        addMarkersToMap(locationBean);
        aMap.setOnCameraChangeListener(mOnCameraChangeListener);

        showSuccessStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        //获取用户id
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // No stored value counts as no bound watch, as in onItemClick.
        defaultImei = SPUtil.getString(getActivity(), "watch_imei", "");
        if (defaultImei == null || "".equals(defaultImei)) {
            MessageHelper.showInfo(getActivity(), "未绑定设备！");
        } else {
            // Asynchronous; mWatchesDetailListener fills watchName and watchMobileNo when the
            // answer arrives.
            mTermSettingModel.getWatchesDetail(defaultImei, mWatchesDetailListener);
            LocationBean locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);
            if(locationBean != null && locationBean.getLatitude() != null && locationBean.getLongitude() != null){
                // The camera aims at the cached point with zoom MAP_ZOOM (17), bearing 0 and a 30
                // degree tilt, the same framing the track drawing uses.
                CameraPosition curPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude()))).zoom(MAP_ZOOM).bearing(0).tilt(30).build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));
                // Clearing first removes the marker that initMap or an earlier resume added, so
                // re-adding leaves one marker; it also drops any drawn track.
                aMap.clear();
                // Each resume also starts a fresh reverse-geocode here and resets watchTime from
                // the cached location.
                addMarkersToMap(locationBean);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs its host's lifecycle calls forwarded: onCreate in initMap, onResume and
        // onPause here, and onSaveInstanceState below.
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab switch removes the fragment but keeps its view for when the tab comes back, so
        // the map is released only when the screen itself goes.
        if (!isRemoving()) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding lets the map view keep its own state in the same bundle that initMap later
        // passes back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Answer to the detail request from onResume; both outcomes switch to the success layout, so a
     * failure still shows the map, with the error message on top.
     */
    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            showSuccessStateLayout();
            // These values are read later by the call dialog and by the location screen's bundle.
            watchName = watchesDetailResp.getName();
            watchMobileNo = watchesDetailResp.getDeviceMobileNo();
        }

        @Override
        public void faild(String errorMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), errorMsg);
        }
    };


    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_watch_index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    // The bundle carries whatever the fields hold at this moment; watchAddress may
                    // still be null if the reverse-geocode has not answered yet.
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    ActivityUtils.launchActivity(getActivity(), WatchPointsActivity.class, bundle);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 1:
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    ActivityUtils.launchActivity(getActivity(), WatchesHedgeListActivity.class);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 2:
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    // The location entry goes through the CALL_PHONE permission check with the
                    // location request code, so a grant, whether already held or given later in
                    // onRequestPermissionsResult, leads to the location screen rather than a call.
                    getCallPhonePower(REQUEST_CODE_LOCATION);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 3:
                ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                break;
            case 4:
                //与手表聊天
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    // Chat needs two grants in turn: storage first, then record audio, and the
                    // chat screen opens only after the audio step.
                    getWriteStoragePower(REQUEST_CODE_WRITE_STORAGE);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 5:
                getCallPhonePower(REQUEST_CODE_CALL_PHONE);
                break;
            default:
                break;
        }
    }

    /**
     * Request codes route permission results back to the right step: each selects one case in
     * onRequestPermissionsResult, and codes 1 and 2 also select the action in getCallPhonePower
     * when the permission is already held.
     */
    static final int REQUEST_CODE_CALL_PHONE = 1;
    static final int REQUEST_CODE_LOCATION = 2;
    static final int REQUEST_CODE_WRITE_STORAGE = 3;
    static final int REQUEST_CODE_AUDIO = 4;
    /**
     * Permission sets passed to PermissionsChecker.lacksPermissions before each request.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE};
    static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] PERMISSIONS_RECORD_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO};
    PermissionsChecker mPermissionsChecker; // 权限检测器

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                // For calls, the binding is checked here, since position 5 asks for the permission
                // without checking it first.
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    // A denied grant falls through with no message; a granted one still needs the
                    // number from the detail response.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (watchMobileNo != null && !watchMobileNo.equals("")) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("拨打电话")
                                    .setMessage("确定拨打: " + watchMobileNo)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The number is read again when the button is tapped,
                                            // not when the dialog was built; ACTION_CALL dials at
                                            // once, which is why CALL_PHONE was required.
                                            if (!TextUtils.isEmpty(watchMobileNo)) {
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + watchMobileNo));
                                                getActivity().startActivity(intent);
                                            } else {
                                                MessageHelper.showInfo(getActivity(), "未设置电话");
                                            }
                                        }
                                    })
                                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else {
                            MessageHelper.showInfo(getActivity(), "请到,我的->设备信息->设备电话号码,设置电话号码");
                        }
                    }
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    // When either the name or the address has not arrived yet, the grant opens
                    // nothing.
                    if (watchName != null && watchAddress != null) {
                        ActivityUtils.launchActivity(getActivity(), WatchLocationActivity.class, bundle);
                    }
                }
                break;
            case REQUEST_CODE_WRITE_STORAGE:
                // Storage is the first step of the chat chain, and this case moves on to the audio
                // request without looking at the storage result.
                getAudioRecordPower(REQUEST_CODE_AUDIO);
                break;
            case REQUEST_CODE_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The chat target comes from SPUtil "watch_server_id" and is empty when
                    // nothing is stored; the two remaining arguments are passed as null.
                    String watchServerId = SPUtil.getString(getActivity(), "watch_server_id", "");
                    P2PMessageActivity.start(getActivity(), watchServerId, null,null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests CALL_PHONE when the checker reports it missing; otherwise it acts at once on
     * requestCode: REQUEST_CODE_CALL_PHONE shows the call dialog and REQUEST_CODE_LOCATION opens
     * the location screen. When a request does go out, the action runs later from
     * onRequestPermissionsResult.
     */
    private void getCallPhonePower(int requestCode) {
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_CALL_PHONE:
                    if (watchMobileNo != null && !watchMobileNo.equals("")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("拨打电话")
                                .setMessage("确定拨打: " + watchMobileNo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!TextUtils.isEmpty(watchMobileNo)) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + watchMobileNo));
                                            getActivity().startActivity(intent);
                                        } else {
                                            MessageHelper.showInfo(getActivity(), "未设置电话");
                                        }
                                    }
                                })
                                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } else {
                        MessageHelper.showInfo(getActivity(), "请到,我的->设备信息->设备电话号码,设置电话号码");
                    }
                    break;
                // On this path the location screen opens even when watchName or watchAddress is
                // still null, unlike the permission-result path.
                case REQUEST_CODE_LOCATION:
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    ActivityUtils.launchActivity(getActivity(), WatchLocationActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * 地图上添加marker点
     */
    private void addMarkersToMap(LocationBean locationBean) {
        // Coordinates are stored as strings and parsed with Double.parseDouble, so a non-numeric
        // value throws NumberFormatException; a null bean or coordinate leaves the map unchanged.
        if (locationBean != null && locationBean.getLatitude() != null && locationBean.getLongitude() != null) {
            // Registered here so that clicks on this marker reach onMarkerClick and make it
            // bounce.
            aMap.setOnMarkerClickListener(this);
            //定义Maker坐标点
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.point)))
                    .position(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())))
                    .draggable(true);
            aMap.addMarker(markerOption);
            // Starts the asynchronous address lookup; onRegeocodeSearched sets watchAddress later,
            // so the address is not yet current when this method returns.
            getAddressByLatlng(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())));
            watchTime = locationBean.getCreatedDate();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        // Returning true marks the click as handled, so the map's own default reaction to a marker
        // click is skipped.
        return true;
    }

    /**
     * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker) {
        // Animates the marker dropping onto its position: it starts 100 screen pixels above and
        // falls back with a bounce over 1.5 seconds, with one frame every 16 ms. The Handler is
        // bound to the thread that called this method, here the one that delivered the click.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Screen y grows downward, so -100 moves the point up; converting it back gives the
        // starting coordinate for the current zoom.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final float duration = 1500.0F;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Example: 750 ms after the start, the input is 750 / 1500 = 0.5, which
                // BounceInterpolator maps to a t of about 0.70, so the marker is 70% of the way
                // down. t = 0 puts it at startLatLng, and t = 1 puts it on its real position.
                float t = interpolator.getInterpolation(elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Reposting stops once t reaches 1.0, which the bounce curve gives at an input of
                // 1 (1500 ms), and the marker keeps the position set in that last frame.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 发起逆地理编码
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：经纬度、查询范围、坐标系；
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Asks for the address within 500 metres of the point, with coordinates in the AMap
        // system; getFromLocationAsyn returns at once, and the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // a failed search may deliver no result
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // rCode is not looked at; only the presence of an address decides whether watchAddress
        // changes.
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        //获取逆编码地址描述,完整的地址
        watchAddress = regeocodeAddress.getFormatAddress();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * First step of the chat chain: it requests read and write storage together when they are
     * missing, and otherwise goes straight to the audio step.
     */
    private void getWriteStoragePower(int requestCode) {
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
            // Only the write grant is tested before the two-permission request goes out.
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else {
            getAudioRecordPower(REQUEST_CODE_AUDIO);
        }
    }

    /**
     * Second step of the chat chain: it asks for RECORD_AUDIO with the given code or, when that
     * permission is already held, opens the chat with the stored watch server id at once, just as
     * the REQUEST_CODE_AUDIO result does.
     */
    private void getAudioRecordPower(int requestCode) {
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_RECORD_AUDIO)) {
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.RECORD_AUDIO}, requestCode);
            }
        } else {
            String watchServerId = SPUtil.getString(getActivity(), "watch_server_id", "");
            P2PMessageActivity.start(getActivity(), watchServerId, null,null);
        }
    }

    /**
     * 地图监听
     */
    AMap.OnCameraChangeListener mOnCameraChangeListener = new AMap.OnCameraChangeListener() {
        // Both callbacks are empty, so camera moves trigger nothing.
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
        }
    };


    /**
     * Instance initializers run at construction, so this is already 17 when onResume and the track
     * drawing use it, even though it is declared below them.
     */
    private float MAP_ZOOM = 17f;
    private LatLng railingslatLng;

    private boolean isFirstLocation = true;

    /**
     * 位置列表回调，绘制轨迹
     */
    private WatchModel.LocationListener mLocationListener = new WatchModel.LocationListener() {
        // Draws a track from a location list: it clears the map, centres on the first point and
        // joins all points in list order with a red line of width 10. For three locations A, B and
        // C, the camera targets A and the line runs from A to B to C. A null or empty list changes
        // nothing and leaves the layout state as it was.
        @Override
        public void success(ListLocationResp listLocationResp) {
            if (listLocationResp != null && listLocationResp.getLocations() != null && listLocationResp.getLocations().size() != 0) {
                // Clearing removes the cached-location marker as well as any earlier track.
                aMap.clear();
                CameraPosition curPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(listLocationResp.getLocations().get(0).getLatitude()), Double.parseDouble(listLocationResp.getLocations().get(0).getLongitude())))
                        .zoom(MAP_ZOOM).bearing(0).tilt(30).build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (int i = 0; i < listLocationResp.getLocations().size(); i++) {
                    LocationBean locationBean = listLocationResp.getLocations().get(i);
                    latLngs.add(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())));
                }
                // setGeodesic(true) draws each segment along the great-circle path between its two
                // points.
                aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).color(Color.RED)).setGeodesic(true);
                showSuccessStateLayout();
            }
        }

        @Override
        public void field(String msg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), msg);
        }
    };

}
