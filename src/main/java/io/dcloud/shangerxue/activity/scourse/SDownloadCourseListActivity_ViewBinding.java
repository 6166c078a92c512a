/*
 * View binding for SDownloadCourseListActivity. The constructor looks up sixteen views by id under
 * a root view and stores them in the activity's fields. Five of them also get a debouncing click
 * listener that passes the clicked view to target.onViewClicked, and those five are kept in
 * private fields so unbind can detach the listeners later. unbind nulls the activity's fields and
 * the listeners and clears target, so a second call throws IllegalStateException.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;

/**
 * Binds the views of SDownloadCourseListActivity and sends clicks on five of them to
 * target.onViewClicked. unbind undoes both, and it may run only once.
 */
public class SDownloadCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SDownloadCourseListActivity target;

  /**
   * Holds the view found under im_back so unbind can remove its click listener.
   */
  private View view7f09032a;

  /**
   * Holds the toolbar_right_test view for the same listener removal.
   */
  private View view7f0907dd;

  /**
   * Holds the collect_course_list_rl_text view, kept for the same reason.
   */
  private View view7f090151;

  /**
   * Holds the collect_course_list_rl_alltext view, kept for the same reason.
   */
  private View view7f090150;

  /**
   * Holds the already_download_empty_btn view, the fifth clickable view.
   */
  private View view7f09005c;

  /**
   * The ids are searched under the window's decor view, so the activity's layout must already be
   * set when this runs or the required lookups fail.
   */
  public SDownloadCourseListActivity_ViewBinding(SDownloadCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form lets a caller give any root view that contains all sixteen ids.
   */
  public SDownloadCourseListActivity_ViewBinding(final SDownloadCourseListActivity target,
      View source) {
    this.target = target;

    // view holds each clickable view just found, so it can be stored in a private field and given
    // a listener as well as being assigned to the activity.
    View view;
    // findRequiredView throws with the description string if the id is missing, and castView
    // throws if the view is not a RelativeLayout. The description names both the field and
    // onViewClicked.
    target.imBack = Utils.castView(view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'"), R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09032a = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so rapid taps
    // reach onViewClicked once. All five clickable views use this same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this one method, so onViewClicked has to tell the views apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.castView(view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'"), R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadEmptyBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'"), R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    // The refresh layout and its footer are only stored. No listener is attached to either here.
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    // This text and the all-text view below are both clickable, unlike the RelativeLayout that
    // follows them.
    target.collectCourseListRlText = Utils.castView(view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'"), R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRlAlltext = Utils.castView(view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'"), R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SDownloadCourseListActivity target = this.target;
    // This check makes unbind single-use: the first call clears target, and a second one throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views. After this, any access
    // from the activity sees null.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListFragment = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.alreadyDownloadRl = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // holding on to the activity.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
  }
}
