/*
 * Exercises the health history screens against the stub server, with readings uploaded for today
 * and for set days of last month. Each test logs in, binds a watch, uploads readings built by
 * reading, opens a screen and waits for the shown values. Charts are checked by drawing them into
 * a bitmap: top finds the highest plot row in an exact series colour, so a small row means a value
 * above the zero line, -1 means the colour is absent and a row past 300 means the series lies
 * along the bottom.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.BloodActivity;
import com.alrirel.zhikang.activity.home.BsHistoryActivity;
import com.alrirel.zhikang.activity.home.EntryHistoryActivity;
import com.alrirel.zhikang.activity.home.WeeksReportActivity;
import com.alrirel.zhikang.activity.home.WeeksReportInfoActivity;
import com.alrirel.zhikang.enums.CommonEnums;
import com.alrirel.zhikang.thirds.charts.ChartHeartRateView;
import com.alrirel.zhikang.thirds.charts.ChartOxView;
import com.alrirel.zhikang.view.StateLayout;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/**
 * Health history by day and month: the tabs opened from a measure screen, a stand-alone history
 * screen, a span without readings; and the weekly reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Compared pixel for pixel by top; the heart rate, blood oxygen and blood sugar charts are
     * checked with this colour too.
     */
    private static final int SBP_COLOR = Color.rgb(201, 67, 73);
    private static final int DBP_COLOR = Color.rgb(66, 133, 244);
    /**
     * Full alpha is written out because getPixel returns the alpha as well and top compares with
     * ==.
     */
    private static final int STEPS_COLOR = 0xff00ff00;
    private static final int DEEP_SLEEP_COLOR = Color.rgb(63, 81, 181);
    /**
     * Taken once per test instance so uploads and asserts agree on the day; lastMonth keeps the
     * day number, clamped to the month's end by LocalDate.
     */
    private final LocalDate today = LocalDate.now();
    private final LocalDate lastMonth = today.minusMonths(1);

    /**
     * values is pasted in as raw JSON members; e.g. ("heartRate", "\"bpm\":72", day, "09:00:00")
     * gives {"type":"heartRate","bpm":72,"createdDate":"<day> 09:00:00"}, with the day in ISO
     * form.
     */
    private static String reading(String type, String values, LocalDate day, String time) {
        return "{\"type\":\"" + type + "\"," + values + ",\"createdDate\":\"" + day + " " + time + "\"}";
    }

    /**
     * Index 0 is the blood pressure page, 1 heart rate, 2 steps and 3 sleep, as the tests use
     * them.
     */
    private static Fragment page(Activity history, int index) {
        ViewPager pager = history.findViewById(R.id.total_viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A click can post work to the main looper; idling runs it before the next assert.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The highest row of the plot (below the legend) that the colour is drawn on; -1 if none. */
    private static int top(View chart, int color) {
        // A fixed 600 by 400 size makes row numbers comparable across charts; measure and layout
        // must come before draw, or the view would draw at zero size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Scanning starts 30dp down, converted with the screen density, to skip the legend; rows
        // go top to bottom, so the first match is the highest drawn row.
        for (int y = (int) (30 * chart.getResources().getDisplayMetrics().density); y < 400; y++) {
            for (int x = 0; x < 600; x++) {
                // Exact equality, so blended edge pixels of another shade are not counted.
                if (bitmap.getPixel(x, y) == color) {
                    return y;
                }
            }
        }
        return -1;
    }

    /** A series with readings reaches above the zero line along the plot's bottom. */
    private static void assertDrawnHigh(View chart, int color) {
        int top = top(chart, color);
        // The upper bound keeps the series out of the bottom 100 rows, where a flat zero line
        // sits; top > 0 rules out -1.
        assertTrue("series top at " + top, top > 0 && top < 300);
    }

    /** Taps a week in the list; the report that opens, once its six charts are there. */
    private static View week(Activity list, int row) throws Exception {
        ListView weeks = list.findViewById(R.id.lv_week_list);
        // The row view is built from the adapter and passed in, so the click does not depend on
        // the list having laid out children.
        weeks.performItemClick(weeks.getAdapter().getView(row, null, weeks), row, row);
        View report = next(list, WeeksReportInfoActivity.class).getWindow().getDecorView();
        for (int id : new int[]{R.id.rlChart_steps, R.id.rlChart_sleeps, R.id.rlChart_hearts,
                R.id.rlChart_blood, R.id.rlChart_ox, R.id.rlChart_bs}) {
            // Each container holds its chart as its one child once filled; waiting on all six
            // keeps later reads off an empty container.
            waitFor(() -> ((ViewGroup) report.findViewById(id)).getChildCount() == 1);
        }
        return report;
    }

    /** The chart in the container (a page's rlChart, or a weekly report's rlChart_*). */
    private static View chart(View root, int container) {
        // Gives null while the container is empty, which the tests use to wait for a chart.
        return ((ViewGroup) root.findViewById(container)).getChildAt(0);
    }

    @Test
    public void bloodPressureByDayAndMonthFromTheMeasureScreen() throws Exception {
        String imei = "867000000000501";
        Support.server();
        Support.bindWatch(Support.login("13700000501", "abc123"), imei);
        Support.upload(imei, reading("blood", "\"sbp\":128,\"dbp\":84", today, "08:00:00"));
        Support.upload(imei, reading("blood", "\"sbp\":120,\"dbp\":80", today, "12:00:00"));
        Support.upload(imei, reading("blood", "\"sbp\":140,\"dbp\":90", lastMonth.withDayOfMonth(3), "09:00:00"));
        Support.upload(imei, reading("blood", "\"sbp\":150,\"dbp\":95", lastMonth.withDayOfMonth(5), "10:00:00"));
        Support.upload(imei, reading("heartRate", "\"bpm\":72", today, "09:00:00"));
        Support.upload(imei, reading("heartRate", "\"bpm\":80", today, "10:00:00"));

        Activity measure = Robolectric.buildActivity(BloodActivity.class).setup().get();
        // The history button is clicked only once the screen has enabled it.
        waitFor(() -> measure.findViewById(R.id.iv_history).isEnabled());
        click(measure, R.id.iv_history);
        Activity history = next(measure, EntryHistoryActivity.class);

        // today: systolic 128 / 124 / 120, diastolic 84 / 82 / 80, drawn on the chart
        View blood = page(history, 0).getView();
        // The three count fields serve here as highest, average and lowest: systolic 128 and 120
        // give 128, (128+120)/2 = 124 and 120; diastolic 84 and 80 give 84, 82 and 80.
        waitFor(() -> text(blood, R.id.tv_steps_count).equals("128"));
        assertEquals(today.toString(), text(blood, R.id.tv_date));
        assertEquals("124", text(blood, R.id.tv_milegae));
        assertEquals("120", text(blood, R.id.tv_calorie));
        assertEquals("84", text(blood, R.id.tv_blood_high));
        assertEquals("82", text(blood, R.id.tv_blood_avg));
        assertEquals("80", text(blood, R.id.tv_blood_low));
        assertDrawnHigh(chart(blood, R.id.rlChart), SBP_COLOR);

        // the month view opens on last month
        tap(blood, R.id.iv_health_month);
        // Last month holds 140/90 and 150/95: highest systolic 150, average (140+150)/2 = 145,
        // lowest diastolic 90.
        waitFor(() -> text(blood, R.id.tv_steps_count).equals("150"));
        assertEquals(lastMonth.format(DateTimeFormatter.ofPattern("yyyy/MM")), text(blood, R.id.tv_date));
        assertEquals("145", text(blood, R.id.tv_milegae));
        assertEquals("90", text(blood, R.id.tv_blood_low));

        // back to days, and another day picked in the date picker
        tap(blood, R.id.iv_health_day);
        waitFor(() -> text(blood, R.id.tv_steps_count).equals("128"));
        // Tapping the date shows the picker, found by its datepicker tag in the page's fragment
        // manager.
        tap(blood, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) page(history, 0).getFragmentManager().findFragmentByTag("datepicker");
        // The picker takes a zero-based month, hence minus one; day 5 holds only 150/95, so the
        // average diastolic is 95.
        picker.onDayOfMonthSelected(lastMonth.getYear(), lastMonth.getMonthValue() - 1, 5);
        // The done button's id comes from the picker library's own R class.
        tap(picker.getView(), com.fourmob.datetimepicker.R.id.done);
        waitFor(() -> text(blood, R.id.tv_steps_count).equals("150"));
        assertEquals(lastMonth.withDayOfMonth(5).toString(), text(blood, R.id.tv_date));
        assertEquals("95", text(blood, R.id.tv_blood_avg));

        // the heart rate tab shows its own kind
        ((TabLayout) history.findViewById(R.id.total_tabLayout)).getTabAt(1).select();
        View heart = page(history, 1).getView();
        // Today's heart rates 72 and 80 give highest 80, average 76 and lowest 72.
        waitFor(() -> text(heart, R.id.tv_steps_count).equals("80"));
        assertEquals("76", text(heart, R.id.tv_milegae));
        assertEquals("72", text(heart, R.id.tv_calorie));
        assertDrawnHigh(chart(heart, R.id.rlChart), SBP_COLOR);
    }

    @Test
    public void bloodSugarScreenByDayAndMonth() throws Exception {
        String imei = "867000000000502";
        Support.server();
        Support.bindWatch(Support.login("13700000502", "abc123"), imei);
        Support.upload(imei, reading("bs", "\"bloodSugar\":\"6.5\"", today, "08:00:00"));
        Support.upload(imei, reading("bs", "\"bloodSugar\":\"7.1\"", today, "12:00:00"));
        Support.upload(imei, reading("bs", "\"bloodSugar\":\"5.0\"", lastMonth.withDayOfMonth(10), "08:00:00"));

        Activity bs = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
        // Blood sugar today is 6.5 and 7.1: highest 7.1, average (6.5+7.1)/2 = 6.8, lowest 6.5.
        waitFor(() -> text(bs.getWindow().getDecorView(), R.id.tv_bs_max_value).equals("7.1"));
        View screen = bs.getWindow().getDecorView();
        assertEquals("6.8", text(screen, R.id.tv_bs_avg_value));
        assertEquals("6.5", text(screen, R.id.tv_bs_low_value));
        assertDrawnHigh(chart(screen, R.id.rlChart), SBP_COLOR);

        click(bs, R.id.iv_health_month);
        // Month view shows last month, whose only reading is 5.0.
        waitFor(() -> text(screen, R.id.tv_bs_max_value).equals("5.0"));

        // the month wheel opens on this month
        click(bs, R.id.tv_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> text(screen, R.id.tv_bs_max_value).equals("7.1"));
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM")), text(screen, R.id.tv_date));
    }

    @Test
    public void spanWithoutReadingsShowsNothing() throws Exception {
        Support.server();
        Support.bindWatch(Support.login("13700000503", "abc123"), "867000000000503");
        Intent intent = new Intent().putExtra("entry", "pedometer");
        Activity history = Robolectric.buildActivity(EntryHistoryActivity.class, intent).setup().get();

        // The pedometer entry opens the pager on index 2.
        assertEquals(2, ((ViewPager) history.findViewById(R.id.total_viewPager)).getCurrentItem());
        View steps = page(history, 2).getView();
        // With no readings the steps page shows zeros with their units and still adds one chart.
        waitFor(() -> text(steps, R.id.tv_milegae).equals("0Km"));
        assertEquals("0", text(steps, R.id.tv_steps_count));
        assertEquals("0Ka", text(steps, R.id.tv_calorie));
        assertEquals(1, ((ViewGroup) steps.findViewById(R.id.rlChart)).getChildCount());

        ((TabLayout) history.findViewById(R.id.total_tabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        View sleep = page(history, 3).getView();
        waitFor(() -> ((ViewGroup) sleep.findViewById(R.id.rlChart)).getChildCount() == 1);
        // The sleep page is dated the day before today.
        assertEquals(today.minusDays(1).toString(), text(sleep, R.id.tv_date));
        assertEquals("0", text(sleep, R.id.tv_sleep_deep_hour));
        assertEquals("0", text(sleep, R.id.tv_sleep_light_minute));
        // No deep sleep is drawn at all.
        assertEquals(-1, top(chart(sleep, R.id.rlChart), DEEP_SLEEP_COLOR));

        ((TabLayout) history.findViewById(R.id.total_tabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        View blood = page(history, 0).getView();
        // The day chart is kept so the test can wait until month view puts a new chart object in
        // its place.
        waitFor(() -> chart(blood, R.id.rlChart) != null);
        View dayChart = chart(blood, R.id.rlChart);
        tap(blood, R.id.iv_health_month);
        waitFor(() -> chart(blood, R.id.rlChart) != dayChart);
        assertEquals("0", text(blood, R.id.tv_steps_count));
        // Without readings the diastolic series in month view lies only along the bottom rows.
        assertTrue(top(chart(blood, R.id.rlChart), DBP_COLOR) > 300);
    }

    @Test
    public void sleepByMonth() throws Exception {
        String imei = "867000000000505";
        Support.server();
        Support.bindWatch(Support.login("13700000505", "abc123"), imei);
        Support.upload(imei, reading("sleep", "\"deepSleepHour\":\"3\",\"deepSleepMinute\":\"20\","
                + "\"lightSleepHour\":\"4\",\"lightSleepMinute\":\"10\"", lastMonth.withDayOfMonth(3), "07:00:00"));
        Intent intent = new Intent().putExtra("entry", "sleep");
        Activity history = Robolectric.buildActivity(EntryHistoryActivity.class, intent).setup().get();
        View sleep = page(history, 3).getView();
        waitFor(() -> ((ViewGroup) sleep.findViewById(R.id.rlChart)).getChildCount() == 1);
        // Day view shows zero, since the only sleep reading is on day 3 of last month.
        assertEquals("0", text(sleep, R.id.tv_sleep_deep_hour));

        tap(sleep, R.id.iv_health_month);
        // Month view opens on last month and shows that reading: 3 deep hours and 10 light
        // minutes.
        waitFor(() -> text(sleep, R.id.tv_sleep_deep_hour).equals("3"));
        assertEquals(lastMonth.format(DateTimeFormatter.ofPattern("yyyy/MM")), text(sleep, R.id.tv_date));
        assertEquals("10", text(sleep, R.id.tv_sleep_light_minute));
        assertDrawnHigh(chart(sleep, R.id.rlChart), DEEP_SLEEP_COLOR);
    }

    @Test
    public void noNetworkEndsTheLoadingWithTheMessage() throws Exception {
        Support.server();
        Support.bindWatch(Support.login("13700000506", "abc123"), "867000000000506");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test takes the network away before the screen loads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtra("entry", "sleep");
        Activity history = Robolectric.buildActivity(EntryHistoryActivity.class, intent).setup().get();
        StateLayout state = page(history, 3).getView().findViewById(R.id.state_layout);
        // The test waits for state view 4 to show, then checks state view 0 is hidden.
        waitFor(() -> state.getStateView(4).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, state.getStateView(0).getVisibility());
        // One more idle lets the toast posted to the main looper be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络不通畅"));
    }

    @Test
    public void weekAndMonthChartsTakeAMissingList() {
        Context context = RuntimeEnvironment.getApplication();
        for (CommonEnums.HeathQueryEnum mode : new CommonEnums.HeathQueryEnum[]{CommonEnums.HeathQueryEnum.WEEK,
                CommonEnums.HeathQueryEnum.MONTH}) {
            // A null list is passed; each chart must still draw in week and month mode, with
            // nothing above row 300.
            assertTrue(top(new ChartOxView(context, null, mode, "2026-12-07", "2026-12-13"), SBP_COLOR) > 300);
            assertTrue(top(new ChartHeartRateView(context, null, mode, "2026-12-07", "2026-12-13"), SBP_COLOR) > 300);
        }
    }

    @Test
    public void weeklyReportsListAndOpenAWeekEvenWithoutSomeKinds() throws Exception {
        String imei = "867000000000504";
        Support.server();
        Support.bindWatch(Support.login("13700000504", "abc123"), imei);
        // monday starts the current week and is today itself on a Monday; lastWeek is the Monday
        // before.
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate lastWeek = monday.minusWeeks(1);
        Support.upload(imei, reading("blood", "\"sbp\":130,\"dbp\":85", monday, "08:00:00"));
        Support.upload(imei, reading("heartRate", "\"bpm\":75", monday, "08:00:00"));
        Support.upload(imei, reading("ox", "\"ox\":97", monday, "08:00:00"));
        Support.upload(imei, reading("bs", "\"bloodSugar\":\"6.1\"", monday, "08:00:00"));
        Support.upload(imei, reading("pedometer", "\"stepCount\":5000,\"calorie\":150.5,\"kilometrage\":3.2", monday, "20:00:00"));
        Support.upload(imei, reading("sleep", "\"deepSleepHour\":\"3\",\"deepSleepMinute\":\"20\","
                + "\"lightSleepHour\":\"4\",\"lightSleepMinute\":\"10\"", monday, "07:00:00"));
        Support.upload(imei, reading("blood", "\"sbp\":125,\"dbp\":82", lastWeek.plusDays(2), "08:00:00"));

        Activity list = Robolectric.buildActivity(WeeksReportActivity.class).setup().get();
        ListView weeks = list.findViewById(R.id.lv_week_list);
        waitFor(() -> weeks.getAdapter() != null);
        // Two weeks hold readings, so two rows, with this week at row 0.
        assertEquals(2, weeks.getAdapter().getCount());
        TextView first = (TextView) weeks.getAdapter().getView(0, null, weeks);
        // The label joins the Monday and the Sunday six days later with a tilde, then a fixed
        // suffix.
        assertEquals(monday + "~" + monday.plusDays(6) + " 周报", first.getText().toString());

        // last week has blood pressure only: its other charts are empty
        View onlyBlood = week(list, 1);
        // The report title repeats the span after two leading spaces.
        assertEquals("  " + lastWeek + "~" + lastWeek.plusDays(6) + " 周报", text(onlyBlood, R.id.tv_date));
        assertDrawnHigh(chart(onlyBlood, R.id.rlChart_blood), SBP_COLOR);
        // Last week has no heart rate, so that series stays in the bottom rows, and the steps
        // colour is not drawn at all.
        assertTrue(top(chart(onlyBlood, R.id.rlChart_hearts), SBP_COLOR) > 300);
        assertEquals(-1, top(chart(onlyBlood, R.id.rlChart_steps), STEPS_COLOR));

        // this week has every kind
        View all = week(list, 0);
        // This week has 5000 steps and a sleep reading, so both series rise above the zero line.
        assertDrawnHigh(chart(all, R.id.rlChart_steps), STEPS_COLOR);
        assertDrawnHigh(chart(all, R.id.rlChart_sleeps), DEEP_SLEEP_COLOR);
        assertDrawnHigh(chart(all, R.id.rlChart_ox), SBP_COLOR);
    }
}
