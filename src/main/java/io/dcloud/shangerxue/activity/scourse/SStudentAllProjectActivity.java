/*
 * Shows the student's saved project as a subject list and lets the student pick one subject.
 * initData rebuilds that project from a JSON string in shared preferences and hands it to
 * SStuAllProAdapter as a one-entry list. A tap on a subject name runs setSelects, which stores the
 * chosen subject's id and name, returns the filtered list with result code 200 and closes the
 * screen. The adapter's other click opens SStuHaveBuyActivity with request code 1000. A 201 reply
 * saves the returned project to preferences, including the JSON that initData reads, and refreshes
 * the adapter.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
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

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.scourse.SStuAllProAdapter;
import io.dcloud.shangerxue.adapter.stopic.SSubjectAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 学生 全部科目
 */
public class SStudentAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private HashMap<String, Object> tokenHead;
    private SStuAllProAdapter sStuAllProAdapter;
    /**
     * Projects shown by SStuAllProAdapter: one entry parsed in initData, then the list from a 201
     * reply. setSelects walks this list, so it must be set before a tap.
     */
    private List<SCourseProlistBean.DataBean> list;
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
     * Collects the project lists from every successful onScuess; it is created in initView, so
     * onScuess relies on initView having run first.
     */
    private List<NewProjectBean.DataBean.TprojListBean> tagBeans;

    /**
     * Set in initView so other code can reach the live screen. Cleared in onDestroy.
     */
    public static SStudentAllProjectActivity instance = null;
    private SSubjectAdapter newBuyAdapter;
    private List<SCourseProlistBean.DataBean> taglist;
    private int size;


    @Override
    protected void initView() {
        instance = this;
        tagBeans = new ArrayList<>();

        toolbarTitle.setText("全部科目");

        mDong = findViewById(R.id.dong);

        // Hides the net_lin container at start; nothing in this class makes it visible again.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Builds one entry per project, named like the project, whose subject list holds only the
     * subject whose s_name equals name; a project with no match keeps an unset subject list. Each
     * match writes its s_id under STUSELECT and its name under "course", so the last match wins.
     * Example: projects A{Math, Art} and B{Art} with name "Art" give [A{Art}, B{Art}] and leave
     * B's Art id stored. name, list and each subject_list must be non-null.
     */
    public List<SCourseProlistBean.DataBean> setSelects(String name) {

        taglist = new ArrayList<SCourseProlistBean.DataBean>();


        for (int i = 0; i < list.size(); i++) {
            List<SCourseProlistBean.DataBean.SubjectListBean> subject_list = list.get(i).getSubject_list();
            String name1 = list.get(i).getName();
            list.get(i).getExam_at();
            // A fresh bean, so only the name and the filtered subject list are carried over; the
            // project's id, exam_at and other fields are not copied.
            SCourseProlistBean.DataBean dataBean = new SCourseProlistBean.DataBean();

            for (int j = 0; j < subject_list.size(); j++) {
                if (name.equals(subject_list.get(j).getS_name())) {
                    List<SCourseProlistBean.DataBean.SubjectListBean> list = new ArrayList<>();
                    list.add(subject_list.get(j));
                    dataBean.setSubject_list(list);
                    if (list.size() > 0) {
                        int s_id = list.get(0).getS_id();
                        String s_name = list.get(0).getS_name();
                        list.get(0).getS_pid();
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.STUSELECT, s_id + "");
                        SharedPreferencesUtil.getInstance(this).putSP("course", s_name);
                    }

                }
            }


            dataBean.setName(name1);

            taglist.add(dataBean);

        }


        // Reuses the launching intent as the reply, so its original extras, such as "size", go
        // back alongside "result".
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        setResult(200, intent);
        finish();
        return taglist;
    }


    /**
     * Parses the project JSON that onActivityResult saves under Constants.stu into one DataBean
     * and logs the raw string.
     */
    @Override
    protected void initData() {

        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        String sp = SharedPreferencesUtil.getInstance(this).getSP(Constants.stu);
        Log.e("tag", "initData: " + sp);
        SCourseProlistBean.DataBean objStr = new GsonUtil().toObj(sp, SCourseProlistBean.DataBean.class);
        list = new ArrayList<>();


        list.add(objStr);



        if (list != null) {
            sStuAllProAdapter = new SStuAllProAdapter(list, this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(sStuAllProAdapter);
            // OnItemClick passes the tapped subject name to setSelects; OnItemClicks waits for
            // SStuHaveBuyActivity's reply under request code 1000.
            sStuAllProAdapter.setOnItemClickListener(new SStuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int pos, String name) {
                    setSelects(name);
                }

                @Override
                public void OnItemClicks(int pos, View view) {

                    Intent intent = new Intent(SStudentAllProjectActivity.this, SStuHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 reply to request 1000 is handled; a cancelled SStuHaveBuyActivity leaves list
        // and preferences as they were.
        if (requestCode == 1000 && resultCode == 201) {
            List<SCourseProlistBean.DataBean> result = (List<SCourseProlistBean.DataBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                // The reply replaces list, so a later setSelects filters these projects. Only the
                // first project counts. Its name is stored under PROSELECTNAME in every case. Its
                // id and its first subject's id and name are stored only when that subject list is
                // non-empty.
                list = result;
                SCourseProlistBean.DataBean dataBean = result.get(0);
                List<SCourseProlistBean.DataBean.SubjectListBean> subjectListBean = list.get(0).getSubject_list();

                String class_type = list.get(0).getName();
                int select_pro = list.get(0).getId();

                list.get(0).getExam_at();
                SharedPreferencesUtil.getInstance(this).putSP(Constants.PROSELECTNAME, class_type);

                if (subjectListBean != null && subjectListBean.size() > 0) {
                    String s_name = subjectListBean.get(0).getS_name();
                    int s_id = subjectListBean.get(0).getS_id();
                    subjectListBean.get(0).getS_pid();


                    SharedPreferencesUtil.getInstance(this).putSP(Constants.STUSELECTPRO, select_pro + "");
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.STUSELECT, s_id + "");
                    SharedPreferencesUtil.getInstance(this).putSP("course", s_name);
                }


                // Saves the first project as JSON under Constants.stu, the key initData parses
                // when this screen next opens.
                GsonUtil gsonUtil = new GsonUtil();
                String json = gsonUtil.toJsonStr(dataBean);
                SharedPreferencesUtil.getInstance(this).putSP(Constants.stu, json);


                sStuAllProAdapter.setData(result, 1);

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
     * On a NewProjectBean reply with err 0, appends tproj_list to tagBeans and replaces the
     * recycler's adapter with an SSubjectAdapter whose callbacks are empty, so taps stop reaching
     * setSelects. Each further reply appends again, so entries can repeat.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this screen, so a newer
        // instance that has already replaced it is kept.
        if (instance == this) {
            instance = null;
        }
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
