/*
 * Connects an SMineFragment to its layout by filling its view fields by id and giving the
 * clickable ones a shared listener. Each clickable view is also kept in a private field here. That
 * way unbind can still reach it and remove its listener after the fragment's own fields are
 * nulled. A binding can be undone only once; a second unbind throws IllegalStateException.
 */
package io.dcloud.shangerxue.fragment.smy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

/**
 * Binds SMineFragment's views from fragment_sm_mine; the entries of its @OnClick list all go to
 * onViewClicked through one debouncing listener. unbind clears the fields and the listeners.
 */
public class SMineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the binding as already undone.
   */
  private SMineFragment target;
  /**
   * Each of these eighteen fields holds one clickable view, so that unbind can remove its
   * listener.
   */
  private View view7f090767;
  private View view7f090268;
  private View view7f09051b;
  private View view7f090236;
  private View view7f090292;
  private View view7f090511;
  private View view7f090140;
  private View view7f0902d2;
  private View view7f0903d8;
  private View view7f0907e6;
  private View view7f09067a;
  private View view7f09079d;
  private View view7f0907c4;
  private View view7f09008c;
  private View view7f09071d;
  private View view7f090351;
  private View view7f090673;
  private View view7f0906f4;

  /**
   * target is final because the anonymous listener captures it to call onViewClicked.
   */
  public SMineFragment_ViewBinding(final SMineFragment target, View source) {
    this.target = target;

    // One listener serves all eighteen clickable views, so onViewClicked gets the clicked view and
    // must tell them apart itself. The debouncing base class ignores further clicks until the main
    // thread has handled the last one.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Reused for each clickable view: the view is found, cast into the fragment's field, stored
    // here and given the listener.
    View view;
    // Views with no click handling are looked up and typed in a single call.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    // findRequiredView throws when the id is absent. The message names both the field and
    // onViewClicked because this view serves both.
    view = Utils.findRequiredView(source, R.id.study_lin, "field 'studyLin' and method 'onViewClicked'");
    // castView then checks the class, so a layout that gives study_lin another type fails here
    // rather than at the first click.
    target.studyLin = Utils.castView(view, R.id.study_lin, "field 'studyLin'", LinearLayout.class);
    view7f090767 = view;
    view.setOnClickListener(click);
    // The attendance text views are bound only as fields and take no clicks.
    target.contAttendance = Utils.findRequiredViewAsType(source, R.id.cont_attendance, "field 'contAttendance'", TextView.class);
    target.cumAttendance = Utils.findRequiredViewAsType(source, R.id.cum_attendance, "field 'cumAttendance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_lin, "field 'editLin' and method 'onViewClicked'");
    target.editLin = Utils.castView(view, R.id.edit_lin, "field 'editLin'", LinearLayout.class);
    view7f090268 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_lin, "field 'orderLin' and method 'onViewClicked'");
    target.orderLin = Utils.castView(view, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    view7f09051b = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.down_lin, "field 'downLin' and method 'onViewClicked'");
    target.downLin = Utils.castView(view, R.id.down_lin, "field 'downLin'", LinearLayout.class);
    view7f090236 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.feed_lin, "field 'feedLin' and method 'onViewClicked'");
    target.feedLin = Utils.castView(view, R.id.feed_lin, "field 'feedLin'", LinearLayout.class);
    view7f090292 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.online_lin, "field 'onlineLin' and method 'onViewClicked'");
    target.onlineLin = Utils.castView(view, R.id.online_lin, "field 'onlineLin'", LinearLayout.class);
    view7f090511 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.coll_lin, "field 'collLin' and method 'onViewClicked'");
    target.collLin = Utils.castView(view, R.id.coll_lin, "field 'collLin'", LinearLayout.class);
    view7f090140 = view;
    view.setOnClickListener(click);
    // head is an ImageView but takes clicks like the rows do.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    view7f0902d2 = view;
    view.setOnClickListener(click);
    // information and redImgonline are display-only images, unlike red_img further down, which
    // takes clicks.
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", ImageView.class);
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.red_imgonline, "field 'redImgonline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    view7f0903d8 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.top_lin, "field 'topLin' and method 'onViewClicked'");
    target.topLin = Utils.castView(view, R.id.top_lin, "field 'topLin'", LinearLayout.class);
    view7f0907e6 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.relation_lin, "field 'relationLin' and method 'onViewClicked'");
    target.relationLin = Utils.castView(view, R.id.relation_lin, "field 'relationLin'", LinearLayout.class);
    view7f09067a = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.teacher_lin, "field 'teacherLin' and method 'onViewClicked'");
    target.teacherLin = Utils.castView(view, R.id.teacher_lin, "field 'teacherLin'", LinearLayout.class);
    view7f09079d = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.time_lin, "field 'timeLin' and method 'onViewClicked'");
    target.timeLin = Utils.castView(view, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    view7f0907c4 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.address_lin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.address_lin, "field 'addressLin'", LinearLayout.class);
    view7f09008c = view;
    view.setOnClickListener(click);
    // scan is bound without a listener; the clickable view for it is scan_lin at the end.
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_lin, "field 'setLin' and method 'onViewClicked'");
    target.setLin = Utils.castView(view, R.id.set_lin, "field 'setLin'", LinearLayout.class);
    view7f09071d = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.information_lin, "field 'informationLin' and method 'onViewClicked'");
    target.informationLin = Utils.castView(view, R.id.information_lin, "field 'informationLin'", LinearLayout.class);
    view7f090351 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.red_img, "field 'redImg' and method 'onViewClicked'");
    target.redImg = Utils.castView(view, R.id.red_img, "field 'redImg'", ImageView.class);
    view7f090673 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.scan_lin, "field 'scanLin' and method 'onViewClicked'");
    target.scanLin = Utils.castView(view, R.id.scan_lin, "field 'scanLin'", LinearLayout.class);
    view7f0906f4 = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    SMineFragment target = this.target;
    // Checked before any clearing, so a second unbind throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, while the views saved in this class still reach the
    // widgets whose listeners must be removed.
    target.name = null;
    target.minute = null;
    target.studyLin = null;
    target.contAttendance = null;
    target.cumAttendance = null;
    target.editLin = null;
    target.orderLin = null;
    target.downLin = null;
    target.feedLin = null;
    target.onlineLin = null;
    target.collLin = null;
    target.head = null;
    target.information = null;
    target.redImgonline = null;
    target.linHead = null;
    target.topLin = null;
    target.relationLin = null;
    target.teacherLin = null;
    target.timeLin = null;
    target.addressLin = null;
    target.scan = null;
    target.setLin = null;
    target.informationLin = null;
    target.redImg = null;
    target.scanLin = null;

    // Removing the listener stops a view that outlives the binding from calling onViewClicked on
    // the unbound fragment. Each saved view is then dropped.
    view7f090767.setOnClickListener(null);
    view7f090767 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f0907e6.setOnClickListener(null);
    view7f0907e6 = null;
    view7f09067a.setOnClickListener(null);
    view7f09067a = null;
    view7f09079d.setOnClickListener(null);
    view7f09079d = null;
    view7f0907c4.setOnClickListener(null);
    view7f0907c4 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09071d.setOnClickListener(null);
    view7f09071d = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;
  }
}
