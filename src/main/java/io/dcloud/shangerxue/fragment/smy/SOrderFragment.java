/*
 * Shows the order list for one order state and lets the user pay an order, open its documents, or
 * download a signed contract. onResume calls getData, which sends an order list request and an app
 * id request through SOrderDetailPresenter. Every answer comes back to onScuess, which chooses by
 * response type: SOrderListBean fills the list, SLookOrderBean opens a dialog of documents, and a
 * String may carry an AppId that is saved into Constants.APP_ID. A contract download runs
 * InspectContract, then checkAndRequestPermission, then a hidden WebView whose download callback
 * passes the final url to download. The fields download_url and recycler carry state between these
 * asynchronous steps.
 */
package io.dcloud.shangerxue.fragment.smy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.shangerxue.adapter.smine.SLookOrderListAdapter;
import io.dcloud.shangerxue.adapter.smine.SOrderListAdapter;
import io.dcloud.shangerxue.adapter.smine.SPayActivity;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.my.SOrderListBean;
import io.dcloud.shangerxue.bean.slive.SLookOrderBean;
import io.dcloud.shangerxue.fadada.FaddApi;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SOrderDetailPresenter;
import io.dcloud.shangerxue.util.DownloadUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.ScreenListenerUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 订单页面
 */
public class SOrderFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Bundle keys shared by newInstance and onCreate. param1 becomes mParam1, the order state sent
     * as "state" and passed to SOrderListAdapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ArrayList<SLookOrderBean> SLookOrderBeans;

    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;

    private String mParam1;
    private String mParam2;
    /**
     * getPopAgreement reassigns imgBtn, recycler and content_text from the dialog layout each time
     * it runs. recycler is null until the first call, so onScuess calls getPopAgreement before it
     * touches recycler.
     */
    private ImageView imgBtn;
    private RecyclerView recycler;
    private TextView content_text;

    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept in a field so onRequestPermissionsResult can restart the download after the permission
     * dialog closes.
     */
    private String download_url;
    private String mime;

    /**
     * Stores both strings in the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static SOrderFragment newInstance(String param1, String param2) {
        SOrderFragment fragment = new SOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null, and getData then sends a null state.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Hides the empty/error panel at start; noData and errorData show it again.
     */
    @Override
    protected void initData() {
        netLin.setVisibility(View.GONE);
    }

    /**
     * Creates a new presenter on each call with this fragment as its view, so results arrive in
     * onScuess or onFaile. The token is read from SharedPreferences under "token" and sent as is
     * in the Authorization header. The two requests run independently and may answer in either
     * order; onScuess tells them apart by type.
     */
    public void getData() {
        SOrderDetailPresenter presenter = new SOrderDetailPresenter(this);
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map headers = new HashMap();
        headers.put("Authorization", token);
        Map params = new HashMap();
        params.put("state", mParam1);
        Log.e("tag", "getData: " + headers.toString() + "===" + params.toString());
        presenter.getOrder(headers, params);
        /*查询微信Appid*/
        presenter.getWeX();//查询微信开放AppId
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_order;
    }

    /**
     * Reloads on every resume, so the list is fetched again after returning from SPayActivity or
     * any other screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Retry shows the loading indicator before fetching again. net_lin is bound to this handler
     * too, but its case does nothing.
     */
    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
            case R.id.net_lin:
                break;
        }
    }

    /**
     * Loading is dismissed for every response type. The dataQuestionBank check stops the work when
     * the response arrives after the views were unbound.
     */
    @Override
    public void onScuess(Object response) {
        dismissLoading();
        if (dataQuestionBank == null) return;
        if (response instanceof SOrderListBean) {
            SOrderListBean sOrderListBean = (SOrderListBean) response;
            int err = sOrderListBean.getErr();
            final String msg = sOrderListBean.getMsg();
            if (err == 0) {
                final List<SOrderListBean.DataBean> data = sOrderListBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        dataQuestionBank.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager are installed on each successful load,
                        // so the old list is replaced, not merged.
                        SOrderListAdapter adapter = new SOrderListAdapter(getContext(), data, mParam1);
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                        dataQuestionBank.setAdapter(adapter);
                        adapter.setOnItemClickListener(new SOrderListAdapter.OnItemClickListener() {
                            //去支付
                            @Override
                            public void OnItemClick(View view, int position) {
                                // Reads the order id and real_price from the list captured when
                                // the adapter was built. Request code 1002 is the one
                                // onActivityResult checks.
                                int id = data.get(position).getId();
                                String real_price = data.get(position).getReal_price();
                                Intent intent = new Intent(getContext(), SPayActivity.class);
                                intent.putExtra("orderid", id + "");
                                intent.putExtra("price", real_price);
                                startActivityForResult(intent, 1002);
                            }

                            //查看详情 弹窗列表显示
                            @Override
                            public void OnItemClicks(View view, int position) {
                                // Asks for this order's documents; the SLookOrderBean answer
                                // returns to onScuess, which opens the dialog.
                                int id = data.get(position).getId();
                                Map<String, Object> params = new HashMap<String, Object>();
                                Map<String, Object> headers = new HashMap<String, Object>();
                                String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
                                headers.put("Authorization", token);
                                params.put("order_id", id);
                                SOrderDetailPresenter presenter = new SOrderDetailPresenter(SOrderFragment.this);
                                presenter.getLookOrder(headers, params);
                            }
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                // When err is nonzero, the server message is toasted and whatever list was shown
                // before stays on screen.
                ToastUtil.showText(getContext(), msg);
            }


        } else if (response instanceof SLookOrderBean) {
            SLookOrderBean sLookOrderBean = (SLookOrderBean) response;
            int err = sLookOrderBean.getErr();
            String msg = sLookOrderBean.getMsg();
            if (err == 0) {
                final List<SLookOrderBean.DataBean> datas = sLookOrderBean.getData();
                // A nonzero err, or a null or empty list, shows nothing. Otherwise the dialog is
                // built first, because getPopAgreement is what sets recycler.
                if (datas != null && datas.size() > 0) {
                    getPopAgreement();
                    SLookOrderListAdapter adapter = new SLookOrderListAdapter(getContext(), datas);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SLookOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // Opens a link only when url is non-empty and not the string "0". A
                            // url ending in ".pdf", e.g. "a/b/c.pdf", goes to ShowPdfActivity;
                            // anything else goes to WebViewActivity. Both get type 3 and an empty
                            // name.
                            if (!TextUtils.isEmpty(datas.get(position).getUrl()) && !datas.get(position).getUrl().equals("0")) {
                                Intent intent = null;
                                Log.e("TAG", "OnItemClick: 0000009999" + datas.get(position).getUrl());
                                if (datas.get(position).getUrl().endsWith(".pdf")) {
                                    intent = new Intent(getContext(), ShowPdfActivity.class);
                                } else {
                                    intent = new Intent(getContext(), WebViewActivity.class);
                                }

                                intent.putExtra("url", datas.get(position).getUrl());
                                intent.putExtra("type", 3);
                                intent.putExtra("name", "");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void OnItemClickDown(View view, int position) {/*下载查看*/
                            // Only checks that url is non-empty; the contract itself is fetched by
                            // bill_no and agr_id, not by this url.
                            if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                                int agr_id = datas.get(position).getAgr_id();
                                String bill_no = datas.get(position).getBill_no(); //bill_no	下单的单号	string
                                InspectContract(bill_no, agr_id);

                            }
                        }
                    });
                }
            }
        } else if (response instanceof String) {
            // Strings come from the app id request. The "msg" field is itself parsed as JSON, and
            // only when it contains "AppId" is that value copied. For example,
            // {"msg":"{\"AppId\":\"x\"}"} stores x in Constants.APP_ID.
            String result = (String) response;
            if (result.contains("msg")) {
                String msg = JSON.parseObject(result).getString("msg");
                if (msg.contains("AppId")) {
                    Constants.APP_ID = JSON.parseObject(msg).getString("AppId");
                    Log.e("tag", "onScuess: " + Constants.APP_ID);
                }
            }
        }
    }

    /**
     * Runs two chained requests. The first gets an access token and saves it under "access_token",
     * then regContract returns data.download_url. The storage permission is requested at runtime
     * only on API 23 and above.
     */
    public void InspectContract(String bill_no, int agr_id) {
        // The second request starts only inside the first callback when code is 0, so it always
        // runs after the new access token is saved. A nonzero code in either response ends the
        // flow without any message.
        FaddApi.regaccessToken(new StringCallback() { //获取 access_token
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                // The try covers parsing the token response and issuing the second request. A
                // malformed body toasts 下载失败, but only while the fragment is still attached.
                try {
                    Log.e("tag", "onResponse: " + s);
                    if (JSON.parseObject(s).getIntValue("code") == 0) {
                        final String data = JSON.parseObject(s).getString("data");
                        final String access = JSON.parseObject(data).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access);
                        //查看
                        FaddApi.regContract(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                                if (getContext() != null) {
                                    ToastUtil.showText(getContext(), "下载失败");
                                }
                            }

                            @Override
                            public void onResponse(String s) {
                                Log.e("tag", "onResponse: " + s);
                                // download_url is written to the field before the permission
                                // check, so a later grant can still use it.
                                if (JSON.parseObject(s).getIntValue("code") == 0) {
                                    String data1 = JSON.parseObject(s).getString("data");
                                    //下载链接
                                    download_url = JSON.parseObject(data1).getString("download_url");
                                    //6.0才用动态权限
                                    checkAndRequestPermission(download_url);
                                }

                            }
                        }, bill_no, agr_id);
                    }
                } catch (Exception e) {
                    Log.e("tag", "onResponse: " + e.getMessage());
                    if (getContext() != null) {
                        ToastUtil.showText(getContext(), "下载失败");
                    }
                }

            }
        });
    }

    /**
     * Returns silently unless both path and old_file_name exist. It registers old_file_name with
     * the media scanner and DownloadManager, then tries to open path with ACTION_GET_CONTENT. From
     * Android N on, the uris come from the FileProvider authority packageName + ".fileProvider". A
     * failed activity start is only logged.
     */
    private void openAssignFolder(String path, String old_file_name) {
        File file = new File(path);
        if (!file.exists()) return;

        File file_name = new File(old_file_name);
        if (!file_name.exists()) return;

        Log.e("tag", "openAssignFolder: " + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file);
            intent.setDataAndType(fileUri, "file/*");
            Uri uri_file = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file_name);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri_file));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri fileUri = Uri.fromFile(file);
            intent.setDataAndType(fileUri, "file/*");
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file_name)));
        }
        DownloadManager dManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Adds the file to the system Downloads list as application/pdf, scannable by the media
        // scanner, with no notification shown.
        dManager.addCompletedDownload(file_name.getName(), file_name.getName(), true, "application/pdf", file_name.getAbsolutePath(), file_name.length(), false);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", "openAssignFolder: " + e.getMessage());
        }
    }

    /**
     * Saves into download/app under external storage, creating the folder when it is missing. For
     * example, name "c.pdf" gives <external storage>/download/app/c.pdf.
     */
    private void download(String param, String name) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/app/");
        if (!file.exists()) {
            file.mkdirs();
        }
        //下载地址
        String url = param;
        String fileName = name;
        String saveAsRealPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/app/" + fileName;     //保存地址
        DownloadUtil.download(url, saveAsRealPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // Touches the activity and shows a toast, so the work is posted to the UI thread.
                // The result is dropped if the fragment is no longer attached.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment may detach between posting this
                        // runnable and running it.
                        if (getActivity() == null) return;
                        final File file = new File(path);
                        if (!file.exists()) return;
                        Uri fileUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file);
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                        DownloadManager dManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        dManager.addCompletedDownload(file.getName(), file.getName(), true, "application/pdf", file.getAbsolutePath(), file.length(), false);
                        ToastUtil.showText(getActivity(), "下载成功");
                    }
                });
                Log.e("tag", "onDownloadSuccess: " + path);
            }

            // Progress and failures are only logged; the user sees no message when a download
            // fails.
            @Override
            public void onDownloading(int progress) {
                Log.e("tag", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String msg) {
                Log.e("tag", "onDownloadFailed: " + msg);
            }
        });
    }

    /**
     * Below API 23 the list stays empty and the download starts at once. On newer versions, a
     * missing WRITE_EXTERNAL_STORAGE is requested with code 1024 and the method returns;
     * onRequestPermissionsResult then repeats the WebView step using the download_url field.
     */
    private void checkAndRequestPermission(String download_url) {

        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionList.size() == 0) {
            //未授予的权限为空，表示都授予了
            //下载view
            final WebView webView = new WebView(getActivity());
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.loadUrl(download_url);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    Log.e("tag", "onDownloadStart: " + fileName);
                    download(url, fileName);
                    webView.destroy();
                }

            });
        } else {
            //请求权限方法
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * Only PERMISSION_DENIED counts as refusal, and an empty grantResults array returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs the same hidden-WebView download as checkAndRequestPermission, but only when every
        // requested permission was granted and download_url is set. A denial ends without any
        // message.
        if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) {
                if (!TextUtils.isEmpty(download_url)) {
                    final WebView webView = new WebView(getActivity());
                    webView.setWebViewClient(new WebViewClient());
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    webView.loadUrl(download_url);
                    webView.setDownloadListener(new DownloadListener() {
                        @Override
                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                            Log.e("tag", "onDownloadStart: " + fileName);
                            download(url, fileName);
                            webView.destroy();
                        }

                    });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from SPayActivity, started with request 1002, switches the shared
        // Constants.ORDERPAGER to page 1. Any other result, or a null pager, does nothing.
        if (requestCode == 1002 && resultCode == 100) {
            if (Constants.ORDERPAGER != null) {
                Constants.ORDERPAGER.setCurrentItem(1);
            }
        }
    }

    /**
     * Chooses the message by current connectivity: the network image and text when offline, the
     * load-failure image otherwise. Either way retry and textTwo are made visible, because noData
     * hides them, and the list is hidden. The textOne check skips all this once the views are
     * unbound.
     */
    public void errorData() {
        if (textOne == null) return;
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    /**
     * Reuses the error panel as an empty state: hides retry and textTwo and sets textOne's colour.
     * errorData sets only textOne's text, so the colour remains afterwards.
     */
    public void noData() {
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.elc_tea);
        retry.setVisibility(View.GONE);
    }

    /**
     * Any failed request, including the app id or document lookup, switches the screen to the
     * error panel and hides the list.
     */
    @Override
    public void onFaile(String response) {
        dismissLoading();
        errorData();
    }


    /**
     * Builds a non-cancelable dialog from look_order_content, so it closes only through imgBtn or
     * a screen event. It must run before the caller fills recycler, because that field is assigned
     * here.
     */
    public void getPopAgreement() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.look_order_content, null, false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setView(inflate);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        imgBtn = inflate.findViewById(R.id.look_order_content_dialog_imgBtn);
        recycler = inflate.findViewById(R.id.look_order_content_Recycler);
        content_text = inflate.findViewById(R.id.look_order_content_text);
        // A new screen listener is started for every dialog, and each of its events dismisses that
        // dialog. It ends when the dialog is dismissed.
        ScreenListenerUtils screenListener = new ScreenListenerUtils(getContext());
        screenListener.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });
        alertDialog.setOnDismissListener(d -> screenListener.end());

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Makes the window background transparent after show, so only the inflated layout's own
        // background is seen.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }
}
