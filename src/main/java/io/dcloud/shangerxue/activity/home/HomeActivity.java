/*
 * Home screen with a four-tab bar whose selection swaps fragments inside one container. Tabs are
 * added unselected in initView, so nothing shows until initData selects the tab named by the int
 * extra "tab" (default 0); that fires the listener, which calls show. show creates each page on
 * first use and keeps it in pages, hiding the others rather than removing them, so a page's state
 * survives tab switches.
 */
package io.dcloud.shangerxue.activity.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.sbank.TopicFragment;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SLiveFragment;
import io.dcloud.shangerxue.fragment.smy.SMineFragment;

/**
 * 首页：底部四个 tab（题库、直播、课程、我的），int extra "tab" 选择打开的页
 */
public class HomeActivity extends BaseActivity {

    private static final String[] TITLES = {"题库", "直播", "课程", "我的"};
    /**
     * One slot per title, filled lazily by show. The index matches both the tab position and the
     * switch in page.
     */
    private final Fragment[] pages = new Fragment[TITLES.length];
    private TabLayout tabs;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.home_tabs);
        for (String title : TITLES) {
            // Passing false keeps the first tab from being selected on add, so the first show call
            // comes from initData rather than during setup.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        int tab = getIntent().getIntExtra("tab", 0);
        // select() on an unselected tab calls onTabSelected, which is how the first page gets
        // built.
        tabs.getTabAt(tab).select();
    }

    private Fragment page(int position) {
        switch (position) {
            case 0:
                return new TopicFragment();
            case 1:
                return new SLiveFragment();
            case 2:
                return new SCourseFragment();
            // Position 3 and any other value fall through to this page.
            default:
                return new SMineFragment();
        }
    }

    /** 显示第 position 页，页面第一次显示时创建 */
    private void show(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every page already created is hidden and marked not visible before the chosen one is
        // shown.
        for (Fragment f : pages) {
            if (f != null) {
                transaction.hide(f);
                f.setUserVisibleHint(false);
            }
        }
        if (pages[position] == null) {
            pages[position] = page(position);
            transaction.add(R.id.home_container, pages[position], "page" + position);
        }
        transaction.show(pages[position]);
        // Committing now, not later, attaches the new fragment before setUserVisibleHint(true)
        // below. A commit after the state has been saved is allowed and may lose state.
        transaction.commitNowAllowingStateLoss();
        // 页面在变为可见时加载数据
        pages[position].setUserVisibleHint(true);
    }
}
