/*
 * Draws a bar chart from listChart. Each bar's height is its count scaled against max, with the
 * count and a date label beneath. setListChart swaps the data and the mode t_type, then redraws.
 * In mode 2 each label joins the item's date with the entry at the same index in weekChart, so
 * setWeekChart should be called before setListChart triggers the redraw. setnum changes the scale
 * top but does not refresh by itself.
 */
package io.dcloud.shangerxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.stopic.SChartBean;
import io.dcloud.shangerxue.util.OtherUtils;

import java.util.List;

/**
 * 做题记录的柱状图：每项一根竖条，高度按 setnum 给出的刻度上限折算，下面是日期标签；
 * 按周显示时标签是该周的周一到周日（周日来自 setWeekChart）。
 */
public class StripAdapter extends RecyclerView.Adapter<StripAdapter.Holder> {

    private final Context context;
    private List<SChartBean.DataBean> listChart;
    private List<SChartBean.DataBean> weekChart;
    /**
     * Mode 1 shows one date per bar. Mode 2 shows a date range whose end comes from weekChart.
     */
    private int t_type = 1;
    /**
     * Top of the scale. Counts above it are clamped, so a bar never exceeds full height.
     */
    private int max = 80;

    public StripAdapter(List<SChartBean.DataBean> listChart, Context context) {
        this.listChart = listChart;
        this.context = context;
    }

    public void setListChart(List<SChartBean.DataBean> listChart, int t_type) {
        this.listChart = listChart;
        this.t_type = t_type;
        notifyDataSetChanged();
    }

    public void setWeekChart(List<SChartBean.DataBean> weekChart) {
        this.weekChart = weekChart;
    }

    /** 刻度上限（做题数） */
    public void setnum(int max) {
        this.max = max;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SChartBean.DataBean bean = listChart.get(position);
        String label = bean.getUpdate_at();
        // The range end is added only when weekChart has an entry at this index. Otherwise the
        // bare date is shown.
        if (t_type == 2 && weekChart != null && position < weekChart.size()) {
            label += "-" + weekChart.get(position).getUpdate_at();
        }
        holder.date.setText(label);
        // A count of zero leaves the number blank instead of printing 0.
        holder.num.setText(bean.getNum() > 0 ? String.valueOf(bean.getNum()) : "");
        // 与左侧刻度（每格约 196dp 的五分之一）对齐：0 到上限约占四格
        ViewGroup.LayoutParams lp = holder.strip.getLayoutParams();
        // Full height is four fifths of 196dp in pixels. Example: if dip2px returns 588 for 196,
        // then 588*4/5 gives 470. With max 80 and num 40, 470*40/80 gives 235px. Multiplying
        // before dividing by max keeps integer precision.
        lp.height = OtherUtils.dip2px(context, 196) * 4 / 5 * Math.min(bean.getNum(), max) / max;
        holder.strip.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty chart instead of failing.
        return listChart == null ? 0 : listChart.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View strip;
        final TextView num;
        final TextView date;

        Holder(View view) {
            super(view);
            strip = view.findViewById(R.id.strip);
            num = view.findViewById(R.id.num);
            date = view.findViewById(R.id.date);
        }
    }
}
