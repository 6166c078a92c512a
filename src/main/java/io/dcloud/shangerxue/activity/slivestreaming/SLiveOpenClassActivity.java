/*
 * Shows one of two fragments in the rank_main container and switches between them with a pair of
 * header tabs. initData puts the open-class fragment there first. Each tab click restyles both
 * tabs and passes the matching fragment to ActivityUtils.addOrShowFragmentToActivity. Both
 * fragments are created once with the activity and reused on every switch, so returning to a tab
 * passes the same instance again. The back icon finishes the activity.
 */
package io.dcloud.shangerxue.activity.slivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.sliveopen.SLookBackFragment;
import io.dcloud.shangerxue.fragment.sliveopen.SOpenClassFragment;
import io.dcloud.shangerxue.util.ActivityUtils;

public class SLiveOpenClassActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;

    /**
     * Field initialisers run once per activity instance, so each tab always refers to this same
     * fragment object.
     */
    SOpenClassFragment sOpenClassFragment = new SOpenClassFragment();
    SLookBackFragment sLookBackFragment = new SLookBackFragment();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The first tab's fragment goes into rank_main at start, which matches the tab styling the
        // layout starts with.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                sOpenClassFragment,R.id.rank_main);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_live_open_class;
    }


    @OnClick({R.id.iv_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        // iv_back, tv_zhaosheng and tv_xiaozu are the only ids wired to this method by the
        // binding, so no default case is needed.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zhaosheng:
                // Both tabs are restyled on every click so the pair stays in step. The clicked tab
                // gets dataApp text and the other gets use_gray.
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);

                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        sOpenClassFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);

                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        sLookBackFragment, R.id.rank_main);
                break;
        }
    }
}
