/*
 * Base for activities: onCreate sets the layout from getActivityLayoutId, binds ButterKnife views,
 * then calls initView and initData in that order. It also offers one reusable loading dialog,
 * error toasts, and a shared route back to login that clears the stored token.
 */
package io.dcloud.shangerxue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

/**
 * Activity 基类：设置布局、绑定控件，再 initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, since the bound views are looked up in this content.
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getActivityLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoading() {
        // Created once and reused, so repeated calls don't stack dialogs.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        // Showing a dialog on an activity that is finishing would fail to attach its window.
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** 打开另一个页面 */
    public void goTo(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /** 请求失败的提示：连不上服务器时提示检查网络 */
    public void netError(String error) {
        // Example: "Failed to connect to host" becomes the network hint; any other text is shown
        // as is, and null or empty shows nothing.
        String msg = error != null && error.contains(Constants.hostError) ? "网络不可用,请检查网络" : error;
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 登录失效：提示，清除 token，去登录 */
    public void startLogin(Activity activity, String msg) {
        startLoginPage(activity != null ? activity : this, msg);
    }

    /**
     * Package-private and static so BaseFragment can reuse it with its host activity.
     */
    static void startLoginPage(Activity activity, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        SharedPreferencesUtil.getInstance(activity).putSP("token", "");
        Intent intent = new Intent(activity, SLoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing stack, leaving login as the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroy so the dialog window does not outlive the activity.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
