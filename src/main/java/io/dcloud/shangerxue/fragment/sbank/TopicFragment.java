/*
 * initData starts the project-list request, the pending-comment check and the update check; every
 * reply lands in onScuess and is routed by class. A non-empty project list goes to selectSubject,
 * which picks a subject from the saved new_sid, writes it back to SharedPreferences and then
 * requests chapters, statistics and the continue record for that sid. netLin and linBank are
 * swapped for one another: no projects shows the no-bank message and asks for the phone number,
 * while a failure before any subject is chosen shows a network or load error with retry. Coming
 * back from subject switching reloads the project list, and the choice made there is read back
 * through new_sid.
 */
package io.dcloud.shangerxue.fragment.sbank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.sdoexeces.SAllProjectActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SChapterPracticeActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoCollActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoExActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoRecodeActivity;
import io.dcloud.shangerxue.adapter.stopic.SWrongItemAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.FrameBean;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.bean.my.SMyTeacherBean;
import io.dcloud.shangerxue.bean.stopic.SContinueBean;
import io.dcloud.shangerxue.bean.stopic.STopicBean;
import io.dcloud.shangerxue.bean.stopic.SWrongBankBean;
import io.dcloud.shangerxue.bean.stopic.StatisticsBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.SBankQuestionPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 题库页（首页第一页）：当前科目（可切换）、做题统计、继续做题、做题记录、收藏试题和章节练习；
 * 有待评价的老师时弹出评价框，有新版本时提示更新。
 * 没有题库、无网络和加载失败时显示对应的提示，后两者可重试。
 */
