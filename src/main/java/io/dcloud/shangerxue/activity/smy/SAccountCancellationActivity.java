/*
 * Sends an account cancellation request using the header built by UpdateInfoActivity.header. When
 * err is 0 it passes the server message to startLogin; otherwise the message appears in a toast.
 * Nothing loads when the screen opens.
 */
package io.dcloud.shangerxue.activity.smy;

import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SMyPersonalPresenter;
import io.dcloud.shangerxue.util.ToastUtil;

/**
 * 注销账号（person/cancellation）：成功后清除 token 回到登录页
 */
public class SAccountCancellationActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("注销账号");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        // No confirmation or loading step: each tap sends a new request with a new presenter.
        findViewById(R.id.cancel_submit).setOnClickListener(v ->
                new SMyPersonalPresenter(this).accountCancel(UpdateInfoActivity.header(this)));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object obj) {
        RegistBean bean = (RegistBean) obj;
        // err 0 is success; any other value leaves the user on this screen.
        if (bean.getErr() == 0) {
            startLogin(this, bean.getMsg());
        } else {
            ToastUtil.showText(this, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String string) {
        // Network failures go to BaseApp's shared error handling.
        BaseApp.netErrors();
    }
}
