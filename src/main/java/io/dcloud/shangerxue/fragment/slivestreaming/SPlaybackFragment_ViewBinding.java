/*
 * Binds the two tab labels, the tab bar and the container of SPlaybackFragment, and routes clicks
 * on both labels to its onViewClicked through debounced listeners. unbind nulls the four fields,
 * removes both listeners and throws if called a second time.
 */
package io.dcloud.shangerxue.fragment.slivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

public class SPlaybackFragment_ViewBinding implements Unbinder {
  private SPlaybackFragment target;

  /**
   * Kept so unbind can detach the listeners from the two tab labels.
   */
  private View tvZhaoshengClick;
  private View tvXiaozuClick;

  public SPlaybackFragment_ViewBinding(final SPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Each tab label is found once, cast into its field and given the listener, so a missing id or
    // a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    tvZhaoshengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    tvXiaozuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so any later unbind hits the IllegalStateException.
    SPlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    tvZhaoshengClick.setOnClickListener(null);
    tvZhaoshengClick = null;
    tvXiaozuClick.setOnClickListener(null);
    tvXiaozuClick = null;
  }
}
