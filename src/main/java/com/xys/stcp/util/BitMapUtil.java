/*
 * Bitmap helpers: decode a local file scaled to the screen width, shrink JPEG output to a KB
 * limit, and write a bitmap to a uniquely named cache file.
 */
package com.xys.stcp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xys.stcp.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 图片压缩与保存
 */
public class BitMapUtil {
    /**
     * 动态图片大小上限（KB）
     */
    public static final int dynamicImageSize = 300;
    /**
     * 头像大小上限（KB）
     */
    public static final int usericonSize = 100;

    /**
     * 读取本地图片，按屏幕宽度缩小
     */
    public static Bitmap getLocalImageAdjustBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The longer side is divided by the screen width, with a minimum of 1: a 4000×3000 image
        // on a 1080-pixel-wide screen gives 4000 / 1080 = 3.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / screenWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按质量压缩到size KB以内
     */
    public static Bitmap compressImage(Bitmap bitmap, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops in steps of 10, down to 10. With size 300, outputs of 800, 450 and 290 KB
        // stop the loop at quality 80. Integer division lets up to 1023 extra bytes pass.
        while (baos.size() / 1024 > size && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Falls back to the input bitmap if the compressed bytes fail to decode.
        return result == null ? bitmap : result;
    }

    /**
     * 每张图片保存为新的文件，同一毫秒内保存的也不会互相覆盖
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        File file = new File(MyApplication.getInstance().getCacheDir(), UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write error the File is still returned, possibly empty or partial.
            e.printStackTrace();
        }
        return file;
    }
}
