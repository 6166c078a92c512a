/*
 * Shows a list of SWrongBankBean groups in an ExpandableListView where every group has a single
 * child row holding a nested RecyclerView of its sub-entries. Groups of type 2 expand and collapse
 * on tap, while taps on other groups, and on a sub-entry's re view, open SDoExActivity with a
 * fixed set of extras. The tap handler records the tapped group in the shared fields position and
 * listBeans. onGroupExpanded also updates position, and onScuess uses both fields to attach data
 * that arrives later and expand that group. Expanding one group collapses any other, so at most
 * one is open.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.sdoexeces.SDoExActivity;
import io.dcloud.shangerxue.bean.OrderInfo;
import io.dcloud.shangerxue.bean.stopic.SWrongBankBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.util.OtherUtils;

import java.util.List;

public class SWrongAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    List<SWrongBankBean> grouplist;
    List<SWrongBankBean> childList;
    Activity mContext;
    /**
     * Read once in the first constructor; every group and child row is forced to this width.
     */
    private int screenWidth;
    private ExpandableListView expandableListView;
    private List<OrderInfo.orderBean> orderBean;
    private SWrongBankBean listBean;
    /**
     * The group most recently tapped; it supplies the type extra for launches from groups and
     * sub-entries alike and receives fetched data in onScuess.
     */
    private SWrongBankBean listBeans;
    /**
     * Index of the group last tapped or expanded; onScuess expands this group.
     */
    private int position;

    public SWrongAdapter(List<SWrongBankBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
    }

    public void setData(List<SWrongBankBean> grouplist) {
        this.grouplist = grouplist;
        notifyDataSetChanged();
    }

    /**
     * Stores only childList; the group list, activity and list view fields stay null.
     */
    public SWrongAdapter(List<SWrongBankBean> childList) {
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    /**
     * Always one child per group: that single row hosts the nested list of all the group's
     * sub-entries.
     */
    @Override
    public int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return grouplist.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns the constant 1 instead of a data object, matching the single child row.
        return 1;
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
        final ViewHolder finalHolder;
        ViewHolder holder;
        // Reuses the holder kept in the recycled view's tag; new views are inflated from new_wrong
        // and tagged.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_wrong, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        finalHolder = holder;
        view.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);
            //类型为2的题库可展开
            if (listBean.getType() == 2) {
                // Type 2 rows show the arrow icon, which follows isExpanded, with the title in
                // names; other rows show the title in name together with bottom_view.
                holder.img_select.setVisibility(View.VISIBLE);
                holder.img_select.setBackground(mContext.getResources().getDrawable(isExpanded ? R.mipmap.zhan : R.mipmap.he));
                holder.bottom_views.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                Log.e("tag", "getGroupView: " + listBean.getTitle());
                holder.names.setText(listBean.getTitle());
                holder.bottom_view.setVisibility(View.GONE);
            } else {
                holder.bottom_view.setVisibility(View.VISIBLE);
                holder.img_select.setVisibility(View.GONE);
                holder.bottom_views.setVisibility(View.GONE);
                holder.name.setText(listBean.getTitle());
            }
        }

        //点击题库

        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录展开
                position = groupPosition;
                if (grouplist.size()>0){
                    listBeans = grouplist.get(groupPosition);
                }
                // isExpanded is the state captured when this view was last bound, not read from
                // the list view at tap time.
                if (isExpanded) {
                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.he));
                    expandableListView.collapseGroup(groupPosition);

                } else {
                    if (listBeans.getType() == 2) {
                        finalHolder.bottom_views.setVisibility(View.VISIBLE);
                        finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.zhan));
                        // Expands through position, set to groupPosition just above;
                        // onGroupExpanded then collapses any other open group.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                expandableListView.expandGroup(position);
                                expandableListView.deferNotifyDataSetChanged();
                            }
                        });
                    } else {
                        // Launches only when OtherUtils.isFastClick() returns true, with extras
                        // t_dotype 3, the group's type, tag 3, style 3, h_type 2 and s_type
                        // "[-1]".
                        if (OtherUtils.isFastClick()){
                            Intent intent = new Intent(mContext, SDoExActivity.class);
                            intent.putExtra("t_dotype", 3);
                            intent.putExtra("type", listBeans.getType());
                            intent.putExtra("tag", 3);
                            intent.putExtra("style", 3);
                            intent.putExtra("h_type", 2);
                            intent.putExtra("s_type", "[-1]");
                            mContext.startActivity(intent);
                        }

                    }
                }

            }
        });
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final ViewHolderDetail holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail, viewGroup, false);
            holder = new ViewHolderDetail(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderDetail) view.getTag();
        }
        view.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // When data is null, the child row is returned with its nested list cleared.
        SWrongBankBean.DataBean data = grouplist.get(groupPosition).getData();
        if (data != null) {
            // A new SWrongItemAdapter over the group's sq_list is built on every bind of the child
            // row.
            SWrongItemAdapter adapter;
            List<SWrongBankBean.DataBean.SqListBean> sq_list = data.getSq_list();
            adapter = new SWrongItemAdapter(1, sq_list);
            if (holder.project != null) {
                holder.project.setLayoutManager(new LinearLayoutManager(mContext));
                holder.project.setAdapter(adapter);
            }
            // Only clicks on a sub-entry's re view act; SWrongItemAdapter registers that view for
            // child clicks.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.re) {
                        if (OtherUtils.isFastClick()){
                            // Same extras as a group launch plus tq_id, the tapped sub-entry's
                            // sq_id; type comes from listBeans, the last tapped group, not from
                            // groupPosition.
                            int sq_id = sq_list.get(position).getSq_id();
                            Intent intent = new Intent(mContext, SDoExActivity.class);
                            intent.putExtra("t_dotype", 3);
                            intent.putExtra("type", listBeans.getType());
                            intent.putExtra("tq_id", sq_id);
                            intent.putExtra("tag", 3);
                            intent.putExtra("style", 3);
                            intent.putExtra("h_type", 2);
                            intent.putExtra("s_type", "[-1]");
                            mContext.startActivity(intent);
                        }

                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else if (holder.project != null) {
            holder.project.setAdapter(null);
        }
        return view;
    }

    static class ViewHolder {
        ImageView img_select;
        private View bottom_view;
        private View bottom_views;
        TextView name;
        TextView names;
        LinearLayout lin_expand;

        public ViewHolder(View view) {
            name = view.findViewById(R.id.name);
            names = view.findViewById(R.id.names);
            img_select = view.findViewById(R.id.sta_imag);
            lin_expand = view.findViewById(R.id.lin_expand);
            bottom_view = view.findViewById(R.id.bottom_view);
            bottom_views = view.findViewById(R.id.bottom_views);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Keeps at most one group open: any other expanded group is collapsed when a
        // different one expands.
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition && expandableListView.isGroupExpanded(i)) {
                expandableListView.collapseGroup(i);
            }
        }
        // Recording the expanded group lets onScuess expand it again once its data arrives.
        position = groupPosition;
    }


    @Override
    public void onScuess(Object object) {

        // Acts only on an SWrongBankBean whose err is 0 and whose data is non-null; anything else
        // is dropped.
        if (object instanceof SWrongBankBean) {
            SWrongBankBean listBean = (SWrongBankBean) object;
            if (listBean.getErr() == 0) {
                SWrongBankBean.DataBean data1 = listBean.getData();
                if (data1 != null) {
                    // Needs a prior group tap so listBeans is set. listBeans is the element taken
                    // from grouplist, so after its data is replaced, expanding the group at
                    // position lets getChildView rebuild the child row from the new sq_list.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listBeans.setData(data1);
                            expandableListView.expandGroup(position);
                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {

    }

    static class ViewHolderDetail {
        TextView class_name;
        RecyclerView project;

        public ViewHolderDetail(View view) {
            project = view.findViewById(R.id.recycleview);
        }
    }

    public void setData() {

    }
}
