/*
 * Process-wide static values shared across screens. They are not saved, so all start as null in
 * each new process.
 */
package com.dm.communitybiz.model;

import java.util.List;

/**
 * 全局变量
 */
public class Global {
    public static String registrationID;
    public static String mobile;
    // 预览的图片（本地路径或网址）
    public static List<String> selectedPhotos;
}
