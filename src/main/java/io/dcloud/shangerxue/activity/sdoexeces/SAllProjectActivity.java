/*
 * Lists the projects passed in the "data" intent extra and records which subject the user picks.
 * initData hands that list to SSubjectAdapter. A tap on a subject name runs setSelects, which
 * saves the pick under the "new_" preference keys, replies with code 200 and closes the screen.
 * The adapter's other click opens SHaveBuyActivity with request code 1000. A 201 reply replaces
 * datas, stores the first project's first subject under the same keys and refreshes the adapter
 * while the screen stays open.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.stopic.SSubjectAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private HashMap<String, Object> tokenHead;
    private SSubjectAdapter newBuyAdapter;
    /**
     * Projects from the "data" extra, replaced by a 201 reply; setSelects calls datas.size(), so a
     * missing extra makes a tap throw.
     */
    private List<NewProjectBean.DataBean.TprojListBean> datas;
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
     * Collects the project lists of every successful onScuess; it is created in initView before
     * any reply can be added.
     */
    private List<NewProjectBean.DataBean.TprojListBean> tagBeans;
    private int size;

    /**
     * Points at the live screen from initView until onDestroy.
     */
    public static SAllProjectActivity instance = null;
    private List<NewProjectBean.DataBean.TprojListBean> taglist;


    @Override
    protected void initView() {
        instance = this;

        tagBeans = new ArrayList<>();

        toolbarTitle.setText("全部科目");


        mDong = findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }


    /**
     * Builds one entry per project, keeping only the subject whose name matches, and stores the
     * selection under the "new_" keys. new_class_type is written with the name of the project
     * that contains the matched subject.
     */
    public List<NewProjectBean.DataBean.TprojListBean> setSelects(String name) {

        taglist = new ArrayList<NewProjectBean.DataBean.TprojListBean>();


        for (int i = 0; i < datas.size(); i++) {
            List<NewProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = datas.get(i).getSubject_list();
            String name1 = datas.get(i).getName();
            // exam_at is read per project, so the stored exam_at comes from the same project as
            // new_class_type.
            int exam_at = datas.get(i).getExam_at();
            NewProjectBean.DataBean.TprojListBean dataBean = new NewProjectBean.DataBean.TprojListBean();

            // When several subjects match, each one overwrites the keys in project order and then
            // subject order. Example: name "Art" found in projects A and B leaves B's ids, name
            // and exam_at stored.
            for (int j = 0; j < subject_list.size(); j++) {
                if (name.equals(subject_list.get(j).getS_name())) {
                    List<NewProjectBean.DataBean.TprojListBean.SubjectListBean> list = new ArrayList<>();
                    list.add(subject_list.get(j));
                    dataBean.setSubject_list(list);
                    if (list.size() > 0) {
                        int s_id = list.get(0).getS_id();
                        String s_name = list.get(0).getS_name();
                        int s_pid = list.get(0).getS_pid();
                        SharedPreferencesUtil.getInstance(this).putSP("new_sid", s_id + "");
                        SharedPreferencesUtil.getInstance(this).putSP("new_pid", s_pid + "");
                        SharedPreferencesUtil.getInstance(this).putSP("new_name", s_name + "");
                        SharedPreferencesUtil.getInstance(this).putSP("new_class_type", name1 + "");
                        SharedPreferencesUtil.getInstance(this).putSP("exam_at", exam_at);
                    }

                }
            }


            dataBean.setName(name1);

            taglist.add(dataBean);

        }


        // Reuses the launching intent as the reply, so its extras, including the original "data"
        // list and "size", go back alongside "result".
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        setResult(200, intent);
        finish();
        return taglist;
    }


    @Override
    protected void initData() {

        // size defaults to 0 when the extra is absent and is passed unchanged to every adapter
        // made here.
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        datas = (List<NewProjectBean.DataBean.TprojListBean>) intent.getSerializableExtra("data");
        newBuyAdapter = new SSubjectAdapter(datas, this, size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(newBuyAdapter);
        // OnItemClick passes the tapped subject name to setSelects; OnItemClicks waits for
        // SHaveBuyActivity's reply under request code 1000.
        newBuyAdapter.setOnItemClickListener(new SSubjectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos, String name) {
                setSelects(name);
            }

            @Override
            public void OnItemClicks(int pos, View view) {

                Intent intent = new Intent(SAllProjectActivity.this, SHaveBuyActivity.class);
                startActivityForResult(intent, 1000);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 reply to request 1000 is handled; a cancelled SHaveBuyActivity leaves datas
        // and the stored keys unchanged.
        if (requestCode == 1000 && resultCode == 201) {
            List<NewProjectBean.DataBean.TprojListBean> result = (List<NewProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                // datas is replaced first, so a later tap filters the returned projects. The keys
                // are written only when the first project has a subject. Otherwise just the list
                // and the adapter change.
                datas = result;
                List<NewProjectBean.DataBean.TprojListBean.SubjectListBean> subjectListBean = datas.get(0).getSubject_list();
                String class_type = datas.get(0).getName();
                int exam_at = datas.get(0).getExam_at();
                if (subjectListBean != null && subjectListBean.size() > 0) {
                    String s_name = subjectListBean.get(0).getS_name();
                    int s_id = subjectListBean.get(0).getS_id();
                    int s_pid = subjectListBean.get(0).getS_pid();
                    SharedPreferencesUtil.getInstance(this).putSP("new_class_type", class_type + "");
                    SharedPreferencesUtil.getInstance(this).putSP("new_sid", s_id + "");
                    SharedPreferencesUtil.getInstance(this).putSP("new_pid", s_pid + "");
                    SharedPreferencesUtil.getInstance(this).putSP("new_name", s_name + "");
                    SharedPreferencesUtil.getInstance(this).putSP("exam_at", exam_at);
                }

                newBuyAdapter.setData(result, 1);

            }
        }
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * On a NewProjectBean reply with err 0, appends tproj_list to tagBeans and swaps in an
     * SSubjectAdapter with empty callbacks, so taps on it no longer reach setSelects. Repeated
     * replies keep appending.
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof NewProjectBean) {
            NewProjectBean baseBean = (NewProjectBean) o;
            if (baseBean.getErr() == 0) {
                NewProjectBean.DataBean data = baseBean.getData();

                if (data != null) {
                    List<NewProjectBean.DataBean.TprojListBean> listBeanList = data.getTproj_list();

                    if (listBeanList != null) {
                        tagBeans.addAll(listBeanList);
                        SSubjectAdapter adapter = new SSubjectAdapter(tagBeans, this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new SSubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int pos, String name) {

                            }

                            @Override
                            public void OnItemClicks(int pos, View view) {

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {

    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before super.onDestroy, and only while it still points to
        // this screen, so a newer instance keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
