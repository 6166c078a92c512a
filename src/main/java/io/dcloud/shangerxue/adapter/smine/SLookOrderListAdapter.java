/*
 * A RecyclerView adapter that lists agreement entries from SLookOrderBean.DataBean, one numbered
 * row per entry, with the label chosen by the entry's type. setData swaps the list and redraws
 * every row. Taps on a row and on its download view both go to the listener given to
 * setOnItemClickListener, so that listener must be set before the list can be tapped.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.slive.SLookOrderBean;

import java.util.List;

public class SLookOrderListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SLookOrderBean.DataBean> lookOrderBeans;//查看订单Bean类

    public SLookOrderListAdapter(Context mContext,List<SLookOrderBean.DataBean> lookOrderBeans) {
        this.mContext=mContext;
        this.lookOrderBeans=lookOrderBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_order_look, parent, false);
        holder = new MyViewHolder(view, viewType);
        return holder;
    }
    public void setData(List<SLookOrderBean.DataBean> lookOrderBean){
        this.lookOrderBeans = lookOrderBean;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            // A type of 1 picks the standard agreement label and any other value picks the
            // advanced one. The number is position+1, so the first row reads "1.".
            int type = lookOrderBeans.get(position).getType();
            if (type==1){
                holder1.text.setText((position+1)+". 【示例学堂班型协议】");
            }else {
                holder1.text.setText((position+1)+". 【示例学堂高阶班型协议】");

            }

            // Both click handlers call mListener without a null check and pass the position
            // captured at bind time.
            holder1.down_xie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClickDown(v,position);

                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setData must not be null, because its size is read
        // here.
        return lookOrderBeans.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * text shows the numbered agreement label and down_xie is the download target.
         */
        TextView text,down_xie;//查看协议 下载协议
        public MyViewHolder (View view, int viewType){
            super(view);
            text=view.findViewById(R.id.text);
            down_xie=view.findViewById(R.id.down_xie);

        }
    }
    public interface OnItemClickListener{
        void OnItemClickDown(View view,int position);
        void OnItemClick(View view,int position);
    }
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }
}
