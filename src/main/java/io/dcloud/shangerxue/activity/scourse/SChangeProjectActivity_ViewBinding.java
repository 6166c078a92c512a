/*
 * Connects SChangeProjectActivity's fields to the views with the matching ids under a root view,
 * and sends clicks on im_back and toolbar_right_test to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every field
 * and the target, then detaches the two click listeners, so it may run only once.
 */
package io.dcloud.shangerxue.activity.scourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.view.MultiLineChooseLayout;

public class SChangeProjectActivity_ViewBinding implements Unbinder {
  private SChangeProjectActivity target;

  private View view7f09032a;

  /**
   * Holds the toolbar_right_test view so unbind can remove its listener.
   */
  private View view7f0907dd;

  public SChangeProjectActivity_ViewBinding(SChangeProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SChangeProjectActivity_ViewBinding(final SChangeProjectActivity target, View source) {
    this.target = target;

    View view;
    // This assigns mDong as well, so the findViewById call in initView reads the same view again.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // Only these two views get click listeners; the other fields are plain lookups.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chooser is bound last, so a missing floow id fails after every other field is already
    // set.
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    SChangeProjectActivity target = this.target;
    // A second unbind throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.mRecyclerView = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarRightTest = null;
    target.floow = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are nulled.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
  }
}
