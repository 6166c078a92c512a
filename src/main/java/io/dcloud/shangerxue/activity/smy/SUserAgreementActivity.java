/*
 * Shows the user agreement by passing its title and an address built by RxJavaDataImp.url to the
 * inherited WebViewActivity.show.
 */
package io.dcloud.shangerxue.activity.smy;

import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.model.RxJavaDataImp;

/**
 * 用户协议
 */
public class SUserAgreementActivity extends WebViewActivity {

    @Override
    protected void initData() {
        show("用户协议", RxJavaDataImp.url("https://learner-service.example/h5/agreement"));
    }
}
