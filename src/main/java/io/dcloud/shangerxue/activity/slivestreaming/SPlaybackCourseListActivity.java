/*
 * Declares the playback course list screen. Its views are bound from
 * activity_s_playback_course_list: a header with image, title and row, a refreshable RecyclerView
 * with a classic footer, and a network-error panel with image, two texts and a retry view.
 * initView and initData have empty bodies, so the screen does no loading or wiring of its own.
 */
package io.dcloud.shangerxue.activity.slivestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.slive.SPlaybackCourseListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;

public class SPlaybackCourseListActivity extends BaseActivity {

    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    /**
     * The footer and the refresh layout come from the SmartRefreshLayout library and are bound
     * like any other view.
     */
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;

    /**
     * These network-panel ids are the same ones SInterestedActivity binds, so the layout reuses a
     * shared error block.
     */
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

    private SPlaybackCourseListAdapter sPlaybackCourseListAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public int getActivityLayoutId() {
        // Every @BindView id above must exist in this layout, or the generated binding throws when
        // the activity binds.
        return R.layout.activity_s_playback_course_list;
    }

}
