/*
 * Shows the feedback records the signed-in user has sent. On start, initData calls getData, which
 * reads the stored token and asks an SFeedPresenter for the records. The presenter answers through
 * onScuess or onFaile. onScuess fills the RecyclerView, or turns the shared placeholder panel into
 * an empty notice when no records come back. onFaile turns the same panel into a network or
 * load-failure notice with a retry button, and retry shows the loading indicator and runs getData
 * again.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.smine.SFeedListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.my.SFeedListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SFeedPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFeedListActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    @Override
    protected void initView() {
        toolbarTitle.setText("反馈记录");
    }

    @Override
    protected void initData() {
        getData();
    }
    /**
     * Builds a new presenter on every call, so each retry starts a fresh request. The stored token
     * goes into the parameter map under the "Authorization" key.
     */
    public void getData() {
        SFeedPresenter sFeedPresenter = new SFeedPresenter(this);
        //获取token值
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        Map<String, Object> param = new HashMap<>();
        param.put("Authorization", token);
        sFeedPresenter.getFeed(param);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_feed_list;
    }

    /**
     * ButterKnife sends clicks on both the back view and the retry view here, and the view id
     * picks the action.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // The loading indicator shown here is closed by whichever of onScuess or onFaile
                // answers the request.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof SFeedListBean) {
            SFeedListBean sFeedListBean = (SFeedListBean) o;
            int err = sFeedListBean.getErr();
            String msg = sFeedListBean.getMsg();
            if (err == 0) {
                List<SFeedListBean.DataBean> data = sFeedListBean.getData();
                // A null list and an empty list are treated alike: both hide the RecyclerView and
                // show the empty notice.
                if (data != null && data.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set on each successful load, replacing
                    // whatever list was shown before.
                    SFeedListAdapter sFeedListAdapter = new SFeedListAdapter(this, data);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(sFeedListAdapter);
                } else {
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.kongqeu);
                    textOne.setText("空空如也");
                    // The hint line and retry button are hidden because an empty result is not an
                    // error and there is nothing to retry.
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    /**
     * Picks the failure text and image by NetUtil.isNetworkAvailable: no network gives the
     * network-problem message, otherwise a generic load-failure message.
     */
    public void errorData(){
        // Once unbind has cleared the bound fields, textOne is null, so a late failure callback
        // returns here instead of touching released views.
        if (textOne==null)
            return;
        if (!NetUtil.isNetworkAvailable(this)){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String string) {
        // The failure string is not shown; errorData chooses its message from the network state
        // alone.
        dismissLoading();
        errorData();
    }
}
