/*
 * Settings menu that opens the password, about and account-cancellation screens and handles
 * logout. Logout removes the push alias, wipes the stored preferences and restarts at the login
 * screen in a new task.
 */
package io.dcloud.shangerxue.activity.smy;

import android.content.Intent;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.push.TagAliasOperatorHelper;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

/**
 * 设置：修改密码、关于我们、注销账号、退出登录
 */
public class SSettingtsActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.set_pws).setOnClickListener(v -> startActivity(new Intent(this, SUpdatePwsActivity.class)));
        findViewById(R.id.set_about).setOnClickListener(v -> startActivity(new Intent(this, SAboutActivity.class)));
        findViewById(R.id.set_cancel).setOnClickListener(v ->
                startActivity(new Intent(this, SAccountCancellationActivity.class)));
        findViewById(R.id.logout).setOnClickListener(v -> logout());
    }

    @Override
    protected void initData() {
    }

    /**
     * 退出登录：删除推送别名，清除本地保存的数据（含 token），回到登录页
     */
    private void logout() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        // The alias is the stored phone number, so it must be read before clear() below wipes the
        // preferences.
        tagAliasBean.alias = SharedPreferencesUtil.getInstance(this).getSP("phone");
        tagAliasBean.isAliasAction = true;
        // The shared sequence counter is raised first, so this request gets its own number when
        // passed to handleAction.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
        SharedPreferencesUtil.getInstance(this).clear();
        Intent intent = new Intent(this, SLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to screens of the logged-out account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
