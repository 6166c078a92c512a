package io.dcloud.shangerxue.activity.slivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

/**
 * Binds the activity's views by id into its fields and sends clicks on three of them to
 * onViewClicked. unbind undoes all of this. Every lookup goes through Butterknife's Utils, which
 * throws if the id is missing, naming the field in the message. The one-argument constructor uses
 * the window's decor view as the root, so it can only run after the activity's layout has been
 * set. unbind may run once; a second call throws IllegalStateException because target is already
 * null.
 */
public class SLiveOpenClassActivity_ViewBinding implements Unbinder {
  private SLiveOpenClassActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even after the
   * activity's own fields are nulled.
   */
  private View ivBackView;

  private View tvZhaoshengView;

  private View tvXiaozuView;

  public SLiveOpenClassActivity_ViewBinding(SLiveOpenClassActivity target) {
    // Searches the whole window, so the content view must already be inflated or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SLiveOpenClassActivity_ViewBinding(final SLiveOpenClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    // All three listeners forward the view, so the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no clicks, so they are only looked up and cast, with no stored view
    // reference.
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SLiveOpenClassActivity target = this.target;
    // target doubles as the "still bound" flag: it is cleared before anything else, so a repeat
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    // Removing the listeners stops the views from holding the anonymous classes, and through them
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
  }
}
