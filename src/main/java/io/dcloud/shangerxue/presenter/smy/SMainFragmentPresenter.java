/*
 * Checks the server for an app update and hands the result to MainActivity. update() requests the
 * version endpoint. Its Disposable is kept in a CompositeDisposable created on first use, and
 * stop() clears that container and drops it. A reply whose info value is missing or an empty
 * string is ignored. Any other reply is mapped into an UpdateBean and passed to
 * MainActivity.onScuess.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.MainActivity;
import io.dcloud.shangerxue.bean.UpdateBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * 首页请求数据
 */

public class SMainFragmentPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private MainActivity mainActivity;
    private HashMap<String, Object> blist;
    /**
     * Null until the first update() subscribes and again after stop(), so a later update() gets a
     * fresh container.
     */
    private CompositeDisposable mCompositeDisposable;
    private int count = 15;

    public SMainFragmentPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void stop() {
        // clear() disposes every held subscription. Setting the field to null afterwards makes the
        // next onSubscribe build a new container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    public void update() {

        // Calls the getData overload without parameters.
        rxJavaDataImp.getData("https://version-service.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is created on first use and shared, so stop() cancels every
                // pending update().
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(d);  //将观察者d添加到容器中
                    }
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String data = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(data.trim());
                    // info is read as a raw Object, so equals("") below matches only an empty
                    // String value.
                    Object info = jsonObject.get("info");
                    // A missing info key ends the callback silently; {"info":""} also ends it, and
                    // MainActivity gets no callback either way.
                    if (info == null) {
                        return;
                    }
                    if (info.equals("")) {
                        return;
                    }
                    Log.e("tag", "onNext: " + data);
                    // The whole body, not just info, is mapped into UpdateBean.
                    UpdateBean updateBean = new Gson().fromJson(data, UpdateBean.class);
                    if (mainActivity != null) {
                        mainActivity.onScuess(updateBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; MainActivity is not notified.
                Log.e("tag", e.getMessage() + "更新==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
