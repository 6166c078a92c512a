/*
 * Drives an ExpandableListView of favourite-question groups. Only groups of type 2 have a child,
 * and that single child is a RecyclerView listing the group's sq_list; other groups have no
 * children and open the question screen straight from their header. Both paths end in open, which
 * starts SDoExActivity with a source type and a tq_id.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.sdoexeces.SDoExActivity;
import io.dcloud.shangerxue.bean.stopic.SCollBankBean;
import io.dcloud.shangerxue.bean.stopic.SWrongBankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏试题的分组：历年真题（type 1）、模拟试题（type 3）点开即做该来源的收藏题；
 * 章节练习（type 2）展开为章节列表，点章节做该章的收藏题。
 */
public class SDoCollAdapter extends BaseExpandableListAdapter {

    private final List<SCollBankBean> grouplist;
    private final Activity mContext;
    /**
     * Needed because header clicks toggle expansion themselves instead of leaving it to the list.
     */
    private final ExpandableListView expandableListView;

    /** type 是最后加入的分组的类型，分组自己的类型另见 SCollBankBean.getType */
    public SDoCollAdapter(List<SCollBankBean> grouplist, Activity mContext, ExpandableListView expandableListView, int type) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Example: groups of type 1, 2 and 3 give child counts 0, 1 and 0.
        return grouplist.get(i).getType() == 2 ? 1 : 0;
    }

    @Override
    public Object getGroup(int i) {
        return grouplist.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // The child index is ignored; the one child stands for the group's whole data object.
        return grouplist.get(i).getData();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.new_wrong, viewGroup, false);
        }
        SCollBankBean bean = grouplist.get(groupPosition);
        ((TextView) view.findViewById(R.id.name)).setText(bean.getTitle());
        View arrow = view.findViewById(R.id.sta_imag);
        // The arrow only appears for the expandable type 2.
        arrow.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        arrow.setBackgroundResource(isExpanded ? R.mipmap.zhan : R.mipmap.he);
        // Set again on every bind because a reused view may have shown another group; the captured
        // bean and groupPosition must match the current one.
        view.findViewById(R.id.lin_expand).setOnClickListener(v -> {
            if (bean.getType() != 2) {
                // Non-expandable groups open all favourites of that source, passing 0 as tq_id.
                open(bean.getType(), 0);
            } else if (expandableListView.isGroupExpanded(groupPosition)) {
                expandableListView.collapseGroup(groupPosition);
            } else {
                expandableListView.expandGroup(groupPosition);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail, viewGroup, false);
        }
        // Copied into a new list that the click lambda below reads; the tapped entry's sq_id
        // becomes tq_id with type 2.
        List<SWrongBankBean.DataBean.SqListBean> sq_list = new ArrayList<>(grouplist.get(groupPosition).getData().getSq_list());
        SWrongItemAdapter adapter = new SWrongItemAdapter(1, sq_list);
        adapter.setOnItemChildClickListener((a, v, position) -> open(2, sq_list.get(position).getSq_id()));
        RecyclerView project = view.findViewById(R.id.recycleview);
        // A new layout manager and adapter are set on each bind, replacing whatever a reused child
        // view held.
        project.setLayoutManager(new LinearLayoutManager(mContext));
        project.setAdapter(adapter);
        return view;
    }

    /** 做收藏的题：type 为来源，tq_id 为章节（0 为该来源全部） */
    private void open(int type, int tq_id) {
        // Only type and tq_id vary between calls; every other extra is the same each time.
        Intent intent = new Intent(mContext, SDoExActivity.class);
        intent.putExtra("t_dotype", 5);
        intent.putExtra("type", type);
        intent.putExtra("tq_id", tq_id);
        intent.putExtra("tag", 3);
        intent.putExtra("style", 5);
        intent.putExtra("s_type", "[-1]");
        mContext.startActivity(intent);
    }
}
