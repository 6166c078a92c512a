package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Stand-in for okhttputils (not served): receives a response body as text, or the error.
 */
public abstract class StringCallback {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
