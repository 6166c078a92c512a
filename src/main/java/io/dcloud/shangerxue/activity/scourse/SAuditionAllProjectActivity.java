/*
 * Shows a list of all projects and switches the page between a content layout and an error panel.
 * initData creates SLoginPresenter with this activity as its view and calls intest; onScuess and
 * onFaile are the Contract.BaseView callbacks this activity implements for results. A
 * SInterestBean with err 0 and a non-null list fills the RecyclerView through SAllProAdapter, and
 * item taps store their position and name in pid and p_name. A RegistBean with err 0 opens
 * HomeActivity. Failure paths show ll and netLin and hide rl, and the retry button reverses that
 * while asking again.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.adapter.scourse.SAllProAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.List;

public class SAuditionAllProjectActivity extends BaseActivity implements Contract.BaseView {


    //后退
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
    //主列表
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    //无网络连接
    @BindView(R.id.text_one)
    TextView textOne;
    //请点击重试
    @BindView(R.id.text_two)
    TextView textTwo;
    //点击重试
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    //提交
    @BindView(R.id.submit)
    TextView submit;
    //滑动控件
    @BindView(R.id.scroll)
    ScrollView scroll;
    //fail网络连接布局
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;


    /**
     * Replaced by a new instance on every retry tap, so only the latest presenter is held here.
     */
    private SLoginPresenter sLoginPresenter;
    //类型
    private int type;
    /**
     * Position and name from the adapter's last OnItemClick; each tap overwrites both.
     */
    private int pid;
    private String p_name;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_interested;
    }



    @Override
    protected void initView() {

        toolbarTitle.setText("\u5168\u90e8\u9879\u76ee");
        // The error panel starts hidden and is shown only by onFaile or loadFail.
        netLin.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Falls back to 0 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type",0);


        sLoginPresenter = new SLoginPresenter(this);
        sLoginPresenter.intest();



        // Retry shows the loader, requests again and restores the content layout before the result
        // arrives, so a second failure flips the views back through onFaile.
        retry.setOnClickListener(v -> {
            showLoading();
            sLoginPresenter = new SLoginPresenter(this);
            sLoginPresenter.intest();
            netLin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);//fail网络连接布局
            rl.setVisibility(View.VISIBLE);
        });
        Log.e("tag","initData: ssss");

    }


    /**
     * Clicks on im_back, net_lin and submit all come here, but the switch has a case only for
     * im_back, so the other two leave the screen as it is.
     */
    @OnClick({R.id.im_back,R.id.net_lin,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上一界面
            case R.id.im_back:

                finish();
                break;
        }
    }


    @Override
    public void onScuess(Object data) {

        // Runs first so the loader closes on every result type, including ones not handled below.
        dismissLoading();


        if (data instanceof SInterestBean){
            SInterestBean sInterestBean = (SInterestBean) data;
            int err = sInterestBean.getErr();
            String msg = sInterestBean.getMsg();
            // A nonzero err shows the server's msg as a toast and leaves the views as they are.
            if (err==0){

                List<SInterestBean.DataBean> list = sInterestBean.getData();
                if (list!=null){

                    // Bound views become null after unbind, so these checks return early when a
                    // result arrives after the views are released.
                    if (submit==null)return;
                    submit.setVisibility(View.VISIBLE);
                    if (recyclerView==null)return;
                    rl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The submit view is passed to the adapter along with the list and this
                    // activity.
                    SAllProAdapter tagAdapter = new SAllProAdapter(list, this, 0,submit,this);
                    LinearLayoutManager layoutManager=new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(tagAdapter);
                    tagAdapter.setOnItemClickListener(new SAllProAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int pos, String name) {
                            pid = pos;
                            p_name = name;

                        }

                        @Override
                        public void OnItemClicks(int pos, View name) {

                        }
                    });
                }else {
                    // A success with a null data list is shown the same way as a load error.
                    loadFail();
                }


            }else {
                ToastUtil.showText(this,msg);
            }
        }else if (data instanceof RegistBean){
            RegistBean registBean = (RegistBean) data;
            int err = registBean.getErr();
            if (err == 0){
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);


            }

        }



    }

    @Override
    public void onFaile(String data) {
        Log.e("tag", "onFaile: "+data );
        dismissLoading();

        if (textOne == null)return;
        // With no network the panel shows the R.mipmap.net image and its texts; otherwise it shows
        // the load_fail image and the load-failure texts.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
            textTwo.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");


        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);//fail网络连接布局
        rl.setVisibility(View.GONE);


    }


    /**
     * Shows the load-failure panel with the retry button and hides rl; unlike onFaile it does not
     * check the network or the bound views first.
     */
    public void loadFail() {

        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
        textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);//fail网络连接布局
        rl.setVisibility(View.GONE);

    }
}
