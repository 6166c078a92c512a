/*
 * Enqueues the request on one shared OkHttp 2 client, reads the body on OkHttp's thread, then
 * posts onResponse or onError to the main looper.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

/**
 * Stand-in for okhttputils (not served): sends a built request with the served OkHttp 2 and
 * answers on the main thread. A status outside 2xx counts as an error.
 */
public class RequestCall {

    private static final OkHttpClient client = new OkHttpClient();

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                mainHandler.post(() -> callback.onError(failed, e));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onResponse(body));
                } else {
                    IOException e = new IOException("HTTP " + response.code());
                    mainHandler.post(() -> callback.onError(request, e));
                }
            }
        });
    }
}
