/*
 * Fetches live-notice, study-duration and course-list data through RxJavaDataImp and hands each
 * parsed result to whichever screen was given to the constructor. Each constructor sets one view
 * field and leaves the others null, so every callback null-checks its view before calling it. Each
 * response is read as text. A negative error_code sends its msg to that view's startLogin and
 * stops; otherwise Gson maps the text to a bean for onScuess. Exceptions thrown while handling a
 * response are passed to the same observer's onError, which reports the message through onFaile.
 */
package io.dcloud.shangerxue.presenter.scourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SInformationListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.scourse.SCourseDurationBean;
import io.dcloud.shangerxue.bean.scourse.SCourseLiveBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
import io.dcloud.shangerxue.fragment.scourse.SLiveStreamingFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Start() from Contract.BasePresenter does nothing here, so callers must invoke starts, analyse or
 * inprojList to load data.
 */
public class SCourseLivePresenter implements Contract.BasePresenter {

    /**
     * Created in every constructor and shared by all three request methods.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * At most one of these three view fields is non-null, because each constructor assigns only
     * its own.
     */
    private SLiveStreamingFragment sLiveStreamingFragment;
    private SInformationListActivity sInformationListActivity;
    private SCourseFragment sCourseFragment;

    /**
     * Use with starts(); analyse and inprojList never call this fragment.
     */
    public SCourseLivePresenter(SLiveStreamingFragment sLiveStreamingFragment) {

        this.sLiveStreamingFragment = sLiveStreamingFragment;
        this.rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Use with analyse(); this activity gets that method's login, success and failure calls.
     */
    public SCourseLivePresenter(SInformationListActivity sInformationListActivity) {
        this.sInformationListActivity = sInformationListActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Use with analyse() or inprojList(); both report to this fragment.
     */
    public SCourseLivePresenter(SCourseFragment sCourseFragment) {
        this.sCourseFragment = sCourseFragment;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Posts the form map with the header map to the live-notice endpoint. The result goes only to
     * sLiveStreamingFragment, so from the other constructors the call has no visible effect.
     */
    public void starts(Map<String, Object> maps, Map<String, Object> headerMap) {

        rxJavaDataImp.postData("https://student.api.school.example/newclass/live_notice", maps,headerMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    // The body is read into one string, and every later check and the Gson parse
                    // work on that copy.
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);

                    if (!TextUtils.isEmpty(result)) {

                        // Surrounding whitespace is trimmed before the JSON parse. If the text is
                        // not a JSON object, the exception is caught below and reported as a
                        // failure.
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());

                        if(jsonObject.containsKey("error_code")) {

                            int errorCode = jsonObject.getIntValue("error_code");
                            // Only a negative code counts as a login failure. For example,
                            // error_code -1 leads to startLogin with msg, while 0, a positive code
                            // or a missing key falls through to the bean parse.
                            if(errorCode < 0) {

                                String toastMsg = jsonObject.getString("msg");

                                if(sLiveStreamingFragment!=null) {

                                    sLiveStreamingFragment.startLogin(BaseApp.activity, toastMsg);
                                }

                                // The return keeps a rejected response from also being parsed and
                                // delivered through onScuess.
                                return;
                            }

                        }

                        // Gson parses the untrimmed result, independently of the fastjson object
                        // used for the error check.
                        Gson gson = new Gson();
                        SCourseLiveBean sCourseLiveBean = gson.fromJson(result, SCourseLiveBean.class);

                        if(sLiveStreamingFragment!=null) {

                            sLiveStreamingFragment.onScuess(sCourseLiveBean);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
// Calling onError directly makes a parse or read failure reach the view through onFaile, like a
// network error.
onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {

                // getMessage() may be null, and the view then receives null in onFaile.
                Log.i("error", e.getMessage() + "==========");
                if(sLiveStreamingFragment!=null) {

                    sLiveStreamingFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends a GET-style request with the query map and no header map. On a negative code,
     * startLogin goes to every non-null view; a success or failure goes to one view only.
     */
    public void analyse(Map<String, Object> maps) {

        rxJavaDataImp.getDatas("https://student.api.school.example/newclass/analyse", maps, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);

                    if (!TextUtils.isEmpty(result)) {

                        JSONObject jsonObject = JSONObject.parseObject(result.trim());

                        if(jsonObject.containsKey("error_code")) {

                            int errorCode = jsonObject.getIntValue("error_code");
                            if(errorCode < 0) {

                                String toastMsg = jsonObject.getString("msg");

                                // Both views are checked, but only one can be set, so at most one
                                // login prompt is shown.
                                if(sInformationListActivity!=null) {

                                    sInformationListActivity.startLogin(BaseApp.activity, toastMsg);
                                }

                                if(sCourseFragment!=null) {

                                    sCourseFragment.startLogin(BaseApp.activity, toastMsg);
                                }

                                return;
                            }

                        }

                        Gson gson = new Gson();
                        SCourseDurationBean  sCourseDurationBean = gson.fromJson(result, SCourseDurationBean.class);

                        // The activity takes precedence, and the fragment is used only when no
                        // activity was given.
                        if(sInformationListActivity!=null) {

                            sInformationListActivity.onScuess(sCourseDurationBean);
                        }else {

                            if(sCourseFragment!=null) {

                                sCourseFragment.onScuess(sCourseDurationBean);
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

                Log.i("error", e.getMessage() + "==========");

                if(sInformationListActivity!=null) {

                    sInformationListActivity.onFaile(e.getMessage());
                }else {

                    if(sCourseFragment!=null) {

                        sCourseFragment.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads the course list for sCourseFragment only. Unlike the other two methods, it does not
     * log the raw response.
     */
    public void inprojList(Map<String, Object> maps) {

        rxJavaDataImp.getDatas("https://student.api.school.example/person/c_list", maps, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String result = responseBody.string();

                    if (!TextUtils.isEmpty(result)) {

                        JSONObject jsonObject = JSONObject.parseObject(result.trim());

                        if(jsonObject.containsKey("error_code")) {

                            int errorCode = jsonObject.getIntValue("error_code");
                            if(errorCode < 0) {

                                String toastMsg = jsonObject.getString("msg");

                                if(sCourseFragment!=null) {

                                    sCourseFragment.startLogin(BaseApp.activity, toastMsg);
                                }

                                return;
                            }

                        }

                        Gson gson = new Gson();
                        // The parsed SCourseProlistBean reaches the fragment through the same
                        // overloaded onScuess name used for duration data.
                        SCourseProlistBean sCourseProlistBean = gson.fromJson(result, SCourseProlistBean.class);

                        if(sCourseFragment!=null) {

                            sCourseFragment.onScuess(sCourseProlistBean);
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

                // Failures reach only the course fragment; from the other constructors they are
                // only logged.
                if(sCourseFragment!=null) {

                    sCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Left empty because each request is started by its own public method.
     */
    @Override
    public void start() {

    }

}
