/*
 * Shows the message centre: a list of message categories fetched for the signed-in user, above a
 * banner that invites the user to turn on notifications. getData reads the stored token and asks
 * an SInformationPresenter for the data, which answers through onScuess or onFaile. Both callbacks
 * use one placeholder panel (image, two text lines, retry button): onScuess resets it to its empty
 * look, and errorData switches it to a failure look. onResume hides the banner whenever the screen
 * comes back with notifications enabled, and tapping a category opens SInformationListActivity
 * with that category's type.
 */
package io.dcloud.shangerxue.activity.smy;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.smine.SInformationAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.sbean.SInformationBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SInformationPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SInformationActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;


    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    RelativeLayout collectCourseFragment;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private SInformationPresenter sInformationPresenter;
    private List<SInformationBean> list;
    /**
     * Replaced with a new adapter on every successful load.
     */
    private SInformationAdapter sInformationAdapter;

    /**
     * Puts the placeholder in its empty look from the start; onScuess and errorData change it
     * later.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.information_null_img);

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Stores a new presenter in the field on every call, so a retry runs with a fresh one. The
     * token is sent in the parameter map under the "Authorization" key.
     */
    public void getData() {
        sInformationPresenter = new SInformationPresenter(this);
        //获取token值
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        sInformationPresenter.starts(params);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sm_information;
    }


    /**
     * One handler for four views, chosen by id. Closing the banner only sets its visibility, so it
     * holds for this screen instance alone.
     */
    @OnClick({R.id.im_back, R.id.img_close, R.id.open, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.open:
                toSetting();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

    /**
     * 检测用户是否对本app开启了“通知”权限
     */
    public static boolean isNotificationEnabled(Context context) {

        // On API 19 and above the support library's answer is returned directly; the reflection
        // path below runs only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection because they are
            // not public API. Any failure is printed and the method returns false, which leaves
            // the banner showing.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so after the user comes back from the settings page opened by
        // toSetting, the banner disappears if notifications were turned on. This path only hides
        // the banner and never shows it again.
        if (isNotificationEnabled(this)) {
            reNoti.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system page with this app's details, where notifications can be switched on.
     * FLAG_ACTIVITY_NEW_TASK starts that page in its own task. The two SDK checks cover every
     * version between them, so one of the two branches always fills in the intent.
     */
    private void toSetting() {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //9应用安装
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
            //8及以下的应用安装
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(mIntent);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof SInformationBean) {
            SInformationBean sInformationBean = (SInformationBean) o;
            String msg = sInformationBean.getMsg();
            int err = sInformationBean.getErr();
            // A non-zero err only shows a toast, and leaves the retry button of an earlier error.
            if (err == 0) {
                // The placeholder goes back to its empty look. This removes the retry button and
                // failure image left by an earlier error.
                retry.setVisibility(View.GONE);
                textOne.setText("空空如也");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.information_null_img));
                List<SInformationBean.DataBean> data = sInformationBean.getData();
                // A null list and an empty list are treated alike: the list container is hidden
                // and the placeholder keeps its empty look.
                if (data != null && data.size() > 0) {
                    //给recycler设置适配器
                    sInformationAdapter = new SInformationAdapter(data, this);
                    // A new layout manager and adapter are set on each success, replacing the
                    // previous list.
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(SInformationActivity.this));
                    collectCourseRecyclerView.setAdapter(sInformationAdapter);
                    //设置监听器
                    sInformationAdapter.setOnItemClickListener(new SInformationAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // The listener captures this load's data list, so position indexes the
                            // same list the adapter shows. The category's type goes to the next
                            // screen as the "type" extra.
                            String type = data.get(position).getType();
                            Intent intent = new Intent(SInformationActivity.this, SInformationListActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    });

                    // Made visible here because errorData hides the container on failure.
                    collectCourseFragment.setVisibility(View.VISIBLE);
                } else {
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);

                }

            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    /**
     * Like the feedback screen's failure view, but textTwo is made visible again, because initView
     * and empty results hide it.
     */
    public void errorData() {
        // textOne is null after unbind, so a failure reported after the views were released stops
        // here.
        if (textOne == null)
            return;
        Log.e("tag", "errorData: ");
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String string) {
        // The failure string is not shown; errorData picks its text from the network state.
        dismissLoading();
        errorData();
    }
}
