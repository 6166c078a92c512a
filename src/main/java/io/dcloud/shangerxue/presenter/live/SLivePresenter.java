/*
 * Fetches live-course data over the network and hands each parsed result, failure or login prompt
 * back to the fragment the presenter was built for. Each constructor stores one fragment and a new
 * RxJavaDataImp, and each public request method passes that data layer an anonymous Observer that
 * handles the response. Each onNext reads the body as text and checks for a negative error_code
 * first, which leads to a login prompt. Otherwise it parses a Gson bean and gives it to the first
 * non-null fragment in that method's chain. Six of the seven request methods register their
 * Disposable in one shared CompositeDisposable, so stop() can cancel them together.
 */
package io.dcloud.shangerxue.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SPlaybackCourseBean;
import io.dcloud.shangerxue.fragment.sliveopen.SLookBackFragment;
import io.dcloud.shangerxue.fragment.sliveopen.SOpenClassFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SLiveFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SPlaybackCourseFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SPlaybackTimeFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SLivePresenter implements Contract.BasePresenter {

    /**
     * Shared by every request method and created once per presenter, in whichever constructor
     * runs.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * At most one of these five fragment fields is non-null: the one filled by the constructor
     * used. The else-if chains in the callbacks rely on this, so a request whose chain leaves out
     * the presenter's fragment shows nothing on screen. For example, a presenter built for
     * SPlaybackCourseFragment that calls update gets no result, failure or login prompt.
     */
    private SLookBackFragment sLookBackFragment;
    private SLiveFragment sLiveFragment;
    private SOpenClassFragment sOpenClassFragment;
    private SPlaybackTimeFragment sPlaybackTimeFragment;
    private SPlaybackCourseFragment sPlaybackCourseFragment;


    /**
     * The overload Java picks from the argument's static type decides which fragment field is
     * filled, and so which fragment receives callbacks.
     */
    public SLivePresenter(SLookBackFragment sLookBackFragment){
        this.sLookBackFragment = sLookBackFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }

    public SLivePresenter(SLiveFragment sLiveFragment){
        this.sLiveFragment = sLiveFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }

    public SLivePresenter(SOpenClassFragment sOpenClassFragment){
        this.sOpenClassFragment = sOpenClassFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }

    public SLivePresenter(SPlaybackTimeFragment sPlaybackTimeFragment){
        this.sPlaybackTimeFragment = sPlaybackTimeFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }


    public SLivePresenter(SPlaybackCourseFragment sPlaybackCourseFragment){
        this.sPlaybackCourseFragment = sPlaybackCourseFragment;
        rxJavaDataImp =new RxJavaDataImp();
    }

    /**
     * Required by Contract.BasePresenter but empty; nothing is fetched until one of the public
     * request methods below is called.
     */
    @Override
    public void start() {

    }

    /**
     * Clearing disposes every Disposable the container holds, which cancels the requests
     * registered through onSubscribe; the container is then dropped. Because the field becomes
     * null, a later request's onSubscribe builds a new container, so the presenter can keep
     * issuing requests after stop(). Calling stop() twice, or before any request, does nothing
     * because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Only the onSubscribe callbacks assign this field, each creating a container when none is
     * held; checkCard never touches it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * 校验卡
     */
    public void checkCard(Map<String, Object> map, Map<String, Object> requestHeader) {
        // The Disposable is not stored here, so stop() does not cancel this request. Only a
        // presenter built for SLiveFragment receives the result, a failure or a login prompt.
        rxJavaDataImp.getData("https://api.school.example/agreement/check_card", map,requestHeader, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    // ResponseBody.string() reads the whole body into memory and can be read only
                    // once, so this one result string feeds both the fastjson check and the Gson
                    // parse below.
                    String result = ResponseBody.string();

                    // trim() strips surrounding whitespace before fastjson parses it; Gson below
                    // is given the untrimmed text.
                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    // The error_code check runs before any bean is built. For example,
                    // {"error_code":-1,"msg":"x"} calls startLogin with "x" and returns. An
                    // error_code of 0, or no error_code key at all, falls through to the Gson
                    // parse.
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // Gson fills the RegistBean fields that match the response and ignores any
                    // other keys.
                    RegistBean bas = new Gson().fromJson(result, RegistBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);

                } catch (Exception e) {
                    // Malformed JSON, an empty body or an exception thrown inside a fragment
                    // callback all end here. The exception is printed, and the fragment is
                    // told through onFaile.
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null for some exceptions; the concatenation then logs the
                // word null, and onFaile receives null.
                Log.i("error", e.getMessage() + "==========");
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());

            }


            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * 直播预告
     */

    public void update(Map<String, Object> objectMap, Map<String, Object> requestHeader) {
        // Only a presenter built for SLiveFragment receives this result, failure or login prompt.
        // Unlike checkCard, the Disposable is kept, so stop() cancels this request.
        rxJavaDataImp.postData("https://api.school.example/newclass/live_not", objectMap, requestHeader, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creates the shared container lazily. After stop() has set it to null, the next
                // subscription gets a fresh one.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // clear() in stop() does not dispose the container itself, so a cleared container
                // still accepts new Disposables. This check only skips adding when the container
                // has been disposed.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();
                    // Logs the raw response before parsing, including responses that later trigger
                    // the login prompt or fail to parse.
                    Log.e("tag", "onNext: 直播预告" + result);

                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    SLiveStreamBean bas = new Gson().fromJson(result, SLiveStreamBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);

                } catch (Exception e) {
                    e.printStackTrace();
                    // This is a plain method call on this observer, not an RxJava signal. The
                    // fragment's onFaile therefore runs on the same thread as onNext, with the
                    // same logging as a network error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 公开课
     */

    public void openclass(Map<String, Object> object, Map<String, Object> objectMap) {
        // Here the header map is the second parameter, named objectMap. SLiveFragment is checked
        // before SOpenClassFragment in every chain, but only one of them is set on a given
        // presenter.
        rxJavaDataImp.postData("https://api.school.example/newclass/open_class", object, objectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();

                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        else if (sOpenClassFragment != null)
                            sOpenClassFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // Parses into the same SLiveStreamBean type that update uses.
                    SLiveStreamBean bas = new Gson().fromJson(result, SLiveStreamBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);
                    else if (sOpenClassFragment != null)
                        sOpenClassFragment.onScuess(bas);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "==========");
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());
                else if (sOpenClassFragment != null)
                    sOpenClassFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 课程列表
     */

    public void openproject(Map<String, Object> map) {
        // getDatas is given only the one map, with no separate header map, unlike the other
        // requests here. Results go to SLiveFragment, SOpenClassFragment or SLookBackFragment. A
        // presenter built for either playback fragment gets no result, failure or login prompt.
        rxJavaDataImp.getDatas("https://api.school.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();
                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        else if (sOpenClassFragment != null)
                            sOpenClassFragment.startLogin(BaseApp.activity, msg);
                        else if (sLookBackFragment != null)
                            sLookBackFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // Parses into SCourseProlistBean, the only method here that produces this
                    // bean.
                    SCourseProlistBean bas = new Gson().fromJson(result, SCourseProlistBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);
                    else if (sOpenClassFragment != null)
                        sOpenClassFragment.onScuess(bas);
                    else if (sLookBackFragment != null)
                        sLookBackFragment.onScuess(bas);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "==========");
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());
                else if (sOpenClassFragment != null)
                    sOpenClassFragment.onFaile(e.getMessage());
                else if (sLookBackFragment != null)
                    sLookBackFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 按时间 观看回放
     */

    public void LivePlayBackTime(Map<String, Object> map, Map<String, Object> requestHeader) {
        // Results and failures go to SLiveFragment or SPlaybackTimeFragment. A presenter built for
        // SOpenClassFragment, SLookBackFragment or SPlaybackCourseFragment sees nothing from this
        // call.
        rxJavaDataImp.postData("https://api.school.example/newclass/playback", map, requestHeader, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();
                    Log.e("tag", "onNext: 按时间" + result);

                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        // The login branch uses two independent ifs rather than else-if. Because a
                        // presenter holds one fragment, at most one startLogin runs either way.
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        if (sPlaybackTimeFragment != null)
                            sPlaybackTimeFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // Parses into SLiveStreamBean, the same type used by update and openclass.
                    SLiveStreamBean bas = new Gson().fromJson(result, SLiveStreamBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);
                    else if (sPlaybackTimeFragment != null)
                        sPlaybackTimeFragment.onScuess(bas);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());
                else if (sPlaybackTimeFragment != null)
                    sPlaybackTimeFragment.onFaile(e.getMessage());


            }


            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 按课程 观看回放
     */

    public void livePlayBackCourse(Map<String, Object> params) {
        // params is passed in postDatas' header position, so it must carry the Authorization
        // token. Results and failures go only to the playback-course fragment.
        rxJavaDataImp.postDatas("https://api.school.example/newclass/curr_back", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();
                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    // The login prompt can reach any of four fragments, with SLiveFragment checked
                    // first. The err handling below reports only to SPlaybackCourseFragment.
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        else if (sOpenClassFragment != null)
                            sOpenClassFragment.startLogin(BaseApp.activity, msg);
                        else if (sLookBackFragment != null)
                            sLookBackFragment.startLogin(BaseApp.activity, msg);
                        else if (sPlaybackCourseFragment != null)
                            sPlaybackCourseFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // err must be present and boxed as an Integer. A missing key fails on unboxing
                    // and any other numeric type fails the cast; both land in the catch below, which
                    // calls onFaile. An err of 1 reports a fixed load-failure message, and any other
                    // value parses the bean.
                    int err = (int) jsobj.get("err");
                    // Worked cases: {"err":1} sends the fixed message to onFaile and skips Gson.
                    // {"err":0} parses SPlaybackCourseBean and calls onScuess. A response with
                    // both a negative error_code and an err never reaches this line, because the
                    // login branch above returns first.
                    if (err == 1) {
                        if (sPlaybackCourseFragment != null)
                            sPlaybackCourseFragment.onFaile("加载失败");
                    } else {
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程" + result);
                        // Gson reads the untrimmed result string, the same text that fastjson
                        // checked for err.
                        SPlaybackCourseBean bas = new Gson().fromJson(result, SPlaybackCourseBean.class);
                        if (sPlaybackCourseFragment != null)
                            sPlaybackCourseFragment.onScuess(bas);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Unlike the other failure handlers, only the playback-course fragment is
                // notified. Under any other fragment, errors here are only logged.
                if (sPlaybackCourseFragment != null)
                    sPlaybackCourseFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播回顾
     */
    public void LiveLookBack(Map<String, Object> map, Map<String, Object> requestHeader) {
        // The three chains here name different fragments. The login prompt can reach
        // SLiveFragment, SOpenClassFragment or SLookBackFragment. Success and failure can reach
        // SLiveFragment, SPlaybackTimeFragment or SLookBackFragment. So a presenter built for
        // SOpenClassFragment gets only login prompts from this call, and one built for
        // SPlaybackTimeFragment gets results and failures but no login prompt.
        rxJavaDataImp.postData("https://api.school.example/newclass/review", map,requestHeader, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody ResponseBody) {
                try {
                    String result = ResponseBody.string();
                    JSONObject jsobj = JSONObject.parseObject(result.trim());
                    if (jsobj.containsKey("error_code") && jsobj.getIntValue("error_code") < 0) {
                        String msg = jsobj.getString("msg");
                        if (sLiveFragment != null)
                            sLiveFragment.startLogin(BaseApp.activity, msg);
                        else if (sOpenClassFragment != null)
                            sOpenClassFragment.startLogin(BaseApp.activity, msg);
                        else if (sLookBackFragment != null)
                            sLookBackFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    // Parses into SLiveStreamBean. The else and the if split across the two lines
                    // below form one else-if chain, so SLookBackFragment is reached only when
                    // neither earlier field is set.
                    SLiveStreamBean bas = new Gson().fromJson(result, SLiveStreamBean.class);
                    if (sLiveFragment != null)
                        sLiveFragment.onScuess(bas);
                    else if (sPlaybackTimeFragment != null)
                        sPlaybackTimeFragment.onScuess(bas);
                    else
                    if (sLookBackFragment != null)
                        sLookBackFragment.onScuess(bas);


                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Follows the success chain's order rather than the login chain's, so failures
                // reach SPlaybackTimeFragment but not SOpenClassFragment.
                if (sLiveFragment != null)
                    sLiveFragment.onFaile(e.getMessage());
                else if (sPlaybackTimeFragment != null)
                    sPlaybackTimeFragment.onFaile(e.getMessage());
                 else
            if (sLookBackFragment != null)
                sLookBackFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
