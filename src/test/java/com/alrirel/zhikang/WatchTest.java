/*
 * Drives the main screen's Watch tab and the screens it opens under Robolectric against the local
 * server. It covers locating the watch and showing its last position, the day's track and its
 * play-back, safe areas with place search and radius choice, and calling and chatting with the
 * watch. setUp starts the server and grants runtime permissions. Each test logs in, usually binds
 * its own watch and seeds positions through Support, then builds the main screen with watchTab,
 * which keeps its controller so the test can pause and resume it to make the tab reload. Screens
 * opened for a result are built by hand and receive their results through receiveResult.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.home.NotificationMainActivity;
import com.alrirel.zhikang.activity.home.WatchHedgeActivity;
import com.alrirel.zhikang.activity.home.WatchHedgeRediusChooserActivity;
import com.alrirel.zhikang.activity.home.WatchLocationActivity;
import com.alrirel.zhikang.activity.home.WatchPointsActivity;
import com.alrirel.zhikang.activity.home.WatchesHedgeListActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.activity.mine.BindDeviceActivity;
import com.alrirel.zhikang.bean.LocationBean;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.PickerView;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Watch tab and its screens: the watch's last position, locating it now, the day's track,
 * safe areas, calling and chatting with the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * Set by watchTab and used to pause and resume the main screen after a child screen closes; it
     * stays null in tests that build their screens another way.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any test logs in; the grants that follow let the call,
        // storage and recording paths run with the permissions already given.
        Support.server();
        // the user allowed calls, storage and the microphone when the app first asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /** The main screen on its Watch tab. */
    private MainActivity watchTab() {
        // setup runs create, start and resume; the Watch tab's radio button is then tapped, and
        // click idles the looper.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        click(main, R.id.rb_list);
        return main;
    }

    /** Taps an entry of the Watch tab's grid: 0 track, 1 safe areas, 2 locate, 3 bind, 4 chat, 5 call. */
    private static void tapGrid(Activity main, int position) {
        // performItemClick takes the cell's view, its position and an id; the position is passed
        // as the id too.
        GridView grid = main.findViewById(R.id.GridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LatLng centre(View map) {
        // The map screens move the camera to show a position, so the camera target is read as the
        // point on display.
        return ((MapView) map).getMap().getCameraPosition().target;
    }

    private static void assertAt(double latitude, double longitude, LatLng target) {
        // A tolerance of 1e-5 degrees, about a metre of latitude, absorbs rounding of the
        // coordinates.
        assertEquals(latitude, target.latitude, 1e-5);
        assertEquals(longitude, target.longitude, 1e-5);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a location upload body; for example ("22.5431", "114.0579", null) gives
     * {"type":"location","latitude":"22.5431","longitude":"114.0579"}, leaving createdDate out.
     */
    private static String position(String latitude, String longitude, String createdDate) {
        return "{\"type\":\"location\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\""
                + (createdDate == null ? "" : ",\"createdDate\":\"" + createdDate + "\"") + "}";
    }

    @Test
    public void locateNowThenTheWatchTabShowsTheLastPosition() throws Exception {
        int userId = Support.login("13600000001", "abc123");
        Support.bindWatch(userId, "866000000000001");
        Support.upload("866000000000001", position("22.5431", "114.0579", null));
        MainActivity main = watchTab();

        tapGrid(main, 2);
        WatchLocationActivity locate = next(main, WatchLocationActivity.class);
        // Opening the locate screen shows the fetching toast at once, before any reply.
        assertEquals("正在获取最新位置信息...", ShadowToast.getTextOfLatestToast());
        // while the watch is asked: the first tap stops the spinner, the next is refused
        click(locate, R.id.refresh);
        click(locate, R.id.refresh);
        assertEquals("请勿频繁重复操作！", ShadowToast.getTextOfLatestToast());
        // the watch answers after the command, so the first poll (about 6 s) takes its fix, not the
        // poll limit (about 18 s)
        waitFor(12, () -> "定位已刷新!".equals(ShadowToast.getTextOfLatestToast()));
        // After the refresh toast, the locate map is centred on the uploaded coordinates.
        assertAt(22.5431, 114.0579, centre(locate.findViewById(R.id.mapView)));
        // The server's own time for today's first position is kept, because the track screen must
        // later receive it as watchTime.
        String fixTime = JsonParser.parseString(Support.post("location/query", "{\"userId\":" + userId + ",\"date\":\""
                + LocalDate.now() + "\"}")).getAsJsonObject().getAsJsonObject("content").getAsJsonArray("locations")
                .get(0).getAsJsonObject().get("createdDate").getAsString();

        // back on the tab: the last position is on its map, and its time goes with the next screen
        locate.finish();
        // Pausing and resuming the main screen runs its resume path again, as returning from the
        // locate screen would; idling then lets the tab redraw.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MapView tabMap = main.findViewById(R.id.mapView);
        assertAt(22.5431, 114.0579, centre(tabMap));
        // Exactly one marker must be on the tab's map, the last position.
        assertEquals(1, tabMap.getMap().getMapScreenMarkers().size());
        tapGrid(main, 0);
        Intent track = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchPointsActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(fixTime, track.getStringExtra("watchTime"));
    }

    @Test
    public void aPositionOlderThanTheLocateCommandIsNotTakenAsTheNewOne() throws Exception {
        Support.bindWatch(Support.login("13600000002", "abc123"), "866000000000002");
        // The only position is dated 00:00:01 today, before the locate command is sent, so it must
        // not be taken as the answer.
        Support.upload("866000000000002", position("22.5431", "114.0579", LocalDate.now() + " 00:00:01"));
        MainActivity main = watchTab();

        tapGrid(main, 2);
        WatchLocationActivity locate = next(main, WatchLocationActivity.class);
        // With nothing newer, the screen gives up with the 1007 not-responding toast.
        waitFor(() -> "1007-手表未响应，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // One more second of looper time checks that no later poll replaces the failure with a
        // success.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1007-手表未响应，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The map must not have moved to the old position, and no last location may be stored in
        // preferences.
        assertNotEquals(22.5431, centre(locate.findViewById(R.id.mapView)).latitude, 1e-3);
        assertNull(SPUtil.getBean(locate, "watches_last_location", LocationBean.class));
    }

    @Test
    public void withNoWatchTheTabSendsTheUserToBindOne() throws Exception {
        Support.login("13600000003", "abc123");
        MainActivity main = watchTab();
        // With no watch bound, the tab reports it as soon as it opens; the locate cell then asks
        // for a watch and opens the bind screen.
        assertEquals("未绑定设备！", ShadowToast.getTextOfLatestToast());

        tapGrid(main, 2);
        assertEquals("请绑定设备！", ShadowToast.getTextOfLatestToast());
        next(main, BindDeviceActivity.class);
    }

    @Test
    public void withNoWatchStoredTheTabSaysSo() throws Exception {
        Support.login("13600000007", "abc123");
        // a login that names no watch leaves none stored
        SPUtil.remove(RuntimeEnvironment.getApplication(), "watch_imei");
        MainActivity main = watchTab();
        // With the stored IMEI removed, the tab must give the same no-watch toast.
        assertEquals("未绑定设备！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationScreensWatchTabOpensTheChatOnlyWhenAsked() throws Exception {
        Support.bindWatch(Support.login("13600000008", "abc123"), "866000000000008");
        NotificationMainActivity main = Robolectric.buildActivity(NotificationMainActivity.class).setup().get();
        // Selecting the Watch tab on this screen must start nothing and keep it open; the chat
        // opens only from the grid's chat cell, position 4.
        click(main, R.id.rb_list);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        tapGrid(main, 4);
        next(main, P2PMessageActivity.class);
    }

    @Test
    public void dayTrackShowsTheChosenDaysPositionsInOrderAndPlaysThem() throws Exception {
        Support.bindWatch(Support.login("13600000004", "abc123"), "866000000000004");
        // The positions are two days old, so the track first opens on a day without them, hence
        // the no-track toast and the disabled play button.
        LocalDate day = LocalDate.now().minusDays(2);
        // the watch's uploads of that day, not in the order of their times
        Support.upload("866000000000004", position("22.5452", "114.0601", day + " 08:20:00"));
        Support.upload("866000000000004", position("22.5431", "114.0579", day + " 08:00:00"));
        Support.upload("866000000000004", position("22.5460", "114.0620", day + " 08:30:00"));
        Support.upload("866000000000004", position("22.5440", "114.0590", day + " 08:10:00"));
        MainActivity main = watchTab();

        tapGrid(main, 0);
        WatchPointsActivity track = next(main, WatchPointsActivity.class);
        waitFor(() -> "当日无轨迹数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(track.findViewById(R.id.im_play_button).isEnabled());

        click(track, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) track.getSupportFragmentManager().findFragmentByTag("datepicker");
        // The picker's months count from zero, hence getMonthValue minus one; done then applies
        // the chosen day.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        SeekBar positions = track.findViewById(R.id.seek_duration_bar);
        // The day's positions arrive asynchronously; the wait ends when the bar's max becomes 4
        // for the four uploads.
        waitFor(() -> positions.getMax() == 4);
        assertEquals(day.toString(), text(track, R.id.tv_date));
        assertTrue(track.findViewById(R.id.im_play_button).isEnabled());

        // play-back runs along the fixes: the bar reaches the last stretch
        ((SeekBar) track.findViewById(R.id.seek_speed_bar)).setProgress(3);
        click(track, R.id.im_play_button);
        // While playing, the play button must show the stop drawable.
        assertEquals(R.drawable.stop, shadowOf(((ImageView) track.findViewById(R.id.im_play_button)).getDrawable()).getCreatedFromResId());
        waitFor(() -> positions.getProgress() == 2);

        // dragging along the bar shows each fix's time, in the order of the day (the last step is
        // the end of the play-back, which starts it over)
        String[] times = {"08:00:00", "08:10:00", "08:20:00"};
        // Steps 0 to 2 must show 08:00, 08:10 and 08:20 in that order, although the positions were
        // uploaded out of order.
        for (int i = 0; i < times.length; i++) {
            touch(positions, i);
            assertEquals(day + " " + times[i], text(track, R.id.tv_time));
        }
    }

    /** A finger put down and lifted on the bar where it means the given step. */
    private static void touch(SeekBar bar, int step) {
        // x is the point for the step inside the padded track: left padding plus track width times
        // step over max; with width 500, paddings of 20 and max 4, step 2 gives 20 + 460 * 2 / 4 =
        // 250.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * step / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share one time and one point, so the bar sees a tap that sets its
        // progress there.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchTipWithNoPlaceIsLeftOutOfTheList() throws Exception {
        Support.bindWatch(Support.login("13600000009", "abc123"), "866000000000009");
        MainActivity main = watchTab();
        tapGrid(main, 1);
        // The list screen is built by hand from the intent main started, rather than through next.
        WatchesHedgeListActivity list = Robolectric.buildActivity(WatchesHedgeListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(list, R.id.tv_right);
        WatchHedgeActivity hedge = next(list, WatchHedgeActivity.class);

        // the input tips service can't be reached here: its answer to what was typed is handed to
        // the screen, a keyword-only tip and a place
        ((SearchView) hedge.findViewById(R.id.sw_map_hedge)).setQuery("深圳湾", false);
        Tip keyword = new Tip();
        keyword.setName("深圳湾");
        Tip park = new Tip();
        park.setName("深圳湾公园");
        park.setAddress("滨海大道");
        park.setPostion(new LatLonPoint(22.5200, 113.9500));
        // Both tips are handed to the screen with result code 1000, as the search service's
        // callback would pass them.
        hedge.onGetInputtips(Arrays.asList(keyword, park), 1000);
        ListView places = hedge.findViewById(R.id.ls_search);
        // Only the tip that carries a position may be listed.
        assertEquals(1, places.getAdapter().getCount());

        // Choosing that row must centre the map on the tip's coordinates.
        places.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertAt(22.5200, 113.9500, centre(hedge.findViewById(R.id.mapView)));
    }

    /** Opens the radius chooser from the safe area screen, moves its wheel a few steps and confirms. */
    private static void chooseRadius(WatchHedgeActivity hedge, int steps) {
        // The radius chooser is started for a result; its intent is taken from the shadow and the
        // activity is built by hand.
        click(hedge, R.id.btn_radius);
        Intent intent = shadowOf(hedge).getNextStartedActivityForResult().intent;
        WatchHedgeRediusChooserActivity chooser = Robolectric.buildActivity(WatchHedgeRediusChooserActivity.class, intent).setup().get();
        PickerView wheel = chooser.findViewById(R.id.hedge_radius);
        float y = wheel.getHeight() / 2f;
        // The drag is steps times 36 dp converted to pixels; at a density of 1.5, three steps are
        // 162 px upward.
        float dy = steps * 36 * chooser.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y - dy, 0));
        click(chooser, R.id.hedge_radius_button_confirm);
        // Confirm must finish the chooser; its result code and intent are then delivered to the
        // safe area screen, since Robolectric does not do this by itself.
        assertTrue(chooser.isFinishing());
        shadowOf(hedge).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the user's safe areas from the server as a JSON array, so checks can compare them with
     * the screen.
     */
    private static JsonArray safeAreas(int userId) throws Exception {
        return JsonParser.parseString(Support.post("safearea/query", "{\"userId\":" + userId + "}"))
                .getAsJsonObject().getAsJsonObject("content").getAsJsonArray("safeAreas");
    }

    @Test
    public void safeAreasAreAddedEditedAndDeleted() throws Exception {
        int userId = Support.login("13600000005", "abc123");
        Support.bindWatch(userId, "866000000000005");
        MainActivity main = watchTab();
        tapGrid(main, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Keeping this controller lets the test pause and resume the list so it queries the server
        // again after each save.
        ActivityController<WatchesHedgeListActivity> listController = Robolectric.buildActivity(WatchesHedgeListActivity.class, started).setup();
        WatchesHedgeListActivity list = listController.get();
        ListView areas = list.findViewById(R.id.lv_hedge_list);
        // Waits for an adapter with zero entries, so the list has loaded before anything is added.
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 0);

        // a new one at the map's centre, 1000 m (three steps on from 700), named 家
        click(list, R.id.tv_right);
        WatchHedgeActivity hedge = next(list, WatchHedgeActivity.class);
        // The new area is placed wherever the map starts, so that centre is recorded now and
        // compared with the stored latitude.
        LatLng centre = centre(hedge.findViewById(R.id.mapView));
        chooseRadius(hedge, 3);
        assertEquals("半径1000米", text(hedge, R.id.btn_radius));
        Support.type(hedge, R.id.ed_hedge_name, "家");
        click(hedge, R.id.tv_right);
        waitFor(hedge::isFinishing);
        assertEquals("新增围栏成功", ShadowToast.getTextOfLatestToast());
        // The list reloads on resume; after that it must show one row named 家 with the 1000 m
        // label.
        listController.pause().resume();
        waitFor(() -> areas.getChildCount() == 1);
        assertEquals("家", ((TextView) areas.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("半径1000米", ((TextView) areas.getChildAt(0).findViewById(R.id.tv_radius)).getText().toString());
        // The stored latitude must equal the map centre within 1e-6 degrees.
        assertEquals(centre.latitude, safeAreas(userId).get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-6);

        // edit: the screen opens with it, and saves a new name and radius (2000, one step on)
        areas.getChildAt(0).findViewById(R.id.bt_modify).performClick();
        // The edit screen must open filled with the saved name and radius.
        WatchHedgeActivity edit = next(list, WatchHedgeActivity.class);
        assertEquals("家", text(edit, R.id.ed_hedge_name));
        assertEquals("半径1000米", text(edit, R.id.btn_radius));
        // One step on from 1000 gives 2000, the value the label check after the save expects.
        chooseRadius(edit, 1);
        Support.type(edit, R.id.ed_hedge_name, "学校");
        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);
        assertEquals("修改围栏成功", ShadowToast.getTextOfLatestToast());
        listController.pause().resume();
        waitFor(() -> areas.getChildCount() == 1
                && "学校".equals(((TextView) areas.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("半径2000米", ((TextView) areas.getChildAt(0).findViewById(R.id.tv_radius)).getText().toString());

        // delete: the list is queried again and is empty, as on the server
        areas.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        // No resume here: the list must drop the row itself after the delete, and the server must
        // hold no areas.
        waitFor(() -> areas.getChildCount() == 0);
        assertEquals("删除围栏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, safeAreas(userId).size());
    }

    @Test
    public void callTheWatchAndChatWithIt() throws Exception {
        Support.bindWatch(Support.login("13600000006", "abc123"), "866000000000006");
        // Gives the watch a phone number, which the call dialog shows and dials.
        Support.post("watches/update", "{\"imei\":\"866000000000006\",\"deviceMobileNo\":\"13600000106\"}");
        // logging in on the login screen learns the watch's IM id
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("autoLogin", false)).setup().get();
        Support.type(login, R.id.ed_account, "13600000006");
        Support.type(login, R.id.ed_password, "abc123");
        click(login, R.id.bt_login);
        MainActivity main = next(login, MainActivity.class);
        click(main, R.id.rb_list);
        // The chat and call cells are used only after the requests sent when the tab opened have
        // been answered.
        settle();

        tapGrid(main, 5);
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打: 13600000106", shadowOf(dial).getMessage().toString());
        // Confirming the dialog must start ACTION_CALL with a tel: URI of that number, which the
        // granted CALL_PHONE permission allows.
        dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000106", call.getDataString());

        tapGrid(main, 4);
        P2PMessageActivity chat = next(main, P2PMessageActivity.class);
        View screen = chat.getWindow().getDecorView();
        // The first TextView in the chat's layout must read the watch's chat id, w followed by the
        // IMEI.
        assertEquals("w866000000000006", views(screen, TextView.class).get(0).getText().toString());
    }

    /** Lets the requests a screen sent on opening come back. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of a 20 ms sleep and a looper idle, about one second in all, with no
        // condition to end early.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The views of a type in a screen, in the order they are laid out. */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        // Walks the tree depth-first, parent before children, so matches come out in layout order;
        // the root itself counts if it matches.
        List<T> views = new ArrayList<>();
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return views;
    }
}
