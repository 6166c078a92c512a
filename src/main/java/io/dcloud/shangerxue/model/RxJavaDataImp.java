/*
 * Sends HTTP requests through one shared OkHttp client and hands each response body to an RxJava
 * Observer. The public methods only assemble a request: query parameters for GET, a form body for
 * POST and a multipart body for upload. All of them end in execute, which adds the headers, runs
 * the call on the io scheduler and delivers the result on the Android main thread. Every address
 * first passes through url.
 */
package io.dcloud.shangerxue.model;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：每个请求在 io 线程执行，结果回到主线程交给 Observer。
 * 系统属性 server.base 给出服务器地址时，请求保留路径和参数，发往该地址。
 */
public class RxJavaDataImp {

    /** 上传文件的地址 */
    public static final String UPLOAD_URL = "https://student.api.learnapp.example/upload/file";

    /**
     * Shared by all calls so connections can be reused. A call waits up to 15 s to connect and 30
     * s on a read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** 按 server.base 改写地址 */
    public static String url(String url) {
        // Read on every call, so a change to the property affects later requests.
        String base = System.getProperty("server.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // The address is parsed here only when a base is set; otherwise it is returned unchanged.
        HttpUrl u = HttpUrl.get(url);
        String query = u.encodedQuery() == null ? "" : "?" + u.encodedQuery();
        // Trailing slashes on the base are removed before the path is added. For example, a base
        // ending in "/api/" with path "/v1/list" and query "x=1" ends in "/api/v1/list?x=1". The
        // original host and port are dropped.
        return base.replaceAll("/+$", "") + u.encodedPath() + query;
    }

    /** GET */
    public void getData(String url, Observer<ResponseBody> observer) {
        getData(url, null, null, observer);
    }

    /** GET，参数放在地址上 */
    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        getData(url, null, params, observer);
    }

    /** GET，带请求头和参数 */
    public void getData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        HttpUrl.Builder b = HttpUrl.get(url(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Values go through String.valueOf, so a null value becomes the text "null". The
                // builder encodes both keys and values.
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Headers are added in execute, after the address is final.
        execute(headers, new Request.Builder().url(b.build()).get(), observer);
    }

    /** GET，只带请求头 */
    public void getDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        getData(url, headers, null, observer);
    }

    /** POST 表单，带请求头和参数 */
    public void postData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        // A form body is always sent, and it is empty when params is null.
        execute(headers, new Request.Builder().url(url(url)).post(form(params)), observer);
    }

    /** POST，只带请求头 */
    public void postDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        postData(url, headers, null, observer);
    }

    /** POST 表单，同 postData */
    public void postDatanns(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        postData(url, headers, params, observer);
    }

    /** 上传一个文件，type 为文件类别 */
    public void uploadFile(String type, MultipartBody.Part file, Observer<ResponseBody> observer) {
        // The type part comes before the file part. Uploads pass no headers to execute.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addPart(file)
                .build();
        execute(null, new Request.Builder().url(url(UPLOAD_URL)).post(body), observer);
    }

    private static RequestBody form(Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return body.build();
    }

    /**
     * header() replaces any earlier value for a name, so each key sends one value.
     */
    private static void execute(Map<String, Object> headers, Request.Builder request, Observer<ResponseBody> observer) {
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                request.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request r = request.build();
        // fromCallable defers the blocking call until subscribe. Each subscription runs the
        // request again, with the call on the io pool and the callbacks on the main thread, where
        // observers may touch views.
        Observable.fromCallable(() -> {
            // Any HTTP status is passed on as a body; only exceptions thrown during the call reach
            // onError.
            Response response = CLIENT.newCall(r).execute();
            ResponseBody body = response.body();
            // 读出全部内容后交给主线程
            ResponseBody copy = ResponseBody.create(body.contentType(), body.bytes());
            // Closing after the full read frees the connection, while the copy stays readable on
            // the main thread.
            response.close();
            return copy;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
