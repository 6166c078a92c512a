/*
 * Sends the question-bank screens' network requests through RxJavaDataImp and hands each reply to
 * the view that created the presenter. Each public method starts one request with an anonymous
 * Observer. Its onSubscribe registers the subscription in the shared mCompositeDisposable, and
 * stop() cancels everything registered so far. Every onNext reads the body as text. A negative
 * error_code sends the server's msg to the view's startLogin; any other reply is turned into a
 * bean with Gson and passed to onScuess. Transport failures reach the view's onFaile through
 * onError.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.sdoexeces.SAllProjectActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SHaveBuyActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.FrameBean;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.bean.my.NewProjectBean;
import io.dcloud.shangerxue.bean.my.SMyTeacherBean;
import io.dcloud.shangerxue.bean.stopic.SContinueBean;
import io.dcloud.shangerxue.bean.stopic.STopicBean;
import io.dcloud.shangerxue.bean.stopic.StatisticsBean;
import io.dcloud.shangerxue.fragment.sbank.TopicFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SBankQuestionPresenter implements Contract.BasePresenter {

    /**
     * Shared by every request method and built in each constructor, so it is set as soon as the
     * presenter exists.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Each constructor sets one of these three view fields and leaves the other two null, which is
     * why the callbacks test a view before calling it.
     */
    private TopicFragment topicFragment;
    private SHaveBuyActivity sHaveBuyActivity;
    private SAllProjectActivity sAllProjectActivity;
    /**
     * Fragment constructor. Every request method reports to topicFragment, so this is the view
     * that can receive results from all of them.
     */
    public SBankQuestionPresenter(TopicFragment topicFragment){
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }
    /**
     * Activity constructor. Only getFirst and getcontinue deliver login prompts, results or
     * failures to sAllProjectActivity.
     */
    public SBankQuestionPresenter(SAllProjectActivity sAllProjectActivity){
        this.sAllProjectActivity = sAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }
    /**
     * Activity constructor. As with sAllProjectActivity, only getFirst and getcontinue send
     * anything to sHaveBuyActivity.
     */
    public SBankQuestionPresenter(SHaveBuyActivity sHaveBuyActivity){
        this.sHaveBuyActivity = sHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Required by Contract.BasePresenter. Requests run only when the methods below are called, not
     * from here.
     */
    @Override
    public void start() {

    }
    /**
     * Fetches with no parameters. Unlike the other methods, it hands the raw JSON text to onScuess
     * instead of a parsed bean.
     */
    public void getPhone(){
        rxJavaDataImp.getData("https://student.api.studyapp.example/login/get", new Observer<ResponseBody>() {
            // Builds the composite on the first subscription after construction or after stop(),
            // then tracks d so stop() can cancel this request.
            @Override
            public void onSubscribe(Disposable d) {
                // Rxjava正确取消订阅方式
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The isDisposed guard matters because CompositeDisposable disposes anything added
                // to it after it has been disposed, which would cancel this request at once.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    // string() consumes the response body, so the text is read once and reused for
                    // both the error check and the success path.
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    // A negative code is treated as a login problem. For example,
                    // {"error_code":-1,"msg":"x"} calls startLogin with "x" and skips parsing. A
                    // missing key, or a code of 0 or more, falls through to the success path.
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment != null){
                            topicFragment.startLogin(BaseApp.activity, msg);
                        }

                        return;
                    }
                    if(topicFragment!=null){
                        topicFragment.onScuess(jsonStr);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling onError directly reuses its logging and onFaile reporting for bodies
                    // that cannot be read or are not valid JSON.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null; string concatenation then logs the text null before
                // the marker.
                Log.i("error", e.getMessage() + "==========");
                if(topicFragment!=null){
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts two maps through postDatanns and parses the reply as RegistBean for the fragment.
     * Exceptions thrown while reading or parsing go to BaseApp.netErrors() instead of onError.
     */
    public void postComment(Map<String ,Object> map, HashMap<String ,Object> hashMap){
        rxJavaDataImp.postDatanns("https://student.api.studyapp.example/course/comment", map, hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Here d is added without the isDisposed check used elsewhere. The composite is
                // only ever cleared, not disposed, in this class.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    Log.e("tag", "onNext: " + jsonStr);
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    // A new Gson is made for each reply. A body that does not match RegistBean
                    // throws into the catch below.
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(jsonStr,RegistBean.class);
                    topicFragment.onScuess(registBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                topicFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }
    /*    调用老师接口*/
        public void postCode(Map<String ,Object> hashMap){
        // Posts one map through postDatas and parses the reply as SMyTeacherBean for the fragment.
        // The error_code check and the BaseApp.netErrors() catch match postComment.
        rxJavaDataImp.postDatas("https://student.api.studyapp.example/blem/t_list", hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    Log.e("tag", "onNext: " + jsonStr);
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    Gson gson = new Gson();
                    SMyTeacherBean sMyTeacherBean = gson.fromJson(jsonStr,SMyTeacherBean.class);
                    topicFragment.onScuess(sMyTeacherBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                topicFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
        }

    /**
     * Sends the map through getDatas and parses the reply as FrameBean. The login prompt, the
     * result and the failure each reach the view only when topicFragment is set.
     */
    public void getCheckPop(Map<String ,Object> hashMap){
        rxJavaDataImp.getDatas("https://student.api.studyapp.example/course/if_frame", hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    Log.e("tag", "onNext: " + jsonStr);
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    Gson gson = new Gson();
                    // Gson fills only the fields FrameBean declares and ignores other keys in the
                    // reply.
                    FrameBean frameBean = gson.fromJson(jsonStr, FrameBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(frameBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }
     /*  销币题库
     */
    public void getData(Map<String ,Object> hashMap, Map<String ,Object> map){
        // Requests the question list with two maps and parses the reply as STopicBean for the
        // fragment. Read or parse failures go to BaseApp.netErrors(), so onFaile is not called for
        // them.
        rxJavaDataImp.getData("https://student.api.studyapp.example/newtopic/t_list", hashMap, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    // trim() strips surrounding whitespace before fastjson parses the text. Gson
                    // below still parses the untrimmed jsonStr.
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    Gson gson = new Gson();
                    STopicBean sTopic = gson.fromJson(jsonStr, STopicBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if(topicFragment!=null){
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /*     获取第一次销币题库
     */
    public void getFirst(Map<String ,Object> hashMap){
        // Like getcontinue, this method reports to all three possible views. The login prompt, the
        // parsed NewProjectBean and any failure each go to whichever of topicFragment,
        // sAllProjectActivity or sHaveBuyActivity is non-null.
        rxJavaDataImp.getDatas("https://student.api.studyapp.example/newtopic/t_first", hashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {

                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }
                        // These are separate if checks rather than else-if. Each constructor sets
                        // one field, so in practice one view is called.
                        if(sAllProjectActivity!=null){
                            sAllProjectActivity.startLogin(BaseApp.activity,msg);
                        }
                        if(sHaveBuyActivity!=null){
                            sHaveBuyActivity.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    Gson gson = new Gson();
                    // The same bean instance goes to every notified view.
                    NewProjectBean sTopic = gson.fromJson(jsonStr, NewProjectBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(sTopic);
                    }
                    if (sAllProjectActivity != null) {
                        sAllProjectActivity.onScuess(sTopic);
                    }
                    if (sHaveBuyActivity != null) {
                        sHaveBuyActivity.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures here go to BaseApp.netErrors(), not onError, so none
                    // of the three views gets onFaile for them.
                    BaseApp.netErrors();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if(topicFragment!=null){
                    topicFragment.onFaile(e.getMessage());
                }
                if(sAllProjectActivity!=null){
                    sAllProjectActivity.onFaile(e.getMessage());
                }
                if(sHaveBuyActivity!=null){
                    sHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches version data from a separate host. It parses the reply as UpdateBean only when the
     * reply carries a non-empty info value.
     */
    public void update(){
        rxJavaDataImp.getData("https://dept.api.studyapp.example/ver/android", new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    // No callback is made when info is missing, JSON null, or the empty string.
                    // For example, {"info":""} returns silently, while {"info":{"a":1}} is parsed.
                    // equals("") is true only for a String value, so a non-string info always
                    // continues.
                    Object info = resp.get("info");
                    if(info==null){
                        return;
                    }
                    if(info.equals("")){
                        return;
                    }

                    Gson gson = new Gson();
                    UpdateBean sTopic = gson.fromJson(jsonStr, UpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends read and parse failures through onError, so the fragment gets onFaile
                    // rather than silence.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "==========");
                if(topicFragment != null){
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Parses the reply as SContinueBean and, like getFirst, sends it to every non-null view. Read
     * or parse failures go through onError, so those same views receive onFaile.
     */
    public void getcontinue(Map<String ,Object> map, Map<String ,Object> hashMap){

        rxJavaDataImp.getData("https://student.api.studyapp.example/newtopic/t_do_continue", map, hashMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }
                        if(sAllProjectActivity!=null){
                            sAllProjectActivity.startLogin(BaseApp.activity,msg);
                        }
                        if(sHaveBuyActivity!=null){
                            sHaveBuyActivity.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    // This log runs after the error_code check, so login replies are not written
                    // out here.
                    Log.e("tag", "onNext: " + jsonStr);
                    Gson gson = new Gson();
                    SContinueBean sTopic = gson.fromJson(jsonStr, SContinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(sTopic);
                    }
                    if (sAllProjectActivity != null) {
                        sAllProjectActivity.onScuess(sTopic);
                    }
                    if (sHaveBuyActivity != null) {
                        sHaveBuyActivity.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each non-null view gets the same message, which may be null if the exception
                // carries none.
                Log.i("error", e.getMessage() + "==========");
               if(topicFragment!=null){
                   topicFragment.onFaile(e.getMessage());
               }
               if(sAllProjectActivity!=null){
                   sAllProjectActivity.onFaile(e.getMessage());
               }
               if(sHaveBuyActivity!=null){
                   sHaveBuyActivity.onFaile(e.getMessage());
               }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests study statistics with two maps and parses them as StatisticsBean. Only
     * topicFragment is notified of the result or a failure.
     */
    public void getStatistics(Map<String ,Object> hashMap, Map<String ,Object> map){

        rxJavaDataImp.getData("https://student.api.studyapp.example/newtopic/h_study", hashMap, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        String msg = resp.getString("msg");
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }
                    Gson gson = new Gson();
                    StatisticsBean sTopic = gson.fromJson(jsonStr, StatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from reading the body or from Gson goes to onError, which
                    // reports it to the fragment through onFaile.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if(topicFragment!=null){
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //防止RxJava内存泄露
    private CompositeDisposable mCompositeDisposable;

    /**
     * clear() disposes every tracked subscription, so pending requests make no further Observer
     * callbacks. Nulling the field makes the next onSubscribe build a new composite. A second call
     * finds the field null and returns.
     */
    public void stop() {
        if (mCompositeDisposable == null) {
            return;
        }
        mCompositeDisposable.clear();
        mCompositeDisposable = null;
    }
}
