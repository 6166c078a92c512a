/*
 * Shows a list of strings as single-choice tags. The item at index select is drawn orange on the
 * selected background, and the rest are grey. A click does not move the highlight itself. The
 * caller gets the click through OnItemListener and calls setDefSelect, which redraws every row
 * with the new choice.
 */
package io.dcloud.shangerxue.adapter;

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

import java.util.List;

/**
 * 单选的文字标签（如章节练习的"不限/已学/未学"）；setDefSelect 标出选中的一项，点击交给 OnItemListener。
 */
public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.Holder> {

    private final Context context;
    private final List<String> list;
    /**
     * Index of the highlighted row. It starts at -1, which matches no position, so nothing is
     * highlighted until setDefSelect is called.
     */
    private int select = -1;
    private OnItemListener onItemListener;

    public QuestionTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Receives the clicked view, its position and that item's text.
     */
    public interface OnItemListener {
        void onClick(View v, int position, String list);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDefSelect(int position) {
        select = position;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv.setText(list.get(position));
        boolean on = position == select;
        // The text colour and the background below switch together on the same flag, so a row is
        // always fully on or fully off.
        holder.tv.setTextColor(Color.parseColor(on ? "#FF8440" : "#303039"));
        holder.lin_type.setBackgroundResource(on ? R.drawable.datapopfour : R.drawable.gray_da_four);
        // The listener is read when the click happens, so setting it after binding still works.
        // The position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onClick(v, position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;
        final LinearLayout lin_type;

        Holder(View view) {
            super(view);
            tv = view.findViewById(R.id.text);
            lin_type = view.findViewById(R.id.lin_type);
        }
    }
}
