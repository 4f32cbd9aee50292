/*
 * Replays one user's location track for a chosen day on an AMap map. On start, and again after
 * each date pick, the watch model is asked for that day's fixes. Its success callback then turns
 * them into points, draws a textured polyline, sizes the duration seek bar to the fix count and
 * builds a SmoothMoveMarker that starts at the first fix. The play button starts and pauses that
 * marker, the speed bar sets its total duration, and dragging the duration bar re-cuts the
 * marker's path from the chosen fix. currDuration holds where that path starts in the full track,
 * so marker progress maps back to a fix index. Each step fires an asynchronous reverse geocode
 * whose answer redraws a single info-window marker, and tapping that marker makes it bounce.
 */
package com.alrirel.zhikang.activity.home;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.adapter.Info3DWindowAdapter;
import com.alrirel.zhikang.base.BaseMapActivity;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.bean.response.ListLocationResp;
import com.alrirel.zhikang.model.impl.watch.WatchModelImpl;
import com.alrirel.zhikang.model.watch.WatchModel;
import com.alrirel.zhikang.utils.DateUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Receives camera, reverse-geocode and marker-click callbacks itself; the camera and
 * forward-geocode callbacks are left empty.
 */
public class WatchPointsActivity extends BaseMapActivity implements View.OnClickListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {
    private final String TAG = WatchPointsActivity.class.getSimpleName();

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * The one address marker on the map; addMarkersToMap removes it before adding the next, while
     * aMap.clear takes it off the map but leaves this reference set.
     */
    Marker marker;
    private MarkerOptions markerOption;
    private LatLng target = null;
    private LocationBean locationBean;
    private String watchName;
    private String watchAddress;
    private String watchTime;
    private String address = null;
    private WatchModel mModel;
    /**
     * Zoom level for every camera reset to the track's first fix and for the initial view of the
     * cached location.
     */
    private float MAP_ZOOM = 17;
    /**
     * Index in the full track of the first point handed to the moving marker; adding the marker's
     * own index gives the fix it has reached.
     */
    private int currDuration = 0;
    private Polyline mPolyline;
    /**
     * Number of fixes in the loaded track, kept so the length of a trailing sub-list can be turned
     * back into its start index.
     */
    private int totalBar;
    /**
     * LatLng of each fix in response order; sub-lists given to the moving marker are views over
     * this list, so the set calls below write into it.
     */
    List<LatLng> points;
    ListLocationResp listLocationResp;
    /**
     * True while playback runs; the play button flips it and reaching the end of the duration bar
     * clears it.
     */
    private boolean playFlg;
    /**
     * Animates along the track; set to null when the loaded day has no fixes.
     */
    private SmoothMoveMarker smoothMarker;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.im_play_button)
    ImageView mImPlayButton;
    @BindView(R.id.seek_speed_bar)
    SeekBar mSbSpeed;
    @BindView(R.id.seek_duration_bar)
    SeekBar mSbDuration;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Seeds the date picker; the click handler fills it with the current date when it is still
     * null.
     */
    private Date selectDate;

    private int userId;
    private WatchModel mWatchModel;

    /**
     * Turns the picked day into a query and reloads the track; the model answers through
     * mLocationListener.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            // The picker counts months from zero, so month 0 becomes 1 before the string is built.
            monthOfYear += 1;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The pattern also accepts one-digit months and days, and the parsed date is
                // formatted again by DateUtils for both the label and the request.
                Date date = sdf.parse(year + "-" + monthOfYear + "-" + dayOfMonth);
                tvDate.setText(DateUtils.toDateString(date));
                mModel.getLocationMovementTraces(DateUtils.toDateString(date), userId, mLocationListener, null);
            } catch (ParseException e) {
                // A parse failure is only logged; label and track stay as they were.
                Log.e("", e.toString());
            }
        }
    };
    /**
     * Each answer first tears down the previous day's moving marker and map overlays, so only one
     * day is drawn at a time.
     */
    private WatchModel.LocationListener mLocationListener = new WatchModel.LocationListener() {
        @Override
        public void success(ListLocationResp locationResp) {
            Log.i(TAG, "call suceess begin:  ");
            listLocationResp = locationResp;
            // A null response, a null list and an empty list all count as a day without data.
            if (listLocationResp == null || listLocationResp.getLocations() == null || listLocationResp.getLocations().size() == 0) {
                // A moving marker of an earlier day stops here, so its listener does not read
                // the new list.
                if (smoothMarker != null) {
                    smoothMarker.destroy();
                    smoothMarker = null;
                }
                MessageHelper.showInfo(getActivity(), "当日无轨迹数据！");
                // Clearing drops the earlier day's polyline and marker; play and seek are then
                // disabled, since there is nothing to replay.
                aMap.clear();
                mImPlayButton.setEnabled(false);
                mSbDuration.setEnabled(false);
                mSbDuration.setProgress(0);
                mImPlayButton.setImageResource(R.drawable.play);
            } else {
                if (smoothMarker != null) {
                    smoothMarker.destroy();
                    smoothMarker = null;
                }
                // Playback state restarts at the first fix for the new day, paused.
                currDuration = 0;
                mSbDuration.setProgress(0);
                playFlg = false;
                mImPlayButton.setEnabled(true);
                mSbDuration.setEnabled(true);
                mImPlayButton.setImageResource(R.drawable.play);
                aMap.clear();
                // Latitude and longitude arrive as strings and are parsed here; the camera starts
                // on the first fix, tilted 30 degrees, before the bounds animation below reframes
                // it.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(listLocationResp.getLocations().get(0).getLatitude()),
                        Double.parseDouble(listLocationResp.getLocations().get(0).getLongitude()))).
                        zoom(MAP_ZOOM).
                        bearing(0).
                        tilt(30).
                        build();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                // Index i of points matches index i of getLocations, which the move and seek
                // callbacks rely on when they read the fix for a bar position.
                points = new ArrayList<>();
                for (int i = 0; i < listLocationResp.getLocations().size(); i++) {
                    LocationBean mLocationBean = listLocationResp.getLocations().get(i);
                    points.add(new LatLng(Double.parseDouble(mLocationBean.getLatitude()),
                            Double.parseDouble(mLocationBean.getLongitude())));
                }

                // The first fix becomes the current one, so the reverse-geocode answer draws its
                // marker and time.
                locationBean = listLocationResp.getLocations().get(0);
                watchTime = locationBean.getCreatedDate();
                // 获取反地理编码
                getAddressByLatlng(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                        Double.parseDouble(locationBean.getLongitude())));
                totalBar = points.size();
                // The duration bar gets one step per fix, e.g. 120 fixes give a max of 120 with
                // progress at 0.
                initSeekBar(points.size(), 0);
                // A track with a single fix gets no polyline, no moving marker and no bounds
                // animation.
                if (points.size() >= 2) {
                    addPolylineInPlayGround();
                    LatLngBounds bounds = trackBounds(0);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    // A new marker is built for each response; its total duration is taken from
                    // the speed bar's current progress.
                    smoothMarker = new SmoothMoveMarker(aMap);
                    smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.smooth));
                    // 取轨迹点的第一个点 作为平滑移动的启动
                    LatLng drivePoint = points.get(0);
                    // Finds the track point nearest the start point and its index; writing the
                    // start point into that slot and cutting there makes the path begin exactly at
                    // it.
                    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
                    points.set(pair.first, drivePoint);
                    List<LatLng> subList = points.subList(pair.first, points.size());
                    // 设置滑动的轨迹左边点
                    smoothMarker.setPoints(subList);
                    // 设置滑动的总时间
                    smoothMarker.setTotalDuration(mSbSpeed.getProgress());
                    // Runs as the marker advances; getIndex is its position in subList, and
                    // currDuration plus that index is the fix in the full response that drives the
                    // bar, time and address.
                    smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
                        @Override
                        public void move(double v) {
                            // Hides the info window of the last marker added by addMarkersToMap
                            // while the moving marker travels; there is none until an address
                            // lookup has answered.
                            if (marker != null) marker.hideInfoWindow();
                            int mPauseIndex = smoothMarker.getIndex();
                            locationBean = listLocationResp.getLocations().get(currDuration + mPauseIndex);
                            watchTime = locationBean.getCreatedDate();
                            mSbDuration.setProgress(currDuration + mPauseIndex);
                            // 获取反地理编码
                            getAddressByLatlng(subList.get(currDuration + mPauseIndex));
                        }
                    });
                }
                // Shows the content layout once the track is drawn.
                showSuccessStateLayout();
            }
        }

        // On failure the previous track stays on screen and only the message is shown.
        @Override
        public void field(String errorMsg) {
            showSuccessStateLayout();
            MessageHelper.showInfo(getActivity(), errorMsg);
        }
    };

    /**
     * Wires views, map and geocoder; locationBean is read from the last location cached in shared
     * preferences, for initData to centre the map on.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        getTitleBar().setTitle("活动轨迹").setVisibility(View.VISIBLE);

        mWatchModel = new WatchModelImpl(this);
        geocodeSearch = new GeocodeSearch(this);
        locationBean = SPUtil.getBean(getActivity(), "watches_last_location", LocationBean.class);
        initMap(view, savedInstanceState);
        // Reverse-geocode answers arrive in onRegeocodeSearched on this activity.
        geocodeSearch.setOnGeocodeSearchListener(this);
        mModel = new WatchModelImpl(getActivity());
        mImPlayButton.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        // Play and seek stay disabled until a track with data arrives.
        mImPlayButton.setEnabled(false);
        mSbDuration.setEnabled(false);
        // The speed bar's progress goes straight to setTotalDuration, so a larger value makes the
        // whole replay take longer; changes reach the current marker at once.
        mSbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (smoothMarker != null) {
                    smoothMarker.setTotalDuration(progress);
                }
            }
        });
        mSbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The time label only shows while the user is dragging the duration bar.
                mTvTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (smoothMarker != null) {
                }
                mTvTime.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for drags and for progress set in code, such as from the move listener;
                // only the fromUser branch re-cuts the path.
                if (smoothMarker != null) {
                    Log.i(TAG, "seekBar: " + seekBar.getProgress() + " " + seekBar.getMax());
                    // Reaching the last step ends playback, e.g. with a max of 120 at progress
                    // 119: the marker is rebuilt over the whole track and the bar returns to 0,
                    // ready to replay.
                    if (seekBar.getProgress() >= seekBar.getMax() - 1) {
                        playFlg = false;
                        mImPlayButton.setImageResource(R.drawable.play);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(listLocationResp.getLocations().get(0).getLatitude()),
                                Double.parseDouble(listLocationResp.getLocations().get(0).getLongitude()))).
                                zoom(MAP_ZOOM).
                                bearing(0).
                                tilt(30).
                                build();
                        // The finished marker is replaced by a new idle one that only moves after
                        // the play button is pressed again.
                        smoothMarker.destroy();
                        smoothMarker = new SmoothMoveMarker(aMap);
                        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.smooth));
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        if (points.size() >= 2) {
                            LatLngBounds bounds = trackBounds(0);
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                            // 取轨迹点的第一个点 作为平滑移动的启动
                            LatLng drivePoint = points.get(0);
                            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
                            points.set(pair.first, drivePoint);
                            List<LatLng> subList = points.subList(pair.first, points.size());
                            // 设置滑动的轨迹左边点
                            smoothMarker.setPoints(subList);
                            // 设置滑动的总时间
                            smoothMarker.setTotalDuration(mSbSpeed.getProgress());
                            smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
                                @Override
                                public void move(double v) {
                                    if (marker != null) marker.hideInfoWindow();
                                    int mPauseIndex = smoothMarker.getIndex();
                                    locationBean = listLocationResp.getLocations().get(currDuration + mPauseIndex);
                                    watchTime = locationBean.getCreatedDate();
                                    Log.i(TAG, "call back: " + mPauseIndex + " " + currDuration + " " + points.size());
                                    mSbDuration.setProgress(currDuration + mPauseIndex);
                                    // 获取反地理编码
                                    getAddressByLatlng(subList.get(currDuration + mPauseIndex));
                                }
                            });
                            // Stores the start index of the new path so the move listener again
                            // maps to full-track indices.
                            currDuration = totalBar - subList.size();
                            Log.i(TAG, "stop touch: " + currDuration);
                        }
                        // Setting 0 re-enters this listener with fromUser false and nothing more
                        // happens there; if a drag reached the end, the branch below then reads
                        // the new progress of 0.
                        mSbDuration.setProgress(0);
                    }
                    // A drag pauses playback and re-cuts the marker's path at the dragged-to fix
                    // without starting it; the play button resumes from there.
                    if (fromUser) {
                        stopMovement();
                        setMarginLeftForTextView(seekBar, progress);
                        if (points.size() >= 2) {
                            LatLngBounds bounds = trackBounds(seekBar.getProgress());
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                            // 从进度条所在的轨迹点开始平滑移动
                            LatLng drivePoint = points.get(seekBar.getProgress());
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(drivePoint));
                            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
                            points.set(pair.first, drivePoint);
                            List<LatLng> subList = points.subList(pair.first, points.size());
                            // The fix under the bar becomes the current one, so the lookup answer
                            // labels that fix.
                            locationBean = listLocationResp.getLocations().get(seekBar.getProgress());
                            watchTime = locationBean.getCreatedDate();
                            // 获取反地理编码
                            getAddressByLatlng(points.get(seekBar.getProgress()));
                            smoothMarker.setPoints(subList);
                            currDuration = totalBar - subList.size();
                            Log.i(TAG, "stop touch: " + currDuration);
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts the time label above the thumb: the thumb's share of the bar's inner width plus the
     * play button's width and left padding. Example: width 1000, paddings 20 and 20, progress 30
     * of max 120 and a button 100 wide with padding 10 give 960 * 30 / 120 + 110 = 350.
     */
    private void setMarginLeftForTextView(SeekBar seekBar, int progress) {
        if (seekBar != null) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mTvTime.getLayoutParams();
            int maxWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            relativeLayoutParams.leftMargin = (int) (maxWidth * (float) progress / seekBar.getMax());
            relativeLayoutParams.leftMargin += (mImPlayButton.getWidth() + mImPlayButton.getPaddingLeft());
            // The label shows the creation time of the fix under the thumb.
            mTvTime.setText(listLocationResp.getLocations().get(seekBar.getProgress()).getCreatedDate());
            mTvTime.setLayoutParams(relativeLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:

                Calendar calendar_date = Calendar.getInstance();
                // The picker opens on the last used date, falling back to now.
                if (selectDate == null) {
                    selectDate = DateUtils.getNowDate();
                }
                calendar_date.setTime(selectDate);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener,
                        calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH),
                        calendar_date.get(Calendar.DAY_OF_MONTH), false);
                datePickerDialog.setYearRange(2016, 2030);
                datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                break;
            case R.id.im_play_button:
                // playFlg is set before playMovement checks that a marker exists.
                if (playFlg == false) {
                    playFlg = true;
                    playMovement();
                } else {
                    // Pausing re-cuts the marker's path at the bar's current fix and updates
                    // currDuration, so the next start runs from that fix.
                    if (points.size() >= 2) {
                        LatLngBounds bounds = trackBounds(mSbDuration.getProgress());
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                        LatLng drivePoint = points.get(mSbDuration.getProgress());
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(drivePoint));
                        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
                        points.set(pair.first, drivePoint);
                        List<LatLng> subList = points.subList(pair.first, points.size());
                        smoothMarker.setPoints(subList);
                        currDuration = totalBar - subList.size();
                    }
                    Log.i(TAG, "stop touch: " + currDuration);
                    playFlg = false;
                    stopMovement();
                }
                break;
            default:
                break;
        }
    }

    private void initMap(View view, Bundle savedInstanceState) {
        // The map view gets onCreate before getMap; the map is fetched once and set to Chinese
        // labels, normal tiles and hidden zoom buttons.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setMapLanguage("zh_cn");
            aMap.getUiSettings().setZoomPosition(18);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
        }
        showSuccessStateLayout();
    }

    /**
     * Reads the user id and extras, centres on the cached last location and asks for today's
     * track; it uses aMap and locationBean, so init has to run first.
     */
    @Override
    protected void initData() {
        userId = SPUtil.getInt(getActivity(), "user_id", 0);
        Bundle bundle = getIntent().getExtras();
        playFlg = false;
        // Name, address and time from the extras fill the info window until a track fix replaces
        // time and address.
        watchName = bundle.getString("watchName", "");
        watchAddress = bundle.getString("watchAddress", "");
        watchTime = bundle.getString("watchTime", "");

        if (locationBean != null) {
            if (locationBean.getLatitude() != null && locationBean.getLongitude() != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                        Double.parseDouble(locationBean.getLatitude()),
                        Double.parseDouble(locationBean.getLongitude()))));
                // Centring and zooming are two separate camera moves.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));
                LatLng latLng = new LatLng(Double.parseDouble(locationBean.getLatitude()),
                        Double.parseDouble(locationBean.getLongitude()));
                if (latLng != null) {
                    // 获取反地理编码
                    getAddressByLatlng(latLng);
                }
            }
        }
        tvDate.setText(DateUtils.toDateString(new Date()));
        // This yyyy-MM-dd string is what the label finally shows and what is sent as the query
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        tvDate.setText(date);
        mModel.getLocationMovementTraces(date, userId, mLocationListener, null);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_watch_points;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    // 反地理编码
    private void getAddressByLatlng(LatLng latLng) {
        // Asks AMap's reverse geocoder about a radius of 500 around the point; the answer comes
        // later in onRegeocodeSearched, and during playback one query goes out per move step.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Each result draws the marker for whatever locationBean holds when the result arrives,
     * which may be a later fix than the one that was queried.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // a failed search may deliver no result
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // Stored before drawing, since addMarkersToMap builds the info window from this field.
        watchAddress = regeocodeAddress.getFormatAddress();
        addMarkersToMap(locationBean);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The snippet packs name, address and time with "#" separators; jumpPoint splits it back in
     * the same order to rebuild the info window. The new marker replaces the previous one.
     */
    private void addMarkersToMap(LocationBean locationBean) {
        if (locationBean != null) {
            if (marker != null) {
                marker.remove();
            }
            // Click listener and info-window adapter are set again on every call; the adapter is
            // given name, address and time as they are now.
            aMap.setOnMarkerClickListener(this);
            Info3DWindowAdapter adapter = new Info3DWindowAdapter(getActivity(), watchName, watchAddress, watchTime);
            aMap.setInfoWindowAdapter(adapter);

            markerOption = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.mark))).
                    position(new LatLng(Double.parseDouble(locationBean.getLatitude()),
                            Double.parseDouble(locationBean.getLongitude()))).
                    draggable(true).
                    title("").
                    snippet(watchName + "#" + watchAddress + "#" + watchTime);
            // The new marker opens its info window at once, so the address shows without a tap.
            marker = aMap.addMarker(markerOption);
            marker.showInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true below consumes the click, so the map's own default click handling does
        // not run; a toast follows each click.
        if (aMap != null) {
            jumpPoint(marker);
        }

        Toast.makeText(getActivity(), "您点击了Marker", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Makes the marker drop onto its spot: it starts 100 pixels higher on screen, turned back into
     * a LatLng through the projection, and a Handler moves it each 16 ms over 1500 ms with a
     * BounceInterpolator.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        // Needs a snippet with at least three parts split by #, as addMarkersToMap writes; the
        // info window is rebuilt from them.
        String[] snippit = marker.getSnippet().split("#");
        String watchName = snippit[0];
        String watchAddress = snippit[1];
        String watchTime = snippit[2];
        Info3DWindowAdapter adapter = new Info3DWindowAdapter(getActivity(), watchName, watchAddress, watchTime);
        aMap.setInfoWindowAdapter(adapter);
        marker.showInfoWindow();
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t goes from 0 at the raised start to 1 at the real position, bouncing on the
                // way; e.g. 750 ms elapsed gives input 0.5 and the interpolator returns about
                // 0.70.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Blends start and real position by t, so t of 0.70 puts the marker 70 percent of
                // the way down.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Once t reaches 1 the marker is back at its real position and no further frame is
                // posted.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 示意：添加颜色纹理的线条
     */
    private void addPolylineInPlayGround() {
        List<Integer> colorList = new ArrayList<Integer>();
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
        int[] colors = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        List<Integer> texIndexList = new ArrayList<Integer>();
        texIndexList.add(0);
        texIndexList.add(1);
        texIndexList.add(2);
        Random random = new Random();
        for (int i = 0; i < points.size(); i++) {
            colorList.add(colors[random.nextInt(3)]);
            bitmapDescriptors.add(textureList.get(0));
        }
        // Draws the whole track as one textured polyline 18 wide, then frames all fixes with a
        // padding of 100.
        mPolyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(points)
                .useGradient(true)
                .width(18));

        // Callers only come here with at least two fixes.
        LatLngBounds bounds = trackBounds(0);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * The bounds of the track's fixes from the given one to the last, whichever way it runs.
     */
    private LatLngBounds trackBounds(int from) {
        // from must lie between 0 and points.size(); each point in the range widens the box.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points.subList(from, points.size())) {
            builder.include(point);
        }
        return builder.build();
    }

    private void initSeekBar(int maxProcess, int currProcess) {
        // The max is set first, so the progress is checked against the new range.
        mSbDuration.setMax(maxProcess);
        mSbDuration.setProgress(currProcess);
    }

    private void playMovement() {
        // Swaps in the stop icon and starts the marker along its current path; without a marker
        // only a toast appears.
        if (smoothMarker != null) {
            mImPlayButton.setImageResource(R.drawable.stop);
            smoothMarker.startSmoothMove();
        } else {
            Toast.makeText(getActivity(), "当前无运动轨迹信息", Toast.LENGTH_LONG).show();
        }
    }

    private void stopMovement() {
        // Pauses the marker and restores the play icon; does nothing when there is no marker.
        if (smoothMarker != null) {
            mImPlayButton.setImageResource(R.drawable.play);
            smoothMarker.stopMove();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls exitWatchesData on the model, then destroys the map view and the moving marker.
        mModel.exitWatchesData();
        mMapView.onDestroy();
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        mSbDuration.setProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets each lifecycle step forwarded from the activity.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        mMapView.onSaveInstanceState(outState);
    }
}
