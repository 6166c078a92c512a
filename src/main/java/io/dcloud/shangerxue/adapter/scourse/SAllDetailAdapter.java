/*
 * Shows one group's projects as tappable chips and lets the user pick at most three projects
 * across every group in listAll, then uploads the picks. Selection is kept in the isIschecked
 * flags of the beans in listAll. Sibling adapters built over the same listAll share those flags,
 * so a toggle is applied by p_id to every group and then recounted into size. Each new pick is
 * stamped with a rising counter kept in the "num" preference. getSelect sorts the picks by that
 * counter, saves them as "like_list" and the latest under Constants.trial, and returns their ids,
 * which the submit button posts through SLoginPresenter; a RegistBean with err 0 closes the
 * activity.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class SAllDetailAdapter extends RecyclerView.Adapter<SAllDetailAdapter.MyViewHolder> implements Contract.BaseView {

    private OnItemListener onItemListener;
    private Context context;
    private List<SInterestBean.DataBean.ProIdNewListBean> list;
    /**
     * Stays 0 until an item in this adapter is clicked; while it is 0, binds may restore checks
     * from the saved "like_list".
     */
    private int tag=0;
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * One flag per item, filled by Select with only the first set to true; setUnSelect clears it
     * before refilling because Select appends.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * Highest pick-order value this adapter knows of; it is mirrored into the "num" preference so
     * the next pick continues after it.
     */
    private int num=0;
    private List<SInterestBean.DataBean> listAll;
    /**
     * Static, so every instance shares it: it holds the listAll of the adapter clicked last, which
     * lets one click switch off restoring for all adapters over that same list.
     */
    private static List<SInterestBean.DataBean> clickedList;
    /**
     * Shared with the other groups' adapters; every bind reinstalls its click listener.
     */
    private final TextView submit;
    private final Activity activity;
    /**
     * Number of checked beans across all of listAll; it drives the three-pick limit and the button
     * label.
     */
    private int size;

    /**
     * Resets the order counter and clears this group's checks, so a freshly built adapter starts
     * unselected until a bind restores saved picks.
     */
    public SAllDetailAdapter(Context context, List<SInterestBean.DataBean.ProIdNewListBean> list, List<SInterestBean.DataBean> listAll, TextView submit, Activity activity){
        this.context=context;
        this.list=list;
        this.listAll=listAll;
        this.submit = submit;
        this.activity = activity;
        num=0;
        init();
    }


    public interface OnItemListener{
        void onClick(View view, int position, String name);
    }
    /**
     * Clears only this group's beans; the same project listed under another group keeps its flag.
     * A null list is skipped.
     */
    public void init(){
        if (list!=null){
            for (int i=0;i<list.size();i++){
                list.get(i).setIschecked(false);
            }
        }
    }
    /**
     * Appends one flag per item with only index 0 set to true, then redraws every item.
     */
    public void Select(){
        if (list!=null){
            for (int i=0;i<list.size();i++){
                if (i==0){
                    booleanlist.add(true);
                }else{
                    booleanlist.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Needs booleanlist to be filled first; on an empty list, set(0) throws
     * IndexOutOfBoundsException.
     */
    public void inits(){
        booleanlist.set(0,false);
        notifyItemChanged(0);
    }
    /**
     * Only a RegistBean with err 0 closes the screen; any other result leaves it open.
     */
    @Override
    public void onScuess(Object data) {
        if (data instanceof RegistBean){
            if ( ((RegistBean) data).getErr()==0){
                activity.finish();
            }
        }
    }

    /**
     * An error containing Constants.hostError becomes a generic network-unavailable toast; any
     * other message is shown as it is.
     */
    public void netError(String err){
        if (err.contains(Constants.hostError)) {
            ToastUtil.showText(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(activity, err);
        }
    }

    @Override
    public void onFaile(String err) {
        netError(err);
    }


    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the chip gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.allpro_types,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        //初始值
        final int p_id = list.get(i).getP_id();
        myViewHolder.tv.setText(list.get(i).getP_name());
        // Until the first click in any adapter sharing listAll, each bind restores checks from the
        // saved "like_list". A click sets tag to 1 and marks listAll, which stops that.
        if (tag==0&&clickedList!=listAll){
            // JSON list of earlier picks written by getSelect; each match below re-checks the chip
            // and takes its stored order.
            String like_list = SharedPreferencesUtil.getInstance(context).getSP("like_list");
            List<SLoginBean.DataBean.PListBean> pListBeans = new GsonUtil().toList(like_list, SLoginBean.DataBean.PListBean.class);
            if (pListBeans!=null&&pListBeans.size()>0){
                for (int j =0;j<pListBeans.size();j++){
                    if (p_id==pListBeans.get(j).getId()){
                        myViewHolder.tv.setTextColor(Color.parseColor("#FF8440"));
                        myViewHolder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
                        // Marks the project in every group and recounts size, so setSubmit below
                        // shows the restored count.
                        updateSelect(p_id,1);
                        list.get(i).setIschecked(true);
                        int num = pListBeans.get(j).getNum();
                        // Keeps the largest stored order; for example, saved picks with num 1 and
                        // 3 leave the counter at 3, so the next click stamps 4.
                        if (num>this.num){
                            this.num=num;
                            SharedPreferencesUtil.getInstance(context).putSP("num",this.num+"");
                        }
                        list.get(i).setNum(pListBeans.get(j).getNum());
                        setSubmit();
                    }
                }
            }else{
                // With nothing saved, the counter (still 0 from the constructor) is written back,
                // so the next click starts from it.
                SharedPreferencesUtil.getInstance(context).putSP("num",this.num+"");
            }
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数量
                List<Boolean> ISCheckedLists=new ArrayList<>();
                for (int j = 0; j < listAll.size(); j++) {
                    List<SInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(j).getPro_id_new_list();
                        for (int s = 0; s < pro_id_new_list.size(); s++) {
                            boolean ischecked1 = pro_id_new_list.get(s).isIschecked();
                            if (ischecked1) {
                                ISCheckedLists.add(ischecked1);
                            }
                        }
                }
                size = ISCheckedLists.size();
                //判断数量，三个不可选，其他选好了
                if (list.get(i).isIschecked()){//是选中,取消选中
                    list.get(i).setIschecked(false);
                    // updateSelect recounts size after clearing, so size==0 below means no project
                    // is left picked and the button is disabled.
                    updateSelect(p_id,2);
                    notifyItemChanged(i);
                    if (size==0){
                        submit.setText("选好了");
                        submit.setBackground(context.getResources().getDrawable(R.drawable.no_origin_sub));
                        submit.setEnabled(false);
                    }else{
                        setSubmit();
                    }

                }else{//没选中
                    // size is the count before this pick, so with three already picked a fourth is
                    // refused.
                    if (size==3){
                        ToastUtil.showText(context,"最多可选3个项目");
                        return;
                    }
                    updateSelect(p_id,1);
                    // Continues from the stored counter: a stored "2" gives 2, and the increment
                    // below stamps this pick 3. With no stored value, the counter is bumped and
                    // saved first, so starting from 0 the pick gets 2.
                    String num_ = SharedPreferencesUtil.getInstance(context).getSP("num");
                    if (!TextUtils.isEmpty(num_)){
                        num=Integer.valueOf(num_);
                    }else{
                        num++;
                        SharedPreferencesUtil.getInstance(context).putSP("num",num+"");
                    }
                    num++;
                    SharedPreferencesUtil.getInstance(context).putSP("num",num+"");
                    // getSelect sorts by this order value, so later picks sort after earlier ones.
                    list.get(i).setNum(num);
                    list.get(i).setIschecked(true);
                    notifyItemChanged(i);
                    setSubmit();
                }
                // Stops like_list restoring on later binds here and, through the static
                // clickedList, in every adapter over the same listAll.
                tag =1;
                clickedList=listAll;
            }
        });
        // Colors are set on every bind so a recycled holder does not keep the previous item's
        // highlight.
        if (list.get(i).isIschecked()){
            myViewHolder.tv.setTextColor(Color.parseColor("#FF8440"));
            myViewHolder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else{
            myViewHolder.tv.setTextColor(Color.parseColor("#6B6B75"));
            myViewHolder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_bord));
        }

        // Each bind replaces the shared button's listener, so whichever adapter bound last wins;
        // all of them read the same listAll in getSelect.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token goes in the Authorization header.
                String sp = SharedPreferencesUtil.getInstance(context).getSP("token");
                HashMap<String, Object> NO_json_header = new HashMap<>();
                NO_json_header.put("Authorization",sp);

                Map<String,Object> objectMap = new HashMap<>();
                // Besides building the id list, getSelect saves "like_list" and the trial entry.
                String select = getSelect();
                Log.e("tag", "onClick: "+select );
                objectMap.put("like_pid",select);
                // The reply comes back to this adapter's onScuess or onFaile.
                new SLoginPresenter(SAllDetailAdapter.this).up_like_pid(NO_json_header,objectMap);
                Log.e("tag", "onClick:vfbvgfnbdggdgd " );
            }
        });


    }
    /**
     * The label uses the current size; for example, two picks show "选好了(2/3)". Callers must update
     * size first.
     */
    public void setSubmit(){
        submit.setText("选好了(" +size+"/3)");
        submit.setBackground(context.getResources().getDrawable(R.drawable.origin_submit));
        submit.setEnabled(true);
    }
    /**
     * A num of 1 checks, and any other value clears, every bean with the given id in every group,
     * so a project listed under two groups toggles in both. size is then recounted.
     */
    public void updateSelect(int id,int num){
        //改变所有子项目状态
        for (int x=0;x<listAll.size();x++){
            SInterestBean.DataBean dataBean = listAll.get(x);
            List<SInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = dataBean.getPro_id_new_list();
            for (int q = 0;q<pro_id_new_list.size();q++){
                int p_id1 = pro_id_new_list.get(q).getP_id();
                if (id==p_id1){
                    if (num==1){
                        pro_id_new_list.get(q).setIschecked(true);
                    }else{
                        pro_id_new_list.get(q).setIschecked(false);
                    }
                }
            }
            // Sets back the same list it just changed in place.
            listAll.get(x).setPro_id_new_list(pro_id_new_list);
        }
        List<Boolean> ISCheckedLists=new ArrayList<>();
        for (int j = 0; j < listAll.size(); j++) {
            List<SInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(j).getPro_id_new_list();
            for (int s = 0; s < pro_id_new_list.size(); s++) {
                boolean ischecked1 = pro_id_new_list.get(s).isIschecked();
                if (ischecked1) {
                    ISCheckedLists.add(ischecked1);
                }
            }
        }
        size = ISCheckedLists.size();
    }
    /**
     * Collects the checked beans from all groups, with each one's id, name and pick order.
     */
    public String getSelect(){
        List<String> stringList = new ArrayList<>();
        List<SLoginBean.DataBean.PListBean> pListBeans = new ArrayList<>();
        for (int p = 0; p < listAll.size(); p++) {
            List<SInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(p).getPro_id_new_list();
            for (int s = 0; s < pro_id_new_list.size(); s++) {
                boolean ischecked1 = pro_id_new_list.get(s).isIschecked();
                int p_id = pro_id_new_list.get(s).getP_id();
                String p_name = pro_id_new_list.get(s).getP_name();
                int num = pro_id_new_list.get(s).getNum();
                if (ischecked1){
                    stringList.add(p_id+"");
                    SLoginBean.DataBean.PListBean bean = new SLoginBean.DataBean.PListBean();
                    bean.setId(p_id);
                    bean.setName(p_name);
                    bean.setNum(num);
                    Log.e("tag", "getSelect: "+num );
                    pListBeans.add(bean);
                }
            }
        }
        // Sorts ascending by pick order, so the earliest pick comes first and the latest last.
        pListBeans.sort(new Comparator<SLoginBean.DataBean.PListBean>() {
            @Override
            public int compare(SLoginBean.DataBean.PListBean o1, SLoginBean.DataBean.PListBean o2) {
                return o1.getNum()-o2.getNum();
            }
        });
        String s = new GsonUtil().toJsonStr(pListBeans);
        // onBindViewHolder restores checks from this saved list.
        SharedPreferencesUtil.getInstance(context).putSP("like_list",s);
        // The last entry, which is the most recent pick, is saved alone under Constants.trial;
        // with no picks, the old value is left as it was.
        if (pListBeans.size()>0){
            List<SLoginBean.DataBean.PListBean> pListBeansTrial = new ArrayList<>();
            pListBeansTrial.add(pListBeans.get(pListBeans.size()-1));
            String s1 = new GsonUtil().toJsonStr(pListBeansTrial);
            SharedPreferencesUtil.getInstance(context).putSP(Constants.trial,s1);
        }

        // Ids follow listAll order, not pick order; for example, checked ids 12 then 7 give
        // "12,7".
        return StringUtils.join(stringList,",");
    }
    //取消
    public void setUnSelect(int positions) {
        if (positions==0){
            booleanlist.clear();
            Select();
        }else{
            inits();
        }
    }


    @Override
    public int getItemCount() {
        // list must be non-null here, unlike in init.
        return list.size();
    }

    /**
     * Holds the chip's background container and its label.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_type;
        TextView tv;
        public MyViewHolder(View view){
            super(view);
            lin_type= view.findViewById(R.id.lin_type);
            tv= view.findViewById(R.id.text);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener !=null){
                        onItemListener.onClick(v,getLayoutPosition(),list.get(getLayoutPosition()).getP_name());
                    }
                }
            });
        }
    }



}
