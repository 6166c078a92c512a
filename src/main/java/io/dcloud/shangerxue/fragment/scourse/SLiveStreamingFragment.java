/*
 * Shows the live sessions of one course, whose id arrives as the first argument, and fetches them
 * through SCourseLivePresenter, which answers on onScuess or onFaile. initData turns off paging,
 * starts the first fetch, and wires pull-to-refresh and the retry button to fetch again. A success
 * with err 0 shows either the sorted list or the empty placeholder. A nonzero err or a failure
 * shows the error panel (netLin) in place of the content frame. Callbacks check a bound view for
 * null and return early once unbind has cleared the views.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.scourse.SLiveStreamAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.scourse.SCourseLiveBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SCourseLivePresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.SortListUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SLiveStreamingFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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
     * Argument keys: param1 carries the s_id sent with every request, while param2 is stored but
     * nothing here reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SLiveStreamAdapter sLiveStreamAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * Unsorted list from the last successful response; refresh clears it in place and item clicks
     * index into it.
     */
    private List<SCourseLiveBean.DataBean.ListBean> list;


    @Override
    protected void initView(View view) {
        // The error panel starts hidden and is shown only by onFaile or loadFail.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Stores both strings in the fragment arguments so they survive recreation; onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static SLiveStreamingFragment newInstance(String param1, String param2) {
        SLiveStreamingFragment fragment = new SLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // Paging is off and marked as exhausted, so new data comes only from the first load,
        // pull-to-refresh or retry.
        this.courseAuditionRefreshLayout.setEnableLoadMore(false);
        this.courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        getData();
        this.courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // After a 1000 ms delay the old items are cleared and a new request is sent;
                // finishRefresh runs as soon as the request is issued, so the spinner stops before
                // the response arrives.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (sLiveStreamAdapter != null) {
                                sLiveStreamAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        // The delayed runnable can run after unbind has nulled the views, hence
                        // the check.
                        if (courseAuditionRefreshLayout != null) {
                            courseAuditionRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
        // Swaps the error panel for the content frame at once; if the fetch fails again, onFaile
        // swaps them back.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            courseAuditionFramelayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_live_streaming;
    }

    /**
     * Builds a header map with Authorization set to the stored token and a parameter map with s_id
     * set to mParam1, then hands both to a fresh presenter; the result returns on onScuess or
     * onFaile.
     */
    public void getData() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        SCourseLivePresenter sCourseLivePresenter = new SCourseLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("s_id", mParam1);
        sCourseLivePresenter.starts(map, map1);
    }

    /**
     * Responses of any other type are ignored apart from dismissing the loading indicator.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof SCourseLiveBean) {
            SCourseLiveBean sCourseLiveBean = (SCourseLiveBean) o;
            if (sCourseLiveBean.getErr() == 0) {
                list = sCourseLiveBean.getData().getList();
                if (list.size() > 0) {
                    // Returns early when the views were cleared before the response arrived.
                    if (alreadyDownloadRl == null) {
                        return;
                    }

                    alreadyDownloadRl.setVisibility(View.GONE);
                    courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                    // Each success builds a new adapter and layout manager from the list sorted by
                    // live_lat with "asc", so a refresh replaces the rows instead of appending.
                    List<SCourseLiveBean.DataBean.ListBean> sort = SortListUtil.sort(list, "live_lat", "asc");
                    sLiveStreamAdapter = new SLiveStreamAdapter(sort, getActivity(), getActivity());
                    courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    courseAuditionRecyclerView.setAdapter(sLiveStreamAdapter);
                    sLiveStreamAdapter.setOnItemClickListener((view, position) -> {
                        // Only live_states 1 reacts, with a toast saying the live session has not
                        // started yet; other states do nothing here.
                        if (list.get(position).getLive_states() == 1) {
                            ToastUtil.showText(getContext(), "直播未开始，请持续关注");
                        }
                    });
                } else {
                    if (alreadyDownloadRl == null) {
                        return;
                    }
                    // An empty list shows the placeholder and hides the recycler view.
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                }
            } else {
                // A nonzero err shows the load-failure panel without checking the network.
                loadFail();
            }
        }

    }


    /**
     * Chooses the message from NetUtil.isNetworkAvailable: with no network it shows the network
     * image and a network-problem message, otherwise the load-failure image and a retry prompt.
     */
    @Override
    public void onFaile(String message) {
        Log.e("tag", "onFaile: " + message);
        dismissLoading();
        // All bound views are cleared together, so checking textOne covers the others.
        if (textOne == null) {
            return;
        }
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        if (!networkAvailable) {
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
        courseAuditionFramelayout.setVisibility(View.GONE);
        // Unlike loadFail, this also hides the empty placeholder.
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    /**
     * Shows the same failure panel as onFaile's network-available branch but leaves
     * alreadyDownloadRl as it is.
     */
    public void loadFail() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }
}
