/*
 * A RecyclerView adapter that draws the line items of one order from OrderClassListBean entries.
 * Each row shows a two-tone name, an optional second line and a price. SOrderListAdapter builds
 * these entries for each order, and every kind of item is reshaped to fit this bean first. The
 * price is stored in cents as a string and shown in yuan with two decimals.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.my.SOrderListBean;
import io.dcloud.shangerxue.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class SOrderItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SOrderListBean.DataBean.OrderClassListBean> data;//需要加载的条目数据
    public SOrderItemAdapter(Context mContext,List<SOrderListBean.DataBean.OrderClassListBean> data) {
        this.mContext=mContext;
        this.data=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SOrderItemAdapter.MyViewHolder holder = null;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_order_item, parent, false);
        holder = new SOrderItemAdapter.MyViewHolder(view, viewType);
        return holder;
    }
    public void setData(List<SOrderListBean.DataBean.OrderClassListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final SOrderItemAdapter.MyViewHolder holder1 = (SOrderItemAdapter.MyViewHolder) holder;
            String cla_cname = data.get(position).getCla_cname();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(cla_cname);
            // 冒号及其后的文字设为灰色
            String[] split = cla_cname.split("\\:");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B75")), split[0].length(),
                    cla_cname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.name.setText(stringBuilder);
            String pname = data.get(position).getCla_pname();
            // The second line collapses when pname is empty. SOrderListAdapter passes "" for
            // sign-up and certificate items, so those rows show only one line.
            if (TextUtils.isEmpty(pname)){
                holder1.pname.setVisibility(View.GONE);
            }else {
                holder1.pname.setVisibility(View.VISIBLE);
            }
            holder1.pname.setText(pname);
            // The price string is in cents. For example, "12345" divided by 100 at scale 2 gives
            // 123.45 and shows as "￥123.45", while "500" shows as "￥5.00" because of the "0.00"
            // pattern. A null or non-numeric string throws a NumberFormatException.
            double divNumber = Arith.div(Double.valueOf(data.get(position).getSig_price()), 100.0, 2);
            DecimalFormat df = new DecimalFormat("0.00");
            String doubleNumber = df.format(divNumber);
            holder1.money.setText("￥"+doubleNumber);

        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView money;
        private final TextView name;
        TextView pname;
        public MyViewHolder (View view, int viewType){
            super(view);
            money=view.findViewById(R.id.money);
            name=view.findViewById(R.id.name);
            pname=view.findViewById(R.id.pname);

        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }
}
