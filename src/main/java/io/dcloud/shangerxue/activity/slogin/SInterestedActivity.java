/*
 * Loads a list of interest projects through SLoginPresenter and lets the user pick one. The pick
 * is then either passed on to registration or saved and uploaded. initData reads the type extra
 * and starts the request. onScuess fills the list and records the tapped project in pid and
 * p_name, and submit sends those values on. onFaile and loadFail swap the content area (rl) for
 * the error area (ll). The retry view there reissues the request with a new presenter. A
 * successful RegistBean result opens HomeActivity.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.adapter.smine.SInterestAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 感兴趣项目
 */
public class SInterestedActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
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
     * Read from the "type" extra, default 0. Value 2 sends submit to registration; any other value
     * saves and uploads the choice.
     */
    private int type;

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;


    @Override
    protected void initView() {
        // The back control is hidden here even though onViewClicked still handles it.
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        // The error panel stays hidden until a load fails.
        netLin.setVisibility(View.GONE);
    }

    private SLoginPresenter sLoginPresenter;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);

        if (type == 2) {
            // With type 2 every stored preference is wiped through SharedPreferencesUtil.clear
            // before the list is requested.
            SharedPreferencesUtil.getInstance(this).clear();
        }
        //调用接口获取感兴趣项目
        sLoginPresenter = new SLoginPresenter(this);
        sLoginPresenter.intest();
        // Retry restores the loading state (content rl shown, error ll and netLin hidden) and
        // builds a new presenter, so submit later uses the newest one.
        retry.setOnClickListener(view -> {
            showLoading();
            netLin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            //调用接口获取感兴趣项目
            sLoginPresenter = new SLoginPresenter(this);
            sLoginPresenter.intest();
        });
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_interested;
    }

    /**
     * These hold the last tapped project: 0 and null until a tap, and overwritten by each later
     * tap.
     */
    private int pid;
    private String p_name;

    /**
     * net_lin is wired here but has no case, so its clicks fall through to default and do nothing.
     */
    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.submit:
                if (type == 2) {
                    // Registration gets the chosen id and name as "pid" and "pname", and this
                    // screen is closed so back does not return to it.
                    Intent intent = new Intent(SInterestedActivity.this, SRegistActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("pname", p_name);
                    startActivity(intent);
                    finish();
                } else {

                    // The single choice is wrapped in a one-element list and saved as a JSON array
                    // string under "like_list", replacing any earlier value.
                    SLoginBean.DataBean.PListBean list_like_pids = new SLoginBean.DataBean.PListBean();
                    List<SLoginBean.DataBean.PListBean> list = new ArrayList<>();
                    list_like_pids.setId(pid);
                    list_like_pids.setName(p_name);
                    list.add(list_like_pids);
                    String json = new Gson().toJson(list);

                    SharedPreferencesUtil.getInstance(this).putSP("like_list", json);
                    String token = SharedPreferencesUtil.getInstance(this).getSP("token");
                    Map<String, Object> map = new HashMap<>();
                    // The stored token is sent as the Authorization entry in one map, and the
                    // chosen like_pid goes in a second map.
                    map.put("Authorization", token);

                    Map<String, Object> maps = new HashMap<>();
                    maps.put("like_pid", pid);

                    if (sLoginPresenter != null) {
                        sLoginPresenter.up_like_pid(map, maps);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof SInterestBean) {
            // A null view field means unbind has already cleared the views, so the result is
            // dropped rather than touching them.
            if (recyclerView == null) {
                return;
            }
            SInterestBean sInterestBean = (SInterestBean) obj;
            int err = sInterestBean.getErr();
            String msg = sInterestBean.getMsg();
            // Only err 0 counts as success; any other value just shows the server's msg as a
            // toast.
            if (err == 0) {
                List<SInterestBean.DataBean> data = sInterestBean.getData();
                if (data != null) {
                    // A new adapter and layout manager are set on every successful load, so a
                    // retry replaces the old list completely.
                    SInterestAdapter sInterestAdapter = new SInterestAdapter(data, this, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(SInterestedActivity.this));
                    recyclerView.setAdapter(sInterestAdapter);


                    sInterestAdapter.setOnItemClickListener(new SInterestAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int id, String p_names) {
                            pid = id;
                            p_name = p_names;

                            Log.e("tag", "OnItemClick: " + p_name);

                            // A user with no stored interest (inte_pid) can submit once a
                            // project is tapped.
                            if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(SInterestedActivity.this).getSP("inte_pid"))) {
                                submit.setText("选好了(1/1)");
                                submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                                submit.setEnabled(true);
                            }
                        }

                        @Override
                        public void OnItemClicks(int position, View view) {

                        }
                    });
                } else {
                    // A success code with no data is treated like a failed load and shows the
                    // error panel.
                    loadFail();
                }

            } else {
                ToastUtil.showText(this, msg);
            }

        }

        if (obj instanceof RegistBean) {
            RegistBean registBean = (RegistBean) obj;
            if (registBean.getErr() == 0) {
                // Only err 0 opens HomeActivity; this activity is left running, and a nonzero err
                // does nothing.
                startActivity(new Intent(SInterestedActivity.this, HomeActivity.class));
            }
        }

    }

    @Override
    public void onFaile(String string) {
        Log.e("tag", "onFaile: "+string );
        dismissLoading();
        // textOne is null after unbind, so a late failure after the screen is gone is ignored.
        if(textOne == null){
            return;
        }
        // The wording depends on connectivity: with no network a network hint and image are shown,
        // otherwise a generic load-failed message.
        if (!NetUtil.isNetworkAvailable(SInterestedActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The content area rl is hidden and the error area ll shown; the retry handler reverses
        // this.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the same load-failed state as onFaile's connected branch, but has no null check, so it
     * relies on the views still being bound.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

}
