/*
 * Shows the user's orders as two pager pages of SOrderFragment, one per payment state. Tapping
 * either tab area moves the pager and recolors the tabs, and the page listener recolors them again
 * after swipes. The pager is also published in the static Constants.ORDERPAGER while this activity
 * is alive.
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
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.fragment.smy.SOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class SOrderActivity extends BaseActivity {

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
    ViewPager questionPager;
    @BindView(R.id.no_pay)
    TextView noPay;
    @BindView(R.id.no_pay_view)
    View noPayView;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_view)
    View payView;
    @BindView(R.id.re_no)
    RelativeLayout reNo;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_order;
    }

    public static String[] tablist = new String[]{"待付款", "已付款"};
    /**
     * Each entry goes to one SOrderFragment, indexed in step with tablist, so tabTypes must be at
     * least as long as tablist or the loop in initView throws.
     */
    String[] tabTypes = new String[]{"0", "1"};
    private TextView tv_tab_title;

    @Override
    protected void initView() {

        toolbarTitle.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tablist.length; i++) {
            // For the two entries this makes a fragment with type "0" at page 0 and type "1" at
            // page 1, each with an empty second argument.
            fragments.add(SOrderFragment.newInstance(tabTypes[i], ""));
        }
        PagerAdapter pagerAdapter =
                new PagerAdapter(getSupportFragmentManager(), fragments, tablist);
        questionPager.setAdapter(pagerAdapter);
        // Page 0 is already the start page, and no listener is attached yet, so this call recolors
        // nothing and the tabs keep whatever colors the layout set.
        questionPager.setCurrentItem(0);
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // selectPay highlights the noPay label and underline, which belong to page 0;
                // selectNoPay highlights pay for page 1.
                if (position == 0) {
                    selectPay();
                } else if (position == 1) {
                    selectNoPay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Constants.ORDERPAGER = questionPager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static still holds this pager, so a newer instance that has
        // already published its own pager is left in place.
        if (Constants.ORDERPAGER == questionPager) {
            Constants.ORDERPAGER = null;
        }
        super.onDestroy();
    }

    private void selectPay() {
        noPay.setTextColor(getResources().getColor(R.color.dataSelect));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift.
        payView.setVisibility(View.INVISIBLE);
        noPayView.setVisibility(View.VISIBLE);
    }

    private void selectNoPay() {
        pay.setTextColor(getResources().getColor(R.color.dataSelect));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE);
        noPayView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.im_back, R.id.lin_pay, R.id.re_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_pay:
                selectNoPay();
                questionPager.setCurrentItem(1);
                break;
            case R.id.re_no:
                selectPay();
                questionPager.setCurrentItem(0);
                break;
        }
    }
}
