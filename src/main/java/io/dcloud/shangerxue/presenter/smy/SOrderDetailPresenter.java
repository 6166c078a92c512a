/*
 * Runs order and payment requests for either an SOrderFragment or an SPayActivity, whichever was
 * passed to the constructor. Every request goes through RxJavaDataImp.getData with an anonymous
 * Observer that registers its Disposable in a lazily created CompositeDisposable, so stop() can
 * cancel requests still in flight. Each onNext reads the body once and checks a top-level
 * error_code, where a negative value sends the user to login with the server's msg. Otherwise it
 * parses the JSON with Gson into that call's bean and hands it to onScuess. Because only one view
 * field is set, null checks and else-if chains decide which view receives each result or failure.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.adapter.smine.SPayActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.PayBean;
import io.dcloud.shangerxue.bean.WXPayBean;
import io.dcloud.shangerxue.bean.my.SOrderListBean;
import io.dcloud.shangerxue.bean.slive.SLookOrderBean;
import io.dcloud.shangerxue.fragment.smy.SOrderFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SOrderDetailPresenter implements Contract.BasePresenter{
    private RxJavaDataImp rxJavaDataImp;
    private Map<String, Object> paramp;
    int count = 15;
    /**
     * Null until the first request's onSubscribe, and null again after stop(); while present it
     * holds the Disposable of every request started since then.
     */
    private CompositeDisposable mCompositeDisposable;
    private SOrderFragment newOrderActivity;
    private SPayActivity sPayActivity ;
    public SOrderDetailPresenter(SPayActivity sPayActivity) {
        this.sPayActivity = sPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public SOrderDetailPresenter(SOrderFragment newOrderActivity) {
        this.newOrderActivity = newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }
    /**
     * Cancels every registered request by clearing the container, then drops it so the next
     * request's onSubscribe builds a fresh one. Calling it before any request, or twice in a row,
     * does nothing.
     */
    public void stop(){
        if (mCompositeDisposable != null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    /**
     * Issues a GET with no parameters and forwards the raw response text, not a bean, to onScuess
     * of the fragment or else the pay screen.
     */
    public void getWeX(){
        rxJavaDataImp.getData("https://student.api.learnapp.example/login/appid_get", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazily created here rather than in the constructors, so it is also recreated
                // after stop() nulls it. The Disposable is added only while the container is not
                // disposed, keeping it cancellable by stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && ! mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    // Read into a string once because an OkHttp ResponseBody can be consumed only
                    // once; the same text is checked here and then passed on whole.
                    JSONObject jObject = JSONObject.parseObject(s.trim());
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (newOrderActivity!=null){
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    // Each constructor sets only one view field, so this else-if reaches the view
                    // that built the presenter.
                    if (newOrderActivity!=null){
                        newOrderActivity.onScuess(s);
                    }else if (sPayActivity!=null){
                        sPayActivity.onScuess(s);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Read or parse failures go to the app-wide BaseApp.netErrors instead of
                    // onError, so neither view gets onFaile from this path.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Only the fragment is told about transport errors; a presenter built for the pay
                // screen gets no callback here.
                if (newOrderActivity!=null){
                    newOrderActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends map and item_map to getData and, unless error_code is negative, parses an
     * SOrderListBean for the fragment; the pay screen gets nothing from this call.
     */
    public void getOrder(Map<String, Object> map,Map<String, Object> item_map){
        rxJavaDataImp.getData("https://student.api.learnapp.example/person/my_order", map, item_map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && ! mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();

                    JSONObject jObject = JSONObject.parseObject(s.trim());
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (newOrderActivity!=null){
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    // Logged only after the error_code check passes, so login-failure replies are
                    // not logged here.
                    Log.e("tag", "onNext: "+s);
                    SOrderListBean orderBean = new Gson().fromJson(s, SOrderListBean.class);
                    if (newOrderActivity!=null){
                        newOrderActivity.onScuess(orderBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (newOrderActivity!=null){
                    newOrderActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Requests a pay order with map1 and paramps and parses a PayBean, which goes to the fragment
     * or, if none, to the pay screen.
     */
    public void pay(Map<String, Object> map1,Map<String, Object> paramps){
        rxJavaDataImp.getData("https://student.api.learnapp.example/order/apppay_order", map1, paramps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && ! mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();

                    // Trimmed for fastjson only; Gson below parses the original string, which
                    // JSON's whitespace rules allow.
                    JSONObject jObject = JSONObject.parseObject(s.trim());
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            // Unlike the other requests, a negative error_code here tries
                            // startLogin on both views, each behind its own null check.
                            if (newOrderActivity!=null){
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                            if (sPayActivity!=null){
                                sPayActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    PayBean payBean = new Gson().fromJson(s, PayBean.class);
                    if (newOrderActivity!=null){
                        newOrderActivity.onScuess(payBean);
                    }else if (sPayActivity!=null){
                        sPayActivity.onScuess(payBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures, including parse errors routed here from onNext, follow the same
                // fragment-first choice as a successful result.
                if (newOrderActivity!=null){
                    newOrderActivity.onFaile(e.getMessage());
                }else if (sPayActivity!=null){
                    sPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Works like pay but parses a WXPayBean, and every outcome is reported only to sPayActivity. A
     * fragment-built presenter sees neither results nor login redirects from this call.
     */
    public void WXpay(Map<String, Object> WxPay,Map<String, Object> paramps){
        rxJavaDataImp.getData("https://student.api.learnapp.example/order/appwxpay_order", WxPay, paramps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && ! mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    JSONObject jObject = JSONObject.parseObject(s.trim());
                    // Example: error_code -2 with a msg calls sPayActivity.startLogin and returns
                    // before the WXPayBean parse; error_code 0 or no key goes on to the parse.
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (sPayActivity!=null){
                                sPayActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    Log.e("tag", "onNext: "+s);
                    WXPayBean payBean = new Gson().fromJson(s, WXPayBean.class);
                    if (sPayActivity!=null){
                        sPayActivity.onScuess(payBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
               if (sPayActivity!=null){
                    sPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the agreement sign list with both maps and parses an SLookOrderBean for the
     * fragment.
     */
    public void getLookOrder(Map<String, Object> lookorder_map,Map<String, Object> lookorder_item_map ){
        rxJavaDataImp.getData("https://student.api.learnapp.example/agreement/agree_sign_list", lookorder_map, lookorder_item_map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && ! mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    JSONObject jObject = JSONObject.parseObject(s.trim());
                    if (jObject.containsKey("error_code")){
                        if (jObject.getIntValue("error_code")<0){
                            String msg = jObject.getString("msg");
                            if (newOrderActivity!=null){
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;
                        }
                    }
                    Log.e("tag", "onNext:查看协议 "+s);

                    SLookOrderBean lookOrderBean = new Gson().fromJson(s, SLookOrderBean.class);
                    newOrderActivity.onScuess(lookOrderBean);
                }catch (Exception e){
                    // Here a read or parse failure skips onError and calls onFaile directly, on
                    // the fragment first and otherwise on the pay screen.
                    e.printStackTrace();
                    if (newOrderActivity!=null){
                        newOrderActivity.onFaile(e.getMessage());
                    }else if (sPayActivity!=null){
                        sPayActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                newOrderActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
