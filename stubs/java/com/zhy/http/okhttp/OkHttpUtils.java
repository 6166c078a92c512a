package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

/**
 * Stand-in for okhttputils (not served): starts GET and form POST requests that the served
 * OkHttp 2 carries out.
 */
public class OkHttpUtils {

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(true);
    }
}
