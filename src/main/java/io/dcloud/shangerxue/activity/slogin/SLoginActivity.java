/*
 * Runs the phone login screen, which signs a user in with either a password or an SMS verification
 * code and then sends them to the next screen. Two TextWatchers keep the login button enabled only
 * while both fields hold text. The shared type field (1 password, 2 code) decides the layout and
 * which request is sent. Clicks build parameter maps for SLoginPresenter, whose replies come back
 * through onScuess and are handled by their class. Asking for a code takes two round trips: a
 * registration check, then the countdown and the code request once the reply says the account
 * exists. On first launch a consent dialog is shown, and ticking the agreement box runs the
 * permission check that stores the consent flag and calls BaseApp.initAbs.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.smy.SUserAgreementActivity;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.bean.scourse.sHasRegisterBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.push.ExampleUtil;
import io.dcloud.shangerxue.push.TagAliasOperatorHelper;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.MD5Utils;
import io.dcloud.shangerxue.util.NetTwoUtil;
import io.dcloud.shangerxue.util.OSUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SLoginActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.call_phone)
    TextView call_phone;
    /**
     * Holds the hotline text shown in call_phone, with a tap span over the first number.
     */
    private SpannableStringBuilder spannable;
    @BindView(R.id.login_img)
    TextView loginImg;
    @BindView(R.id.regist_lin)
    LinearLayout registLin;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_imgs)
    TextView loginImgs;
    @BindView(R.id.login_user)
    TextView loginUser;
    @BindView(R.id.login_wire_codeDemo)
    View loginWireCodeDemo;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_wire)
    View loginWire;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Full hotline sentence built in initView; its first seven characters are the fixed prefix
     * that the span offsets count from.
     */
    private String test;
    /**
     * Login mode: 1 sends a password login and 2 sends a verification-code login. The click
     * handler switches it, and the text watcher and the login button both read it.
     */
    int type = 1;
    private SLoginPresenter sLoginPresenter;
    /**
     * True while the phone field is non-empty; written only by the phone watcher.
     */
    private boolean bool1;
    /**
     * True while the password/code field is non-empty; written only by that field's watcher. The
     * login button needs both flags.
     */
    private boolean bool2;
    /**
     * Set once a verification code has been requested, so that a later RegistBean reply with empty
     * data does not toast its msg.
     */
    private boolean isvef = false;
    @BindView(R.id.ivImg)
    ImageView ivImg;

    @Override
    public int getActivityLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initView() {
        // The "yinsi" preference is the consent flag; 0 means it has never been stored as 1, so
        // the agreement dialog is shown.
        int i = SharedPreferencesUtil.getInstance(this).getIntSP("yinsi");
        if (i == 0) {
            getPop();
        }
        // The eye toggle swaps between plain and masked text and changes its icon to match.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan);

            } else {
                loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan_nor);

            }
            // Moves the cursor back to the end, since changing the transformation method can reset
            // the selection.
            loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
        });
        // Both fields share one watcher factory; the watcher tells the fields apart by comparing
        // the view it was created for.
        loginCodeDemoEd.addTextChangedListener(listener(loginCodeDemoEd));
        loginEd.addTextChangedListener(listener(loginEd));
        // A stored "fourphone" number replaces Constants.PHONE as the second number in the hotline
        // text.
        String fourphone = SharedPreferencesUtil.getInstance(this).getSP("fourphone");
        if (!TextUtils.isEmpty(fourphone)) {
            test = "售后服务热线:" + Constants.PHONES + " " + fourphone;
        } else {
            test = "售后服务热线:" + Constants.PHONES + " " + Constants.PHONE;
        }
        spannable = new SpannableStringBuilder(test);
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets 7 to 18 start right after the seven-character prefix and cover eleven
        // characters, which is the Constants.PHONES part when that value is eleven characters
        // long. Tapping it runs TextClicks.
        spannable.setSpan(new TextClicks(), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        call_phone.setText(spannable);
        // Every check or uncheck of the agreement box on API 23 and above runs the permission
        // check, which also stores consent.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Build.VERSION.SDK_INT >= 23) {
                    checkAndRequestPermission();
                }
            }
        });
    }

    /**
     * Builds a watcher for either input field. After each edit it updates the flag for that field,
     * then recomputes the login button state from both flags. For example, clearing the phone
     * field sets bool1 to false, which disables the button even if the password is filled.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edi) {
                if (view == loginEd) {
                    // Drives the clear icon: shown while the phone field has text, hidden when it
                    // is empty.
                    bool1 = edi.length() > 0;
                    String s = loginEd.getText().toString();
                    if (bool1) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == loginCodeDemoEd) {
                    bool2 = edi.length() > 0;
                    String s = loginCodeDemoEd.getText().toString();

                    //判断账号密码登录时候 输入框
                    if (type == 1) {
                        if (bool2) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs after either field changes, so the button reflects the latest value of both
                // flags.
                if (bool1 && bool2) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.no_origin_sub));
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Sends an alias operation with action 5 through TagAliasOperatorHelper before the
        // presenter is created; action and isAliasAction are the same fields reused after a
        // successful login.
        action = 5;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        isAliasAction = true;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(this, 0, tagAliasBean);
        sLoginPresenter = new SLoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the push receiver added after login and cancels the countdown so its ticks
        // stop touching the views of a finished activity.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.call_phone, R.id.regist_lin, R.id.get_verf, R.id.verf_login, R.id.login_ed,
            R.id.login_btn, R.id.login_eliminate, R.id.login_protocol, R.id.login_policy,
            R.id.login_forget_password})
    public void onViewClicked(View view) {
        // A click is handled only when OtherUtils.isFastClick() returns true; otherwise it is
        // ignored.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
//            登录
                case R.id.login_btn:
                    // The agreement checkbox must be ticked before either login request is built.
                    boolean checked = checkbox.isChecked();
                    if (checked) {
                        if (type == 1) {
//                            密码登录
                            getLogin();
                        } else if (type == 2) {
//                            验证码登录
                            getLoginVerf();
                        }
                    } else {
                        Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
//               切换密码登录和验证码登录
                case R.id.verf_login:
                    // Switching modes clears both fields. Their watchers then set bool1 and bool2
                    // to false, so the login button is disabled until both are filled again.
                    if (type == 1) {
                        type = 2;
//                        密码变为验证码
                        loginCodeDemoEd.setHint("请输入验证码");
                        verfLogin.setText("账号密码登录");
//                        逻辑一样，只不过原来的是密码登录，现在是验证码登录，清除内容
                        loginEd.setText("");
                        loginCodeDemoEd.setText("");
                        loginEd.clearFocus();
                        loginCodeDemoEd.clearFocus();
                        loginForgetPassword.setVisibility(View.GONE);
                        // Code mode uses a numeric field, shows the code button and keeps the text
                        // unmasked.
                        loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                        getVerf.setVisibility(View.VISIBLE);
                        chPws.setVisibility(View.GONE);
                        loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
//                        type=1  接口参数
                        type = 1;
                        loginCodeDemoEd.setHint("请输入密码");
                        verfLogin.setText("验证码登录");
                        loginEd.setText("");
                        loginCodeDemoEd.setText("");
                        loginEd.clearFocus();
                        loginCodeDemoEd.clearFocus();
                        loginForgetPassword.setVisibility(View.VISIBLE);
                        // Password mode restores the masked field. Its key listener accepts only
                        // ASCII digits and letters while reporting a plain text input type.
                        loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }

                            @Override
                            protected char[] getAcceptedChars() {
                                String allValidChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                                char[] acceptedChars = allValidChars.toCharArray();
                                return acceptedChars;
                            }
                        });
                        getVerf.setVisibility(View.GONE);
                        loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    break;
//                获取验证码
                case R.id.get_verf:
                    // NetTwoUtil reports 1 as no network, and 0 and 2 let the request go ahead;
                    // any other value does nothing.
                    int net = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + net);
//                    判断网络有无
                    if (net == 1) {
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                    } else if (net == 0 || net == 2) {
                        String phone = loginEd.getText().toString();
                        if (phone.length() == 0) {
                            ToastUtil.showText(this, "请输入手机号");
                            return;
                        }
                        int length = phone.length();
                        // Only the length is checked: exactly 11 characters. For example,
                        // "1380013800" (10 characters) is rejected here.
                        if (length != 11) {
                            ToastUtil.showText(this, "手机号格式不正确");
                            return;
                        }
                        //                        是否注册过
                        isRegist();

                    }

                    break;
                case R.id.login_eliminate:
                    // Clearing the text also fires the phone watcher, which sets bool1 to false
                    // and disables the login button.
                    loginEd.getText().clear();
                    loginEliminate.setVisibility(View.GONE);
                    break;
//                忘记密码跳转
                case R.id.login_forget_password:
                    startActivity(new Intent(this, SPwsForgetActivity.class));
                    break;
//              用户协议跳转
                case R.id.login_protocol:
                    goTo(SUserAgreementActivity.class);
                    break;
                //              隐私协议跳转
                case R.id.login_policy:
                    // The privacy page opens only with a usable network, following the same status
                    // values as the code request.
                    int ne = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + ne);
//                    判断网络有无
                    if (ne == 1) {
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                    } else if (ne == 0 || ne == 2) {
                        goTo(WebViewActivity.class);

                    }
                    break;
//                注册跳转
                case R.id.regist_lin:
                    Intent intent = new Intent(this, SInterestedActivity.class);
                    // Starts the registration flow with type 2; after login the same screen is
                    // opened with type 1.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
            }
        }
    }

    //          验证码倒计时
    private CountDownTimer mTimer;

    /**
     * Sends the code request for the current phone text. Its reply comes back as RegistBean, and
     * isvef is set first so that an empty-data reply shows no msg toast.
     */
    public void getVerf() {
        isvef = true;

        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        sLoginPresenter.getVerf(map);
    }

    /**
     * Asks the server whether the phone is registered; the answer decides in onScuess whether a
     * code is sent.
     */
    public void isRegist() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        sLoginPresenter.isRegist(map);
    }

    //    密码登录
    public void getLogin() {
        // Does nothing when the presenter is not set yet; it is created in initData.
        if (sLoginPresenter != null) {

            String number = loginEd.getText().toString();
            String value = loginCodeDemoEd.getText().toString();
            if (number.length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }
            //判断密码是否是6到16位

            if (value.length() < 6 || value.length() > 16) {
                ToastUtil.showText(this, "密码格式不正确");
                return;
            }

            // The loading indicator is dismissed in onScuess or onFaile when the presenter
            // replies.
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", number);
//        type 1 密码登录 2验证码登录
            map.put("type", 1);
//        密码 密码登录才有
            map.put("pass", MD5Utils.MD5(value));
            // Sends the push registration ID so the server can link this device to the account.
            map.put("info", JPushInterface.getRegistrationID(this));
            boolean pad = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            // Tablets send term_type 3 and other devices send 4; the code login uses the same
            // rule.
            if (pad) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            sLoginPresenter.starts(map);
        }
    }

    //验证码登录
    public void getLoginVerf() {
        if (sLoginPresenter != null) {

            String number = loginEd.getText().toString();
//        验证码
            String code = loginCodeDemoEd.getText().toString();
            // Only the phone length is checked here; the code itself goes to the server unchecked,
            // even when empty.
            if (number.length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }

            // Unlike getLogin, this path calls starts without showLoading first.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", number);
//        type 1 密码登录 2验证码登录
            map.put("type", 2);
            map.put("veri_code", code);
            map.put("info", JPushInterface.getRegistrationID(this));
            boolean pad = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            if (pad) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            sLoginPresenter.starts(map);
        }
    }


    //  权限
    private void checkAndRequestPermission() {

        // Collects each of the three storage and phone-state permissions that are not yet granted.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        allowUnKnowSrc(this);
        int  i = SharedPreferencesUtil.getInstance(this).getIntSP("yinsi");
        // 权限都已经有了或已处理过，那么直接调用SDK
        if (lackedPermission.size() == 0||i==1) {

            SharedPreferencesUtil.getInstance(this).putSP("yinsi",1);
            BaseApp.initAbs();

        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return true;

            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whichever branch runs, consent is stored as 1 and BaseApp.initAbs is called, so a later
        // check skips the request.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Log.e("tag", "onRequestPermissionsResult:ddd ");

            SharedPreferencesUtil.getInstance(this).putSP("yinsi",1);
            BaseApp.initAbs();

        } else {
            Log.e("tag", "onRequestPermissionsResult: ");

            SharedPreferencesUtil.getInstance(this).putSP("yinsi",1);
            BaseApp.initAbs();
        }

    }

    /**
     * 设置允许安装未知来源
     */

    public static void allowUnKnowSrc(Context context) {


        try {

            Settings.Global.putInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        } catch (SecurityException e) {

            return;
        }
    }

    /**
     * Shows the consent dialog, which cannot be cancelled by tapping outside or pressing back.
     * Declining finishes the activity, while agreeing only closes the dialog; the consent flag is
     * stored later by the permission check. An exception while building it is caught, and then no
     * dialog appears.
     */
    public void getPop() {
        try {

            View inflate = LayoutInflater.from(this).inflate(R.layout.login_new_dialog_agreement, null);
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            mBuilder.setView(inflate);
            mBuilder.setCancelable(false);
            AlertDialog mDivider = mBuilder.create();
            Button mConsentBtn = inflate.findViewById(R.id.login_Dialog_consent_btn);

            TextView mDisagreeBtn = inflate.findViewById(R.id.login_Dialog_disagree_btn);
            mDisagreeBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mDisagreeBtn.getPaint().setAntiAlias(true);//抗锯齿
            TextView mTextDialog = inflate.findViewById(R.id.login_Dialog_text);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // In this text, indices 34 to 40 cover the bracketed user agreement title and 41 to 47
            // the bracketed privacy policy title. The spans below depend on those offsets, so
            // editing the wording means recounting them.
            builder.append("亲爱的用户，感谢您信任并使用晨星学习社App,我们依据相关法律制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the user agreement screen, like the protocol link on the main layout.
                    Log.e("------->", "点击了sss" + ((TextView) widget).getText().toString());

                    Intent intent = new Intent(SLoginActivity.this, SUserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);//给点击文字下划线
                }
            }, 34, 40, 0);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.e("------->", "点击了xxx" + ((TextView) widget).getText().toString());

                    // Opens the web page screen, like the policy link on the main layout.
                    Intent intent = new Intent(SLoginActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);//给点击文字下划线
                }
            }, 41, 47, 0);
            // Without LinkMovementMethod the two spans are drawn but do not react to taps.
            mTextDialog.setMovementMethod(LinkMovementMethod.getInstance());
            mTextDialog.setText(builder, TextView.BufferType.SPANNABLE);
            mDisagreeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDivider.dismiss();
                    finish();
                }
            });
            mConsentBtn.setOnClickListener(v -> {
                mDivider.dismiss();
            });
            mDivider.show();
            // The window only exists after show(), so its background is made transparent
            // afterwards to let the inflated layout set the dialog's look.
            Objects.requireNonNull(mDivider.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        if (response instanceof RegistBean) {
            RegistBean bean = (RegistBean) response;
            int err = bean.getErr();
            String data = bean.getData();
            String msg = bean.getMsg();
//            是否注册过
            if (!TextUtils.isEmpty(data)) {
                ToastUtil.showText(this, data);
            } else {
                if (!isvef) {

                    ToastUtil.showText(this, msg);
                }
            }
        } else if (response instanceof SLoginBean) {
            SLoginBean bean = (SLoginBean) response;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // err 0 means a successful login; any other value only shows msg.
            if (err == 0) {
                SLoginBean.DataBean data = bean.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    SharedPreferencesUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    String token = data.getToken();
                    SLoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int count_order = data.getCount_order();
                    int fagliv = data.getFagliv();
                    // Saves the session: token, phone and student id, plus the fagliv value under
                    // Constants.SHOWdirect.
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.SHOWdirect, fagliv + "");
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", stu_id + "");
//                    生成的id
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", like_pid + "");
//                    产品id对应的list
                    List<SLoginBean.DataBean.PListBean> p_list = data.getP_list();
//                    转化为json
                    Gson gson = new Gson();
                    // The product list is stored as JSON under like_list, and the whole data
                    // object is stored under user_info.
                    String pListJsons = gson.toJson(p_list);
                    SharedPreferencesUtil.getInstance(this).putSP("like_list", pListJsons);
//                    个人信息
                    String pListJson = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info", pListJson);
                    // The last list entry's id becomes Constants.trialPid. For example, with ids
                    // [4, 9] it stores "9"; an empty list leaves the previous value untouched.
                    if (p_list.size() > 0) {
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.trialPid, p_list.get(p_list.size() - 1).getId() + "");
                    }
                    // Listens for push messages from here on; onDestroy removes the receiver.
                    registerMessageReceiver();
                    String inte_pid = getInPutAlias();
//           给个人设置别名
                    if (TextUtils.isEmpty(inte_pid)) {
                        return;
                    }
                    // Sets an alias operation with action 2, using the stored phone as the alias.
                    isAliasAction = true;
                    action = 2;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        tagAliasBean.alias = inte_pid;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", is_stu + "");
                    // is_stu 1 goes straight to HomeActivity. is_stu 2 goes to HomeActivity on tab
                    // 3 when there are orders. Without orders, is_select 1 opens
                    // SInterestedActivity and is_select 2 opens HomeActivity.
                    if (is_stu == 1) {
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
//                        count_order 是否有订单
                        if (count_order > 0) {
//                    有交易订单
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
//                    没交易订单
                            if (is_select == 1) {
                                Intent intent = new Intent(this, SInterestedActivity.class);
                                intent.putExtra("type", 1);
                                // This branch does not call finish, so the login screen stays on
                                // the back stack under the interest screen.
                                startActivity(intent);
                            } else if (is_select == 2) {
                                startActivity(new Intent(this, HomeActivity.class));
                                finish();
                            }
                        }
                    }

                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (response instanceof sHasRegisterBean) {
            sHasRegisterBean bean = (sHasRegisterBean) response;
            String msg = bean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // The reply is matched on the message text: "不存在" means the account is not
                // registered and "已存在" means it exists. Any other non-empty message is only shown.
                if (msg.contains("不存在")) {
                    ToastUtil.showText(this, "该账号未注册，请先注册");
                } else if (msg.contains("已存在")) {
//                    发送验证码
                    mTimer = new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The view check guards ticks that arrive after the views are gone.
                            if (getVerf != null) {

                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                long millis = millisUntilFinished / 1000;
                                if (millis == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(millis + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));

                            }
                        }

                        @Override
                        public void onFinish() {

                            if (getVerf != null) {
                                getVerf.setText("获取验证码");
                                getVerf.setTextColor(Color.parseColor("#FF8440"));

                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();

                        }
                    }.start();
                    // The code is requested after the timer starts, so the button is locked even
                    // while the request is in flight.
                    getVerf();
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    //        别名
    private String getInPutAlias() {
        // The alias is the phone saved during login; an empty value becomes null so the caller can
        // return early.
        String sp = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + sp);
        if (TextUtils.isEmpty(sp)) {
            return null;
        } else {
            return sp;
        }
    }


    @Override
    public void onFaile(String error) {
        dismissLoading();
        Log.e("tag", "onFaile: " + error);
        netError(error);
    }

    /**
     * Tapping the hotline span opens the dialer with Constants.PHONE filled in; ACTION_DIAL only
     * opens the dialer and does not place the call.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * The empty override skips ClickableSpan's default link colour and underline, so the
         * number keeps the TextView's normal style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private class TextClicks2 extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            String fourphone = SharedPreferencesUtil.getInstance(SLoginActivity.this).getSP("fourphone");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            if (!TextUtils.isEmpty(fourphone)) {

                intent.setData(Uri.parse("tel:" + fourphone));
            } else {
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
            }
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private MessageReceiver mMessageReceiver;

    //    注册推送消息接收
    public void registerMessageReceiver() {
        // Removes a receiver left by an earlier successful login so only one is ever registered.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        // The receiver only gets broadcasts sent through LocalBroadcastManager with this exact
        // action string.
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reads the message and extras from each matching broadcast; any exception inside is caught
     * and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Alias flag and action code, copied into each TagAliasBean sent from initData and after
     * login.
     */
    private boolean isAliasAction;
    private int action;
    private static final int NOT_NOTICE = 2;

}
