/*
 * Requests course-screen data from several endpoints and passes each parsed bean back to whichever
 * fragment or activity built the presenter. Each constructor stores one receiver and leaves the
 * other receiver fields null. Every request method chooses its target by testing those fields in a
 * fixed order, so a receiver that a method never tests gets nothing from it. Calls go through one
 * RxJavaDataImp: getData when a header map is supplied and getDatas when only parameters are.
 * analyse, inprojList, getListClass and yindao treat a negative error_code as a cue to call
 * startLogin with the server's msg; otherwise Gson builds the bean for onScuess.
 */
package io.dcloud.shangerxue.presenter.scourse;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.scourse.SCourseRecordActivity;
import io.dcloud.shangerxue.activity.scourse.SStuHaveBuyActivity;
import io.dcloud.shangerxue.activity.scourse.SStudentAllProjectActivity;
import io.dcloud.shangerxue.activity.smy.SInformationListActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.scourse.SAuditionBean;
import io.dcloud.shangerxue.bean.scourse.SClassBean;
import io.dcloud.shangerxue.bean.scourse.SCourseDurationBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.bean.scourse.SEstAddBean;
import io.dcloud.shangerxue.bean.scourse.SGuidanceBean;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
import io.dcloud.shangerxue.fragment.scourse.SCourseTabFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SAuditionPresenter implements Contract.BasePresenter {
    private SInformationListActivity sInformationListActivity;
    /**
     * One data helper per presenter, shared by all request methods. Every constructor creates it,
     * so it is non-null once construction ends.
     */
    private RxJavaDataImp rxJavaDataImp;
    private SCourseFragment sCourseFragment;
    private SCourseTabFragment sCourseTabFragment;
    private SStudentAllProjectActivity studentAllProjectActivity;
    private SStuHaveBuyActivity sStuHaveBuyActivity;
    private SCourseRecordActivity sCourseRecordActivity;

    /**
     * Each constructor fills only its own receiver field. For example, a presenter built for
     * SStuHaveBuyActivity gets results from inprojList but no callback at all from getListClass or
     * yindao, because those test only the two course fragments.
     */
    public SAuditionPresenter(SCourseFragment sCourseFragment) {
        this.sCourseFragment = sCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAuditionPresenter(SCourseTabFragment sCourseTabFragment) {
        this.sCourseTabFragment = sCourseTabFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAuditionPresenter(SStudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAuditionPresenter(SStuHaveBuyActivity sStuHaveBuyActivity) {
        this.sStuHaveBuyActivity = sStuHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SAuditionPresenter(SCourseRecordActivity sCourseRecordActivity) {
        this.sCourseRecordActivity = sCourseRecordActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //连续听课天数
    public void estAdd(Map<String, Object> stringObjectMap){
        // getDatas takes no header map, unlike getData in starts, checkCard and getListClass.
        rxJavaDataImp.getDatas("https://student.api.learning.example/newclass/est_add", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag","onNext:连续听课天数 " + string);
                    // Results go only to sCourseFragment. Read, parse and callback exceptions are
                    // caught and printed here and are not forwarded to onError, so the fragment
                    // gets no failure callback.
                    SEstAddBean sEstAddBean = new Gson().fromJson(string, SEstAddBean.class);
                    sCourseFragment.onScuess(sEstAddBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged. No receiver is told, unlike starts and
                // analyse, where onError calls onFaile.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //个人信息或者家长身份证认证信息
    public void checkCard(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.learning.example/agreement/check_card", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // As in estAdd, the bean goes only to sCourseFragment and exceptions are
                    // printed without reaching onError. The body goes to Gson without an empty
                    // check.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    sCourseFragment.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in estAdd, errors are only logged and no receiver is told.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }

        });
    }

    //获取试听课程相关数据
    public void starts(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.learning.example/newclass/audition_sid", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // An empty body produces no callback, neither onScuess nor onFaile.
                    if (!TextUtils.isEmpty(string)) {
                        // A body fastjson rejects throws here before Gson runs. The catch then
                        // routes it through onError to onFaile.
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string);
                        SAuditionBean sAuditionBean = new Gson().fromJson(string, SAuditionBean.class);
                        // sInformationListActivity is tested before sCourseFragment, and only the
                        // first non-null one receives the bean. onError below uses the same order.
                        if (sInformationListActivity != null) {
                            sInformationListActivity.onScuess(sAuditionBean);
                        } else if (sCourseFragment != null) {
                            sCourseFragment.onScuess(sAuditionBean);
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
                if (sInformationListActivity != null) {
                    sInformationListActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    //课程学习时长
    public void analyse(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/newclass/analyse", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // Only the fastjson parse gets trimmed text. Gson below parses the raw
                        // string.
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                        // A present error_code below zero, for example -1, sends the server's msg
                        // to startLogin. An error_code of zero, a positive value or a missing key
                        // falls through to the Gson branch.
                        if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                            String msg = repson.getString("msg");
                            // The login branch tests each receiver with its own if, so every
                            // non-null receiver gets startLogin. The success branch below stops at
                            // the first non-null receiver. With one receiver set per constructor,
                            // both reach the same screen.
                            if (sInformationListActivity != null) {
                                sInformationListActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (sCourseRecordActivity != null) {
                                sCourseRecordActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            SCourseDurationBean sCourseDurationBean = new Gson().fromJson(string, SCourseDurationBean.class);
                            // Success order is sInformationListActivity, then sCourseFragment,
                            // then sCourseRecordActivity. A presenter built for any other screen
                            // drops the bean.
                            if (sInformationListActivity != null) {
                                sInformationListActivity.onScuess(sCourseDurationBean);
                            } else if (sCourseFragment != null) {
                                sCourseFragment.onScuess(sCourseDurationBean);
                            } else if (sCourseRecordActivity != null) {
                                sCourseRecordActivity.onScuess(sCourseDurationBean);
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
                // Failures use the same order as the success branch, so the screen that would have
                // received the bean is the one told of the failure.
                if (sInformationListActivity != null) {
                    sInformationListActivity.onFaile(e.getMessage());
                } else if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (sCourseRecordActivity != null) {
                    sCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }

    //历史在修课程
    public void inprojList(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/c_list", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                        // Same error_code rule as analyse, applied to studentAllProjectActivity,
                        // sCourseFragment and sStuHaveBuyActivity, each tested independently.
                        if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                            String msg = repson.getString("msg");
                            if (studentAllProjectActivity != null) {
                                studentAllProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (sStuHaveBuyActivity != null) {
                                sStuHaveBuyActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            SCourseProlistBean sCourseDurationBean = new Gson().fromJson(string, SCourseProlistBean.class);
                            // Here the success chain tests sCourseFragment first, while the login
                            // branch starts with studentAllProjectActivity. Because only one field
                            // is set, the differing order does not change who is called.
                            if (sCourseFragment != null) {
                                sCourseFragment.onScuess(sCourseDurationBean);
                            } else if (studentAllProjectActivity != null) {
                                studentAllProjectActivity.onScuess(sCourseDurationBean);
                            } else if (sStuHaveBuyActivity != null) {
                                sStuHaveBuyActivity.onScuess(sCourseDurationBean);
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
                if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                } else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                } else if (sStuHaveBuyActivity != null) {
                    sStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    //获取课程数据
    public void getListClass(Map<String, Object> header, Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getData("https://student.api.learning.example/newclass/c_course", header, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                        // Unlike the else-if chains elsewhere, both fragments are tested
                        // independently in every branch here. If both fields were set, both would
                        // receive startLogin, onScuess or onFaile.
                        if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                            String msg = repson.getString("msg");
                            if (sCourseTabFragment != null) {
                                sCourseTabFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (sCourseFragment != null) {
                                sCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            Log.e("tag", "onNext: " + string);
                            SClassBean sClassBean = new Gson().fromJson(string, SClassBean.class);
                            if (sCourseFragment != null) {
                                sCourseFragment.onScuess(sClassBean);
                            }
                            if (sCourseTabFragment != null) {
                                sCourseTabFragment.onScuess(sClassBean);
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
                // Both fragments are checked separately, matching the success branch above.
                if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                }
                if (sCourseTabFragment != null) {
                    sCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }


    //引导课数据
    public void yindao(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/no_help", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // There is no empty check before parsing. An empty body reaches the catch,
                    // which hands it to onError.
                    com.alibaba.fastjson.JSONObject repson = com.alibaba.fastjson.JSONObject.parseObject(string.trim());
                    // sCourseFragment is the only receiver in both branches. A presenter built
                    // with any other constructor drops a login error or a result without a
                    // callback.
                    if (repson.containsKey("error_code") && repson.getIntValue("error_code") < 0) {
                        String msg = repson.getString("msg");

                        if (sCourseFragment != null) {
                            sCourseFragment.startLogin(BaseApp.activity, msg);
                        }
                    } else {
                        SGuidanceBean sDirectPledgeBean = new Gson().fromJson(string, SGuidanceBean.class);
                        if (sCourseFragment != null) {
                            sCourseFragment.onScuess(sDirectPledgeBean);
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
                if (sCourseFragment != null) {
                    sCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Empty. Requests begin only when one of the named methods is called.
     */
    @Override
    public void start() {

    }


}
