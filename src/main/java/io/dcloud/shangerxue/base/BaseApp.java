/*
 * Application subclass that tracks the most recently created or resumed activity in a static
 * field, for toasts that need one. Push setup and the WeChat API object are deferred to static
 * calls, which rely on app having been set in onCreate first.
 */
package io.dcloud.shangerxue.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import com.bokecc.dwlivedemo.DWApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用：记下当前的 Activity，同意隐私协议后初始化推送
 */
public class BaseApp extends DWApplication {

    /** 当前显示的 Activity */
    public static Activity activity;

    private static BaseApp app;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                // Updated on create and on resume so it follows the screen in front.
                activity = a;
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Cleared only when the destroyed activity is still the tracked one, so a newer
                // one is kept.
                if (activity == a) {
                    activity = null;
                }
            }
        });
    }

    /** 用户同意隐私协议后初始化推送 */
    public static void initAbs() {
        JPushInterface.init(app);
    }

    /** 网络异常提示 */
    public static void netErrors() {
        // Falls back to the application context when no activity is tracked.
        Toast.makeText(activity != null ? activity : app, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /** 微信支付接口 */
    public static IWXAPI getWxApi() {
        // Built once with whatever Constants.APP_ID holds at the first call; later changes to
        // APP_ID do not reach the cached object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(app, Constants.APP_ID);
        }
        return wxApi;
    }
}
