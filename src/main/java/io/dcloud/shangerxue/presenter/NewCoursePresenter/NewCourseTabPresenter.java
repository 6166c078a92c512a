/*
 * Sends course-data requests through RxJavaDataImp.postData and hands each parsed reply to the one
 * screen or adapter the presenter was built with. Each request method posts the caller's body map
 * and header map, and reads the response as text. It first checks that text with fastjson for a
 * negative error_code; if found, the msg goes to a login prompt instead of a result. Otherwise
 * Gson maps the text to the bean type the method chooses, and the bean goes to the receiver's
 * onScuess overload, while network or parsing failures go to its onFaile. The receiver fields are
 * the shared state: every callback tests them in an else-if chain, and the chain order and
 * membership differ by method.
 */
package io.dcloud.shangerxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.newcourse.NewCollectCourseListActivity;
import io.dcloud.shangerxue.activity.newcourse.NewCopySowCatalogueActivity;
import io.dcloud.shangerxue.activity.newmy.NewInformationListActivity;
import io.dcloud.shangerxue.adapter.NewLiveStreaming.NewOpenBackTwoAdapter;
import io.dcloud.shangerxue.adapter.NewLiveStreaming.NewPlaybackTimeTwoAdapter;
import io.dcloud.shangerxue.adapter.newcourse.NewCourseCollQuesAdapter;
import io.dcloud.shangerxue.adapter.newcourse.NewCourseHistoryTwoAdapter;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.LiveVideoBean;
import io.dcloud.shangerxue.bean.newcourse.NewCourseTabBean;
import io.dcloud.shangerxue.bean.newlive.LiveCourseBean;
import io.dcloud.shangerxue.bean.newlive.OpenBackBean;
import io.dcloud.shangerxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.shangerxue.fragment.newcourse.NewLiveLessonFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each constructor stores one receiver and leaves every other receiver field null, so the null
 * checks in the callbacks pick that receiver. Because the receiver fields are private and set only
 * in constructors, one instance serves one receiver for its whole life; another receiver needs
 * another instance.
 */
