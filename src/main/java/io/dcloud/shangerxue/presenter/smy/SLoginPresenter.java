/*
 * Sends the login-area requests through RxJavaDataImp and routes each reply back to the screen or
 * adapter this presenter was built for. The requests are login, SMS code, phone check, password
 * reset, interest list and submission, student info and the listening-day count. Each constructor
 * sets one view field and a new RxJavaDataImp, so the callbacks find their target by null checks.
 * Most replies are read as a string and parsed with fastjson. A negative error_code sends the
 * server's msg to startLogin and stops; any other reply is mapped by Gson into a bean for
 * onScuess. Transport errors, and in most methods parse failures, go to onFaile.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.MainActivity;
import io.dcloud.shangerxue.activity.scourse.SAuditionAllProjectActivity;
import io.dcloud.shangerxue.activity.slogin.SInterestedActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.slogin.SPwsForgetActivity;
import io.dcloud.shangerxue.activity.slogin.SRegistActivity;
import io.dcloud.shangerxue.activity.smy.SUpdatePwsActivity;
import io.dcloud.shangerxue.adapter.scourse.SAllDetailAdapter;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SInterestBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.bean.scourse.sHasRegisterBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SLiveFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 登录
 */

public class SLoginPresenter implements Contract.BasePresenter {


    /**
     * Client for every request method below; each constructor creates its own instance, so it is
     * never null once the presenter exists.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * View targets: each constructor fills exactly one of these and the fields have no setters, so
     * for any presenter at most one is non-null. The if/else chains in the callbacks therefore
     * reach only that one, whatever order they check in.
     */
    private SLoginActivity mLoginActivity;
    private SRegistActivity sRegistActivity;
    private SInterestedActivity sInterestedActivity;
    private SPwsForgetActivity sPwsForgetActivity;
    private SUpdatePwsActivity sUpdatePwsActivity;
    private SAllDetailAdapter sAllDetailAdapter;
    private SLiveFragment sLiveFragment;
    private SCourseFragment sCourseFragment;
    private SAuditionAllProjectActivity newAllProjectActivity;
    private MainActivity mainActivity;

