/*
 * Shows a user's practice-question history: a bar chart of counts per day, week or month with a
 * drawn scale, a message comparing two recent weeks, and a paged list of records filtered by
 * record type. Every request builds an Authorization header and a parameter map from the stored
 * sid and token, then passes them to a new SDoRecodePresenter. All replies come back through
 * onScuess, which tells them apart by bean class, or through onFaile. The fields type, t_type and
 * page hold the current filters and are read when replies arrive, so they must be set before a
 * request goes out. Chart replies are merged into zero-filled default series and drawn with
 * bindData, while record pages are appended to one shared list.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.StripAdapter;
import io.dcloud.shangerxue.adapter.stopic.SRecodeAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.stopic.SChartBean;
import io.dcloud.shangerxue.bean.stopic.SChartWeekBean;
import io.dcloud.shangerxue.bean.stopic.SRecodeBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.SDoRecodePresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.GalleryLayoutManager;
import io.dcloud.shangerxue.view.LooperLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SDoRecodeActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Views bound by ButterKnife from the activity_sm_do_recode layout; several callbacks check
     * one of them for null before touching the others.
     */
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.zhangjie)
    TextView zhangjie;
    @BindView(R.id.linian)
    TextView linian;
    @BindView(R.id.moni)
    TextView moni;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.dates)
    LinearLayout dates;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.lin_ji)
    LinearLayout linJi;
    @BindView(R.id.recy_zhen)
    PullToRefreshRecyclerView recyZhen;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.lin_recode)
    LinearLayout linRecode;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.request)
    Button request;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.week_view)
    View weekView;
    @BindView(R.id.month_view)
    View monthView;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.lin_do)
    RelativeLayout linDo;
    @BindView(R.id.text_ti)
    TextView textTi;
    /**
     * Chart adapter, created once in initData and fed each rebuilt series through setListChart,
     * setWeekChart and setnum.
     */
    private StripAdapter textAdapter;
    private SRecodeAdapter sRecodeAdapter;
    /**
     * All records loaded so far across pages for the current type filter. The same instance is
     * given to sRecodeAdapter and read by the item click handler by position, so it is cleared in
     * place rather than replaced.
     */
    List<SRecodeBean.DataBean.TTnlogListBean> list;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout foot_lin;
    /**
     * Footer inflated in initData whose child views switch between a loading state (progress bar
     * and text) and a "no more records" state.
     */
    private View footinflat;
    private ProgressBar mtv_foot;
    private TextView load_text;
    private TextView load_complete;
    /**
     * One-based page number sent as "page"; reset to 1 on every filter change and raised only by
     * the delayed load-more runnable.
     */
    private int page = 1;

    /**
     * Bumped whenever the records list is cleared, so a delayed load-more from before is skipped.
     */
    private int filterVersion;

    private String type = "0";//记录类型，默认全部
    private int t_type = 1;//时间类型：1日 2周 3月，默认日
    /**
     * Series last built from getDefaultData and filled from a chart reply; its labels must match
     * the labels that Day, Week and Mounth produce.
     */
    private List<SChartBean.DataBean> defaultData;


    /**
     * The most recent page of records as returned, kept apart from list so the scroll listener can
     * test whether that page was short.
     */
    private List<SRecodeBean.DataBean.TTnlogListBean> t_tnlog_list;
    /**
     * Starting (empty) list given to StripAdapter before any chart reply arrives.
     */
    private ArrayList<SChartBean.DataBean> listChart;

    @Override
    protected void initView() {
        // Sets the empty-state image and text shown when the records total is zero, and hides the
        // error panel until a failure shows it.
        toolbarTitle.setText("做题记录");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.wucuo));
        shoucang.setText("还没有做题记录哦～");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator the base class may still show, so it does not outlive the
        // activity.
        dismissLoading();

    }

    /**
     * 带滚动位置定位
     */
    public static void MoveToPosition(LinearLayoutManager layoutManager, int i) {
        // Places item i at the top with no offset and sets stackFromEnd, so content is laid out
        // from the end. onScuess calls this with the last chart index so that the final bar is in
        // view.
        layoutManager.scrollToPositionWithOffset(i, 0);//实现定位到指定位置在屏幕顶端显示
        layoutManager.setStackFromEnd(true);
    }

    @Override
    protected void initData() {
        // The lists are created before the adapters because each adapter keeps the list it is
        // given.
        listChart = new ArrayList<>();
        list = new ArrayList<>();
        textAdapter = new StripAdapter(listChart, this);
        recyclerView.setVisibility(View.VISIBLE);
        sRecodeAdapter = new SRecodeAdapter(this, list);
        // Turning off vertical scrolling of the record list leaves scrolling to the outer
        // NestedScrollView, whose scroll listener below detects the bottom and starts paging.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Three first requests: the chart for the default type and day view, the two-week
        // comparison (record type "0", data_type 2), and page 1 of records.
        getDatas(type, t_type);
        getDataWeek("0", 2);
        getData(page, type);
        // The widget's own pull-to-refresh and load-more are turned off; paging runs only through
        // the footer and the scroll listener.
        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        recyZhen.setLayoutManager(linearLayoutManager1);
        recyZhen.setAdapter(sRecodeAdapter);
        footinflat = LayoutInflater.from(this).inflate(R.layout.foot_item_layout, null);
        foot_lin = footinflat.findViewById(R.id.foot_lin);
        mtv_foot = footinflat.findViewById(R.id.mtv_foot);
        load_text = footinflat.findViewById(R.id.load_text);
        load_complete = footinflat.findViewById(R.id.load_complete);
        load_complete.setText("没有更多记录了~");
        foot_lin.setVisibility(View.GONE);
        recyZhen.addFooterView(footinflat);
        // Marks loading as ended at the start; onScuess and the scroll listener call it again as
        // replies and scroll positions show there is no more to load.
        recyZhen.loadMoreEnd();

        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Captures the filter version when the load is asked for. If a filter tap runs
                // clearData during the 2 s delay, the versions differ and the stale page is not
                // requested, but the spinner is still finished below.
                final int version = filterVersion;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs 2 s later, so the bound view field is checked for null
                        // before use.
                        if (recyZhen == null) {
                            return;
                        }
                        if (version == filterVersion) {
                            page++;
                            //网络请求加载更多数据
                            getData(page, type);
                        }
                        recyZhen.setLoadMoreComplete();
                    }
                }, 2000);
            }
        });

        //滑动监听
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int i, int i1, int i2, int i3) {
                // Matches only when the scroll offset equals content height minus viewport height,
                // that is, exactly at the bottom. For example, content 1800 px in a 1200 px view
                // matches at offset 600.
                if (i1 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    // 底部
                    if (foot_lin == null) {
                        return;
                    }
                    if (sRecodeAdapter != null) {
                        int itemCount = sRecodeAdapter.getItemCount();
                        // The server page size is 15 (see getData), so a shorter last page means
                        // there is nothing left and paging is ended instead of shown as loading.
                        if (t_tnlog_list != null && t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                            return;
                        } else {
                            // The loading footer is shown only when some records are already
                            // listed. Otherwise it stays as it is.
                            if (itemCount > 0) {
                                foot_lin.setVisibility(View.VISIBLE);
                                load_complete.setVisibility(View.GONE);
                                mtv_foot.setVisibility(View.VISIBLE);
                                load_text.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Reached when t_tnlog_list is null or held 15 items; asks the list widget to
                    // begin a load, which leads into onLoadMore above.
                    recyZhen.onLoadMoare();
                }
            }

        });

    }

    /**
     * 获取做题记录
     */
    public void getData(int i, String s) {
        // sid and token come from SharedPreferences under "new_sid" and "token"; the token is sent
        // as the Authorization header value.
        String sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        String token_in = SharedPreferencesUtil.getInstance(SDoRecodeActivity.this).getSP("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token_in);
        HashMap<String, Object> map = new HashMap<>();
        // Fixed page size of 15; the short-page checks in onScuess and the scroll listener rely on
        // this same number.
        map.put("pnum", "15");
        map.put("page", i);
        map.put("sid", sid);
        map.put("type_id", s);
        // A new presenter for each call, bound to this activity, which receives the reply in
        // onScuess or onFaile.
        SDoRecodePresenter sDoRecodePresenter = new SDoRecodePresenter(this);
        sDoRecodePresenter.getData(header, map);
    }

    /**
     * 获取时标数据
     */

    public void getDatas(String s, int d) {
        String sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        String token_in = SharedPreferencesUtil.getInstance(SDoRecodeActivity.this).getSP("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token_in);
        HashMap<String, Object> map = new HashMap<>();
        // The keys look crossed with the parameter names: "data_type" gets the time unit d (1 day,
        // 2 week, 3 month) and "t_type" gets the record type s.
        map.put("data_type", d);
        map.put("sid", sid);
        map.put("t_type", s);
        long chuo = DateUtil.getChuo();
        long proYear = DateUtil.getCurTimeLong();
        // The range runs from DateUtil.getChuo() to the current time from
        // DateUtil.getCurTimeLong().
        map.put("b_at", chuo);
        map.put("e_at", proYear);
        SDoRecodePresenter sDoRecodePresenter = new SDoRecodePresenter(this);
        sDoRecodePresenter.getDatas(header, map);

    }

    /**
     * 获取后两周的数据
     */

    public void getDataWeek(String s, int d) {
        String sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        String token_in = SharedPreferencesUtil.getInstance(SDoRecodeActivity.this).getSP("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token_in);
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_type", d);
        map.put("sid", sid);
        map.put("t_type", s);
        // Dates come from DateUtil.geLastLastWeekMonday(). The request spans from its second entry
        // (index 1) to its second-to-last entry, each turned into a time value by getStringToDate,
        // so the list needs at least two entries.
        List<String> lastTwoWeek = DateUtil.geLastLastWeekMonday();
        long time1 = DateUtil.getStringToDate(lastTwoWeek.get(1));
        long time2 = DateUtil.getStringToDate(lastTwoWeek.get(lastTwoWeek.size() - 2));
        map.put("b_at", time1);
        map.put("e_at", time2);
        SDoRecodePresenter sDoRecodePresenter = new SDoRecodePresenter(this);
        // The reply arrives as SChartWeekBean and only sets the message in textTi.
        sDoRecodePresenter.getDatasWeek(header, map);
    }

    @OnClick({R.id.im_back, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.zhangjie, R.id.linian, R.id.moni, R.id.all, R.id.start, R.id.retry, R.id.request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_day:
                // t_type is set before the request because onScuess reads it when the chart reply
                // arrives to decide how to parse and label it. Changing the time unit leaves the
                // record list and page as they are.
                t_type = 1;
                getDatas(type, 1);
                changeDay();
                break;
            case R.id.lin_week:
                t_type = 2;
                getDatas(type, 2);
                changeWeek();
                break;
            case R.id.lin_month:
                t_type = 3;
                getDatas(type, 3);
                changeMonth();
                break;
            case R.id.zhangjie:
                // A record-type change restarts paging: page back to 1, the list cleared and the
                // pending load-more cancelled by clearData, then the chart and the first page are
                // requested again for the new type while the time unit is kept.
                type = "2";
                page = 1;
                clearData();
                getDatas(type, t_type);
                getData(page, type);
                changeZhang();
                break;
            case R.id.linian:
                //0表示所有记录1试卷记录2章节记录3模考记录
                type = "1";
                page = 1;
                clearData();
                getDatas(type, t_type);
                getData(page, type);
                changeLi();
                break;
            case R.id.moni:
                type = "3";
                page = 1;
                clearData();
                getDatas(type, t_type);
                getData(page, type);
                changeMo();
                break;
            case R.id.all:
                // Here the records are requested before the chart. Each reply is handled by its
                // bean class, so this order does not change the result.
                type = "0";
                page = 1;
                clearData();
                getData(page, type);
                getDatas(type, t_type);
                changeAll();
                break;
            case R.id.start:
                // Returns result code 202 to the caller, using the intent that started this
                // activity with "name" set to "activity", then closes.
                Intent intent = getIntent();
                intent.putExtra("name", "activity");
                setResult(202, intent);
                finish();
                break;
            case R.id.retry:
                // Retry resets the filters to all records and day view in the fields, and reloads
                // the chart, the two-week comparison and the first page of records.
                type = "0";
                t_type = 1;
                page = 1;
                clearData();
                getDatas("0", 1);
                getDataWeek("0", 2);
                getData(page, type);
                changeAll();
                changeDay();
                break;
            default:
                break;
        }
    }

    /**
     * Called before each first-page request for a new filter, so replies for the new filter append
     * to an empty list.
     */
    public void clearData() {
        // Clears only the records list and drops any pending load-more. The chart data is rebuilt
        // from defaults on every response.
        filterVersion++;
        if (list != null) {
            list.clear();
        }
    }


    public void changeAll() {
        // Only one of the four record-type labels is orange at a time; each change* method sets
        // all four colours.
        all.setTextColor(getResources().getColor(R.color.my_orange));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeZhang() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.my_orange));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeLi() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.my_orange));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMo() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.my_orange));
    }

    public void changeDay() {
        // Only the underline under the chosen time unit is visible; the others use INVISIBLE
        // rather than GONE, so the tab row keeps its layout.
        dayView.setVisibility(View.VISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        dayView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        day.setTextColor(getResources().getColor(R.color.my_orange));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeWeek() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.VISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        weekView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        week.setTextColor(getResources().getColor(R.color.my_orange));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMonth() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.VISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.my_orange));
        monthView.setBackground(getResources().getDrawable(R.drawable.origin_view));
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Any successful reply hides the error panel and shows the records area, even if a failure
        // panel was shown earlier.
        if (netLin == null) return;
        netLin.setVisibility(View.GONE);
        linRecode.setVisibility(View.VISIBLE);
        if (data instanceof SRecodeBean) {
            SRecodeBean s = (SRecodeBean) data;
            // err 0 is the success code; any other value for a record reply shows the load-failed
            // panel through loadFail.
            if (s.getErr() == 0) {
                SRecodeBean.DataBean data1 = s.getData();
                if (data1 != null) {
                    int total = data1.getTotal();
                    if (linKong == null) return;
                    // A total of zero shows the empty state and ends paging.
                    if (total > 0) {
                        linDo.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        t_tnlog_list = data1.getT_tnlog_list();
                        // A page shorter than 15 ends paging here, before the rows are added.
                        if (t_tnlog_list != null && t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                        }
                        // Pages are appended: page 2 adds its rows after page 1's. The adapter is
                        // handed the whole list each time.
                        list.addAll(data1.getT_tnlog_list());
                        //列表适配器
                        sRecodeAdapter.setData(list);
                        // Shows the footer in its "no more records" state after each page; the
                        // scroll listener switches it back to loading when another page may exist.
                        foot_lin.setVisibility(View.VISIBLE);
                        textTi.setVisibility(View.VISIBLE);
                        mtv_foot.setVisibility(View.GONE);
                        load_text.setVisibility(View.GONE);
                        load_complete.setVisibility(View.VISIBLE);

                        // Also ends paging when the rows loaded match the server's total, for
                        // example 30 rows after two full pages with a total of 30, even though the
                        // last page was full.
                        if (total == list.size()) {
                            recyZhen.loadMoreEnd();
                        }

                        // Set again on every record reply, replacing the earlier listener; it
                        // reads list by the clicked position.
                        sRecodeAdapter.setOnItemClickListener(new SRecodeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {
                                // The record is opened only when OtherUtils.isFastClick() returns
                                // true.
                                if (OtherUtils.isFastClick()) {
                                    if (list.size() > 0) {
                                        int type1 = list.get(position).getType_id();
                                        int key = list.get(position).getId();
                                        // Opens SDoExActivity with the record's type_id and id,
                                        // plus fixed values for the other extras.
                                        Intent intent = new Intent(SDoRecodeActivity.this, SDoExActivity.class);
                                        intent.putExtra("type", type1);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("tq_id", key);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        startActivity(intent);
                                    }

                                }
                            }
                        });
                    } else {
                        linDo.setVisibility(View.GONE);
                        foot_lin.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.loadMoreEnd();
                        textTi.setVisibility(View.GONE);
                    }
                }
            } else {
                loadFail();
            }
        } else if (data instanceof SChartBean) {
            SChartBean s = (SChartBean) data;
            if (s.getErr() == 0) {
                List<SChartBean.DataBean> data1 = s.getData();
                if (data1 != null) {
                    if (data1.size() > 0) {
                        // For the day view, reply rows are reformatted by Day into labels like
                        // "3.05", then copied by exact label match into the default series for the
                        // shown days; days with no row keep 0.
                        if (t_type == 1) {
                            List<SChartBean.DataBean> list = Day(data1);
                            defaultData = getDefaultData();
                            for (int i = 0; i < list.size(); i++) {
                                int num = list.get(i).getNum();
                                String update = list.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(update)) {
                                    // A row with an empty label returns from onScuess at once,
                                    // before the series is drawn, so bindData and setListChart do
                                    // not run for this reply.
                                    return;
                                }
                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (update.equals(defaultData.get(j).getUpdate_at())) {
                                        defaultData.get(j).setNum(num);
                                    }
                                }
                            }
                            text.setText("日");
                        } else if (t_type == 2) {
                            // For the week view, Week first places counts onto its own week
                            // labels. They are then copied by index, and only when that list has
                            // the same length as the default series; otherwise all weeks stay 0.
                            // The inner loop with i == j amounts to a direct index copy.
                            List<SChartBean.DataBean> list = Week(data1);
                            defaultData = getDefaultData();
                            for (int i = 0; i < list.size(); i++) {
                                int num = list.get(i).getNum();
                                String update = list.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(update)) {
                                    return;
                                }
                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (list.size() == defaultData.size()) {
                                        if (i == j) {
                                            defaultData.get(j).setNum(num);
                                        }
                                    }
                                }
                            }
                            text.setText("周");
                        } else if (t_type == 3) {
                            // For the month view, Mounth produces labels like "3月", which are
                            // matched by string to the default month labels.
                            List<SChartBean.DataBean> list = Mounth(data1);
                            defaultData = getDefaultData();
                            for (int i = 0; i < list.size(); i++) {
                                int num = list.get(i).getNum();
                                String update = list.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(update)) {
                                    return;
                                }
                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (update.equals(defaultData.get(j).getUpdate_at())) {
                                        defaultData.get(j).setNum(num);
                                    }
                                }
                            }
                            text.setText("月");
                        }
                        // Six is the weight sum of the scale column, the same as the six labels
                        // bindData draws.
                        bindData(6, defaultData, t_type);
                        textAdapter.setListChart(defaultData, t_type);
                    } else {
                        // An empty reply still draws a zero series so the chart shows every date
                        // slot.
                        List<SChartBean.DataBean> defaultData = getDefaultData();
                        bindData(6, defaultData, t_type);
                        textAdapter.setListChart(defaultData, t_type);
                    }
                }

                // The chart list gets a new horizontal LinearLayoutManager and its adapter again
                // on each chart reply, then scrolls to the last bar.
                LooperLayoutManager manager = new LooperLayoutManager();
                manager.setLooperEnable(true);
                GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
                galleryLayoutManager.mRecyclerView = recyclerView;
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(textAdapter);
                MoveToPosition(linearLayoutManager, textAdapter.getItemCount() - 1);
            }
        } else if (data instanceof SChartWeekBean) {
            SChartWeekBean sChartWeekBean = (SChartWeekBean) data;
            int err = sChartWeekBean.getErr();
            if (textTi == null) return;
            if (err == 0) {
                List<SChartWeekBean.DataBean> data1 = sChartWeekBean.getData();
                if (data1 != null) {
                    // Week labels are built by DateUtil.getWeekOfYear from the same date list that
                    // getDataWeek used for its range.
                    List<String> weekOfYear = DateUtil.getWeekOfYear(DateUtil.geLastLastWeekMonday());
                    if (data1.size() > 0) {
                        // With a single row, its label after the first five characters is compared
                        // with the second-to-last week label. A match gives the encouraging "keep
                        // it up" message and anything else the "push harder" message.
                        if (data1.size() == 1) {
                            String time = weekOfYear.get(weekOfYear.size() - 2);
                            String want = data1.get(0).getUpdate_at().substring(5);
                            if (want.equals(time)) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            }
                        } else if (data1.size() == 2) {
                            int num = data1.get(0).getNum();
                            int num2 = data1.get(1).getNum();
                            if (num > num2) {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            } else if (num < num2) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else if (num == num2) {
                                textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                            }
                        }
                    } else {
                        // No rows at all gives the tip about combining courses and questions.
                        textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                    }
                }
            }
        }
    }

    /**
     * 获取默认的数据值
     */
    public List<SChartBean.DataBean> getDefaultData() {
        // Builds a zero-count series of labels for the current t_type; any other t_type value
        // returns an empty list.
        List<SChartBean.DataBean> data = new ArrayList<>();
        if (t_type == 1) {
            // Day labels use "MM.dd" with one leading zero removed, so "03.05" becomes "3.05", the
            // same form Day produces, which lets onScuess match them by equality. "12.05" is kept
            // as it is.
            List<Date> dates = DateUtil.main();
            for (int i = 0; i < dates.size(); i++) {
                SimpleDateFormat format = new SimpleDateFormat("MM.dd");
                SChartBean.DataBean dataBean = new SChartBean.DataBean();
                String format1 = format.format(dates.get(i).getTime());
                if (format1.startsWith("0")) {
                    dataBean.setUpdate_at(format1.substring(1));
                } else {
                    dataBean.setUpdate_at(format1);
                }
                dataBean.setNum(0);
                data.add(dataBean);
            }
        } else if (t_type == 2) {
            // Entries come from DateUtil.mainWeek(-12, 12). Index 0 is never used because the loop
            // below starts at 1.
            List<String> dates = DateUtil.mainWeek(-12, 12);
            List<SChartBean.DataBean> data2 = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {
            }
            // 奇数位放入图表数据，偶数位放入周标签数据
            for (int i = 1; i < dates.size(); i++) {
                if (i % 2 != 0) {
                    SChartBean.DataBean dataBean = new SChartBean.DataBean();
                    dataBean.setUpdate_at(dates.get(i));
                    dataBean.setNum(0);
                    data.add(dataBean);
                } else {
                    SChartBean.DataBean dataBean = new SChartBean.DataBean();
                    dataBean.setUpdate_at(dates.get(i));
                    dataBean.setNum(0);
                    data2.add(dataBean);
                }
            }
            // Side effect: the even-index labels go straight to the chart adapter as week
            // captions, so textAdapter must already exist when this runs.
            textAdapter.setWeekChart(data2);
        } else if (t_type == 3) {//月图表获取日期
            List<String> dates = DateUtil.getMonth();
            for (int i = 0; i < dates.size(); i++) {
                SChartBean.DataBean dataBean = new SChartBean.DataBean();
                String month = dates.get(i);
                // Month labels have one leading zero removed and "月" appended, for example "03"
                // becomes "3月".
                if (month.startsWith("0")) {
                    dataBean.setUpdate_at(month.substring(1) + "月");
                } else {
                    dataBean.setUpdate_at(month + "月");
                }
                dataBean.setNum(0);
                data.add(dataBean);
            }
        }
        return data;
    }

    /**
     * 数据处理
     */
    public List<SChartBean.DataBean> Day(List<SChartBean.DataBean> date) {
        List<SChartBean.DataBean> listOne = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            // The first five characters of each update_at are dropped and the rest is parsed as
            // "MM-dd". A value like "XXXX-03-05" gives "03-05", then "03.05", then "3.05". Rows
            // that fail to parse are skipped after the stack trace is printed.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            SimpleDateFormat format1 = new SimpleDateFormat("MM.dd");
            SChartBean.DataBean dataBean = new SChartBean.DataBean();
            SChartBean.DataBean dataBean1 = date.get(i);
            String update = dataBean1.getUpdate_at().substring(5);
            try {
                Date time = format.parse(update);
                String format2 = format1.format(time);
                if (format2.startsWith("0")) {
                    dataBean.setUpdate_at(format2.substring(1));
                } else {
                    dataBean.setUpdate_at(format2);
                }
                dataBean.setNum(date.get(i).getNum());
                listOne.add(dataBean);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return listOne;
    }

    public List<SChartBean.DataBean> Week(List<SChartBean.DataBean> dateWeek) {
        // Builds week slots from DateUtil.mainWeeks(-12, 12) passed through getWeekOfYear, keeping
        // only odd indices, each starting at 0.
        List<String> dates = DateUtil.mainWeeks(-12, 12);
        List<String> dates1 = DateUtil.getWeekOfYear(dates);
        List<SChartBean.DataBean> result = new ArrayList<>();
        for (int i = 1; i < dates1.size(); i++) {
            if (i % 2 != 0) {
                SChartBean.DataBean dataBean = new SChartBean.DataBean();
                dataBean.setNum(0);
                dataBean.setUpdate_at(dates1.get(i));
                result.add(dataBean);
            }
        }
        // Each reply row's update_at minus its first five characters must equal a slot label
        // exactly to set that slot's count. Rows that match no slot are dropped.
        for (int i = 0; i < dateWeek.size(); i++) {
            String update = dateWeek.get(i).getUpdate_at();
            int num = dateWeek.get(i).getNum();
            String substring = update.substring(5);
            for (int j = 0; j < result.size(); j++) {
                if (substring.equals(result.get(j).getUpdate_at())) {
                    result.get(j).setNum(num);
                }
            }
        }
        return result;
    }//周数据处理

    public List<SChartBean.DataBean> Mounth(List<SChartBean.DataBean> date) {
        List<SChartBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SChartBean.DataBean dataBean = new SChartBean.DataBean();
            String update = date.get(i).getUpdate_at();
            // replaceFirst with "^0" removes at most one leading zero, so "03" becomes "3" and
            // "10" is unchanged.
            String substring = update.substring(5).replaceFirst("^0", "");
            // The month after the cut, without a leading zero and with "月" appended, the form of
            // the getDefaultData labels that onScuess matches it against by exact string equality.
            dataBean.setUpdate_at(substring + "月");
            dataBean.setNum(date.get(i).getNum());
            list.add(dataBean);
        }
        return list;
    }

    /**
     * Top of the chart scale, set by bindData and passed to the chart adapter through setnum so
     * bars and labels share one scale.
     */
    private int maxValue;

    /**
     * 绑定数据
     */
    public void bindData(int weightSum, final List<SChartBean.DataBean> list, int type) {
        // 找到最大值，并向上取整到 40 的倍数
        maxValue = 0;
        for (int i = 0; i < list.size(); i++) {
            if (maxValue < list.get(i).getNum()) {
                maxValue = list.get(i).getNum();
                // Each new maximum is raised to the multiple of 40 above it. For example 50 gives
                // 40 − 10 + 50 = 80 and 100 gives 40 − 20 + 100 = 120. A value already at a
                // multiple, such as 40, goes up a full step to 80.
                maxValue = 40 - maxValue % 40 + maxValue;
            }
        }
        // The scale never goes below 80, so an all-zero series still gets labels 80, 60, 40, 20,
        // 0.
        if (maxValue < 80) {
            maxValue = 80;
        }
        textAdapter.setnum(maxValue);
        dates.setWeightSum(weightSum); // 权重比例
        // The labels are rebuilt on every call; without removeAllViews each chart reply would add
        // six more.
        dates.removeAllViews();
        // 循环绘制刻度视图
        for (int i = 0; i < 6; i++) {
            final TextView date = new TextView(this);
            LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            date.setTextSize(12);
            if (i == 0) {
                // Index 0 is the unit caption. Indices 1 to 4 step down by a quarter of maxValue,
                // and index 5 is 0. With maxValue 120 the labels are 120, 90, 60, 30, 0. Because
                // maxValue is a multiple of 40, the quarter is a whole number.
                date.setText("道");
            } else if (i != 5) {
                int step = (maxValue / 4) * (4 - (i - 1));
                date.setText(String.format("%d", step));
            } else {
                date.setText(String.format("%d", 0));
            }
            // The label height comes from the pixel size of 196 dp on this device, split five ways
            // with an offset that depends on the pixel range.
            int i1 = OtherUtils.dip2px(this, 196);
            final int scaleWidth;
            if (i1 < 400) {
                scaleWidth = i1 / 5 - 5;
                dateParams.height = scaleWidth;
            } else if (i1 > 600) {
                scaleWidth = i1 / 5 + 6;
                dateParams.height = scaleWidth;
            } else if (i1 > 400 && i1 < 550) {
                scaleWidth = i1 / 5 + 4;
                dateParams.height = scaleWidth;
            } else if (i1 > 400 && i1 < 600) {
                scaleWidth = i1 / 5 - 7;
                dateParams.height = scaleWidth;
            }
            dateParams.gravity = Gravity.BOTTOM;
            dates.addView(date, dateParams);
        }
    }


    @Override
    public void onFaile(String e) {
        dismissLoading();
        if (textOne == null) return;
        // Without a connection the panel shows the network message and icon; otherwise it shows
        // the generic load-failed message. Either way the retry control appears and the records
        // area is hidden.
        if (!NetUtil.isNetworkAvailable(SDoRecodeActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }

    /**
     * Used when a record reply arrives with a nonzero err. It always shows the load-failed form of
     * the panel, whatever the network state.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_do_recode;
    }
}
