/*
 * Appends each activity passed to addActivity to one static list shared by the whole process, in
 * call order.
 */
package com.dm.communitybiz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
