/*
 * Supplies a fixed list of fragments to a ViewPager, with page titles taken from a parallel string
 * array. The page count comes from the title array, so fragmentList needs at least as many entries
 * as there are titles.
 */
package io.dcloud.shangerxue.adapter.scourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SDownloadCoursePagerAdapter extends FragmentPagerAdapter {

    private String[] mList;
    private List<Fragment> fragmentList;

    public SDownloadCoursePagerAdapter(FragmentManager fragmentManager, List<Fragment>
            fragmentList, String[] list) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount(){return mList.length;}

    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        // Uses the fragment's hashCode as its id, so FragmentPagerAdapter tags a fragment by
        // instance rather than by position; putting a different fragment at a position gives it a
        // new id.
        Fragment fragment = fragmentList.get(position);
        return fragment.hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager asks
        // getItem again for each page.
        return POSITION_NONE;
    }

}
