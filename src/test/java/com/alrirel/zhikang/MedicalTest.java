/*
 * Covers the examination-photo and medical-report screens reached from the Mine tab. Dates and
 * times are taken from the pickers as offered, by tapping their done buttons. Pictures arrive
 * through SelectPicPopupActivity from a faked camera or gallery. pick() answers a camera intent by
 * writing a PNG into the file the intent names. It answers a gallery intent by inserting the PNG's
 * path into Media, which serves the path back by row id. shows() judges a slot by the colour of
 * its image's centre pixel, so each picture is a solid colour.
 */
package com.alrirel.zhikang;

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
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.zhikang.activity.home.MainActivity;
import com.alrirel.zhikang.activity.mine.MedicalHisActivity;
import com.alrirel.zhikang.activity.mine.MedicalReportActivity;
import com.alrirel.zhikang.activity.mine.MyMedicalExaminActivity;
import com.alrirel.zhikang.activity.mine.PopUpPreviewActivity;
import com.alrirel.zhikang.activity.mine.SelectPicPopupActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MedicalTest {

    @Before
    public void setUp() throws Exception {
        Support.server();
        // Camera and storage permissions are granted before any screen opens, together with phone
        // state, so the picture flows are not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void examinationPhotosArePutPreviewedAndDeleted() throws Exception {
        Support.login("13400000701", "abc123");
        MainActivity main = mine();
        click(main, R.id.tv_mine_medical_examin);
        MyMedicalExaminActivity examin = next(main, MyMedicalExaminActivity.class);
        pickDateAndTime(examin, R.id.medical_examin_date, R.id.medical_examin_time);
        LocalDate today = LocalDate.now();
        // The date field is built without zero padding, so a one-digit month or day shows as one
        // digit. MineTest's birthday check expects ISO form instead.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), text(examin, R.id.medical_examin_date));
        // Hours may have one or two digits, and minutes always have two.
        assertTrue(text(examin, R.id.medical_examin_time).matches("\\d{1,2}:\\d\\d"));

        int[] slots = {R.id.medical_examin_pic1, R.id.medical_examin_pic2, R.id.medical_examin_pic3};
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Slots 1 and 2 are filled through the camera and slot 3 through the gallery, each
            // with its own colour. That way a slot showing its neighbour's picture would fail.
            pick(examin, slots[i], i < 2 ? R.id.popup_take_photo : R.id.popup_pick_photo, colors[i]);
            assertTrue(shows((ImageView) examin.findViewById(slots[i]), colors[i]));
        }

        // Tapping a filled slot opens the preview instead of the picture popup.
        click(examin, R.id.medical_examin_pic2);
        PopUpPreviewActivity preview = next(examin, PopUpPreviewActivity.class);
        assertTrue(shows((ImageView) preview.findViewById(R.id.zoom_image_view), Color.GREEN));
        click(preview, R.id.tv_right);
        assertTrue(preview.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller, so the
        // preview's result code and intent are delivered to the examination screen by hand.
        shadowOf(examin).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        ImageView slot2 = (ImageView) examin.findViewById(R.id.medical_examin_pic2);
        // The slot is back on its add icon, which shows that the previewed picture was removed.
        assertEquals(R.drawable.ico_add_nor, shadowOf(slot2.getDrawable()).getCreatedFromResId());
        // Only the previewed slot is cleared; slot 1 still shows red.
        assertTrue(shows((ImageView) examin.findViewById(R.id.medical_examin_pic1), Color.RED));
    }

    @Test
    public void reportsAreListedAndOneIsAddedWithAPicture() throws Exception {
        int userId = Support.login("13400000702", "abc123");
        // Adding a report through the server before the list opens makes the list start with
        // exactly one row.
        Support.post("medicalreport/add", "{\"userId\":" + userId + ",\"date\":\"2024-03-01\",\"time\":\"08:30\",\"content\":\"年度体检，一切正常\"}");
        MainActivity main = mine();
        click(main, R.id.tv_mine_medical_report);
        MedicalHisActivity list = next(main, MedicalHisActivity.class);
        waitFor(() -> rows(list) == 1);
        // The row shows the date and time joined by one space.
        assertEquals("2024-03-01 08:30", row(list, 0, R.id.list_medical_report_date));

        click(list, R.id.tv_right);
        MedicalReportActivity add = next(list, MedicalReportActivity.class);
        pickDateAndTime(add, R.id.medical_report_date, R.id.medical_report_time);
        // The picked date and time are read back in the same form the list row uses, for the later
        // comparison.
        String when = text(add, R.id.medical_report_date) + " " + text(add, R.id.medical_report_time);
        type(add, R.id.medical_report_input, "血脂偏高，三个月后复查");
        pick(add, R.id.medical_examin_pic1, R.id.popup_pick_photo, Color.RED);
        // The commit waits until the slot actually shows the picture, so the report is saved with
        // it.
        waitFor(() -> shows((ImageView) add.findViewById(R.id.medical_examin_pic1), Color.RED));
        click(add, R.id.bt_commit);
        // The add screen finishes itself once the commit is done.
        waitFor(add::isFinishing);

        click(main, R.id.tv_mine_medical_report);
        MedicalHisActivity again = next(main, MedicalHisActivity.class);
        waitFor(() -> rows(again) == 2);
        // The new report is in row 0, ahead of the one posted at the start.
        assertEquals(when, row(again, 0, R.id.list_medical_report_date));
        assertEquals("血脂偏高，三个月后复查", row(again, 0, R.id.list_medical_report_content));
        ListView rows = (ListView) again.findViewById(R.id.lv_medical_report);
        // Clicking the first row is expected to show that report's picture on this same list
        // screen, in medical_his_pic1.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        waitFor(() -> shows((ImageView) again.findViewById(R.id.medical_his_pic1), Color.RED));
    }

    /** Today and now, as the pickers offer them. */
    private static void pickDateAndTime(FragmentActivity screen, int date, int time) {
        // The pickers are found by their fragment tags "datepicker" and "timepicker". Tapping done
        // right away accepts the preset values.
        click(screen, date);
        ((DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("datepicker")).getView()
                .findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        click(screen, time);
        ((TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("timepicker")).getView()
                .findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        // Runs the main-thread work the done taps posted, so the fields are filled when the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills a picture slot through the popup: the camera writes into the file the screen gave it,
     * the gallery hands over a picture in the phone's storage as its media row (content://media).
     */
    static void pick(Activity screen, int slot, int source, int color) throws Exception {
        click(screen, slot);
        SelectPicPopupActivity popup = next(screen, SelectPicPopupActivity.class);
        click(popup, source);
        // The intent the popup started for a result, that is, the camera or gallery request the
        // app built.
        Intent app = shadowOf(popup).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (source == R.id.popup_take_photo) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, app.getAction());
            // The camera is faked by writing the picture into the path of the EXTRA_OUTPUT Uri,
            // where the app will look for it.
            save(color, new File(((Uri) app.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            assertEquals(Intent.ACTION_PICK, app.getAction());
            // Registers Media under the media store authority, so content URIs from the insert
            // below resolve to it.
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, save(color, new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png")).getPath());
            // The inserted row's Uri becomes the data of the gallery's result, just as a real pick
            // hands it over.
            result.setData(RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        }
        // Results travel one level at a time: first from camera or gallery to the popup, then from
        // the popup to the screen.
        shadowOf(popup).receiveResult(app, Activity.RESULT_OK, result);
        shadowOf(screen).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    /** The phone's media store as far as the gallery needs it: rows of pictures with their _data path. */
    public static class Media extends ContentProvider {
        /**
         * The list is static, so it is shared by every Media instance and by every later pick. A
         * row id is its list position plus one.
         */
        private static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The first insert returns the table Uri with id 1, and that id maps back to
            // paths.get(0).
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Projection, selection and sort are ignored. The cursor always has exactly one _data
            // column and one row, holding the path for the Uri's id.
            cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The stream is opened read-only from the stored path, using the same id-minus-one
            // lookup as query.
            return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports PNG, which matches what save() writes.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // No row is ever removed, so earlier ids stay valid for the rest of the run.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes a 60 by 60 bitmap of one colour as PNG and returns the same file, so the call can be
     * nested in a path or Uri expression. PNG is lossless, so the 100 only meets the API's need
     * for a quality argument.
     */
    private static File save(int color, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view shows a picture of about this colour. */
    static boolean shows(ImageView view, int color) {
        // A hidden view or a non-bitmap drawable, such as the add icon, counts as showing no
        // picture.
        if (view.getVisibility() != View.VISIBLE || !(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel of the centre pixel must be within 39 of the target. For Color.RED (255, 0,
        // 0), a pixel of (230, 20, 10) differs by 25, 20 and 10, so it matches.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    private static int rows(Activity list) {
        // Counts the rows the ListView has laid out as child views, not the adapter's items.
        return ((ListView) list.findViewById(R.id.lv_medical_report)).getChildCount();
    }

    private static String row(Activity list, int position, int id) {
        // position is a child index among the laid-out rows, and id picks a TextView inside that
        // row.
        return ((TextView) ((ListView) list.findViewById(R.id.lv_medical_report)).getChildAt(position).findViewById(id)).getText().toString();
    }
}
