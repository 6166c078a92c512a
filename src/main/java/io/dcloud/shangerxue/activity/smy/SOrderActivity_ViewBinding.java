/*
 * Binds SOrderActivity's views for ButterKnife, looking each id up under a root view and storing
 * it in the activity field of the same name. The back button, the reNo layout and the linPay
 * layout get debounced listeners that forward clicks to onViewClicked. Their views are kept here
 * so unbind can detach them. unbind nulls the activity's bound fields and may be called only once.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

public class SOrderActivity_ViewBinding implements Unbinder {
  private SOrderActivity target;

  private View imBackView;

  private View reNoView;

  private View linPayView;

  /**
   * Searches the window's decor view, so the content layout must already be set on the activity.
   */
  public SOrderActivity_ViewBinding(SOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SOrderActivity_ViewBinding(final SOrderActivity target, View source) {
    this.target = target;

    View view;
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
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", ViewPager.class);
    target.noPay = Utils.findRequiredViewAsType(source, R.id.no_pay, "field 'noPay'", TextView.class);
    target.noPayView = Utils.findRequiredView(source, R.id.no_pay_view, "field 'noPayView'");
    // Only reNo and linPay are made clickable here; the noPay and pay labels and their underlines
    // are bound as plain fields that the activity recolors.
    view = Utils.findRequiredView(source, R.id.re_no, "field 'reNo' and method 'onViewClicked'");
    target.reNo = Utils.castView(view, R.id.re_no, "field 'reNo'", RelativeLayout.class);
    reNoView = view;
    // The anonymous listener holds the final target, keeping the activity reachable from the view
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payView = Utils.findRequiredView(source, R.id.pay_view, "field 'payView'");
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    linPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SOrderActivity target = this.target;
    // The first call nulls target, so a second call fails here before touching the already-cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.noPay = null;
    target.noPayView = null;
    target.reNo = null;
    target.pay = null;
    target.payView = null;
    target.linPay = null;

    // Listeners are removed after the fields are nulled; both steps use the views saved here, not
    // the activity fields.
    imBackView.setOnClickListener(null);
    imBackView = null;
    reNoView.setOnClickListener(null);
    reNoView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
  }
}
