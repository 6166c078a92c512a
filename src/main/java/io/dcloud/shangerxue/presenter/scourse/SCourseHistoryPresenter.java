/*
 * Fetches a course record list, a record track and an enable check, and reports each result to the
 * adapter or fragment the presenter was built with. Each of the four constructors sets one
 * receiver field. history answers only SCourseHistoryFragment, track answers only
 * SCourseTrackFragment, and forbidden answers the two adapters, preferring
 * SCourseHistoryTwoAdapter. history and track send both maps through postData and map a negative
 * error_code to startLogin; forbidden uses getData and has no error_code handling. Exceptions
 * thrown in onNext are passed to onError, which calls onFaile on the matching receiver.
 */
package io.dcloud.shangerxue.presenter.scourse;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.adapter.scourse.SCourseCollQuesAdapter;
import io.dcloud.shangerxue.adapter.scourse.SCourseHistoryTwoAdapter;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.scourse.SCourseHistoryBean;
import io.dcloud.shangerxue.bean.scourse.SCourseTrackBean;
import io.dcloud.shangerxue.bean.scourse.SForbiddenBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseHistoryFragment;
import io.dcloud.shangerxue.fragment.scourse.SCourseTrackFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SCourseHistoryPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private SCourseCollQuesAdapter sCourseCollQuesAdapter;
    private SCourseHistoryFragment sCourseHistoryFragment;
    private SCourseTrackFragment sCourseTrackFragment;
    private SCourseHistoryTwoAdapter sCourseHistoryTwoAdapter;

    /**
     * Only forbidden reports to the two adapter fields. A presenter built with an adapter gets no
     * callback from history or track.
     */
    public SCourseHistoryPresenter(SCourseCollQuesAdapter scourseCollQuesAdapter) {
        this.sCourseCollQuesAdapter = scourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SCourseHistoryPresenter(SCourseHistoryTwoAdapter sCourseHistoryTwoAdapter) {
        this.sCourseHistoryTwoAdapter = sCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SCourseHistoryPresenter(SCourseHistoryFragment sCourseHistoryFragment) {
        this.sCourseHistoryFragment = sCourseHistoryFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SCourseHistoryPresenter(SCourseTrackFragment sCourseTrackFragment) {
        this.sCourseTrackFragment = sCourseTrackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    //课程学习历史记录
    public void history(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.postData("https://student.api.learning.example/newclass/record_list", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string= responseBody.string();
                    Log.e("tag","onNextnnnnnn: 历史"+string );
                    // There is no empty check. An empty body reaches the catch and the fragment
                    // is told of the failure.
                    com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                    // An error_code below zero, for example -1, calls startLogin with the server's
                    // msg. A zero, positive or missing error_code is parsed into an
                    // SCourseHistoryBean.
                    if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                        String msg = repson.getString("msg");
                        // The fragment is tested in both branches, so a presenter built with
                        // another constructor receives nothing from history.
                        if(sCourseHistoryFragment!=null){
                            sCourseHistoryFragment.startLogin(BaseApp.activity, msg);
                        }
                    }else {
                        SCourseHistoryBean sCourseHistoryBean = new Gson().fromJson(string, SCourseHistoryBean.class);
                        if (sCourseHistoryFragment != null) {
                            sCourseHistoryFragment.onScuess(sCourseHistoryBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (sCourseHistoryFragment != null) {
                    sCourseHistoryFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Mirrors history step for step. Only the endpoint, the bean type (SCourseTrackBean) and the
     * receiver (SCourseTrackFragment) differ.
     */
    public void track(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.postData("https://student.api.learning.example/newclass/record_orbit", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string= responseBody.string();
                    Log.e("tag","onNextnnnnnn: 轨迹"+string );
                    // Only fastjson gets the trimmed body. Gson below parses the raw string.
                    com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                    // Same rule as history: error_code -1 leads to startLogin, while zero or a
                    // missing key leads to the Gson branch.
                    if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                        String msg = repson.getString("msg");
                        if(sCourseTrackFragment!=null){
                            sCourseTrackFragment.startLogin(BaseApp.activity, msg);
                        }
                    }else {
                        SCourseTrackBean sCourseHistoryBean = new Gson().fromJson(string, SCourseTrackBean.class);
                        if (sCourseTrackFragment != null) {
                            sCourseTrackFragment.onScuess(sCourseHistoryBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (sCourseTrackFragment != null) {
                    sCourseTrackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }


    //服务器时间查询禁播内容
    public void forbidden(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.learning.example/newclass/enable", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: live" + string);
                    // An empty body is reported to the adapter as a failure.
                    if (!TextUtils.isEmpty(string)) {
                        // A body fastjson rejects throws here before Gson runs, and ends in
                        // onFaile through the catch.
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string);
                        SForbiddenBean sForbiddenBean = new Gson().fromJson(string, SForbiddenBean.class);
                        // SCourseHistoryTwoAdapter takes priority. SCourseCollQuesAdapter gets the
                        // bean only when the first field is null, which holds when the presenter
                        // was built with it.
                        if (sCourseHistoryTwoAdapter != null) {
                            sCourseHistoryTwoAdapter.onScuess(sForbiddenBean);
                        } else if (sCourseCollQuesAdapter != null) {
                            sCourseCollQuesAdapter.onScuess(sForbiddenBean);
                        }
                    } else {
                        onError(new IllegalStateException("empty response"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may be null. For an empty body the adapter receives "empty response",
                // the message created in onNext.
                Log.i("error", e.getMessage() + "==========");
                if (sCourseHistoryTwoAdapter != null) {
                    sCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (sCourseCollQuesAdapter != null) {
                    sCourseCollQuesAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Empty. Each request is started only through history, track or forbidden.
     */
    @Override
    public void start() {

    }


}
