/*
 * Shows the user's favourites as two swipeable pages, saved courses and saved questions, with a
 * tab strip bound to the pager. All setup happens in initView, and initData is left empty.
 */
package io.dcloud.shangerxue.activity.smy;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.PagerAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.smy.SCollClassFragment;
import io.dcloud.shangerxue.fragment.smy.STopicCollFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏的课程和收藏的试题两页。
 */
public class SCollActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_coll;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收藏");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SCollClassFragment());
        fragments.add(new STopicCollFragment());
        ViewPager pager = findViewById(R.id.coll_pager);
        // The titles array follows the same order as the fragments list: 课程 for the course page,
        // 试题 for the question page. Adding or moving a page means changing both.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, new String[]{"课程", "试题"}));
        ((TabLayout) findViewById(R.id.coll_tab)).setupWithViewPager(pager);
    }

    /**
     * This screen requests no data of its own.
     */
    @Override
    protected void initData() {
    }
}
