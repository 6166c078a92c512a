/*
 * Web page screen that loads the intent's url extra into a WebView with JavaScript on. When that
 * extra is null or empty it falls back to the privacy page, which also gets its own toolbar title.
 */
package io.dcloud.shangerxue.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.model.RxJavaDataImp;

/**
 * 网页：打开 intent 的 "url"，没有 url 时显示隐私政策
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // The privacy address is passed through RxJavaDataImp.url before loading, while an
            // explicit url extra is loaded as given.
            show("隐私政策", RxJavaDataImp.url("https://learner-service.example/h5/privacy"));
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Protected, so a subclass can set title and page together. The direct-url path in initData
     * leaves the title untouched.
     */
    protected void show(String title, String url) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        webView.loadUrl(url);
    }
}
