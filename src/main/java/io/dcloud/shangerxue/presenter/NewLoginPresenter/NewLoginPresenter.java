/*
 * Sends the app's login, account, interest and study-tracking requests through RxJavaDataImp and
 * hands each server reply back to whichever screen, fragment or adapter built this presenter. Each
 * constructor stores one view and leaves the other view fields null, and every Observer callback
 * picks its target by null checks on those fields. Replies are read as text, checked for a
 * negative error_code, and then either routed to startLogin with the server's msg or parsed with
 * Gson into a bean for onScuess. Read or parse exceptions are sent to the same onError path as
 * request failures, which ends in onFaile.
 */
package io.dcloud.shangerxue.presenter.NewLoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.MainActivity;
import io.dcloud.shangerxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.shangerxue.activity.newlogin.NewInterestedActivity;
import io.dcloud.shangerxue.activity.newlogin.NewLoginActivity;
import io.dcloud.shangerxue.activity.newlogin.NewPwsForgetActivity;
import io.dcloud.shangerxue.activity.newlogin.NewRegistActivity;
import io.dcloud.shangerxue.activity.newmy.NewUpdatePwsActivity;
import io.dcloud.shangerxue.adapter.newcourse.NewAllDetailAdapter;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.newbean.NewInterestBean;
import io.dcloud.shangerxue.bean.newbean.NewLoginBean;
import io.dcloud.shangerxue.bean.newcourse.HasRegistBean;
import io.dcloud.shangerxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.shangerxue.fragment.newlivestreaming.NewLiveFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewLoginPresenter implements Contract.BasePresenter {

    /**
     * Created fresh in every constructor, so each presenter has its own data source. The getData
     * overloads used here take a URL and an Observer plus zero, one or two option maps; getDatas
     * is used only by estAdd.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only the constructors assign these view fields, and each constructor sets exactly one of
     * them. At most one is non-null for the life of the object, so the if chains below act as a
     * switch on which view built the presenter.
     */
    private NewLoginActivity mLoginActivity;
    private NewCourseFragment newCourseFragment;
    private NewLiveFragment newLiveFragment;
    private NewAllDetailAdapter newAllDetailAdapter;
    private NewAuditionAllProjectActivity newAllProjectActivity;
    private NewUpdatePwsActivity newUpdatePwsActivity;
    private NewPwsForgetActivity newPwsForgetActivity;
    private NewRegistActivity newRegistActivity;
    private MainActivity mainActivity;
    private NewInterestedActivity newInterestedActivity;

    //初始化
    public NewLoginPresenter(NewLoginActivity loginActivity) {
        // Login screen: starts and isRegist deliver both results and failures to it.
        this.mLoginActivity = loginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewLiveFragment newLiveFragment) {
        // Live fragment: only stuInfo routes results and failures here.
        this.newLiveFragment = newLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewCourseFragment newCourseFragment) {
        // Course fragment: only stuInfo routes results and failures here.
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewAllDetailAdapter newAllDetailAdapter) {
        // Adapter: only up_like_pid reports to it, and it gets a negative error_code as an
        // ordinary onFaile(msg) rather than startLogin.
        this.newAllDetailAdapter = newAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewAuditionAllProjectActivity newAllProjectActivity) {
        // Project list screen: only intest delivers interest data and failures here.
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewUpdatePwsActivity newUpdatePwsActivity) {
        // Password-change screen: only forgetPws reports to it.
        this.newUpdatePwsActivity = newUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewPwsForgetActivity newPwsForgetActivity) {
        // Forgot-password screen: starts, forgetPws and isRegist fully report to it. intest,
        // up_like_pid and getVerf reach it only through onError.
        this.newPwsForgetActivity = newPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewInterestedActivity newInterestedActivity) {
        // Interest screen: intest and up_like_pid report to it.
        this.newInterestedActivity = newInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewRegistActivity newRegistActivity) {
        // Register screen: starts, forgetPws, getVerf and isRegist fully report to it. intest and
        // up_like_pid reach it only on failure.
        this.newRegistActivity = newRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(MainActivity mainActivity) {
        // Main screen: only stuInfo routes results and failures here.
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Required by Contract.BasePresenter; requests are started only by the public methods below,
     * never here.
     */
    @Override
    public void start() {

    }

    //连续听课天数
    public void estAdd(Map<String,Object> options) {
        // Sends the options through getDatas. No view field is read in any callback, so the caller
        // is never told of success or failure; the reply is only logged and parsed.
        rxJavaDataImp.getDatas("https://student.api.school.example/newclass/est_add", options, new Observer<ResponseBody>() {
            // The Disposable is not kept, in this and every other Observer here, so nothing in
            // this class can cancel a request once it is sent.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory. An OkHttp body can be consumed
                    // only once, so the result is kept in a local variable and never read again.
                    String result = responseBody.string();
                    Log.e("tag", "onNext:连续听课天数 " + result);
                    RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                } catch (Exception e1) {
                    // Unlike the other methods, a bad body here only prints the stack trace and
                    // does not go to onError.
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null; string concatenation then logs "null=========="
                // instead of throwing.
                Log.i("error",e.getMessage()+"==========");

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //获取学员信息
    public void stuInfo(Map<String, Object> options1, Map<String, Object> options2) {
        // Fetches student info with two option maps passed through to getData; the reply goes to
        // the main screen or one of the two fragments.
        rxJavaDataImp.getData("https://student.api.school.example/person/stu_info", options1, options2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: " + result);
                    // An empty body makes no callback at all: the view gets neither onScuess nor
                    // onFaile and must not wait on one.
                    if (!TextUtils.isEmpty(result)) {
                        // The reply is trimmed and parsed once with fastjson only to inspect
                        // error_code; the full bean is parsed separately by Gson below.
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        // Only a present and negative code counts as an error. For
                        // {"error_code":-1,"msg":"x"}, startLogin gets "x". For {"error_code":0}
                        // or a reply with no error_code key, the code falls through to the success
                        // parse.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // These are separate ifs, not an else-if chain, but only one view
                            // field is ever non-null, so at most one startLogin runs.
                            // BaseApp.activity is passed as the first argument, not the view
                            // itself.
                            if (mainActivity != null) {
                                mainActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (newLiveFragment != null) {
                                newLiveFragment.startLogin(BaseApp.activity, msg);
                            }
                            // Returning here keeps an error reply from also being parsed and
                            // delivered as a NewLoginBean.
                            return;
                        }
                        // A Gson syntax or type mismatch throws here and is caught below, so the
                        // view then gets onFaile instead of onScuess.
                        NewLoginBean courseDetailBean = new Gson().fromJson(result, NewLoginBean.class);
                        if (mainActivity != null) {
                            mainActivity.onScuess(courseDetailBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(courseDetailBean);
                        } else if (newLiveFragment != null) {
                            newLiveFragment.onScuess(courseDetailBean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Calling onError directly sends read and parse exceptions down the same
                    // onFaile path as network failures. Because the exception is caught, RxJava
                    // itself never sees it.
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The view gets getMessage() as is, which may be null for some exceptions.
                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //登录
    public void starts(Map<String, Object> options) {
        // Sends the login options. The reply goes to the register, login or forgot-password
        // screen, whichever built this presenter.
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/login", options, new Observer<ResponseBody>() {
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
                        // Same rule as stuInfo: only an error_code below zero diverts to
                        // startLogin. Zero, a positive code or no key go on to parse a
                        // NewLoginBean.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newRegistActivity != null) {
                                newRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (mLoginActivity != null) {
                                mLoginActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newPwsForgetActivity != null) {
                                newPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        NewLoginBean courseDetailBean = new Gson().fromJson(result, NewLoginBean.class);
                        // Success checks register first and onError checks login first. With only
                        // one field ever set, the differing order never changes which view is
                        // called.
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(courseDetailBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(courseDetailBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(courseDetailBean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //获取兴趣爱好
    public void intest() {
        // Takes no options; the getData overload used here has only a URL and an Observer.
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/p_list", new Observer<ResponseBody>() {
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
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // A negative code reaches the interest screen or the project list
                            // screen; the other views are not checked here.
                            if (newInterestedActivity != null) {
                                newInterestedActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newAllProjectActivity != null) {
                                newAllProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        // The reply parses to NewInterestBean here, not NewLoginBean.
                        NewInterestBean courseDetailBean = new Gson().fromJson(result, NewInterestBean.class);
                        if (newInterestedActivity != null) {
                            newInterestedActivity.onScuess(courseDetailBean);
                        } else if (newAllProjectActivity != null) {
                            newAllProjectActivity.onScuess(courseDetailBean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The register and forgot-password screens are checked only here. If one of them
                // called intest, it would hear of failures but never of results or a negative
                // error_code.
                if (newInterestedActivity != null) {
                    newInterestedActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //提交爱好
    public void up_like_pid(Map<String, Object> options1, Map<String, Object> options2) {
        // Submits the chosen interests with two option maps; the reply is a RegistBean for the
        // interest screen or the adapter.
        rxJavaDataImp.getData("https://student.api.school.example/person/up_like_pid", options1, options2, new Observer<ResponseBody>() {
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
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newInterestedActivity != null) {
                                newInterestedActivity.startLogin(BaseApp.activity, msg);
                            }
                            // The adapter has no startLogin call here. It receives the server msg
                            // through onFaile, the same call used for network errors.
                            if (newAllDetailAdapter != null) {
                                newAllDetailAdapter.onFaile(msg);
                            }
                            return;
                        }
                        // The reply is a RegistBean, the same type forgetPws and getVerf use.
                        RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                        if (newInterestedActivity != null) {
                            newInterestedActivity.onScuess(registBean);
                        } else if (newAllDetailAdapter != null) {
                            newAllDetailAdapter.onScuess(registBean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // The register and forgot-password screens reach this chain only on failure;
                // success and negative codes skip them.
                if (newInterestedActivity != null) {
                    newInterestedActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newAllDetailAdapter != null) {
                    newAllDetailAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //忘记密码,修改密码
    public void forgetPws(Map<String, Object> pws) {
        // Serves both forgot-password and change-password: the same request and reply type go to
        // whichever of the three screens built the presenter.
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/forget_pass", pws, new Observer<ResponseBody>() {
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
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // Any of the three screens can get startLogin here; only one field is
                            // set, so only one call runs.
                            if (newRegistActivity != null) {
                                newRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newUpdatePwsActivity != null) {
                                newUpdatePwsActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newPwsForgetActivity != null) {
                                newPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        RegistBean courseDetailBean = new Gson().fromJson(result, RegistBean.class);
                        // Register and forgot-password form one else-if chain, and the
                        // password-change screen is checked in a separate if after it. Since only
                        // one field is non-null, exactly one onScuess runs for a parsed reply.
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(courseDetailBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(courseDetailBean);
                        }
                        if (newUpdatePwsActivity != null) {
                            newUpdatePwsActivity.onScuess(courseDetailBean);
                        }


                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // The failure order is register, forgot-password, then password-change, matching
                // the single field that is set.
                if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newUpdatePwsActivity != null) {
                    newUpdatePwsActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        });
    }

    //获取验证码
    public void getVerf(Map<String, Object> options) {
        // Requests an SMS verification code with the given options.
        rxJavaDataImp.getData("https://student.api.school.example/login/sms", options, new Observer<ResponseBody>() {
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
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // Only the register screen is told of a negative error_code; a
                            // presenter built for any other view drops it silently.
                            if (newRegistActivity != null) {
                                newRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        RegistBean courseDetailBean = new Gson().fromJson(result, RegistBean.class);
                        // Only the register screen receives the parsed RegistBean. For the
                        // forgot-password screen the branch calls nothing, so it hears only of
                        // failures from onError.
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(courseDetailBean);
                        } else if (newPwsForgetActivity != null) {
                        }


                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // The forgot-password screen is checked first and the register screen second. Both
                // get failures from this method.
                if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

        });
    }

    //判断是否注册
    public void isRegist(Map<String, Object> options) {
        // Asks the server whether a phone is already registered and returns a HasRegistBean to the
        // register, forgot-password or login screen.
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/ck_phone", options, new Observer<ResponseBody>() {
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
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // All three screens are checked with separate ifs; only the one that
                            // built the presenter is non-null.
                            if (newRegistActivity != null) {
                                newRegistActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (mLoginActivity != null) {
                                mLoginActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (newPwsForgetActivity != null) {
                                newPwsForgetActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                        // Parsed as HasRegistBean. Read or parse exceptions go to onError below,
                        // which checks forgot-password, register, then login.
                        HasRegistBean courseDetailBean = new Gson().fromJson(result, HasRegistBean.class);
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(courseDetailBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(courseDetailBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(courseDetailBean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");

                // The order differs from the success chain above, but with only one field set both
                // chains reach the same view.
                if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

        });
    }

}
