/*
 * Resets a forgotten password in two steps through SLoginPresenter. The get-code button checks for
 * an 11-character phone and asks whether the number is registered. Only a reply containing "已存在"
 * starts a 60-second countdown and requests the code. Submit checks the phone, a 6–16 character
 * password and matching entries, then sends MD5 hashes with the code. onScuess tells the two kinds
 * of reply apart by bean type.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.scourse.sHasRegisterBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.MD5Utils;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：已注册的手机号收验证码，设置新密码
 */
public class SPwsForgetActivity extends BaseActivity implements Contract.BaseView {

    private EditText phone;
    private EditText code;
    private EditText pws;
    private EditText surePws;
    private TextView getCode;
    private SLoginPresenter sLoginPresenter;
    /**
     * Countdown for the code button; onDestroy cancels it so ticks stop after the screen closes.
     */
    private CountDownTimer mTimer;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_pws;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("忘记密码");
        // The shared layout has an old-password row that this flow hides.
        findViewById(R.id.pws_old).setVisibility(View.GONE);
        phone = findViewById(R.id.pws_phone);
        code = findViewById(R.id.pws_code);
        pws = findViewById(R.id.pws_new);
        surePws = findViewById(R.id.pws_sure);
        getCode = findViewById(R.id.pws_get_code);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        getCode.setOnClickListener(v -> {
            // Only the length is checked, so any 11 characters pass, digits or not.
            if (phone.getText().length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }
            // The presenter is created in initData, so this click relies on initData having run.
            sLoginPresenter.isRegist(phoneMap());
        });
        findViewById(R.id.pws_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        sLoginPresenter = new SLoginPresenter(this);
    }

    private Map<String, Object> phoneMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone.getText().toString());
        return map;
    }

    private void submit() {
        String newPws = pws.getText().toString();
        if (phone.getText().length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
        } else if (newPws.length() < 6 || newPws.length() > 16) {
            ToastUtil.showText(this, "密码格式不正确");
        } else if (!newPws.equals(surePws.getText().toString())) {
            ToastUtil.showText(this, "两次输入的密码不一致");
        } else {
            Map<String, Object> map = phoneMap();
            map.put("code", code.getText().toString());
            // Both entries are hashed and sent as pass and pass1; they are already known to be
            // equal here.
            map.put("pass", MD5Utils.MD5(newPws));
            map.put("pass1", MD5Utils.MD5(surePws.getText().toString()));
            map.put("type", 1);
            showLoading();
            sLoginPresenter.forgetPws(map);
        }
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof sHasRegisterBean) {
            String msg = ((sHasRegisterBean) obj).getMsg();
            // A null message, or one without that text, counts as not registered.
            if (msg != null && msg.contains("已存在")) {
                // 发送验证码并倒计时
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling again on every tick is harmless; onFinish turns the button
                        // back on.
                        getCode.setEnabled(false);
                        getCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    }

                    @Override
                    public void onFinish() {
                        getCode.setEnabled(true);
                        getCode.setText("获取验证码");
                    }
                }.start();
                sLoginPresenter.getVerf(phoneMap());
            } else {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            }
        } else if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getMsg());
            // Only err 0 closes the screen; otherwise the server message stays on a toast and the
            // form can be resent.
            if (bean.getErr() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        dismissLoading();
        ToastUtil.showText(this, string);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
