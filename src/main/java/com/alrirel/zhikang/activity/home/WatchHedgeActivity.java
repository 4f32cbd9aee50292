/*
 * Lets the user place a watch's circular safe area on a map and save it. The fence centre is the
 * camera centre: each camera move stores it in target and starts a reverse-geocode request whose
 * answer fills the centre address field, and the overlay circle view is resized after each move to
 * show the chosen radius in screen pixels. Typing in the search box fetches input tips and lists
 * those with coordinates, and picking one moves the camera there. The radius comes back as a
 * string from WatchHedgeRediusChooserActivity, and the title bar's save text either updates the
 * area passed in under the "safearea" extra or adds a new one.
 */
package com.alrirel.zhikang.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.SearchAdapter;
import com.alrirel.zhikang.base.BaseMapActivity;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.SearchLocationBean;
import com.alrirel.zhikang.bean.WatchSafeareaBean;
import com.alrirel.zhikang.bean.request.SafeareaReq;
import com.alrirel.zhikang.model.impl.watch.WatchModelImpl;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.utils.aMapToWGS;
import com.alrirel.zhikang.view.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 手表围栏设置主界面
 */

public class WatchHedgeActivity extends BaseMapActivity implements Inputtips.InputtipsListener,
        View.OnClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private final String TAG = "WatchHedgeActivity";
    // 地图
    private AMap aMap; // 地图对象

    private Circle circle;// 地图上的圆
    private MarkerOptions markerOption;

    //当前用户ID
    private int userId;

    private LocationBean mLocationBean;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    SafeareaReq safeareaReq = null;
    /**
     * Last camera centre reported by onCameraChange; the save listener builds the fence from it,
     * so it holds whatever the map shows at the time of saving.
     */
    LatLng target = null;
    /**
     * Area passed in under the "safearea" extra; when it is set and has a GPS latitude, saving
     * updates that area by its hedge id instead of adding a new one.
     */
    WatchSafeareaBean watchSafeareaBean = null;
    @BindView(R.id.sw_map_hedge)
    SearchView mMapSearchView;
    @BindView(R.id.ls_search)
    ListView mLsSearchPlace;
    @BindView(R.id.rl_hedge_name)
    RelativeLayout mRlHedgeName;
    @BindView(R.id.rl_hedge_center_address)
    RelativeLayout mRlHedgeCenterAddress;
    @BindView(R.id.rl_map_hedge)
    RelativeLayout mRlMapHedeg;
    @BindView(R.id.mapView)
    MapView mMapView; // 地图控件
    @BindView(R.id.map_hedge_circle)
    TextView mMapHedgeCircle;
    @BindView(R.id.btn_radius)
    Button mBtRadius;
    @BindView(R.id.btn_radius_value)
    TextView mBtRadiusValue;
    @BindView(R.id.map_hedge_center)
    ImageView mMapHedgeCenter;
    @BindView(R.id.ed_hedge_name)
    ClearEditText mMapHedgeName;
    @BindView(R.id.map_hedge_center_address)
    TextView mMapHedgeCenterAddress;

    /**
     * Rebuilt on each successful tip response and given to the list adapter, so a list position
     * indexes straight into it in onItemClick.
     */
    List<SearchLocationBean> searchList;

    WatchModel mWatchModel;
    /**
     * Request code that ties the radius chooser launched in onClick to its result in
     * onActivityResult.
     */
    static final int REQUEST_RADIUS = 1;

    /**
     * Screen metrics, filled in init before initMap reads widthPixels; widthPixels is also the
     * upper bound on the drawn circle's diameter.
     */
    DisplayMetrics dm;


    InputMethodManager inputManager;
    /**
     * One reverse-geocoder reused for every camera move; its results arrive in onRegeocodeSearched
     * because this activity is registered as its listener.
     */
    GeocodeSearch geocodeSearch;

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // The right-hand title text acts as the save button and runs onRightClickListener.
        getTitleBar().setTitle(getResources().getString(R.string.railings_setting)).setRightTv("保存", Color.BLACK)
                .setOnRightClickListener(onRightClickListener).setVisibility(View.VISIBLE);

        dm = new DisplayMetrics();
        geocodeSearch = new GeocodeSearch(this);
        mWatchModel = new WatchModelImpl(this);
        //注册View监听
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mMapSearchView.setOnClickListener(this);
        mMapHedgeName.setOnClickListener(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        mBtRadius.setOnClickListener(this);

        // Looks up the SearchView's inner text field by its platform id name, only to set its text
        // size to 14.
        int id = mMapSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mMapSearchView.findViewById(id);
        textView.setTextSize(14);

        initMap(view, savedInstanceState);

        mLsSearchPlace.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mLsSearchPlace != null) {
                    // Position i matches searchList because the adapter was built from that same
                    // list.
                    SearchLocationBean searchLocationBean = searchList.get(i);
                    inputManager = (InputMethodManager) mMapSearchView.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mMapSearchView.getWindowToken(), 0);
                    mLsSearchPlace.setVisibility(View.GONE);
                    // Undoes what onGetInputtips hid: the tips list goes away and the map and the
                    // name and address rows come back.
                    mRlMapHedeg.setVisibility(View.VISIBLE);
                    mRlHedgeName.setVisibility(View.VISIBLE);
                    mRlHedgeCenterAddress.setVisibility(View.VISIBLE);
                    if (searchLocationBean != null) {
                        // Coordinates were stored as strings in onGetInputtips, so they are parsed
                        // back here; moving the camera then reaches onCameraChange, which sets
                        // target and the address.
                        LatLng location = new LatLng(Double.parseDouble(searchLocationBean.getLatitude()),
                                Double.parseDouble(searchLocationBean.getLongitude()));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    }
                }
            }
        });
        mMapSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box sends no request, so the previous tip list stays as it was.
                if (!TextUtils.isEmpty(newText)) {
                    searchPlace(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            case R.id.sw_map_hedge:
                mMapSearchView.setFocusable(true);
                mMapSearchView.setFocusableInTouchMode(true);
                mMapSearchView.requestFocus();
                mMapSearchView.requestFocusFromTouch();

                //得到InputMethodManager的实例
                inputManager = (InputMethodManager) mMapSearchView.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //显示软键盘
                inputManager.showSoftInput(mMapSearchView, 0);
                break;
            case R.id.btn_radius:
                //选择围栏半径
                intent = new Intent(getActivity(), WatchHedgeRediusChooserActivity.class);
                bundle = new Bundle();
                // The chooser gets the current radius as an int, while its answer is read back as
                // a string in onActivityResult; this parse needs mBtRadiusValue to hold an
                // integer.
                bundle.putInt("radius", Integer.parseInt(mBtRadiusValue.getText().toString()));
                intent.putExtras(bundle);
                ActivityUtils.launchActivityForResult(getActivity(), intent, REQUEST_RADIUS);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            case R.id.ed_hedge_name:
                mMapHedgeName.setFocusable(true);
                mMapHedgeName.setFocusableInTouchMode(true);
                mMapHedgeName.requestFocus();
                mMapHedgeName.requestFocusFromTouch();
                mMapHedgeName.setSelection(mMapHedgeName.getText().length());
                //得到InputMethodManager的实例
                inputManager = (InputMethodManager) mMapHedgeName.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //显示软键盘
                inputManager.showSoftInput(mMapHedgeName, 0);

                break;
        }
    }

    private void searchPlace(String s) {
        // A null city leaves the tip search unbound to any city; the answer comes back
        // asynchronously to onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(s, null);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On any other result code nothing changes, so the previous list and layout stay on
        // screen.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // While tips are shown, the map and the name and address rows are hidden; picking a
            // tip restores them.
            mLsSearchPlace.setVisibility(View.VISIBLE);
            mRlMapHedeg.setVisibility(View.GONE);
            mRlHedgeName.setVisibility(View.GONE);
            mRlHedgeCenterAddress.setVisibility(View.GONE);
            searchList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A tip with no point (a keyword only) has no place to move to, so it is not listed.
                if (list.get(i).getPoint() == null) {
                    continue;
                }
                SearchLocationBean searchLocationBean = new SearchLocationBean();
                searchLocationBean.setName(list.get(i).getName());
                searchLocationBean.setAddress(list.get(i).getAddress());
                searchLocationBean.setLatitude(String.valueOf(list.get(i).getPoint().getLatitude()));
                searchLocationBean.setLongitude(String.valueOf(list.get(i).getPoint().getLongitude()));
                searchList.add(searchLocationBean);
            }
            SearchAdapter searchAdapter = new SearchAdapter(WatchHedgeActivity.this, searchList);
            mLsSearchPlace.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 保存或新增手表围栏
     */
    protected View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: an area passed in with a GPS latitude is updated under its hedge id; a new
            // area, or one passed in without a GPS latitude, goes to watchesSafeareaAdd. Both
            // paths take centre, radius, address and name from the current screen, not from the
            // passed-in bean.
            if (watchSafeareaBean != null && watchSafeareaBean.getGpsLatitude() != null) {
                WatchSafeareaBean _watchSafeareaBean = new WatchSafeareaBean();
                _watchSafeareaBean.setUserId(userId);
                _watchSafeareaBean.setHedgeId(watchSafeareaBean.getHedgeId());
                _watchSafeareaBean.setLatitude(target.latitude);
                _watchSafeareaBean.setLongitude(target.longitude);
                _watchSafeareaBean.setRadius(Integer.parseInt(mBtRadiusValue.getText().toString()));
                _watchSafeareaBean.setAddress(mMapHedgeCenterAddress.getText().toString());
                _watchSafeareaBean.setName(mMapHedgeName.getText().toString());
                // The Gps fields hold the point returned by aMapToWGS.toWGS84Point for the camera
                // centre, while latitude and longitude keep the map's own coordinates.
                _watchSafeareaBean.setGpsLatitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLatitude());
                _watchSafeareaBean.setGpsLongitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLongitude());
                _watchSafeareaBean.setGpsLatitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLatitude());
                _watchSafeareaBean.setGpsLongitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLongitude());
                SafeareaReq safeareaReq = new SafeareaReq(_watchSafeareaBean);
                mWatchModel.updateSafearea(safeareaReq, mWatchesSafeareaUpdateListener);
            } else {
                SafeareaReq safeareaReq = new SafeareaReq();
                safeareaReq.setUserId(userId);
                safeareaReq.setLatitude(target.latitude);
                safeareaReq.setLongitude(target.longitude);
                safeareaReq.setRadius(Integer.parseInt(mBtRadiusValue.getText().toString()));
                safeareaReq.setAddress(mMapHedgeCenterAddress.getText().toString());
                safeareaReq.setName(mMapHedgeName.getText().toString());
                safeareaReq.setGpsLatitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLatitude());
                safeareaReq.setGpsLongitude(aMapToWGS.toWGS84Point(target.latitude, target.longitude)
                        .getLongitude());
                mWatchModel.watchesSafeareaAdd(safeareaReq, mWatchesSafeareaAddListener);
            }
        }
    };

    /**
     * 初始化地图对象
     */
    private void initMap(View view, Bundle bundle) {
        // The MapView gets onCreate before getMap is used; its later lifecycle calls are forwarded
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(bundle);
        // Only the first call sets up the map object and registers the camera listener.
        if (aMap == null) {
            aMap = mMapView.getMap();
            //设置地图中文显示
            aMap.setMapLanguage("zh_cn");
            aMap.getUiSettings().setZoomPosition(18);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//标准地图模式
            // From here each camera move reaches onCameraChange and onCameraChangeFinish.
            aMap.setOnCameraChangeListener(this);// 设置移动监听
            // Starting size of the overlay circle is screen width less 150 pixels, e.g. 930 on a
            // 1080-pixel screen; onCameraChangeFinish later replaces it with the radius-based
            // size.
            mMapHedgeCircle.setWidth(dm.widthPixels - 150);
            mMapHedgeCircle.setHeight(dm.widthPixels - 150);
        }
        //地图数据加载成功
        showSuccessStateLayout();
    }

    @Override
    protected void initData() {

        // Falls back to 0 when no user id is stored.
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        Bundle bundle = getIntent().getExtras();
        // With no extras the map keeps its default camera and the screen acts as a new area.
        if (bundle != null) {
            watchSafeareaBean = (WatchSafeareaBean) bundle.get("safearea");
            // Uses aMap, so initMap must already have run. Without both coordinates the camera
            // only zooms, and the radius, name and address are filled only when a radius is
            // present.
            if (watchSafeareaBean.getLatitude() != null && watchSafeareaBean.getLongitude() != null) {
                if (watchSafeareaBean.getRadius() != null) {
                    mBtRadius.setText("半径" + watchSafeareaBean.getRadius().toString() + "米");
                    mBtRadiusValue.setText(watchSafeareaBean.getRadius().toString());
                    mMapHedgeName.setText(watchSafeareaBean.getName().toString());
                    mMapHedgeCenterAddress.setText(watchSafeareaBean.getAddress().toString());
                }
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(watchSafeareaBean.getLatitude(),
                        watchSafeareaBean.getLongitude())));
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_watch_hedge;
    }

    // 地图移动监听OnCameraChangeListener
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Runs repeatedly while the map moves, so every step starts another reverse-geocode
        // request; the address field shows whichever answer arrives last.
        target = cameraPosition.target;
        getAddressByLatlng(target);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Recomputes the overlay size once the move ends, since a zoom changes the metres per
        // pixel.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMapHedgeCircle.getLayoutParams();
        lp.height = getHedgeCircleDiameter();
        lp.width = getHedgeCircleDiameter();
        mMapHedgeCircle.setLayoutParams(lp);
    }

    /**
     * 坐标转地址
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆编码查询监听事件：第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 500 is the search range in metres, and GeocodeSearch.AMAP says the point is in the map's
        // own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,
                500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 查询失败时没有结果
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        mMapHedgeCenterAddress.setText(formatAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RADIUS:
                if (resultCode == RESULT_OK) {
                    // The chooser returns the radius as a string extra; "0" is used when it is
                    // absent.
                    Bundle bundle = data.getExtras();
                    mBtRadius.setText("半径" + bundle.getString("radius", "0") + "米");
                    mBtRadiusValue.setText(bundle.getString("radius", "0"));
                    // The overlay is resized at once, because no camera move follows to trigger
                    // onCameraChangeFinish.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMapHedgeCircle.getLayoutParams();
                    lp.height = getHedgeCircleDiameter();
                    lp.width = getHedgeCircleDiameter();
                    mMapHedgeCircle.setLayoutParams(lp);
                }
                break;
        }
    }

    /**
     * 计算栏杆直径
     */
    private int getHedgeCircleDiameter() {
        // 每像素代表多少米 返回float类型 单位：m/pexie
        float scalePerPixel = aMap.getScalePerPixel();
        // 半径值 除以 每像素代表的米数
        int diameter = new BigDecimal(Integer.parseInt(mBtRadiusValue.getText().toString())).
                divide(new BigDecimal(scalePerPixel), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(2)).intValue();
        // 判断默认值与getScalePerPixel()值的大小关系，要保证圆的直径不能超出手机屏幕
        if (diameter > dm.widthPixels) {
            // Example: radius 500 m at 2.5 m per pixel gives 500 / 2.5 = 200.00, times 2 = 400
            // pixels; at 0.5 m per pixel it gives 2000, which a 1080-pixel-wide screen caps to
            // 1080.
            diameter = dm.widthPixels;
        }
        return diameter;
    }

    /**
     * Add callback: success shows a message and closes the screen; failure shows the given message
     * and keeps the screen open so saving can be tried again.
     */
    WatchModel.WatchesSafeareaAddListener mWatchesSafeareaAddListener = new WatchModel.WatchesSafeareaAddListener() {
        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchHedgeActivity.this, "新增围栏成功");
            finish();
        }

        @Override
        public void faild(String failMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchHedgeActivity.this, failMsg);
        }
    };
    /**
     * Update callback, handled the same way as the add callback apart from its success message.
     */
    WatchModel.UpdateSafeareaListener mWatchesSafeareaUpdateListener = new WatchModel.UpdateSafeareaListener() {

        @Override
        public void success() {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchHedgeActivity.this, "修改围栏成功");
            finish();
        }

        @Override
        public void faild(String failMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(WatchHedgeActivity.this, failMsg);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the MapView is destroyed together with the activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
}
