/*
 * Launch screen that sends two requests at once: an update check whose reply may open a dialog
 * and, when a token is stored, a student-info request whose reply picks between the home screen
 * and login. Both presenters answer through the shared onScuess and onFaile callbacks, so onScuess
 * tells the two replies apart by the type of the object it receives. Without a token the activity
 * goes straight to login and finishes. By then the update request has already been sent.
 */
package io.dcloud.shangerxue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.presenter.smy.SMainFragmentPresenter;
import io.dcloud.shangerxue.util.OSUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

/**
 * 启动页：检查更新；有 token 时取学员信息，成功进首页，token 失效去登录；没有 token 去登录
 */
public class MainActivity extends BaseActivity implements Contract.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The update request is sent before the token check, so it goes out even on the path that
        // jumps to login; its late reply is then dropped by the isFinishing check in onScuess.
        new SMainFragmentPresenter(this).update();
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, SLoginActivity.class));
            finish();
            return;
        }
        Map<String, Object> header = new HashMap<>();
        // The stored token is used as the whole Authorization value, with nothing added in front.
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        // info carries the push registration id. term_type is 3 on a tablet and 4 on anything
        // else.
        params.put("info", JPushInterface.getRegistrationID(this));
        params.put("term_type", OSUtil.isPad(this) ? 3 : 4);
        new SLoginPresenter(this).stuInfo(header, params);
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof UpdateBean) {
            UpdateBean info = (UpdateBean) obj;
            // 启动页已经离开时不再提示，题库页会再检查
            if (info.getVersion_code() > versionCode() && !isFinishing()) {
                new AlertDialog.Builder(this)
                        .setTitle("发现新版本 " + info.getVersion_name())
                        .setMessage(info.getInfo())
                        .setPositiveButton("立即更新", (d, w) ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))))
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        } else if (obj instanceof SLoginBean && !isFinishing()) {
            // 学员信息带错误时登录已不可用，回到登录页
            if (((SLoginBean) obj).getErr() != 0) {
                // startLogin gets the server message. On this path the method itself calls no
                // finish, unlike the success path below.
                startLogin(this, ((SLoginBean) obj).getMsg());
                return;
            }
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onFaile(String string) {
        // Any failure from either request ends on the home screen, so a failed update check also
        // moves the user on. The guard stops a second callback from starting home again after
        // finish.
        if (isFinishing()) {
            return;
        }
        // 网络不通时仍进首页，各页显示自己的无网络状态
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Reads the installed versionCode from the package manager. Any exception gives 0.
     */
    private int versionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

}
