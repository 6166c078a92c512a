/*
 * Shows a user's collected courses with an edit mode for picking and deleting them, plus a
 * trailing "no more" footer. A parallel list of Boolean flags, one per entry, records which rows
 * are checked. The constructor and setData fill it with false, selectAll and unSelectAll overwrite
 * it, and a tap in edit mode flips one flag. After each change, getchecked recounts the flags and
 * updates the delete button and select-all label handed in by the activity. deletingData sends the
 * coll_sid values of the checked rows to a delete endpoint; when the reply carries err 0, it
 * removes those rows and their flags, and it closes the activity a second later if none remain.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SCollListBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SCollectCourseListAdapter extends RecyclerView.Adapter {

    public Context mContext;
    private List<SCollListBean.DataBean> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Views owned by the activity that this adapter rewrites: the toolbar label doubles as the
     * edit-mode switch, and all and deletetext show the selection count.
     */
    private TextView toolbarRightTest;
    private TextView all, deletetext;
    private RelativeLayout collectCourseListRl;
    /**
     * Index i holds the checked state of list entry i, so it must stay the same length as list;
     * every removal and reset below changes both together.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * Set by setGuan; when true, rows show check boxes in place of play images.
     */
    private boolean isSelect;
    private boolean ischange;
    /**
     * Ids collected by the most recent deletes call and read by deleteColl when it builds the
     * request.
     */
    private ArrayList<Integer> sidnlist;
    /**
     * Used to run label and list updates on the UI thread and to finish the screen once the list
     * is empty.
     */
    private SCollectCourseListActivity activity;

    /**
     * Starts with one false flag per entry; a null list adds no flags.
     */
    public SCollectCourseListAdapter(SCollectCourseListActivity activity, List<SCollListBean.DataBean> list, Context context, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = context;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        this.activity = activity;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * After every flag is set to true, getchecked finds the count equal to the size and relabels
     * the button "取消全选".
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Uses set rather than add, so booleanlist must already hold at least list.size() entries, as
     * the constructor and setData ensure.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, flag);
        }
        getchecked();
    }

    /**
     * Counts checked items and updates the delete button and select-all label on the UI thread.
     * Returns the count.
     */
    public int getchecked() {
        int size = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    size++;
                }
            }
        }
        final int finalSize = size;
        // runOnUiThread runs the update at once when already on the UI thread, and otherwise posts
        // it there, so the views are only touched on that thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // For example, with 2 of 5 rows checked the button reads "删除(2)", is enabled and
                // uses the deep colour, while the other label stays "全选".
                if (finalSize > 0) {

                    deletetext.setText("删除(" + finalSize + ")");
                    deletetext.setEnabled(true);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.datadeepprogressbar));
                } else {
                    deletetext.setText("删除");
                    deletetext.setEnabled(false);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
                }
                // An empty list with nothing checked also matches here (0 == 0), so the label then
                // reads "取消全选".
                if (list.size() == finalSize) {
                    all.setText("取消全选");
                } else {
                    all.setText("全选");
                }
            }
        });
        return size;
    }

    //点击删除按钮集合
    public void deletingData() {
        deletes();
    }

    /**
     * Walks list and flags together by index and keeps the coll_sid of every checked row, in list
     * order.
     */
    private void deletes() {
        List listLong = new ArrayList();

        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                listLong.add(list.get(i).getColl_sid());
            }
        }


        // A fresh list each time, so ids from an earlier delete are never sent again.
        sidnlist = new ArrayList<>();

        for (int i = 0; i < listLong.size(); i++) {
            sidnlist.add((Integer) listLong.get(i));
        }

        // deleteColl reads sidnlist, so it must run only after the loop above has filled it.
        deleteColl();

    }

    /**
     * @Description: 取消收藏
     */
    public void deleteColl() {
        // The stored token is sent as the Authorization header exactly as saved.
        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();

        HttpUrl.Builder httpBuider = HttpUrl.parse(RxJavaDataImp.url("https://student.api.learning.example/person/co_del/")).newBuilder();

        // Each id becomes its own s_id parameter; ids 4 and 9 give ?s_id=4&s_id=9, and with no
        // checked rows no s_id is added at all.
        for (int i = 0; i < sidnlist.size(); i++) {
            httpBuider.addQueryParameter("s_id", sidnlist.get(i).toString());
        }

        Request request = requestBuilder.url(httpBuider.build())
                .addHeader("Authorization", token)
                .get()
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, which is why the list
        // changes below are posted to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string before parsing.
                String string = response.body().string();

                Gson gson = new Gson();

                RegistBean bean = null;
                try {
                    // Malformed JSON is caught and printed, leaving bean null so the check below
                    // returns.
                    bean = gson.fromJson(string, RegistBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty or unreadable answer changes nothing, as a failure does.
                if (bean == null) {
                    return;
                }

                int err = bean.getErr();

                // Local rows are removed only when the server reports err 0, on the UI thread that
                // binds them.
                if (err == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows to remove are chosen by the flags as they stand when the reply
                            // arrives, not by sidnlist.
                            int size = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (booleanlist.get(i) != null && booleanlist.get(i)) {
                                    list.remove(i);
                                    booleanlist.remove(i);
                                    // Stepping back after a removal re-checks index i, which now
                                    // holds the next entry; flags [T, T, F] remove two entries and
                                    // leave one.
                                    i--;
                                    size++;
                                }
                            }
                            notifyDataSetChanged();
                            if (size == 0) {
                                Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                            }
                            // Refreshes the count and labels after the removal; with nothing left
                            // checked, the button goes back to the disabled "删除".
                            getchecked();

                            // Runs last, so the screen closes only after the list and labels
                            // reflect the removal.
                            getDataSize();
                        }
                    });

                }
            }
        });

    }

    //数据为空时隐藏编辑栏并关闭页面
    public void getDataSize() {
        // A null list is left alone; only a list that exists and is empty triggers the close.
        if (list != null && list.size() == 0) {
            // postDelayed runs the body on the UI thread after 1000 ms, leaving a second before
            // the toolbar is reset and the activity finishes.
            collectCourseListRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                    activity.finish();
                }
            }, 1000);
        }
    }

    /**
     * Changes only whether boxes or play images show; checked flags are kept as they are.
     */
    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    /**
     * The new list must not be null, because its size is read to rebuild the flags.
     */
    public void setData(List<SCollListBean.DataBean> list) {
        this.list = list;
        // One unchecked flag per entry of the new list, as the constructor sets them.
        booleanlist.clear();
        for (int i = 0; i < list.size(); i++) {
            booleanlist.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            RecyclerView.ViewHolder holder = new FootHolder(view);
            return holder;
        } else {
            // item部分
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sm_collect_course_list, parent, false);
            HandViewHolder handViewHolder = new HandViewHolder(view);
            return handViewHolder;
        }
    }

    private OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HandViewHolder) {
            // Final because the click listener below uses it to update this row's box.
            final HandViewHolder viewHolder = (HandViewHolder) holder;
            SCollListBean.DataBean listBean = list.get(position);
            viewHolder.collect_course_list_text.setText(listBean.getColl_name());

            //注意：点击的是item,不是checkbox
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The whole row layout handles taps: it toggles the check in edit mode and otherwise
            // opens the item through the listener.
            viewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter treats the toolbar reading "取消" as being in edit mode, rather
                    // than using isSelect.
                    if (toolbarRightTest.getText().equals("取消")) {
                        // The new flag is the opposite of the box's current state, and the box is
                        // then set from the flag, so the two stay equal after each tap.
                        booleanlist.set(position, !viewHolder.select.isChecked());
                        Log.e("tag", "onClick: " + position + "===" + list.get(position).getColl_name());

                        Boolean aBoolean = booleanlist.get(position);
                        if (aBoolean == null) return;
                        //点击之后的角标更新
                        getchecked();


                        // The background image is swapped along with the check state, so the
                        // picture always matches the flag.
                        if (aBoolean) {
                            viewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                        } else {
                            viewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                        }
                        viewHolder.select.setChecked(booleanlist.get(position));
                    } else {
                        // Outside edit mode the tap goes to the listener only if one was set;
                        // otherwise nothing happens.
                        if (mListener != null) {
                            mListener.OnItemClick(v, position);
                        }
                    }
                }


            });
            //重新设置勾选状态
            if (booleanlist.get(position)) {
                // Binding resets box and image from the flag, so a recycled holder never keeps
                // another row's check.
                viewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
            } else {
                viewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
            }
            viewHolder.select.setChecked(booleanlist.get(position));
            // Check boxes and play images take the same place; exactly one of them is visible,
            // depending on edit mode.
            if (isSelect) {
                viewHolder.course_img.setVisibility(View.GONE);
                viewHolder.select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.course_img.setVisibility(View.VISIBLE);
                viewHolder.select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Differs from the default view type 0, so the footer gets its own holder.
     */
    private static final int FOOT_VIEW = 1;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int poition);
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer; an empty list still shows the footer row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries the count is 6 and position 5 is the footer, so booleanlist is never read
        // for it.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return FOOT_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Shows only the completion text; the spinner and loading text are hidden from the start.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");

        }

    }

    /**
     * rela is the tap target, btn is the check box used in edit mode, and the play image fills its
     * place otherwise.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;
        RelativeLayout lin;
        CheckBox select;
        ImageView course_img;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_list_text = itemView.findViewById(R.id.collect_course_list_text);
            select = (CheckBox) itemView
                    .findViewById(R.id.btn);
            lin = itemView.findViewById(R.id.rela);
            course_img = itemView.findViewById(R.id.collect_course_list_play_img);


        }
    }


}
