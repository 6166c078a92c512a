/*
 * Runs four address requests through RxJavaDataImp (list, add, update, delete) and passes each
 * parsed response to the screen the presenter was built with. Every request uses the same Observer
 * flow. onNext reads the body as text. A present, negative error_code is sent to startLogin. Any
 * other body is mapped by Gson into a bean and passed to onScuess. A thrown exception goes to
 * onError, which calls onFaile. The list result goes only to SMyAddressActivity, while add, update
 * and delete report only to SEditAddressActivity.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.slogin.SInterestedActivity;
import io.dcloud.shangerxue.activity.slogin.SRegistActivity;
import io.dcloud.shangerxue.activity.smy.SEditAddressActivity;
import io.dcloud.shangerxue.activity.smy.SMyAddressActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SAddressListBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each constructor fills one view field and leaves the others null. That is why every callback
 * below checks its target for null before calling it: a presenter built for one screen drops,
 * without notice, any result routed to another.
 */
public class SAddressPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private SMyAddressActivity SMyAddressActivity;
    private SEditAddressActivity SEditAddressActivity;
    private SInterestedActivity sInterestedActivity;
    private SRegistActivity sRegistActivity;
    public SAddressPresenter(SMyAddressActivity SMyAddressActivity) {
        this.SMyAddressActivity = SMyAddressActivity;
        // Every constructor creates its own RxJavaDataImp, so a presenter can run requests right
        // after construction with no further setup.
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SAddressPresenter(SEditAddressActivity SEditAddressActivity) {
        this.SEditAddressActivity = SEditAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SAddressPresenter(SInterestedActivity sInterestedActivity) {
        this.sInterestedActivity = sInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SAddressPresenter(SRegistActivity sRegistActivity) {
        this.sRegistActivity = sRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Sends only the caller's headers, with no parameters, through getDatas and delivers an
     * SAddressListBean to SMyAddressActivity; the result arrives later through the Observer, not
     * as a return value.
     */
    public void getAddress(Map<String, Object> headers) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/my_address", headers, new Observer<ResponseBody>() {
            // The Disposable is not stored, so this presenter keeps no handle it could use to
            // cancel the request once it has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body and closes it, so it can be
                    // called only once per response; the resulting text is reused by both parsers
                    // below.
                    String json = value.string();
                    Log.e("tag", "onNextnnnnnn: "+json );
                    // An empty body ends the callback with no call to the activity at all, neither
                    // onScuess nor onFaile.
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSONObject.parseObject(json.trim());
                        // Both parts are needed: a body without error_code skips straight to the
                        // Gson branch, and only a negative value counts as an error. For example
                        // {"error_code":-1,"msg":"x"} opens login with "x", while error_code 0 or
                        // 5 is parsed as a normal result.
                        if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                            String msg =  jsonObject.getString("msg");
                            if (SMyAddressActivity !=null)
                            SMyAddressActivity.startLogin(BaseApp.activity,msg);
                        } else {
                            Gson gson = new Gson();
                            // Gson reads the original untrimmed string; the fastjson object serves
                            // only for the error_code check.
                            SAddressListBean homeWorkBean = gson.fromJson(json, SAddressListBean.class);
                            if (SMyAddressActivity!=null)
                            SMyAddressActivity.onScuess(homeWorkBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or read exceptions join the same failure path as network errors, so
                    // the activity sees onFaile with the exception's message.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; the log then shows "null==========" and onFaile
                // receives null.
                Log.i("error", e.getMessage() + "==========");
                if (SMyAddressActivity!=null)
                SMyAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Nothing happens on start; requests run only when one of the public methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * Sends headers plus params through getData and reports a RegistBean to SEditAddressActivity.
     * The update and delete handlers below are the same apart from the endpoint, so a change to
     * one handler normally belongs in all three.
     */
    public void addAddress(Map<String,Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.learning.example/person/add_address",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: "+json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSONObject.parseObject(json.trim());
                        if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                            String msg =  jsonObject.getString("msg");
                            if (SEditAddressActivity !=null)
                                SEditAddressActivity.startLogin(BaseApp.activity,msg);
                        } else {
                            Gson gson = new Gson();
                            RegistBean homeWorkBean = gson.fromJson(json, RegistBean.class);
                            if (SEditAddressActivity!=null)
                                SEditAddressActivity.onScuess(homeWorkBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (SEditAddressActivity!=null)
                    SEditAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same flow as addAddress against the update endpoint. The result reaches the same
     * SEditAddressActivity callbacks with the same bean type, so the callback alone does not
     * reveal which of the three requests produced it.
     */
    public void updateAddress(Map<String,Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.learning.example/person/update_address",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: "+json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSONObject.parseObject(json.trim());
                        if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                            String msg =  jsonObject.getString("msg");
                            if (SEditAddressActivity !=null)
                                SEditAddressActivity.startLogin(BaseApp.activity,msg);
                        } else {
                            Gson gson = new Gson();
                            RegistBean homeWorkBean = gson.fromJson(json, RegistBean.class);
                            if (SEditAddressActivity!=null)
                                SEditAddressActivity.onScuess(homeWorkBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (SEditAddressActivity!=null)
                    SEditAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same flow for the delete endpoint, again reporting a RegistBean or failure message to
     * SEditAddressActivity only.
     */
    public void deleteAddress(Map<String,Object> headers, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.learning.example/person/del_address",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: "+json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSONObject.parseObject(json.trim());
                        if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                            String msg =  jsonObject.getString("msg");
                            if (SEditAddressActivity !=null)
                                SEditAddressActivity.startLogin(BaseApp.activity,msg);
                        } else {
                            Gson gson = new Gson();
                            RegistBean homeWorkBean = gson.fromJson(json, RegistBean.class);
                            if (SEditAddressActivity!=null)
                                SEditAddressActivity.onScuess(homeWorkBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (SEditAddressActivity!=null)
                    SEditAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
