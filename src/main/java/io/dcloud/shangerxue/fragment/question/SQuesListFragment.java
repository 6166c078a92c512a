/*
 * Builds the question list by hand in a LinearLayout: each successful reply clears it, then
 * inflates one item per question and adds one TextView per follow-up into that item's FloorView. A
 * load starts only when the page is both resumed and visible, which is checked from onResume and
 * from setUserVisibleHint, so it reloads each time the page is shown. Each item's follow-up button
 * sends its request through a presenter built around that item's FloorView rather than this
 * fragment, and nothing here reloads the list afterwards.
 */
package io.dcloud.shangerxue.fragment.question;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.smy.UpdateInfoActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.my.SQuestListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SAskQuestionPresenter;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.view.FloorView;

import java.util.HashMap;

/**
 * 我的问题（blem/qlist）：每次显示时加载；每个问题下是老师的回答和追问（FloorView），可以再追问（blem/qagain）
 */
public class SQuesListFragment extends BaseFragment implements Contract.BaseView {

    private LinearLayout list;
    private TextView empty;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ques_list;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.ques_list);
        empty = view.findViewById(R.id.ques_empty);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page in a ViewPager can be resumed while hidden; the hint check keeps that from
        // loading.
        if (getUserVisibleHint()) {
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers becoming visible after already being resumed; isResumed keeps this from loading
        // before the view exists.
        if (isVisibleToUser && isResumed()) {
            getData();
        }
    }

    public void getData() {
        // A fresh presenter per load, with an empty parameter map; only the header carries the
        // user.
        new SAskQuestionPresenter(this).getquesList(UpdateInfoActivity.header(mContext), new HashMap<>());
    }

    @Override
    public void onScuess(Object obj) {
        // list is null before initView, so a reply that arrives then is dropped; other bean types
        // are ignored here.
        if (!(obj instanceof SQuestListBean) || list == null) {
            return;
        }
        SQuestListBean bean = (SQuestListBean) obj;
        // On an error code the old items stay, because removeAllViews has not run yet.
        if (bean.getErr() != 0) {
            ToastUtil.showText(mContext, bean.getMsg());
            return;
        }
        list.removeAllViews();
        // Null and empty data both show the empty view, but only null needs the early return; an
        // empty list simply adds no items.
        empty.setVisibility(bean.getData() == null || bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
        if (bean.getData() == null) {
            return;
        }
        for (SQuestListBean.DataBean q : bean.getData()) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_sm_question, list, false);
            ((TextView) item.findViewById(R.id.ques_title)).setText(q.getPname() + "  " + q.getAdd_time());
            ((TextView) item.findViewById(R.id.ques_text)).setText(q.getContent());
            ((TextView) item.findViewById(R.id.ques_answer)).setText(answer(q.getAnswer()));
            ImageView img = item.findViewById(R.id.ques_pic);
            if (!TextUtils.isEmpty(q.getImg())) {
                img.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://" + q.getImg()).into(img);
            }
            FloorView floors = item.findViewById(R.id.ques_floors);
            // Follow-ups reuse DataBean; each becomes one TextView with its text and its answer,
            // or the waiting text.
            if (q.getFloors() != null) {
                for (SQuestListBean.DataBean f : q.getFloors()) {
                    TextView floor = new TextView(mContext);
                    floor.setText("追问：" + f.getContent() + "\n" + answer(f.getAnswer()));
                    floors.addView(floor);
                }
            }
            EditText again = item.findViewById(R.id.ques_again_edit);
            // The lambda captures this item's q, again and floors, so each button posts for its
            // own question id.
            item.findViewById(R.id.ques_again).setOnClickListener(v -> {
                String text = again.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showText(mContext, "请输入追问内容");
                    return;
                }
                HashMap<String, Object> body = new HashMap<>();
                body.put("qid", q.getId());
                body.put("content", text);
                new SAskQuestionPresenter(floors).quest_again(UpdateInfoActivity.header(mContext), body);
                // The input is cleared right after sending, without waiting for the reply.
                again.setText("");
            });
            list.addView(item);
        }
    }

    private static String answer(String answer) {
        // Null or empty gives "等待老师回答"; "abc" gives "老师回答：abc".
        return TextUtils.isEmpty(answer) ? "等待老师回答" : "老师回答：" + answer;
    }

    @Override
    public void onFaile(String string) {
        // No loading view is shown on this page, so there is nothing to dismiss.
        BaseApp.netErrors();
    }
}
