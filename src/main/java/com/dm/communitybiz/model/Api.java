/*
 * Mutable static server address and tokens, which HttpUtils reads on each request.
 */
package com.dm.communitybiz.model;

/**
 * 服务器地址与令牌
 */
public class Api {
    public static String BASE_URL = "http://localhost:8080/";
    public static String TOKEN;
    public static String UPLOAD_TOKEN;
}
