/*
 * Connects SEditAddressActivity's fields to the views of its layout and routes taps to its
 * onViewClicked. The constructor finds each view by id under the given root, casts it to the
 * field's type and assigns it to the activity. Six clickable views also get a debouncing click
 * listener and are kept in fields of their own. unbind reverses this by nulling every view field
 * and removing those listeners, and it may run only once.
 */
package io.dcloud.shangerxue.activity.smy;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.view.SettingItemView;

public class SEditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SEditAddressActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the activity's own fields
   * are cleared.
   */
  private View imBackView;
  private View rlSelectAddressView;
  private View switchAddressView;
  private View tvChooseLocaView;
  private View toolbarRightTestView;
  private View commitView;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public SEditAddressActivity_ViewBinding(SEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SEditAddressActivity_ViewBinding(final SEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent;
    // castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores clicks that come too close together and forwards the clicked
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consigneePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consigneeDetail = Utils.findRequiredViewAsType(source, R.id.consignee_detail, "field 'consigneeDetail'", TextView.class);
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
    target.defaults = Utils.findRequiredViewAsType(source, R.id.defaults, "field 'defaults'", TextView.class);
    // Clicks on the switch reach onViewClicked, which has no case for this id; changes to the
    // checked state are handled by the listener set in initView.
    view = Utils.findRequiredView(source, R.id.switch_address, "field 'switchAddress' and method 'onViewClicked'");
    target.switchAddress = Utils.castView(view, R.id.switch_address, "field 'switchAddress'", Switch.class);
    switchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_loca, "field 'tvChooseLoca' and method 'onViewClicked'");
    target.tvChooseLoca = Utils.castView(view, R.id.tv_choose_loca, "field 'tvChooseLoca'", SettingItemView.class);
    tvChooseLocaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consigneeAddress = Utils.findRequiredViewAsType(source, R.id.consignee_address, "field 'consigneeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    SEditAddressActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.rlSelectAddress = null;
    target.consigneeDetail = null;
    target.edDetailAddress = null;
    target.defaults = null;
    target.switchAddress = null;
    target.tvChooseLoca = null;
    target.toolbarRightTest = null;
    target.consigneeAddress = null;
    target.commit = null;
    target.edName = null;
    target.edPhone = null;
    target.edAddress = null;

    // Listeners are removed through the kept views, because the activity's fields were just set to
    // null.
    imBackView.setOnClickListener(null);
    imBackView = null;
    rlSelectAddressView.setOnClickListener(null);
    rlSelectAddressView = null;
    switchAddressView.setOnClickListener(null);
    switchAddressView = null;
    tvChooseLocaView.setOnClickListener(null);
    tvChooseLocaView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