public class NewCourseTabPresenter implements Contract.BasePresenter {
    /**
     * Created fresh by every constructor, so instances never share a helper; all four request
     * methods go through its postData with an endpoint, the body map, the header map and an
     * Observer.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Candidate receivers of results. At most one of these is non-null on any instance. A receiver
     * type missing from a method's chain gets no callback at all from that method.
     */
    private NewCourseCollQuesAdapter newCourseCollQuesAdapter;
    private NewCopySowCatalogueActivity newCopySowCatalogueActivity;
    private NewCourseFragment newCourseFragment;
    private NewInformationListActivity newInformationListActivity;
    private NewCollectCourseListActivity newCollectCourseListActivity;
    private NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter;
    private NewPlaybackTimeTwoAdapter newPlaybackTimeTwoAdapter;
    private NewOpenBackTwoAdapter newOpenBackTwoAdapter;
    private NewLiveLessonFragment newLiveLessonFragment;
    /**
     * Builds a presenter for the catalogue activity, which comes first in every login, success and
     * failure chain of all four request methods.
     */
    public NewCourseTabPresenter(NewCopySowCatalogueActivity newCopySowCatalogueActivity){
        this.newCopySowCatalogueActivity = newCopySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Builds a presenter for the collect-course list activity, which gets login prompts, results
     * and failures from starts, startPlayBack and startsLive, but is not named anywhere in
     * startVideo.
     */
    public NewCourseTabPresenter(NewCollectCourseListActivity newCollectCourseListActivity){
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Builds a presenter for this adapter, which gets results and failures from starts,
     * startPlayBack and startsLive. Like every adapter target, it is absent from the login chains,
     * so a negative error_code ends handling with no callback.
     */
    public NewCourseTabPresenter(NewPlaybackTimeTwoAdapter newPlaybackTimeTwoAdapter){
        this.newPlaybackTimeTwoAdapter = newPlaybackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Builds a presenter for the live lesson fragment, which is named in the login, success and
     * failure chains of all four request methods.
     */
    public NewCourseTabPresenter(NewLiveLessonFragment newLiveLessonFragment){
        this.newLiveLessonFragment = newLiveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Builds a presenter for this adapter; it appears in the success and failure chains of starts,
     * startPlayBack and startsLive only.
     */
    public NewCourseTabPresenter(NewCourseCollQuesAdapter newCourseCollQuesAdapter){
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Builds a presenter for this adapter, which is named only in startPlayBack and startsLive;
     * starts and startVideo never call back to it.
     */
    public NewCourseTabPresenter(NewOpenBackTwoAdapter newOpenBackTwoAdapter){
        this.newOpenBackTwoAdapter = newOpenBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }



    /**
     * Builds a presenter for the history adapter, reached by the success and failure chains of
     * starts, startPlayBack and startsLive.
     */
    public NewCourseTabPresenter(NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter) {
        this.newCourseHistoryTwoAdapter = newCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }




    /**
     * Posts map as the body and heard as the headers, then delivers a NewCourseTabBean. It returns
     * nothing; the outcome reaches the receiver only through the Observer callbacks below.
     */
    public void starts(Map<String, Object> map, Map<String, Object> heard) {
        rxJavaDataImp.postData("https://student.api.course.example/newclass/new_class", map,
                heard, new Observer<ResponseBody>() {

                    // The Disposable is ignored, so this presenter keeps no handle to the running
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody loginBaseBean) {

                        try {

                            // ResponseBody.string() reads the entire body and can be consumed only
                            // once, so the text is kept in result and reused by both parsers
                            // below.
                            String result = loginBaseBean.string();

                            // Logs the full raw body under the tag "tag", including any msg text
                            // from the server.
                            Log.e("tag", "onNext: starts" + result);

                            // A null or empty body leads to no callback at all: neither onScuess
                            // nor onFaile runs.
                            if (!TextUtils.isEmpty(result)) {
                                // fastjson is used only to look at error_code and msg before the
                                // full mapping. A body that is not valid JSON makes parseObject
                                // throw, which goes through the catch to onError.
                                JSONObject jsonObject = JSONObject.parseObject(result.trim());
                                if (jsonObject.containsKey("error_code")) {
                                    int error_code = jsonObject.getIntValue("error_code");
                                    // Only negative codes leave the normal path. For example,
                                    // {"error_code":-1,"msg":"expired"} sends "expired" to
                                    // startLogin. A code of 0 or 1, or no error_code key at all,
                                    // falls through to the Gson mapping.
                                    if (error_code < 0) {
                                        String msg = jsonObject.getString("msg");
                                        // The login chain names only the two activities and the
                                        // two fragments; BaseApp.activity is passed along with msg
                                        // to whichever one is set.
                                        if (newCopySowCatalogueActivity != null) {
                                            newCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                                        } else if (newCourseFragment != null) {
                                            newCourseFragment.startLogin(BaseApp.activity, msg);
                                        } else if (newLiveLessonFragment != null) {
                                            newLiveLessonFragment.startLogin(BaseApp.activity, msg);
                                        }else if(newCollectCourseListActivity!=null){
                                            newCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                                        }

                                        // Returning here skips the bean mapping, so a negative
                                        // code never reaches onScuess or onFaile for any receiver.
                                        return;
                                    }
                                }


                                // Gson maps the untrimmed text; JSON keys with no matching field
                                // in NewCourseTabBean are ignored, and a JSON shape that does not
                                // fit the bean throws into the catch.
                                NewCourseTabBean newCourseTabBean = new Gson().fromJson(result, NewCourseTabBean.class);
                                // Each receiver named here must have an onScuess overload that
                                // accepts NewCourseTabBean; NewOpenBackTwoAdapter is not in this
                                // chain.
                                if (newCopySowCatalogueActivity != null) {
                                    newCopySowCatalogueActivity.onScuess(newCourseTabBean);
                                } else if (newCourseFragment != null) {
                                    newCourseFragment.onScuess(newCourseTabBean);
                                } else if (newLiveLessonFragment != null) {
                                    newLiveLessonFragment.onScuess(newCourseTabBean);
                                }else if(newCourseCollQuesAdapter!=null){
                                    newCourseCollQuesAdapter.onScuess(newCourseTabBean);
                                }else if(newPlaybackTimeTwoAdapter!=null){
                                    newPlaybackTimeTwoAdapter.onScuess(newCourseTabBean);
                                }else if(newCollectCourseListActivity != null){
                                    newCollectCourseListActivity.onScuess(newCourseTabBean);
                                }else if(newCourseHistoryTwoAdapter !=null){
                                    newCourseHistoryTwoAdapter.onScuess(newCourseTabBean);
                                }

                            }
                        } catch (Exception e) {
                            // Any exception from reading the body, from either parser, or from the
                            // receiver's own onScuess lands here.
                            e.printStackTrace();
                            // Calling onError directly means parse failures and thrown callbacks
                            // reach the receiver's onFaile the same way network failures do.
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Throwable.getMessage() may return null; then the log shows null and
                        // onFaile receives null.
                        Log.i("error", e.getMessage() + "==========");

                        // Unlike the login chain, this failure chain includes the adapters, in the
                        // same order as the success chain above.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onFaile(e.getMessage());
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onFaile(e.getMessage());
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onFaile(e.getMessage());
                        }else if(newCourseCollQuesAdapter != null){
                            newCourseCollQuesAdapter.onFaile(e.getMessage());
                        }else if(newPlaybackTimeTwoAdapter !=null){
                            newPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                        }else if(newCollectCourseListActivity !=null){
                            newCollectCourseListActivity.onFaile(e.getMessage());
                        }else if(newCourseHistoryTwoAdapter !=null){
                            newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                        }

                    }

                    // All work happens in onNext and onError; completion needs no action.
                    @Override
                    public void onComplete() {

                    }


                });


    }


    /**
     * Posts to a different endpoint from the other three methods and maps the reply to
     * OpenBackBean. The empty-body, error_code, login and failure handling are the same as in
     * starts.
     */
    public void startPlayBack(Map<String, Object> map, Map<String, Object> heard) {
        rxJavaDataImp.postData("https://student.api.course.example/newclass/review_s", map,
                heard, new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody loginBaseBean) {

                        try {

                            String result = loginBaseBean.string();

                            Log.e("tag", "onNext: live" + result);

                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result.trim());
                                // Same rule as in starts: only a present and negative error_code
                                // diverts to the login prompt.
                                if (jsonObject.containsKey("error_code")) {
                                    int error_code = jsonObject.getIntValue("error_code");
                                    if (error_code < 0) {
                                        String msg = jsonObject.getString("msg");
                                        if (newCopySowCatalogueActivity != null) {
                                            newCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                                        } else if (newCourseFragment != null) {
                                            newCourseFragment.startLogin(BaseApp.activity, msg);
                                        } else if (newLiveLessonFragment != null) {
                                            newLiveLessonFragment.startLogin(BaseApp.activity, msg);
                                        }else if(newCollectCourseListActivity!=null){
                                            newCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                                        }

                                        // Ends handling, so for adapter receivers a negative code
                                        // produces no callback.
                                        return;
                                    }
                                }


                                // The receivers named below need an onScuess overload taking
                                // OpenBackBean; the compiler picks the overload from the static
                                // bean type.
                                OpenBackBean newOpenCourseBean = new Gson().fromJson(result, OpenBackBean.class);
                                // This chain adds NewOpenBackTwoAdapter and checks the history
                                // adapter before the collect-list activity, unlike the order in
                                // starts.
                                if (newCopySowCatalogueActivity != null) {
                                    newCopySowCatalogueActivity.onScuess(newOpenCourseBean);
                                } else if (newCourseFragment != null) {
                                    newCourseFragment.onScuess(newOpenCourseBean);
                                } else if (newLiveLessonFragment != null) {
                                    newLiveLessonFragment.onScuess(newOpenCourseBean);
                                }else if(newCourseCollQuesAdapter!=null){
                                    newCourseCollQuesAdapter.onScuess(newOpenCourseBean);
                                }else if(newPlaybackTimeTwoAdapter!=null){
                                    newPlaybackTimeTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newOpenBackTwoAdapter!=null){
                                    newOpenBackTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newCourseHistoryTwoAdapter!=null){
                                    newCourseHistoryTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newCollectCourseListActivity != null){
                                    newCollectCourseListActivity.onScuess(newOpenCourseBean);
                                }

                            }
                        } catch (Exception e) {
                            // Routes the exception into the same failure chain as a network error.
                            e.printStackTrace();
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i("error", e.getMessage() + "==========");

                        // The failure chain mirrors the success chain of this method, including
                        // NewOpenBackTwoAdapter.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onFaile(e.getMessage());
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onFaile(e.getMessage());
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onFaile(e.getMessage());
                        }else if(newCourseCollQuesAdapter != null){
                            newCourseCollQuesAdapter.onFaile(e.getMessage());
                        }else if(newPlaybackTimeTwoAdapter !=null){
                            newPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                        }else if(newOpenBackTwoAdapter !=null){
                            newOpenBackTwoAdapter.onFaile(e.getMessage());
                        }else if(newCourseHistoryTwoAdapter !=null){
                            newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                        }else if(newCollectCourseListActivity !=null){
                            newCollectCourseListActivity.onFaile(e.getMessage());
                        }
                    }

                    // Completion needs no action here either.
                    @Override
                    public void onComplete() {

                    }


                });


    }




