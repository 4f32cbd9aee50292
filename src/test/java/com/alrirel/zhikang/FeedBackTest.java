/*
 * Drives the feedback screen end to end against the stub server. A feedback with a reply is posted
 * straight to the server, then the screen is opened from the Mine tab and shown to list it. An
 * empty submission is refused, and a text with a red picture is sent and appears in the list.
 * Last, the stored list is read back from the server and the picture's key is fetched from the
 * object store, so the upload is checked beyond what the screen shows.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.MedicalTest.pick;
import static com.alrirel.zhikang.MedicalTest.shows;
import static com.alrirel.zhikang.MineTest.mine;
import static com.alrirel.zhikang.MineTest.text;
import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.widget.ImageView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.mine.FeedBackActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Before
    public void setUp() throws Exception {
        // Support.server() starts the stub server before each test; the three permissions are
        // granted on Robolectric's shadow application before any screen opens.
        Support.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void feedbackIsListedWithRepliesAndOneIsSentWithAPicture() throws Exception {
        int userId = Support.login("13400000711", "abc123");
        // Posted with its reply already set, so the list holds an entry whose reply text is known.
        Support.post("feedback/add", "{\"userId\":" + userId + ",\"content\":\"手表充电很慢\",\"reply\":\"您好，请使用原装充电器\"}");
        MainActivity main = mine();
        click(main, R.id.tv_mine_feedback);
        FeedBackActivity feedBack = next(main, FeedBackActivity.class);
        click(feedBack, R.id.feed_back_see_reply);
        // The reply view holds the whole list as one text; this entry is matched at its very end,
        // as its content followed by a reply line.
        waitFor(() -> text(feedBack, R.id.feed_back_reply).endsWith("手表充电很慢\n回复：您好，请使用原装充电器"));

        // nothing written: the server refuses it
        click(feedBack, R.id.bt_bind_next);
        // The expected toast begins with code 1011, followed by the message for empty content.
        waitFor(() -> "1011内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        type(feedBack, R.id.feed_back_input, "希望增加用药提醒");
        // Color.RED is passed to MedicalTest.pick for the pic1 slot; the next line waits until
        // that slot displays red.
        pick(feedBack, R.id.feed_back_pic1, R.id.popup_pick_photo, Color.RED);
        waitFor(() -> shows((ImageView) feedBack.findViewById(R.id.feed_back_pic1), Color.RED));
        click(feedBack, R.id.bt_bind_next);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new entry has no reply yet, so it carries the placeholder reply line and a blank
        // line that parts it from the older entry.
        waitFor(() -> text(feedBack, R.id.feed_back_reply).contains("\n希望增加用药提醒\n回复：暂无回复\n\n"));
        // The list text must begin with today's date followed by a space.
        assertTrue(text(feedBack, R.id.feed_back_reply).startsWith(LocalDate.now() + " "));

        // the picture went to the object store under the key sent with it
        String pic = JsonParser.parseString(Support.post("feedback/query/" + userId, "{}")).getAsJsonObject()
                .getAsJsonObject("content").getAsJsonArray("apiFeedBackList").get(0).getAsJsonObject().get("pic1").getAsString();
        // The key read from the stored feedback is appended to the object store endpoint under the
        // jiaismartwatch path; a 200 answer means the file is there.
        HttpURLConnection object = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.oss_endpoint)
                + "jiaismartwatch/" + pic).openConnection();
        assertEquals(200, object.getResponseCode());
    }
}
