/*
 * Sends two POST requests for a live-stream preview item, a student profile lookup and a live
 * booking, and hands each parsed reply to the view given at construction. Both go through one
 * observer factory that turns the response body into the requested bean class with Gson. start
 * does nothing, so callers invoke the request methods directly.
 */
package io.dcloud.shangerxue.presenter.live;

import com.google.gson.Gson;

import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SMyPersonalBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 直播预告条目的请求：学员资料（blem/u_list）和预约直播（newclass/to_order），结果交给条目的适配器。
 */
public class LiveDirePresenter implements Contract.BasePresenter {

    private final Contract.BaseView view;
    private final RxJavaDataImp rxJavaDataImp = new RxJavaDataImp();

    public LiveDirePresenter(Contract.BaseView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * 学员资料，回来的是 SMyPersonalBean
     */
    public void postCode(Map<String, Object> headers) {
        rxJavaDataImp.postDatas("https://api.school.example/blem/u_list", headers, observer(SMyPersonalBean.class));
    }

    /**
     * 预约直播，参数 id 为直播 id；回来的是 RegistBean
     */
    public void to_Order(Map<String, Object> headers, Map<String, Object> params) {
        rxJavaDataImp.postData("https://api.school.example/newclass/to_order", headers, params, observer(RegistBean.class));
    }

    /**
     * Builds a new observer for each request; type sets the class Gson produces, so the view gets
     * an SMyPersonalBean or a RegistBean through the same onScuess.
     */
    private Observer<ResponseBody> observer(Class<?> type) {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    view.onScuess(new Gson().fromJson(body.string(), type));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reading or parsing failures go through onError, so the view sees them in
                    // onFaile with the exception message, the same way as network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
