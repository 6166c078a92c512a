/*
 * Lists the user's teachers and lets the user rate one and leave a comment. initData requests the
 * list with the token header, and submit sends a star count and text. Both replies arrive at
 * onScuess, which tells them apart by type: SMyTeacherBean fills the list and RegistBean reports
 * the comment result.
 */
package io.dcloud.shangerxue.activity.smy;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.smine.STeacherAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SMyTeacherBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SMyTeacherPresenter;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;

/**
 * 我的老师（blem/t_list）和给老师的评价（course/comment）
 */
public class SMyTeacherActivity extends BaseActivity implements Contract.BaseView {

    private RecyclerView teachers;
    private TextView empty;
    private RatingBar score;
    private EditText comment;
    private SMyTeacherPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的老师");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        teachers = findViewById(R.id.teacher_list);
        teachers.setLayoutManager(new LinearLayoutManager(this));
        empty = findViewById(R.id.teacher_empty);
        score = findViewById(R.id.teacher_score);
        comment = findViewById(R.id.teacher_comment);
        findViewById(R.id.teacher_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new SMyTeacherPresenter(this);
        presenter.postCode(UpdateInfoActivity.header(this));
    }

    private void submit() {
        String text = comment.getText().toString().trim();
        // A rating of zero means the stars were not touched. Both a rating and non-blank text are
        // needed before anything is sent.
        if (score.getRating() == 0 || TextUtils.isEmpty(text)) {
            ToastUtil.showText(this, "请打分并填写评价");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // The float rating is cut to an int, so a rating of 3.5 would be sent as 3.
        body.put("star", (int) score.getRating());
        body.put("content", text);
        presenter.postComment(UpdateInfoActivity.header(this), body);
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof SMyTeacherBean) {
            SMyTeacherBean bean = (SMyTeacherBean) obj;
            // A null list and an empty list are both shown as the empty-state text.
            boolean none = bean.getList() == null || bean.getList().isEmpty();
            empty.setVisibility(none ? View.VISIBLE : View.GONE);
            if (!none) {
                // The adapter is set only when there are rows. With none, the list view is left as
                // it was.
                teachers.setAdapter(new STeacherAdapter(this, bean.getList()));
            }
        } else if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getErr() == 0 ? "评价成功" : bean.getMsg());
            if (bean.getErr() == 0) {
                // Clearing the form after success stops a second tap from sending the same comment
                // again.
                comment.setText("");
                score.setRating(0);
            }
        }
    }

    @Override
    public void onFaile(String string) {
        // This screen shows no loading dialog, so a failure only reports the network error.
        BaseApp.netErrors();
    }
}
