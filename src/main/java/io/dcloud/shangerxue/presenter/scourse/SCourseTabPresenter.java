/*
 * Sends four kinds of course-list POST requests and hands each parsed result back to whichever
 * screen or list adapter built the presenter. Each constructor stores one owner and a new
 * RxJavaDataImp, so a request method is called after construction and its callbacks look for that
 * single owner. Every response is read as text and first checked with fastjson for a negative
 * error_code. A negative code sends the server's msg to the owner's login path. Any other code is
 * parsed with Gson into a bean that goes to onScuess, and any exception or transport error ends in
 * onFaile.
 */
package io.dcloud.shangerxue.presenter.scourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.activity.scourse.SCopySowCatalogueActivity;
import io.dcloud.shangerxue.activity.smy.SInformationListActivity;
import io.dcloud.shangerxue.adapter.scourse.SCourseCollQuesAdapter;
import io.dcloud.shangerxue.adapter.scourse.SCourseHistoryTwoAdapter;
import io.dcloud.shangerxue.adapter.slive.SOpenBackTwoAdapter;
import io.dcloud.shangerxue.adapter.slive.SPlaybackTimeTwoAdapter;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.scourse.SCourseTabBean;
import io.dcloud.shangerxue.bean.slive.SLiveCourseBean;
import io.dcloud.shangerxue.bean.slive.SLiveVideoBean;
import io.dcloud.shangerxue.bean.slive.SOpenBackBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
import io.dcloud.shangerxue.fragment.scourse.SLiveLessonFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements Contract.BasePresenter, but the work is done by the four request methods, not by
 * start(). Each request method's callbacks walk an if/else chain of owner fields and call only the
 * first non-null one, so an owner type missing from a chain gets no callback for that request.
 */
public class SCourseTabPresenter implements Contract.BasePresenter {
    /**
     * Owner fields: each constructor sets exactly one of them, and the rest stay null for the
     * presenter's lifetime.
     */
    private SCopySowCatalogueActivity sCopySowCatalogueActivity;
    private SCourseFragment sCourseFragment;
    private SInformationListActivity sInformationListActivity;
    private SLiveLessonFragment sLiveLessonFragment;
    private SCourseCollQuesAdapter sCourseCollQuesAdapter;
    private SPlaybackTimeTwoAdapter sPlaybackTimeTwoAdapter;
    private SOpenBackTwoAdapter sOpenBackTwoAdapter;
    private SCourseHistoryTwoAdapter sCourseHistoryTwoAdapter;
    private SCollectCourseListActivity sCollectCourseListActivity;

    /**
     * Created in every constructor, so it is non-null before any request method runs. All four
     * methods post through this same instance.
     */
    private RxJavaDataImp rxJavaDataImp;

