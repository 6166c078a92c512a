/*
 * Lets the user pick a trial project from the projects saved as followed. onResume reads the
 * followed list from SharedPreferences, shows their names in a MultiLineChooseLayout and
 * preselects the entry whose id matches the first project saved under Constants.trial. Tapping a
 * name calls setSelects, which saves the followed projects with that name as JSON under
 * Constants.trial and closes the screen. The toolbar's right button opens
 * SAuditionAllProjectActivity. The static instance points at the live screen until onDestroy
 * clears it.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.stopic.SSubjectAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 切换项目
 */
public class SChangeProjectActivity extends BaseActivity {

    /**
     * Lets other code reach the open screen; set in initView and cleared in onDestroy.
     */
    public static SChangeProjectActivity instance =null;
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;


    @BindView(R.id.dong)
    ImageView mDong;
    //主列表
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    //后退
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    //无网络连接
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
    //全部项目
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    private SSubjectAdapter newBuyAdapter;
    /**
     * Followed projects parsed in onResume; setSelects searches this list by name.
     */
    private List<SLoginBean.DataBean.PListBean> pListBeans;
    private List<SLoginBean.DataBean.PListBean> taglist;

    private HashMap<String,Object> tokenHead;
    private int size;
    private List<NewProjectBean.DataBean.TprojListBean> tagBeans;
    private List<NewProjectBean.DataBean.TprojListBean> datas;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_changepro;
    }


    @Override
    protected void initView() {

        // Assigned before any data loads, so instance is set from the moment the views are ready.
        instance = this;

        tagBeans = new ArrayList<>();

        toolbarTitle.setText("\u5207\u6362\u9879\u76ee");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("\u5168\u90e8\u9879\u76ee");
        mDong = findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Defaults to 0 when the intent has no "size" extra.
        size = intent.getIntExtra("size", 0);

    }

    @Override
    protected void onResume() {

        super.onResume();

        // "like_list" holds the followed projects as JSON. toList may return null when nothing is
        // stored, in which case the chooser is left empty.
        String follow = SharedPreferencesUtil.getInstance(this).getSP("like_list");
        GsonUtil gson = new GsonUtil();
        pListBeans = gson.toList(follow, SLoginBean.DataBean.PListBean.class);

        // Names and ids are added at the same index, so the chooser position i matches
        // lists.get(i).
        List<String> list = new ArrayList<>();
        List<Integer> lists = new ArrayList<>();
        // The null check sits in the loop condition, so an empty or missing "like_list" leaves
        // both lists empty and the chooser blank.
        for (int i = 0; pListBeans != null && i < pListBeans.size(); i++) {
            list.add(pListBeans.get(i).getName());
            lists.add(pListBeans.get(i).getId());
        }
        floow.setList(list);
        // 选中已保存的试听项目
        String trialP = SharedPreferencesUtil.getInstance(this).getSP(Constants.trial);
        GsonUtil gson1 = new GsonUtil();
        // This local hides the field of the same name, so the field keeps the followed list that
        // setSelects needs.
        List<SLoginBean.DataBean.PListBean> pListBeans = gson1.toList(trialP, SLoginBean.DataBean.PListBean.class);
        if (pListBeans!= null && pListBeans.size()>0){


                // Every index whose id equals the first trial project's id is selected; with ids
                // [3, 7, 9] and a trial id of 7, index 1 is selected.
                for (int i = 0; i < lists.size(); i++) {

                    if (pListBeans.get(0).getId()==lists.get(i)){
                          floow.setIndexItemSelected(i);
                    }
                }

        }






        // Registered again on each resume, replacing the previous listener.
        floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int pos, String string) {

                setSelects(string);
            }
        });
    }


    /**
     * Keeps every followed project whose name equals t, so duplicate names are all saved; with no
     * followed list nothing is saved, the screen stays open and an empty list is returned.
     */
    public List<SLoginBean.DataBean.PListBean> setSelects(String t) {

        taglist = new ArrayList<>();

        if (pListBeans != null) {

            for (int i = 0; i < pListBeans.size(); i++) {
                if (t.equals(pListBeans.get(i).getName())) {
                    taglist.add(pListBeans.get(i));
                }
            }
            GsonUtil gson = new GsonUtil();
            String s = gson.toJsonStr(taglist);
            // Overwrites any previous trial choice; onResume reads this same key to preselect the
            // item.
            SharedPreferencesUtil.getInstance(this).putSP(Constants.trial,s);
            finish();

        }

        return taglist;
    }


    @Override
    protected void onDestroy() {
        // Clears instance only when it still points here, so a newer screen that set it is not
        // wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            //全部项目
            case R.id.toolbar_right_test:
                // The right toolbar text opens the all-projects list without closing this screen.
                goTo(SAuditionAllProjectActivity.class);
                break;

        }
    }

}
