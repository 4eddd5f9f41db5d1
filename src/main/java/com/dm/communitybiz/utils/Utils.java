/*
 * Stateless static helpers: a mobile-number check, crash-log writing under the app's files
 * directory, a coordinate conversion, JPEG downscaling, and formatting of unix times or Dates.
 */
package com.dm.communitybiz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dm.communitybiz.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 大陆 11 位手机号
     */
    public static boolean isMobileNumber(String mobile) {
        // The number must be exactly 11 digits, a 1 followed by 3 to 9: "13800138000" passes,
        // while "12800138000" and the 10-digit "1380013800" fail; null returns false.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 把异常写进应用目录下的 crash 文件
     */
    public static void saveCrashInfo2File(Throwable ex) {
        ex.printStackTrace();
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The millisecond suffix keeps two crashes within the same second from writing to the same
        // file.
        String fileName = "crash-" + time + "-" + System.currentTimeMillis() + ".log";
        Context context = MyApplication.getContext();
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
            fos.write(writer.toString().getBytes("UTF-8"));
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     */
    public static LatLng gaode_bd_encrypt(double gg_lat, double gg_lon) {
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = gg_lon, y = gg_lat;
        // Works in polar form: z is the point's radius and theta its angle, each nudged by a small
        // sine or cosine term, before converting back and adding a fixed offset to each axis.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * 经纬度
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * 压缩图片: 长边缩到 1280 以内, JPEG 质量 80, 写到 newPath (可与 path 相同)
     */
    public static void compressPicture(String path, String newPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills in the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits: a 4000x3000 image gives 4000, then 2000,
        // then 1000 at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file decodes to null and leaves newPath untouched.
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(newPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
    }

    /**
     * unix 时间(秒)按 pattern 格式化
     */
    public static String convertDate(String unixSeconds, String pattern) {
        // Expects seconds as a decimal string: "1" becomes 1000 ms, and non-numeric text throws
        // NumberFormatException.
        long millis = Long.parseLong(unixSeconds) * 1000;
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 时间格式化, pattern 为空时 "HH:mm"
     */
    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? "HH:mm" : pattern).format(date);
    }
}
