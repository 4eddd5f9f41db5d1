/*
 * Creates a uniquely named JPEG file for the camera app to write into, and builds the capture
 * intent that points at it. createImageFile saves the file's absolute path under Hawk key
 * "capture_photo_path". getCurrentPhotoPath reads that key, so it returns the latest path even
 * after the screen is rebuilt, and null if no capture intent was ever built.
 */
package com.dm.communitybiz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照: 照片存到应用目录下的文件
 */
public class ImageCaptureManager {

    private Context context;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // createTempFile adds random characters after the prefix, so two files made in the same
        // second still get different names.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
        // 存下路径: 相机打开期间页面或进程被重建后仍能取到
        Hawk.put("capture_photo_path", image.getAbsolutePath());
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
        return intent;
    }

    public String getCurrentPhotoPath() {
        return Hawk.get("capture_photo_path");
    }
}
