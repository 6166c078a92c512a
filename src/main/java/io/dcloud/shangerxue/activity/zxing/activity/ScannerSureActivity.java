/*
 * Confirms a scanned login. The confirm button sends the "code" extra from the scan screen, with
 * the saved token, through SScanPresenter.getScanLogin. The answer arrives in onScuess or onFaile.
 * Back and cancel both just close the screen without telling the server.
 */
package io.dcloud.shangerxue.activity.zxing.activity;

import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SScanPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认扫码登录：确认后报给 person/qr_login_cfmd（extra "code" 是扫到的二维码），取消就关掉。
 */
public class ScannerSureActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("登录确认");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.cancel_login).setOnClickListener(v -> finish());
        findViewById(R.id.sure_login).setOnClickListener(v -> {
            Map<String, Object> header = new HashMap<>();
            header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
            Map<String, Object> params = new HashMap<>();
            // Read from the intent at click time. CaptureActivity put it there before starting
            // this screen.
            params.put("code", getIntent().getStringExtra("code"));
            new SScanPresenter(this).getScanLogin(header, params);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object data) {
        RegistBean bean = (RegistBean) data;
        // The server's message is shown whether or not the login went through.
        ToastUtil.showText(this, bean.getMsg());
        // Only err 0 closes the screen. Otherwise the user stays here and can press confirm again.
        if (bean.getErr() == 0) {
            finish();
        }
    }

    @Override
    public void onFaile(String err) {
        // Network failures show a fixed message and leave the screen open.
        ToastUtil.showText(this, "网络异常，请稍后再试");
    }
}
