/*
 * Turns feedback network calls into callbacks on one of two screens: a list of the user's
 * submitted feedback, and a submit form that can also upload a file. Each public method passes a
 * URL, parameters and an RxJava observer to its RxJavaDataImp. Every observer reads the body once
 * as text, checks it with fastjson for a negative error_code, and then either sends the user to
 * login with the server message or maps the body with Gson into a bean for the screen. The
 * constructor sets only one activity field, so results reach only that screen.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SFeedActivity;
import io.dcloud.shangerxue.activity.smy.SFeedListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.bean.my.SFeedListBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class SFeedPresenter implements Contract.BasePresenter {

    /**
     * Only one of these two is non-null, depending on which constructor built the presenter; every
     * callback null-checks before use.
     */
    private SFeedActivity sFeedActivity;
    private SFeedListActivity newFeedListActivity;

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Not set by either constructor; created in UploadFile's onSubscribe. The list and submit
     * calls never store their Disposable here.
     */
    private CompositeDisposable mCompositeDisposable;

    public SFeedPresenter(SFeedActivity sFeedActivity) {
        this.sFeedActivity = sFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SFeedPresenter(SFeedListActivity newFeedListActivity) {
        this.newFeedListActivity = newFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    //=============我的意见列表=====================
    public void getFeed(Map<String, Object> params) {
        // Results go only to the list activity, so on a presenter built for the submit form this
        // request still runs but no screen is notified.
        rxJavaDataImp.getDatas("https://student.api.edu-app.example/person/f_list",params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be read only once, so the text is kept in json and parsed
                    // twice from it: fastjson for the error check, Gson for the full bean.
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+json );
                    JSONObject cmdObj = JSONObject.parseObject(json.trim());
                    // A missing error_code, or one of zero or more, counts as success. For
                    // example, error_code -1 with msg "expired" calls startLogin with "expired"
                    // and returns before Gson runs.
                    if (cmdObj.containsKey("error_code") && cmdObj.getIntValue("error_code") < 0) {
                        String msg = cmdObj.getString("msg");
                        if (newFeedListActivity != null) {
                            newFeedListActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    SFeedListBean mBean = gson.fromJson(json, SFeedListBean.class);
                    if (newFeedListActivity != null) {
                        newFeedListActivity.onScuess(mBean);
                    }
                } catch (Exception e) {
                    // Read or parse failures are printed and passed to onFaile.
                    e.printStackTrace();
                    // This calls the observer's own onError below, not the data layer's, so parse
                    // failures share the network-error path.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the exception has no message this logs "null==========" and passes null to
                // onFaile.
                Log.i("error", e.getMessage() + "==========");
                if (newFeedListActivity != null) {
                    newFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //=============提交意见=====================
    public void addfeed(Map<String, Object> params,Map<String, Object> body){
        // The query map and the body map go to postData separately. The reply maps to RegistBean
        // and is delivered only to the submit form.
        rxJavaDataImp.postData("https://student.api.edu-app.example/person/f_add",params,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+json );
                    JSONObject cmdObj = JSONObject.parseObject(json.trim());
                    if (cmdObj.containsKey("error_code") && cmdObj.getIntValue("error_code") < 0) {
                        String msg = cmdObj.getString("msg");
                        if (sFeedActivity != null) {
                            sFeedActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    RegistBean mBean = gson.fromJson(json, RegistBean.class);
                    if (sFeedActivity != null) {
                        sFeedActivity.onScuess(mBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sFeedActivity != null) {
                    sFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传文件
     *
     * @param files
     */
    public void UploadFile(MultipartBody.Part files) {
        // The first argument is the fixed string "1"; the reply maps to UploadFileBean and goes
        // only to the submit form.
        rxJavaDataImp.uploadFile("1", files, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();//这里通过CompositeDisposable保存丢到IO线程中的连接
                if (mCompositeDisposable != null) {
                    // Each upload replaces mCompositeDisposable with a fresh container, so only
                    // the most recent upload's Disposable is held.
                    if (!mCompositeDisposable.isDisposed()) mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject cmdObj = JSONObject.parseObject(json.trim());
                    if (cmdObj.containsKey("error_code") && cmdObj.getIntValue("error_code") < 0) {
                        String msg = cmdObj.getString("msg");
                        if (sFeedActivity != null) {
                            sFeedActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    // Unlike the other two methods, the body is logged only after the error_code
                    // check passes, so login-failure replies are not logged here.
                    Log.e("tag", "onNext: " + json);
                    Gson gson = new Gson();
                    UploadFileBean mBean = gson.fromJson(json, UploadFileBean.class);
                    if (sFeedActivity != null) {
                        sFeedActivity.onScuess(mBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sFeedActivity != null) {
                    sFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
