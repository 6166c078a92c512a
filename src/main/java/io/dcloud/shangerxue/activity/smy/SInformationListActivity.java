/*
 * Shows the system notifications of one type, loaded through SInformationPresenter with the stored
 * token as the Authorization header and the intent's "type" extra as a parameter. initData reads
 * the type and sends the first request. Pull-to-refresh and the retry button send the same request
 * again. The presenter answers through onScuess, which fills the RecyclerView or shows the empty
 * placeholder, or through onFaile, which turns the same placeholder views (imgNet, textOne,
 * textTwo, retry) into a network or load-failure message. type must be set before getData runs,
 * because every request reads it.
 */
package io.dcloud.shangerxue.activity.smy;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.smine.SInformationListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.sbean.SInformationListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SInformationPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class SInformationListActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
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

    /**
     * Read once from the launching intent in initData. If the extra is absent it stays null, and
     * null is what gets put into the request parameters.
     */
    private String type;
    private SInformationListAdapter sInformationListAdapter;
    private SInformationPresenter sInformationPresenter;

    /**
     * Presets the placeholder for the empty-list case. errorData later overwrites these texts and
     * this image, and a successful onScuess puts them back.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.information_null_img);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        getData();

        // 设置下拉刷新的监听
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh waits 2000 ms, calls getData and then ends the refresh animation at
                // once, so the spinner stops before the response that getData triggers has
                // arrived.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // 结束下拉刷新
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

    }

    /**
     * Puts the stored token under "Authorization" in one map and the current type in another, then
     * passes both to a new presenter. The result arrives later in onScuess or onFaile.
     */
    public void getData() {
        sInformationPresenter = new SInformationPresenter(this);
        String sp = SharedPreferencesUtil.getInstance(this).getSP("token");
        // 发送请求
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", sp);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("type", type);
        sInformationPresenter.information(map, map1);
    }

    @OnClick({R.id.im_back, R.id.collect_course_recycler_view, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // A click on the RecyclerView itself is received but has no effect.
            case R.id.collect_course_recycler_view:
                break;
            case R.id.retry:
                // showLoading pairs with the dismissLoading call at the top of both onScuess and
                // onFaile.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        // retry is null once the views are unbound, so a response that arrives after the screen
        // has closed is dropped.
        if (retry == null) {
            return;
        }
        if (response instanceof SInformationListBean) {
            SInformationListBean sInformationListBean = (SInformationListBean) response;
            String msg = sInformationListBean.getMsg();
            int err = sInformationListBean.getErr();
            // Only err 0 counts as success. Any other value shows the server message and leaves
            // the current list, or the retry that errorData showed, as it is.
            if (err == 0) {
                // A success first turns any earlier failure placeholder back into the empty-list
                // text and image, so the right message shows if the list turns out empty.
                retry.setVisibility(View.GONE);
                textOne.setText("空空如也");
                imgNet.setBackground( getResources().getDrawable(R.mipmap.information_null_img));
                List<SInformationListBean.DataBean> data = sInformationListBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        // Each success builds a new adapter and layout manager, so a refresh
                        // replaces the whole list. Example: 3 items make the list container
                        // visible with 3 rows, while 0 items or null data hide it.
                        sInformationListAdapter = new SInformationListAdapter(data, this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(sInformationListAdapter);
                        collectCourseFragment.setVisibility(View.VISIBLE);

                    } else {
                        // Empty and null data lead to the same state: the list container is hidden
                        // and the placeholder shows the empty text without its second line.
                        collectCourseFragment.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);

                    }
                } else {
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    //检查网络情况
    public void errorData() {
        // Returns early once the views are unbound. No network gives the network image and texts,
        // and anything else gives the load-failure image and texts. Either way the second line,
        // retry and net_lin are shown and the list is hidden.
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground( getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground( getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        Log.e("tag", "onFaile: " + message);
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_information_list;
    }
}
