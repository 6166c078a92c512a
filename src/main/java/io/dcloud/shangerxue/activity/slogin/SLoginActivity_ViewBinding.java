/*
 * Binds SLoginActivity's layout views into its fields and routes clicks from ten of them to
 * onViewClicked, and undoes all of this in unbind. The constructor looks up each id in the source
 * view and casts it to the field's type. If a view is missing or has the wrong type, Utils throws
 * an error whose text names the quoted field. The views that take clicks are also kept in private
 * fields so that unbind can detach their listeners. Binding needs the layout to be set already,
 * and unbind works once only.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.shangerxue.R;

/**
 * Binds SLoginActivity's views; clicks on the ten ids of its @OnClick (their numbers are pinned
 * in res/values/public.xml) go to onViewClicked.
 */
public class SLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind's check uses this as its once-only guard.
   */
  private SLoginActivity target;

  /**
   * This and the nine fields below hold clickable views only so unbind can remove their listeners;
   * the target's own field for the same view is cleared separately.
   */
  private View loginEliminateView;

  private View loginEdView;

  private View getVerfView;

  private View loginBtnView;

  private View verfLoginView;

  private View callPhoneView;

  private View registLinView;

  private View loginForgetPasswordView;

  private View loginProtocolView;

  private View loginPolicyView;

  public SLoginActivity_ViewBinding(SLoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public SLoginActivity_ViewBinding(final SLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView first, so the raw View can be stored
    // before castView narrows it for the target field.
    View view;
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    // ButterKnife's debouncing listener swallows a tap that comes right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clicks go to one method, which must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ed, "field 'loginEd' and method 'onViewClicked'");
    target.loginEd = Utils.castView(view, R.id.login_ed, "field 'loginEd'", EditText.class);
    loginEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
    getVerfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference here.
    target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_codeDemo_ed, "field 'loginCodeDemoEd'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
    target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
    verfLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_lin, "field 'registLin' and method 'onViewClicked'");
    target.registLin = Utils.castView(view, R.id.regist_lin, "field 'registLin'", LinearLayout.class);
    registLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    target.loginImgs = Utils.findRequiredViewAsType(source, R.id.login_imgs, "field 'loginImgs'", TextView.class);
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", TextView.class);
    // Bound as a plain View with no cast, like loginWire below.
    target.loginWireCodeDemo = Utils.findRequiredView(source, R.id.login_wire_codeDemo, "field 'loginWireCodeDemo'");
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    target.loginWire = Utils.findRequiredView(source, R.id.login_wire, "field 'loginWire'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SLoginActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is still used to clear the
    // activity's fields.
    this.target = null;

    // Every bound field is set to null so the activity stops holding its views after unbind.
    target.loginEliminate = null;
    target.loginEd = null;
    target.getVerf = null;
    target.loginCodeDemoEd = null;
    target.chPws = null;
    target.loginBtn = null;
    target.verfLogin = null;
    target.loginRequest = null;
    target.call_phone = null;
    target.loginImg = null;
    target.registLin = null;
    target.loginSum = null;
    target.loginImgs = null;
    target.loginUser = null;
    target.loginWireCodeDemo = null;
    target.loginForgetPassword = null;
    target.loginProtocol = null;
    target.loginPolicy = null;
    target.loginRegister = null;
    target.loginWire = null;
    target.checkbox = null;
    target.ivImg = null;

    // The listeners captured target, so removing them breaks the link from each view back to the
    // activity.
    loginEliminateView.setOnClickListener(null);
    loginEliminateView = null;
    loginEdView.setOnClickListener(null);
    loginEdView = null;
    getVerfView.setOnClickListener(null);
    getVerfView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    verfLoginView.setOnClickListener(null);
    verfLoginView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    registLinView.setOnClickListener(null);
    registLinView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    loginPolicyView.setOnClickListener(null);
    loginPolicyView = null;
  }
}
