/*
 * Shows the learner's course-time statistics above two switchable record tabs. initData puts the
 * history fragment into rank_main and requests the statistics through SAuditionPresenter. The
 * presenter reports back through onScuess or onFaile, which switch between the figures, an
 * empty-state header and a retry panel. The retry button requests the data again, and the two tabs
 * swap which fragment fills rank_main.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.scourse.SCourseDurationBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseHistoryFragment;
import io.dcloud.shangerxue.fragment.scourse.SCourseTrackFragment;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SAuditionPresenter;
import io.dcloud.shangerxue.util.ActivityUtils;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.util.HashMap;

public class SCourseRecordActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;



    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;//累计时长
    @BindView(R.id.course_zhu)
    TextView courseZhu;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.eo_day)
    TextView eoDay;

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;

    /**
     * Both fragments are created once with the activity and reused on every tab switch rather than
     * recreated.
     */
    SCourseHistoryFragment sCourseHistoryFragment = new SCourseHistoryFragment();
    SCourseTrackFragment sCourseTrackFragment = new SCourseTrackFragment();

    private int day_time;
    private int all;
    private SAuditionPresenter sAuditionPresenter;

    @Override
    protected void initView() {

    }



    @Override
    protected void initData() {
        // The history fragment is the first content of rank_main; tapping tv_zhaosheng returns to
        // it.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), sCourseHistoryFragment, R.id.rank_main);
        getData();
        // Retry is wired here rather than through @OnClick. It shows the loading indicator before
        // requesting again, and onScuess, onFaile and loadFail all dismiss it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });

    }

    /**
     * Each call builds a new presenter for this view and passes the saved token to analyse under
     * the Authorization key. The result comes back in onScuess or onFaile.
     */
    public void getData(){
        SAuditionPresenter sAuditionPresenter = new SAuditionPresenter(this);
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("Authorization", token);
        sAuditionPresenter.analyse(objectObjectHashMap);
    }



    /**
     * All three ids route here, while the retry button is handled separately in initData.
     */
    @OnClick({R.id.iv_back, R.id.tv_xiaozu, R.id.tv_zhaosheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Choosing tv_xiaozu gives it the dataApp color and greys tv_zhaosheng, swaps both
            // backgrounds and shows the track fragment. The tv_zhaosheng case mirrors this for the
            // history fragment.
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), sCourseTrackFragment, R.id.rank_main);
                break;

            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), sCourseHistoryFragment, R.id.rank_main);
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_course_record;
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        // A null netLin means the views are no longer bound, so a response arriving then changes
        // nothing. The loading indicator is still dismissed first.
        if(netLin == null){
            return;
        }
        if(response instanceof SCourseDurationBean){
            SCourseDurationBean sCourseDurationBean = (SCourseDurationBean) response;
            // err 0 marks success. Any other value goes to loadFail and shows the retry panel.
            if(sCourseDurationBean.getErr() == 0 ) {
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int count = sCourseDurationBean.getCount();
                int day_co = sCourseDurationBean.getDay_co();
                int eo_day = sCourseDurationBean.getEo_day();
                // count and eo_day go through DateUtil.getMin before display, while day_co is
                // shown as received.
                int min = DateUtil.getMin(count);
                int min1 = DateUtil.getMin(eo_day);
                this.count.setText("" + min);
                dayCo.setText("" + day_co);
                eoDay.setText("" + min1);
                // All three raw values at zero means there is no study record yet, so the
                // courseToprl prompt replaces the top line and courseZhu. For example, count 0,
                // day_co 0 and eo_day 0 shows the prompt, while day_co 1 with the others at 0
                // shows the figures.
                if (count == 0 && eo_day == 0 && day_co == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else{
                 loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // A failed request shows the same empty-state header as an all-zero result, not the retry
        // panel, and leaves netLin and ll as they were.
        Log.e("tag", "onFaile: "+msg );
        dismissLoading();
        // Same guard as in onScuess: if the views are no longer bound, nothing is touched.
        if(textOne == null){
            return;
        }
        courseToprl.setVisibility(View.VISIBLE);
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }

    /**
     * Shows the load-failure image with the messages "data loading failed" and "please tap to
     * retry", reveals the retry button and hides the statistics container ll. A tap on retry then
     * calls getData again.
     */
    public  void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }
}
