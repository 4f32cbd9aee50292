/*
 * Drives the blood-pressure share flow from start to finish under Robolectric. Support helpers
 * first log a user in, bind a watch, upload one reading and store an avatar on the server. The
 * test then waits on the main looper for the main screen to show the reading, taps share to open
 * the card screen, and checks that the share button hands a chooser an ACTION_SEND intent whose
 * stream is an image file in the app cache.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.BloodShareActivity;
import com.alrirel.zhikang.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Returns a TextView's current text as a String so it can be compared with equals; the cast
     * fails if the id belongs to a view of another type.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bloodPressureCardGoesToTheShareSheet() throws Exception {
        Support.server();
        int userId = Support.login("13900000041", "abc123");
        Support.bindWatch(userId, "865000000000041");
        Support.upload("865000000000041", "{\"type\":\"blood\",\"sbp\":131,\"dbp\":85,\"createdDate\":\"2026-12-11 07:45:00\"}");
        Support.post("users/update/" + userId, "{\"avatar\":\"a41.png\"}");
        // The stored path ends in the same file name just posted as the user's avatar, so the
        // avatar the profile names is present on the server.
        putAvatar("jiaismartwatch/User/a41.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reading reaches the main screen asynchronously, so the test polls until the
        // high-pressure field reads 131 before tapping share.
        waitFor(() -> text(main, R.id.tv_blood_pressure_high).equals("131"));

        click(main, R.id.iv_blood_pressure_share);
        BloodShareActivity share = next(main, BloodShareActivity.class);
        assertEquals("131", text(share, R.id.tv_share_data));
        assertEquals("85", text(share, R.id.tv_share_data2));
        assertEquals("13900000041", text(share, R.id.tv_share_name));
        ImageView avatar = share.findViewById(R.id.et_blood_user_info_avator);
        // The avatar also arrives asynchronously; share is pressed only after the ImageView holds
        // a BitmapDrawable, so the image has loaded by then.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);

        click(share, R.id.btn_share);
        // The activity started here is a chooser; the ACTION_SEND intent being tested is the one
        // wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alrirel.zhikang.share", card.getAuthority());
        // The content URI's last segment is the file name, looked up under the cache's share
        // directory; a positive image width proves a readable picture was written there.
        File file = new File(share.getCacheDir(), "share/" + card.getLastPathSegment());
        assertTrue(ImageIO.read(file).getWidth() > 0);
    }

    /** Puts a picture into the object store as the profile screen would (a test's own call). */
    private static void putAvatar(String path) throws Exception {
        // A 40 by 40 solid red bitmap, encoded as lossless PNG, gives the server a small valid
        // image.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        HttpURLConnection put = (HttpURLConnection) new URL(Support.serverUrl() + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-200 reply fails the test at this point instead of later, when the avatar would
        // fail to appear.
        assertEquals(200, put.getResponseCode());
    }
}
