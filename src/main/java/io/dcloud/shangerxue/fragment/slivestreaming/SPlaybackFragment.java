/*
 * Hosts two tabs above one container: tv_zhaosheng shows SPlaybackTimeFragment and tv_xiaozu shows
 * SPlaybackCourseFragment in rank_main. Both child fragments are created together with this
 * fragment and passed to ActivityUtils.addOrShowFragmentToActivity through the child fragment
 * manager, so switching tabs hands over the same instances. initData puts the time fragment up
 * first, and each click restyles the two tab labels before switching.
 */
package io.dcloud.shangerxue.fragment.slivestreaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.util.ActivityUtils;

public class SPlaybackFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    private String mParam1;
    private String mParam2;
    /**
     * Created once per SPlaybackFragment, so every tab switch passes the same instance rather than
     * a new one.
     */
    SPlaybackTimeFragment sPlaybackTimeFragment = new SPlaybackTimeFragment();
    SPlaybackCourseFragment sPlaybackCourseFragment = new SPlaybackCourseFragment();

    public static SPlaybackFragment newInstance(String param1, String param2) {
        SPlaybackFragment fragment = new SPlaybackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_playback;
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
    protected void initView(View inflateView) {
    }

    @Override
    protected void initData() {
        // Shows the time fragment first; no tab styling is changed here, so the layout's initial
        // styling applies until a click.
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), sPlaybackTimeFragment, R.id.rank_main);
    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The clicked tab gets R.color.dataApp text and the other tab gets R.color.use_gray,
            // with the left and right background shapes swapped between them.
            case R.id.tv_zhaosheng:
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), sPlaybackTimeFragment, R.id.rank_main);
                break;
            // Mirror of the case above for the course tab, ending with the course fragment in
            // rank_main.
            case R.id.tv_xiaozu:
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), sPlaybackCourseFragment, R.id.rank_main);
                break;
        }
    }

}
