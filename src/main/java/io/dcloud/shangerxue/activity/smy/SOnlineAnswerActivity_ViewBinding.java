/*
 * Binds SOnlineAnswerActivity's views for ButterKnife. Each id is looked up under a root view and
 * stored in the matching activity field. The back button and both tab labels get debounced click
 * listeners that call onViewClicked. References to those three clickable views are kept so unbind
 * can remove their listeners. unbind also nulls every bound field on the activity and may run only
 * once.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.view.NoScrollViewPager;

public class SOnlineAnswerActivity_ViewBinding implements Unbinder {
  private SOnlineAnswerActivity target;

  private View imBackView;

  private View tvDownloadingView;

  private View tvDownloadedView;

  /**
   * The decor view is the search root, so the layout must already be set on the window when this
   * runs, otherwise the required lookups fail.
   */
  public SOnlineAnswerActivity_ViewBinding(SOnlineAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SOnlineAnswerActivity_ViewBinding(final SOnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not the stated type, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
    target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    tvDownloadingView = view;
    // The debouncing listener drops clicks that arrive before its re-enable step, posted after the
    // first click, has run, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineDownloading and lineDownloaded are plain Views, so no cast is needed.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
    target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    tvDownloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    target.vie = Utils.findRequiredView(source, R.id.vie, "field 'vie'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  public void unbind() {
    SOnlineAnswerActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.vie = null;
    target.lin = null;
    target.red = null;

    // Removing the listeners drops their captured reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvDownloadingView.setOnClickListener(null);
    tvDownloadingView = null;
    tvDownloadedView.setOnClickListener(null);
    tvDownloadedView = null;
  }
}
