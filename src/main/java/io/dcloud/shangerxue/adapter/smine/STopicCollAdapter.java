/*
 * Lists collected topics by name in a RecyclerView and ends the list with one fixed footer row
 * saying there is nothing more. getItemCount reports data.size() + 1, and getItemViewType marks
 * the last position as FOOT_VIEW. onCreateViewHolder uses that type to build either a FootHolder
 * or an item holder. Tapping an item row passes the view and its position to the listener set
 * through setOnItemClickListener.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.bean.sbean.STopicColl;

import java.util.List;

public class STopicCollAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<STopicColl.DataBean> data;

    public void setData(List<STopicColl.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    public STopicCollAdapter(Context mContext, List<STopicColl.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Must differ from the default type 0 returned by super.getItemViewType so footer and item
     * holders are told apart.
     */
    private static final int FOOT_VIEW = 1;//脚

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == FOOT_VIEW) {
            // The footer is inflated with no parent, so the layout params of its XML root are
            // dropped, unlike the item rows inflated below with parent.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            RecyclerView.ViewHolder foot = new FootHolder(view);
            return foot;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_topic_item, parent, false);
        RecyclerView.ViewHolder foot = new MyViewHolder(view, viewType);

        return foot;
    }


    private OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only item holders are bound, and the footer's content is fixed in its constructor. The
        // instanceof check also keeps the footer position from indexing past data. For example,
        // with 3 topics, positions 0 to 2 read data.get(0) to data.get(2) and position 3 is the
        // footer.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            STopicColl.DataBean dataBean = data.get(position);
            myViewHolder.title.setText(dataBean.getS_name());

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setOnItemClickListener must have been called before any row is tapped. The
                    // position is the one captured at bind time, and setData's
                    // notifyDataSetChanged rebinds rows to refresh it.
                    mListener.OnItemClick(view, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list gives a count of 1 and shows only the
        // footer. data must be non-null.
        return data.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView num;

        public MyViewHolder(View view, int viewType) {
            super(view);
            title = view.findViewById(R.id.title);
            num = view.findViewById(R.id.num);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        // True only for the last position: with a count of 4, only position 3 becomes the footer.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        /**
         * Hides the progress bar and loading text and shows only the completion text, so this
         * footer never shows a loading state.
         */
        public FootHolder(View view) {
            super(view);

            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete = view.findViewById(R.id.load_complete);

            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            foot_lin = view.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");
        }
    }


}
