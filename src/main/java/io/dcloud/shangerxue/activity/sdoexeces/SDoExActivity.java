/*
 * Hosts an exercise web page in a WebView and feeds it the launch values. initView reads intent
 * extras and the stored token and ids, optionally replaces some of them from a JSON content extra,
 * derives a handset flag from the OS version, then loads a URL whose query carries these values.
 * When a page from the same host finishes loading, the client pushes a query-style string, chosen
 * by tag, into the page's getDataByAndroid function. The page answers through the jsInterface
 * bridge to close the screen, show the error panel or open the teacher screen. Progress callbacks,
 * a connectivity check and the retry button switch between the web view, a loading image and the
 * error panel.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.smy.SMyTeacherActivity;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.Bridge;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.LollipopFixedWebView;

public class SDoExActivity extends BaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    /**
     * Read from SharedPreferences in initView and sent in every query string the page receives.
     */
    private String token;
    /**
     * Launch values copied from the intent; when countinue is 1, tq_id, is_do, t_dotype and type
     * are replaced from the content JSON. type1 records the last type reported through the page
     * bridge.
     */
    private int is_do, type, n_id, t_dotype, tq_id, tag, countinue, type1;
    private String s_type;
    /**
     * s_type as read from the content JSON; it is kept as Object so the value passes unchanged
     * into the query strings, whatever JSON type it has.
     */
    private Object s_types;
    private String new_sid;
    private String new_pid;
    private int do_at;
    private int style;
    /**
     * Shared output of setJson through setJson4: each one overwrites it and returns it, so the
     * most recent call decides its content.
     */
    private String url1;
    /**
     * Cleared by the legacy onReceivedError callback and set again by retry; onPageFinished uses
     * it to choose between pushing data and only hiding the loading image.
     */
    private boolean isSuccess = true;
    /**
     * Set once retry is pressed; from then on onProgressChanged stops showing the loading image
     * for partial progress.
     */
    private boolean isRetry = false;
    private String url;
    private AnimationDrawable anim;
    private String endurl;
    /**
     * Sent as handSetInfo: 0 when the OS major version is 6 or higher, 1 when it is lower, and it
     * stays 0 if the release string is empty.
     */
    private int version = 0;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread; the bridge methods run off that thread and rely on this to touch views.
     */
    final Handler myHandler = new Handler();
    private static final int COMPLETED = 0;
    private WebView mweb;
    private String name;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_do_ex;
    }

    @Override
    protected void initView() {
        Intent getIntent = getIntent();
        is_do = getIntent.getIntExtra("is_do", 0);
        type = getIntent.getIntExtra("type", 0);
        n_id = getIntent.getIntExtra("n_id", 0);
        t_dotype = getIntent.getIntExtra("t_dotype", 0);
        tq_id = getIntent.getIntExtra("tq_id", 0);
        tag = getIntent.getIntExtra("tag", 0);
        s_type = getIntent.getStringExtra("s_type");
        do_at = getIntent.getIntExtra("do_at", 0);
        style = getIntent.getIntExtra("style", 0);
        getIntent.getIntExtra("h_type", 0);
        countinue = getIntent.getIntExtra("countinue", 0);
        String content = getIntent.getStringExtra("content");
        token = SharedPreferencesUtil.getInstance(SDoExActivity.this)
                .getSP("token");
        new_sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        new_pid = SharedPreferencesUtil.getInstance(this).getSP("new_pid");
        // With countinue 1, content must be a JSON object; the int casts need tq_id, is_do,
        // t_dotype and type to be present as integers, otherwise the cast throws.
        if (countinue == 1) {

            JSONObject jsonObjects = JSONObject.parseObject(content);
            tq_id = (int) jsonObjects.get("tq_id");
            is_do = (int) jsonObjects.get("is_do");
            s_types = jsonObjects.get("s_type");
            t_dotype = (int) jsonObjects.get("t_dotype");
            type = (int) jsonObjects.get("type");

        }
        String version1 = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(version1)) {
            // Only the first dot-separated part counts: "5.1.1" splits into three parts, each loop
            // pass sets version to 5, so the flag becomes 1; "10" gives one part, version 10, so
            // the flag becomes 0.
            String[] split = version1.split("\\.");
            if (split.length == 0) {

                version = Integer.valueOf(version1);
            } else {
                for (int i = 0; i < split.length; i++) {
                    version = Integer.valueOf(split[0]);

                }
            }
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }
        // setJson returns a fragment that already begins with '&', so it can be appended directly
        // after the handSetInfo value.
        endurl = setJson();
        // This address is also what isSameHost compares page hosts against and what retry loads
        // again.
        url = RxJavaDataImp.url("https://topic.example/?handSetInfo=" + version + endurl);
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        String cacheDirPath = getCacheDir().getAbsolutePath();
        // 设置  Application Caches 缓存目录
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setAppCachePath(cacheDirPath);
        // 允许访问文件
        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        // JavaScript must be enabled for the getDataByAndroid call in onPageFinished and for the
        // bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages reach the bridge as window.jsInterface and call jsInterface.nativeShare with a
        // JSON string that Gson maps to Bridge.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");

        settings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {

            // Holds the last string pushed to the page; if tag is outside 1 to 4 it is not
            // reassigned, so the previous value, or null on the first finish, is sent.
            private String s;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // the query string carries the token, so only the part before it is logged
                int queryStart = url.indexOf('?');
                Log.e("tag", "shouldInterceptRequest: " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
                // Requests whose URL contains both substrings get an empty response instead of
                // being fetched.
                if (url.contains("meituan")&&url.contains("ele")){
                    return new WebResourceResponse(null,null,null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * 如果不实现该方法则默认是调用系统浏览器,如果要在当前WebView中跳转则必须重写以下代码：
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.e("tag", "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mweb = view;
                if (isSuccess == true) {

                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // Data carrying the token is pushed only into pages whose host matches the
                    // launch URL's host; other pages are shown but receive nothing.
                    if (!isSameHost(url)) {
                        return;
                    }

                    if (tag == 1) {
                        s = setJson().toString();
                    } else if (tag == 2) {
                        s = setJson2().toString();

                    } else if (tag == 3) {
                        s = setJson3().toString();
                    } else if (tag == 4) {
                        s = setJson4().toString();
                    }
                    // API 19 and later run the script through evaluateJavascript, and older
                    // versions load a javascript: URL instead. toJSONString quotes the string, so
                    // the page gets it as one JavaScript string argument.
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + JSONObject.toJSONString(s) + ")", null);
                    } else {

                        webView.loadUrl("javascript:getDataByAndroid(" + JSONObject.toJSONString(s) + ")");
                    }
                } else {
                    //加载失败
                    if (anim != null) {
                        anim.stop();
                    }

                    dong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this overload clears isSuccess, which makes the next onPageFinished skip
                // the data push.
                isSuccess = false;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());

                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 复写WebChromeClient类的onProgressChanged函数，实现更新页面进度Html页面加载过程中，会多次调用该函数。一般把进度条的更新放在这个函数中更适合。
             */

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the loading image hides and the web view shows, then NoNet may switch
                // straight back to the error panel if the device is offline.
                if (newProgress == 100) {
                    //加载成功
                    if (anim != null) {
                        anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    if (isRetry == false) {

                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    /**
     * Builds the launch query fragment, beginning with '&', from the current fields and stores it
     * in url1; s_type comes from s_types when countinue is 1 and from the intent string otherwise.
     * Null strings appear as "null". Example: token abc, t_dotype 1, other ints 0, s_type "2", pid
     * and sid "7" give
     * "&token=abc&t_dotype=1&is_do=0&type=0&tq_id=0&s_type=2&do_at=0&style=0&pid=7&sid=7&n_id=0".
     */
    public String setJson() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("tq_id", tq_id);
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("n_id", n_id);


            if (countinue == 1) {
                jsonObject.put("s_type", s_types);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_types + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;

            } else {
                jsonObject.put("s_type", s_type);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_type + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url1;
    }

    /**
     * Variant used for tag 2: the same values as setJson without tq_id, with n_id placed before
     * s_type, and no leading '&'.
     */
    public String setJson2() {

        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("token", token);
            jsonObject2.put("t_dotype", t_dotype);
            jsonObject2.put("is_do", is_do);
            jsonObject2.put("type", type);
            jsonObject2.put("n_id", n_id);
            if (countinue == 1) {
                jsonObject2.put("s_type", s_types);
            } else {
                jsonObject2.put("s_type", s_type);
            }
            jsonObject2.put("do_at", do_at);
            jsonObject2.put("style", style);
            jsonObject2.put("pid", new_pid);
            jsonObject2.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&n_id=" + n_id + "&s_type=" + (countinue == 1 ? s_types : s_type) + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url1;
    }

    /**
     * Variant used for tag 3: keeps tq_id but drops n_id and s_type; no leading '&'.
     */
    public String setJson3() {

        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject3.put("token", token);
            jsonObject3.put("t_dotype", t_dotype);
            jsonObject3.put("is_do", is_do);
            jsonObject3.put("type", type);
            jsonObject3.put("tq_id", tq_id);
            jsonObject3.put("do_at", do_at);
            jsonObject3.put("style", style);
            jsonObject3.put("pid", new_pid);
            jsonObject3.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url1;
    }

    /**
     * Variant used for tag 4: only token, t_dotype, is_do, type, do_at, pid and sid, with no
     * style; no leading '&'.
     */
    public String setJson4() {

        JSONObject jsonObject4 = new JSONObject();
        try {
            jsonObject4.put("token", token);
            jsonObject4.put("t_dotype", t_dotype);
            jsonObject4.put("is_do", is_do);
            jsonObject4.put("type", type);
            jsonObject4.put("do_at", do_at);
            jsonObject4.put("pid", new_pid);
            jsonObject4.put("sid", new_sid);
            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&do_at=" + do_at + "&pid=" + new_pid + "&sid=" + new_sid;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url1;
    }

    /**
     * Returns the same seven keys as setJson4 as a JSONObject rather than a query string, and
     * leaves url1 untouched.
     */
    public JSONObject setJson5() {
        JSONObject jsonObject5 = new JSONObject();
        try {
            jsonObject5.put("token", token);
            jsonObject5.put("t_dotype", t_dotype);
            jsonObject5.put("is_do", is_do);
            jsonObject5.put("type", type);
            jsonObject5.put("do_at", do_at);
            jsonObject5.put("pid", new_pid);
            jsonObject5.put("sid", new_sid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject5;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        if (anim != null) {
            anim.stop();

        }
        // The field is nulled after destroy, so later code that checks webView for null, such as
        // retry, does nothing.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Resets both flags so the next onPageFinished pushes data again, hides the error
            // panel and loads the launch URL; the loading image restarts only if an animation
            // exists.
            case R.id.retry:
                if (webView != null) {

                    isRetry = true;
                    isSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    if (anim != null) {
                        anim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    /**
     * Runs each time progress reaches 100. When NetUtil reports no network it posts, to the main
     * thread, a switch from the web view to the error panel with image, texts and retry button;
     * when the network is available it does nothing.
     */
    public void NoNet() {

        final boolean isAvailable = NetUtil.isNetworkAvailable(this);
        if (isAvailable == false) {
            myHandler.post(new Runnable() {
                public void run() {

                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);

                    if (isAvailable == false) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    // These assignments run last, so they decide what the panel finally shows: the
                    // net image and the network-problem texts.
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    retry.setVisibility(View.VISIBLE);


                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and only logged, so it never closes this screen;
        // leaving goes through im_back or a "back" message from the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: " + type1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getUrl() {
    }

    /**
     * True only when both URLs are non-null and their hosts match ignoring case; a URL without a
     * host, such as about:blank, gives false.
     */
    private boolean isSameHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String baseHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }


    private class JsInterface {

        /**
         * Runs on a WebView background thread rather than the UI thread, which is why the error
         * case posts its view changes through myHandler. Dispatches on the bridge name: "back"
         * finishes the activity, "error" shows the load-failure panel with retry, "askTeacher"
         * opens SMyTeacherActivity and "onKeyDown" only logs; any other name does nothing. type1
         * is stored first so the back-key log shows it.
         */
        @JavascriptInterface
        public void nativeShare(final String json) {

            Gson gson = new Gson();
            Bridge bridge = gson.fromJson(json, Bridge.class);
            name = bridge.getName();

            type1 = bridge.getType();
            if (name.equals("back")) {
                finish();
            } else if (name.equals("error")) {
                myHandler.post(new Runnable() {
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);

                    }
                });
            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(SDoExActivity.this, SMyTeacherActivity.class);
                startActivity(intent);

            } else if (name.equals("onKeyDown")) {

                Log.e("tag", "nativeShare: " + name);
            }


        }
    }


}
