/*
 * Fills SAllProjectActivity's view fields from its layout and sends back-button clicks to
 * onViewClicked. Each id is looked up under the supplied root, which is the window's decor view
 * for the one-argument constructor. Utils throws with the field's name if a view is absent or of
 * another type. unbind clears the fields and the listener, and it throws if called twice.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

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

public class SAllProjectActivity_ViewBinding implements Unbinder {
  private SAllProjectActivity target;

  /**
   * Holds the back button so unbind can detach its listener once the target's fields are nulled.
   */
  private View imBackView;

  public SAllProjectActivity_ViewBinding(SAllProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SAllProjectActivity_ViewBinding(final SAllProjectActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one too closely, so a
    // double tap calls onViewClicked once.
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
    SAllProjectActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from touching the
    // released activity.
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
