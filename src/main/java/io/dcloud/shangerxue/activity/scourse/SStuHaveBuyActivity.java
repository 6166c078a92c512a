/*
 * Picker for the student's purchased projects. It requests the list with the stored token, shows
 * the names in a plain ListView and returns the tapped project to the caller. The result uses code
 * 201, and extra "result" holds an ArrayList with just that one item, so the caller reads a list
 * even though only one item is picked. A failure shows a retry panel whose button runs initData
 * again.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SAuditionPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已购项目：列出学员的全部项目，选中一个以结果码 201 返回（extra "result" 为只含该项目的列表）
 */
public class SStuHaveBuyActivity extends BaseActivity implements Contract.BaseView {

    private ListView listView;
    private View netLin;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_stu_have_buy;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("已购项目");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.list);
        netLin = findViewById(R.id.net_lin);
        // Retry calls initData directly, which shows the loading view and sends a new request.
        findViewById(R.id.retry).setOnClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        showLoading();
        new SAuditionPresenter(this).inprojList(header);
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        SCourseProlistBean bean = (SCourseProlistBean) obj;
        if (bean.getErr() != 0) {
            // A server error only shows the message as a toast. The retry panel is left as it was.
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        // The retry panel is hidden only after a reply with no error.
        netLin.setVisibility(View.GONE);
        List<SCourseProlistBean.DataBean> data = bean.getData();
        List<String> names = new ArrayList<>();
        // Names are copied in order, so a list position maps straight back to data.get(position).
        for (SCourseProlistBean.DataBean d : data) {
            names.add(d.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // An ArrayList is used because putExtra needs a Serializable value. Its items must be
            // serializable too for the extra to be written.
            ArrayList<SCourseProlistBean.DataBean> result = new ArrayList<>();
            result.add(data.get(position));
            // 201 is this screen's own result code, not RESULT_OK, so the caller must check for
            // it.
            setResult(201, new Intent().putExtra("result", result));
            finish();
        });
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        ((TextView) findViewById(R.id.text_one)).setText("数据加载失败");
        ((TextView) findViewById(R.id.text_two)).setText("请点击重试");
        netLin.setVisibility(View.VISIBLE);
    }
}
