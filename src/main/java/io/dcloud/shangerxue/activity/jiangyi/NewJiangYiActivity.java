/*
 * Handout list for one course, given by the string extra "sid", loaded page by page through
 * JiangYiPresenter with the stored token. Each reply appends one TextView row per item to a
 * LinearLayout. A load-more pull raises page and requests again, and a failure rolls page back so
 * the next pull retries the same page. Paging stops for good once the row count reaches the
 * server's total, and onDestroy stops the presenter.
 */
package io.dcloud.shangerxue.activity.jiangyi;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.HandOutBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.JiangYiPresenter;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 讲义：一门课（extra "sid"）的讲义列表，分页加载；点一份讲义下载并查看（ShowPdfActivity）。
 */
public class NewJiangYiActivity extends BaseActivity implements Contract.BaseView {

    private JiangYiPresenter presenter;
    private SmartRefreshLayout refresh;
    private LinearLayout list;
    private TextView state;
    /**
     * One-based page number for the next request. Only load-more raises it, and only a failure on
     * a page above 1 lowers it.
     */
    private int page = 1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_jiang_yi;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("讲义");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        state = findViewById(R.id.jiangyi_state);
        list = findViewById(R.id.jiangyi_list);
        refresh = findViewById(R.id.jiangyi_refresh);
        // Pull-to-refresh is off, so rows are never cleared and the list only grows.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(layout -> {
            // Raised before the request. onFaile undoes this: a failed load of page 3 leaves page
            // at 2, so the next pull asks for page 3 again.
            page++;
            getData();
        });
    }

    @Override
    protected void initData() {
        presenter = new JiangYiPresenter(this);
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter.handouts(page, getIntent().getStringExtra("sid"), header);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        refresh.finishLoadMore();
        HandOutBean bean = (HandOutBean) object;
        // An error code or missing data goes through onFaile, which also rolls page back.
        if (bean.getErr() != 0 || bean.getData() == null) {
            onFaile(bean.getMsg());
            return;
        }
        int pad = OtherUtils.dip2px(this, 16);
        for (HandOutBean.DataBean.ListBean item : bean.getData().getList()) {
            TextView row = new TextView(this);
            row.setText(item.getName());
            row.setPadding(pad, pad, pad, pad);
            // Each row's lambda captures its own item and opens ShowPdfActivity with that item's
            // url and name.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(this, ShowPdfActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("name", item.getName());
                startActivity(intent);
            });
            list.addView(row);
        }
        // Compares rows on screen with the total. For example, 20 rows against a total of 20 ends
        // paging, while 10 against 25 keeps load-more on.
        if (list.getChildCount() >= bean.getData().getTotal()) {
            refresh.finishLoadMoreWithNoMoreData();
        }
        // The empty text is set again on each reply because onFaile may have replaced it. It only
        // shows when there are no rows.
        state.setText("暂无讲义");
        state.setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        refresh.finishLoadMore();
        if (page > 1) {
            page--;
        }
        state.setText("讲义加载失败");
        // The failure text shows even when rows from earlier pages are still on screen.
        state.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