public class TopicFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Created in initData; the retry and switch handlers assume it exists.
     */
    private SBankQuestionPresenter presenter;
    private TextView tvSubject, tvStatistics, tvContinue, textOne, textTwo, retry;
    private View linBank, netLin;
    private ImageView imgNet;
    private RecyclerView chapterList;
    /**
     * Null before the first reply and whenever a reply has no data.
     */
    private List<NewProjectBean.DataBean.TprojListBean> projects;
    /**
     * Set only by selectSubject; while it is null, onFaile still swaps in the error panel.
     */
    private NewProjectBean.DataBean.TprojListBean project;
    /**
     * Continue payload forwarded to SDoExActivity; null when there is no continue record.
     */
    private String content;
    /**
     * The latest comment dialog, kept so a successful comment reply can close it.
     */
    private Dialog pop;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView(View v) {
        tvSubject = v.findViewById(R.id.tv_subject);
        tvStatistics = v.findViewById(R.id.tv_statistics);
        tvContinue = v.findViewById(R.id.tv_continue);
        linBank = v.findViewById(R.id.lin_bank);
        chapterList = v.findViewById(R.id.chapter_list);
        chapterList.setLayoutManager(new LinearLayoutManager(mContext));
        netLin = v.findViewById(R.id.net_lin);
        imgNet = v.findViewById(R.id.img_net);
        textOne = v.findViewById(R.id.text_one);
        textTwo = v.findViewById(R.id.text_two);
        retry = v.findViewById(R.id.retry);
        // Retry reloads only the project list; a successful list then triggers the other subject
        // requests again.
        retry.setOnClickListener(view -> {
            showLoading();
            presenter.getFirst(header());
        });
        // 切换科目：当前项目的科目，已购项目多于一个时可换项目
        v.findViewById(R.id.tv_change).setOnClickListener(view -> {
            // Ignored until a subject has been selected. The next screen receives only the current
            // project as a one-element list, plus the total project count.
            if (project != null) {
                Intent intent = new Intent(mContext, SAllProjectActivity.class);
                intent.putExtra("data", (Serializable) Collections.singletonList(project));
                intent.putExtra("size", projects.size());
                startActivityForResult(intent, 100);
            }
        });
        tvContinue.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SDoExActivity.class);
            // Key names, "countinue" included, must match what SDoExActivity reads.
            intent.putExtra("countinue", 1);
            intent.putExtra("content", content);
            intent.putExtra("tag", 1);
            intent.putExtra("style", 1);
            intent.putExtra("h_type", 1);
            startActivity(intent);
        });
        v.findViewById(R.id.tv_recode).setOnClickListener(view -> startActivity(new Intent(mContext, SDoRecodeActivity.class)));
        v.findViewById(R.id.tv_coll).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SDoCollActivity.class);
            // Uses the subject that selectSubject saved, not a field of this fragment.
            intent.putExtra("sid", sp("new_sid"));
            intent.putExtra("s_name", sp("new_name"));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        presenter = new SBankQuestionPresenter(this);
        presenter.getFirst(header());
        presenter.getCheckPop(header());
        presenter.update();
    }

    /** 从切换科目回来：SAllProjectActivity 已存下所选科目 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, a cancel included; the saved new_sid decides which
        // subject ends up shown.
        presenter.getFirst(header());
    }

    private String sp(String key) {
        return SharedPreferencesUtil.getInstance(mContext).getSP(key);
    }

    /**
     * Rebuilt on every call, so a token saved later is picked up by the next request.
     */
    private HashMap<String, Object> header() {
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", sp("token"));
        return header;
    }

    /** 取已存科目（new_sid）所在的项目；没有时（第一次使用）选第一个项目的第一个科目 */
    private void selectSubject() {
        project = projects.get(0);
        NewProjectBean.DataBean.TprojListBean.SubjectListBean subject = null;
        for (NewProjectBean.DataBean.TprojListBean p : projects) {
            for (NewProjectBean.DataBean.TprojListBean.SubjectListBean s : p.getSubject_list()) {
                if (subject == null || sp("new_sid").equals(String.valueOf(s.getS_id()))) {
                    project = p;
                    subject = s;
                }
            }
        }
        // Saved before the requests so that the collection entry and later reloads see the same
        // subject.
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(mContext);
        util.putSP("new_sid", subject.getS_id() + "");
        util.putSP("new_pid", subject.getS_pid() + "");
        util.putSP("new_name", subject.getS_name());
        util.putSP("new_class_type", project.getName());
        util.putSP("exam_at", project.getExam_at());
        tvSubject.setText(project.getName() + " · " + subject.getS_name());
        HashMap<String, Object> params = new HashMap<>();
        // One map with the sid is shared by all three requests.
        params.put("sid", subject.getS_id());
        presenter.getData(header(), params);
        presenter.getStatistics(header(), params);
        presenter.getcontinue(header(), params);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // 页面已销毁
        if (getView() == null) {
            return;
        }
        if (o instanceof NewProjectBean) {
            NewProjectBean.DataBean data = ((NewProjectBean) o).getData();
            projects = data == null ? null : data.getTproj_list();
            if (projects == null || projects.isEmpty()) {
                linBank.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackgroundResource(R.mipmap.wushou);
                textOne.setText("还没有题库哦～");
                textTwo.setText("");
                retry.setVisibility(View.GONE);
                // textTwo is cleared here and later filled by the String reply with the phone
                // number.
                presenter.getPhone();
                return;
            }
            netLin.setVisibility(View.GONE);
            linBank.setVisibility(View.VISIBLE);
            selectSubject();
        } else if (o instanceof STopicBean) {
            List<SWrongBankBean.DataBean.SqListBean> chapters = ((STopicBean) o).getData();
            // A new adapter for each reply; the click handler indexes the captured chapters list
            // by adapter position.
            SWrongItemAdapter adapter = new SWrongItemAdapter(1, chapters);
            adapter.setOnItemChildClickListener((a, view, position) -> {
                Intent intent = new Intent(mContext, SChapterPracticeActivity.class);
                intent.putExtra("n_id", chapters.get(position).getSq_id());
                intent.putExtra("n_name", chapters.get(position).getName());
                startActivity(intent);
            });
            chapterList.setAdapter(adapter);
        } else if (o instanceof StatisticsBean) {
            StatisticsBean.DataBean d = ((StatisticsBean) o).getData();
            tvStatistics.setText("累计做题 " + d.getDo_num() + " 道    正确率 " + d.getRight_rate() + "%    学习 " + d.getDays() + " 天");
        } else if (o instanceof SContinueBean) {
            SContinueBean.DataBean d = ((SContinueBean) o).getData();
            content = d == null ? null : d.getContent();
            // No continue record hides the entry and clears content, so a stale payload cannot be
            // opened.
            tvContinue.setVisibility(d == null ? View.GONE : View.VISIBLE);
            tvContinue.setText(d == null ? "" : "继续做题：" + d.getName());
        } else if (o instanceof String) {
            // 没有题库时给出咨询电话
            JSONObject d = JSONObject.parseObject((String) o).getJSONObject("data");
            textTwo.setText(d == null ? "" : "咨询电话：" + d.getString("phone"));
        } else if (o instanceof FrameBean) {
            FrameBean.DataBean d = ((FrameBean) o).getData();
            // Only is_frame 1 triggers postCode; null data or any other value does nothing.
            if (d != null && d.getIs_frame() == 1) {
                presenter.postCode(header());
            }
        } else if (o instanceof SMyTeacherBean) {
            List<SMyTeacherBean.ListBean> list = ((SMyTeacherBean) o).getList();
            if (list != null && !list.isEmpty()) {
                // Only the first teacher in the list gets a dialog.
                showPop(list.get(0));
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            // err 0 shows the success text and closes the dialog; any other code shows the server
            // message and keeps the dialog open for another try.
            ToastUtil.showText(mContext, bean.getErr() == 0 ? "评价成功" : bean.getMsg());
            if (bean.getErr() == 0 && pop != null) {
                pop.dismiss();
            }
        } else if (o instanceof UpdateBean) {
            // 与启动页相同：版本号比已装的新时提示更新
            UpdateBean info = (UpdateBean) o;
            // Example: installed 12 and remote 13 shows the dialog; if versionCode falls back to
            // 0, any positive remote code prompts.
            if (info.getVersion_code() > versionCode()) {
                new AlertDialog.Builder(mContext)
                        .setTitle("发现新版本 " + info.getVersion_name())
                        .setMessage(info.getInfo())
                        .setPositiveButton("立即更新", (d, w) ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))))
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        }
    }

    private int versionCode() {
        try {
            // Reads the int versionCode of the installed package; any failure returns 0.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 老师评价框：评分与评语，提交到 course/comment */
    private void showPop(SMyTeacherBean.ListBean teacher) {
        // Each call builds a new Dialog and overwrites pop, so only the newest one can be closed
        // by a comment reply.
        pop = new Dialog(mContext);
        pop.setContentView(R.layout.bank_comment_pop);
        ((TextView) pop.findViewById(R.id.pop_teacher)).setText("请为 " + teacher.getTeac_u_name() + " 的服务评分");
        pop.findViewById(R.id.pop_submit).setOnClickListener(view -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("teac_phone", teacher.getTeac_phone());
            // The rating is truncated, so 3.5 stars is sent as 3.
            params.put("star", (int) ((RatingBar) pop.findViewById(R.id.pop_star)).getRating());
            params.put("content", ((EditText) pop.findViewById(R.id.pop_content)).getText().toString());
            presenter.postComment(header(), params);
        });
        pop.show();
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // 题库已加载时，其余请求失败不替换页面
        if (getView() == null || project != null) {
            return;
        }
        // Network present means the server failed, so the load-fail image and "retry" text are
        // used; no network shows the network image and hint.
        boolean net = NetUtil.isNetworkAvailable(mContext);
        imgNet.setBackgroundResource(net ? R.mipmap.load_fail : R.mipmap.net);
        textOne.setText(net ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(net ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linBank.setVisibility(View.GONE);
    }
}
