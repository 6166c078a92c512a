/*
 * A checkout screen for one order, paid by Alipay or WeChat. initData reads the order id and the
 * price in cents from the Intent and shows the price in yuan. The user picks a method, with WeChat
 * as the default. If WeChat is picked and the WeChat app id is not yet known, submit first calls
 * getWeX; the String reply to that call stores the id and then runs LoadPay. LoadPay sends the
 * order id with the stored token to the chosen pay endpoint. onScuess then either runs the decoded
 * Alipay order on a background thread, whose result reaches mHandler, or builds a WeChat PayReq.
 */
package io.dcloud.shangerxue.adapter.smine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.PayBean;
import io.dcloud.shangerxue.bean.PayResult;
import io.dcloud.shangerxue.bean.WXPayBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SOrderDetailPresenter;
import io.dcloud.shangerxue.util.Arith;
import io.dcloud.shangerxue.util.Base64Utils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SPayActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.index)
    TextView index;
    private String orderid;
    /**
     * 0 selects WeChat and 1 selects Alipay. The click handlers switch between the two and swap
     * the selection images to match.
     */
    private int zhifu = 0; //1支付宝 0微信
    /**
     * This value tags the Alipay result message sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 10;

    @Override
    protected void initView() {
        toolbarTitle.setText("安全支付");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        String priceq = intent.getStringExtra("price");
//        订单价格除以100，保留两位小数
        double divNumber = Arith.div(Double.valueOf(priceq), 100.0, 2);
        BigDecimal bigDecimal = new BigDecimal(divNumber);
        BigDecimal bigDecimal4 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double moneyprice = bigDecimal4.doubleValue();
        money.setText("" + moneyprice);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_s_pay;
    }

    @OnClick({R.id.im_back, R.id.lin_wx, R.id.zhifubao, R.id.lin_zhi, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
//                跳转回原来的页面
                finish();
                break;
            case R.id.lin_wx:
                //默认
                zhifu = 0;
                zhifubao.setBackgroundResource(R.drawable.moren);
                chZhifu.setBackgroundResource(R.mipmap.select);
                break;
            case R.id.zhifubao:
            case R.id.lin_zhi:
                //选中支付宝
                zhifu = 1;
                zhifubao.setBackgroundResource(R.mipmap.select);
                chZhifu.setBackgroundResource(R.drawable.moren);
                break;
            case R.id.submit:
                SOrderDetailPresenter detailPresenter = new SOrderDetailPresenter(this);
                // The app id is needed only for WeChat. When it is empty, getWeX runs first and
                // its reply, handled in onScuess, calls LoadPay. Alipay, or WeChat with a known
                // id, goes straight to LoadPay.
                if (TextUtils.isEmpty(Constants.APP_ID)&&zhifu == 0) {
                    detailPresenter.getWeX();
                }else {
                    LoadPay();
                }
                break;
            default:
                break;
        }
    }

    private IWXAPI api;

    public void LoadPay() {
        SOrderDetailPresenter detailPresenter = new SOrderDetailPresenter(this);
        // The api field is set only here. The WeChat branch of onScuess uses it to send the
        // request, and that reply only arrives after WXpay is called below.
        api = WXAPIFactory.createWXAPI(SPayActivity.this, Constants.APP_ID);
        api.registerApp(Constants.APP_ID, 1000L);
        // The token saved under "token" is sent as the Authorization header, and the order id is
        // the only body parameter.
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> prams = new HashMap<>();
        prams.put("order_id", orderid);
        Log.e("tag", "onViewClicked: " + prams);
        if (zhifu == 1) {
            detailPresenter.pay(header, prams);
        } else {
            detailPresenter.WXpay(header, prams);
        }
    }

    @Override
    public void onFaile(String err) {
    }

    @Override
    public void onScuess(Object result) {
        if (result instanceof PayBean) {
            PayBean decodeBean = (PayBean) result;
//          返回的Base64编码的支付信息
            String msg = decodeBean.getMsg();
            int err = decodeBean.getErr();
            // err 0 means msg holds the Base64-encoded Alipay order string. Any other value means
            // msg is shown as the error text.
            if (err == 0) {
                String decodeToString = Base64Utils.decodeToString(msg);
//                标记会员页面需要刷新
                SharedPreferencesUtil.getInstance(SPayActivity.this).putSP("refsh", "1");
                // payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is
                // posted to mHandler so the outcome is handled on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(SPayActivity.this);
                        Map<String, String> result = alipay.payV2(decodeToString, true);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (result instanceof WXPayBean) {
            WXPayBean wxPayBean = (WXPayBean) result;
            int code = wxPayBean.getCode();
            WXPayBean.DataBean data = wxPayBean.getData();
            String msg = wxPayBean.getMsg();
            int err = wxPayBean.getErr();
            // The checks run in order. A nonzero code, or err 1 with a message, shows that
            // message. A missing WeChat app shows the install prompt. Otherwise, when data is
            // present, it is copied into a PayReq, using the fixed package value "Sign=WXPay" from
            // the WeChat SDK.
            if (code == 0) {
                if (err == 1 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(this, msg);
                } else if (!BaseApp.getWxApi().isWXAppInstalled()) {
                    Toast.makeText(SPayActivity.this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                } else if (data != null) {
                    PayReq req = new PayReq();
                    req.appId = data.getAppId();
                    req.partnerId = data.getMchId();
                    req.prepayId = data.getPrepayId();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.getNonceStr();
                    req.timeStamp = data.getTimeStamp();
                    req.sign = data.getPaySign();
                    api.sendReq(req);
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (result instanceof String) {
            // This is the getWeX reply. Its "msg" field is itself a JSON string holding AppId, so
            // the text is parsed twice. Storing the id in the static Constants.APP_ID lets later
            // submits skip the fetch. If "AppId" is not found, nothing happens.
            String strWxInfo = (String) result;
            if (strWxInfo.contains("msg")) {
                String string = JSON.parseObject(strWxInfo).getString("msg");
                if (string.contains("AppId")){
                    com.alibaba.fastjson.JSONObject wxInfoJson = JSON.parseObject(string);
                    Constants.APP_ID = wxInfoJson.getString("AppId");
                    LoadPay();
                }
            }
        }
    }

    /**
     * The Handler is created without a Looper, so it is tied to the thread that builds the
     * activity and handles the payment thread's message there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("tag", "handleMessage: " + "成功");
                        // Status "9000" puts type 2 on this activity's own Intent, then returns
                        // result code 100 with no data and closes the screen. "6001" only shows a
                        // cancel toast, and any other status does nothing.
                        getIntent().putExtra("type", 2);
                        setResult(100);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(SPayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
