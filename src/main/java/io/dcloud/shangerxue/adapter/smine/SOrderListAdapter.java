/*
 * A RecyclerView adapter for a list of orders. Each row shows the order's name, bill number and
 * total price, plus a nested list of its items. On each bind, the four item lists of an order are
 * turned into one list of OrderClassListBean, in the order sign-up, class, school, certificate.
 * That list is handed to a fresh SOrderItemAdapter. mParam1 is fixed at construction, and "1"
 * switches rows to the paid layout, which hides the pay button and may show an agreement link.
 * Pay-button taps go to OnItemClick and agreement taps go to OnItemClicks.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.my.SOrderListBean;
import io.dcloud.shangerxue.util.Arith;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SOrderListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SOrderListBean.DataBean> data;//需要加载的条目数据
    /**
     * A value of "1" selects the paid layout in onBindViewHolder. It must not be null, because
     * equals is called on it for every row.
     */
    private final String mParam1;
    /**
     * This list is rebuilt on every bind. Each row's nested adapter keeps its own list, so
     * rebuilding it does not disturb rows bound earlier.
     */
    private List<SOrderListBean.DataBean.OrderClassListBean> orderBean;
    private RecyclerView recycler;
    private TextView content_text;
    private ImageView imgBtn;

    public SOrderListAdapter(Context mContext, List<SOrderListBean.DataBean>data,String mParam1) {
        this.mContext=mContext;
        this.data=data;
        this.mParam1=mParam1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SOrderListAdapter.MyViewHolder holder = null;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_order, parent, false);
        holder = new SOrderListAdapter.MyViewHolder(view, viewType);
        return holder;
    }
    public void setData(List<SOrderListBean.DataBean>data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final SOrderListAdapter.MyViewHolder holder1 = (SOrderListAdapter.MyViewHolder) holder;
            final SOrderListBean.DataBean dataBean = data.get(position);
            holder1.project.setText(dataBean.getName());//项目名称
            holder1.order_id.setText("订单编号:"+dataBean.getBill_no());
            // Real_price is in cents. For example, "9900" becomes 99.0 and is shown as "￥99.00".
            double divNumber = Arith.div(Double.valueOf(dataBean.getReal_price()), 100.0, 2);
            DecimalFormat df = new DecimalFormat("0.00");
            holder1.money.setText("￥"+df.format(divNumber));
            // The pay button is made visible first because a recycled holder may still be hidden
            // from a paid row. The paid branch below hides it again.
            holder1.submit.setVisibility(View.VISIBLE);
            holder1.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v,position);
                }
            });
            final SOrderListBean.DataBean orderInfo = data.get(position);
            if (orderInfo!=null){
                    //证书
                List<SOrderListBean.DataBean.OrderCertiListBean> orderCertiList = orderInfo.getOrder_certiList();
                //攻略
                List<SOrderListBean.DataBean.OrderSignListBean> orderSignList = orderInfo.getOrder_signList();
                //班型
                List<SOrderListBean.DataBean.OrderClassListBean> orderClassList = orderInfo.getOrder_classList();
                //学校
                List<SOrderListBean.DataBean.OrderSchoolingListBean> orderSchoolingList = orderInfo.getOrder_schoolingList();
                // One list is created per bind, so rows never share items or collect duplicates
                // across rebinds.
                orderBean=new ArrayList<SOrderListBean.DataBean.OrderClassListBean>();
                if (orderSignList!=null&&orderSignList.size()>0){
                    for (int i=0;i<orderSignList.size();i++){
                        SOrderListBean.DataBean.OrderClassListBean orderBeans = new SOrderListBean.DataBean.OrderClassListBean();
                        // The "label: value" form is needed by SOrderItemAdapter, which greys
                        // everything from the first colon onward. An empty pname collapses that
                        // adapter's second line.
                        orderBeans.setCla_cname("项目名称: "+orderSignList.get(i).getSig_pname());
                        orderBeans.setCla_pname("");
                        orderBeans.setSig_price(orderSignList.get(i).getSig_price());
                        orderBean.add(orderBeans);
                    }
                }
                if (orderClassList!=null&&orderClassList.size()>0){
                    for (int i=0;i<orderClassList.size();i++){
                        SOrderListBean.DataBean.OrderClassListBean orderBeans = new SOrderListBean.DataBean.OrderClassListBean();
                        // For class items the fields cross over: the source cla_pname becomes the
                        // project name on the first line, and the source cla_cname becomes the
                        // class name on the second line.
                        orderBeans.setCla_cname("项目名称: "+orderClassList.get(i).getCla_pname());
                        orderBeans.setCla_pname("班型: "+orderClassList.get(i).getCla_cname());
                        orderBeans.setSig_price(orderClassList.get(i).getSig_price());
                        orderBean.add(orderBeans);
                    }
                }
                if (orderSchoolingList!=null&&orderSchoolingList.size()>0){
                    for (int i=0;i<orderSchoolingList.size();i++){
                        SOrderListBean.DataBean.OrderClassListBean orderBeans = new SOrderListBean.DataBean.OrderClassListBean();
                        orderBeans.setCla_cname("学校名称: "+orderSchoolingList.get(i).getSch_sname());
                        orderBeans.setCla_pname("专业: "+orderSchoolingList.get(i).getSch_ssion_name());
                        // School items take their price from sch_price and certificate items take
                        // theirs from cla_price. All of them land in sig_price, the one field the
                        // item adapter reads.
                        orderBeans.setSig_price(orderSchoolingList.get(i).getSch_price());
                        orderBean.add(orderBeans);
                    }
                }
                if (orderCertiList!=null&&orderCertiList.size()>0){
                    for (int i=0;i<orderCertiList.size();i++){
                        SOrderListBean.DataBean.OrderClassListBean orderBeans = new SOrderListBean.DataBean.OrderClassListBean();
                        orderBeans.setCla_cname("证书名称: "+orderCertiList.get(i).getCer_name());
                        orderBeans.setCla_pname("");
                        orderBeans.setSig_price(orderCertiList.get(i).getCla_price());
                        orderBean.add(orderBeans);
                    }
                }

            }
            // If orderInfo were null, orderBean would still hold the previous row's list, and that
            // list would be shown here.
            SOrderItemAdapter itemadapter = new SOrderItemAdapter(mContext,orderBean);
            holder1.recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            holder1.recycler_view.setAdapter(itemadapter);

            // The paid layout changes only pay, submit and see_agree. Since mParam1 never changes
            // for an adapter, rows in one list never mix the two layouts.
            if (mParam1.equals("1")){

                holder1.pay.setText("已支付:");//支付方式
                holder1.submit.setVisibility(View.GONE);//支付按钮
                //查看协议
                int is_show = dataBean.getIs_show();
                String url = dataBean.getUrl();//协议地址
                int is_agree = dataBean.getIs_agree();
                // The agreement link appears only when is_agree and is_show are both 1. Any other
                // combination hides it, which also resets holders that were recycled from rows
                // that showed it.
                if (is_agree==1&&is_show==1){
                    holder1.see_agree.setVisibility(View.VISIBLE);//显示查看协议
                    holder1.see_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.OnItemClicks(v,position);
                        }
                    });

                }else {
                    holder1.see_agree.setVisibility(View.GONE);//隐藏查看协议
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView project;
        private final TextView order_id;
        private final TextView submit;
        private final TextView money;
        TextView see_agree, pay;//查看协议 支付
        /**
         * Each row's nested list gets a new LinearLayoutManager and adapter on every bind.
         */
        private final RecyclerView recycler_view;//recyclerView

        public MyViewHolder (View view, int viewType){
            super(view);
            project=view.findViewById(R.id.project);
            recycler_view=view.findViewById(R.id.recycler_view);
            order_id=view.findViewById(R.id.order_id);
            submit=view.findViewById(R.id.submit);
            money=view.findViewById(R.id.money);
            pay=view.findViewById(R.id.pay);
            see_agree=view.findViewById(R.id.see_agree);

        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
        void OnItemClicks(View view, int position);
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }
}
