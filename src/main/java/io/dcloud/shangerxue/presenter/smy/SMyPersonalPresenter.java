/*
 * Sends personal-settings requests through one RxJavaDataImp and hands each parsed response to a
 * screen. Each constructor stores only the screen it receives, so the other three screen fields
 * stay null. Every callback checks its screen for null before calling it, so results reach only
 * the screen that built the presenter. Each request method builds an anonymous Observer whose
 * onNext reads the body to a string, parses it with Gson into a bean and calls that screen's
 * onScuess. Failures go to onFaile or to the app-wide BaseApp.netErrors. The Disposable passed to
 * onSubscribe is not kept, so nothing in this class cancels a request.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SAboutActivity;
import io.dcloud.shangerxue.activity.smy.SAccountCancellationActivity;
import io.dcloud.shangerxue.activity.smy.SNickActivity;
import io.dcloud.shangerxue.activity.smy.UpdateInfoActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class SMyPersonalPresenter  implements Contract.BasePresenter{
    private SAboutActivity SAboutActivity;
    private UpdateInfoActivity updateInfoActivity;
    private SNickActivity sNickActivity;
    private SAccountCancellationActivity SAccountCancellationActivity;
    /**
     * Created anew in every constructor, so each presenter instance uses its own data access
     * object.
     */
    private RxJavaDataImp rxJavaDataImp;
    public SMyPersonalPresenter(SAccountCancellationActivity SAccountCancellationActivity) {
        this.SAccountCancellationActivity = SAccountCancellationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SMyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SMyPersonalPresenter(SNickActivity sNickActivity) {
        this.sNickActivity = sNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SMyPersonalPresenter(SAboutActivity SAboutActivity) {
        this.SAboutActivity = SAboutActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    /**
     * Sends the caller's map to the cancellation endpoint via getDatas. A negative error_code
     * sends the user to login with the server's msg; otherwise the body becomes a RegistBean for
     * SAccountCancellationActivity.
     */
    public void accountCancel(Map<String, Object> map){
        rxJavaDataImp.getDatas("https://student.api.learnapp.example/person/cancellation", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    // The body is read into a string once because an OkHttp ResponseBody can be
                    // consumed only once; the same text feeds both the fastjson check and the Gson
                    // parse.
                    String quizz = s.string();
                    JSONObject jObject = JSONObject.parseObject(quizz.trim());
                    // Example: a body with error_code -1 makes startLogin run and returns before
                    // Gson; error_code 0, a positive value or no such key falls through to the
                    // RegistBean parse.
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (SAccountCancellationActivity!=null){
                                SAccountCancellationActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    RegistBean registBean = new Gson().fromJson(quizz, RegistBean.class);
                    if (SAccountCancellationActivity!=null){
                        SAccountCancellationActivity.onScuess(registBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any read or parse failure is reported through the app-wide BaseApp.netErrors
                    // rather than this observer's onError, so the screen gets no onFaile call from
                    // this path.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged here; the cancellation screen receives no
                // callback.
                Log.i("errors",e.getMessage()+"==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uploads one multipart part via uploadFile, passing the literal "1" as its first argument,
     * and gives the resulting UploadFileBean to updateInfoActivity; this reply gets no error_code
     * check.
     */
    public void UploadFile(MultipartBody.Part part){
        rxJavaDataImp.uploadFile("1", part, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String quizz = s.string();
                    UploadFileBean registBean = new Gson().fromJson(quizz, UploadFileBean.class);
                    if (updateInfoActivity!=null){
                        updateInfoActivity.onScuess(registBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures are passed into this observer's own onError, so the screen
                    // sees them through onFaile just as it sees network errors.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (updateInfoActivity!=null){
                    updateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts map, with u_uid as a separate argument, via postData. The RegistBean result goes to
     * whichever of updateInfoActivity or sNickActivity built this presenter, since the other field
     * is null.
     */
    public void upload(Map<String, Object> map,final Map<String, Object> u_uid){
        rxJavaDataImp.postData("https://student.api.learnapp.example/blem/u_set", u_uid, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String quizz = s.string();
                    RegistBean registBean = new Gson().fromJson(quizz, RegistBean.class);
                    if (updateInfoActivity!=null){
                        updateInfoActivity.onScuess(registBean);
                    }
                    if (sNickActivity!=null){
                        sNickActivity.onScuess(registBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            // Both screens are checked, but only the non-null one receives the failure message.
            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (updateInfoActivity!=null){
                    updateInfoActivity.onFaile(e.getMessage());
                }
                if (sNickActivity!=null){
                    sNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Issues a GET with no parameters, parses the reply as an UpdateBean and delivers it to
     * SAboutActivity; a presenter built for any other screen produces no visible result from this
     * call.
     */
    public void update(){
        rxJavaDataImp.getData("https://dept.api.learnapp.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    UpdateBean updateBean = new Gson().fromJson(s, UpdateBean.class);
                    if (SAboutActivity!=null){
                        SAboutActivity.onScuess(updateBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (SAboutActivity!=null){
                    SAboutActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
