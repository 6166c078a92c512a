/*
 * Favourites screen that lists collected class types grouped by project, fetched with the stored
 * token through STopicCollPresenter.collPro. The request is made in onResume rather than initData,
 * so the list is rebuilt each time the screen comes back to the front, and every reply replaces
 * the adapter. Tapping an item opens SCollectCourseListActivity with that item's id and title.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.scourse.SCollectCourseAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.sbean.SCollProBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.STopicCollPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏（课程页进入）：按项目分组的收藏班型（person/coll_class_list），
 * 点一个班型进它的收藏课节列表（SCollectCourseListActivity）。
 */
public class SCollectCourseActiity extends BaseActivity implements Contract.BaseView {

    private RecyclerView recycler;
    private TextView state;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_collect_course;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收藏");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        state = findViewById(R.id.collect_course_state);
        recycler = findViewById(R.id.collect_course_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    /** 每次回到这页都重新取，课节列表里取消的收藏就不再显示 */
    @Override
    protected void onResume() {
        // onResume also runs after creation, so this covers the first load; that is why initData
        // is empty.
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        // A new presenter is created on every resume.
        new STopicCollPresenter(this).collPro(header);
    }

    @Override
    public void onScuess(Object object) {
        List<SCollProBean.DataBean> list = ((SCollProBean) object).getData();
        // A null data list counts as empty, so the empty hint shows and the adapter still gets a
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        state.setText("还没有收藏课程哦～");
        state.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The click callback supplies id and title, and the bean argument is not used here.
        recycler.setAdapter(new SCollectCourseAdapter(list, this).setEvent((bean, id, titie) -> {
            Intent intent = new Intent(this, SCollectCourseListActivity.class);
            // The id is sent as a string extra by concatenating it with an empty string.
            intent.putExtra("coll_id", id + "");
            intent.putExtra("name", titie);
            startActivity(intent);
        }));
    }

    @Override
    public void onFaile(String msg) {
        // On failure any earlier adapter stays in place, and only the state text changes.
        state.setText("数据加载失败");
        state.setVisibility(View.VISIBLE);
    }
}
