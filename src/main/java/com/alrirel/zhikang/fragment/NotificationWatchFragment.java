/*
 * Shows the bound watch's last saved position on a map and a grid of watch functions that open
 * location, geofence, binding, call and chat screens. The map marker comes from a location bean
 * stored under "watches_last_location"; placing it starts a reverse-geocode whose answer fills
 * watchAddress, while the marker sets watchTime. Each resume requests the watch details that fill
 * watchName and watchMobileNo. These fields are passed in bundles to the screens opened from the
 * grid. Protected actions run as chains of runtime permission requests, and each request code
 * tells onRequestPermissionsResult which step to resume.
 */
package com.alrirel.zhikang.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * Acts as the listener for grid items, marker clicks and geocode answers, so every callback works
 * on the same watch fields and the single aMap instance.
 */
public class NotificationWatchFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Filled by mModel.setFunctionMenu in init; onItemClick's cases 0 to 5 depend on the order in
     * which those items are laid out.
     */
    @BindView(R.id.GridView)
    GridView mGridView;


    private final String TAG = "WatchFragment";

    private WatchModel mModel;

    private TermSettingModel mTermSettingModel;
    private MineFragmentModel mMineFragmentModel;
    private WatchModel mWatchModel;
    /**
     * Reloaded from preferences on every onResume; only a non-empty value leads to the watch
     * details request.
     */
    private String defaultImei;
    private int userId;
    /**
     * Set only by mWatchesDetailListener, so it stays null until the first details response
     * arrives.
     */
    private String watchName;
    /**
     * Phone number used by the call step; a null or empty value leads to a hint about where to set
     * it instead of a dialog.
     */
    private String watchMobileNo;

    /**
     * Replaced with a new checker each time a permission step runs.
     */
    PermissionsChecker mPermissionsChecker;  //权限检测器

    /**
     * Checked by getCallPhonePower, which serves both the call step and the location screen.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Both storage permissions are requested together, but getWriteStoragePower looks only at the
     * write permission before asking.
     */
    static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    static final String[] PERMISSIONS_RECORD_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Request codes name the step to resume once the user answers; the call and location codes
     * share the CALL_PHONE request but lead to different screens.
     */
    static final int REQUEST_CODE_CALL_PHONE = 1;
    static final int REQUEST_CODE_LOCATION = 2;
    static final int REQUEST_CODE_WRITE_STORAGE = 3;
    static final int REQUEST_CODE_AUDIO=4;
    /**
     * Used only for the storage request made on first load; onRequestPermissionsResult has no case
     * for it, so its answer starts nothing further.
     */
    static final int REQUEST_CODE_STORAGE = 5;

    /**
     * Set asynchronously by onRegeocodeSearched, so it can still be null when a screen is opened
     * right after the marker is placed.
     */
    private String watchAddress;
    /**
     * Copied from the created date of the location bean last placed by addMarkersToMap.
     */
    private String watchTime;

    //全局声明地图对象
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Obtained once from mMapView in initMap; later methods assume it is non-null.
     */
    private AMap aMap;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private MarkerOptions markerOption;
    private GeocodeSearch geocodeSearch;
    private LatLng railingslatLng;

    AMap.OnCameraChangeListener mOnCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

        }
    };
    /**
     * Zoom level used when onResume centres the camera on the saved location.
     */
    private float MAP_ZOOM = 17f;
    private boolean isFirstLocation = true;

    @Override
    protected void init(View view,Bundle savedInstanceState) {
        // The search object must exist before initMap, because placing the saved marker starts a
        // reverse-geocode through it.
        geocodeSearch=new GeocodeSearch(getActivity());
        mModel = new WatchModelImpl(getActivity());
        mMineFragmentModel = new MineFragmentModelImpl(getActivity());
        mWatchModel = new WatchModelImpl(getActivity());
        mTermSettingModel = new TermSettingModelImpl(getActivity());
        // The title is set and then hidden, so the title bar does not take space above the map.
        getTitleBar().setTitle(getResources().getString(R.string.nav_serv)).setVisibility(View.GONE);
        mModel.setFunctionMenu(mGridView);
        mGridView.setOnItemClickListener(this);
        // The map must be created before the marker is added, and initMap forwards the saved state
        // to the MapView.
        initMap(view, savedInstanceState);

        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initMap(View view, Bundle savedInstanceState) {

        // MapView needs the fragment's lifecycle calls forwarded to it, starting with onCreate
        // here and continuing in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        // Guarding on null keeps a map that was already set up from being configured a second
        // time.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setMapLanguage(AMap.CHINESE);//设置地图语言环境
            aMap.getUiSettings().setZoomPosition(18);//设置缩放按钮位置
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        // Null when nothing has been saved, in which case addMarkersToMap adds no marker and
        // starts no geocode.
        LocationBean locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);

        addMarkersToMap(locationBean);

        aMap.setOnCameraChangeListener(mOnCameraChangeListener);

        showSuccessStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // No stored value or an empty one means no bound watch, as in onItemClick.
        defaultImei = SPUtil.getString(getActivity(), "watch_imei", "");
        if (defaultImei != null && !"".equals(defaultImei)) {
            // Fetches the watch details again on every resume so that the name and phone number
            // follow any changes made on other screens.
            mTermSettingModel.getWatchesDetail(defaultImei, mWatchesDetailListener);

            LocationBean locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);
            if (locationBean != null) {
                // Double.parseDouble would throw on a non-numeric string, so these fields are
                // expected to hold plain decimal coordinates.
                if (locationBean.getLatitude() != null && locationBean.getLongitude() != null) {
                    CameraPosition curPosition;
                    // Camera is set to zoom 17, bearing 0 and tilt 30, centred on the saved point.
                    curPosition = new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())))
                            .zoom(MAP_ZOOM).bearing(0).tilt(30)
                            .build();
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));
                    // Clearing first removes the marker from initMap or from an earlier resume, so
                    // only one marker remains after addMarkersToMap.
                    aMap.clear();
                    // Re-adding the marker also starts a fresh reverse-geocode and refreshes
                    // watchTime.
                    addMarkersToMap(locationBean);
                }

            }

        } else {
            MessageHelper.showInfo(getActivity(), "未绑定设备！");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Lets the MapView keep its own state across the fragment being recreated.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        //获取用户id
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        // Only asks for storage on first load; the chain on to audio and chat starts from the chat
        // item, with REQUEST_CODE_WRITE_STORAGE.
        getWriteStoragePower(REQUEST_CODE_STORAGE);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_watch_index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items 0 to 2 need a bound watch, meaning a non-empty "watch_imei", and otherwise send
        // the user to the bind screen. Items 4 and 5 do not check this.
        switch (position) {
            case 0://查看位置
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    // Opens the points screen directly, without any permission step.
                    ActivityUtils.launchActivity(getActivity(), WatchPointsActivity.class, bundle);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);

                }
                break;
            case 1://电子围栏
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    ActivityUtils.launchActivity(getActivity(), WatchesHedgeListActivity.class);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 2:
                if (!"".equals(SPUtil.getString(getActivity(), "watch_imei", ""))) {
                    // The location screen reuses the CALL_PHONE request, and REQUEST_CODE_LOCATION
                    // makes the answer open WatchLocationActivity rather than the call dialog.
                    getCallPhonePower(REQUEST_CODE_LOCATION);
                } else {
                    MessageHelper.showInfo(getActivity(), "请绑定设备！");
                    ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                }
                break;
            case 3://绑定设备
                ActivityUtils.launchActivity(getActivity(), BindDeviceActivity.class);
                break;
            case 4:
                // Starts the chat chain of storage, then record-audio, then chat. Each step either
                // requests its permission or moves on to the next one.
                getWriteStoragePower(REQUEST_CODE_WRITE_STORAGE);
                break;
            case 5://一键联系人
                getCallPhonePower(REQUEST_CODE_CALL_PHONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called with the code given to requestPermissions, so each case resumes the step that was
        // waiting for the user's answer.
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                // An interrupted request gives an empty array, so the length check keeps the index
                // in range. A denial ends the step without any message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (watchMobileNo != null && !watchMobileNo.equals("")) {
                        // The dialog is shown first and ACTION_CALL dials only after the user
                        // confirms. The empty check is repeated inside the click handler because
                        // watchMobileNo can change while the dialog is open.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("拨打电话")
                                .setMessage("确定拨打: " + watchMobileNo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!TextUtils.isEmpty(watchMobileNo)) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + watchMobileNo));
                                            getActivity().startActivity(intent);
                                        } else {
                                            MessageHelper.showInfo(getActivity(), "未设置电话");
                                        }
                                    }
                                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } else {
                        MessageHelper.showInfo(getActivity(), "请到,我的->设备信息->设备电话号码,设置电话号码");
                    }
                }
                break;
            //启动地图页面
            case REQUEST_CODE_LOCATION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    // Opens the location screen only once both the details response and the
                    // reverse-geocode have filled in their fields; otherwise nothing happens.
                    if (watchName != null && watchAddress != null) {
                        ActivityUtils.launchActivity(getActivity(), WatchLocationActivity.class, bundle);
                    }
                }
                break;
            case REQUEST_CODE_WRITE_STORAGE:
                // In the chat chain the storage answer always leads on to the audio step, and
                // grantResults is not read here.
                getAudioRecordPower(REQUEST_CODE_AUDIO);
                break;
            case REQUEST_CODE_AUDIO:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String watchServerId = SPUtil.getString(getActivity(), "watch_server_id", "");
                    // Starts the peer-to-peer chat with the account id stored under
                    // "watch_server_id" (empty string if none), then finishes the host activity.
                    P2PMessageActivity.start(getActivity(), watchServerId, null, null);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the call and location items: a missing CALL_PHONE permission is requested under
     * the given code, and if it is already granted the matching step runs at once.
     */
    private void getCallPhonePower(int requestCode) {
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            //请求权限
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                // The fragment's own requestPermissions is used so that the answer comes back to
                // this fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
            }

        } else {
            //拥有相应权限
            switch (requestCode) {
                case REQUEST_CODE_CALL_PHONE:
                    if (watchMobileNo != null && !watchMobileNo.equals("")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("拨打电话")
                                .setMessage("确定拨打: " + watchMobileNo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!TextUtils.isEmpty(watchMobileNo)) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + watchMobileNo));
                                            getActivity().startActivity(intent);
                                        } else {
                                            MessageHelper.showInfo(getActivity(), "未设置电话");
                                        }
                                    }
                                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } else {
                        MessageHelper.showInfo(getActivity(), "请到,我的->设备信息->设备电话号码,设置电话号码");
                    }
                    break;

                // Unlike the result path, this path launches even when watchName or watchAddress
                // is still null.
                case REQUEST_CODE_LOCATION:
                    Bundle bundle = new Bundle();
                    bundle.putString("watchName", watchName);
                    bundle.putString("watchAddress", watchAddress);
                    bundle.putString("watchTime", watchTime);
                    ActivityUtils.launchActivity(getActivity(), WatchLocationActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }

    private WatchModel.LocationListener mLocationListener = new WatchModel.LocationListener() {
        @Override
        public void success(ListLocationResp listLocationResp) {
            if (listLocationResp != null && listLocationResp.getLocations() != null && listLocationResp.getLocations().size() != 0) {

                aMap.clear();
                CameraPosition curPosition;
                curPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(listLocationResp.getLocations().get(0).getLatitude()), Double.parseDouble(listLocationResp.getLocations().get(0).getLongitude())))
                        .zoom(MAP_ZOOM).bearing(0).tilt(30)
                        .build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(curPosition));

                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (int i = 0; i < listLocationResp.getLocations().size(); i++) {
                    LocationBean locationBean = listLocationResp.getLocations().get(i);
                    latLngs.add(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())));
                }
                aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).color(Color.RED)).setGeodesic(true);

                showSuccessStateLayout();
            }
        }

        @Override
        public void field(String message) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), message);
        }
    };
    /**
     * Both outcomes switch to the success layout, so a failed details request still shows the map
     * with a message on top.
     */
    private TermSettingModel.WatchesDetailListener mWatchesDetailListener = new TermSettingModel.WatchesDetailListener() {
        @Override
        public void success(WatchesDetailResp watchesDetailResp) {
            showSuccessStateLayout();
            // These fields feed later bundles and the call dialog; they are not shown on this
            // screen.
            watchName = watchesDetailResp.getName();
            watchMobileNo = watchesDetailResp.getDeviceMobileNo();
        }

        @Override
        public void faild(String errorMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), errorMsg);
        }
    };

    //添加Marker
    private void addMarkersToMap(LocationBean locationBean) {
        // Needs both coordinates; a bean with either one missing adds nothing and leaves watchTime
        // as it was.
        if (locationBean != null) {
            if (locationBean.getLatitude() != null && locationBean.getLongitude() != null) {
                // Registering here means marker clicks reach onMarkerClick only after a marker has
                // been placed.
                aMap.setOnMarkerClickListener(this);
                // 30 is the hue passed for the default pin; the marker is also draggable.
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30))
                        .position(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude()))).draggable(true);
                aMap.addMarker(markerOption);
                // Reverse-geocodes the same point as the marker, and the address arrives later in
                // onRegeocodeSearched.
                getAddressByLatlng(new LatLng(Double.parseDouble(locationBean.getLatitude()), Double.parseDouble(locationBean.getLongitude())));
                watchTime = locationBean.getCreatedDate();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    /**
     * 标记点动画
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {
        // The animation runs on the Handler of the thread that calls this, which is the UI thread
        // when it is started from the marker click.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // The start point is 100 pixels above the marker on screen and is converted back to map
        // coordinates at the current zoom, so the jump height stays the same on screen at every
        // zoom.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The fraction runs from 0 at the start to about 1 once 1500 ms have passed.
                // BounceInterpolator makes the marker drop and bounce as it reaches its own
                // position.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Linear blend between the two points. At t = 0 the marker is at startLatLng, at t
                // = 0.5 it is halfway down, and at t = 1 it is back at markerLatlng.
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Schedules the next frame about 16 ms later, until the interpolated fraction
                // reaches 1.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    private void getAddressByLatlng(LatLng latLng) {

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 500 metres of the point, with the coordinates given in the AMap system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // Asynchronous call; the answer comes to this fragment's onRegeocodeSearched because init
        // registers it as the listener.
        geocodeSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // a failed search may deliver no result
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // The latest answer overwrites the address, so after several marker placements the last
        // search to return wins.
        watchAddress = regeocodeAddress.getFormatAddress();

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * When storage is already granted the chat chain (REQUEST_CODE_WRITE_STORAGE) skips straight
     * to the audio step without a permission dialog.
     */
    private void getWriteStoragePower(int requestCode) {
        // Only the write permission decides whether to ask. An already granted permission moves on
        // only for the chat chain; the first-load code does nothing more.
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
            //请求权限
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            //拥有相应权限
            getAudioRecordPower(REQUEST_CODE_AUDIO);
        }
    }

    /**
     * Last step of the chat chain. When record-audio is already granted it opens the chat at once,
     * and otherwise the answer returns under REQUEST_CODE_AUDIO.
     */
    private void getAudioRecordPower(int requestCode){
        mPermissionsChecker = new PermissionsChecker(getActivity());
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_RECORD_AUDIO)) {
            //请求权限
            int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
            }
        } else {
            String watchServerId = SPUtil.getString(getActivity(), "watch_server_id", "");
            P2PMessageActivity.start(getActivity(), watchServerId, null, null);
            // Finishes the host activity after starting the chat, the same as the result path
            // does.
            getActivity().finish();
        }
    }
}
