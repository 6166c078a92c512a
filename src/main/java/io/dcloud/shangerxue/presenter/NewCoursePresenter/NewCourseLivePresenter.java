/*
 * Fetches course data over HTTP and hands the parsed result to whichever screen created the
 * presenter. Each of the three constructors stores one view reference and leaves the other two
 * null, so callbacks reach only that view. Each request method reads the response body as text and
 * checks it for an error code with fastjson. A negative code routes the server message to the
 * view's startLogin; otherwise Gson maps the whole text to a bean for onScuess. Parse or read
 * failures, like transport errors, end in the view's onFaile.
 */
package io.dcloud.shangerxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.newmy.NewInformationListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.newcourse.CourseLiveBean;
import io.dcloud.shangerxue.bean.newcourse.NewCourseDurationBean;
import io.dcloud.shangerxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.shangerxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.shangerxue.fragment.newcourse.NewLiveStreamingFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewCourseLivePresenter implements Contract.BasePresenter {
    /**
     * Each constructor creates its own data source, so every presenter instance has its own.
     */
    private RxJavaDataImp rxJavaDataImp;
    private NewLiveStreamingFragment newLiveStreamingFragment;
    /**
     * Use this constructor for starts; analyse and inprojList send nothing back to this view,
     * since their view fields stay null.
     */
    public NewCourseLivePresenter(NewLiveStreamingFragment newLiveStreamingFragment) {
        this.newLiveStreamingFragment = newLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    private NewInformationListActivity newInformationListActivity;
    private NewCourseFragment newCourseFragment;
    /**
     * Use this constructor for analyse; it is the only method that reports to this view.
     */
    public NewCourseLivePresenter(NewInformationListActivity newInformationListActivity) {
        this.newInformationListActivity = newInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Use this constructor for analyse or inprojList; starts reports nothing to this view.
     */
    public NewCourseLivePresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty, so requests begin only when a caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Sends both maps through postData, with params as the request data and ck passed alongside
     * it; only the live-streaming fragment receives the result.
     */
    public void starts(Map<String, Object> params, Map<String, Object> ck) {
        rxJavaDataImp.postData("https://student.api.learning-site.example/newclass/live_notice", params, ck,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String resultString = null;

                    // string() reads the body once, so the text is kept in a local and parsed
                    // twice below.
                    resultString = value.string();
                    Log.e("tag","onNext: "+resultString);
                    // An empty body produces no callback at all, and the view gets neither success
                    // nor failure.
                    if (!TextUtils.isEmpty(resultString)) {
                        JSONObject json = JSONObject.parseObject(resultString.trim());
                        // The error branch needs both a present key and a negative value:
                        // {"error_code":-1,"msg":"x"} goes to startLogin with "x", while a missing
                        // key or {"error_code":0} falls through to Gson.
                        if (json.containsKey("error_code") && json.getIntValue("error_code") < 0) {
                            String error = json.getString("msg");
                            if (newLiveStreamingFragment != null) {
                                newLiveStreamingFragment.startLogin(BaseApp.activity,error);
                            }
                        } else {
                            Gson gson = new Gson();
                            // Gson maps the untrimmed text; the trim above affects only the error
                            // check.
                            CourseLiveBean courseLiveBean = gson.fromJson(resultString, CourseLiveBean.class);
                            if (newLiveStreamingFragment != null) {
                                newLiveStreamingFragment.onScuess(courseLiveBean);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fastjson or Gson parse failure is sent through the same handler as a
                    // network error, so the view sees it in onFaile.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, and the view then receives null.
                Log.i("error",e.getMessage()+"==========");
                if (newLiveStreamingFragment != null) {
                    newLiveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Sends a GET-style request with params only, with no second map as starts has.
     */
    public void analyse(Map<String, Object> params){
        rxJavaDataImp.getDatas("https://student.api.learning-site.example/newclass/analyse", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String resultString = null;

                    resultString = value.string();
                    Log.e("tag","onNext: "+resultString);
                    if (!TextUtils.isEmpty(resultString)) {
                        JSONObject json = JSONObject.parseObject(resultString.trim());
                        // Unlike the success path, the error path checks both views independently,
                        // so every non-null view gets startLogin.
                        if (json.containsKey("error_code") && json.getIntValue("error_code") < 0) {
                            String error = json.getString("msg");
                            if (newInformationListActivity != null) {
                                newInformationListActivity.startLogin(BaseApp.activity,error);
                            }
                            // BaseApp.activity is passed as the context here, not the fragment's
                            // own host.
                            if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity,error);
                            }
                        } else {
                            Gson gson = new Gson();
                            NewCourseDurationBean courseDurationBean = gson.fromJson(resultString, NewCourseDurationBean.class);
                            // The activity takes priority; the fragment is used only when no
                            // activity was given.
                            if (newInformationListActivity != null) {
                                newInformationListActivity.onScuess(courseDurationBean);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.onScuess(courseDurationBean);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The same priority as success applies: activity first, then fragment.
                Log.i("error",e.getMessage()+"==========");
                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the list for the course fragment only; a presenter built from any other view runs the
     * request but delivers nothing.
     */
    public void inprojList(Map<String, Object> params){
        rxJavaDataImp.getDatas("https://student.api.learning-site.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String resultString = null;

                    resultString = value.string();
                    if (!TextUtils.isEmpty(resultString)) {
                        JSONObject json = JSONObject.parseObject(resultString.trim());
                        // The same rule as the other methods applies: only a negative error_code
                        // counts as an error, and missing or non-negative values are parsed as
                        // data.
                        if (json.containsKey("error_code") && json.getIntValue("error_code") < 0) {
                            String error = json.getString("msg");
                            if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity,error);
                            }
                        } else {
                            Gson gson = new Gson();
                            NewCourseProlistBean newCourseProlistBean
                                    = gson.fromJson(resultString, NewCourseProlistBean.class);
                            // The same onScuess name receives a different bean type than in
                            // analyse, so the fragment must handle both.
                            if (newCourseFragment != null) {
                                newCourseFragment.onScuess(newCourseProlistBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The message is logged with a marker suffix before being passed on unchanged.
                Log.i("error",e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
