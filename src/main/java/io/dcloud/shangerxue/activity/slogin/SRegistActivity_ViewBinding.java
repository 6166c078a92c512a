/*
 * Binds SRegistActivity's views into its fields and sends clicks from seven of them to the one
 * onViewClicked method. These are check code, submit, rl, protocol, policy, eliminate and
 * can't-get-code. The constructor looks up each id under the source view, and Utils throws with
 * the quoted field text if one is missing or has another type. Clickable views are also kept in
 * private fields so unbind can remove their listeners. unbind clears every field and may run once;
 * a second call throws IllegalStateException.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

/**
 * Binds SRegistActivity's views and routes the clicks of its @OnClick ids to onViewClicked.
 */
public class SRegistActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a repeat call.
   */
  private SRegistActivity target;

  /**
   * This and the six fields below exist only so unbind can reach each clicked view's listener.
   */
  private View tvCheckCodeView;

  private View btSubmitView;

  private View rlView;

  private View loginProtocolView;

  private View loginPolicyView;

  private View loginEliminateView;

  private View loginCantGetVerificationCodeView;

  public SRegistActivity_ViewBinding(SRegistActivity target) {
    // The decor view is used as the search root, so the activity's content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public SRegistActivity_ViewBinding(final SRegistActivity target, View source) {
    this.target = target;

    // Holds the raw view of each clickable lookup so it can be stored before castView narrows it.
    View view;
    // Non-clickable views are bound with findRequiredViewAsType, one call for find and cast.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    // Debounced so a fast double tap on any bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click lands in one method, which tells the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    loginPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    // Bound as a LinearLayout with no click handling.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    // The two password fields and their checkboxes below are only bound, never given listeners
    // here.
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SRegistActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding views once bindings are cleared.
    target.etAccount = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.rl = null;
    target.checkbox = null;
    target.loginText = null;
    target.loginProtocol = null;
    target.loginPolicy = null;
    target.loginSum = null;
    target.lin = null;
    target.loginForgetPasswordLeftarrows = null;
    target.loginEliminate = null;
    target.ivImg = null;
    target.loginCantGetVerificationCode = null;
    target.loginRequest = null;
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;

    // Removing the listeners also drops their captured reference to the activity.
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    loginPolicyView.setOnClickListener(null);
    loginPolicyView = null;
    loginEliminateView.setOnClickListener(null);
    loginEliminateView = null;
    loginCantGetVerificationCodeView.setOnClickListener(null);
    loginCantGetVerificationCodeView = null;
  }
}
