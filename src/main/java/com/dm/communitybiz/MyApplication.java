/*
 * Sets up the process-wide application: keeps the application context in a static field, then
 * starts Hawk storage with no encryption.
 */
package com.dm.communitybiz;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs. After that, getContext returns the stored application context.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Hawk 的默认加密(Conceal)需要 native 库, 这里不加密
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }

    public static Context getContext() {
        return context;
    }
}
