/*
 * Shows the user's collected questions for one subject as an expandable list of up to three
 * groups, or else an empty or failure panel. Each onStart calls getDatas, which sends the subject
 * id from the intent with the stored token to SBankCollPresenter, passing this activity as the
 * view. onScuess turns the counts and chapter list in the response into group headers and hands
 * them, with a type code, to SDoCollAdapter. onFaile and the empty case reuse the same panel with
 * different text and visibility. Pull-to-refresh and load-more only stop their spinners after a
 * delay and fetch nothing.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.stopic.SDoCollAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.stopic.SCollBankBean;
import io.dcloud.shangerxue.bean.stopic.SWrongBankBean;
import io.dcloud.shangerxue.library.expand.XExpandableListView;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.SBankCollPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private List<SWrongBankBean> wrongbean;
    /**
     * 一级标签数据
     */
    private List<SCollBankBean> taglist;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_wrong;
    }

    /**
     * Type code passed to SDoCollAdapter. onScuess leaves it at the code of the last group added:
     * 2 when there is a chapter group, else 3 when th_total is non-zero, else 1.
     */
    int type = 1;

    @Override
    protected void initView() {
        // Presets the panel for the empty state; onFaile later replaces the image and texts and
        // makes textTwo visible again.
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String s_name = getIntent().getStringExtra("s_name");
        // Falls back to a fixed title when s_name is missing or empty.
        if (!TextUtils.isEmpty(s_name)) {
            toolbarTitle.setText(s_name);
        } else {
            toolbarTitle.setText("收藏试题");
        }

        // Hides the default group arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);

        // Enables the footer load gesture even though onLoadMore fetches nothing.
        expand.setPullLoadEnable(true);
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                // Stops the refresh spinner after 2000 ms without requesting data; the check
                // inside the runnable covers views being unbound during the wait.
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                //只加载最新的，没有更多
                if (expand == null) {
                    return;
                }
                // Same delayed stop as onRefresh, applied to the load-more footer.
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // Unlike the practice screen, clicks here are not filtered by isFastClick; retry shows the
        // loader and repeats the request.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getDatas();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than initData refreshes the list each time the screen becomes
        // visible again, for example on return from another screen.
        getDatas();

    }

    private void getDatas() {
        // sid is read from the intent on each call, so every reload targets the same subject.
        String sid = getIntent().getStringExtra("sid");
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");

        SBankCollPresenter sBankPresenter = new SBankCollPresenter(this);

        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        Map<String, Object> params = new HashMap<>();
        // Only the subject id is sent, with no paging parameters, which matches the load-more
        // handler fetching nothing.
        params.put("sid", sid);
        Log.e("tag", "getDatas: "+params.toString() );
        sBankPresenter.getData(header, params);
    }

    /**
     * 请求成功
     *
     * @param data
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // netLin is null after unbind, so a late response is dropped.
        if (netLin == null) {
            return;
        }
        if (data instanceof SCollBankBean) {
            SCollBankBean collBankBean = (SCollBankBean) data;
            int err = collBankBean.getErr();
            // When err != 0 or data is null, the failure view with retry is shown.
            if (err != 0 || collBankBean.getData() == null) {
                expand.setVisibility(View.GONE);
                // Passes the error code as text, though onFaile chooses its message only by
                // connectivity.
                onFaile(String.valueOf(err));
                return;
            }
            if (err == 0) {
                SCollBankBean.DataBean d = collBankBean.getData();
                if (d != null) {
                    // Group headers are added in a fixed order: o_total first, th_total second,
                    // then the chapter list. With o_total 4, th_total 0 and two chapter items, the
                    // list holds type 1 then type 2, and type ends at 2.
                    int o_total = d.getO_total();
                    int th_total = d.getTh_total();
                    List<SCollBankBean.DataBean.SqListBean> sqlists = d.getSq_list();
                    taglist = new ArrayList<>();

                    SCollBankBean s3 = new SCollBankBean();
                    if (o_total != 0) {
                        s3.setTitle("历年真题");
                        type = 1;
                        s3.setType(1);
                        taglist.add(s3);
                    }
                    SCollBankBean s4 = new SCollBankBean();

                    if (th_total != 0) {
                        s4.setTitle("模拟试题");
                        type = 3;
                        s4.setType(3);
                        taglist.add(s4);
                    }

                    if (sqlists != null && sqlists.size() > 0) {
                        SCollBankBean s = new SCollBankBean();
                        s.setTitle("章节练习");
                        type = 2;
                        s.setType(2);
                        // Only the chapter group carries the response data; the other two groups
                        // have just a title and a type.
                        s.setData(d);
                        taglist.add(s);
                    }
                    // Showing the list also hides any failure panel left by an earlier call.
                    if (taglist.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        expand.setVisibility(View.VISIBLE);
                        SDoCollAdapter doCollAdapter = new SDoCollAdapter(taglist, this, expand, type);
                        expand.setAdapter(doCollAdapter);
                    } else {
                        // No group qualified, so the panel returns to the empty state with retry
                        // hidden.
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.wushou));
                        textOne.setText("还没有收藏试题哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * 页面销毁时关闭加载弹窗
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loader still showing from a request that has not returned.
        dismissLoading();
    }

    /**
     * 请求失败
     *
     * @param err
     */
    @Override
    public void onFaile(String err) {

        //进行非空判断，防止页面销毁后访问控件
        dismissLoading();
        // dismissLoading runs before the null check, so the loader is closed even when the views
        // are gone.
        boolean b = NetUtil.isNetworkAvailable(this);
        if (textOne == null) {
            return;
        }
        // Without connectivity the network prompt is shown; otherwise the generic load-failure
        // prompt.
        if (!b) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // textTwo must be made visible again because initView and the empty state hide it.
        textTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning false lets the list perform its normal expand and collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Returning true marks child clicks as handled, so the list does nothing further with
        // them.
        return true;
    }
}
