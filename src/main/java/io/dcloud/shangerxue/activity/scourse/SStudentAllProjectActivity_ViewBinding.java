/*
 * Connects SStudentAllProjectActivity's view fields to the views in its layout and routes
 * back-button clicks to onViewClicked. The constructor looks up each id under the given root,
 * which is the window's decor view by default. Utils throws an exception naming the field when a
 * view is missing or has the wrong type. unbind undoes this: it nulls the fields, detaches the
 * click listener and rejects a second call.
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

public class SStudentAllProjectActivity_ViewBinding implements Unbinder {
  private SStudentAllProjectActivity target;

  /**
   * Kept so unbind can remove the listener after the target's fields are cleared.
   */
  private View imBackView;

  public SStudentAllProjectActivity_ViewBinding(SStudentAllProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SStudentAllProjectActivity_ViewBinding(final SStudentAllProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SStudentAllProjectActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a repeat call
    // throws instead of touching a released activity.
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

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
