/*
 * Shows the online Q&A screen as two pager pages: an ask-question fragment and a question-list
 * fragment. Two tab labels with underlines mirror the current page. Tapping a label recolors the
 * tabs and moves the pager, and a page change from any source recolors them through the page
 * listener. A red badge appears when the launching intent carries a positive news count and is
 * hidden once the list page is selected.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.PagerAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.fragment.question.SAskQuesFragment;
import io.dcloud.shangerxue.fragment.question.SQuesListFragment;
import io.dcloud.shangerxue.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SOnlineAnswerActivity extends BaseActivity {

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
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.vie)
    View vie;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }

    /**
     * Titles go to the adapter in the same order as the fragments, so index 0 pairs with the ask
     * fragment and index 1 with the list fragment.
     */
    public static String[] TAB_TITLE = new String[]{"我要提问", "我的问题"};
    @Override
    protected void initView() {
        toolbarTitles.setText("在线答疑");
        //init adapter
        SAskQuesFragment sAskQuesFragment = new SAskQuesFragment();
        SQuesListFragment sQuesListFragment = new SQuesListFragment();
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(sAskQuesFragment);
        fragments.add(sQuesListFragment);
        PagerAdapter pagerAdapter =
                new PagerAdapter(getSupportFragmentManager(), fragments, TAB_TITLE);
        questionPager.setAdapter(pagerAdapter);
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order the fragments were added. The badge is hidden only on
                // reaching the list page, and nothing shows it again, so it stays hidden after
                // returning to page 0.
                if (position == 0) {
                    selectDownloading();
                } else if (position == 1) {
                    selectDownloaded();
                    red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A View keeps a single click listener, so this one and the binding's listener on the same
        // label replace each other; whichever is set last is the one that runs.
        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDownloading();
                questionPager.setCurrentItem(0);
            }
        });

        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDownloaded();
                if (sAskQuesFragment != null) {
                    sAskQuesFragment.cleartext();
                }

                // Moving to page 1 also fires onPageSelected when the page actually changes, and
                // that hides the badge.
                questionPager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so the badge stays hidden; any positive count shows it.
        if (getIntent().getIntExtra("news", 0) > 0) {
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the second tab with an orange label and a visible underline. The first tab turns
     * gray, and its underline becomes INVISIBLE so the row keeps its height.
     */
    private void selectDownloaded() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.my_orange));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    private void selectDownloading() {
        tvDownloading.setTextColor(getResources().getColor(R.color.my_orange));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.im_back, R.id.tv_downloading, R.id.tv_downloaded})
    public void onViewClicked(View view) {
        // The tab ids reach this method only if the binding's listener is the one left on them,
        // and nothing happens for them here.
        if (view.getId() == R.id.im_back) {
            finish();
        }
    }
}
