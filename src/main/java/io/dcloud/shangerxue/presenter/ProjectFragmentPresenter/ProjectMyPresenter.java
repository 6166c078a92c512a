/*
 * Runs course, class-time and collected-topic requests through RxJavaDataImp, parses each JSON
 * reply with Gson into a bean, and hands it to the one screen the presenter was built for. Each
 * constructor sets exactly one view field and leaves the others null, so the null checks in every
 * callback send results only to that screen. Each request's subscription is put into
 * mCompositeDisposable in onSubscribe, and stop() clears it. Network errors reach the screen
 * through onFaile, but read or parse errors are only printed, so the screen then gets no callback
 * at all.
 */
package io.dcloud.shangerxue.presenter.ProjectFragmentPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.bank.CollectionQuestionActivity;
import io.dcloud.shangerxue.activity.course.ProjectDetailActivity;
import io.dcloud.shangerxue.activity.course.ProjectItemActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.base.CollQuesBean;
import io.dcloud.shangerxue.bean.CourseBean;
import io.dcloud.shangerxue.bean.CourseDetailBean;
import io.dcloud.shangerxue.bean.CourseResoureBean;
import io.dcloud.shangerxue.bean.CourseTimeBean;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.fragment.ProjectFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ProjectMyPresenter implements Contract.BasePresenter {
    /**
     * Holds the subscription of a running request; it is null until a request subscribes, and
     * stop() clears it and sets it back to null.
     */
    private CompositeDisposable mCompositeDisposable;
    private ProjectFragment projectFragment;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Only the field set by the constructor in use is non-null, and it decides which screen
     * receives the callbacks of every request method below.
     */
    private ProjectDetailActivity projectDetailActivity;
    private ProjectItemActivity projectItemActivity;
    private CollectionQuestionActivity collectionQuestionActivity;
    private NewSpeedPlayActivity newSpeedPlayActivity;


    /**
     * Every constructor builds its own RxJavaDataImp, and only the given screen's field is set;
     * all request methods depend on rxJavaDataImp being non-null.
     */
    public ProjectMyPresenter(ProjectFragment projectFragment) {
        this.projectFragment = projectFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public ProjectMyPresenter(ProjectDetailActivity projectDetailActivity) {
        this.projectDetailActivity = projectDetailActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public ProjectMyPresenter(ProjectItemActivity projectItemActivity) {
        this.projectItemActivity = projectItemActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public ProjectMyPresenter(CollectionQuestionActivity collectionQuestionActivity) {
        this.collectionQuestionActivity = collectionQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public ProjectMyPresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; a request starts only when one of the request methods is called.
     */
    @Override
    public void start() {
    }

    /**
     * Disposing the tracked subscription stops its callbacks from reaching the screen; the null
     * check makes it safe to call before any request has subscribed.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Sends the header and query maps to the s_list endpoint and delivers a CourseBean only to the
     * fragment; the other screens never receive this result.
     */
    public void courseCid(Map<String, Object> map, Map<String, Object> Header) {
        rxJavaDataImp.getData("https://student.api.course.example/course/s_list", Header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Builds a composite for this subscription and registers d, so a later stop() can
                // dispose this request.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads and consumes the whole body, so the text is read once into
                    // result and parsed from there.
                    String result = responseBody.string();
                    CourseBean freeTrialBean = null;
                    Gson gson = new Gson();
                    freeTrialBean = gson.fromJson(result, CourseBean.class);
                    if (projectFragment != null) {
                        projectFragment.onScuess(freeTrialBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null, and then the log shows "null" and onFaile receives
                // null.
                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null) {
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only the map, with no header, through getDatas; the fragment receives this
     * CourseTimeBean through the same onScuess as courseCid's CourseBean, so it must tell the two
     * apart by type.
     */
    public void getTime(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.course.example/class/rs_count", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    CourseTimeBean freeTrialBean = null;
                    Gson gson = new Gson();
                    freeTrialBean = gson.fromJson(result, CourseTimeBean.class);
                    if (projectFragment != null) {
                        projectFragment.onScuess(freeTrialBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null) {
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches class course detail from c_course with header and map, and delivers a
     * CourseDetailBean only to projectDetailActivity.
     */
    public void course(Map<String, Object> map, Map<String, Object> Header) {
        rxJavaDataImp.getData("https://student.api.course.example/class/c_course", Header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    CourseDetailBean freeTrialBean = null;
                    Gson gson = new Gson();
                    freeTrialBean = gson.fromJson(result, CourseDetailBean.class);
                    if (projectDetailActivity != null) {
                        projectDetailActivity.onScuess(freeTrialBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectDetailActivity != null) {
                    projectDetailActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 课类课程
     *
     * @param map
     * @param Header
     */
    public void courseGet(Map<String, Object> map, Map<String, Object> Header) {
        // Posts header and map to c_get; a reply is parsed only when it has a non-null "date"
        // field, and the result goes only to projectItemActivity.
        rxJavaDataImp.postData("https://student.api.course.example/class/c_get", Header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    CourseResoureBean projectCourseBean = null;
                    // An empty body sends nothing to the screen: no success and no failure.
                    if (!TextUtils.isEmpty(result)) {
                        // The body is trimmed before fastjson parses it, but Gson below parses the
                        // untrimmed result.
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        // A reply without a "date" key, or with it set to JSON null, such as
                        // {"code":1}, is reported as a failure and never given to Gson;
                        // {"date":[...]} goes on to be parsed.
                        Object obj = jsonObject.get("date");
                        if (obj == null) {
                            if (projectItemActivity != null) {
                                projectItemActivity.onFaile("失败");
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        projectCourseBean = gson.fromJson(result, CourseResoureBean.class);
                        if (projectItemActivity != null) {
                            projectItemActivity.onScuess(projectCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectItemActivity != null) {
                    projectItemActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 优题集合
     *
     * @param map
     */
    public void collList(Map<String, Object> map) {
        // Posts only the map to c_list and delivers a CollQuesBean to collectionQuestionActivity;
        // the raw body is logged at error level before parsing.
        rxJavaDataImp.postDatas("https://student.api.course.example/topic/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    CollQuesBean collQuesBean = null;
                    Gson gson = new Gson();
                    collQuesBean = gson.fromJson(result, CollQuesBean.class);
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(collQuesBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除优题收藏
     *
     * @param Header
     * @param map
     */
    public void colldelete(Map<String, Object> Header, Map<String, Object> map) {
        // Takes the header first and the map second, and passes them to getData in that same
        // header-then-map order; the RegistBean reaches collectionQuestionActivity through the
        // same onScuess as collList's CollQuesBean.
        rxJavaDataImp.getData("https://student.api.course.example/topic/c_del", Header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    RegistBean registBean = null;
                    Gson gson = new Gson();
                    registBean = gson.fromJson(result, RegistBean.class);
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 添加收藏
     *
     * @param map
     * @param Header
     */
    public void collsubject(Map<String, Object> map, Map<String, Object> Header) {
        // Adds a collection through co_add; both projectItemActivity and newSpeedPlayActivity are
        // checked because either may own this presenter, and only one of them is non-null.
        rxJavaDataImp.getData("https://student.api.course.example/class/co_add", Header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    RegistBean registBean = null;
                    Gson gson = new Gson();
                    registBean = gson.fromJson(result, RegistBean.class);
                    if (projectItemActivity != null) {
                        projectItemActivity.onScuess(registBean);
                    }
                    if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure goes to whichever of the two screens built this presenter.
                Log.i("errors", e.getMessage() + "==========");
                if (projectItemActivity != null) {
                    projectItemActivity.onFaile(e.getMessage());
                }
                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
