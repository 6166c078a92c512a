/*
 * Fetches one agreement's title and body and shows them. initData builds the token header and the
 * agr_id and type parameters from the extras, shows loading, then calls
 * SAgreementPresenter.starts. When err is 0, onScuess fills the two text views; otherwise it shows
 * the server message.
 */
package io.dcloud.shangerxue.activity.smy;

import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.scourse.SAgreementBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SAgreementPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议详情：按 extra agreeId、agree_type 取要签署的协议正文
 */
public class SAgreementActivity extends BaseActivity implements Contract.BaseView {

    private TextView title;
    private TextView content;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_agreement;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("协议详情");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        title = findViewById(R.id.agreement_title);
        content = findViewById(R.id.agreement_content);
    }

    @Override
    protected void initData() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        // A missing extra sends 0 for that id or type.
        params.put("agr_id", getIntent().getIntExtra("agreeId", 0));
        params.put("type", getIntent().getIntExtra("agree_type", 0));
        showLoading();
        new SAgreementPresenter(this).starts(header, params);
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        SAgreementBean bean = (SAgreementBean) obj;
        if (bean.getErr() == 0) {
            // When err is 0 the data object is taken to be present.
            title.setText(bean.getData().getTitle());
            content.setText(bean.getData().getContent());
        } else {
            ToastUtil.showText(this, bean.getMsg());
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Every failure shows the same network text, and the message passed in is not used.
        ToastUtil.showText(this, "网络不可用，请检查网络");
    }
}
