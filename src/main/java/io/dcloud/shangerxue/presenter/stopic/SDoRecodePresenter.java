/*
 * Loads exercise records and chart statistics for SDoRecodeActivity. The three public methods
 * differ only in path and bean class, and all of them go through get. get sends a GET for the path
 * on the student API host, checks the reply for a negative error code and otherwise parses it with
 * Gson. Every reply lands on the same activity, so the three kinds reach one onScuess and are told
 * apart only by the object's class.
 */
package io.dcloud.shangerxue.presenter.stopic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.shangerxue.activity.sdoexeces.SDoRecodeActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.stopic.SChartBean;
import io.dcloud.shangerxue.bean.stopic.SChartWeekBean;
import io.dcloud.shangerxue.bean.stopic.SRecodeBean;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 做题记录：记录分页列表，以及按日、周、月统计做题数的图表，结果交给 SDoRecodeActivity。
 */
public class SDoRecodePresenter implements Contract.BasePresenter {

    private final SDoRecodeActivity sDoRecodeActivity;
    private final RxJavaDataImp rxJavaDataImp;

    public SDoRecodePresenter(SDoRecodeActivity sDoRecodeActivity) {
        this.sDoRecodeActivity = sDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /** 做题记录（pnum、page、sid、type_id） */
    public void getData(Map<String, Object> header, Map<String, Object> params) {
        get("newtopic/t_tnlog_list", header, params, SRecodeBean.class);
    }

    /** 图表（data_type 1 日 2 周 3 月、sid、t_type、b_at、e_at） */
    public void getDatas(Map<String, Object> header, Map<String, Object> params) {
        get("newtopic/t_chart", header, params, SChartBean.class);
    }

    /** 前两周的周统计，参数同 getDatas */
    public void getDatasWeek(Map<String, Object> header, Map<String, Object> params) {
        get("newtopic/t_chart", header, params, SChartWeekBean.class);
    }

    /**
     * path is appended after the host's trailing slash, so it must not start with one. getDatas
     * and getDatasWeek use the same t_chart path and differ only in bean.
     */
    private void get(String path, Map<String, Object> header, Map<String, Object> params, final Class<?> bean) {
        rxJavaDataImp.getData("https://student.api.studyapp.example/" + path, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody stringResponse) {
                try {
                    String jsonStr = stringResponse.string();
                    JSONObject resp = JSONObject.parseObject(jsonStr.trim());
                    // A negative error_code sends the user to login with the server's msg instead
                    // of delivering a bean.
                    if (resp.containsKey("error_code") && resp.getIntValue("error_code") < 0) {
                        sDoRecodeActivity.startLogin(BaseApp.activity, resp.getString("msg"));
                        return;
                    }
                    sDoRecodeActivity.onScuess(new Gson().fromJson(jsonStr, bean));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures reading or parsing the body go to BaseApp.netErrors, not onFaile,
                    // which only receives transport errors from onError.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                sDoRecodeActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
