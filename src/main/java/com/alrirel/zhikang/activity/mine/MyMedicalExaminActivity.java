/*
 * Lets the user pick an examination date and time in picker dialogs and fill up to three image
 * slots, each from the camera or the gallery, with a scaled thumbnail. Each slot's status field
 * decides what a tap does. When it is 0, the tap launches SelectPicPopupActivity to choose a
 * source. When it is 1, the tap launches PopUpPreviewActivity to view the image. Results come back
 * through onActivityResult, keyed by six request codes. Camera results are read back from a file
 * created before launch, and gallery results are resolved to a file path through the content
 * resolver. Both then pass through reckonThumbnail and PicZoom before the slot's status and the
 * visibility of later slots change. Only slot one is visible at start; filling a slot reveals a
 * later one, and a deletion reported by the preview resets the slot in picViewAdatpt.
 */
package com.alrirel.zhikang.activity.mine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.alrirel.zhikang.R;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 *  我的体检信息--医检报告上传
 */
public class MyMedicalExaminActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,View.OnClickListener,View.OnTouchListener{

    /**
     * The generated MyMedicalExaminActivity_ViewBinding assigns these five fields directly, so
     * they cannot be private and their names must match it.
     */
    @BindView(R.id.medical_examin_date)        EditText      mEdMedicalExaminDate;
    @BindView(R.id.medical_examin_time)        EditText      mEdMedicalExaminTime;
    @BindView(R.id.medical_examin_pic1)        ImageView     mIvMedicalExamin1;
    @BindView(R.id.medical_examin_pic2)        ImageView     mIvMedicalExamin2;
    @BindView(R.id.medical_examin_pic3)        ImageView     mIvMedicalExamin3;

    // 图片文件及对应的uri
    private File                        image1;
    /**
     * Before launch each URI names the file prepared for a camera shot. A gallery pick replaces it
     * with the returned "photo_uri", and the preview always opens whichever URI was stored last.
     */
    private Uri                         img_Uri1;
    private File                        image2;
    private Uri                         img_Uri2;
    private File                        image3;
    private Uri                         img_Uri3;
    // 图片的状态
    private int                         pic1_Status;
    /**
     * A status is 0 for an empty slot and 1 once a thumbnail is shown. onClick acts only on these
     * two values, so any other value makes a tap on the slot do nothing.
     */
    private int                         pic2_Status;
    private int                         pic3_Status;

    // 请求码
    static final int                   REQUEST_CODE_IMAGE1          = 1;
    static final int                   REQUEST_CODE_IMAGE2          = 2;
    static final int                   REQUEST_CODE_IMAGE3          = 3;
    /**
     * Codes 4 to 6 mark returns from the preview for slots one to three. They must differ from
     * codes 1 to 3 because onActivityResult dispatches on the code alone.
     */
    static final int                   REQUEST_CODE_IMAGE1_PREVIEW  = 4;
    static final int                   REQUEST_CODE_IMAGE2_PREVIEW  = 5;
    static final int                   REQUEST_CODE_IMAGE3_PREVIEW  = 6;

    /**
     * These tags are used when the dialogs are shown through the support fragment manager.
     */
    public static final String            DATEPICKER_TAG = "datepicker";
    public static final String            TIMEPICKER_TAG = "timepicker";

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        getTitleBar().setVisibility(View.GONE);

        // Slots two and three stay hidden until an earlier slot is filled.
        mIvMedicalExamin2.setVisibility(View.GONE);
        mIvMedicalExamin3.setVisibility(View.GONE);

        // All five views share onClick, which dispatches on the view id.
        mIvMedicalExamin1.setOnClickListener(this);
        mIvMedicalExamin2.setOnClickListener(this);
        mIvMedicalExamin3.setOnClickListener(this);
        mEdMedicalExaminDate.setOnClickListener(this);
        mEdMedicalExaminTime.setOnClickListener(this);

        // A status of 0 makes the first tap on a slot open the source picker rather than the
        // preview.
        setPic1_Status(0);
        setPic2_Status(0);
        setPic2_Status(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_medical_examin;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.medical_examin_date:

                // The dialog opens on today's date. Month is zero-based here, which is why
                // onDateSet adds one.
                Calendar calendar_date = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                        calendar_date.get(Calendar.YEAR), calendar_date.get(Calendar.MONTH), calendar_date.get(Calendar.DAY_OF_MONTH), false);
                datePickerDialog.setVibrate(false);
                // Years outside 1985 to 2028 cannot be picked.
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                break;

