/*
 * The constructor looks up every view in source by id, casts it and assigns it to the matching
 * field of target. Seven of them also keep a reference here and get a debouncing listener that
 * passes the clicked view to target.onViewClicked. unbind clears this.target first, so a second
 * call throws, then nulls every target field and finally removes the seven listeners through the
 * kept references.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;

/**
 * Binds SCourseFragment's views by id and routes the clicks of retry, the three study entries,
 * all, trial_retry and the project switch to onViewClicked. unbind() undoes every step.
 */
public class SCourseFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is the only already-unbound marker.
   */
  private SCourseFragment target;

  /**
   * The click views are kept here because unbind nulls the target fields before detaching the
   * listeners.
   */
  private View allClickView;
  private View rlRecodeClickView;
  private View rlCollectionClickView;
  private View rlWrongClickView;
  private View retryClickView;
  private View trialRetryClickView;
  private View courseAuditionDataTabTextClickView;

  public SCourseFragment_ViewBinding(final SCourseFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field through the description string, when no view has this id or the
    // view has another type.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", CoordinatorLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.courseRl = Utils.findRequiredViewAsType(source, R.id.course_rl, "field 'courseRl'", RelativeLayout.class);
    target.courseToprl = Utils.findRequiredViewAsType(source, R.id.course_toprl, "field 'courseToprl'", RelativeLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    // Lookup and cast are split so that the raw View can also be kept for the listener.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allClickView = view;
    // Clicks that arrive in quick succession are dropped, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single method can serve all seven views by
        // checking which one was clicked.
        target.onViewClicked(p0);
      }
    });
    target.courseButtonline = Utils.findRequiredViewAsType(source, R.id.course_buttonline, "field 'courseButtonline'", LinearLayout.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    // Field counts is bound to id count; names are used as they stand.
    target.counts = Utils.findRequiredViewAsType(source, R.id.count, "field 'counts'", TextView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
    target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.course_topline_buttontext, "field 'courseToplineButtontext'", TextView.class);
    // Same pattern as all: find, cast, keep the raw view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup throws partway through, the fields assigned before it stay set on target.
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry and trial_retry are separate views, and both go to the same handler.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    // This tab text is clickable, while course_audition_tab_text below is bound as a plain
    // RelativeLayout with no listener.
    view = Utils.findRequiredView(source, R.id.course_audition_data_tab_text, "field 'courseAuditionDataTabText' and method 'onViewClicked'");
    target.courseAuditionDataTabText = Utils.castView(view, R.id.course_audition_data_tab_text, "field 'courseAuditionDataTabText'", TextView.class);
    courseAuditionDataTabTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseAuditionFramelayout = Utils.findRequiredViewAsType(source, R.id.course_audition_framelayout, "field 'courseAuditionFramelayout'", FrameLayout.class);
    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_audition_recycler_view, "field 'courseAuditionRecyclerView'", RecyclerView.class);
    target.courseAuditionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_audition_refreshLayout, "field 'courseAuditionRefreshLayout'", SmartRefreshLayout.class);
    // The footer type must match the layout exactly or the typed lookup throws.
    target.courseAuditionFoot = Utils.findRequiredViewAsType(source, R.id.course_audition_foot, "field 'courseAuditionFoot'", ClassicsFooter.class);
    target.courseAuditionTabText = Utils.findRequiredViewAsType(source, R.id.course_audition_tab_text, "field 'courseAuditionTabText'", RelativeLayout.class);
    target.activityRl = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'activityRl'", RelativeLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", RelativeLayout.class);
    target.zhu = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'zhu'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared on the next lines.
    SCourseFragment target = this.target;
    // Calling unbind twice fails here instead of touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access the fragment makes to these fields sees null.
    target.lin = null;
    target.activityRecyclerView = null;
    target.pager = null;
    target.appbar = null;
    target.tab = null;
    target.courseRl = null;
    target.courseToprl = null;
    target.courseTopline = null;
    target.courseMinute = null;
    target.courseDay = null;
    target.all = null;
    target.courseButtonline = null;
    target.dayCo = null;
    target.eoDay = null;
    target.counts = null;
    target.courseText = null;
    target.courseImg = null;
    target.courseToplineToptext = null;
    target.courseToplineButtontext = null;
    target.rlRecode = null;
    target.rlCollection = null;
    target.rlWrong = null;
    target.courseAddupMinute = null;
    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.trialRetry = null;
    target.ll = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.courseAuditionDataTabText = null;
    target.courseAuditionFramelayout = null;
    target.courseAuditionRecyclerView = null;
    target.courseAuditionRefreshLayout = null;
    target.courseAuditionFoot = null;
    target.courseAuditionTabText = null;
    target.activityRl = null;
    target.courseAuditionRl = null;
    target.zhu = null;

    // The anonymous listeners capture target, so they are detached from the views to drop that
    // reference; the view fields are then nulled as well.
    allClickView.setOnClickListener(null);
    allClickView = null;
    rlRecodeClickView.setOnClickListener(null);
    rlRecodeClickView = null;
    rlCollectionClickView.setOnClickListener(null);
    rlCollectionClickView = null;
    rlWrongClickView.setOnClickListener(null);
    rlWrongClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    trialRetryClickView.setOnClickListener(null);
    trialRetryClickView = null;
    courseAuditionDataTabTextClickView.setOnClickListener(null);
    courseAuditionDataTabTextClickView = null;
  }
}
