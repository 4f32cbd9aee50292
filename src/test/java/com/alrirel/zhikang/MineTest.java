/*
 * Tests the Mine tab of MainActivity. It checks that profile fields and an avatar are saved and
 * shown again on fresh screens, that a deleted account cannot log in, and that the about pages and
 * the QR code work. mine(), text() and positive() are static so MedicalTest can reuse them.
 * shown() and collect() gather a screen's texts by walking its view tree, and picture() with
 * isRed() provide a red image and the check that it is displayed.
 */
package com.alrirel.zhikang;

import static com.alrirel.zhikang.Support.click;
import static com.alrirel.zhikang.Support.next;
import static com.alrirel.zhikang.Support.type;
import static com.alrirel.zhikang.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.activity.mine.AboutUsActivity;
import com.alrirel.zhikang.activity.mine.CompanyIntroActivity;
import com.alrirel.zhikang.activity.mine.ContactUsActivity;
import com.alrirel.zhikang.activity.mine.ProtocolContentActivity;
import com.alrirel.zhikang.activity.mine.QrViewActivity;
import com.alrirel.zhikang.activity.mine.SelectPicPopupActivity;
import com.alrirel.zhikang.activity.mine.UserInfoActivity;
import com.alrirel.zhikang.utils.SPUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app's main screen on its Mine tab. */
    static MainActivity mine() {
        // Each call builds a new MainActivity, so what it shows comes from stored or server state
        // rather than from an earlier screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog's confirm button. */
    static void positive() {
        // The latest dialog may be a support-library or a framework AlertDialog. The two classes
        // are unrelated, so each needs its own cast to reach the positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs the main-thread work that follows the button's click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileAndAvatarAreKeptAndShownAgain() throws Exception {
        Support.login("13500000601", "abc123");
        MainActivity main = mine();
        // Until a nickname is set, the Mine tab shows the phone number as the name.
        waitFor(() -> text(main, R.id.tv_mine_name).equals("13500000601"));

        click(main, R.id.tv_mine_user_info);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("13500000601", text(info, R.id.term_setting_login_id_value));
        // tv_right is tapped once before the fields are typed and once more after them. The second
        // tap is followed by the save-success toast.
        click(info, R.id.tv_right);
        type(info, R.id.et_user_info_nickName, "老王");
        type(info, R.id.et_user_info_email, "wang@example.com");
        type(info, R.id.et_user_info_homeAddress, "幸福路1号");
        click(info, R.id.et_user_info_gender);
        // Confirming the gender dialog keeps its preselected choice, which is the value asserted
        // later.
        positive();
        click(info, R.id.et_user_info_birthday);
        DatePickerDialog picker = (DatePickerDialog) info.getSupportFragmentManager().findFragmentByTag("datepicker");
        // Tapping done keeps the picker's preset date, so the birthday becomes today. It is later
        // expected in ISO form.
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        click(info, R.id.tv_right);
        waitFor(() -> "更新个人资料成功".equals(ShadowToast.getTextOfLatestToast()));

        // the avatar: a picture from the gallery
        click(info, R.id.rl_user_avator);
        SelectPicPopupActivity popup = next(info, SelectPicPopupActivity.class);
        click(popup, R.id.popup_pick_photo);
        Intent gallery = shadowOf(popup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Unlike MedicalTest's gallery, this hands over a file Uri rather than a media content
        // Uri.
        shadowOf(popup).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(Color.RED))));
        shadowOf(info).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        waitFor(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));

        // opened again, from the start
        MainActivity again = mine();
        waitFor(() -> text(again, R.id.tv_mine_name).equals("老王"));
        waitFor(() -> isRed((ImageView) again.findViewById(R.id.iv_mine_avatar)));
        click(again, R.id.tv_mine_user_info);
        UserInfoActivity shown = next(again, UserInfoActivity.class);
        waitFor(() -> text(shown, R.id.et_user_info_nickName).equals("老王"));
        assertEquals("男", text(shown, R.id.et_user_info_gender));
        assertEquals(LocalDate.now().toString(), text(shown, R.id.et_user_info_birthday));
        assertEquals("wang@example.com", text(shown, R.id.et_user_info_email));
        assertEquals("幸福路1号", text(shown, R.id.et_user_info_homeAddress));
        waitFor(() -> isRed((ImageView) shown.findViewById(R.id.et_user_info_avator)));
    }

    @Test
    public void deletedAccountIsGoneAndLoginWaits() throws Exception {
        Support.login("13500000602", "abc123");
        MainActivity main = mine();
        click(main, R.id.bt_mine_destroy);
        positive();

        // Confirming deletion must open the login screen, finish the main screen and clear the
        // stored user id.
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(0, SPUtil.getInt(main, "user_id", 0));
        // The pause and idle let any delayed auto-login run. The login screen must still start
        // nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.ed_account, "13500000602");
        type(login, R.id.ed_password, "abc123");
        click(login, R.id.bt_login);
        // The server's code 1003 shows the account is gone there, not just forgotten on the phone.
        waitFor(() -> "1003-用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aboutUsPagesAndTheQrCode() throws Exception {
        Support.login("13500000603", "abc123");
        MainActivity main = mine();
        click(main, R.id.tv_mine_about);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        click(about, R.id.note_item_1);
        next(about, ProtocolContentActivity.class);
        click(about, R.id.note_item_2);
        // shown() collects every text on the page, so contains() checks content anywhere on it.
        assertTrue(shown(next(about, CompanyIntroActivity.class)).contains("智康"));
        click(about, R.id.note_item_3);
        assertTrue(shown(next(about, ContactUsActivity.class)).contains("客服电话"));

        click(main, R.id.tv_mine_qr);
        QrViewActivity qr = next(main, QrViewActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.term_setting_qr_view)).getDrawable()).getBitmap();
        // One int per pixel, so a 100 by 100 code needs 10000 entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR code is decoded from the displayed bitmap with ZXing and compared with the
        // expected text.
        assertEquals("0123456789123456", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    /** The texts a screen shows. */
    private static String shown(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Depth-first: TextViews, including subclasses such as buttons and edit fields, add their text
     * plus a newline. Groups are searched child by child, and any other view adds nothing.
     */
    private static void collect(android.view.View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A picture in the phone's storage, as the gallery hands it over. */
    private static File picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file is always named picture.png in the cache directory, so each call overwrites the
        // last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Unlike MedicalTest.shows, visibility is not checked. The centre pixel must be strongly red,
     * with red above 200 and green and blue below 60.
     */
    private static boolean isRed(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }
}
