/*
 * Sends three requests from the video player screen: remove a collection, add a collection, and
 * record a listen. Each passes header and the caller's parameter map to RxJavaDataImp.getData and
 * reports failures to NewSpeedPlayActivity.onFaile. The add and record calls parse the reply into
 * RegistBean and both report it through the same onScuess, so the callback itself does not say
 * which request it answers. The delete call only reads and logs the reply, so the screen hears
 * back from it only on failure.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursePresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private NewSpeedPlayActivity newSpeedPlayActivity;
    /**
     * Only one view is kept; the null checks in the callbacks matter only if a null activity is
     * passed here.
     */
    public AddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * The parameter order here is request map first and header second, but getData still receives
     * the header before deleteColl.
     */
    public void deleteColl(Map<String, Object> deleteColl,Map<String, Object> header) {

        rxJavaDataImp.getData("https://student.api.school-app.example/person/co_del", header, deleteColl, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    // The reply is only read and logged, and no success callback follows. A
                    // failure to read the body still reaches onFaile through the catch.
                    String json = responseObject.string();
                    Log.e("tag","onNext: "+json);
                    Gson gson = new Gson();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newSpeedPlayActivity!=null){
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends addColl as the request data together with the header. On success the parsed RegistBean
     * goes to onScuess, and a malformed body goes to onFaile.
     */
    public void addColl(Map<String, Object> addColl,Map<String, Object> header) {

        rxJavaDataImp.getData("https://student.api.school-app.example/person/co_add", header, addColl, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNext: "+json);
                    // Gson fills the RegistBean directly, without the error_code check used by the
                    // collection-list presenter, so server-side errors arrive as an ordinary bean.
                    RegistBean registBean = new Gson().fromJson(json, RegistBean.class);
                    if (newSpeedPlayActivity!=null){
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newSpeedPlayActivity!=null){
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uses the same request shape and callbacks as addColl; the only difference is the endpoint.
     */
    public void addlistenerCourse(Map<String, Object> addColl,Map<String, Object> header) {

        rxJavaDataImp.getData("https://student.api.school-app.example/newclass/new_record", header, addColl, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNext: "+json);
                    RegistBean registBean = new Gson().fromJson(json, RegistBean.class);
                    if (newSpeedPlayActivity!=null){
                        // This shares onScuess with addColl, so the activity receives a RegistBean
                        // from either call through this one method.
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newSpeedPlayActivity!=null){
                    newSpeedPlayActivity.onFaile(e.getMessage());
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
