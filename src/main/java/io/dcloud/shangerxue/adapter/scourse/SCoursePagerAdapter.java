/*
 * Serves subject fragments and their titles to a pager by index.
 */
package io.dcloud.shangerxue.adapter.scourse;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 课程页的科目分页：每个科目一页，标题为科目名；换一组科目时旧页移除，新页重建
 */
public class SCoursePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public SCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older user-visible-hint callbacks on the
        // fragments, instead of limiting the current page to the resumed state.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so titles needs at least as many entries.
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
        // so a new subject list shows up in full.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
