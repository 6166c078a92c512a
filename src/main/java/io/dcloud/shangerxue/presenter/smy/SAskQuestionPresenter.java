/*
 * Issues question-related network requests through RxJavaDataImp and routes each parsed result to
 * the one fragment or view this presenter was built for. Each public method starts a request with
 * its own Observer. Most handlers read the body, send a negative error_code to startLogin, and
 * otherwise map the JSON with Gson into a bean for onScuess. Exceptions go on to onError and
 * onFaile. The Disposables of all requests go into one shared CompositeDisposable, which is
 * created on demand and emptied by stop().
 */
package io.dcloud.shangerxue.presenter.smy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.bean.my.SMyPersonalBean;
import io.dcloud.shangerxue.bean.my.SProjectBean;
import io.dcloud.shangerxue.bean.my.SQuestListBean;
import io.dcloud.shangerxue.bean.my.SRedStatusBean;
import io.dcloud.shangerxue.fragment.question.SAskQuesFragment;
import io.dcloud.shangerxue.fragment.question.SQuesListFragment;
import io.dcloud.shangerxue.fragment.smy.SMineFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.view.FloorView;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Each constructor sets one of sAskQuesFragment, sQuesListFragment, sMineFragment or floorView.
 * The target decides which methods are useful. start, submitquesList and UploadFile report to
 * sAskQuesFragment. getquesList reports to sQuesListFragment. getRed reports to sAskQuesFragment
 * or sMineFragment. postCode reports to sQuesListFragment or sMineFragment. quest_again reports to
 * floorView.
 */