    /**
     * Built by the login screen; starts and isRegist report to it.
     */
    public SLoginPresenter(SLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the live fragment; only stuInfo reports to it.
     */
    public SLoginPresenter(SLiveFragment sLiveFragment) {
        this.sLiveFragment = sLiveFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Built by the course fragment; only stuInfo reports to it.
     */
    public SLoginPresenter(SCourseFragment sCourseFragment){
        this.sCourseFragment = sCourseFragment;
        this.rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Built by the detail adapter; only up_like_pid reports to it.
     */
    public SLoginPresenter(SAllDetailAdapter sAllDetailAdapter) {
        this.sAllDetailAdapter = sAllDetailAdapter;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the audition project screen; only intest reports to it.
     */
    public SLoginPresenter(SAuditionAllProjectActivity allProjectActivity) {
        this.newAllProjectActivity = allProjectActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the update-password screen; only forgetPws reports to it.
     */
    public SLoginPresenter(SUpdatePwsActivity sUpdatePwsActivity) {
        this.sUpdatePwsActivity = sUpdatePwsActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the forgot-password screen; starts, forgetPws, getVerf and isRegist report to it.
     */
    public SLoginPresenter(SPwsForgetActivity sPwsForgetActivity) {
        this.sPwsForgetActivity = sPwsForgetActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the interest screen; intest and up_like_pid report to it.
     */
    public SLoginPresenter(SInterestedActivity sInterestedActivity) {
        this.sInterestedActivity = sInterestedActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Built by the registration screen; starts, forgetPws, getVerf and isRegist report to it.
     */
    public SLoginPresenter(SRegistActivity sRegistActivity) {
        this.sRegistActivity = sRegistActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Built by the main activity; only stuInfo reports to it.
     */
    public SLoginPresenter(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; no request is sent until a caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Posts blist through getDatas rather than getData. Unlike the other methods, it notifies no
     * view: the body is logged and mapped to RegistBean, and errors are only logged.
     */
    public void estAdd(Map<String, Object> blist) {
        rxJavaDataImp.getDatas("https://learner-service.example/newclass/est_add", blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole OkHttp body, which can be consumed only once, so
                    // the text is kept in data for logging and parsing.
                    String data = value.string();
                    Log.e("tag", "onNext:连续听课天数 " + data);
                    RegistBean registBean = new Gson().fromJson(data, RegistBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // With a null message the concatenation yields "null==========", so this line
                // cannot fail itself.
                Log.i("error", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the token map and the request map as separate arguments to getData. The result goes to
     * MainActivity, SCourseFragment or SLiveFragment.
     */
    public void stuInfo(Map<String, Object> stoken, Map<String, Object> blist) {
        rxJavaDataImp.getData("https://learner-service.example/person/stu_info", stoken, blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    // An empty body triggers no callback at all; the view gets neither success nor
                    // failure.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // containsKey guards the check, so a reply without error_code counts as
                        // success. Only negative codes are refusals: {"error_code":-1,"msg":"x"}
                        // calls startLogin(BaseApp.activity, "x"), while 0 or 1 falls through to
                        // bean parsing.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // These are independent ifs rather than an else chain, but with at
                            // most one view set only that one is told.
                            if (mainActivity != null) {
                                mainActivity.startLogin(BaseApp.activity,msg);
                            }
                            if(sCourseFragment != null){
                                sCourseFragment.startLogin(BaseApp.activity,msg);
                            }
                            if(sLiveFragment != null){
                                sLiveFragment.startLogin(BaseApp.activity,msg);
                            }
                            // Returning here keeps a refusal from also reaching onScuess.
                            return;
                        }
                        // The whole body, not a sub-object, is mapped into SLoginBean.
                        SLoginBean me = new Gson().fromJson(data, SLoginBean.class);
                        // Success is tried in the order main activity, course fragment, live
                        // fragment.
                        if (mainActivity != null) {
                           mainActivity.onScuess(me);
                        }else {
                            if (sCourseFragment != null) {
                                sCourseFragment.onScuess(me);
                            }else {
                                if(sLiveFragment != null){
                                    sLiveFragment.onScuess(me);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading or parsing are printed and reported to the view
                    // through onFaile.
                    e.printStackTrace();
                    if (mainActivity != null) {
                        mainActivity.onFaile(e.getMessage());
                    } else if (sCourseFragment != null) {
                        sCourseFragment.onFaile(e.getMessage());
                    } else if (sLiveFragment != null) {
                        sLiveFragment.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors follow the same order as success and pass the throwable's
                // message, which may be null.
                Log.i("error", e.getMessage() + "==========");
                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                }else {
                    if (sCourseFragment != null) {
                        sCourseFragment.onFaile(e.getMessage());
                    }else {
                        if(sLiveFragment != null){
                            sLiveFragment.onFaile(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 登录
     *
     * @param blist
     */
    public void starts(Map<String, Object> blist) {
        // Sends the login form in blist; the reply goes to whichever of the registration, login or
        // forgot-password screens built this presenter.
        rxJavaDataImp.getData("https://learner-service.example/loginnew/login", blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // Same refusal rule as stuInfo: only a present, negative error_code calls
                        // startLogin with the server msg and ends the callback.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");

                            if (sRegistActivity != null) {
                                sRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (mLoginActivity != null) {
                                mLoginActivity.startLogin(BaseApp.activity, msg);

                            }
                            if (sPwsForgetActivity != null) {
                                sPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }

                            return;
                        }
                        // On success the whole body becomes an SLoginBean.
                        SLoginBean me = new Gson().fromJson(data, SLoginBean.class);
                        // Success order is registration, login, forgot-password.
                        if (sRegistActivity != null) {
                            sRegistActivity.onScuess(me);
                        } else {
                            if (mLoginActivity != null) {
                                mLoginActivity.onScuess(me);
                            } else {
                                if (sPwsForgetActivity != null) {
                                    sPwsForgetActivity.onScuess(me);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures are reported directly to onFaile here, trying the
                    // login screen first.
                    e.printStackTrace();
                    if (mLoginActivity != null) {
                        mLoginActivity.onFaile(e.getMessage());
                    } else if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    } else if (sPwsForgetActivity != null) {
                        sPwsForgetActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures use the same order as the catch block above: login,
                // registration, forgot-password.
                Log.i("error", e.getMessage() + "==========");
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                } else {
                    if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    } else {
                        if (sPwsForgetActivity != null) {
                            sPwsForgetActivity.onFaile(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取用户喜欢的科目列表
    public void intest() {
        // Uses the getData overload that takes no parameter map. The subject list goes to the
        // interest screen or the audition project screen.
        rxJavaDataImp.getData("https://learner-service.example/loginnew/p_list", new Observer<ResponseBody>() {
            /**
             * Only used if you want to manually dispose the callback
             * @param d
             */
            @Override
            public void onSubscribe(Disposable d) {

            }

            /**
             * 获取服务器返回的数据
             * @param responseBody
             */
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // A refusal goes to startLogin on either of the two screens and stops
                        // here.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (sInterestedActivity != null) {
                                sInterestedActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newAllProjectActivity != null) {
                                newAllProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        // The whole body is mapped into SInterestBean.
                        SInterestBean userEvirBean = new Gson().fromJson(data, SInterestBean.class);
                        if (sInterestedActivity != null) {
                            sInterestedActivity.onScuess(userEvirBean);
                        } else {
                            if (newAllProjectActivity != null) {
                                newAllProjectActivity.onScuess(userEvirBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures are passed to this observer's own onError, so they follow the
                    // same routing as transport errors.
                    onError(e);
                }
            }

            /**
             * 服务器返回异常
             * @param e
             */
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failure order is interest, registration, forgot-password, audition screen. A
                // presenter built for the registration or forgot-password screen is reached only
                // on this path.
                if (sInterestedActivity != null) {
                    sInterestedActivity.onFaile(e.getMessage());
                } else {
                    if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    } else {
                        if (sPwsForgetActivity != null) {
                            sPwsForgetActivity.onFaile(e.getMessage());
                        } else {
                            if (newAllProjectActivity != null) {
                                newAllProjectActivity.onFaile(e.getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 用户学习域提交
     *
     * @param blist
     */
    public void up_like_pid(Map<String, Object> stoken, Map<String, Object> blist) {
        // A refusal reaches sInterestedActivity through startLogin. A presenter built for
        // SAllDetailAdapter gets the RegistBean on success, and onFaile on transport errors or
        // when error_code is negative.
        rxJavaDataImp.getData("https://learner-service.example/person/up_like_pid", stoken, blist, new Observer<ResponseBody>() {
            /**
             * Only used if you want to manually dispose the callback
             * @param d
             */
            @Override
            public void onSubscribe(Disposable d) {

            }

            /**
             * 获取服务器返回的数据
             * @param responseBody
             */
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // Same refusal test as the other methods; the msg is the server's text for
                        // that refusal.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (sInterestedActivity != null) {
                                sInterestedActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (sAllDetailAdapter != null) {
                                // The adapter receives the refusal through onFaile, not
                                // startLogin.
                                sAllDetailAdapter.onFaile(msg);
                            }

                            return;
                        }
                        // The whole body is mapped into RegistBean for either target.
                        RegistBean registBean = new Gson().fromJson(data, RegistBean.class);
                        if (sInterestedActivity != null) {
                            sInterestedActivity.onScuess(registBean);
                        } else {
                            if (sAllDetailAdapter != null) {
                                sAllDetailAdapter.onScuess(registBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures go to this observer's onError, like in intest.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure order is interest, registration, forgot-password, then adapter.
                Log.i("error", e.getMessage() + "==========");
                if (sInterestedActivity != null) {
                    sInterestedActivity.onFaile(e.getMessage());
                } else {
                    if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    } else {
                        if (sPwsForgetActivity != null) {
                            sPwsForgetActivity.onFaile(e.getMessage());
                        } else {
                            if (sAllDetailAdapter != null) {
                                sAllDetailAdapter.onFaile(e.getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 忘记密码
     *
     * @param blist
     */
    public void forgetPws(Map<String, Object> blist) {
        // Sends blist to the password-reset endpoint. The reply goes to the registration,
        // update-password or forgot-password screen, whichever built this presenter.
        rxJavaDataImp.getData("https://learner-service.example/loginnew/forget_pass", blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // A refusal goes to startLogin on any of the three screens that is set,
                        // then returns.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (sRegistActivity != null) {
                                sRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (sUpdatePwsActivity != null) {
                                sUpdatePwsActivity.startLogin(BaseApp.activity, msg);

                            }
                            if (sPwsForgetActivity != null) {
                                sPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }

                        // The whole body is mapped into RegistBean.
                        RegistBean registBean = new Gson().fromJson(data, RegistBean.class);
                        if (sRegistActivity != null) {
                            sRegistActivity.onScuess(registBean);
                        } else {
                            if (sPwsForgetActivity != null) {
                                sPwsForgetActivity.onScuess(registBean);
                            }
                        }

                        // The update-password screen is checked after the chain above, not inside
                        // it. Because only one field is set, exactly one screen still gets the
                        // bean.
                        if (sUpdatePwsActivity != null) {
                            sUpdatePwsActivity.onScuess(registBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures are routed through onError below.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failure order is registration, forgot-password, update-password.
                if (sRegistActivity != null) {
                    sRegistActivity.onFaile(e.getMessage());
                } else {
                    if (sPwsForgetActivity != null) {
                        sPwsForgetActivity.onFaile(e.getMessage());
                    } else {
                        if (sUpdatePwsActivity != null) {
                            sUpdatePwsActivity.onFaile(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void getVerf(Map<String, Object> blist) {
        // Sends blist to the SMS endpoint. Refusals and the RegistBean reach only the registration
        // screen.
        rxJavaDataImp.getData("https://learner-service.example/login/sms", blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            // Only the registration screen is told of a refusal; for other targets
                            // the callback just returns.
                            String msg = jsonObject.getString("msg");
                            if (sRegistActivity != null) {
                                sRegistActivity.startLogin(BaseApp.activity, msg);
                            }

                            return;
                        }

                        RegistBean registBean = new Gson().fromJson(data, RegistBean.class);
                        if (sRegistActivity != null) {
                            sRegistActivity.onScuess(registBean);
                        } else {
                            if (sPwsForgetActivity != null) {
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures go to onError below and so can reach the forgot-password
                    // screen.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failure order is forgot-password, then registration.
                if (sPwsForgetActivity != null) {
                    sPwsForgetActivity.onFaile(e.getMessage());
                } else {
                    if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查手机号是否已注册
     *
     * @param blist
     */
    public void isRegist(Map<String, Object> blist) {
        // The sHasRegisterBean goes to the first set one of sRegistActivity, sPwsForgetActivity,
        // mLoginActivity. Transport errors go to the first set one of sPwsForgetActivity,
        // sRegistActivity, mLoginActivity.
        rxJavaDataImp.getData("https://learner-service.example/loginnew/ck_phone", blist, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        // Refusals go to startLogin on the registration, login or forgot-password
                        // screen, whichever is set.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (sRegistActivity != null) {
                                sRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (mLoginActivity != null) {
                                mLoginActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (sPwsForgetActivity != null) {
                                sPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }

                            return;
                        }
                        // The whole body is mapped into sHasRegisterBean.
                        sHasRegisterBean sHasRegisterBean = new Gson().fromJson(data, sHasRegisterBean.class);
                        if (sRegistActivity != null) {
                            sRegistActivity.onScuess(sHasRegisterBean);
                        } else {
                            if (sPwsForgetActivity != null) {
                                sPwsForgetActivity.onScuess(sHasRegisterBean);
                            } else {
                                if (mLoginActivity != null) {
                                    mLoginActivity.onScuess(sHasRegisterBean);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures use the onError routing described for this method.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sPwsForgetActivity != null) {
                    sPwsForgetActivity.onFaile(e.getMessage());
                } else {
                    if (sRegistActivity != null) {
                        sRegistActivity.onFaile(e.getMessage());
                    } else if (mLoginActivity != null) {
                        mLoginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
