/*
 * Lists the subjects that hold collected questions; tapping one opens its questions. Each onResume
 * sends the request through the presenter. onScuess swaps in a new adapter whose row taps open the
 * question screen for that subject, and onFaile only shows a toast.
 */
package io.dcloud.shangerxue.fragment.smy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.sdoexeces.SDoCollActivity;
import io.dcloud.shangerxue.adapter.smine.STopicCollAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.sbean.STopicColl;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.STopicCollPresenter;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的试题：有收藏的科目（newtopic/t_subject_list），点一个科目进它的收藏试题。
 */
public class STopicCollFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Set in initView and reused by every reply.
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
     * Empty because onResume sends the request each time the page shows.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Fetched again on every resume, so the list is current when the user comes back from
        // another screen.
        new STopicCollPresenter(this).colltopic(header);
    }

    @Override
    public void onScuess(Object data) {
        // Drops a reply that arrives after the view is gone.
        if (getView() == null) {
            return;
        }
        // A null data list becomes an empty one. The click lambda reads this same list, so its
        // positions match the adapter rows.
        List<STopicColl.DataBean> list = ((STopicColl) data).getData() == null ? new ArrayList<>() : ((STopicColl) data).getData();
        STopicCollAdapter adapter = new STopicCollAdapter(getContext(), list);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), SDoCollActivity.class);
            // s_id is sent as the string extra sid, and s_name is passed unchanged.
            intent.putExtra("sid", list.get(position).getS_id() + "");
            intent.putExtra("s_name", list.get(position).getS_name());
            startActivity(intent);
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void onFaile(String err) {
        // Skipped when the fragment is detached, because getContext() is null then.
        if (getContext() != null) {
            ToastUtil.showText(getContext(), "数据加载失败");
        }
    }
}
