/*
 * Sends the two QR-login requests for a scan screen and hands each parsed reply back to whichever
 * screen built the presenter. Each constructor fills only one of the two activity fields, so the
 * callbacks use null checks to pick the receiver. getScan reports to either screen, while
 * getScanLogin reports only to the confirm screen. Both requests go through one RxJavaDataImp and
 * parse the body with Gson into RegistBean. Any read or parse exception takes the same onError
 * path as a network failure, which passes the exception message to the screen's onFaile.
 */
package io.dcloud.shangerxue.presenter.smy;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.smy.SFeedListActivity;
import io.dcloud.shangerxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.shangerxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SScanPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private ScannerSureActivity scannerSureActivity;
    private CompositeDisposable mCompositeDisposable;
    private SFeedListActivity newFeedListActivity;
    private CaptureActivity captureActivity;
    /**
     * Built from the capture screen, so scannerSureActivity stays null and getScanLogin replies
     * reach no screen for this instance.
     */
    public SScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public SScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }
    /**
     * Passes header and getParames straight to getData; the result is not returned but delivered
     * later through onScuess or onFaile.
     */
    public void getScan(Map<String, Object> header, Map<String, Object> getParames) {

        rxJavaDataImp.getData("https://student.api.school-app.example/loginnew/qr_login_scan", header, getParames, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    // An OkHttp body can be read only once, so the text is kept in json and reused
                    // for both logging and parsing.
                    String json = responseObject.string();
                    Log.e("tag","onNextnnnnnn: "+json);
                    RegistBean registBean = new Gson().fromJson(json, RegistBean.class);
                    if (captureActivity != null) {
                        // captureActivity is checked first; because each constructor sets just one
                        // field, at most one branch runs.
                        captureActivity.onScuess(registBean);
                    } else if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Routing the exception into onError makes a malformed reply look to the
                    // screen like a failed request, with the exception message as its text.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (captureActivity != null) {
                    captureActivity.onFaile(e.getMessage());
                } else if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void getScanLogin(Map<String, Object> header, Map<String, Object> getParames) {

        rxJavaDataImp.getData("https://student.api.school-app.example/person/qr_login_cfmd", header, getParames, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseObject) {

                try {
                    String json = responseObject.string();
                    Log.e("tag","onNextnnnnnn: "+json);
                    RegistBean registBean = new Gson().fromJson(json, RegistBean.class);
                    // Only the confirm screen receives this result; an instance built from
                    // CaptureActivity parses the reply and drops it.
                    if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failures follow the same rule as successes: a CaptureActivity-built instance
                // reports nothing here.
                if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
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
