/*
 * Runs the first step of a scan login. The confirm button hands the trimmed text from the scan box
 * to handleDecode. handleDecode remembers that text in code and sends it, with the saved token,
 * through SScanPresenter.getScan. The presenter answers through onScuess or onFaile. On a
 * successful answer, the remembered code is passed on to ScannerSureActivity and this screen
 * closes.
 */
package io.dcloud.shangerxue.activity.zxing.activity;

import android.content.Intent;
import android.widget.EditText;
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
 * 扫码登录。相机是设备，这里是它的替身：扫到的文字从输入框交进来，报给 loginnew/qr_login_scan，
 * 服务器认下这个二维码后进 ScannerSureActivity 确认登录。
 */
public class CaptureActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Last text sent to the server. onScuess forwards it as the "code" extra, so handleDecode must
     * run before an answer arrives.
     */
    private String code;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("扫一扫");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        EditText scanText = findViewById(R.id.scan_text);
        // Surrounding whitespace is trimmed before sending. An empty box still sends an empty
        // code, and the server decides what to do with it.
        findViewById(R.id.scan_ok).setOnClickListener(v -> handleDecode(scanText.getText().toString().trim()));
    }

    @Override
    protected void initData() {
    }

    /** 扫到二维码：把它的文字报给服务器 */
    public void handleDecode(String result) {
        code = result;
        Map<String, Object> header = new HashMap<>();
        // The saved login token goes in the Authorization header, so the server knows which
        // account is scanning.
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("code", result);
        new SScanPresenter(this).getScan(header, params);
    }

    @Override
    public void onScuess(Object data) {
        RegistBean bean = (RegistBean) data;
        // err 0 means the server accepted the code. Any other value shows the server's message and
        // keeps this screen open for another try.
        if (bean.getErr() == 0) {
            Intent intent = new Intent(this, ScannerSureActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
            // Closing after starting the confirm screen means Back from there does not return to
            // the scan box.
            finish();
        } else {
            ToastUtil.showText(this, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String err) {
        ToastUtil.showText(this, "网络异常，请稍后再试");
    }
}
