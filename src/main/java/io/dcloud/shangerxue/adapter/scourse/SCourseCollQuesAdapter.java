/*
 * Shows a RecyclerView list of collected courses, with one fixed footer after them, or a single
 * error row when nonet is set. Each course row shows a title, teacher initials, a lesson count and
 * a handout button. The first row can also show the last-studied record from the Data1Bean list.
 * Tapping that record checks the network and sends a forbidden request through
 * SCourseHistoryPresenter. On err 0, onScuess sends the same header and parameter maps to
 * SCourseTabPresenter, rebuilds videoDatas from the lesson list reply, and startIntent opens
 * NewSpeedPlayActivity for the record at posi. Fields set during binding and clicks (cord_typ,
 * cord_s_id, s_name1, posi, headmap, paramap) carry state between these asynchronous steps.
 */
package io.dcloud.shangerxue.adapter.scourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.scourse.SClassBean;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.scourse.SForbiddenBean;
import io.dcloud.shangerxue.bean.slive.SLiveCourseBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseTabFragment;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseHistoryPresenter;
import io.dcloud.shangerxue.presenter.scourse.SCourseTabPresenter;
import io.dcloud.shangerxue.util.NetTwoUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.util.XMathUtil;
import io.dcloud.shangerxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//收藏问答
public class SCourseCollQuesAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * View type for the trailing footer row; getItemViewType returns it for the slot just past the
     * last course, while the default type 0 from super selects the course row layout.
     */
    private static final int FOOT_VIEW = 0x01;
    /**
     * View type for the single error row returned while nonet is true; onCreateViewHolder maps it
     * to NetHolder.
     */
    private static final int NETERROR = 0x02;
    private static final int DATALIST = 0x02;
    public  Context mContext;
    /**
     * Course rows; stays null with the second constructor until setData runs, and getItemCount
     * reads its size whenever nonet is false.
     */
    private List<SClassBean.DataBean.ListBean> list;
    /**
     * Title text built on each bind: the year placed before s_name when the year is non-zero,
     * otherwise s_name alone.
     */
    private String str2;
    private int s_year;
    /**
     * Year taken from the lesson-list reply in onScuess, where the last listed lesson's value
     * wins; startIntent uses it for the title and the years extra.
     */
    private int s_year1;
    private int s_typ1;
    /**
     * Position of the tapped last-study panel, set in the course_rl click before the forbidden
     * request so that startIntent, run later from onScuess, reads the matching Data1Bean.
     */
    private int posi;
    /**
     * Last-study records; only position 0 shows them, and binding copies s_name, cord_typ and
     * cord_s_id of the last non-null entry into fields.
     */
    private List<SClassBean.Data1Bean> data;
    private OnItemClickListener mListener;
    /**
     * Playlist rebuilt from each lesson-list reply and handed to NewSpeedPlayActivity; startIntent
     * opens the player only when it has entries.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Header map holding the Authorization token; built in the course_rl click and sent again
     * unchanged with the follow-up lesson-list request in onScuess.
     */
    private HashMap<String, Object> headmap;
    /**
     * Request parameters s_id, typ and rule; like headmap, sent first with the forbidden request
     * and then again with starts or startsLive.
     */
    private HashMap<String, Object> paramap;
    /**
     * Record type from the last bound Data1Bean; 1 picks starts in onScuess, any other value picks
     * startsLive, and startIntent passes it as the type extra.
     */
    private int cord_typ;
    private int cord_s_id;
    private String token;
    /**
     * Subject names of the last bound record; the course_rl click sends a request only when this
     * is non-null and non-empty.
     */
    private List<SClassBean.Data1Bean.SNameBean> s_name1;
    /**
     * When true the adapter shows exactly one row, the error view, whatever list holds.
     */
    private boolean nonet;
    /**
     * Fragment whose refreshData the retry button calls; only the second constructor sets it.
     */
    private SCourseTabFragment sCourseTabFragment;


    /**
     * Builds a data-backed adapter; nonet keeps its default false and no fragment is set, so the
     * retry button has nothing to refresh.
     */
    public SCourseCollQuesAdapter(List<SClassBean.DataBean.ListBean> mData,  Context mContext, List<SClassBean.Data1Bean> data) {
        this.list = mData;
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Builds an adapter for the error state; list and data stay null, so setData has to supply
     * rows before nonet becomes false, because getItemCount then reads list.size().
     */
    public SCourseCollQuesAdapter(boolean nonet, Context mContext, SCourseTabFragment sCourseTabFragment) {
        this.mContext = mContext;
        this.nonet=nonet;
        this.sCourseTabFragment=sCourseTabFragment;
    }

    /**
     * Switches between the single error row and the course rows and redraws every row, since both
     * the item count and the view types change.
     */
    public void setNeterror(boolean nonet){
        this.nonet=nonet;
        Log.e("tag", "setNeterror: "+nonet );
        notifyDataSetChanged();
    }

    /**
     * Replaces the course rows; the list is stored by reference, so later changes to the same list
     * show up on the next redraw.
     */
    public void setData(List<SClassBean.DataBean.ListBean> data) {
        this.list = data;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The footer is inflated with a null parent, so the layout params of the footer XML root
        // are not applied; the other two types inflate against viewGroup.
        if(viewType == FOOT_VIEW){
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            View foot_view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(foot_view);
        }
        else if (viewType== NETERROR){
            Log.e("tag", "onCreateViewHolder:else ");
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_neterror_height, viewGroup, false);
            return new NetHolder(itemView);
        }
        // Any other type, including the default 0 for course rows, gets the course item layout.
        Log.e("tag", "onCreateViewHolder: ");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sm_course_coll_ques, viewGroup, false);
        return new HandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Footer and error holders are fully set up in their constructors; only course rows are
        // filled in here.
        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder holder = (HandViewHolder) viewHolder;
            holder.course_item_left_text.setText("查看讲义");
            list.get(position).getS_id();
            SClassBean.DataBean.ListBean listBean = list.get(position);
            String teather = listBean.getTNames();
            listBean.getS_name();
            if (!TextUtils.isEmpty(teather)) {
                // Teacher names are comma-separated and empty pieces are dropped, so "A,,B" yields
                // two names; the last character of each of the first three names goes into avatar
                // labels a, b and c, and further names are ignored.
                String[] tNames = teather.split("\\,");
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < tNames.length; i++) {
                    if (!TextUtils.isEmpty(tNames[i])) {
                        strings.add(tNames[i]);
                    }
                }
                // All three labels are hidden first, so a recycled holder does not keep a label
                // from a row that had more teachers.
                holder.course_headimg_text_a.setVisibility(View.GONE);
                holder.course_headimg_text_b.setVisibility(View.GONE);
                holder.course_headimg_text_c.setVisibility(View.GONE);
                // Each pass writes the same labels from the first three entries; with two names, a
                // and b are shown and c stays hidden.
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.size() >= 1) {
                        int length = strings.get(0).length();
                        if (length > 0) {
                            String tName = strings.get(0);
                            String substring = tName.substring(length - 1);
                            holder.course_headimg_text_a.setText(substring);
                            holder.course_headimg_text_a.setVisibility(View.VISIBLE);
                        }
                    }
                    if (strings.size() >= 2) {
                        holder.course_headimg_text_b.setVisibility(View.VISIBLE);
                        int length = strings.get(1).length();
                        if (length > 0) {
                            String tName = strings.get(1);
                            String substring = tName.substring(length - 1);
                            holder.course_headimg_text_b.setText(substring);
                        }
                    }
                    if (strings.size() >= 3) {
                        int length = strings.get(2).length();
                        if (length > 0) {
                            String tName = strings.get(2);
                            String substring = tName.substring(length - 1);
                            holder.course_headimg_text_c.setVisibility(View.VISIBLE);
                            holder.course_headimg_text_c.setText(substring);
                        }
                    } else {
                        holder.course_headimg_text_c.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.course_headimg_text_c.setVisibility(View.GONE);
                holder.course_headimg_text_b.setVisibility(View.GONE);
                holder.course_headimg_text_a.setVisibility(View.GONE);
            }

            // Lesson count text; for example, a count of 12 gives "共12课次".
            if (listBean != null) {
                int count = listBean.getCount();
                holder.course_play_text.setText("共" + count + "课次");
            }

            // The last-study panel appears only on position 0 and only when data has entries;
            // every other row hides it.
            if (data != null) {
                if (data.size() > 0) {
                    if (position == 0) {
                        holder.course_rl.setVisibility(View.VISIBLE);
                    } else {
                        holder.course_rl.setVisibility(View.GONE);
                    }
                    // Every entry rewrites the same views and fields, so the panel ends up showing
                    // the last non-null record.
                    for (int i = 0; i < data.size(); i++) {
                        SClassBean.Data1Bean data1Bean = data.get(i);
                        if (data1Bean != null) {
                            int cord_lecture_at = data1Bean.getCord_lecture_at();
                            int cord_total_at = data1Bean.getCord_total_at();
                            // Progress from watched and total time; a result of "0", "NaN" or one
                            // containing "∞" is shown as 1%, and any other result is shown as
                            // returned.
                            String pronum = XMathUtil.pronum(cord_lecture_at, cord_total_at);
                            if (pronum.equals("0")) {
                                //观看百分比
                                pronum = "1";
                                holder.course_study_plan.setText("已看" + pronum + "%");
                            } else {
                                if (pronum.equals("NaN") || pronum.contains("∞")) {
                                    pronum = "1";
                                    holder.course_study_plan.setText("已看" + pronum + "%");
                                } else {
                                    holder.course_study_plan.setText("已看" + pronum + "%");
                                }
                            }

                            String cord_name = data1Bean.getCord_name();
                            // The prefix is 上次学习 plus three spaces, seven characters in all; the
                            // rounded background covers the first five, the four characters and
                            // one space, and one more space separates the record name.
                            SpannableStringBuilder sp = new SpannableStringBuilder();
                            sp.append("上次学习"+ "  " + " ");
                            // The span is stored in a field and replaced on each bind of the
                            // panel.
                            span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext,R.color.dataBackgrounds), ContextCompat.getColor(mContext,R.color.use_gray));
                            sp.setSpan(span,0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.append(" ");
                            if (!TextUtils.isEmpty(cord_name)) {
                                sp.append(cord_name);
                            }
                            holder.course_text.setText(sp);
                            // These three fields feed the course_rl click and onScuess, so they
                            // hold the values of the last record in the loop.
                            s_name1 = data.get(i).getS_name();
                            cord_typ = data.get(i).getCord_typ();
                            cord_s_id = data.get(i).getCord_s_id();
                        }
                    }
                } else {
                    holder.course_rl.setVisibility(View.GONE);
                }

            } else {
                holder.course_rl.setVisibility(View.GONE);
            }

            // The live-lesson badge is sized to 40x16 dp before it is placed in front of the
            // title.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.course_live_lesson);
            int width = DensityUtil.dp2px(mContext, 40);
            int height = DensityUtil.dp2px(mContext, 16);
            String s_name = list.get(position).getS_name();
            s_year = list.get(position).getS_year();
            int s_typ = list.get(position).getS_typ();
            // A non-zero year is placed before the name with no separator, so year 5 and name "X"
            // give "5X".
            if (s_year != 0) {
                str2 = s_year + s_name;
            } else {
                str2 = s_name;
            }

            // For s_typ 2 the title starts with two spaces and the badge image covers the first
            // one, leaving one space between badge and text.
            if (s_typ == 2) {
                String s1 = "  " + str2;
                SpannableString spannableString = new SpannableString(s1);
                drawable.setBounds(0, 0, width, height);
                ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
                holder.name.setLineSpacing(12, 1f);//行间距
                holder.name.setText(spannableString);
            } else {
                holder.name.setText(str2);
            }


            //查看讲义
            holder.course_item_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id is read again from list at click time, so a list replaced by
                    // setData before the tap gives that row's new id; it is sent as a string
                    // extra.
                    int sid = list.get(position).getS_id();
                    Intent intent = new Intent(mContext,NewJiangYiActivity.class);
                    intent.putExtra("sid",""+sid);
                    mContext.startActivity(intent);
                }
            });
            // Row taps are forwarded only when a listener was registered through
            // setOnItemClickListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnItemClick(view, position);
                    }
                }
            });

            holder.course_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 means no network, per the branch comment below; 0 and 2 go ahead,
                    // and any other value does nothing.
                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    if (netWorkStart == 1) {
                        //代表不可用
                        ToastUtil.showText(mContext,"网络不可用，请检查网络");
                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                        // Saved before the request because startIntent runs only after two
                        // asynchronous replies and needs this position.
                        posi = position;
                        // listBean is the row bound at this position, captured by the click
                        // handler.
                        String s_class_url = listBean.getS_class_url();
                        // One forbidden request is sent when s_name1 has entries. s_name1 is set
                        // by the bind loop above.
                        if (s_name1 != null && s_name1.size() > 0) {
                            for (int i = 0; i < s_name1.size(); i++) {
                                SharedPreferencesUtil.getInstance(mContext).putSP("class_url", s_class_url);
                                token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                                listBean.getS_name();
                                // The panel is visible only on position 0, so this reads the first
                                // data entry; the loop breaks after one pass, so the preferences
                                // are written once.
                                SClassBean.Data1Bean listBean1 = data.get(position);
                                int cord_id = listBean1.getCord_id();
                                listBean1.getCord_s_id();
                                // The record id is stored under Constants.downloadingProId in the
                                // application-wide preferences.
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.downloadingProId, cord_id + "");
                                headmap = new HashMap<>();
                                headmap.put("Authorization", token);
                                paramap = new HashMap<>();
                                // s_id and typ come from the fields set while binding, that is
                                // from the last data entry, not from listBean1.
                                paramap.put("s_id", SCourseCollQuesAdapter.this.cord_s_id);
                                paramap.put("typ", cord_typ);
                                paramap.put("rule", "1");

                                // The presenter reports back through onScuess with an
                                // SForbiddenBean.
                                SCourseHistoryPresenter listPresenter = new SCourseHistoryPresenter(SCourseCollQuesAdapter.this);
                                listPresenter.forbidden(headmap, paramap);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the record at posi, so it must run only after the course_rl click has set posi and
     * while data is non-null; onScuess calls it once videoDatas has been rebuilt.
     */
    public void startIntent() {
        SClassBean.Data1Bean data1Bean = data.get(posi);
        data1Bean.getCord_id();
        String url = data1Bean.getCord_url();
        int s_id = data1Bean.getCord_s_id();
        String cord_name = data1Bean.getCord_name();
        data1Bean.getCord_dur();
        int cord_lecture_at = data1Bean.getCord_lecture_at();
        int cc_id = data1Bean.getCord_cc_id();
        int total_at = data1Bean.getCord_total_at();
        // The course id is saved twice, as courseId and under Constants.SUBJECT, before the player
        // opens.
        SharedPreferencesUtil.getInstance(mContext).putSP("courseId", "" + s_id);
        String pronum = XMathUtil.pronum(cord_lecture_at, total_at);
        List<SClassBean.Data1Bean.SNameBean> s_name = data1Bean.getS_name();
        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, "" + s_id);

        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        // The title is the played course's year (s_year1, from the lesson list reply) followed by
        // the first subject name. If s_name is present but empty, no title is set. cord_name is
        // used only when s_name is null.
        if (s_name != null) {
            if (s_name.size() > 0) {
                intent.putExtra("title", s_year1 + s_name.get(0).getS_name());
            }
        } else {
            intent.putExtra("title", cord_name);
        }

        intent.putExtra("cid", "" + cc_id);
        intent.putExtra("sid", "" + s_id);
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // A record whose progress is 100 starts from time 0; any other progress resumes at
        // cord_lecture_at.
        if (pronum.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", cord_lecture_at);
        }
        intent.putExtra("type", cord_typ);
        intent.putExtra("years", s_year1);

        // With a null or empty playlist nothing opens, for example after a live reply whose
        // lessons all have live_states other than 3.
        if (videoDatas != null && videoDatas.size() > 0) {
            mContext.startActivity(intent);
        }
    }


    /**
     * Handles three reply types in one callback, told apart by class: the recorded lesson list,
     * the live lesson list, and the forbidden check that starts the chain.
     */
    @Override
    public void onScuess(Object date) {
        // Recorded lessons: each one becomes a HuodeVideoInfo carrying title, replay id,
        // instructor, collection flag, ids and year.
        if (date instanceof SCourseTabBean) {
            SCourseTabBean sCourseBean = (SCourseTabBean) date;
            int err = sCourseBean.getErr();
            if (err == 0) {
                SCourseTabBean.DataBean data = sCourseBean.getData();
                if (data != null) {
                    List<SCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // A fresh list for each reply, so a second reply replaces the earlier
                            // playlist instead of adding to it.
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                SCourseTabBean.DataBean.ListBean listBean = list.get(i);
                                String play_name = listBean.getPlay_name();
                                int play_duration = listBean.getPlay_duration();
                                String play_replay_id = listBean.getPlay_replay_id();
                                String play_instructor = listBean.getPlay_instructor();
                                int is_coll = listBean.getIs_coll();
                                int play_id = listBean.getPlay_id();
                                int play_sid = listBean.getPlay_sid();
                                // Overwritten for each lesson, so startIntent uses the year of the
                                // last lesson.
                                s_year1 = listBean.getS_year();
                                List<SCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();

                                // The duration passed here is the reply's own value; setVideoTime
                                // below may use total_at from the progress records instead.
                                HuodeVideoInfo info = new HuodeVideoInfo(play_name, play_replay_id,
                                        "" + play_duration, "", "");
                                info.setNickname(play_instructor);
                                info.setVideoTitle(play_name);
                                info.setVideoId(play_replay_id);
                                info.setIs_coll(is_coll);
                                info.setColId("" + play_id);
                                info.setSid("" + play_sid);
                                info.setCid("" + play_id);
                                info.setYear(s_year1 + "");
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        // When there are several progress records, each one
                                        // overwrites the progress and the duration, so the last
                                        // one counts.
                                        for (int z = 0; z < rect.size(); z++) {
                                            int lecture_at = rect.get(z).getLecture_at();
                                            String total_at = rect.get(z).getTotal_at();
                                            boolean numeric = OtherUtils.isNumeric(total_at);
                                            Double doubles = 0.0;
                                            if (numeric) {
                                                // Percentage watched; a value above 0 and below 1 is
                                                // shown as 1, so 30 of 6000 gives 0.5 and becomes
                                                // "1". Otherwise pronum's text is used, and a result
                                                // of 100 resets the start time to 0.
                                                doubles = Double.valueOf(Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100);
                                                if (doubles > 0 && doubles < 1) {
                                                    info.setStrTimes("1");
                                                } else {
                                                    String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                    info.setStrTimes(pronum);
                                                    if (pronum.equals("100")) {
                                                        info.setStrTime(0);
                                                    } else {
                                                        info.setStrTime(lecture_at);
                                                    }
                                                }
                                                //在这里将文件时长传出
                                                play_duration = Integer.valueOf(total_at);
                                            } else {
                                                info.setStrTimes("0");
                                                play_duration = 0;
                                            }
                                        }
                                    }
                                } else {
                                    // Without progress records the lesson starts at 0 with "0"
                                    // progress; a non-null but empty list leaves both unset.
                                    info.setStrTime(0);
                                    info.setStrTimes("0");
                                }
                                info.setVideoTime("" + play_duration);
                                videoDatas.add(info);
                            }

                            startIntent();

                        }
                    }
                }
            }
        }


        // Live lessons: only lessons with live_states 3 join the playlist, but every lesson,
        // including skipped ones, still updates s_year1.
        if (date instanceof SLiveCourseBean) {
            SLiveCourseBean sLiveCourseBean = (SLiveCourseBean) date;
            int err = sLiveCourseBean.getErr();
            if (err == 0) {
                SLiveCourseBean.DataBean data = sLiveCourseBean.getData();
                if (data != null) {
                    List<SLiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                SLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                                String live_courseware = listBean.getLive_courseware();
                                int live_duration = listBean.getLive_duration();
                                String live_revideo_id = listBean.getLive_revideo_id();
                                String live_instructor = listBean.getLive_instructor();
                                int is_coll = listBean.getIs_coll();
                                int live_id = listBean.getLive_id();
                                int live_s_id = listBean.getLive_s_id();
                                int live_states = listBean.getLive_states();
                                s_year1 = listBean.getYears();
                                // With no lesson in this state, videoDatas stays empty and
                                // startIntent opens nothing.
                                if (live_states == 3) {
                                    List<SLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                    HuodeVideoInfo info = new HuodeVideoInfo(live_courseware, live_revideo_id,
                                            "" + live_duration, "", "");
                                    info.setNickname(live_instructor);
                                    info.setVideoTitle(live_courseware);
                                    info.setVideoId(live_revideo_id);
                                    info.setIs_coll(is_coll);
                                    info.setColId("" + live_id);
                                    info.setSid("" + live_s_id);
                                    info.setCid("" + live_id);
                                    info.setYear(s_year1 + "");
                                    // Same progress rules as the recorded branch, except that a
                                    // non-numeric total_at sets the start time instead of the
                                    // progress text, and null records set only the progress text.
                                    if (rect != null) {
                                        if (rect.size() > 0) {
                                            for (int z = 0; z < rect.size(); z++) {
                                                int lecture_at = rect.get(z).getLecture_at();
                                                String total_at = rect.get(z).getTotal_at();
                                                boolean numeric = OtherUtils.isNumeric(total_at);
                                                Double doubles = 0.0;
                                                if (numeric) {
                                                    doubles = Double.valueOf(Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100);
                                                    if (doubles > 0 && doubles < 1) {
                                                        info.setStrTimes("1");
                                                    } else {
                                                        String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                        info.setStrTimes(pronum);
                                                        if (pronum.equals("100")) {
                                                            info.setStrTime(0);
                                                        } else {
                                                            info.setStrTime(lecture_at);
                                                        }
                                                    }
                                                    //在这里将文件时长传出
                                                    live_duration = Integer.valueOf(total_at);
                                                } else {
                                                    info.setStrTime(0);
                                                    live_duration = 0;
                                                }

                                            }
                                        }
                                    } else {
                                        info.setStrTimes("0");
                                    }


                                    // Duration is the reply's live_duration unless a numeric
                                    // total_at replaced it.
                                    info.setVideoTime("" + live_duration);

                                    videoDatas.add(info);
                                }
                            }

                            startIntent();

                        }
                    }
                }
            }
        }
        // Forbidden check reply: err 0 goes on to the lesson-list request with the same maps, err
        // 1 and 2 show the server's msg as a toast, and any other code is ignored.
        if (date instanceof SForbiddenBean) {
            SForbiddenBean sForbiddenBean = (SForbiddenBean) date;
            int err = sForbiddenBean.getErr();
            String msg = sForbiddenBean.getMsg();
            if (err == 0) {
                Log.e("TAG", "onScuess: 0");
                //进入详情页
                if (cord_typ == 1) {
                    SCourseTabPresenter courseTabPresenter1 = new SCourseTabPresenter(SCourseCollQuesAdapter.this);
                    courseTabPresenter1.starts(headmap, paramap);
                } else {
                    SCourseTabPresenter courseTabPresenter1 = new SCourseTabPresenter(SCourseCollQuesAdapter.this);
                    courseTabPresenter1.startsLive(headmap, paramap);
                }
            } else if (err == 1) {
                Log.e("TAG", "onScuess: 1");
                //弹窗提示
                ToastUtil.showText(mContext,msg);
            } else if (err == 2) {
                Log.e("TAG", "onScuess: 2");
                //弹窗提示
                ToastUtil.showText(mContext,msg);

            }
        }

    }

    /**
     * Failures from every request are ignored; no message is shown and the fields set by the click
     * keep their values.
     */
    @Override
    public void onFaile(String date) {

    }

    //点击事件
    public interface OnItemClickListener {
        /**
         * Called with the tapped row's view and its adapter position.
         */
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The error row replaces everything; otherwise one extra slot holds the footer, so three
        // courses give four items.
        if(nonet){
            return 1;
        }
        return list.size() + 1;
    }

    //添加脚布局
    @Override
    public int getItemViewType(int position) {
        if(nonet) {
            return NETERROR;
        }else if(list!=null && (position + 1 == list.size() + 1)) {
            return FOOT_VIEW;
        }
        // Returns 0, which matches neither constant, so onCreateViewHolder builds a course row.
        return super.getItemViewType(position);
    }

    /**
     * Footer that always reads 没有更多了~, with the spinner and loading text hidden; it has no state
     * to bind.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(@NonNull View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }


    /**
     * Background span for the 上次学习 label, created anew on each bind of the last-study panel.
     */
    private RoundedBackgroundSpan span;

    /**
     * Looks up every view of the course row once, when the holder is created, so binding only sets
     * text, visibility and listeners.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView course_play;
        TextView course_play_text;
        TextView course_study_plan;
        TextView course_goon_study;
        TextView course_headimg_text_a;
        TextView course_headimg_text_b;
        TextView course_headimg_text_c;
        ImageView course_headimg_a;
        ImageView course_headimg_b;
        ImageView course_headimg_c;
        RelativeLayout course_rl;
        TextView course_text;
        TextView  course_item_left_text;
        RelativeLayout course_item_left_img_rl;
        ImageView course_item_left_img;
        RelativeLayout course_play_rl;

        public HandViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            course_rl = view.findViewById(R.id.course_rl);
            course_text = view.findViewById(R.id.course_text);
            course_study_plan = view.findViewById(R.id.course_study_plan);
            course_goon_study = view.findViewById(R.id.course_goon_study);
            course_headimg_a = view.findViewById(R.id.course_headimg_a);
            course_headimg_text_a = view.findViewById(R.id.course_headimg_text_a);
            course_headimg_b = view.findViewById(R.id.course_headimg_b);
            course_headimg_text_b = view.findViewById(R.id.course_headimg_text_b);
            course_headimg_c = view.findViewById(R.id.course_headimg_c);
            course_headimg_text_c = view.findViewById(R.id.course_headimg_text_c);
            course_play_rl = view.findViewById(R.id.course_play_rl);
            course_play = view.findViewById(R.id.course_play);
            course_play_text = view.findViewById(R.id.course_play_text);
            course_item_left_img_rl = view.findViewById(R.id.course_item_left_img_rl);
            course_item_left_text = view.findViewById(R.id.course_item_left_text);
            course_item_left_img = view.findViewById(R.id.course_item_left_img);
        }
    }
    /**
     * Draws its image centered on the vertical middle of the text instead of sitting on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            int transY = 0;
            // 获取内容的文字格式
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            // 计算y方向的位移
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // 绘制图片，位移是这里计算的
            canvas.save();
            // transY centers the image between ascent and descent; getBounds().bottom serves as
            // the height because the bounds start at 0. With y 50, ascent -40, descent 10 and a 16
            // px image, the middle is 35, transY is 27, and the extra -3 lifts it to 24.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Error row that picks its message once, when the holder is created: a no-network message when
     * NetUtil reports no network, otherwise a load-failure message.
     */
    class NetHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private LinearLayout net_lin;
        private TextView text_one,text_two;
        private TextView retry;
        private ImageView imgNet;
        public NetHolder(@NonNull View itemView) {
            super(itemView);
            net_lin = itemView.findViewById(R.id.net_lin);
            text_one = itemView.findViewById(R.id.text_one);
            text_two = itemView.findViewById(R.id.text_two);
            retry = itemView.findViewById(R.id.retry);
            imgNet = itemView.findViewById(R.id.img_net);
            if(!NetUtil.isNetworkAvailable(mContext)){
                text_one.setText("您的网络好像出现了点问题");
                text_two.setText("点击按钮再试一下吧!");
                imgNet.setBackground(itemView.getResources().getDrawable(R.mipmap.net));
            }else{
                imgNet.setBackground(itemView.getResources().getDrawable(R.mipmap.load_fail));
                text_one.setText("数据加载失败");
                text_two.setText("请点击重试");
            }
            // Retry is shown in both cases; a tap asks the fragment to reload, and does nothing
            // when the adapter was built without a fragment.
            retry.setVisibility(View.VISIBLE);

            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(sCourseTabFragment!=null)
                    {
                        sCourseTabFragment.refreshData();
                    }
                }
            });
        }
    }
}
