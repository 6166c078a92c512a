/*
 * Fetches one subject's collection list with a GET and hands the result to SDoCollActivity, which
 * acts as both the view and the login trigger. The reply is read once as text and checked with
 * fastjson for a negative error code. Only then is it parsed with Gson into SCollBankBean. Network
 * errors reach onFaile, while errors reading or parsing the reply go to BaseApp.netErrors instead.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.sdoexeces.SDoCollActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.stopic.SCollBankBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏试题：一个科目（sid）的收藏按来源（历年真题、模拟试题）与章节分组，结果交给 SDoCollActivity。
 */
public class SBankCollPresenter implements Contract.BasePresenter {

    private final SDoCollActivity sDoCollActivity;
    private final RxJavaDataImp rxJavaDataImp;

    public SBankCollPresenter(SDoCollActivity sDoCollActivity) {
        this.sDoCollActivity = sDoCollActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void getData(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.getData("https://student.api.studyapp.example/newtopic/t_coll_list", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    // An OkHttp body can be read only once, so the text is kept for both parsers.
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    // A negative error_code, as in {"error_code":-1,"msg":"..."}, sends the user
                    // to login with the server's msg and skips onScuess. A missing code, or one of
                    // zero or above, falls through to parsing.
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        sDoCollActivity.startLogin(BaseApp.activity, resp.getString("msg"));
                        return;
                    }
                    sDoCollActivity.onScuess(new Gson().fromJson(jsonStr, SCollBankBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                sDoCollActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
