/*
 * Hosts a two-tab pager of downloaded and in-progress course downloads, and keeps the shared
 * ConfigUtil.DOWNLOADING flag and the toolbar's right-hand edit label in step with the visible
 * page. onResume starts DownloadService each time the screen comes forward. initView builds the
 * fragment list, connects the TabLayout to the ViewPager and installs the page-change listener. If
 * the "downing" extra is 1, it then jumps to the second page. One DownloadingFragment instance is
 * shared, and the page listener hands it the toolbar text view.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.download.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.scourse.SDownloadCoursePagerAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.scourse.SAlreadyDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程view
 */
public class SDownloadCourseActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;


    /**
     * Created once in initView and reused by the page listener, so the fragment shown on the pager
     * and the one given the toolbar view are the same object.
     */
    private DownloadingFragment downloadingFragment;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; Android sends another start to a service that is already running
        // rather than creating a second one.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("下载课程");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which leaves the pager on its first page.
        int downing = intent.getIntExtra("downing", 0);
        String[] mTitles = {"已下载", "下载中"};
        String[] type = {"0", "1"};
        List<Fragment> fragments = new ArrayList<>();

        //每次循环加入已下载和下载中的fragment
        downloadingFragment = new DownloadingFragment();
        // Each of the two passes appends a new SAlreadyDownloadFragment and then the same
        // downloadingFragment, so index 0 holds an already-downloaded fragment and index 1 the
        // downloading one.
        for (int i = 0; i < 2; i++) {
            SAlreadyDownloadFragment alreadyDownloadFragment = new SAlreadyDownloadFragment();
            fragments.add(alreadyDownloadFragment);
            fragments.add(downloadingFragment);
        }

        SDownloadCoursePagerAdapter adapter = new SDownloadCoursePagerAdapter(getSupportFragmentManager(), fragments, mTitles);

        //viewpager加载adapter
        downloadCourseQuestionPager.setAdapter(adapter);
        //TabLayout 加载viewpager
        if (downloadCourseTabLayout != null) {
            // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
            // selection and the current page in sync.
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }
        onClick();

        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view's tag; any tag that is not an Integer,
                // including no tag at all, is ignored.
                Object tag = v.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                }
                int pos = (Integer) tag;
                //第一个tab被点击了.且已经选中
                if (pos == 0 && downloadCourseTabLayout.getTabAt(pos).isSelected()) {
                    // The flag is 2 only when tab 0 is tapped while it is already selected; every
                    // other case sets it to 1.
                    ConfigUtil.DOWNLOADING = 2;
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });

        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the downloading page: it shows the edit label, sets the flag to 2 and
                // passes the toolbar text view to the shared fragment through newIntence.
                if (position == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    if (downloadingFragment != null) {
                        downloadingFragment.newIntence(toolbarRightTest);
                    }
                } else {
                    // Any other page sets the flag to 1 and hides the label after resetting it to
                    // "编辑", so returning to page 1 always starts from the edit label.
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (downing == 1) {
            // This runs after the listener is registered, so jumping to page 1 also triggers its
            // onPageSelected branch.
            downloadCourseQuestionPager.setCurrentItem(1);
        }

    }


    public void onClick() {
        // The back area just closes this screen.
        imBack.setOnClickListener(v -> {
            finish();
        });
    }

}
