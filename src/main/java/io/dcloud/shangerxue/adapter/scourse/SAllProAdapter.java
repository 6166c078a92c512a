/*
 * Lists interest groups, each as a title over a nested, wrapping grid of project chips. Every row
 * builds its own SAllDetailAdapter from that group's sub-list and passes it the whole info list
 * and the shared submit button. All nested adapters therefore read and change one set of selection
 * flags. Because a new nested adapter is made on every bind, rebinding a row clears that group's
 * checks until the saved picks are restored or clicked again.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;

import java.util.ArrayList;
import java.util.List;

public class SAllProAdapter extends RecyclerView.Adapter {


    private OnItemClickListener mListener;
    /**
     * Handed to every nested adapter, and each one drives its label and click handling.
     */
    private final TextView submit;//确定按钮
    private final Activity activity;

    /**
     * The groups to show; each nested adapter also receives the whole list and counts selections
     * over it.
     */
    List<SInterestBean.DataBean> info;


    List<SInterestBean.DataBean> listData = new ArrayList<>();

    Context mContext;
    private ChapterHolder holder1;
    private int size;

    public SAllProAdapter(List<SInterestBean.DataBean> info, Context context, int size, TextView submit, Activity activity) {
        this.info = info;
        this.mContext = context;
        this.size = size;
        this.submit = submit;
        this.activity = activity;
    }

    /**
     * Stores the value and rebinds every row, which rebuilds every nested adapter.
     */
    public void setData(int positions ) {
        this.tag = positions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated without a parent, so root layout params from the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sm_allpro, null);

        return new ChapterHolder(view);
    }

    private int p_id1;
    String name;
    private int tag;
    private int positions;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, int position) {
        // Keeps the most recently bound holder.
        holder1 = (ChapterHolder) holders;
        SInterestBean.DataBean bean = info.get(position);
        bean.getP_id();
        String p_name = bean.getP_name();


        holder1.name.setText(p_name);
        List<SInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = bean.getPro_id_new_list();
        //Flexbox
        SAllDetailAdapter nAlreadydetailadapter = new SAllDetailAdapter(mContext, pro_id_new_list, info, submit,activity);
        // Chips flow left to right and wrap; vertical scrolling is turned off so the outer list
        // does the scrolling.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        holder1.floow.setLayoutManager(layoutManager);
        holder1.floow.setAdapter(nAlreadydetailadapter);
    }

    public void getData() {
        Log.e("tag", "getData: " + listData.toString());
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * Holds the group title and the nested chip list.
     */
    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView change;
        private final RecyclerView floow;


        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.recyc);

        }


    }

    public interface OnItemClickListener {
        void OnItemClick(int p, String q);

        void OnItemClicks(int position, View view);
    }


    public void setOnItemClickListener(OnItemClickListener listeners) {
        this.mListener = listeners;
    }


}
