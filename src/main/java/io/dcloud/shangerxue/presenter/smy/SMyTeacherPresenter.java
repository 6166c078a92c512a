/*
 * Loads a teacher list and submits course comments through RxJavaDataImp, passing parsed beans
 * back to the single SMyTeacherActivity given at construction. Both requests share one response
 * flow: read the body to a string, log it, then check a top-level error_code. From there they
 * either send the user to login or parse the JSON with Gson and call onScuess. Read and parse
 * exceptions are passed to the observer's own onError, so the screen learns of them through
 * onFaile with the exception message.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SMyTeacherActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SMyTeacherBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SMyTeacherPresenter  implements Contract.BasePresenter{

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the constructor; every callback in this class reports to this screen.
     */
    private SMyTeacherActivity mSMyTeacherActivity;
    public SMyTeacherPresenter(SMyTeacherActivity mSMyTeacherActivity) {
        this.mSMyTeacherActivity = mSMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    //获取我的老师列表
    public void postCode(Map<String, Object> map){
        // Posts the map via postDatas and parses the reply as an SMyTeacherBean for the screen's
        // onScuess.
        rxJavaDataImp.postDatas("https://student.api.learnapp.example/blem/t_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    // Read once into a string because an OkHttp ResponseBody can be consumed only
                    // once; the same text is logged, checked and parsed.
                    String quizz = s.string();
                    Log.e("tag", "onNext: "+quizz );
                    // Trimmed before fastjson parses it so leading or trailing whitespace does not
                    // upset the check; Gson below gets the untrimmed text, which JSON allows.
                    JSONObject jObject = JSONObject.parseObject(quizz.trim());
                    // Only a present and negative error_code counts as a login failure. For
                    // example, -1 calls startLogin with msg and returns, while 0 or a missing key
                    // continues to the bean parse.
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (mSMyTeacherActivity!=null){
                                mSMyTeacherActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    SMyTeacherBean myTeacherBean = new Gson().fromJson(quizz, SMyTeacherBean.class);
                    mSMyTeacherActivity.onScuess(myTeacherBean);
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                mSMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提交老师评分
    public void postComment(Map<String, Object> map,HashMap<String,Object> map1){
        // Sends both maps to postDatanns and parses the reply as a RegistBean, so the same screen
        // receives a teacher list or a comment result through onScuess with different bean types.
        rxJavaDataImp.postDatanns("https://student.api.learnapp.example/course/comment", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String quizz = s.string();
                    Log.e("tag", "onNext: "+quizz );
                    JSONObject jObject = JSONObject.parseObject(quizz.trim());
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (mSMyTeacherActivity!=null){
                                mSMyTeacherActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    RegistBean errorBean = new Gson().fromJson(quizz, RegistBean.class);
                    mSMyTeacherActivity.onScuess(errorBean);
                }catch (Exception e){
                    e.printStackTrace();
                    // Routing the exception to onError keeps one failure path: the screen always
                    // gets onFaile with the message.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                mSMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }




}
