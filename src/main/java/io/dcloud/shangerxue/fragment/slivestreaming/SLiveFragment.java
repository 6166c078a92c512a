/*
 * Lists live-stream sessions page by page, grouped by a date key, and walks a student through
 * identity checks and online signing of an agreement. List requests start from setUserVisibleHint,
 * pull-to-refresh, load-more and retry, and all go through getData and SLivePresenter. Every
 * presenter reply reaches onScuess or onFaile: SLiveStreamBean pages build up in endList, are
 * regrouped and sorted, then go to SLiveAdapter or to the empty and failure panels. For students,
 * onResume calls getDatas, and an SLoginBean reply with agreement entries stores the first entry
 * and starts InspectContract, which either reports an existing signature or opens getPopAgreement;
 * consent then runs fadada or findPersonCertInfo, then getCheckCard. These chained steps share
 * agreeId, billNos, agree_type, person_name, id_card, the static isSeePerson flag and
 * shared-preference keys such as "token", "access_token", "ver_url" and "transactionNo".
 */
package io.dcloud.shangerxue.fragment.slivestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.smy.SAgreementActivity;
import io.dcloud.shangerxue.adapter.slive.SLiveAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;
import io.dcloud.shangerxue.bean.slive.SLiveStreamListBean;
import io.dcloud.shangerxue.fadada.FaddApi;
import io.dcloud.shangerxue.fadada.LoadingDialog;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.live.SLivePresenter;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.NetTwoUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OSUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.ScreenListenerUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.SortListUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLiveFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private int type = 1;

    /**
     * 1-based page number sent as "page" in getData. initData, setUserVisibleHint and
     * pull-to-refresh reset it to 1, and each load-more raises it by one. In onScuess, a value of
     * 1 clears endList and builds a new adapter; any other value appends and reuses the adapter.
     */
    private int page = 1;
    /**
     * Group headers rebuilt from scratch on every successful list reply: first one entry per item
     * in endList, then cut down to one entry per date key.
     */
    private List<SLiveStreamListBean> listBeans;
    /**
     * Every live item loaded so far across pages. It is created in initData, appended to by
     * onScuess, and cleared on refresh or when page 1 arrives, so it must exist before the first
     * reply is handled.
     */
    private List<SLiveStreamBean.DataBean.ListBean> endList;
    private SLiveAdapter sLiveAdapter;
    private SLivePresenter sLivePresenter;
    private Map<String, Object> headmap;
    /**
     * Static, so one value is shared by every instance. It turns true when the page opened with
     * request code 3002 returns results 1; consent then goes straight to findPersonCertInfo
     * instead of fadada. A successful AgreeMent update sets it back to false.
     */
    public static boolean isSeePerson;
    /**
     * Views of the bottom signing dialog, assigned in getPopRatifyAnAccord; they are null until
     * that method has run, and Agreesuccess and AgreeFail depend on them.
     */
    private Button btn;
    private ImageView imgBtn;
    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_fall_rl;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private Button consentBtn;
    private TextView disagreeBtn;
    private TextView tv_reminder;
    private TextView text;
    private ProgressBar loadingText;
    /**
     * Whether the name field and the ID field are non-empty, as tracked by the TextWatcher from
     * listener; btn is enabled only while both are true.
     */
    private boolean bool1, bool2;
    /**
     * Type of the first pending agreement from the student-info reply. In getPopAgreement, 1 and 2
     * pick which agreement sentence is shown, and the value is passed on to SAgreementActivity.
     */
    private int agree_type;
    /**
     * Name and ID number from a code 0 findPersonCertInfo reply; getCheckCard sends them and
     * getPopRatifyAnAccord prefills its fields with them.
     */
    private String person_name;
    private String id_card;
    /**
     * agr_id of the first pending agreement. It is sent with FaddApi.InspectContract, AgreeMent,
     * Extsign, the checkCard request and the SAgreementActivity intent, so every step of one
     * signing refers to the same agreement.
     */
    private int agreeId;
    private InputMethodManager imm;
    /**
     * Agreement dialog. getPopAgreement creates it only while this is null, and the SLoginBean
     * branch of onScuess sets it back to null so the next agreement gets a new dialog.
     */
    private AlertDialog agreedialog;
    private TextView login_dialog_btext;

    private EditText edname;
    private EditText edpswd;
    /**
     * Bill number of the first pending agreement, passed with agreeId to FaddApi.InspectContract
     * and Extsign.
     */
    private String billNos;
    private PopupWindow popupWindow;
    /**
     * Bottom signing dialog, replaced by a new instance on every getPopRatifyAnAccord call.
     */
    private AlertDialog alertDialogs;
    /**
     * agr_cou of the first pending agreement; once it is 3 or more, a consent click also switches
     * the signing dialog to its failure panel through AgreeFail.
     */
    private int agr_cou;
    private int agreeIndex;

    /**
     * Arguments go into the fragment's bundle rather than constructor parameters, because the
     * platform recreates fragments through the empty constructor and restores only the bundle.
     */
    public static SLiveFragment newInstance(String param1, String param2) {
        SLiveFragment fragment = new SLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the agreement check on each resume, only for accounts whose stored "is_stu" value is
     * "1"; any other value skips all of it. getDatas is sent only while the screen is on, while
     * estAdd is sent on every student resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        String is_sta = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");

        if (is_sta.equals("1")) {

            if (isLight()) {
                getDatas();

            }

            String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
            SLoginPresenter sLoginPresenter = new SLoginPresenter(this);

            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", token);

            if (is_sta.equals("1")) {

                // estAdd goes through a new SLoginPresenter with this fragment as its view, so its
                // reply also lands in onScuess or onFaile.
                sLoginPresenter.estAdd(head);
            }
        }


    }

    /**
     * Asks PowerManager whether the screen is on. getActivity() must be non-null, so this works
     * only while the fragment is attached.
     */
    public boolean isLight() {

        PowerManager pw = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pw.isScreenOn();
        Log.e("协议", "isLight: " + screenOn);
        return screenOn;
    }

    public SLiveFragment() {
        // Required empty public constructor
    }


    /**
     * Reads back the two strings stored by newInstance; when no bundle was set, both fields stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    protected void initView(View view) {

        netLin.setVisibility(View.GONE);//先隐藏网络无连接状态

    }

    /**
     * Requests the student info that drives the agreement flow. The stored token goes in the
     * Authorization header, the JPush registration ID goes in "info", and is_agree_sign is always
     * 1. A new SLoginPresenter is made per call with this fragment as its view.
     */
    public void getDatas() {
        String token = SharedPreferencesUtil.getInstance(getContext())
                .getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        String register_id = JPushInterface.getRegistrationID(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("info", register_id);
        // term_type is 3 when OSUtil.isPad reports a tablet and 4 otherwise.
        if (OSUtil.isPad(getContext())) {

            params.put("term_type", 3);

        } else {
            params.put("term_type", 4);
        }
        params.put("is_agree_sign", 1);
        new SLoginPresenter(this).stuInfo(headers, params);

    }

    /**
     * Switches the bottom signing dialog to its success panel and makes the button request student
     * info again, so the next reply can restart the agreement check. btn and the four panels must
     * already exist from getPopRatifyAnAccord.
     */
    public void Agreesuccess() {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });

        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views behind it.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

    }

    /**
     * Builds and shows the popup of getPopRatifyAnAccord first when it has not been built.
     * ACTION_DIAL only opens the dialer with Constants.PHONE filled in; no call is placed.
     */
    public void AgreeFail() {
        if (pop_succeed_rl == null) {
            getPopRatifyAnAccord();
        }
        // Showing is skipped when the dialog is already up, so repeated failures reuse the visible
        // dialog.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
        }

        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Sends one list page request. A new SLivePresenter replaces sLivePresenter, so getCheckCard
     * uses the presenter from the latest list request or from initData.
     */
    public void getData() {

        sLivePresenter = new SLivePresenter(SLiveFragment.this);
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext())
                .getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        // Page size is 10; onScuess uses the same number and treats fewer than 10 items as the
        // last page.
        body.put("count", "10");
        sLivePresenter.update(headmap, body);
        Log.e("协议","getData: ====---、、"+sLivePresenter.toString());
    }


    /**
     * Each time the fragment becomes visible, the list restarts at page 1 and the no-more-data
     * state is cleared, so load-more works again after an earlier short page. The refresh layout
     * can still be null if this runs before the view is bound, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }


        }
    }

    /**
     * Prepares list state and wires the refresh, load-more and retry handlers; endList is created
     * here and must exist before onScuess appends the first page.
     */
    @Override
    protected void initData() {
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        sLivePresenter = new SLivePresenter(SLiveFragment.this);
        // REFRESH_FOOTER_NOTHING is a static field of ClassicsFooter, so the text is shared by
        // every footer that reads it, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";

        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load runs after a 2000 ms delay. page goes up before getData, so from page 1
                // the request asks for page 2. finishLoadMore is called right after sending, not
                // when the reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Old items are removed and the adapter is notified at once, so the stale
                        // list disappears before the page 1 reply rebuilds it; the refresh
                        // indicator closes right after sending.
                        if (!(endList == null) && endList.size() > 0) {
                            endList.clear();
                            if (sLiveAdapter != null)
                                sLiveAdapter.notifyDataSetChanged();
                        }
                        getData();

                        if(courseRecordRefreshLayout != null){
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });

        // Retry repeats the request for the current page value without resetting it, so a failed
        // load-more page is requested again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading();
                getData();
            }
        });

    }


    /**
     * Shown for non-students by noData; tapping the phone number opens the dialer through
     * TextClick.
     */
    public void settextSpnn() {

        String is_open_team = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        // The fixed text before Constants.PHONE is 24 characters long, so spans from 24 to the
        // string's length cover exactly the number.
        final SpannableStringBuilder time = new SpannableStringBuilder(is_open_team);
        //颜色
        time.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, is_open_team.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, a ClickableSpan gets no taps and the number would be
        // coloured but inert.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可响应超链接
        time.setSpan(new SLiveFragment.TextClick(), 24, is_open_team.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(time);
        // A white highlight hides the selection box the TextView would otherwise draw over the
        // tapped span.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

    }


    /**
     * Single entry point for all presenter results. The loading view is closed first, then the
     * object's class picks the branch: SLiveStreamBean for list pages, RegistBean for the signing
     * step, SLoginBean for student info.
     */
    @Override
    public void onScuess(Object obj) {

        dismissLoading();

        if (obj instanceof SLiveStreamBean) {
            SLiveStreamBean reponse = (SLiveStreamBean) obj;

            // Any err other than 0 shows the load-failure panel and leaves the current list
            // untouched.
            if (reponse.getErr() == 0) {


                listBeans = new ArrayList<>();
                SLiveStreamBean.DataBean data = reponse.getData();
                if (!(data == null)) {
                    List<SLiveStreamBean.DataBean.ListBean> list = data.getList();

                    if (!(list == null)) {
                        // Fewer than 10 items marks the last page, and no further load-more is
                        // offered. Example: page 3 returns 4 items; they are still appended below,
                        // and the footer then shows the no-more text.
                        if (list.size() < 10) {
                            if (!(endList == null) && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // On page 1 the reply replaces what endList held, so a refresh or a tab
                        // switch does not duplicate items.
                        if (list.size() > 0) {
                            if (!(endList == null) && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);//隐藏空白页面
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);//显示列表页面
                            List<SLiveStreamBean.DataBean.ListBean> lists = list;
                            // endList keeps all pages, so the grouping below always runs over
                            // everything loaded, not only this page.
                            endList.addAll(lists);

                            // One header per loaded item, keyed by DateUtil.getYear of its
                            // live_lat value; duplicates are removed next.
                            for (int i = 0; i < endList.size(); i++) {
                                SLiveStreamListBean bean = new SLiveStreamListBean();
                                bean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                listBeans.add(bean);
                            }


                            // 按时间去重，每个时间只保留一个分组，再把该时间的直播项放进分组
                            Set<String> timeSet = new HashSet<>();
                            // HashSet.add returns false for a key already seen, so the first
                            // header for each key is kept, in the order the keys first appear.
                            // Example: keys A, A, B give two groups, A then B.
                            List<SLiveStreamListBean> listSsj = new ArrayList<>();
                            for (SLiveStreamListBean friendWaitReply : listBeans) {
                                if (timeSet.add(friendWaitReply.getTime())) {
                                    listSsj.add(friendWaitReply);
                                }
                            }

                            // For each kept group, every endList item with the same key is
                            // collected into a new list. setList runs on each match with the same
                            // list object, so the group ends up holding all its items. Each group
                            // matches at least the item it came from, so every group gets a list.
                            for (int i = 0; i < listSsj.size(); i++) {
                                String time = listSsj.get(i).getTime();
                                SLiveStreamListBean entity = listSsj.get(i);
                                List<SLiveStreamBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String timea = DateUtil.getYear(endList.get(j).getLive_lat());
                                    SLiveStreamBean.DataBean.ListBean result = endList.get(j);
                                    if (time.equals(timea)) {
                                        dataBeanList.add(result);
                                        entity.setList(dataBeanList);
                                    }
                                }

                            }
                            // Groups are ordered by SortListUtil on their "time" field before
                            // display.
                            List<SLiveStreamListBean> list1 = SortListUtil.sort(listSsj, "time");
                            // From page 2 on, with an adapter in place, the whole regrouped list
                            // goes to setData. Page 1, or no adapter yet, creates a new adapter
                            // and layout manager, which starts the list from the top.
                            if (!(sLiveAdapter == null) && page != 1) {
                                if (sLiveAdapter != null) {
                                    sLiveAdapter.setData(list1);
                                }
                            } else {
                                sLiveAdapter = new SLiveAdapter(list1, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(sLiveAdapter);
                            }


                        } else {
                            // An empty page shows the empty view only when nothing was loaded
                            // before, so an empty later page keeps the existing list on screen.
                            if (endList.size() <= 0) {
                                Log.e("协议","onScuess: aaaaaaa");
                                noData();
                            }
                        }
                    } else {
                        // A missing list or a missing data object is treated the same as a page
                        // with no items.
                        Log.e("协议","onScuess: bbbbbbb");
                        noData();
                    }
                } else {
                    Log.e("协议","onScuess: cccccccc");
                    noData();
                }
            } else {
                Log.e("协议","onScuess: ddddddddd");

                loadFail();
            }

        } else if (obj instanceof RegistBean) {
            // Signing-step reply; err selects the outcome. 0 uploads and signs the contract; 3
            // shows the message and the failure panel; 4 closes both dialogs and the keyboard
            // without a message; any other value only shows the message.
            RegistBean registBean = (RegistBean) obj;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            String data = registBean.getData();
            Log.e("tag", "onScuess: " + data + "===" + msg + "===" + err);

            if (err == 0) {

                // The returned data string goes to FaddApi.UploadDocs. On code 0, its
                // data.ContractId goes with agreeId and billNos to Extsign, and Extsign's data URL
                // opens in WebViewActivity with type 2 under request code 3003. A non-zero code at
                // either step stops the chain without a message.
                FaddApi.UploadDocs(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), "数据加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parse errors in the upload reply land in the catch, which closes the
                            // loading dialog and shows the load-failure toast.
                            int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                            if (code == 0) {
                                String string = JSON.parseObject(response).getString("data");
                                String ContractId = JSON.parseObject(string).getString("ContractId");

                                // Extsign errors are only logged.
                                FaddApi.Extsign(ContractId, agreeId, billNos, new com.zhy.http.okhttp.callback.StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());

                                    }

                                    @Override
                                    public void onResponse(String response) {

                                        Log.e("tag", "onResponse:合同上传 " + response);
                                        int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String url = JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: " + url);
                                            Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                                            intent1.putExtra("type", 2);
                                            intent1.putExtra("url", url);
                                            startActivityForResult(intent1, 3003);

                                        }
                                    }
                                });


                            }
                        } catch (Exception e) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), "数据加载失败");
                        }
                    }
                }, data);


            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                if (!(alertDialogs == null)) {
                    alertDialogs.dismiss();
                }
                if (!(agreedialog == null)) {
                    agreedialog.dismiss();
                }
                if (!(imm == null) && !(edname == null)) {
                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
                }


            } else {
                ToastUtil.showText(getContext(), msg);

            }


        } else if (obj instanceof SLoginBean) {
            SLoginBean sLoginBean = (SLoginBean) obj;
            // Student-info reply; only err 0 is acted on here.
            if (sLoginBean.getErr() == 0) {
                SLoginBean.DataBean data = sLoginBean.getData();
                if (!(data == null)) {
                    List<SLoginBean.DataBean.AgreeIdAppListBean> agree_id_app_list = data.getAgree_id_app_list();
                    // The whole data object is saved as JSON under "user_info" before the
                    // agreement list is checked, so it is stored even when no agreement is
                    // pending.
                    String userInfo = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", userInfo);
                    if (!(agree_id_app_list == null)) {
                        if (agree_id_app_list.size() > 0) {
                            // Only the first pending agreement is handled per reply; its id,
                            // count, type and bill number feed every later signing step.
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            if (!(imm == null) && !(edname == null)) {
                                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
                            }
                            if (!(alertDialogs == null)) {
                                alertDialogs.dismiss();
                            }
                            if (!(agreedialog == null)) {

                                // Dropping the reference lets getPopAgreement build a fresh dialog
                                // for this agreement.
                                agreedialog = null;
                            }
                            LoadingDialog.cancelDialogForLoading();
                            // InspectContract runs after the dialogs and loading indicator are
                            // closed. It either records an existing signature or asks for consent.
                            InspectContract();


                        } else {

                            // No pending agreement, so any signing dialog still open is closed.
                            disMiss();
                        }

                    } else {

                        disMiss();
                    }
                } else {

                    disMiss();
                }
            }

        }


    }

    /**
     * Closes whichever signing dialogs exist and hides the keyboard. Each step is null-checked, so
     * this can run before the dialogs were ever built.
     */
    public void disMiss() {
        if (!(alertDialogs == null)) {
            alertDialogs.dismiss();
        }
        if (!(agreedialog == null)) {
            agreedialog.dismiss();
        }
        if (!(imm == null) && !(edname == null)) {
            imm.hideSoftInputFromWindow(edname.getWindowToken(), 0); //强制隐藏键盘
        }

    }

    /**
     * Fills the empty view. Students get one of two fixed messages, chosen by whether the
     * SHOWdirect preference is "1"; any other account gets the clickable phone message from
     * settextSpnn. Both paths hide the network panel and show rl.
     */
    public void noData() {
        String showdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");

        if(is_stu.equals("1")) {
            if (showdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        }else{
            // Unlike the student branch, this one leaves the recycler view's visibility unchanged.
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }

        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);

    }


    // 点击后拨打客服电话
    private class TextClick extends ClickableSpan {


        /**
         * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
         * the call.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Left empty so the default link colour and underline are not applied; the colour comes
         * from the ForegroundColorSpan set alongside.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Handles presenter failures. A null textOne means the view is not bound, so nothing is shown.
     * Otherwise NetUtil picks the message: no network shows the network image and text, and any
     * other error shows the load-failure image and text. Both paths hide the list area and the
     * empty view and show the retry panel.
     */
    @Override
    public void onFaile(String errMsg) {
        Log.e("协议","onFaile: "+errMsg);
        dismissLoading();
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

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);

    }

    /**
     * Unlike onFaile, this does not hide courseRecordEmptyRl.
     */
    public void loadFail() {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // Runs for a non-zero err in a list reply, so it always shows the load-failure image and
        // text without asking NetUtil.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }


    /**
     * Shows the agreement consent dialog for the current agree_type. It is non-cancelable, so back
     * and outside taps do not close it. It closes on consent, on a tap of the agreement name, or
     * on a screen state change.
     */
    public void getPopAgreement() {


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        if (agreedialog == null) {
            agreedialog = builder.create();
        }

        loadingText = view.findViewById(R.id.loading_progressBar);
        consentBtn = view.findViewById(R.id.login_Dialog_consent_btns);
        text = view.findViewById(R.id.login_Dialog_atexts);
        login_dialog_btext = view.findViewById(R.id.login_Dialog_btext);
        disagreeBtn = view.findViewById(R.id.login_Dialog_disagree_btn);
        tv_reminder = view.findViewById(R.id.tv_reminder);
        Log.e("tag", "getPopAgreement: " + agree_type);
        // Only types 1 and 2 set the sentence; any other value keeps the text inflated from the
        // layout.
        if (agree_type == 1) {
            // In the type 1 sentence the book-title marks sit at indices 2 and 12, so spans from 3
            // to 12 cover the nine characters of the agreement name. That name gets black text, an
            // underline and a click that opens the agreement.
            SpannableStringBuilder style = new SpannableStringBuilder("a 《星辰学习社班型协议》主要用来约定学员与样本文化传媒集团权利与义务。");
            style.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //4.1 设置字体点击事件
            text.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可响应超链接
            style.setSpan(new TextClicks(), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //5.2 显示到TextView
            text.setText(style);
            text.setBackground(null);
            //6.设置选中超链接时的背景色为白色（防止TextView在点击后选中整行文字）
            text.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
        } else if (agree_type == 2) {
            // The type 2 name is two characters longer, so the closing mark moves to index 14 and
            // the spans run from 3 to 14.
            SpannableStringBuilder style = new SpannableStringBuilder("a 《星辰学习社高阶班型协议》主要用来约定学员与样本文化传媒集团权利与义务。");
            style.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //4.1 设置字体点击事件
            text.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可响应超链接
            style.setSpan(new TextClicks(), 3, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //5.2 显示到TextView
            text.setText(style);
            text.setBackground(null);
            ////6.设置选中超链接时的背景色为白色（防止TextView在点击后选中整行文字）
            text.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
        }
        //弹窗时处于锁屏或者息屏状态的处理方法
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(getActivity());
        // Any screen change (on, off or unlock) closes the agreement dialog. The listener ends
        // when the dialog is dismissed.
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }

        });
        agreedialog.setOnDismissListener(d -> screenListenerUtils.end());

        // The loading dialog is shown before the click check. When OtherUtils.isFastClicks() is
        // false, no request is sent. Once agr_cou reaches 3, AgreeFail also runs.
        consentBtn.setOnClickListener(v -> {
            if (!(agreedialog == null)) {
                agreedialog.dismiss();
            }

            LoadingDialog.showDialogForLoading(getActivity());
            if (OtherUtils.isFastClicks()) {
                // isSeePerson being true means the verification page already reported results 1,
                // so the account registration in fadada is skipped and the certificate check runs
                // directly.
                if (isSeePerson) {
                    findPersonCertInfo();
                } else {
                    fadada();
                }
            }
            if (agr_cou >= 3) {
                Log.e("TAG", "getPopAgreement: 90909090");
                AgreeFail();
            }

        });
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Checks whether the current agreement is already signed. It first fetches an access token and
     * stores it as "access_token", which fadada later reads for regAccount, then queries with
     * agreeId and billNos. A non-zero code at either step does nothing further; parse errors show
     * the load-failure toast.
     */
    public void InspectContract() {

        FaddApi.regaccessToken(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                    if (code == 0) {
                        String dataString = JSON.parseObject(response).getString("data");
                        String access_token = JSON.parseObject(dataString).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId + "", billNos, new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e("tag", "onResponse: " + response);
                                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                                    if (code == 0) {
                                        JSONArray jsonArray = com.alibaba.fastjson.JSON.parseObject(response).getJSONArray("data");
                                        // A non-empty data array is reported back through
                                        // AgreeMent. The loop overwrites bill_no and view_pdf_url
                                        // each time, so only the last entry is sent. Example: with
                                        // two entries, the second entry's values go to AgreeMent.
                                        if (jsonArray.size() > 0) {
                                            String bill_no = null;
                                            String view_pdf_url = null;
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                bill_no = jsonObject.getString("bill_no");
                                                view_pdf_url = jsonObject.getString("view_pdf_url");
                                            }

                                            Log.e("tag", "onResponse:查询平台有没有签署成功 " + bill_no + "===" + view_pdf_url);

                                            FaddApi.AgreeMent(agreeId, bill_no, view_pdf_url, new com.zhy.http.okhttp.callback.StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        Log.e("tag", "onResponse: " + response);
                                                        int err = com.alibaba.fastjson.JSON.parseObject(String.valueOf(response)).getIntValue("err");
                                                        String msg = com.alibaba.fastjson.JSON.parseObject(String.valueOf(response)).getString("msg");
                                                        // Success needs both err 0 and the exact msg text
                                                        // compared here. Then the dialog and loading
                                                        // indicator close, isSeePerson resets, and getDatas
                                                        // asks for student info again, so a further pending
                                                        // agreement, if reported, goes through the same
                                                        // check.
                                                        if ((err == 0) && msg.equals("更新成功")) {
                                                            if (!(agreedialog == null)) {
                                                                agreedialog.dismiss();
                                                            }

                                                            isSeePerson = false;
                                                            LoadingDialog.cancelDialogForLoading();
                                                            getDatas();
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });

                                        } else {
                                            // An empty array sends the user to the consent dialog.
                                            getPopAgreement();
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showText(getContext(), "数据加载失败");
                                }

                            }
                        });

                    }
                } catch (Exception e) {
                    ToastUtil.showText(getContext(), "数据加载失败");
                }


            }
        });


    }


    /**
     * Registers or looks up the signing account with the stored access_token, and ignores a reply
     * without "code". On code 0 it stores the customer ID, the transaction number and the
     * verification URL. start then picks the next step: 1 fetches a personal verification URL
     * first, 2 goes straight to findPersonCertInfo, and any other value shows msg. Non-zero codes
     * do nothing further.
     */
    public void fadada() {


        FaddApi.regAccount(SharedPreferencesUtil.getInstance(getContext())
                .getSP("access_token"), new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Log.e("tag", "onErroraccess_token: " + e.getMessage());
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showText(getContext(), "数据加载失败");
            }

            @Override
            public void onResponse(String response) {

                try {
                    if (!JSON.parseObject(response).containsKey("code")) {
                        return;
                    }
                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                    String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                    if (code == 0) {
                        String data = com.alibaba.fastjson.JSON.parseObject(response).getString("data");
                        String customer_id = com.alibaba.fastjson.JSON.parseObject(data).getString("customer_id");
                        String trans = com.alibaba.fastjson.JSON.parseObject(data).getString("trans");
                        String ver_url = com.alibaba.fastjson.JSON.parseObject(data).getString("ver_url");
                        int start = com.alibaba.fastjson.JSON.parseObject(data).getIntValue("start");


                        // ver_url is stored before findPersonCertInfo runs, because that method
                        // reads it from preferences when it is called.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        String transactionNo = SharedPreferencesUtil.getInstance(getContext()).getSP("transactionNo");

                        if (start == 1) {


                            FaddApi.getAuthPersonurl(new com.zhy.http.okhttp.callback.StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {

                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {

                                    try {
                                        if (!JSON.parseObject(response).containsKey("code")) {
                                            return;
                                        }

                                        int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");

                                        if (code == 0) {

                                            String dataString = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(dataString).getString("url");

                                            String tran = JSON.parseObject(dataString).getString("transactionNo");

                                            // The new transaction number and the URL from
                                            // FaddApi.decode overwrite the values stored after
                                            // regAccount, so findPersonCertInfo opens this
                                            // personal verification URL.
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", tran);
                                            String decode = FaddApi.decode(url);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", decode);
                                            findPersonCertInfo();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (start == 2) {

                            findPersonCertInfo();

                        } else {

                            ToastUtil.showText(getContext(), msg);
                        }


                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showText(getContext(), "数据加载失败");
                }
            }
        });

    }

    /**
     * Checks the person's certificate status; ver_url is read once, before the request is sent.
     * Code 2 opens that URL in WebViewActivity with type 1 under request 3002, whose result can
     * set isSeePerson. Code 0 stores the transaction number, person_name and id_card, then applies
     * for a certificate. Other codes and parse errors only reach the final log, and a reply
     * without "code" returns before it.
     */
    public void findPersonCertInfo() {
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                try {
                    if (!JSON.parseObject(response).containsKey("code")) {
                        return;
                    }
                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                    if (code == 2) {
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        startActivityForResult(intent, 3002);


                    } else if (code == 0) {

                        String errMsgName = com.alibaba.fastjson.JSON.parseObject(response).getString("data");
                        String transaction_no = com.alibaba.fastjson.JSON.parseObject(errMsgName).getString("transaction_no");
                        person_name = com.alibaba.fastjson.JSON.parseObject(errMsgName).getString("person_name");
                        id_card = com.alibaba.fastjson.JSON.parseObject(errMsgName).getString("id_card");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        FaddApi.ApplyCert(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(final String respons) {
                                Log.e("tag", "onResponse: " + respons);
                                if (!JSON.parseObject(respons).containsKey("code")) {
                                    return;
                                }
                                int codes = JSON.parseObject(respons).getIntValue("code");

                                // ApplyCert code 0 goes on to getCheckCard with the name and ID
                                // just stored; code 5 opens the same verification page as code 2
                                // above; other codes do nothing.
                                if (codes == 0) {

                                    getCheckCard();

                                } else if (codes == 5) {
                                    LoadingDialog.cancelDialogForLoading();
                                    String msg = com.alibaba.fastjson.JSON.parseObject(respons).getString("msg");
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", ver_url);
                                    startActivityForResult(intent, 3002);
                                }

                            }
                        });

                    }
                } catch (Exception e) {
                }
                Log.e("tag", "onResponse: " + response);
            }
        });
    }


    // 点击协议名称后打开协议详情
    private class TextClicks extends ClickableSpan {


        /**
         * A NetTwoUtil result of 1 only shows the no-network toast. 0 and 2 close both dialogs and
         * open SAgreementActivity with agreeId and agree_type. Any other value does nothing.
         */
        @Override
        public void onClick(View v) {

            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (!(agreedialog == null)) {
                    agreedialog.dismiss();
                }
                if (!(alertDialogs == null)) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), SAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivity(intent);

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // Only the underline is set; the default link colour is not applied, so the black
            // ForegroundColorSpan colour shows.
            ds.setUnderlineText(true);
        }
    }

    /**
     * Handles pages started with startActivityForResult. Both conditions use the non-short-circuit
     * &, which gives the same result here because the comparisons have no side effects. Request
     * 3002 with result 3001 and results 1 sets isSeePerson.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                isSeePerson = true;
            }

        } else if (requestCode == 3003 & resultCode == 3004) {

            data.getIntExtra("results", 0);

        }


    }


    // 弹框展示
    public void getPopRatifyAnAccord() {


        // Builds a new bottom signing dialog on each call and wires its name and ID fields, close
        // button, phone link and submit button. It is non-cancelable, so the user leaves through
        // the close button or a result.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialogs = builder.create();

        btn = view.findViewById(R.id.pop_btn);
        imgBtn = view.findViewById(R.id.pop_imgBtn);
        eliminateImg = view.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = view.findViewById(R.id.pop_sf_eliminate);
        ImageView pop_succeed_img = view.findViewById(R.id.pop_succeed_img);
        ImageView pop_fall_img = view.findViewById(R.id.pop_fall_img);
        pop_naneRl = view.findViewById(R.id.pop_naneRl);
        pop_pswdRl = view.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = view.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = view.findViewById(R.id.pop_fall_Rl);
        TextView pop_fall_text = view.findViewById(R.id.pop_fall_text);
        TextView pop_succeed_text = view.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = view.findViewById(R.id.pop_fall_texts);
        TextView pop_text = view.findViewById(R.id.pop_text);
        // The fields start with person_name and id_card from the last findPersonCertInfo reply, or
        // empty when none has arrived yet.
        edname = view.findViewById(R.id.pop_name_ed);
        edpswd = view.findViewById(R.id.pop_ed);
        pop_text.setText("签署协议");
        //设置姓名和身份证号
        edname.setText(person_name);
        edpswd.setText(id_card);
        // Gaining focus shows this field's clear icon and losing focus hides it; both paths also
        // dismiss the agreement dialog.
        edname.setOnFocusChangeListener((View.OnFocusChangeListener) (v, hasFocus) -> {
            if (hasFocus) {
                if (!(agreedialog == null)) {
                    Log.e("tag", "getPopRatifyAnAccord: s");
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();

            } else {
                eliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });


        // The same rule applies to the ID field and its clear icon.
        edpswd.setOnFocusChangeListener((View.OnFocusChangeListener) (v, hasFocus) -> {
            if (hasFocus) {
                if (!(agreedialog == null)) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();

            } else {
                sfEliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });


        // The close button first checks the network. A result of 1 only shows a toast; 0 or 2
        // closes this dialog and asks for student info again. The agreement dialog is dismissed in
        // every case.
        imgBtn.setOnClickListener(v -> {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                alertDialogs.dismiss();
                getDatas();
            }
            agreedialog.dismiss();

        });


        // The text before the number is three characters long, so spans from 3 to 13 cover the
        // first ten characters of Constants.PHONE. setSpan throws if the full text is shorter than
        // 13 characters.
        SpannableStringBuilder style = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        //3.1 设置点击文本之后，文本的颜色
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //4.1 设置字体点击事件
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可响应超链接
        style.setSpan(new TextClickss(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //5.2 显示到TextView
        pop_fall_text.setText(style);
        //6.设置选中超链接时的背景色为白色（防止TextView在点击后选中整行文字）
        pop_fall_text.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));

        // Validates before submitting: name text shorter than 2 characters, or an ID that does not
        // match pswd, shows a toast and stops. The submit itself sends person_name and id_card
        // through getCheckCard.
        btn.setOnClickListener(new View.OnClickListener() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";

            // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit, X or
            // x. Example: 17 digits plus x passes; 16 digits fails.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            @Override
            public void onClick(View v) {


                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                } else if (netWorkStart == 0 || netWorkStart == 2) {

                    if (edname.getText().toString().length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!edpswd.getText().toString().trim().matches(pswd)) {
                        Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    getCheckCard();
                }
            }
        });

        // Window layout is applied only on first show: bottom gravity, no decor padding, full
        // width and content height.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            //在底部显示
            Window dialogWindow = alertDialogs.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.pop_shop_anim);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            //获得窗口属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }

        // Runs after the branch, so the final background is transparent whether or not the dialog
        // was already showing.
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Sends the identity check with the token header plus person_name, id_card and agr_id. It does
     * nothing while sLivePresenter is still null, that is, before initData or getData has run.
     */
    public void getCheckCard() {
        String token = SharedPreferencesUtil.getInstance(getContext())
                .getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("name", person_name);
        params.put("id_card", id_card);
        params.put("agr_id", agreeId);
        // The checkCard reply returns through this fragment's onScuess or onFaile, like every
        // other presenter call.
        if (!(sLivePresenter == null)) {
            sLivePresenter.checkCard(headers, params);
        }

    }


    // 点击后拨打客服电话
    private class TextClickss extends ClickableSpan {

        /**
         * Same dial behaviour as TextClick, used for the phone link in the failure panel.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. Objects.requireNonNull throws if
     * the fragment has no activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /*
     *封装的TextWatcher
     */
    private TextWatcher listener(View v) {
        // Builds one watcher for either the name field or the ID field, chosen by comparing v with
        // edname and edpswd. After each change it updates that field's flag and clear icon, then
        // enables btn only when both flags are true.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (v == edname) {
                    bool1 = s.length() > 0;
                    String str = edname.getText().toString();
                    // The character class is negated, so every character other than the middle
                    // dots, the CJK range U+4E00 to U+9FA5, Latin letters and '.' is removed.
                    // Example: "Ab1c" becomes "Abc".
                    String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String newStr = m.replaceAll("");

                    // setText runs only when something was removed. The nested afterTextChanged
                    // then finds nothing to strip, so the update does not loop, and the cursor
                    // moves to the end.
                    if (!str.equals(newStr)) {
                        edname.setText(newStr);
                        edname.setSelection(newStr.length());
                    }

                    if (bool1) {
                        // 如果x按钮是否存在显示则显示
                        eliminateImg.setVisibility(View.VISIBLE);
                        // 为x按钮设置点击事件，将编辑框的内容设置为空，使x按钮隐藏
                        eliminateImg.setOnClickListener(v1 -> {
                            // Emptying the field triggers afterTextChanged again, which sets bool1
                            // to false and disables btn.
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        // 如果不存在则隐藏
                        eliminateImg.setVisibility(View.GONE);
                    }

                } else if (v == edpswd) {
                    // Only emptiness matters for bool2; the ID format itself is checked when btn
                    // is clicked.
                    bool2 = s.length() > 0;
                    String str = edpswd.getText().toString();
                    String regEx = "ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String newStr = m.replaceAll("");

                    if (!str.equals(newStr)) {
                        edpswd.setText(newStr);
                        edpswd.setSelection(newStr.length());
                    }
                    if (bool2) {
                        // 如果x按钮是否存在显示则显示
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        // 为x按钮设置点击事件，将编辑框的内容设置为空，使x按钮隐藏
                        sfEliminateImg.setOnClickListener(v2 -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        // 如果不存在则隐藏
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // Both fields must be non-empty; clearing either one disables btn and switches it
                // to the inactive background.
                if (bool1 && bool2) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_sub));
                }


            }
        };
        return textWatcher;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_live;
    }
}
