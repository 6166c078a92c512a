/*
 * Binds practice-record rows: name, a line built from the type label and right/total counts, and a
 * formatted creation time. The list can be swapped with setData, and a tap reports the row's
 * current position to an optional listener.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.stopic.SRecodeBean;
import io.dcloud.shangerxue.util.DateUtil;

import java.util.List;

/**
 * 做题记录列表：名称、类型与做对的题数、时间；点击交给 OnItemClickListener。
 */
public class SRecodeAdapter extends RecyclerView.Adapter<SRecodeAdapter.Holder> {

    /**
     * Indexed by type_id; slot 0 is empty so ids 1 to 3 map straight to labels.
     */
    private static final String[] TYPES = {"", "历年真题", "章节练习", "模拟试题"};
    private final Context context;
    private List<SRecodeBean.DataBean.TTnlogListBean> list;
    private OnItemClickListener onItemClickListener;

    public SRecodeAdapter(Context context, List<SRecodeBean.DataBean.TTnlogListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list wholesale and redraws every row; null is allowed and shows nothing.
     */
    public void setData(List<SRecodeBean.DataBean.TTnlogListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SRecodeBean.DataBean.TTnlogListBean bean = list.get(position);
        int type = bean.getType_id();
        holder.name.setText(bean.getName());
        // Ids outside 1 to 3 get no label. Example: type 2, right 8, num 10 gives "章节练习  答对 8/10
        // 道".
        holder.info.setText((type > 0 && type < TYPES.length ? TYPES[type] : "") + "  答对 " + bean.getRight() + "/" + bean.getNum() + " 道");
        holder.time.setText(DateUtil.getStringTimes(bean.getCreated()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not captured at bind, so it stays right
                // after items shift.
                onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards a null list from the constructor or setData.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final TextView time;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            info = view.findViewById(R.id.info);
            time = view.findViewById(R.id.time);
        }
    }
}
