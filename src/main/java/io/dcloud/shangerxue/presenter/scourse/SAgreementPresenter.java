/*
 * Sends the header and parameter maps to the agreement sign-info endpoint through
 * RxJavaDataImp.getData and reports the outcome to the SAgreementActivity given at construction.
 * In onNext the body is read once, parsed into an SAgreementBean and passed to onScuess. Request
 * errors and exceptions thrown in onNext both go through onError, which calls onFaile with the
 * exception message.
 */
package io.dcloud.shangerxue.presenter.scourse;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SAgreementActivity;
import io.dcloud.shangerxue.bean.scourse.SAgreementBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SAgreementPresenter implements Contract.BasePresenter {
    /**
     * Receiver of every callback. It is final and set only by the constructor, yet each callback
     * still checks it for null before calling it.
     */
    private final SAgreementActivity SAgreementActivity;
    private RxJavaDataImp rxJavaDataImp;

    public SAgreementPresenter(SAgreementActivity SAgreementActivity) {
        this.SAgreementActivity = SAgreementActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void starts(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.learning.example/agreement/agree_sign_info", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag","onNext: " + string);
                    // An empty body gives no callback at all: the activity gets neither onScuess
                    // nor onFaile for that request.
                    if (!TextUtils.isEmpty(string)) {
                        // fastjson parses the text before Gson runs. A body fastjson rejects
                        // throws here, skips Gson and ends in onFaile.
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string);
                        SAgreementBean sAgreementBean = new Gson().fromJson(string, SAgreementBean.class);
                        if (SAgreementActivity != null) {
                            SAgreementActivity.onScuess(sAgreementBean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse failures are passed to the activity as a failure.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null. The log then shows "null==========" and onFaile receives
                // null.
                Log.i("error",e.getMessage()+"==========");
                if (SAgreementActivity != null) {
                    SAgreementActivity.onFaile(e.getMessage());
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
