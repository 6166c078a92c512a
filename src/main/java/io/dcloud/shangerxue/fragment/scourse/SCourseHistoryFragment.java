/*
 * Shows a paged history of course records in a pull-to-refresh list, grouped under today, within a
 * week and earlier. getData asks SCourseHistoryPresenter for one page of ten items using the
 * stored token. onScuess appends each returned page to per-group lists kept across pages, rebuilds
 * the non-empty groups and hands them to SCourseHistroyAdapter. Pull-down resets the page and the
 * lists before fetching again, and pull-up advances the page. Failures replace the list with a
 * network or load-failure panel whose retry fetches the current page again, and an empty history
 * shows a panel whose button opens HomeActivity.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.adapter.scourse.SCourseHistroyAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.scourse.SCourseHistoryBean;
import io.dcloud.shangerxue.bean.scourse.SRecodeHistory;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseHistoryPresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SCourseHistoryFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Page number sent with each request, counted from 1. Load-more increments it and refresh
     * resets it to 1, so a retry after a failed load-more asks again for the page that failed.
     */
    private int page = 1;
    /**
     * Three fixed groups whose positions matter: onScuess writes today's items to index 0,
     * within-a-week items to index 1 and earlier items to index 2, matching the order initView
     * adds them in.
     */
    private List<SRecodeHistory> newRecodeHistories;

    /**
     * Every item loaded since the last refresh, in arrival order. Its size plus the size of the
     * incoming page is compared with the server total to decide when paging stops.
     */
    private List<SCourseHistoryBean.DataBean.ListBean>endlist;
    /**
     * Items judged to be from today. Inside onScuess a local of the same name hides this field and
     * refers to each group's list instead.
     */
    private List<SCourseHistoryBean.DataBean.ListBean>beanList;
    /**
     * Items placed in the earlier group.
     */
    private List<SCourseHistoryBean.DataBean.ListBean>longAgo;
    //周数据
    private List<SCourseHistoryBean.DataBean.ListBean> weekList;

    /**
     * Created on the first non-empty page and reused afterwards through setData, so the layout
     * manager and adapter are attached to the RecyclerView once.
     */
    private SCourseHistroyAdapter sCourseHistroyAdapter;
    /**
     * Builds the three titled groups and installs the pull listeners. The lists those listeners
     * clear are created in initData, which is why each clear is preceded by a null check.
     */
    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
        newRecodeHistories = new ArrayList<>();
        SRecodeHistory sRecodeHistory = new SRecodeHistory();
        sRecodeHistory.setTitle("今天");
        newRecodeHistories.add(sRecodeHistory);
        SRecodeHistory sRecodeHistory1 = new SRecodeHistory();
        sRecodeHistory1.setTitle("一周内");
        newRecodeHistories.add(sRecodeHistory1);
        SRecodeHistory sRecodeHistory2 = new SRecodeHistory();
        sRecodeHistory2.setTitle("更早");
        newRecodeHistories.add(sRecodeHistory2);
        // Load-more waits 2000 ms on the RecyclerView's message queue, then requests the next
        // page. finishLoadMore runs right after the request is sent, not when the response
        // arrives.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                courseRecordRecyclerView.postDelayed(() -> {
                    // The delayed task can run after unbind has set this field to null, and
                    // returning here keeps it from touching released views.
                    if (courseRecordRefreshLayout == null) {
                        return;
                    }
                    page++;
                    getData();
                    courseRecordRefreshLayout.finishLoadMore();
                }, 2000));
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout ->
                courseRecordRecyclerView.postDelayed(() -> {
                    if (courseRecordRefreshLayout == null) {
                        return;
                    }
                    // Refresh starts over from page 1 and empties the accumulated and grouped
                    // lists, redrawing before the new first page is fetched, so old items are not
                    // mixed into the fresh results.
                    page = 1;
                    if(endlist!=null)
                    endlist.clear();
                    if(beanList!=null)
                        beanList.clear();
                    if(longAgo!=null)
                        longAgo.clear();
                    if(weekList!=null)
                        weekList.clear();
                    if(sCourseHistroyAdapter!=null)
                        sCourseHistroyAdapter.notifyDataSetChanged();
                    getData();
                    courseRecordRefreshLayout.finishRefresh();
                }, 2000));

    }

    /**
     * Creates the accumulation lists, fetches the first page and wires the failure panel's retry
     * to show the loading indicator and fetch again.
     */
    @Override
    protected void initData() {
        endlist = new ArrayList<>();
        beanList = new ArrayList<>();
        longAgo = new ArrayList<>();
        weekList = new ArrayList<>();
        getData();
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
    }

    /**
     * Sends one history request for the current page with a page size of ten. The saved token goes
     * in the first map under Authorization and the paging values go in the second. The fragment
     * passes itself to a new presenter, and onScuess or onFaile handle the outcome.
     */
    public void getData() {
         String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        SCourseHistoryPresenter sCourseHistoryPresenter = new SCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("page", page);
        map2.put("count", 10);

        sCourseHistoryPresenter.history(map, map2);
    }

    /**
     * Same request as getData, but the paging map has no count entry.
     */
    public void getDatas(){
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        SCourseHistoryPresenter sCourseHistoryPresenter = new SCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("page", page);

        sCourseHistoryPresenter.history(map, map2);
    }
    /**
     * Routes a response by its contents. A non-zero err goes to loadFail, and a missing data block
     * shows the empty panel. A non-empty list is appended and regrouped. An empty list shows the
     * empty panel only when total is 0, so an empty page past the end changes nothing on screen.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof SCourseHistoryBean) {
            SCourseHistoryBean bean = (SCourseHistoryBean) data;
            if (bean.getErr()==0){
                SCourseHistoryBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<SCourseHistoryBean.DataBean.ListBean> list = dataBean.getList();
                    int total = dataBean.getTotal();
                    // When the view is unbound, this return skips all UI work, and the page's
                    // items are then added to no list.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);

                    if (list != null && list.size() > 0) {
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // Once every item counted in total has been loaded the footer stops
                        // offering further pages. For example, total 7 means the first page is
                        // also the last.
                        if (endlist.size() + list.size() >= total) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Appended only after the check above, which already adds list.size().
                        // Appending first would count this page twice.
                        endlist.addAll(list);
                        // Sort only the newly loaded page into today / within a week / earlier
                        for (int i = 0; i < list.size(); i++) {
                            SCourseHistoryBean.DataBean.ListBean listBean = list.get(i);
                            list.get(i).getCord_s_id();
                            // The item time is used three ways: DateUtil.isToday, and a string
                            // form compared by timeCompares against the dates one and seven days
                            // back, whose result codes pick the group below.
                            int  time=list.get(i).getCord_at();
                            boolean today = DateUtil.isToday(time);
                            String stringTimesss = DateUtil.getStringTimesss(time);
                            String dates = DateUtil.getOldDate(-7);
                            int compareOne = DateUtil.timeCompares(stringTimesss, DateUtil.getOldDate(-1));
                            int compareTwo = DateUtil.timeCompares(stringTimesss, dates);
                            // The checks run in order, so a today item never reaches another
                            // group. Since && binds tighter than ||, the last condition reads
                            // (compareTwo==1 && compareOne==3) || compareOne==2 || compareTwo==2.
                            // An item matching none of them stays in endlist but appears in no
                            // group.
                            if (today == true) {
                                beanList.add(listBean);
                                // Each group is handed the same field list every time, so it holds
                                // its items from earlier pages plus this page's.
                                newRecodeHistories.get(0).setNewCourseHistoryBeans(beanList);
                            }
                            else if(compareTwo==3){
                                longAgo.add(listBean);
                                newRecodeHistories.get(2).setNewCourseHistoryBeans(longAgo);
                            }else if(compareTwo==1 && compareOne==3 || compareOne==2 || compareTwo==2){
                                weekList.add(listBean);
                                newRecodeHistories.get(1).setNewCourseHistoryBeans(weekList);
                            }




                        }


                        // Copies only the groups that hold items into fresh SRecodeHistory
                        // objects, in the fixed order today, within a week, earlier. For example,
                        // if only earlier items have been loaded since the last refresh, the
                        // adapter receives a single group.
                        List<SRecodeHistory> newRecodeHistoryBeans = new ArrayList<>();
                        for (int i = 0; i < newRecodeHistories.size(); i++) {
                            String new_title = newRecodeHistories.get(i).getTitle();
                            List<SCourseHistoryBean.DataBean.ListBean> beanList = newRecodeHistories.get(i).getNewCourseHistoryBeans();
                            if (beanList!= null && beanList.size() > 0) {
                                SRecodeHistory recodeHistory = new SRecodeHistory();
                                recodeHistory.setNewCourseHistoryBeans(beanList);
                                recodeHistory.setTitle(new_title);
                                newRecodeHistoryBeans.add(recodeHistory);
                            }

                        }


                        if (sCourseHistroyAdapter == null) {
                            sCourseHistroyAdapter = new SCourseHistroyAdapter(newRecodeHistoryBeans, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(sCourseHistroyAdapter);
                        } else {
                            sCourseHistroyAdapter.setData(newRecodeHistoryBeans);
                        }

                        if (sCourseHistroyAdapter != null) {
                            sCourseHistroyAdapter.setEvent((sspBeans, position) -> {
                            });
                        }
                    } else if (total == 0) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (courseRecordEmptyRl == null) {
                        return;
                    }
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            }else {
                loadFail();
            }

        }
    }

    /**
     * Shows the failure panel in place of both the list and the empty panel. It uses the
     * no-network text and image when NetUtil reports no connection and the load-failure ones
     * otherwise.
     */
    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: " + error);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        String txt = "您的网络好像出现了点问题";
        String text = "点击按钮再试一下吧!";
        // getContext returns null on a detached fragment, and Objects.requireNonNull then throws a
        // NullPointerException.
        if (!NetUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            textOne.setText(txt);
            textTwo.setText(text);
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }


    /**
     * Shows the load-failure panel for a response with a non-zero err. Unlike onFaile, it leaves
     * the empty panel's visibility unchanged.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_course_history;
    }


    /**
     * A click on the empty text does nothing, while the empty button opens HomeActivity with a tab
     * extra of 2.
     */
    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_text:

                break;
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
        }
    }
}
