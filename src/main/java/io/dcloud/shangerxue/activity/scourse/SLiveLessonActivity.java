/*
 * Live-course screen for the course given by the s_id and s_name extras, with the name as toolbar
 * title. Two fragments built from those extras sit in a ViewPager through SCoursePagerAdapter, and
 * the TabLayout is linked to the pager so it takes its tabs and titles from the adapter. All setup
 * happens in initView, and initData is empty.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.scourse.SCoursePagerAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.scourse.SLiveLessonFragment;
import io.dcloud.shangerxue.fragment.scourse.SLiveStreamingFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 直播课程：extra s_id、s_name；两页，直播通知（SLiveStreamingFragment）与课次回放（SLiveLessonFragment）
 */
public class SLiveLessonActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_live_lesson;
    }

    @Override
    protected void initView() {
        String sId = getIntent().getStringExtra("s_id");
        String sName = getIntent().getStringExtra("s_name");
        ((TextView) findViewById(R.id.toolbar_title)).setText(sName);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        // Order matters: the titles list passed to the adapter below pairs with these pages by
        // index, live notices first and replays second.
        List<Fragment> pages = Arrays.asList(SLiveStreamingFragment.newInstance(sId, sName), SLiveLessonFragment.newInstance(sId, sName));
        ViewPager pager = findViewById(R.id.pager);
        // The activity's own fragment manager is used because the pager sits directly in this
        // activity.
        pager.setAdapter(new SCoursePagerAdapter(getSupportFragmentManager(), pages, Arrays.asList("直播", "回放")));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
    }
}
