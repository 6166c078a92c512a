/*
 * Loads the collected course list and deletes collected courses for RecodeActivity, parses each
 * reply with Gson and returns it through onScuess, or a failure message through onFaile. One
 * composite is created on the first subscription and reused by later requests until stop() clears
 * it and sets it back to null. Read or parse errors in onNext are passed on to onError, so the
 * activity hears about every failure.
 */
package io.dcloud.shangerxue.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.course.RecodeActivity;
import io.dcloud.shangerxue.bean.RecodeCourseBean;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class RecodeCoursePresenter implements Contract.BasePresenter {
    /**
     * Created lazily by the first onSubscribe and shared by all later requests, so stop() disposes
     * every subscription added since then.
     */
    private CompositeDisposable mCompositeDisposable;
    private RecodeActivity recodeActivity;
    private RxJavaDataImp rxJavaDataImp;

    public RecodeCoursePresenter(RecodeActivity recodeActivity) {
        this.recodeActivity = recodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    /**
     * Posts the map, with no header, to co_list and delivers a RecodeCourseBean to the activity.
     */
    public void recodeCourse(Map<String, Object> map) {
        rxJavaDataImp.postDatas("https://student.api.course.example/class/co_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Made only when absent, so several requests can be tracked in one composite;
                // after stop() the next request makes a new one.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    RecodeCourseBean recodeCourseBean = null;
                    Gson gson = new Gson();
                    recodeCourseBean = gson.fromJson(result, RecodeCourseBean.class);
                    if (recodeActivity != null) {
                        recodeActivity.onScuess(recodeCourseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The direct call sends read or parse failures to the activity as onFaile; for
                    // example, malformed JSON makes Gson throw, and its message is passed on.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls co_del and returns a RegistBean through the same onScuess as recodeCourse's list, so
     * the activity must tell the two results apart by type.
     */
    public void cancelCourse(Map<String, Object> map, Map<String, Object> Header) {
        rxJavaDataImp.getData("https://student.api.course.example/class/co_del", map, Header, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    RegistBean registBean = null;
                    Gson gson = new Gson();
                    registBean = gson.fromJson(result, RegistBean.class);
                    if (recodeActivity != null) {
                        recodeActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in recodeCourse, a body that cannot be read or parsed is reported to the
                    // activity as a failure and not silently dropped.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
