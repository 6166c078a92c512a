/*
 * Drives a row of selectable chapter chips in which the entry at index 0 acts as an exclusive
 * default and the other entries can be picked together. A Boolean list parallel to the data list
 * holds each row's selected flag. The click handler set in onBindViewHolder flips those flags
 * through setUnSelect, inits and Select, then redraws the affected rows from them. getSelect reads
 * the same flags back, and the registered OnItemListener hears of each click after the flags have
 * changed.
 */
package io.dcloud.shangerxue.adapter.stopic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.stopic.SChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class STypeAdapter  extends RecyclerView.Adapter<STypeAdapter.MyViewHolder> {
    private Context context;
    /**
     * Flag i marks whether list entry i is selected; init fills it once from the constructor, so
     * it matches the size list had at that moment.
     */
    private List<Boolean> booleanlist  = new ArrayList<>();
    private List<SChapterBean.DataBean> list;
    private OnItemListener onItemListener;

    public void init() {
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
    }
    /**
     * Returns list entries whose flag is true, in list order, or an empty list when nothing is
     * flagged; the click handler uses the empty case to fall back to entry 0.
     */
    public List<SChapterBean.DataBean> getSelect(){
        List<SChapterBean.DataBean > list1 = new ArrayList<>();
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    if (list!=null){
                        list1.add(list.get(i));
                    }
                }
            }
        }
        return list1;
        
    }
    /**
     * Appends one flag per entry with only the first true, so booleanlist must be cleared
     * beforehand, as setUnSelect does, to keep its size equal to the list's.
     */
    public void Select() {
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the default entry's selection whenever some other entry gets picked.
     */
    public void inits() {
        booleanlist.set(0, false);
        notifyItemChanged(0);
    }


    public STypeAdapter(Context context, List<SChapterBean.DataBean> list) {
        this.context = context;
        this.list = list;
        init();

    }
    public interface OnItemListener{
        void onClick(View view, int position,String title);
    }
    public static HashMap<Integer, Boolean> isSelected;
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(View view) {
            super(view);
            lin_type = view.findViewById(R.id.lin_type);
            tv = view.findViewById(R.id.text);
            // The click listener set in onBindViewHolder on the same itemView replaces this one at
            // each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener!=null){
                        onItemListener.onClick(view,getLayoutPosition(),list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        STypeAdapter.MyViewHolder myViewHolder = new STypeAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types,parent,false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with four entries and flags [T,F,F,F]: tapping 2 takes the else branch,
                // inits clears 0, giving [F,F,T,F]; tapping 2 again clears it, getSelect comes
                // back empty, so 0 is set again, giving [T,F,F,F].
                if (booleanlist.get(position)) {
                    // A selected entry 0 cannot be deselected; the tap only reaches the listener.
                    if (position==0){
                        if (onItemListener!=null){
                            onItemListener.onClick(v,position,list.get(position).getName());
                        }
                        return;
                    }
                    booleanlist.set(position, false);
                    notifyItemChanged(position);
                    if (getSelect().size()==0){
                        booleanlist.set(0, true);
                        notifyItemChanged(0);
                    }
                } else {
                    // Tapping entry 0 resets every flag so it stands alone; tapping any other
                    // entry clears entry 0 and keeps the others as they are.
                    setUnSelect(position);
                    booleanlist.set(position, true);
                    notifyItemChanged(position);
                }
                if (onItemListener!=null){
                    onItemListener.onClick(v,position,list.get(position).getName());
                }
            }
        });
        // Selected rows get the highlight text colour and datapopfour background, others the plain
        // colour and gray_da_four.
        if (booleanlist.get(position)) {
            holder.tv.setTextColor(Color.parseColor("#FF8440"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    public void setUnSelect(int i) {
        if (i == 0) {
            booleanlist.clear();
            Select();
        } else {
            inits();
        }
    }

    @Override
    public int getItemCount() {
        // Requires list to be non-null; unlike init and getSelect, this does not check it.
        return list.size();
    }
}
