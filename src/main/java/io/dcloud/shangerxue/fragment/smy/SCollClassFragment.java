/*
 * Shows the user's collected classes in a list and opens the collected course list of a tapped
 * class. The request goes out from onResume rather than initData. Each reply builds a new adapter
 * in onScuess, and a failure only shows a toast.
 */
package io.dcloud.shangerxue.fragment.smy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.adapter.scourse.SCollectCourseAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.sbean.SCollProBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.STopicCollPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的课程：按项目分组的班型（person/coll_class_list），点一个班型进它的收藏课程列表。
 */
public class SCollClassFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Set in initView. onScuess returns before touching it when the fragment has no view.
     */
    private RecyclerView recycler;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_coll;
    }

    @Override
    protected void initView(View view) {
        recycler = view.findViewById(R.id.coll_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Left empty because onResume sends the request.
     */
    @Override
    protected void initData() {
    }

    /** 每次回到这页都重新取，课程列表里取消的收藏就不再显示 */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Runs on onResume, so it also fires on the first display after initView.
        new STopicCollPresenter(this).collPro(header);
    }

    @Override
    public void onScuess(Object data) {
        // A reply that arrives after the view is destroyed is dropped.
        if (getView() == null) {
            return;
        }
        // Casts without a type check. A null data list becomes an empty one, so the adapter always
        // gets a list.
        List<SCollProBean.DataBean> list = ((SCollProBean) data).getData();
        SCollectCourseAdapter adapter = new SCollectCourseAdapter(list == null ? new ArrayList<>() : list, getContext());
        // The callback's id goes to the next screen as the string extra coll_id, and titie goes as
        // name.
        adapter.setEvent((bean, id, titie) -> {
            Intent intent = new Intent(getContext(), SCollectCourseListActivity.class);
            intent.putExtra("coll_id", id + "");
            intent.putExtra("name", titie);
            startActivity(intent);
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void onFaile(String err) {
        if (getContext() != null) {
            // getContext() is null once the fragment is detached, so the toast is skipped then.
            ToastUtil.showText(getContext(), "数据加载失败");
        }
    }
}
