/*
 * Loads three collection lists for the collection screens and routes each reply to the fragment or
 * activity that created the presenter. Each of the four constructors sets a single view field, so
 * every callback tests the fields for null to find its receiver. Each reply is first parsed with
 * fastjson to look for an error_code below zero, which sends the screen to login with the server's
 * msg. Otherwise the same text is parsed again with Gson into the list bean and passed to
 * onScuess. Read or parse exceptions end in onFaile with the exception message, just as network
 * errors do.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.scourse.SCollectCourseActiity;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.sbean.SCollListBean;
import io.dcloud.shangerxue.bean.sbean.SCollProBean;
import io.dcloud.shangerxue.bean.sbean.STopicColl;
import io.dcloud.shangerxue.fragment.smy.SCollClassFragment;
import io.dcloud.shangerxue.fragment.smy.STopicCollFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class STopicCollPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private STopicCollFragment sTopicCollFragment;
    private SCollClassFragment sCollClassFragment;
    private SCollectCourseActiity sCollectCourseActiity;
    private SCollectCourseListActivity sCollectCourseListActivity;
    /**
     * Each constructor keeps one view and creates its own RxJavaDataImp; the other three view
     * fields stay null for the life of the instance.
     */
    public STopicCollPresenter(STopicCollFragment sTopicCollFragment) {
        this.sTopicCollFragment = sTopicCollFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public STopicCollPresenter(SCollClassFragment sCollClassFragment) {
        this.sCollClassFragment = sCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public STopicCollPresenter(SCollectCourseActiity sCollectCourseActiity) {
        this.sCollectCourseActiity = sCollectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public STopicCollPresenter(SCollectCourseListActivity sCollectCourseListActivity) {
        this.sCollectCourseListActivity = sCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Fetches the collected topic list with headers only and no query map; only sTopicCollFragment
     * receives the reply, so instances built from the other three views ignore it.
     */
    public void colltopic(Map<String, Object> header) {

        rxJavaDataImp.getDatas("https://student.api.school-app.example/newtopic/t_subject_list", header, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNextnnnnnn: "+json);
                    // The text is trimmed before fastjson reads it for the error check, while Gson
                    // below reads the untrimmed json.
                    JSONObject jSONObject = JSONObject.parseObject(json.trim());
                    // A reply counts as a login failure only when the key is present and its value
                    // is negative. For example, error_code -1 calls startLogin, while error_code
                    // 0, error_code 1 or a missing key fall through to the bean parse.
                    if (jSONObject.containsKey("error_code") && jSONObject.getIntValue("error_code") < 0) {
                        String msg= jSONObject.getString("msg");
                        if (sTopicCollFragment!=null){
                            // BaseApp.activity is passed as the context for the login jump rather
                            // than the fragment itself.
                            sTopicCollFragment.startLogin(BaseApp.activity,msg);
                        }
                    }else {
                        STopicColl sTopicColl = new Gson().fromJson(json, STopicColl.class);
                        if (sTopicCollFragment!=null){
                            sTopicCollFragment.onScuess(sTopicColl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch also covers a body that fastjson cannot parse and any exception
                    // thrown inside onScuess, turning either into an onFaile call.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sTopicCollFragment!=null){
                    sTopicCollFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Fetches collected classes; the reply may go to either the class fragment or the
     * collect-course activity, whichever built this instance.
     */
    public void collPro(Map<String, Object> header) {

        rxJavaDataImp.getDatas("https://student.api.school-app.example/person/coll_class_list", header, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNextnnnnnn: "+json);
                    JSONObject jSONObject = JSONObject.parseObject(json.trim());
                    if (jSONObject.containsKey("error_code") && jSONObject.getIntValue("error_code") < 0) {
                        String msg= jSONObject.getString("msg");
                        if (sCollClassFragment!=null){
                            sCollClassFragment.startLogin(BaseApp.activity,msg);
                        }
                        // The login checks are two independent ifs, unlike the else-if used for
                        // success and failure. This makes no difference, because no constructor
                        // sets both fields.
                        if (sCollectCourseActiity!=null){
                            sCollectCourseActiity.startLogin(BaseApp.activity,msg);
                        }
                    }else {
                        SCollProBean proBean = new Gson().fromJson(json, SCollProBean.class);
                        if (sCollClassFragment != null) {
                            sCollClassFragment.onScuess(proBean);
                        } else if (sCollectCourseActiity != null) {
                            sCollectCourseActiity.onScuess(proBean);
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
                if (sCollClassFragment!=null){
                    sCollClassFragment.onFaile(e.getMessage());
                }else if (sCollectCourseActiity!=null){
                    sCollectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends getParames as the request's query data alongside the header. Only
     * sCollectCourseListActivity receives results, so any other instance parses the reply and
     * delivers nothing.
     */
    public void co_list(Map<String, Object> header, Map<String, Object> getParames) {

        rxJavaDataImp.getData("https://student.api.school-app.example/person/co_list", header, getParames, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNextnnnnnn: "+json);
                    JSONObject jSONObject = JSONObject.parseObject(json.trim());
                    if (jSONObject.containsKey("error_code") && jSONObject.getIntValue("error_code") < 0) {
                        String msg= jSONObject.getString("msg");
                        if (sCollectCourseListActivity!=null){
                            sCollectCourseListActivity.startLogin(BaseApp.activity,msg);
                        }
                    }else {
                        // Parsed into SCollListBean, unlike collPro, which builds an SCollProBean
                        // from its reply.
                        SCollListBean collProBean = new Gson().fromJson(json, SCollListBean.class);
                        if (sCollectCourseListActivity!=null){
                            sCollectCourseListActivity.onScuess(collProBean);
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
                // Network and parse failures both arrive here; the message may be null, and it is
                // passed to onFaile as is.
                if (sCollectCourseListActivity!=null){
                    sCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void start() {

    }
}