public class SAskQuestionPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private SAskQuesFragment sAskQuesFragment;
    private SQuesListFragment sQuesListFragment;
    private SMineFragment sMineFragment;
    /**
     * Shared by every request of this presenter: each onSubscribe creates it when null and adds
     * its Disposable, and stop() clears it and sets it back to null.
     */
    private CompositeDisposable mCompositeDisposable;
    private FloorView floorView;

    private HashMap<String, Object> blist;
    private int count = 15;
    public SAskQuestionPresenter(SAskQuesFragment sAskQuesFragment) {
        this.sAskQuesFragment = sAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SAskQuestionPresenter(SQuesListFragment sQuesListFragment) {
        this.sQuesListFragment = sQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAskQuestionPresenter(SMineFragment sMineFragment) {
        this.sMineFragment = sMineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }
    @Override
    public void start() {
        // Requests a list with no headers or parameters and delivers an SProjectBean to
        // sAskQuesFragment.
        rxJavaDataImp.getData("https://student.api.learning.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // After stop() has set the field to null, the next request creates a fresh
                // container here, so requests started after stop() are still tracked.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    // CompositeDisposable.add on a disposed container would dispose the new item
                    // at once; this check skips adding instead. This file only calls clear(),
                    // which leaves a container usable, so the check passes for any container it
                    // creates.
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // There is no empty-body check here, unlike getRed; a body that does not parse
                    // into a JSON object fails inside the try and is reported through onError.
                    JSONObject jsonObject =  JSONObject.parseObject(json.trim());
                    if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                        String msg =  jsonObject.getString("msg");
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.startLogin(BaseApp.activity,msg);
                    } else {
                        Gson gson = new Gson();
                        SProjectBean homeWorkBean = gson.fromJson(json, SProjectBean.class);
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.onScuess(homeWorkBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sAskQuesFragment!=null)
                sAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * clear() disposes every tracked request at once, so their callbacks stop; dropping the
     * reference lets the next onSubscribe start a new container.
     */
    public void  stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    /**
     * Sends headers through getDatas and delivers an SRedStatusBean to sAskQuesFragment or
     * sMineFragment.
     */
    public void getRed(Map<String, Object> headers) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/blem/qstatus",headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext:red "+json );
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSONObject.parseObject(json.trim());
                        if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                            String msg =  jsonObject.getString("msg");
                            // The else-if gives sAskQuesFragment priority, but because a
                            // constructor sets only one fragment, at most one branch can apply.
                            if (sAskQuesFragment!=null)
                            sAskQuesFragment.startLogin(BaseApp.activity,msg);
                            else if (sMineFragment!=null)
                                sMineFragment.startLogin(BaseApp.activity,msg);
                        } else {
                            Gson gson = new Gson();
                            // A missing or null data field returns with no callback at all, so the
                            // fragment gets neither onScuess nor onFaile for that response.
                            if (jsonObject.get("data")==null){
                                return;
                            }
                            SRedStatusBean homeWorkBean = gson.fromJson(json, SRedStatusBean.class);
                            if (sAskQuesFragment!=null)
                            sAskQuesFragment.onScuess(homeWorkBean);
                            else if (sMineFragment!=null)
                                sMineFragment.onScuess(homeWorkBean);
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
                if (sAskQuesFragment!=null)
                sAskQuesFragment.onFaile(e.getMessage());
                else if (sMineFragment!=null)
                    sMineFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts params without headers through postDatas and delivers an SMyPersonalBean.
     */
    public void postCode(Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://student.api.learning.example/blem/u_list",params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Here the Disposable is added without the isDisposed check the other methods make
                // before adding.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    JSONObject jsonObject =  JSONObject.parseObject(json.trim());
                    if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                        String msg =  jsonObject.getString("msg");
                        if (sQuesListFragment!=null)
                        sQuesListFragment.startLogin(BaseApp.activity,msg);
                        else if (sMineFragment!=null)
                            sMineFragment.startLogin(BaseApp.activity,msg);
                    } else {
                        Gson gson = new Gson();
                        SMyPersonalBean homeWorkBean = gson.fromJson(json, SMyPersonalBean.class);
                        // Success and failure use two separate ifs rather than else-if; since only
                        // one of the two fragments is set per instance, each response is still
                        // delivered once.
                        if (sQuesListFragment!=null)
                        sQuesListFragment.onScuess(homeWorkBean);
                        if (sMineFragment!=null)
                            sMineFragment.onScuess(homeWorkBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sQuesListFragment!=null)
                sQuesListFragment.onFaile(e.getMessage());
                if (sMineFragment!=null)
                sMineFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends headers and params through getData and delivers an SQuestListBean; a negative
     * error_code opens login only on sQuesListFragment.
     */
    public void getquesList(Map<String, Object> headers,Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.learning.example/blem/qlist",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();

                    JSONObject jsonObject =  JSONObject.parseObject(json.trim());
                    if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                        String msg =  jsonObject.getString("msg");
                        if (sQuesListFragment!=null)
                        sQuesListFragment.startLogin(BaseApp.activity,msg);
                    } else {
                        Gson gson = new Gson();
                        SQuestListBean homeWorkBean = gson.fromJson(json, SQuestListBean.class);
                        if (sQuesListFragment!=null)
                        sQuesListFragment.onScuess(homeWorkBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sQuesListFragment!=null)
                sQuesListFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts headers and a HashMap body through postDatanns and delivers a RegistBean to
     * sAskQuesFragment.
     */
    public void submitquesList(Map<String, Object> headers, HashMap<String, Object> params) {
        rxJavaDataImp.postDatanns("https://student.api.learning.example/blem/qsubmit",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();

                    JSONObject jsonObject =  JSONObject.parseObject(json.trim());
                    if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                        String msg =  jsonObject.getString("msg");
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.startLogin(BaseApp.activity,msg);
                    } else {
                        Gson gson = new Gson();
                        RegistBean homeWorkBean = gson.fromJson(json, RegistBean.class);
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.onScuess(homeWorkBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sAskQuesFragment!=null)
                sAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uploads one multipart part with the fixed first argument "1" and delivers an UploadFileBean.
     * Across start, getRed, submitquesList and this method, sAskQuesFragment.onScuess receives
     * four different bean types.
     */
    public void UploadFile(MultipartBody.Part file) {
        rxJavaDataImp.uploadFile("1",file,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Logs the whole response body before it is parsed.
                    Log.e("tag", "onNext: "+json );
                    JSONObject jsonObject =  JSONObject.parseObject(json.trim());
                    if ( jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0) {
                        String msg =  jsonObject.getString("msg");
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.startLogin(BaseApp.activity,msg);
                    } else {
                        Gson gson = new Gson();
                        UploadFileBean homeWorkBean = gson.fromJson(json, UploadFileBean.class);
                        if (sAskQuesFragment!=null)
                        sAskQuesFragment.onScuess(homeWorkBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sAskQuesFragment!=null)
                sAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts headers and a HashMap body through postDatanns and reports to floorView only.
     */
    public void quest_again(Map<String, Object> headers, HashMap<String,Object> body) {
        rxJavaDataImp.postDatanns("https://student.api.learning.example/blem/qagain",headers,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // This handler has no error_code check: the body goes straight to Gson, so a
                    // response with a negative error_code reaches floorView.onScuess as an
                    // ordinary RegistBean rather than triggering startLogin.
                    Gson gson = new Gson();
                    RegistBean homeWorkBean = gson.fromJson(json, RegistBean.class);
                    if (floorView != null) {
                        floorView.onScuess(homeWorkBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Read or parse exceptions from onNext land here too, so floorView.onFaile covers
                // both network and parsing failures, possibly with a null message.
                if (floorView!=null)
                    floorView.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
