/*
 * Binds the fields of SMyAddressActivity to views by id and sends clicks on back, the toolbar's
 * right text and submit to onViewClicked. The constructor throws if a view is missing or of the
 * wrong type. unbind clears the fields and the three listeners, and throws if it is called twice.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

public class SMyAddressActivity_ViewBinding implements Unbinder {
  private SMyAddressActivity target;

  private View imBackClickView;

  private View toolbarRightTestClickView;

  private View submitClickView;

  @UiThread
  public SMyAddressActivity_ViewBinding(SMyAddressActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMyAddressActivity_ViewBinding(final SMyAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar's right text is both a bound field and a click source. Its clicks open the
    // address editor through onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // Kept so unbind can detach this listener after the activity's field is nulled.
    toolbarRightTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.imAdd = Utils.findRequiredViewAsType(source, R.id.im_add, "field 'imAdd'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    // Every click on submit goes to onViewClicked, which chooses between retry and adding an
    // address from the current label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The no-address panel and its second text are bound like the other views, and the activity
    // toggles them on every response.
    target.noAddressRe = Utils.findRequiredViewAsType(source, R.id.no_address_re, "field 'noAddressRe'", RelativeLayout.class);
    target.texttwo = Utils.findRequiredViewAsType(source, R.id.texttwo, "field 'texttwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMyAddressActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the submit null checks in onScuess and errorData drop responses
    // that arrive after the screen has closed.
    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyAddress = null;
    target.imAdd = null;
    target.text = null;
    target.submit = null;
    target.noAddressRe = null;
    target.texttwo = null;

    // Detaching the listeners stops these views from holding a route back into the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    toolbarRightTestClickView.setOnClickListener(null);
    toolbarRightTestClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