    /**
     * Posts to the same endpoint as starts and startVideo, so the caller's map and heard values
     * are the only difference in the request itself. Here the reply is mapped to LiveCourseBean,
     * and the chains match startPlayBack.
     */
    public void startsLive(Map<String, Object> map, Map<String, Object> heard) {
        rxJavaDataImp.postData("https://student.api.course.example/newclass/new_class", map,
                heard, new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody loginBaseBean) {

                        try {

                            String result = loginBaseBean.string();

                            // This log line uses the same "live" prefix as startPlayBack, so the
                            // two replies look alike in the log.
                            Log.e("tag", "onNext: live" + result);

                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result.trim());
                                if (jsonObject.containsKey("error_code")) {
                                    int error_code = jsonObject.getIntValue("error_code");
                                    if (error_code < 0) {
                                        String msg = jsonObject.getString("msg");
                                        if (newCopySowCatalogueActivity != null) {
                                            newCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                                        } else if (newCourseFragment != null) {
                                            newCourseFragment.startLogin(BaseApp.activity, msg);
                                        } else if (newLiveLessonFragment != null) {
                                            newLiveLessonFragment.startLogin(BaseApp.activity, msg);
                                        }else if(newCollectCourseListActivity!=null){
                                            newCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                                        }

                                        // Adapter receivers get nothing on a negative code, as in
                                        // the other methods.
                                        return;
                                    }
                                }


                                // If the JSON shape does not fit LiveCourseBean, Gson throws, and
                                // the catch turns that into onFaile for the receiver.
                                LiveCourseBean newOpenCourseBean = new Gson().fromJson(result, LiveCourseBean.class);
                                // Each receiver named here needs an onScuess overload for
                                // LiveCourseBean.
                                if (newCopySowCatalogueActivity != null) {
                                    newCopySowCatalogueActivity.onScuess(newOpenCourseBean);
                                } else if (newCourseFragment != null) {
                                    newCourseFragment.onScuess(newOpenCourseBean);
                                } else if (newLiveLessonFragment != null) {
                                    newLiveLessonFragment.onScuess(newOpenCourseBean);
                                }else if(newCourseCollQuesAdapter!=null){
                                    newCourseCollQuesAdapter.onScuess(newOpenCourseBean);
                                }else if(newPlaybackTimeTwoAdapter!=null){
                                    newPlaybackTimeTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newOpenBackTwoAdapter!=null){
                                    newOpenBackTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newCourseHistoryTwoAdapter!=null){
                                    newCourseHistoryTwoAdapter.onScuess(newOpenCourseBean);
                                }else if(newCollectCourseListActivity != null){
                                    newCollectCourseListActivity.onScuess(newOpenCourseBean);
                                }

                            }
                        } catch (Exception e) {
                            // Parse errors join the onError path just below.
                            e.printStackTrace();
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i("error", e.getMessage() + "==========");

                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onFaile(e.getMessage());
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onFaile(e.getMessage());
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onFaile(e.getMessage());
                        }else if(newCourseCollQuesAdapter != null){
                            newCourseCollQuesAdapter.onFaile(e.getMessage());
                        }else if(newPlaybackTimeTwoAdapter !=null){
                            newPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                        }else if(newOpenBackTwoAdapter !=null){
                            newOpenBackTwoAdapter.onFaile(e.getMessage());
                        }else if(newCourseHistoryTwoAdapter !=null){
                            newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                        }else if(newCollectCourseListActivity !=null){
                            newCollectCourseListActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });


    }

    /**
     * Same endpoint again, mapped to LiveVideoBean. Only the catalogue activity, the course
     * fragment and the live lesson fragment are named in this method.
     */
    public void startVideo(Map<String, Object> map, Map<String, Object> heard) {
        rxJavaDataImp.postData("https://student.api.course.example/newclass/new_class", map,
                heard, new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody loginBaseBean) {

                        try {

                            String result = loginBaseBean.string();

                            Log.e("tag", "onNext: ssssssssss" + result);

                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result.trim());
                                // The error_code check is identical to the other methods, but its
                                // login chain below names only three receivers.
                                if (jsonObject.containsKey("error_code")) {
                                    int error_code = jsonObject.getIntValue("error_code");
                                    if (error_code < 0) {
                                        String msg = jsonObject.getString("msg");
                                        if (newCopySowCatalogueActivity != null) {
                                            newCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                                        } else if (newCourseFragment != null) {
                                            newCourseFragment.startLogin(BaseApp.activity, msg);
                                        } else if (newLiveLessonFragment != null) {
                                            newLiveLessonFragment.startLogin(BaseApp.activity, msg);
                                        }

                                        // For any receiver other than these three, a negative code
                                        // is dropped without a callback.
                                        return;
                                    }
                                }


                                // The three receivers need an onScuess overload for LiveVideoBean.
                                // For any other receiver, a successful reply is parsed and then
                                // dropped.
                                LiveVideoBean newOpenCourseBean = new Gson().fromJson(result, LiveVideoBean.class);
                                if (newCopySowCatalogueActivity != null) {
                                    newCopySowCatalogueActivity.onScuess(newOpenCourseBean);
                                } else if (newCourseFragment != null) {
                                    newCourseFragment.onScuess(newOpenCourseBean);
                                } else if (newLiveLessonFragment != null) {
                                    newLiveLessonFragment.onScuess(newOpenCourseBean);
                                }

                            }
                        } catch (Exception e) {
                            // Goes to onError, whose chain names the same three receivers.
                            e.printStackTrace();
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i("error", e.getMessage() + "==========");

                        // Failures also reach only these three receivers; adapter and collect-list
                        // instances get no onFaile from this method.
                        if (newCopySowCatalogueActivity != null) {
                            newCopySowCatalogueActivity.onFaile(e.getMessage());
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onFaile(e.getMessage());
                        } else if (newLiveLessonFragment != null) {
                            newLiveLessonFragment.onFaile(e.getMessage());
                        }
                    }

                    // Completion needs no action.
                    @Override
                    public void onComplete() {

                    }


                });


    }

    /**
     * Required by Contract.BasePresenter but left empty; requests start only from the four named
     * methods.
     */
    @Override
    public void start() {

    }


}
