/*
 * Shows the installed version name and, when asked, checks the server's latest release against the
 * installed versionCode. initData reads PackageInfo once and keeps versionCode. Each tap on the
 * check button creates a new presenter, whose reply lands in onScuess. A newer version that has
 * release text opens a dialog whose confirm button sends the URL to a viewer.
 */
package io.dcloud.shangerxue.activity.smy;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SMyPersonalPresenter;
import io.dcloud.shangerxue.util.ToastUtil;

/**
 * 关于我们：当前版本和检查更新（ver/android；有更新时才有回调）
 */
public class SAboutActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Stays 0 if the package lookup fails, so any server version above 0 then counts as newer.
     */
    private int versionCode;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于我们");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.check_update).setOnClickListener(v -> new SMyPersonalPresenter(this).update());
    }

    @Override
    protected void initData() {
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            ((TextView) findViewById(R.id.version)).setText("当前版本 " + info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScuess(Object obj) {
        // The cast relies on update() delivering an UpdateBean to this view.
        UpdateBean info = (UpdateBean) obj;
        // Example: installed 12 and server 12 means up to date; server 13 with info text opens the
        // dialog; server 13 with empty info still reports up to date.
        if (TextUtils.isEmpty(info.getInfo()) || info.getVersion_code() <= versionCode) {
            ToastUtil.showText(this, "已是最新版本");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + info.getVersion_name())
                .setMessage(info.getInfo())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (d, w) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))))
                .show();
    }

    @Override
    public void onFaile(String string) {
        // Failures show the app-wide network error from BaseApp.
        BaseApp.netErrors();
    }
}
