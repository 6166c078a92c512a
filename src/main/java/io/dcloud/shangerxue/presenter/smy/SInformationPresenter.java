/*
 * Loads message data for two screens, a message-type screen and a message list, and delivers
 * parsed beans or failures to whichever activity the constructor set. starts fetches message types
 * and prefers the list activity, falling back to the information activity. information fetches the
 * messages themselves and reports only to the list activity. Both observers skip empty bodies,
 * open login with the server message when error_code is negative, and otherwise map the whole body
 * with Gson.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SInformationActivity;
import io.dcloud.shangerxue.activity.smy.SInformationListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.sbean.SInformationBean;
import io.dcloud.shangerxue.bean.sbean.SInformationListBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SInformationPresenter implements Contract.BasePresenter {
    /**
     * Exactly one of these is set, by the constructor used; the other stays null for the
     * presenter's lifetime.
     */
    private SInformationActivity sInformationActivity;
    private SInformationListActivity sInformationListActivity;

    private RxJavaDataImp rxJavaDataImp;

    public SInformationPresenter(SInformationActivity sInformationActivity) {
        this.sInformationActivity = sInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public SInformationPresenter(SInformationListActivity sInformationListActivity) {
        this.sInformationListActivity = sInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    @Override
    public void start() {
    }

    //=============消息列表类型=====================
    public void starts(Map<String, Object> params) {
        // Uses getDatas with a single parameter map. Both screens can receive its SInformationBean
        // result.
        rxJavaDataImp.getDatas("https://student.api.edu-app.example/person/msg_type",params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        Log.e("tag", "onNext: "+json );
                        // An empty body ends the call with no callback at all: the screen gets
                        // neither a bean nor a failure.
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject cmdObj = JSONObject.parseObject(json.trim());
                            if (cmdObj.containsKey("error_code") && cmdObj.getIntValue("error_code") < 0) {
                                String msg = cmdObj.getString("msg");
                                // Only one field is non-null, so this if/else-if reaches exactly
                                // one screen; the same ordering routes the bean and the failure
                                // below.
                                if (sInformationListActivity != null) {
                                    sInformationListActivity.startLogin(BaseApp.activity, msg);
                                } else if (sInformationActivity != null) {
                                    sInformationActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                            Gson gson = new Gson();
                            // The whole body, not only a data field, is mapped. A body with
                            // error_code 0 or above reaches this line.
                            SInformationBean mBean = gson.fromJson(json, SInformationBean.class);
                            if (sInformationListActivity != null) {
                                sInformationListActivity.onScuess(mBean);
                            } else if (sInformationActivity != null) {
                                sInformationActivity.onScuess(mBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Calls this observer's onError, so a malformed body is reported through
                        // the same screen routing as a network failure.
                        onError(e);
                    }
                }

            @Override
            public void onError(Throwable e) {
                // A null exception message is logged as "null==========" and passed on as null.
                Log.i("error", e.getMessage() + "==========");
                if (sInformationListActivity != null) {
                    sInformationListActivity.onFaile(e.getMessage());
                } else if (sInformationActivity != null) {
                    sInformationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    //=============消息数据类型=====================
    public void information(Map<String, Object> params1,Map<String, Object> params) {
        // Unlike starts, this uses getData with two maps, passed to the data layer in the order
        // params1, params.
        rxJavaDataImp.getData("https://student.api.edu-app.example/person/msg_list",params1,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNext: "+json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject cmdObj = JSONObject.parseObject(json.trim());
                        // Only the list activity gets the login prompt here. A presenter built for
                        // the information activity returns silently on a negative error_code.
                        if (cmdObj.containsKey("error_code") && cmdObj.getIntValue("error_code") < 0) {
                            String msg = cmdObj.getString("msg");
                            if (sInformationListActivity != null) {
                                sInformationListActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        // Maps into the list bean rather than the type bean, so the two requests'
                        // results cannot be swapped between screens.
                        SInformationListBean mBean = gson.fromJson(json, SInformationListBean.class);
                        if (sInformationListActivity != null) {
                            sInformationListActivity.onScuess(mBean);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and reported to the list screen.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The information activity is never told of failures from this request.
                if (sInformationListActivity != null) {
                    sInformationListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
