/*
 * Reads the stored account name into userName in initData and keeps the content view passed to
 * init. weixinShare draws that view into a bitmap, writes it as a PNG to a "share" folder in the
 * cache, and offers it to the system share chooser through a FileProvider URI that grants read
 * permission.
 */
package com.alrirel.zhikang.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享页：显示用户名，把分享卡片（页面内容）作为图片交给系统的分享面板
 */
public abstract class BaseShareActivity extends BaseActivity {

    protected String userName;
    private View mShareView;

    @Override
    protected void init(View view) {
        mShareView = view;
    }

    @Override
    protected void initData() {
        // Empty string when no account has been stored.
        userName = SPUtil.getString(this, "user_account", "");
    }

    protected void weixinShare() {
        // Uses the view's current size, so the view must already be laid out; a width or height of
        // 0 makes createBitmap throw.
        Bitmap card = Bitmap.createBitmap(mShareView.getWidth(), mShareView.getHeight(), Bitmap.Config.ARGB_8888);
        mShareView.draw(new Canvas(card));
        // The same file each time, overwritten by every share.
        File file = new File(new File(getCacheDir(), "share"), "share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            MessageHelper.showInfo(mContext, e.toString());
            return;
        }
        // The authority is the package name plus ".share" and has to match a FileProvider declared
        // for the app that covers the cache "share" folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".share", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser with its default title.
        startActivity(Intent.createChooser(send, null));
    }
}
