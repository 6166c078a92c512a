/*
 * Runs the student sign-up screen. A phone number is first checked against the server, and only
 * when it is not yet registered does a 61-second countdown start and a verification code get
 * requested. Four text watchers keep one flag per input and enable the submit button only when all
 * four fields hold text. Submitting validates lengths and the password match, then sends hashed
 * passwords with the pid and pname passed in by the intent. Every reply arrives through onScuess
 * and is routed by bean type; a successful login stores session data, sets the push alias and
 * opens the screen chosen by the returned flags.
 */
package io.dcloud.shangerxue.activity.slogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生注册
 */


public class SRegistActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.btSubmit)
    TextView btSubmit;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.login_request)
    TextView loginRequest;
    /**
     * newPws and sureNewPws must match before submit, and both are hashed and sent, as pass and
     * pass1.
     */
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    /**
     * pid and pname come from the launching intent in initData, defaulting to 0 and null when
     * absent, and are sent unchanged with the registration request.
     */
    private int pid;
    private String pname;
    /**
     * Created only after the lookup reply says the phone is unknown; kept in a field so onDestroy
     * can cancel it.
     */
    private CountDownTimer mTimer;
    private SLoginPresenter sLoginPresenter;
    /**
     * isAliasAction and action are set just before the alias request in onScuess and copied into
     * the TagAliasBean there.
     */
    private boolean isAliasAction;
    private int action;
    private String alias;
    /**
     * At most one receiver is held: registerMessageReceiver unregisters the previous one before
     * replacing it, and onDestroy releases it.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * These four flags are written only by the watchers built in listener and are read together to
     * decide whether submit is enabled.
     */
    private boolean isAccountFilled;  // 判断账号
    private boolean isCheckCodeFilled; // 判断验证码
    private boolean isPasswordFilled; // 判断密码
    private boolean isSurePasswordFilled;  //判断第二次密码

    /**
     * Each watcher is built with its own field, so one afterTextChanged body can tell which flag
     * to update. The two checkboxes switch their password field between masked and plain text and
     * swap the eye icon.
     */
    @Override
    protected void initView() {
        //判断账号
        etAccount.addTextChangedListener(listener(etAccount));
        //判断验证码
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        //判断密码
        newPws.addTextChangedListener(listener(newPws));
        //判断第二次密码
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        //密码是否可见
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                newPws.setSelection(newPws.getText().length());
            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }

    // 判断输入框的状态
    private TextWatcher listener(final View view) {

        // Only afterTextChanged does work; the other two callbacks are empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The view passed to listener is compared by reference with the bound fields. A
                // view matching none of them updates no flag but still reruns the button check
                // below.
                if (view == etAccount) {
                    isAccountFilled = editable.length() > 0;
                    String s = etAccount.getText().toString();
                    if (isAccountFilled) {
                        // The clear icon shows only while the account field has text; tapping it
                        // is handled in onViewClicked.
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    isCheckCodeFilled = editable.length() > 0;
                    String s = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    // The eye checkbox appears only while its field has text. Typing one character
                    // shows it, and deleting that character hides it again.
                    isPasswordFilled = editable.length() > 0;
                    if (isPasswordFilled) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String s = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    isSurePasswordFilled = editable.length() > 0;
                    if (isSurePasswordFilled) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String s = sureNewPws.getText().toString();
                }

                // The button state is recomputed after every edit from all four flags. Clearing
                // any one field therefore disables submit again, even when the other three are
                // full.
                if (isAccountFilled && isCheckCodeFilled && isPasswordFilled && isSurePasswordFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_sub));
                }
            }
        };
    }

    /**
     * Sends the phone as the only parameter for a code request. isverf is set first and is not
     * reset in this screen, so from then on onScuess stops toasting the msg of successful
     * RegistBean replies.
     */
    public void getVerf() {
        isverf = true;
        Map<String, Object> map = new HashMap<>();
        String account12 = etAccount.getText().toString();
        map.put("phone", account12);
        sLoginPresenter.getVerf(map);
    }

    /**
     * Read in onScuess; false until getVerf runs.
     */
    private boolean isverf = false;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_register;
    }

    @OnClick({R.id.tvCheckCode, R.id.btSubmit, R.id.rl, R.id.login_protocol, R.id.login_policy, R.id.login_eliminate, R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {
        // Each id listed in the annotation is handled by one branch of this switch.
        switch (view.getId()) {
            case R.id.tvCheckCode:
                String phonsem = etAccount.getText().toString();
                if (phonsem.length() == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                    return;
                }
                // Only the length is tested, so any 11 characters go on to the server lookup. The
                // code itself is requested only after the lookup reply says the number is unknown.
                if (phonsem.length() != 11) {
                    ToastUtil.showText(this, "手机号格式不正确");
                    return;
                }
                isRegist();
                break;
            case R.id.btSubmit:
                // The agreement checkbox gates the whole submit. Without it, a toast is shown and
                // no input is checked.
                if (checkbox.isChecked()) {
                    int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    // A utility result of 1 means no network. Results 0 and 2 allow submitting,
                    // and any other value does nothing.
                    if (netWorkStart == 1) {
                        //不可用
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                        String account = etAccount.getText().toString();
                        String s = etCheckCode.getText().toString();
                        String pwsNew = newPws.getText().toString();
                        String pwsnewSure = sureNewPws.getText().toString();
                        if (account.length() != 11) {
                            ToastUtil.showText(this, "请输入正确的手机号");
                            return;
                        }
                        // Lengths from 6 to 16 inclusive pass: a 5-character password is rejected
                        // and a 16-character one is accepted. The confirmation gets the same check
                        // before the equality test.
                        if (pwsNew.length() < 6 || pwsNew.length() > 16) {
                            ToastUtil.showText(this, "密码格式不正确");
                            return;
                        }
                        if (pwsnewSure.length() < 6 || pwsnewSure.length() > 16) {
                            ToastUtil.showText(this, "密码格式不正确");
                            return;
                        }
                        if (!pwsNew.equals(pwsnewSure)) {
                            ToastUtil.showText(this, "两次输入的密码不一致");
                            return;
                        }
                        submitData();
                    }
                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl:
                finish();
                break;
            case R.id.login_protocol:
                goTo(SUserAgreementActivity.class);

                break;
            case R.id.login_policy:
                goTo(WebViewActivity.class);
                break;
            // Clearing the text also fires the account watcher, which resets the account flag and
            // disables submit.
            case R.id.login_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_cant_get_verification_code:
                // 加载布局
                View verificationView = LayoutInflater.from(SRegistActivity.this)
                        .inflate(R.layout.login_dialog_verification_code, null);
                // 创建Dialog
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                alertDialog.setView(verificationView);
                // With cancelling disabled, only the dialog's own button closes it.
                alertDialog.setCancelable(false); //点击外面不消失
                // The dialog is created before the button listener is attached, so the click can
                // dismiss this instance. After show, the window background is made transparent so
                // that only the inflated layout is drawn.
                final AlertDialog dialog = alertDialog.create();
                // dialog消失按钮
                Button logen_btn = verificationView.findViewById(R.id.logen_btn);
                logen_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                //显示Dialog show:显示Dialog
                dialog.show();
// 设置背景透明
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                break;
        }
    }

    /**
     * Builds the registration request. Both passwords are hashed with MD5Utils and sent as pass
     * and pass1, type is fixed at 2, and pid and p_name come from the launching intent. The
     * request goes through the presenter's forgetPws method, and its reply comes back through
     * onScuess.
     */
    public void submitData() {

        Map<String, Object> map = new HashMap<>();
        String newPws1 = newPws.getText().toString();
        String newPws2 = sureNewPws.getText().toString();
        String account = etAccount.getText().toString();
        String checkCode = etCheckCode.getText().toString();
        String pass = MD5Utils.MD5(newPws1);
        String pass1 = MD5Utils.MD5(newPws2);
        map.put("phone", account);
        map.put("code", checkCode);
        map.put("pass", pass);
        map.put("pass1", pass1);
        map.put("type", 2);
        map.put("pid", pid);
        map.put("p_name", pname);
        sLoginPresenter.forgetPws(map);

    }

    /**
     * Logs in with the phone and the password just entered, hashed the same way as at
     * registration. onScuess calls it when a successful RegistBean reports a new or existing
     * registration. Nothing is sent if the presenter has not been created.
     */
    public void getLogin() {
        if (sLoginPresenter != null) {
            String account12 = etAccount.getText().toString();
            String pwsnewSure = newPws.getText().toString();
            int length = account12.length();

            Map<String, Object> map1 = new HashMap<>();
            map1.put("phone", account12);
            map1.put("type", 1);
            //密码md5加密
            String password = MD5Utils.MD5(pwsnewSure);


            map1.put("pass", password);
            // info carries this device's JPush registration ID.
            map1.put("info", JPushInterface.getRegistrationID(this));
            boolean pad = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            // term_type is 3 on a tablet, as reported by OSUtil.isPad, and 4 otherwise.
            if (pad) {
                //平板
                map1.put("term_type", 3);
            } else {
                map1.put("term_type", 4);
            }
            map1.put("is_agree_sign", 1);
            Log.e("tag", "getLogin: " + map1.keySet());
            sLoginPresenter.starts(map1);
        }
    }

    /**
     * Asks the server whether the phone is registered. The sHasRegisterBean reply decides whether
     * the countdown starts and a code is requested.
     */
    public void isRegist() {
        Map<String, Object> map = new HashMap<>();
        String account12 = etAccount.getText().toString();
        map.put("phone", account12);
        sLoginPresenter.isRegist(map);
    }

    /**
     * Reads pid and pname, defaulting to 0 and null, and creates the presenter that every request
     * method relies on.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        pid = intent.getIntExtra("pid", 0);
        pname = intent.getStringExtra("pname");
        sLoginPresenter = new SLoginPresenter(this);
    }

    /**
     * Reads the phone saved by the login branch of onScuess. An empty or missing value becomes
     * null, which makes onScuess return before the alias is set.
     */
    private String getInPutAlias() {
        String alia = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + alia);
        if (TextUtils.isEmpty(alia)) {
            return null;
        } else {
            return alia;
        }
    }

    /**
     * Replaces any earlier receiver so repeated logins never leave two registered, then listens
     * locally for the single message action.
     */
    public void registerMessageReceiver() {
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new SRegistActivity.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * For a matching broadcast, reads the message and extras strings and builds text from them.
     * Any exception thrown inside is swallowed.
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
     * Dispatches on the reply's type: RegistBean for registration-style replies, SLoginBean for
     * login and sHasRegisterBean for the phone lookup. Any other type is ignored.
     */
    @Override
    public void onScuess(Object data) {

        if (data instanceof RegistBean) {
            RegistBean data1 = (RegistBean) data;
            int err = data1.getErr();
            String data2 = data1.getData();
            String msg = data1.getMsg();

            // On err 0, a non-empty data string is shown as is. Otherwise, two exact msg texts
            // trigger getLogin: one reporting a successful registration and one reporting the
            // number as already registered.
            if (err == 0) {
                if (!TextUtils.isEmpty(data2)) {
                    ToastUtil.showText(this, data2);
                } else {
                    if (msg.equals("注册成功！请您通过该手机号码去登陆")) {
                        getLogin();
                    } else if (msg.equals("该手机号已注册过了")) {
                        getLogin();
                    }

                    // Once a code has been requested, isverf stays true, so this msg toast is
                    // skipped for every later successful RegistBean.
                    if (!isverf) {
                        ToastUtil.showText(this, msg);
                    }
                }

            } else {
                // On an error, the data string is shown when it has text, and msg otherwise.
                if (!TextUtils.isEmpty(data2)) {
                    ToastUtil.showText(this, data2);
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
            Log.e("tag", "onScuess: " + err + "-==-" + data2);
        } else if (data instanceof SLoginBean) {
            SLoginBean data1 = (SLoginBean) data;
            int err = data1.getErr();
            String msg = data1.getMsg();
            if (err == 0) {

                // A null data block skips everything below, including navigation, so the user
                // stays on this screen.
                SLoginBean.DataBean data2 = data1.getData();
                if (data2 != null) {
                    int is_stu = data2.getIs_stu();
                    int is_select = data2.getIs_select();
                    int is_help = data2.getIs_help();
                    SharedPreferencesUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data2.getLike_pid();
                    data2.getProjList();
                    String token = data2.getToken();
                    SLoginBean.DataBean.UserBean user = data2.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int count_order = data2.getCount_order();
                    int fagliv = data2.getFagliv();
                    // Session values are written before navigation, so later screens can read the
                    // token, phone, stu_id, like list and the whole data block as JSON.
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.SHOWdirect, fagliv + "");
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", stu_id + "");
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", like_pid + "");
                    List<SLoginBean.DataBean.PListBean> p_list = data2.getP_list();
                    String s = new Gson().toJson(p_list);
                    SharedPreferencesUtil.getInstance(this).putSP("like_list", s);
                    String s4 = GsonUtil.toJsonStr(data2);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info", s4);
                    // The id of the last p_list entry is saved as the trial pid. For example, with
                    // three entries, the third one's id is stored; an empty list stores nothing.
                    if (p_list.size() > 0) {
                        SLoginBean.DataBean.PListBean pListBean = p_list.get(p_list.size() - 1);
                        int id1 = pListBean.getId();
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.trialPid, id1 + "");

                    }
                    registerMessageReceiver();
                    // The alias is the phone saved just above. If it is empty the method returns
                    // here, so is_stu is not stored and no screen is opened.
                    String inPutAlias = getInPutAlias();
                    if (TextUtils.isEmpty(inPutAlias)) {
                        return;
                    }
                    isAliasAction = true;
                    action = 2;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

                    tagAliasBean.action = action;

                    if (isAliasAction) {
                        tagAliasBean.alias = inPutAlias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    // 执行操作
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);


                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", is_stu + "");
                    // is_stu 1 opens home. With is_stu 2, at least one order opens home on tab 3.
                    // Without orders, is_select 1 opens the interest screen with type 1 and keeps
                    // this screen, while is_select 2 opens home. Any other value stays here.
                    if (is_stu == 1) {
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            Intent intent = new Intent(SRegistActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(this, SInterestedActivity.class);
                                intent.putExtra("type", 1);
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
        } else if (data instanceof sHasRegisterBean) {
            sHasRegisterBean data1 = (sHasRegisterBean) data;
            String msg = data1.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // The lookup reply is matched by exact msg text. "Not present" starts the
                // countdown and requests a code, "already present" tells the user to log in, and
                // any other text is shown. An empty msg does nothing.
                if (msg.equals("不存在")) {
                    //发送验证码
                    mTimer = new CountDownTimer(61000, 1000) {

                        @Override
                        public void onFinish() {
                            // The null checks cover a late callback after the view is gone.
                            // onFinish restores the label, the orange color and clickability.
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            this.cancel();
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (SRegistActivity.this.tvCheckCode != null) {
                                SRegistActivity.this.tvCheckCode.setClickable(false);
                                SRegistActivity.this.tvCheckCode.setEnabled(false);
                                long l = millisUntilFinished / 1000;
                                if (l == 61) {
                                    SRegistActivity.this.tvCheckCode.setText("60s后重新获取");
                                } else {
                                    SRegistActivity.this.tvCheckCode.setText(l + "s后重新获取");
                                }
                                SRegistActivity.this.tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }
                    };
                    mTimer.start();
                    // The countdown starts before the request is sent, so the button is locked
                    // even when the code request fails.
                    getVerf();

                } else if (msg.equals("已存在")) {
                    //直接登录
                    ToastUtil.showText(this, "该手机号已注册，请直接登录");
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    /**
     * On failure, hides the loading indicator and hands the error text to the base class handler.
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        netError(error);
    }

    /**
     * Cancelling the timer stops ticks from touching views after destruction. The receiver is
     * unregistered and dropped before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }
}
