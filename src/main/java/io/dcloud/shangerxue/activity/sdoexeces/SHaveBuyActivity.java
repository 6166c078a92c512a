/*
 * Loads the learner's purchased question-bank projects through SBankQuestionPresenter, lists them,
 * and returns the caller one project cut down to the tapped subject. initData sends the stored
 * token as the Authorization header. The presenter answers through onScuess or onFaile, and
 * onScuess fills the projects field that the click handler later searches. onFaile shows the error
 * panel, its retry button repeats initData, and a successful load hides the panel again.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.stopic.SSubjectAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.SBankQuestionPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 已购项目：列出学员的题库项目与科目，点一个科目，把它所在的项目（只含这个科目）以结果码 201
 * （"result"）交回 SAllProjectActivity。
 */
public class SHaveBuyActivity extends BaseActivity implements Contract.BaseView {

    private RecyclerView recyclerView;
    /**
     * Error panel; made visible by onFaile and hidden once a load succeeds.
     */
    private View netLin;
    /**
     * Latest loaded project list; it is assigned before the adapter is attached, so a tap always
     * searches the list on screen.
     */
    private List<NewProjectBean.DataBean.TprojListBean> projects;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("已购项目");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        netLin = findViewById(R.id.net_lin);
        // showLoading comes first because both result callbacks call dismissLoading.
        findViewById(R.id.retry).setOnClickListener(v -> {
            showLoading();
            initData();
        });
    }

    @Override
    protected void initData() {
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        new SBankQuestionPresenter(this).getFirst(header);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A reply of another type or without data is ignored: loading is dismissed, but the list
        // and the error panel keep their current state.
        if (!(o instanceof NewProjectBean) || ((NewProjectBean) o).getData() == null) {
            return;
        }
        projects = ((NewProjectBean) o).getData().getTproj_list();
        netLin.setVisibility(View.GONE);
        SSubjectAdapter adapter = new SSubjectAdapter(projects, this, 0);
        adapter.setOnItemClickListener(new SSubjectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String text) {
                // The adapter reports only the tapped subject's name, so the match is by name. The
                // first project in list order holding a subject with that s_name wins, which means
                // a name shared by two projects always resolves to the earlier one. With no match
                // nothing happens and the screen stays open.
                for (NewProjectBean.DataBean.TprojListBean p : projects) {
                    for (NewProjectBean.DataBean.TprojListBean.SubjectListBean s : p.getSubject_list()) {
                        if (s.getS_name().equals(text)) {
                            // The matched project is changed in place: its subject list becomes an
                            // immutable one-element list, so the other subjects also disappear
                            // from projects.
                            p.setSubject_list(Collections.singletonList(s));
                            Intent intent = getIntent();
                            // singletonList is serializable, so the cast holds for the list
                            // wrapper that carries the project.
                            intent.putExtra("result", (Serializable) Collections.singletonList(p));
                            // The intent that started this screen is reused to carry the result,
                            // so its original extras go back with it.
                            setResult(201, intent);
                            finish();
                            return;
                        }
                    }
                }
            }

            @Override
            public void OnItemClicks(int position, View v) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Picture and text depend on connectivity: with a network the failure is shown as a data
        // error, without one as a network problem.
        boolean net = NetUtil.isNetworkAvailable(this);
        ((ImageView) findViewById(R.id.img_net)).setImageResource(net ? R.mipmap.load_fail : R.mipmap.net);
        ((TextView) findViewById(R.id.text_one)).setText(net ? "数据加载失败" : "您的网络好像出现了点问题");
        ((TextView) findViewById(R.id.text_two)).setText(net ? "请点击重试" : "点击按钮再试一下吧!");
        netLin.setVisibility(View.VISIBLE);
    }
}
