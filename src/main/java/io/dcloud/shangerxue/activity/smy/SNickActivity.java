/*
 * Edits the nickname passed in the name extra and saves it as the stu_name field. The save button
 * trims and checks the text, then sends it through a new SMyPersonalPresenter with the token
 * header. On a successful RegistBean reply, the trimmed name is returned as the name extra with
 * RESULT_OK, which UpdateInfoActivity reads for its NICK request. The views are bound through
 * ButterKnife annotations.
 */
package io.dcloud.shangerxue.activity.smy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SMyPersonalPresenter;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称：保存后把新昵称（extra "name"）交回 UpdateInfoActivity
 */
public class SNickActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Holds the trimmed name from the last save tap, so onScuess can return exactly what was sent.
     */
    private String nick;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("修改昵称");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @Override
    protected void initData() {
        // Fills the box with the current nickname. A missing extra leaves it empty.
        name.setText(getIntent().getStringExtra("name"));
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.close:
                // The clear icon only empties the box and sends nothing.
                name.setText("");
                break;
            case R.id.toolbar_right_test:
                nick = name.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtil.showText(this, "请输入昵称");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("stu_name", nick);
                    // A new presenter is made for each save, and its reply still arrives at this
                    // activity's onScuess.
                    new SMyPersonalPresenter(this).upload(params, UpdateInfoActivity.header(this));
                }
                break;
        }
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getMsg());
            // On failure the screen stays open with the server message shown, so the user can edit
            // the name and try again.
            if (bean.getErr() == 0) {
                setResult(RESULT_OK, new Intent().putExtra("name", nick));
                finish();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        BaseApp.netErrors();
    }
}
