/*
 * Loads pages of handouts for NewJiangYiActivity and can stop delivery of replies still in flight.
 * handouts posts a page request and adds its subscription to a CompositeDisposable that is created
 * on demand. stop clears that container and sets it to null, after which onNext skips any reply
 * that still arrives. The next handouts call creates a fresh container, so stop only affects
 * requests started before it.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.shangerxue.bean.HandOutBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private NewJiangYiActivity newJiangYiActivity;

    public JiangYiPresenter(NewJiangYiActivity newJiangYiActivity) {
        this.newJiangYiActivity = newJiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * clear() disposes every subscription that was added. The field is then nulled so that
     * onNext's null check treats the presenter as stopped.
     */
    public void stop() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
            Log.e("tag","stop: ");
        }

    }
    /**
     * The page size is fixed as the string "15", and c_id is sent under the key sid. For example,
     * handouts(2, id, h) posts count "15", page 2 and sid id.
     */
    public void handouts(int page, String c_id, Map<String, Object> header) {
        Map<String, Object> map = new HashMap<>();
        map.put("count","15");
        map.put("page",page);
        map.put("sid",c_id);
        rxJavaDataImp.postData( "https://student.api.school-app.example/newclass/new_handout", header, map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is created on the first subscribe and again after stop, so stop
                // does not block later requests.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseObject) {
                try {
                    // A null container means stop ran after this request was sent; the body is
                    // then left unread and the screen receives nothing.
                    if (null != mCompositeDisposable){
                        String json = responseObject.string();
                        Log.e("tag","onNext: "+json);
                        HandOutBean handOutBean = new Gson().fromJson(json, HandOutBean.class);
                        if (newJiangYiActivity!=null){
                            newJiangYiActivity.onScuess(handOutBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are still forwarded after stop, since only onNext checks the container.
                Log.i("errors", e.getMessage() + "==========");
                if (newJiangYiActivity!=null){
                    newJiangYiActivity.onFaile(e.getMessage());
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
