/*
 * Checks the Find tab: it lists two services from the stub server, and tapping one opens the web
 * screen on that service's page. The web screen's WebViewClient is then called directly to show
 * that a link to the server's own pages loads in the WebView, while any other link leaves the page
 * unchanged and goes out as an ACTION_VIEW intent.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.HomeWebActivity;
import com.alrirel.zhikang.activity.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
    }

    @Test
    public void findListsTheServicesAndOpensOne() throws Exception {
        Support.login("13900000301", "abc123");
        // setup() takes the activity through create, start and resume, so its tab bar can be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_find);

        ListView list = (ListView) main.findViewById(R.id.lv_service);
        // Rows appear only after the service list arrives, so the count is waited on rather than
        // read at once.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("健康资讯", ((TextView) list.getChildAt(0).findViewById(R.id.tv_service_name)).getText().toString());
        assertEquals("用药提醒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_service_name)).getText().toString());

        // Position 1 picks the second row; the page it should open is web/medicine.html on the
        // stub server.
        list.performItemClick(list.getChildAt(1), 1, 1);
        HomeWebActivity web = next(main, HomeWebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        assertEquals(Support.serverUrl() + "web/medicine.html", shadowOf(page).getLastLoadedUrl());

        // a link to the server's own pages stays here, where the page's bridges are; any other opens in the browser
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Support.serverUrl() + "web/news.html");
        assertEquals(Support.serverUrl() + "web/news.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.com/");
        // The last loaded URL is unchanged, so the outside link was not loaded in the WebView.
        assertEquals(Support.serverUrl() + "web/news.html", shadowOf(page).getLastLoadedUrl());
        // Read from Robolectric's record of activities started by the web screen.
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/", browser.getDataString());
    }
}