    /**
     * One constructor per owner type; each stores its argument and creates the data layer. To
     * reach two owners, build two presenters, because one instance's callbacks serve only the
     * field that was set.
     */
    public SCourseTabPresenter(SCopySowCatalogueActivity sCopySowCatalogueActivity) {
        this.sCopySowCatalogueActivity = sCopySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseTabPresenter(SCollectCourseListActivity sCollectCourseListActivity) {
        this.sCollectCourseListActivity = sCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseTabPresenter(SPlaybackTimeTwoAdapter sPlaybackTimeTwoAdapter) {
        this.sPlaybackTimeTwoAdapter = sPlaybackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseTabPresenter(SLiveLessonFragment sLiveLessonFragment) {
        this.sLiveLessonFragment = sLiveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseTabPresenter(SCourseCollQuesAdapter sCourseCollQuesAdapter) {
        this.sCourseCollQuesAdapter = sCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public SCourseTabPresenter(SOpenBackTwoAdapter sOpenBackTwoAdapter) {
        this.sOpenBackTwoAdapter = sOpenBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseTabPresenter(SCourseHistoryTwoAdapter sCourseHistoryTwoAdapter) {
        this.sCourseHistoryTwoAdapter = sCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Posts to the new_class endpoint and delivers an SCourseTabBean. Both maps go unchanged to
     * RxJavaDataImp.postData. A presenter owned by SOpenBackTwoAdapter receives nothing here,
     * because that field is in none of this method's chains.
     */
    public void starts(Map<String, Object> map, Map<String, Object> map1) {
        // The anonymous Observer holds only reads of the owner fields. Its callbacks run after the
        // method returns, so they see whichever field the constructor set.
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // A single try covers reading, fastjson parsing and Gson parsing, so any failure
                // in those steps reaches the owner as a failure and not as a crash.
                try {
                    // The body text is read once into a local because OkHttp's
                    // ResponseBody.string() consumes the stream. Every later check and parse uses
                    // this copy.
                    String data = responseBody.string();
                    Log.e("tag", "onNext: starts"+data );
                    // On an empty body, no branch runs and the owner receives no callback at all:
                    // neither success nor failure.
                    if (!TextUtils.isEmpty(data)) {
                        // Trimmed so leading or trailing whitespace does not upset fastjson. A
                        // body that is not a JSON object makes parseObject throw, which the catch
                        // below routes to onError.
                        JSONObject json1 = JSONObject.parseObject(data.trim());
                        // The error branch needs the key to exist and its value to be below zero.
                        // For example, {"error_code":-1,"msg":"x"} goes to login, while
                        // {"error_code":0,...}, {"error_code":2,...} or a body with no error_code
                        // all fall through to bean parsing.
                        if (json1.containsKey("error_code") && json1.getIntValue("error_code") < 0) {
                            // The server's message goes to the login screen as given; it may be
                            // null if the key is absent.
                            String msg = json1.getString("msg");
                            // Only screen owners have startLogin in this chain. If the owner is an
                            // adapter, the login case is silently dropped.
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.startLogin(BaseApp.activity, msg);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            // The whole untrimmed text is parsed again with Gson into the typed
                            // bean. The fastjson object above is used only for the error_code
                            // check.
                            Gson gson = new Gson();
                            SCourseTabBean homeBanner = gson.fromJson(data, SCourseTabBean.class);
                            // Same first-non-null dispatch as the login chain, but this chain also
                            // includes the adapters that can show course data.
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.onScuess(homeBanner);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.onScuess(homeBanner);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.onScuess(homeBanner);
                            } else if (sCourseCollQuesAdapter != null) {
                                sCourseCollQuesAdapter.onScuess(homeBanner);
                            } else if (sPlaybackTimeTwoAdapter != null) {
                                sPlaybackTimeTwoAdapter.onScuess(homeBanner);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.onScuess(homeBanner);
                            } else if (sCourseHistoryTwoAdapter != null) {
                                sCourseHistoryTwoAdapter.onScuess(homeBanner);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Calls this Observer's own onError directly, so a parsing exception reaches
                    // the owner's onFaile by the same path as a network error.
                    e.printStackTrace();
                    onError(e);
                }
            }

            // Handles both transport errors from postData and exceptions passed on from onNext.
            // e.getMessage() may be null, in which case the log shows "null==========" and onFaile
            // receives null.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The chain covers the screens and adapters that this method's success chain can
                // also reach.
                if (sCopySowCatalogueActivity != null) {
                    sCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (sLiveLessonFragment != null) {
                    sLiveLessonFragment.onFaile(e.getMessage());
                } else if (sCourseCollQuesAdapter != null) {
                    sCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (sPlaybackTimeTwoAdapter != null) {
                    sPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (sCollectCourseListActivity != null) {
                    sCollectCourseListActivity.onFaile(e.getMessage());
                } else if (sCourseHistoryTwoAdapter != null) {
                    sCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            // Empty body: a finished request triggers no extra callback, so owners react only to
            // onScuess, startLogin or onFaile.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts to the review_s endpoint and delivers an SOpenBackBean. The success and failure chains
     * here also include SOpenBackTwoAdapter, unlike starts.
     */
    public void startPlayBack(Map<String, Object> map, Map<String, Object> map1) {
        // Shares the flow of starts: read once, check error_code, then parse with Gson or report
        // failure. Only the URL, the bean type and the owner lists differ.
        rxJavaDataImp.postData("https://student.api.school.example/newclass/review_s", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    Log.e("tag", "onNext: live"+data );
                    // Again, an empty body ends the request with no callback to the owner.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject json1 = JSONObject.parseObject(data.trim());
                        // A negative error_code sends the message to login; zero, positive or
                        // missing codes fall through to parsing.
                        if (json1.containsKey("error_code") && json1.getIntValue("error_code") < 0) {
                            String msg = json1.getString("msg");
                            // As in starts, an adapter owner gets nothing on a login error,
                            // because only the three screen owners are listed here.
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.startLogin(BaseApp.activity, msg);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            // Any field mismatch in the bean mapping throws here, and the
                            // exception reaches the owner through the catch as onFaile.
                            Gson gson = new Gson();
                            SOpenBackBean homeBanner = gson.fromJson(data, SOpenBackBean.class);
                            // Eight owners are checked in this order; since only one field is
                            // non-null, the order decides nothing except which check succeeds.
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.onScuess(homeBanner);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.onScuess(homeBanner);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.onScuess(homeBanner);
                            } else if (sCourseCollQuesAdapter != null) {
                                sCourseCollQuesAdapter.onScuess(homeBanner);
                            } else if (sPlaybackTimeTwoAdapter != null) {
                                sPlaybackTimeTwoAdapter.onScuess(homeBanner);
                            } else if (sOpenBackTwoAdapter != null) {
                                sOpenBackTwoAdapter.onScuess(homeBanner);
                            } else if (sCourseHistoryTwoAdapter != null) {
                                sCourseHistoryTwoAdapter.onScuess(homeBanner);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.onScuess(homeBanner);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse exception is reported by the same path as a network failure, so the
                    // owner sees one onFaile callback in either case.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // This failure chain lists the same owners as the success chain above, so every
                // owner that can get data can also get the error.
                if (sCopySowCatalogueActivity != null) {
                    sCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (sLiveLessonFragment != null) {
                    sLiveLessonFragment.onFaile(e.getMessage());
                } else if (sCourseCollQuesAdapter != null) {
                    sCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (sPlaybackTimeTwoAdapter != null) {
                    sPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (sOpenBackTwoAdapter != null) {
                    sOpenBackTwoAdapter.onFaile(e.getMessage());
                } else if (sCourseHistoryTwoAdapter != null) {
                    sCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (sCollectCourseListActivity != null) {
                    sCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts to the same new_class endpoint as starts but parses into SLiveCourseBean. The
     * difference between the two requests is decided by the caller's maps, which go unchanged to
     * postData.
     */
    public void startsLive(Map<String, Object> map, Map<String, Object> map1) {
        // The Observer follows the same read, check, parse and dispatch steps as the other request
        // methods.
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    Log.e("tag", "onNext: live"+data );
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject json1 = JSONObject.parseObject(data.trim());
                        // For example, error_code -2 takes this branch, and error_code 1 continues
                        // to bean parsing.
                        if (json1.containsKey("error_code") && json1.getIntValue("error_code") < 0) {
                            String msg = json1.getString("msg");
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.startLogin(BaseApp.activity, msg);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            Gson gson = new Gson();
                            // Parsed as SLiveCourseBean, so the owner's matching onScuess type is
                            // chosen by Java overload resolution on the bean class.
                            SLiveCourseBean homeBanner = gson.fromJson(data, SLiveCourseBean.class);
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.onScuess(homeBanner);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.onScuess(homeBanner);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.onScuess(homeBanner);
                            } else if (sCourseCollQuesAdapter != null) {
                                sCourseCollQuesAdapter.onScuess(homeBanner);
                            } else if (sPlaybackTimeTwoAdapter != null) {
                                sPlaybackTimeTwoAdapter.onScuess(homeBanner);
                            } else if (sOpenBackTwoAdapter != null) {
                                sOpenBackTwoAdapter.onScuess(homeBanner);
                            } else if (sCourseHistoryTwoAdapter != null) {
                                sCourseHistoryTwoAdapter.onScuess(homeBanner);
                            } else if (sCollectCourseListActivity != null) {
                                sCollectCourseListActivity.onScuess(homeBanner);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Routes the exception through onError so the owner gets one failure callback
                    // and not a thrown exception.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Same eight-owner order as the success chain of this method.
                if (sCopySowCatalogueActivity != null) {
                    sCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (sLiveLessonFragment != null) {
                    sLiveLessonFragment.onFaile(e.getMessage());
                } else if (sCourseCollQuesAdapter != null) {
                    sCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (sPlaybackTimeTwoAdapter != null) {
                    sPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                } else if (sOpenBackTwoAdapter != null) {
                    sOpenBackTwoAdapter.onFaile(e.getMessage());
                } else if (sCourseHistoryTwoAdapter != null) {
                    sCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (sCollectCourseListActivity != null) {
                    sCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Also posts to new_class, parsing into SLiveVideoBean. Only three screen owners appear in its
     * chains, so a presenter built for any adapter or for SCollectCourseListActivity gets no
     * callback from this request.
     */
    public void startVideo(Map<String, Object> map, Map<String, Object> map1) {
        // Same response handling as the other methods, with shorter owner chains.
        rxJavaDataImp.postData("https://student.api.school.example/newclass/new_class", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    Log.e("tag", "onNext: ssssssssss"+data );
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject json1 = JSONObject.parseObject(data.trim());
                        // A negative error_code goes to login for the three listed owners; other
                        // codes go to Gson parsing.
                        if (json1.containsKey("error_code") && json1.getIntValue("error_code") < 0) {
                            String msg = json1.getString("msg");
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.startLogin(BaseApp.activity, msg);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            Gson gson = new Gson();
                            // The bean is handed to the first non-null of the three screen owners
                            // in the next chain.
                            SLiveVideoBean homeBanner = gson.fromJson(data, SLiveVideoBean.class);
                            if (sCopySowCatalogueActivity != null) {
                                sCopySowCatalogueActivity.onScuess(homeBanner);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.onScuess(homeBanner);
                            } else if (sLiveLessonFragment != null) {
                                sLiveLessonFragment.onScuess(homeBanner);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in reading or parsing becomes an onError call, and that reaches
                    // only the three owners listed below.
                    onError(e);
                }
            }

            // Reports the error message to the first non-null of the three screen owners; other
            // owner types are not informed.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (sCopySowCatalogueActivity != null) {
                    sCopySowCatalogueActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (sLiveLessonFragment != null) {
                    sLiveLessonFragment.onFaile(e.getMessage());
                }
            }

            // No cleanup or callback when the request completes.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter and left empty; requests start only when a caller invokes
     * one of the four request methods.
     */
    @Override
    public void start() {

    }

}
