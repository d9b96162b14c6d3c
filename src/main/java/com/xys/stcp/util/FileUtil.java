/*
 * Helpers for file handling: building content or file URIs depending on API level, launching an
 * installer or an image picker, and uploading images. uploadFile calls getImageParts, which
 * decodes each image and compresses and saves it through BitMapUtil. The saved files are wrapped
 * as multipart parts named file and posted with a DynamicsParm through HttpClient. Progress and
 * result messages are routed to the IBaseVIew.
 */
package com.xys.stcp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.DynamicsParm;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件操作帮助类
 */
public class FileUtil {

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static void openFile(Context context, File file) {
        Intent intent = new Intent();
        //从Android 7.0开始 不能直接把 file://** 这样的路径放到intent中去打开文件。需要使用FileProvider替代
        Uri uri;
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces any earlier flags rather than adding to them, so on API 24+ only
            // the read grant is set; the context should be an Activity to start the installer.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package-archive MIME type makes the system open the file as an APK to install.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void openImageChooserActivity(Activity activity, int requestCode) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chosen image comes back through the activity's onActivityResult under requestCode.
        activity.startActivityForResult(Intent.createChooser(i, "图片选择器"), requestCode);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(final String[] filePaths, final IBaseVIew baseVIew) {
        DynamicsParm parm = new DynamicsParm();
        parm.setTimestamp(System.currentTimeMillis());
        parm.setDatetime(FormatUtil.getDynamicsFormatTime(new Date()));

        // getImageParts runs on the calling thread before sendPost, so all decoding, compression
        // and file writing finish before the request is handed off.
        List<MultipartBody.Part> partList = getImageParts(filePaths);
        new HttpClient().sendPost(parm, new ResponseHandler() {
            @Override
            public void onStart() {
                baseVIew.showProgress();
            }

            @Override
            public void onFailure(String message) {
                baseVIew.showToast("上传失败：" + message);
            }

            @Override
            public void onComplete() {
                baseVIew.hideProgress();
            }

            @Override
            public void processResponseOkData() {
                baseVIew.showToast("上传成功");
            }
        }, partList);
    }

    /**
     * 压缩图片并构建上传的表单
     */
    public static List<MultipartBody.Part> getImageParts(String[] filePaths) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        if (filePaths != null) {
            for (String filePath : filePaths) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // Paths that BitmapFactory cannot decode yield null and are skipped, so the
                // returned list can be shorter than filePaths; a null array gives an empty list.
                if (bitmap != null) {
                    //压缩图片
                    bitmap = BitMapUtil.compressImage(bitmap, BitMapUtil.dynamicImageSize);
                    //生成文件
                    File file = BitMapUtil.saveBitmapFile(bitmap);
                    //构建请求体
                    String fileName;
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    String[] temp = filePath.split("/");
                    // The uploaded body is the compressed copy, but the form file name comes from
                    // the last segment of the original path, URL-encoded: "/sdcard/DCIM/my
                    // photo.jpg" becomes "my+photo.jpg".
                    fileName = URLEncoder.encode(temp[temp.length - 1]);

                    // Every part uses the same form field name, so several images are sent as
                    // repeated "file" fields.
                    String key = "file";

                    MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData(key, fileName, fileBody);
                    partList.add(fileBodyPart);
                }
            }
        }
        return partList;
    }
}
