/*
 * Binds the views of the collected-course list screen to the fields of SCollectCourseListActivity,
 * and wires six of those views to that activity's onViewClicked handler. The constructor finds
 * each view by resource id inside a source view and stores it on the target. It also keeps each
 * clickable view in its own field, so that unbind can detach its listener later. unbind may run
 * only once, and afterwards all of the activity's bound view fields are null.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;

public class SCollectCourseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private SCollectCourseListActivity target;

  /**
   * Each of these six fields holds one clickable view: im_back here, then toolbar_right_test,
   * collect_course_list_rl_text, collect_course_list_rl_alltext, collect_course_list_rl and retry.
   * They are kept only so that unbind can remove their click listeners.
   */
  private View view7f09032a;

  private View view7f0907dd;

  private View view7f090151;

  private View view7f090150;

  private View view7f09014f;

  private View view7f090694;

  /**
   * Searches the activity's whole window decor view, so every id below must be present in the
   * activity's current content.
   */
  public SCollectCourseListActivity_ViewBinding(SCollectCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or if the view is not of the named class,
   * and the quoted field text appears in the message. The layout and the activity's field types
   * must therefore stay in step.
   */
  public SCollectCourseListActivity_ViewBinding(final SCollectCourseListActivity target,
      View source) {
    this.target = target;

    // One holder is reused for each clickable view, so the same instance can be cast into the
    // activity field and also kept for unbind.
    View view;
    target.imBack = Utils.castView(view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'"), R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09032a = view;
    // The debouncing listener suppresses rapid repeat clicks. All six handlers call the one
    // onViewClicked, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener: the activity only reads or updates these views.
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
    // The list, its footer and the refresh container must be declared in the layout as exactly
    // these RecyclerView and SmartRefresh classes, or the cast fails.
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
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
    target.collectCourseListRl = Utils.castView(view = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'"), R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgNet, textOne, textTwo, retry and netLin make up the network-error panel. Of these, only
    // retry is clickable.
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.castView(view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'"), R.id.retry, "field 'retry'", TextView.class);
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second call throw instead of
    // clearing everything again.
    SCollectCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at views from a layout it has
    // finished with.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Each anonymous listener holds the final target. Removing the listeners keeps the activity
    // from staying reachable through any of these views that outlives it.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090694.setOnClickListener(null);
    view7f090694 = null;
  }
}