            case R.id.medical_examin_time:

                Calendar calendar_time = Calendar.getInstance();
                // The dialog opens on the current hour and minute, and the chosen value arrives in
                // onTimeSet.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                        calendar_time.get(Calendar.HOUR_OF_DAY), calendar_time.get(Calendar.MINUTE), false, false);
                timePickerDialog.setVibrate(false);
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
                break;

            case R.id.medical_examin_pic1:
                // For an empty slot, a fixed-name file in external storage is prepared and its URI
                // is passed to the popup as the "image_uri" string extra.
                if (getPic1_Status() == 0) {

                    image1 = new File(Environment.getExternalStorageDirectory(), "medical_image1.jpg");
                    img_Uri1 = getImageUri(image1);
                    try {
                        // Any earlier file under the same name is deleted and an empty one
                        // created. If creation throws, only the trace is printed and the popup
                        // still launches.
                        if (image1.exists()) {
                            image1.delete();
                        }
                        image1.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ActivityUtils.launchActivityForResult(getActivity(), SelectPicPopupActivity.class, REQUEST_CODE_IMAGE1, "image_uri", img_Uri1.toString());
                    // The popup slides in from the bottom, and this activity gets no exit
                    // animation.
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                } else if (getPic1_Status() == 1) {

                    // For a filled slot, the preview receives the stored URI and may report a
                    // deletion back under REQUEST_CODE_IMAGE1_PREVIEW.
                    ActivityUtils.launchActivityForResult(getActivity(), PopUpPreviewActivity.class, REQUEST_CODE_IMAGE1_PREVIEW, "image_uri", img_Uri1.toString());

                }
                break;

            // Slot two follows the same flow with its own file name, URI and request codes.
            case R.id.medical_examin_pic2:
                if (getPic2_Status() == 0) {
                    image2 = new File(Environment.getExternalStorageDirectory(), "medical_image2.jpg");
                    img_Uri2 = getImageUri(image2);
                    try {
                        if (image2.exists()) {
                            image2.delete();
                        }
                        image2.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ActivityUtils.launchActivityForResult(getActivity(), SelectPicPopupActivity.class, REQUEST_CODE_IMAGE2, "image_uri", img_Uri2.toString());
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                } else if (getPic2_Status() == 1) {
                    ActivityUtils.launchActivityForResult(getActivity(), PopUpPreviewActivity.class, REQUEST_CODE_IMAGE2_PREVIEW, "image_uri", img_Uri2.toString());
                }
                break;

            // Slot three follows the same flow with its own file name, URI and request codes.
            case R.id.medical_examin_pic3:
                if (getPic3_Status() == 0) {

                    image3 = new File(Environment.getExternalStorageDirectory(), "medical_image3.jpg");
                    img_Uri3 = getImageUri(image3);
                    try {
                        if (image3.exists()) {
                            image3.delete();
                        }
                        image3.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ActivityUtils.launchActivityForResult(getActivity(), SelectPicPopupActivity.class, REQUEST_CODE_IMAGE3, "image_uri", img_Uri3.toString());
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                } else if (getPic3_Status() == 1) {
                    ActivityUtils.launchActivityForResult(getActivity(), PopUpPreviewActivity.class, REQUEST_CODE_IMAGE3_PREVIEW, "image_uri", img_Uri3.toString());
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false never consumes the event, so any view this is set on keeps its normal
        // touch handling.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_IMAGE1:
                if (resultCode == Activity.RESULT_OK) {
                    // The popup reports its choice in "access_type". A missing extra defaults to
                    // "cancel", which matches neither branch, so the slot stays as it was. A
                    // camera result is read from image1, the file prepared before launch.
                    String access_Type = data.getExtras().getString("access_type", "cancel");

                    if (access_Type.equals("camera")) {
                        picAfterCamera(REQUEST_CODE_IMAGE1, image1, mIvMedicalExamin1);
                    }
                    if (access_Type.equals("photo")) {
                        // The stored URI is replaced so a later preview opens the picked image. On
                        // API 19 and above the URI may be a document URI that needs its own
                        // resolution.
                        img_Uri1 = Uri.parse(data.getExtras().getString("photo_uri"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            handleImageOkKitKat(img_Uri1, REQUEST_CODE_IMAGE1, mIvMedicalExamin1);
                        } else {
                            handleImageBeforeKitKat(img_Uri1, REQUEST_CODE_IMAGE1, mIvMedicalExamin1);
                        }
                    }
                }
                break;

            // Slots two and three repeat the slot-one handling with their own file, URI and view.
            case REQUEST_CODE_IMAGE2:
                if (resultCode == Activity.RESULT_OK) {

                    String access_Type = data.getExtras().getString("access_type", "cancel");

                    if (access_Type.equals("camera")) {
                        picAfterCamera(REQUEST_CODE_IMAGE2, image2, mIvMedicalExamin2);
                    }
                    if (access_Type.equals("photo")) {

                        img_Uri2 = Uri.parse(data.getExtras().getString("photo_uri"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            handleImageOkKitKat(img_Uri2, REQUEST_CODE_IMAGE2, mIvMedicalExamin2);
                        } else {
                            handleImageBeforeKitKat(img_Uri2, REQUEST_CODE_IMAGE2, mIvMedicalExamin2);
                        }
                    }
                }
                break;

            case REQUEST_CODE_IMAGE3:
                if (resultCode == Activity.RESULT_OK) {

                    String access_Type = data.getExtras().getString("access_type", "cancel");

                    if (access_Type.equals("camera")) {
                        picAfterCamera(REQUEST_CODE_IMAGE3, image3, mIvMedicalExamin3);
                    }
                    if (access_Type.equals("photo")) {
                        img_Uri3 = Uri.parse(data.getExtras().getString("photo_uri"));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            handleImageOkKitKat(img_Uri3, REQUEST_CODE_IMAGE3, mIvMedicalExamin3);
                        } else {
                            handleImageBeforeKitKat(img_Uri3, REQUEST_CODE_IMAGE3, mIvMedicalExamin3);
                        }
                    }
                }
                break;

            case REQUEST_CODE_IMAGE1_PREVIEW:
                if (resultCode == Activity.RESULT_OK) {
                    // A "delete_flag" of 1 resets slot one. A missing flag reads as 0 and keeps
                    // the image.
                    int delete_flag = data.getIntExtra("delete_flag", 0);
                    if (delete_flag == 1) {
                        picViewAdatpt(1);

                    }
                }
                break;

            case REQUEST_CODE_IMAGE2_PREVIEW:
                if (resultCode == Activity.RESULT_OK) {
                    int delete_flag = data.getIntExtra("delete_flag", 0);
                    if (delete_flag == 1) {
                        picViewAdatpt(2);

                    }
                }
                break;

            case REQUEST_CODE_IMAGE3_PREVIEW:
                if (resultCode == Activity.RESULT_OK) {
                    int delete_flag = data.getIntExtra("delete_flag", 0);
                    if (delete_flag == 1) {
                        picViewAdatpt(3);

                    }
                }
                break;
        }
    }

    //设置图片对应的uri
    private Uri getImageUri(File file) {

        // Builds a file-scheme URI from the file's path; its string form is what the popup
        // receives as "image_uri".
        return Uri.fromFile(file);
    }

    //如果是相机拍摄调用相机后，图片处理
    private void picAfterCamera(int requestCcode, File file, ImageView imageView) {
        // The shot is read back through the content resolver, and try-with-resources closes the
        // stream. An IOException only prints its trace, leaving the slot and its status unchanged.
        try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(file))) {

            Bitmap camorabitmap = BitmapFactory.decodeStream(in);

            // The integer divisor comes from the slot's measured size. For example, a 3000x4000
            // shot in a 300x400 slot gives 3000/300 = 10, so the thumbnail is 300x400.
            int scale = reckonThumbnail(camorabitmap.getWidth(), camorabitmap.getHeight(), imageView.getMeasuredWidth(), imageView.getMeasuredHeight());

            Bitmap bitMap = PicZoom(camorabitmap, camorabitmap.getWidth() / scale, camorabitmap.getHeight() / scale);
            // The full-size bitmap is recycled once the scaled copy exists, so only the thumbnail
            // stays in memory. A picture no larger than the slot is not copied, and is kept.
            if (bitMap != camorabitmap) camorabitmap.recycle();
            imageView.setImageBitmap(bitMap);
            // Clearing the background removes the add-picture placeholder, which picViewAdatpt
            // restores on deletion.
            imageView.setBackground(null);
            // Filling slot one reveals slot two if it is empty, otherwise slot three. Filling slot
            // two reveals slot three only when slot one is filled. Filling slot three reveals
            // nothing.
            if (requestCcode == REQUEST_CODE_IMAGE1) {
                setPic1_Status(1);

                if(getPic2_Status() == 0){
                    mIvMedicalExamin2.setVisibility(View.VISIBLE);

                }else{
                    mIvMedicalExamin3.setVisibility(View.VISIBLE);
                }
            }
            if (requestCcode == REQUEST_CODE_IMAGE2) {
                setPic2_Status(1);

                if (getPic1_Status() == 1){

                    mIvMedicalExamin3.setVisibility(View.VISIBLE);
                }

            }

            if (requestCcode == REQUEST_CODE_IMAGE3) {
                setPic3_Status(1);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 设置bitmap位图的缩放比例
    public int reckonThumbnail(int oldWidth, int oldHeight, int newWidth, int newHeight) {

        // The divisor follows width whenever the source is wider than the target, follows height
        // when only the height is larger, and stays 1 when neither is larger. Truncation and the
        // floor of 1 keep it a positive whole number. For example, a 1000x900 image for a 300x300
        // slot gives 1000/300 = 3, so the thumbnail is 333x300, a little wider than the slot.
        int be = 1;
        if ((oldHeight > newHeight && oldWidth > newWidth)
                || (oldHeight <= newHeight && oldWidth > newWidth)) {
            be = (int) ((float) oldWidth / (float) newWidth);
            if (be <= 1) {
                be = 1;
            }
        } else if (oldHeight > newHeight && oldWidth <= newWidth) {
            be = (int) ((float) oldHeight / (float) newHeight);
            if (be <= 1) {
                be = 1;
            }
        }
        return be;
    }

    // 缩放图片到指定尺寸
    public Bitmap PicZoom(Bitmap bmp, int width, int height) {

        int bmpWidth = bmp.getWidth();
        int bmpHeght = bmp.getHeight();

        Matrix matrix = new Matrix();

        // Each axis scales by target over source. Callers pass the source size divided by one
        // common divisor, so the aspect ratio holds apart from integer rounding. The true flag
        // turns on filtering.
        matrix.postScale((float) width / bmpWidth, (float) height / bmpHeght);

        // With an identity matrix, createBitmap may hand back the source object itself, which is
        // why callers compare before recycling.
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeght, matrix,
                true);

    }

    /**
     * Resets one slot to the add-picture placeholder with status 0, then hides trailing slots
     * based on the other statuses. For example, deleting slot one while slot two is filled and
     * slot three empty hides slot three. Deleting slot three while slot two is empty hides slot
     * three, and if slot one is also empty it hides slot two as well.
     */
    private void picViewAdatpt(int pic) {

        switch (pic) {

            case 1:
                mIvMedicalExamin1.setBackgroundResource(R.drawable.feed_back_add_pic);
                mIvMedicalExamin1.setImageResource(R.drawable.ico_add_nor);

                setPic1_Status(0);

                if (pic2_Status == 0 && pic3_Status == 0) {
                    mIvMedicalExamin2.setVisibility(View.GONE);
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }
                if (pic2_Status == 1 && pic3_Status == 0) {
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }

                break;

            case 2:
                mIvMedicalExamin2.setBackgroundResource(R.drawable.feed_back_add_pic);
                mIvMedicalExamin2.setImageResource(R.drawable.ico_add_nor);

                setPic2_Status(0);

                if (pic1_Status == 0 && pic3_Status == 0) {
                    mIvMedicalExamin2.setVisibility(View.GONE);
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }
                if (pic1_Status == 1 && pic3_Status == 0) {
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }


                break;

            case 3:
                mIvMedicalExamin3.setBackgroundResource(R.drawable.feed_back_add_pic);
                mIvMedicalExamin3.setImageResource(R.drawable.ico_add_nor);

                setPic3_Status(0);

                if (pic2_Status == 0) {
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }
                if (pic1_Status == 0 && pic2_Status == 1) {
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }
                if (pic1_Status == 0 && pic2_Status == 0) {
                    mIvMedicalExamin2.setVisibility(View.GONE);
                    mIvMedicalExamin3.setVisibility(View.GONE);
                }

                break;
        }
    }

    public int getPic1_Status() {
        return pic1_Status;
    }

    public void setPic1_Status(int pic1_Status) {
        this.pic1_Status = pic1_Status;
    }

    public int getPic2_Status() {
        return pic2_Status;
    }

    public void setPic2_Status(int pic2_Status) {
        this.pic2_Status = pic2_Status;
    }

    public int getPic3_Status() {
        return pic3_Status;
    }

    public void setPic3_Status(int pic3_Status) {
        this.pic3_Status = pic3_Status;
    }

    // 实现KitKat对返回图片dialog页面的处理
    @TargetApi(19)
    private void handleImageOkKitKat(Uri uri, int requestCode,ImageView imageView) {

        // Resolves the picked URI to a file path. Media-provider documents are looked up by image
        // id, download documents by id under the public downloads URI, and plain content URIs are
        // queried directly. Any other URI leaves the path null, and displayImage then does
        // nothing.
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);

            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Document ids here have a type:id form, and the part after the colon is the media
                // store row id used in the selection.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        }
        displayImage(requestCode, imageView, imagePath);

    }

    // 实现Kitkat之前对返回图片dialog页面的处理
    private void handleImageBeforeKitKat(Uri uri, int requestCode , ImageView imageView) {

        // The URI is queried as given, with no document-id handling.
        String imagePath = getImagePath(uri, null);
        displayImage(requestCode,imageView,imagePath);
    }

    private String getImagePath(Uri uri, String selection) {

        String path = null;

        // Reads the DATA column of the first matching row. The result is null when the query
        // yields no cursor or no rows, and the cursor is closed after reading.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }

        return path;
    }

    private void displayImage(int requestCode, ImageView imageView , String imagePath) {

        // A null path, from a URI that could not be resolved, is ignored with no message. A file
        // that fails to decode shows a message asking for another picture.
        if (imagePath != null) {

            Bitmap bitImage = BitmapFactory
                    .decodeFile(imagePath);

            if (bitImage == null) {
                MessageHelper.showInfo(mContext, "图片异常，请重新选择图片！");
            } else {

                // Uses the same scaling, recycling and slot-reveal rules as picAfterCamera.
                int scale = reckonThumbnail(bitImage.getWidth(), bitImage.getHeight(), imageView.getMeasuredWidth(), imageView.getMeasuredHeight());


                Bitmap bitMap = PicZoom(bitImage, bitImage.getWidth()
                        / scale, bitImage.getHeight() / scale);

                if (bitMap != bitImage) bitImage.recycle();
                imageView.setImageBitmap(bitMap);

                imageView.setBackground(null);


                if (requestCode == REQUEST_CODE_IMAGE1) {

                    setPic1_Status(1);

                    if (getPic2_Status() == 0) {
                        mIvMedicalExamin2.setVisibility(View.VISIBLE);

                    } else {
                        mIvMedicalExamin3.setVisibility(View.VISIBLE);
                    }
                }
                if (requestCode == REQUEST_CODE_IMAGE2) {
                    setPic2_Status(1);

                    if (getPic1_Status() == 1) {

                        mIvMedicalExamin3.setVisibility(View.VISIBLE);
                    }
                }
                if (requestCode == REQUEST_CODE_IMAGE3) {

                    setPic3_Status(1);

                }
            }
        }
	}

    /**
     * Month and day are not zero-padded, so single-digit values stay one digit.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month 从0开始
        mEdMedicalExaminDate.setText(year + "-" + (month + 1) + "-" + day);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

        // Minutes are padded to two digits and hours are not; for example, hour 9 and minute 5
        // give 9:05.
        mEdMedicalExaminTime.setText(hourOfDay + ":" + String.format("%02d", minute));
    }

}
