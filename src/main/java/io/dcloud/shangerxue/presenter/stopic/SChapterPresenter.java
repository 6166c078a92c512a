/*
 * Loads the chapter practice list for SChapterPracticeActivity through RxJavaDataImp. It parses
 * the reply with Gson into SChapterBean and passes it to onScuess, and sends failures to onFaile.
 * Subscriptions are collected in mCompositeDisposable, which stop() clears and then drops.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.sdoexeces.SChapterPracticeActivity;
import io.dcloud.shangerxue.bean.stopic.SChapterBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SChapterPresenter implements Contract.BasePresenter {
    /**
     * Final and set only by the constructor. It can still be null, so the callbacks check it
     * before use.
     */
    private final SChapterPracticeActivity SChapterPracticeActivity;

    /**
     * Disposes every tracked request and sets the composite to null. The next getData subscription
     * then creates a fresh one.
     */
    public void stop() {
        if (mCompositeDisposable == null) {
            return;
        }
        mCompositeDisposable.clear();
        mCompositeDisposable = null;
    }

    private RxJavaDataImp rxJavaDataImp;

    public SChapterPresenter(SChapterPracticeActivity SChapterPracticeActivity) {
        this.SChapterPracticeActivity = SChapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    //防止RxJava内存泄露
    private CompositeDisposable mCompositeDisposable;

    /**
     * Unlike SBankQuestionPresenter, this method does no error_code check: any body goes straight
     * into SChapterBean. A read or parse exception reaches onFaile through onError.
     */
    public void getData(Map<String ,Object> hashMap, Map<String ,Object> map){

        rxJavaDataImp.getData("https://student.api.studyapp.example/newtopic/t_s_typeReList", hashMap, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

                // Created on first use, so a request made after stop() is still tracked.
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
                    Gson gson = new Gson();
                    SChapterBean sTopic = gson.fromJson(jsonStr, SChapterBean.class);
                    if (SChapterPracticeActivity != null) {
                        SChapterPracticeActivity.onScuess(sTopic);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if(SChapterPracticeActivity!=null){
                    SChapterPracticeActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
