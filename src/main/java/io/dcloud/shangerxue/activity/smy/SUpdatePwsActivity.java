/*
 * Changes the password using the reset layout, with its phone and code rows hidden. The submit
 * handler first checks the new password on the device. It then sends the stored phone and MD5
 * hashes of the old, new and repeated passwords to SLoginPresenter.forgetPws with type 3. A
 * RegistBean reply shows the server message and closes the screen on success.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.MD5Utils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：原密码加两次新密码
 */
public class SUpdatePwsActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_pws;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("修改密码");
        findViewById(R.id.pws_phone).setVisibility(View.GONE);
        findViewById(R.id.pws_code_lin).setVisibility(View.GONE);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        SLoginPresenter sLoginPresenter = new SLoginPresenter(this);
        EditText old = findViewById(R.id.pws_old);
        EditText pws = findViewById(R.id.pws_new);
        EditText surePws = findViewById(R.id.pws_sure);
        findViewById(R.id.pws_submit).setOnClickListener(v -> {
            String newPws = pws.getText().toString();
            // The length must be 6 to 16 characters inclusive, so 5 or 17 characters are refused.
            // The text is not trimmed here, so spaces count toward the length.
            if (newPws.length() < 6 || newPws.length() > 16) {
                ToastUtil.showText(this, "密码格式不正确");
            } else if (!newPws.equals(surePws.getText().toString())) {
                ToastUtil.showText(this, "两次输入的密码不一致");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", SharedPreferencesUtil.getInstance(this).getSP("phone"));
                // Only hashes are sent. The old password is not compared on the device, so that
                // check is left to the server.
                map.put("old_pass", MD5Utils.MD5(old.getText().toString()));
                map.put("pass", MD5Utils.MD5(newPws));
                map.put("pass1", MD5Utils.MD5(surePws.getText().toString()));
                map.put("type", 3);
                showLoading();
                sLoginPresenter.forgetPws(map);
            }
        });
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        dismissLoading();
        // The failure text from the presenter is shown as it is, not replaced by the shared
        // network-error handler.
        ToastUtil.showText(this, string);
    }
}
