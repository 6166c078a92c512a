/*
 * Runs a course tab that shows one of two layouts, chosen by the stored is_stu flag: "1" loads an
 * enrolled student's project subject tabs and study totals, and "2" loads trial lessons for a
 * project taken from the stored interest and trial lists. Requests go through SAuditionPresenter
 * and SLoginPresenter with this fragment as the view, so each reply comes back to onScuess or
 * onFaile, where the bean type decides which views change and which SharedPreferences keys are
 * rewritten. For students, the student-info reply also starts an agreement chain: InspectContract,
 * the consent dialog, the FaddApi account and certificate calls, getCheckCard and a signing web
 * page. Each success calls getDatas again, until the reply's agreement list is empty and disMiss
 * may show the guidance popup. The state these async steps share lives in SharedPreferences keys
 * and in fields such as agreeId, billNos, person_name and id_card, which one step writes and a
 * later step reads.
 */
package io.dcloud.shangerxue.fragment.scourse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.scourse.SChangeProjectActivity;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseActiity;
import io.dcloud.shangerxue.activity.scourse.SCourseRecordActivity;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseActivity;
import io.dcloud.shangerxue.activity.scourse.SStudentAllProjectActivity;
import io.dcloud.shangerxue.activity.slogin.SInterestedActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.smy.SAgreementActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.adapter.scourse.SCourseAuditionAdapter;
import io.dcloud.shangerxue.adapter.scourse.SCoursePagerAdapter;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.sbean.SLoginBean;
import io.dcloud.shangerxue.bean.scourse.SAuditionBean;
import io.dcloud.shangerxue.bean.scourse.SCourseDurationBean;
import io.dcloud.shangerxue.bean.scourse.SCourseProlistBean;
import io.dcloud.shangerxue.bean.scourse.SEstAddBean;
import io.dcloud.shangerxue.bean.scourse.SGuidanceBean;
import io.dcloud.shangerxue.fadada.FaddApi;
import io.dcloud.shangerxue.fadada.LoadingDialog;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.scourse.SAuditionPresenter;
import io.dcloud.shangerxue.presenter.smy.SLoginPresenter;
import io.dcloud.shangerxue.util.DateUtil;
import io.dcloud.shangerxue.util.GsonUtil;
import io.dcloud.shangerxue.util.NetTwoUtil;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OSUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.ScreenListenerUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.view.PopWindowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 点播
 */

public class SCourseFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.activity_recycler_view)
    CoordinatorLayout activityRecyclerView;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.course_rl)
    RelativeLayout courseRl;//包括学习时长、课程数据

    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;//初始状态和底部样式
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;//有数据和底部样式
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.all)
    TextView all;

    @BindView(R.id.course_buttonline)
    LinearLayout courseButtonline;//有状态学习时长
    @BindView(R.id.day_co)
    TextView dayCo;//今日已学
    @BindView(R.id.eo_day)
    TextView eoDay;//累计学习
    @BindView(R.id.count)
    TextView counts;//累计课时
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;


    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    /**
     * Error panel of the student layout. onFaile and loadFail fill its image and texts and show
     * it; a successful project list hides it again.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.trial_retry)
    TextView trialRetry;//试听失败

    @BindView(R.id.ll)//没有项目图标
            LinearLayout ll;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;//试听
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;

    @BindView(R.id.course_audition_data_tab_text)
    TextView courseAuditionDataTabText;//切换项目
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
    @BindView(R.id.course_audition_recycler_view) // 试听
            RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_tab_text)
    RelativeLayout courseAuditionTabText;


    @BindView(R.id.activity_rl)
    RelativeLayout activityRl;//正式和开通
    @BindView(R.id.course_audition_rl)
    RelativeLayout courseAuditionRl;// 试听

    /**
     * Shown together with courseTopline only when at least one of the three duration totals in the
     * reply is non-zero.
     */
    @BindView(R.id.zhu)
    TextView zhu;

    /**
     * 同意协议
     */
    private int agreeId;
    /**
     * Created on the first getPopguidance call and reused on later calls, so its size and content
     * view are set only once.
     */
    private PopupWindow popupWindow1;
    private PopWindowView popupWindow;
    private ImageView imgBtn, eliminateImg, sfEliminateImg;
    private RelativeLayout pop_naneRl, pop_pswdRl, pop_succeed_rl, pop_fall_rl;
    private EditText edname, edpswd;
    private TextView pop_text;
    private Button btn;
    /**
     * Signing dialog built by getPopRatifyAnAccord. AgreeFail builds it on demand, and several
     * reply branches and onDestroy dismiss it but keep the reference.
     */
    private AlertDialog alertDialogs;
    private InputMethodManager imm;
    private boolean bool1, bool2;

    /**
     * Static, so it is shared by every instance of this fragment. onActivityResult sets it when
     * the verification page reports success, which makes the next consent tap skip account
     * registration and go straight to findPersonCertInfo. It is reset after an agreement update is
     * confirmed.
     */
    public static boolean isSeePerson = false;

    /**
     * Count taken from the first agreement entry of the student-info reply; once it reaches 3, a
     * consent tap also shows the failure panel through AgreeFail.
     */
    private int agr_cou;
    private int agreeIndex;
    private List<Integer> agreeList;
    /**
     * Type of the current agreement, 1 or 2, which picks the wording in getPopAgreement and is
     * passed on to SAgreementActivity.
     */
    private int agree_type;
    /**
     * Taken from the student-info reply; disMiss shows the guidance popup only when it equals 2.
     */
    private int is_help;
    //细则
    private TextView text;
    private ProgressBar loadingText;

    private Button consentBtn;
    private TextView login_dialog_btext;

    /**
     * Playlist rebuilt on every trial-item tap from the tapped section's lessons, then passed to
     * the player as a parcelable list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Static consent dialog shared across instances; getPopAgreement creates it only while the
     * field is null, and onDestroy dismisses and clears it.
     */
    public static AlertDialog agreedialog;

    /**
     * Filled, together with id_card, by a code-0 certificate lookup; getCheckCard sends both, and
     * getPopRatifyAnAccord pre-fills its inputs with them.
     */
    private String person_name;
    private String id_card;
    /**
     * Agreement number of the first agreement entry; InspectContract and the Extsign call in the
     * registration branch send it to FaddApi.
     */
    private String billNos;

    /**
     * Kept in a field so the screen-on callback in getPopAgreement can put the same agreement text
     * back into the dialog.
     */
    private SpannableStringBuilder spannable;

    /**
     * Held so the previous listener can be removed before a new one is added, because the
     * project-list reply is handled again on every refresh and resume.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Replaced in initView, initData and onResume, so each request uses whichever presenter was
     * created most recently.
     */
    private SAuditionPresenter sAuditionPresenter;

    //试听  集合数据
    private SCourseAuditionAdapter sCourseAuditionAdapter;


    /**
     * Latest project list; the "all" button does nothing until it is set, and then passes its size
     * on.
     */
    private List<SCourseProlistBean.DataBean> data;
    //试听id数据
    private List<SCourseProlistBean.DataBean.SubjectListBean> listSearch;

    /**
     * Sets up the phone link text, creates the presenter and prepares pull-to-refresh for the
     * trial list. Load-more is turned off and marked finished, so only a pull-down refresh can
     * fire.
     */
    @Override
    protected void initView(View view) {

        settextSpnn();

        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);

        sAuditionPresenter = new SAuditionPresenter(this);

        /**
         * 下拉刷新
         */
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (courseAuditionRecyclerView == null) return;
                // The refresh waits 2000 ms before getData runs and the animation ends. The bound
                // views are null-checked first because the fragment's views may be gone by the
                // time the delayed runnable runs.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        if (courseAuditionRefreshLayout == null) return;
                        //结束刷新
                        courseAuditionRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });

        Log.e("tag", "initView: " + SharedPreferencesUtil.getInstance(getContext()).getSP("phone"));

    }

    /**
     * Sends the guidance request with only the Authorization header. The last button of the
     * guidance popup calls it, and a guidance reply with err 0 makes onScuess call getDatas again.
     */
    public void guidance() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        sAuditionPresenter.yindao(params);
    }

    /**
     * Shows the loading indicator, which the first onScuess or onFaile call dismisses, then
     * restores the trial tab title and starts the same requests that onResume starts.
     */
    @Override
    protected void initData() {
        showLoading();

        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.trial);
        // The last entry of the stored trial list wins. For example, a stored list with entries
        // (id 5, name P) and (id 9, name Q) puts Q on the tab and stores "9" as
        // Constants.trialPid.
        if (!TextUtils.isEmpty(sp)) {
            GsonUtil gsonUtil = new GsonUtil();
            List<SLoginBean.DataBean.PListBean> pList = gsonUtil.toList(sp, SLoginBean.DataBean.PListBean.class);
            if (pList != null && pList.size() > 0) {
                String s_name = pList.get(pList.size() - 1).getName();
                int id = pList.get(pList.size() - 1).getId();
                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.trialPid, id + "");
                courseAuditionDataTabText.setText(s_name);
            }
        }


        courseAuditionRefreshLayout.setEnableLoadMore(false);

        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        sAuditionPresenter = new SAuditionPresenter(this);
        Map<String, Object> parms = new HashMap<>();
        parms.put("Authorization", token);
        // Only students ("1") send estAdd; an estAdd reply with err 0 triggers a further analyse
        // request in onScuess.
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            sAuditionPresenter.estAdd(parms);
        }
        getData();

    }

    /**
     * Loads whichever layout matches is_stu. With no stored like_list, it opens
     * SInterestedActivity with type 1 and sends nothing, so that list must exist before either
     * layout can load. Values other than "1" and "2" send no request and leave both layouts as
     * they are.
     */
    public void getData() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(getContext()).getSP("like_list"))) {
            Intent intent = new Intent(getContext(), SInterestedActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        Map<String, Object> parms = new HashMap<>();
        parms.put("Authorization", token);
        String sp = SharedPreferencesUtil.getInstance(getActivity()).getSP("is_stu");
        Log.e("tag", "getDataddddddd: " + sp);
        // Student path: it requests student info (which may start the agreement chain), the study
        // duration analysis and the project list, then shows the student layout and hides the
        // trial layout.
        if (sp.equals("1")) {
            getDatas();
            sAuditionPresenter.analyse(parms);
            sAuditionPresenter.inprojList(parms);
            courseAuditionRl.setVisibility(View.GONE);
            activityRl.setVisibility(View.VISIBLE);
        } else if (sp.equals("2")) {

            // The trial pid starts as the last like_list entry and is replaced by the last
            // Constants.trial entry when one is stored. When none is stored, the like_list entry
            // is saved as a one-item trial list so initData and later calls find it. For example,
            // like_list [A, B] with no trial list picks B and stores [B].
            String sp2 = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(sp2)) {
                GsonUtil gsonUtil = new GsonUtil();
                List<SLoginBean.DataBean.PListBean> pList = gsonUtil.toList(sp2, SLoginBean.DataBean.PListBean.class);
                if (pList != null && pList.size() > 0) {
                    String s_name = pList.get(pList.size() - 1).getName();
                    int pid = pList.get(pList.size() - 1).getId();

                    String sp1 = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.trial);
                    if (!TextUtils.isEmpty(sp1)) {
                        GsonUtil gsonUtil1 = new GsonUtil();
                        List<SLoginBean.DataBean.PListBean> pList1 = gsonUtil1.toList(sp1, SLoginBean.DataBean.PListBean.class);
                        if (pList1 != null && pList1.size() > 0) {
                            s_name = pList1.get(pList1.size() - 1).getName();
                            pid = pList1.get(pList1.size() - 1).getId();
                        }
                    } else {
                        SLoginBean.DataBean.PListBean pListBean = pList.get(pList.size() - 1);
                        List<SLoginBean.DataBean.PListBean> pList1 = new ArrayList<>();
                        pList1.add(pListBean);
                        String s1 = GsonUtil.toJsonStr(pList1);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.trial, s1);
                    }

                    // The pid goes in the body map and the token in the header map; both go to
                    // starts, whose reply arrives as an SAuditionBean.
                    Map<String, Object> params = new HashMap<>();
                    params.put("pid", pid);
                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.trialPid, pid + "");

                    courseAuditionDataTabText.setText(s_name);
                    sAuditionPresenter.starts(parms, params);

                    courseAuditionRl.setVisibility(View.VISIBLE);
                    activityRl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * "或拨打" is three characters long, so a span from index 3 to the end covers exactly
     * Constants.PHONE. The color span and the TextClick span share that range.
     */
    public void settextSpnn() {
        String str = "或拨打" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(foregroundColorSpan, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the highlight is set
        // to the white resource so a tap leaves no visible block.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new TextClick(), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(builder);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Handles all bound click targets. Both retry buttons show the loading indicator again and
     * rerun getData, and the history, download and collection rows open their activities through
     * goTo.
     */
    @OnClick({R.id.retry, R.id.rl_recode, R.id.rl_collection, R.id.rl_wrong, R.id.all, R.id.trial_retry, R.id.course_audition_data_tab_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry://重试
                showLoading();
                getData();
                break;
            case R.id.rl_recode://最近学习
                goTo(SCourseRecordActivity.class);
                break;
            case R.id.rl_collection://离线观看
                goTo(SDownloadCourseActivity.class);
                break;
            case R.id.rl_wrong://收藏的视频
                goTo(SCollectCourseActiity.class);
                break;
            case R.id.all://课程列表
                // data is null until the first project-list reply arrives, so taps before that do
                // nothing. Request code 1000 passes along the number of projects.
                if (data != null) {
                    Intent intent = new Intent(getContext(), SStudentAllProjectActivity.class);
                    intent.putExtra("size", data.size());
                    startActivityForResult(intent, 1000);
                }
                break;
            /**
             * 切换项目
             */
            case R.id.course_audition_data_tab_text:
                // Project switching for the trial layout goes through SChangeProjectActivity. The
                // new choice is read back from SharedPreferences when getData runs again in
                // onResume.
                Intent intent = new Intent(getContext(), SChangeProjectActivity.class);
                startActivity(intent);

                break;
            case R.id.trial_retry://试听失败重试
                showLoading();
                getData();
                break;
            default:
                break;
        }
    }


    /**
     * 无试听课的处理
     */
    public void noListen() {
        // Empty state for the trial list: it hides the recycler, shows the placeholder with the
        // phone link, and hides the retry button that onFaile shows.
        Log.e("tag", "noListen: ");
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionRecyclerView.setVisibility(View.GONE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.course_audition_null_img));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    /**
     * Matches by subject name only (s_name), not by id. A null list gives false. For example, a
     * list named [Math, Law] with "Law" gives true, and with "Art" gives false.
     */
    public static boolean useList(List<SCourseProlistBean.DataBean.SubjectListBean> arrayList, String banId) {
        List list = new ArrayList<>();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                list.add(arrayList.get(i).getS_name());
            }

            return list.contains(banId);
        }
        return false;
    }

    /**
     * Single entry point for every presenter reply. The runtime type picks the branch, and each
     * branch updates views and SharedPreferences for its own request.
     */
    @Override
    public void onScuess(Object result) {
        dismissLoading();
        // A null pager means the bound views are gone, and every branch below touches them, so the
        // reply is dropped.
        if (pager == null) return;

        /**
         * 试听  正式 两个界面
         */
        if (result instanceof SAuditionBean) {
            SAuditionBean sAuditionBean = (SAuditionBean) result;
            int err = sAuditionBean.getErr();
            // A negative error_code clears the push alias, opens the login screen and finishes the
            // host activity.
            if (sAuditionBean.getError_code() < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), SLoginActivity.class));
                getActivity().finish();
            }

            if (err == 0) {
                pager.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                trialRetry.setVisibility(View.GONE);

                // A null list, an empty list, or a list whose sections all lack lessons all end in
                // noListen.
                List<SAuditionBean.DataBean> dataBeans = sAuditionBean.getData();
                if (dataBeans != null) {
                    if (dataBeans.size() > 0) {

                        // Keeps only sections that have at least one lesson. For example, sections
                        // with 3, 0 and 2 lessons give a list of two, and adapter positions refer
                        // to this filtered list.
                        List<SAuditionBean.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            List<SAuditionBean.DataBean.PlayClBean> playCl = dataBeans.get(i).getPlayCl();
                            if (playCl != null && playCl.size() > 0) {
                                list.add(dataBeans.get(i));
                            }
                        }

                        if (list.size() > 0) {

                            courseAuditionNullRl.setVisibility(View.GONE);
                            courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                            sCourseAuditionAdapter = new SCourseAuditionAdapter(list, getActivity());
                            courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            courseAuditionRecyclerView.setAdapter(sCourseAuditionAdapter);

                            // On a tap, the whole section at the given position becomes the
                            // playlist, and the tapped lesson sets the start video and its ids.
                            sCourseAuditionAdapter.setEvent((playClBeans, position) -> {
                                videoDatas = new ArrayList<>();
                                List<SAuditionBean.DataBean.PlayClBean> playCl = list.get(position).getPlayCl();
                                for (int i = 0; i < playCl.size(); i++) {
                                    SAuditionBean.DataBean.PlayClBean playClBean = playCl.get(i);
                                    String playName = playClBean.getPlay_name();
                                    int playDuration = playClBean.getPlay_duration();
                                    String play_instructor = playClBean.getPlay_instructor();
                                    String play_replay_id = playClBean.getPlay_replay_id();
                                    // The duration is passed as text; nickname, time, title and id
                                    // are then set again with the same values after construction.
                                    HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(playName, play_replay_id, playDuration + "", "", play_instructor);
                                    huodeVideoInfo.setNickname(play_instructor);
                                    huodeVideoInfo.setVideoTime(playDuration + "");
                                    huodeVideoInfo.setVideoTitle(playName);
                                    huodeVideoInfo.setVideoId(play_replay_id);
                                    videoDatas.add(huodeVideoInfo);
                                }
                                int play_id = playClBeans.getPlay_id();
                                String play_replay_id = playClBeans.getPlay_replay_id();
                                int play_sid = playClBeans.getPlay_sid();
                                String play_name = playClBeans.getPlay_name();
                                int play_duration = playClBeans.getPlay_duration();
                                // Opens the player on the tapped lesson with tag "1" and type 0;
                                // cid and sid are sent as strings.
                                Intent intent1 = new Intent(getContext(), NewSpeedPlayActivity.class);
                                intent1.putExtra("videoId", play_replay_id);
                                intent1.putExtra("videoTitle", play_name);
                                intent1.putExtra("tag", "1");
                                intent1.putExtra("title", "目录");
                                intent1.putExtra("cid", play_id + "");
                                intent1.putExtra("sid", play_sid + "");
                                intent1.putExtra("type", 0);
                                intent1.putParcelableArrayListExtra("videoDatas", videoDatas);
                                startActivity(intent1);

                            });

                        } else {
                            noListen();
                        }
                    } else {
                        noListen();
                    }
                } else {
                    noListen();
                }
            } else {
                loadFail();
            }
        } else if (result instanceof SCourseDurationBean) {//学习时长

            // Study-duration reply. count and eo_day pass through DateUtil.getMin before display;
            // day_co is shown unchanged.
            SCourseDurationBean bean = (SCourseDurationBean) result;
            if (bean.getErr() == 0) {
                int count = bean.getCount();//累计学习
                int day_co = bean.getDay_co();//今日已学
                int eo_day = bean.getEo_day();//累计课时

                // Re-checks one bound view, because this branch updates text views beyond the
                // pager.
                if (counts == null) return;
                int minCount = DateUtil.getMin(count);
                int minEoDay = DateUtil.getMin(eo_day);
                counts.setText(String.valueOf(minCount));
                dayCo.setText(String.valueOf(day_co));
                eoDay.setText(String.valueOf(minEoDay));

                // When all three totals are zero the initial layout is shown; any non-zero value
                // switches to the data layout and its note.
                if (count == 0 && eo_day == 0 && day_co == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    zhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    zhu.setVisibility(View.VISIBLE);
                }

            }
        } else if (result instanceof SCourseProlistBean) {
            /**
             * 正式项目
             */
            SCourseProlistBean bean = (SCourseProlistBean) result;
            // Student project list. It picks the selected project and its subject tabs, then
            // stores the choice in SharedPreferences for later runs and for the download screens.
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (bean.getError_code() < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), SLoginActivity.class));
                getActivity().finish();
            }
            if (err == 0) {

                // Parallel lists: bid holds subject ids as strings, and biname holds the subject
                // names at the same index, shown as tab titles.
                List<String> bid = new ArrayList<>();
                List<String> biname = new ArrayList<>();

                data = bean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        pager.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        all.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);

                        // The whole list is stored as JSON under Constants.PROJECTLIST for other
                        // screens to read.
                        String string = GsonUtil.toJsonStr(data);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.PROJECTLIST, string);
                        SCourseProlistBean.DataBean dataBeans = null;
                        // With a project id stored earlier and its JSON saved under Constants.stu,
                        // the app tries to keep that selection; otherwise the first project is
                        // chosen.
                        String proselectId = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECTPRO);
                        if (!TextUtils.isEmpty(proselectId)) {
                            String stu = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.stu);
                            if (!TextUtils.isEmpty(stu)) {

                                // The saved project's name and subjects are compared against the
                                // fresh list, so a project renamed on the server is not matched.
                                dataBeans = GsonUtil.toObj(stu, SCourseProlistBean.DataBean.class);
                                String selectName = dataBeans.getName();
                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.PROSELECTNAME, selectName);
                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.downloadingProName, selectName);
                                List<SCourseProlistBean.DataBean.SubjectListBean> subjectList = dataBeans.getSubject_list();
                                // dataBeans is reassigned on every pass, so after the loop it is
                                // the project whose name matched, or the last project if none did.
                                // It is saved under Constants.stu below.
                                for (int i = 0; i < data.size(); i++) {
                                    dataBeans = data.get(i);
                                    List<SCourseProlistBean.DataBean.SubjectListBean> subjectList1 = data.get(i).getSubject_list();
                                    if (selectName.equals(data.get(i).getName())) {
                                        listSearch = new ArrayList<>();
                                        for (int j = 0; j < subjectList1.size(); j++) {
                                            SCourseProlistBean.DataBean.SubjectListBean slBean = new SCourseProlistBean.DataBean.SubjectListBean();
                                            String s_name1 = subjectList1.get(j).getS_name();
                                            int s_id1 = subjectList1.get(j).getS_id();
                                            int l_s_id = subjectList1.get(j).getS_pid();
                                            slBean.setS_name(s_name1);
                                            slBean.setS_id(s_id1);
                                            slBean.setS_pid(l_s_id);
                                            listSearch.add(slBean);
                                        }
                                        break;
                                    }
                                }

                                // For each saved subject: a name found in the matched project
                                // rebuilds the tabs from that project's subjects. The first name
                                // not found falls back to the first project and stops the loop.
                                // Example: saved [A, B] against fresh [A, B, C] gives tabs A, B,
                                // C; saved [D] against fresh [A, B] gives the first project's
                                // tabs.
                                for (int j = 0; j < subjectList.size(); j++) {
                                    String s_name = subjectList.get(j).getS_name();
                                    int s_id = subjectList.get(j).getS_id();
                                    boolean contains = useList(listSearch, s_name);
                                    if (contains) {
                                        biname.clear();
                                        bid.clear();
                                        for (int bean1 = 0; bean1 < listSearch.size(); bean1++) {
                                            biname.add(listSearch.get(bean1).getS_name());
                                            bid.add(listSearch.get(bean1).getS_id() + "");
                                        }
                                        String select = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
                                        // The saved project's first subject becomes the selected
                                        // subject only when none is stored yet, so an existing tab
                                        // choice survives.
                                        if (TextUtils.isEmpty(select)) {
                                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, subjectList.get(0).getS_id() + "");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("course", subjectList.get(0).getS_name());
                                        }

                                    } else {
                                        // Fallback: the first project replaces every stored
                                        // selection key, including subject, project name and both
                                        // download keys.
                                        dataBeans = data.get(0);
                                        List<SCourseProlistBean.DataBean.SubjectListBean> subjectList1 = data.get(0).getSubject_list();
                                        int id = data.get(0).getId();
                                        String selectName1 = data.get(0).getName();
                                        biname.clear();
                                        bid.clear();
                                        for (int bean1 = 0; bean1 < subjectList1.size(); bean1++) {
                                            biname.add(subjectList1.get(bean1).getS_name());
                                            bid.add(subjectList1.get(bean1).getS_id() + "");
                                        }

                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, subjectList1.get(0).getS_id() + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("course", subjectList1.get(0).getS_name());

                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.PROSELECTNAME, selectName1);
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.downloadingProName, selectName1);
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECTPRO, id + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.downloadingProId, id + "");
                                        break;
                                    }
                                }
                            }
                        } else {
                            // No stored project id: the first project becomes the selection. Its
                            // first subject is stored only when no subject is stored yet. That
                            // check runs on every pass, but after the first pass the key is set.
                            Log.e("tag", "onScuess:nnnn ");
                            dataBeans = data.get(0);
                            int id = data.get(0).getId();
                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECTPRO, id + "");
                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.downloadingProId, id + "");

                            String selectName1 = data.get(0).getName();

                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.PROSELECTNAME, selectName1);
                            SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.downloadingProName, selectName1);

                            List<SCourseProlistBean.DataBean.SubjectListBean> subjectList1 = data.get(0).getSubject_list();
                            for (int j = 0; j < subjectList1.size(); j++) {
                                biname.add(subjectList1.get(j).getS_name());
                                bid.add(subjectList1.get(j).getS_id() + "");
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT))) {
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("course", subjectList1.get(0).getS_name());
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, subjectList1.get(0).getS_id() + "");
                                }
                            }
                        }

                        // Builds one SCourseTabFragment per subject, with the id and name at the
                        // same index.
                        List<Fragment> klist = new ArrayList<>();//学期
                        for (int i = 0; i < biname.size(); i++) {
                            klist.add(new SCourseTabFragment().newInstance(bid.get(i), biname.get(i)));
                        }


                        // The chosen project is saved as JSON, and on the next reply the restore
                        // branch above reads it back.
                        String dataBeanS = GsonUtil.toJsonStr(dataBeans);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.stu, dataBeanS);


                        SCoursePagerAdapter sCoursePagerAdapter = new SCoursePagerAdapter(getChildFragmentManager(), klist, biname);
                        if (pager != null) {
                            pager.setAdapter(sCoursePagerAdapter);
                            tab.setupWithViewPager(pager);
                        }

                        // The old offset listener is removed first; without this, each reply would
                        // add one more listener to the app bar.
                        if (offsetListener != null) {
                            appbar.removeOnOffsetChangedListener(offsetListener);
                        }
                        offsetListener = (appBarLayout, verticalOffset) -> {
                            if (appbar == null) return;

                            // The sum is zero only when the bar is fully collapsed. For example,
                            // with height 600, an offset of -600 gives 0 and switches to the plain
                            // color, while -300 keeps the drawable.
                            if (verticalOffset + appbar.getHeight() == 0) {
                                lin.setBackgroundResource(R.color.dataBg);
                            } else {
                                lin.setBackgroundResource(R.drawable.pop_background_shape);
                            }
                        };
                        appbar.addOnOffsetChangedListener(offsetListener);

                        // Each page change stores that subject's name as "course" and its id as
                        // Constants.STUSELECT, so the choice is restored on the next load.
                        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                String bidn = bid.get(position);
                                String bname = biname.get(position);
                                SharedPreferencesUtil.getInstance(getContext()).putSP("course", bname);
                                SharedPreferencesUtil.getInstance(getContext()).putSP(Constants.STUSELECT, bidn);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // Restores the stored subject tab by comparing ids as strings. There is no
                        // break, so if ids repeat, the last match decides the page.
                        String select = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.STUSELECT);
                        if (!TextUtils.isEmpty(select)) {
                            for (int i = 0; i < bid.size(); i++) {
                                if (select.equals(bid.get(i))) {
                                    pager.setCurrentItem(i);
                                }
                            }
                        }
                    } else {
                        // An empty project list shows the no-project icon and hides the pager, the
                        // "all" button and the error panel.
                        Log.e("tag", "onScuess: rrrr");
                        ll.setVisibility(View.VISIBLE);
                        all.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }

        } else if (result instanceof RegistBean) {

            // Reply to the identity check sent by getCheckCard. err 0 uploads the returned
            // document, 3 shows the failure panel, 4 closes the dialogs, and anything else shows
            // the message.
            RegistBean bean = (RegistBean) result;
            int err = bean.getErr();
            String msg = bean.getMsg();
            String doc = bean.getData();
            Log.e("tag", "onScuess: " + doc + "===" + msg + "===" + err);
            if (err == 0) {

                // Chain on err 0: the document goes to UploadDocs; a code-0 reply yields
                // ContractId, which Extsign sends with agreeId and billNos; a code-0 reply to that
                // gives the URL of the signing page.
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), "数据加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            int code = JSON.parseObject(response).getIntValue("code");
                            if (code == 0) {
                                String data = JSON.parseObject(response).getString("data");
                                JSONObject jsonObject = JSON.parseObject(data);
                                String ContractId = jsonObject.getString("ContractId");

                                Log.e("tag", "onResponse:billNos " + billNos);
                                FaddApi.Extsign(ContractId, agreeId, billNos, new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        int code = JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: " + data);
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", data);
                                            // The signing page opens with type 2 under request
                                            // code 3003, and onActivityResult only logs its
                                            // result.
                                            startActivityForResult(intent, 3003);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), "数据加载失败");
                        }
                    }
                }, doc);

            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                // err 4 closes both dialogs and the keyboard without showing a message.
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm != null && edname != null) {
                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (result instanceof SLoginBean) {
            // Student-info reply. It stores the user info and, while agreements are listed,
            // continues the agreement chain; otherwise it finishes through disMiss.
            SLoginBean bean = (SLoginBean) result;
            int err = bean.getErr();
            if (err == 0) {
                SLoginBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<SLoginBean.DataBean.AgreeIdAppListBean> bill_no = dataBean.getAgree_id_app_list();
                    is_help = dataBean.getIs_help();

                    // The whole DataBean is stored as JSON under "user_info" before the agreement
                    // check, so it is saved in every branch.
                    String dataBeans = GsonUtil.toJsonStr(dataBean);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", dataBeans);

                    if (bill_no != null) {
                        Log.e("TAG", "onClick: 课程" + bill_no.size());
                        // Only the first listed agreement is handled in one pass; after it is
                        // confirmed, getDatas asks again and the next entry comes first.
                        if (bill_no.size() > 0) {
                            agreeId = bill_no.get(0).getAgr_id();
                            agr_cou = bill_no.get(0).getAgr_cou();
                            agree_type = bill_no.get(0).getType();
                            billNos = bill_no.get(0).getBill_no();
                            agreeIndex = 0;

                            if (imm != null && edname != null) {
                                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                            }

                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            // The static reference is dropped without dismissing, so the next
                            // getPopAgreement call builds a new dialog.
                            if (agreedialog != null) {
                                agreedialog = null;
                            }

                            LoadingDialog.cancelDialogForLoading();
                            InspectContract();

                        } else {

                            // An empty agreement list, or no data object, goes to disMiss, which
                            // may show the guidance popup. A null list does nothing.
                            disMiss();
                        }
                    }
                } else {
                    disMiss();
                }
            }
        } else if (result instanceof SGuidanceBean) {
            // A guidance reply with err 0 runs getDatas again, so the student info and agreement
            // state are reloaded.
            SGuidanceBean sGuidanceBean = (SGuidanceBean) result;
            int err = sGuidanceBean.getErr();
            String msg = sGuidanceBean.getMsg();
            if (err == 0) {
                getDatas();
            }
        } else if (result instanceof SEstAddBean) {
            // An estAdd reply with err 0 sends the analyse request again; its duration reply
            // refreshes the totals.
            SEstAddBean sEstAddBean = (SEstAddBean) result;
            int err = sEstAddBean.getErr();
            if (err == 0) {
                String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
                Map<String, Object> parms = new HashMap<>();
                parms.put("Authorization", token);
                sAuditionPresenter.analyse(parms);
            }
        }
    }

    /**
     * Checks the current agreement. It gets an access token, stores it for fadada, and queries the
     * contract for agreeId and billNos. Listed contracts are reported back through AgreeMent; an
     * empty list opens the consent dialog through getPopAgreement.
     */
    public void InspectContract() {
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErrorregaccessToken: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    int code = JSON.parseObject(response).getIntValue("code");
                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId + "", billNos, new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: InspectContract" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response1) {
                                Log.e("tag", "onResponse:查询 " + response1);

                                try {

                                    JSONObject jsonObject = JSON.parseObject(response1);
                                    // fastjson's getIntValue gives 0 for a missing key, so without
                                    // this check a reply with no code would look like success.
                                    if (!jsonObject.containsKey("code")) {
                                        return;
                                    }
                                    int code1 = JSON.parseObject(response1).getIntValue("code");
                                    if (code1 == 0) {
                                        // A reply with no data array throws inside the try and
                                        // ends in the failure toast.
                                        JSONArray data1 = JSON.parseObject(response1).getJSONArray("data");
                                        if (data1.size() > 0) {
                                            String bill_no = null;
                                            String view_pdf_url = null;
                                            // Only the last entry's bill_no and view_pdf_url are
                                            // kept after the loop. For example, with two entries,
                                            // the second one's values are sent.
                                            for (int i = 0; i < data1.size(); i++) {
                                                JSONObject jsonObject1 = data1.getJSONObject(i);
                                                bill_no = jsonObject1.getString("bill_no");
                                                view_pdf_url = jsonObject1.getString("view_pdf_url");
                                            }
                                            FaddApi.AgreeMent(agreeId, bill_no, view_pdf_url, new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(String response2) {
                                                    try {
                                                        if (!jsonObject.containsKey("code")) {
                                                            return;
                                                        }
                                                        Log.e("tag", "onResponse: " + response2);
                                                        int err = JSON.parseObject(String.valueOf(response2)).getIntValue("err");
                                                        String msg = JSON.parseObject(String.valueOf(response2)).getString("msg");
                                                        // Success needs both err 0 and exactly this message
                                                        // text. The dialog is closed, isSeePerson is reset,
                                                        // and getDatas reloads the info so the next
                                                        // agreement, if any, is handled.
                                                        if (err == 0 && msg.equals("更新成功")) {
                                                            if (agreedialog != null) {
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
                                            //查看此时还有哪个没签订 继续调用协议弹框
                                            Log.e("tag", "onResponse: 查询else");
                                            // No contract on record yet, so the consent dialog is
                                            // shown to start registration or verification.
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

                }
            }
        });
    }

    /**
     * Closes both dialogs and the keyboard; the guidance popup follows only when the last
     * student-info reply set is_help to 2.
     */
    public void disMiss() {
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm != null && edname != null) {
            imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
        }
        if (is_help == 2) {
            getPopguidance();
        }
    }


    /**
     * Requests student info with the token in the header and the JPush registration id, terminal
     * type and is_agree_sign in the body. A new SLoginPresenter is made on each call, but its
     * reply still reaches this fragment's onScuess.
     */
    public void getDatas() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> parms = new HashMap<>();
        parms.put("Authorization", token);

        Map<String, Object> params = new HashMap<>();
        params.put("info", JPushInterface.getRegistrationID(getContext()));
        // term_type is 3 when OSUtil.isPad reports a tablet and 4 otherwise.
        if (OSUtil.isPad(getContext())) {
            params.put("term_type", 3);
        } else {
            params.put("term_type", 4);
        }
        params.put("is_agree_sign", 1);
        new SLoginPresenter(SCourseFragment.this).stuInfo(parms, params);
    }

    public void Agreesuccess() {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        pop_text.setText("认证成功");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + i);
                if (i == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                } else if (i == 0 || i == 2) {
                    Log.e("TAG", "onClick: 111111111");
                    getDatas();

                }
            }
        });

        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

    }

    /**
     * Builds and shows the popup of getPopRatifyAnAccord first when it has not been built. The
     * button only opens the dialer with Constants.PHONE and places no call.
     */
    public void AgreeFail() {
        if (pop_succeed_rl == null) {
            getPopRatifyAnAccord();
        }
        // getPopRatifyAnAccord already shows the dialog it builds, so this check prevents a second
        // show.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
        }
        // Switches the signing dialog to its failure panel, hiding the name, id and success
        // panels, and turns the main button into a dial button.
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        pop_text.setText("认证失败");
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取系统拨号服务
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);//调用拨号程序
                dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(dialIntent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

    }

    /**
     * Failure path for every presenter request. It fills the error state of whichever layout
     * is_stu selects, using separate texts for no network and for a failed load.
     */
    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile:bbb " + msg);
        dismissLoading();
        // A null text view means the views are gone, so there is nothing to update.
        if (textOne == null) return;
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (!networkAvailable) {  //没网
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else { //有网 但获取数据失败
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            all.setVisibility(View.GONE);

            // In the student layout, a failure also resets the duration header to its initial
            // style.
            courseToprl.setVisibility(View.VISIBLE);
            courseTopline.setVisibility(View.GONE);
            zhu.setVisibility(View.GONE);
        } else {
            if (!networkAvailable) {
                courseAuditionNullTexta.setText("您的网络好像出现了点问题");
                courseAuditionNullTextc.setText("点击按钮再试一下吧!");
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                courseAuditionNullTexta.setText("数据加载失败");
                courseAuditionNullTextc.setText("请点击重试");
            }
            // The phone link is hidden here and shown again by noListen, so it appears only for
            // the empty-list state.
            courseAuditionNullTextb.setVisibility(View.GONE);
            courseAuditionRecyclerView.setVisibility(View.GONE);
            courseAuditionNullRl.setVisibility(View.VISIBLE);
            trialRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Error state for an SAuditionBean reply with a non-zero err; it uses the student layout's
     * error panel and retry button.
     */
    public void loadFail() {
        dismissLoading();
        all.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
    }

    //引导
    public void getPopguidance() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        View view = View.inflate(getContext(), R.layout.course_guidance_pop, null);

        // Full-screen guidance popup: focusable, ignores outside touches, and has a background
        // drawable so it handles back and dismiss.
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        popupWindow1.setTouchable(true);
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        popupWindow1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setAnimationStyle(R.style.pop_shop_anim);
        // Shown centered over the activity's decor view with the pop_shop_anim animation.
        popupWindow1.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        RelativeLayout yidao_rl = view.findViewById(R.id.yidao_rl);
        ImageView guidance_xyb_img = view.findViewById(R.id.guidance_xyb_img);

        RelativeLayout yidao_rlb = view.findViewById(R.id.yidao_rlb);
        ImageView guidance_btn = view.findViewById(R.id.guidance_btn);

        // Two steps: the first image hides the first panel and shows the second; the second
        // panel's button sends the guidance request and closes the popup.
        guidance_xyb_img.setOnClickListener(view1 -> {
            yidao_rl.setVisibility(View.GONE);
            yidao_rlb.setVisibility(View.VISIBLE);
        });

        guidance_btn.setOnClickListener(view12 -> {
            guidance();
            popupWindow1.dismiss();
        });

        // Closing the popup restores full window opacity, undoing the 0.3 dim set below.
        popupWindow1.setOnDismissListener(() -> {
            backgroundAlphas(1f);
        });


        // The dim is applied only once the popup is showing, so a failed show does not leave the
        // screen dimmed.
        if (popupWindow1.isShowing()) {
            backgroundAlphas(0.3f);
        }
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlphas(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added each time, and the changed alpha applies to the whole activity
        // window.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sends the name and id card taken from the certificate lookup, together with agreeId, for an
     * identity check whose reply arrives in onScuess as a RegistBean. Nothing is sent before the
     * presenter exists.
     */
    public void getCheckCard() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        if (sAuditionPresenter != null) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("Authorization", token);
            Map<String, Object> params = new HashMap<>();
            params.put("name", person_name);
            params.put("id_card", id_card);
            params.put("agr_id", agreeId);
            sAuditionPresenter.checkCard(stringObjectMap, params);
        }
    }

    //查询
    public void getPopAgreement() {

        // Consent dialog for the current agreement, not cancelable by back or outside touch. Its
        // agreement link opens SAgreementActivity, and its button starts registration or
        // verification.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);

        // The dialog is created only while the static field is null; an existing one is reused
        // after it is dismissed.
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (agreedialog == null)
            agreedialog = builder.create();

        loadingText = view.findViewById(R.id.loading_progressBar);
        consentBtn = view.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = view.findViewById(R.id.login_Dialog_btext);
        TextView text = view.findViewById(R.id.login_Dialog_atexts);
        text.setText("");
        Log.e("tag", "getPopAgreement: " + agree_type);
        // Only types 1 and 2 set text; any other type leaves the text view empty.
        if (agree_type == 1) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            // "a " takes indices 0 and 1 and 《 is index 2, so span 3 to 12 covers the nine title
            // characters and stops before 》. In the type 2 text below, the title has eleven
            // characters, so the span is 3 to 14.
            spannable = new SpannableStringBuilder("a " + "《示例云课堂班型协议》");
            spannable.append("主要用来约定学员与某示例机构权利与义务。");
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 2) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            spannable = new SpannableStringBuilder("a " + "《示例云课堂高阶班型协议》");
            spannable.append("主要用来约定学员与某示例机构权利与义务。");
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // While the dialog exists, turning the screen on, turning it off or unlocking dismisses
        // it. Screen-on also sets the saved spannable again, because TextClicks may have cleared
        // the text.
        ScreenListenerUtils mScreenListenerUtils = new ScreenListenerUtils(getActivity());
        mScreenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (text != null) {
                    Log.e("tag", "onScreenOn: " + spannable);
                    text.setText(spannable);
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
        // Ending the screen listener when the dialog closes keeps these callbacks from firing
        // after the dialog is gone.
        agreedialog.setOnDismissListener(d -> mScreenListenerUtils.end());

        // The dialog closes and the loading dialog opens on every tap. The registration or lookup
        // call runs only when OtherUtils.isFastClicks returns true, and isSeePerson decides which
        // one.
        consentBtn.setOnClickListener(v -> {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            LoadingDialog.showDialogForLoading(getActivity());
            if (OtherUtils.isFastClicks()) {
                if (isSeePerson) {
                    findPersonCertInfo();
                } else {
                    fadada();
                }
            }
            // Once agr_cou reaches 3, the failure panel is shown as well, whichever path ran
            // above.
            if (agr_cou >= 3) {
                Log.e("TAG", "getPopAgreement: 90909090");
                AgreeFail();
            }
        });

        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        // The window animation and transparent background are set after show, on the dialog's
        // window.
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Registers or looks up the signing account with the stored access_token. start 1 first
     * fetches a verification URL; start 2 goes straight to the certificate lookup; any other start
     * shows the reply message.
     */
    public void fadada() {
        String access_token = SharedPreferencesUtil.getInstance(getContext()).getSP("access_token");
        FaddApi.regAccount(access_token, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("tag", "onResponseregAccount: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    // A reply with no code stops here, because getIntValue would read a missing
                    // code as 0.
                    if (!jsonObject.containsKey("code")) {
                        return;
                    }
                    String msg = JSON.parseObject(response).getString("msg");
                    int code = JSON.parseObject(response).getIntValue("code");
                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");
                        int start = JSON.parseObject(data).getIntValue("start");
                        String transactionNo = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        // ver_url, transactionNo and customer_id are stored first; the start-1
                        // branch may overwrite ver_url and transactionNo with the values from the
                        // auth URL reply.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        transactionNo = SharedPreferencesUtil.getInstance(getContext()).getSP("transactionNo");
                        if (start == 1) {
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        if (!jsonObject.containsKey("code")) {
                                            return;
                                        }
                                        int code = JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNos = JSON.parseObject(data).getString("transactionNo");
                                            Log.e("tag", "onResponse:transactionNos " + transactionNos);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNos);
                                            // The URL from the reply goes through FaddApi.decode
                                            // and is stored as ver_url, so findPersonCertInfo and
                                            // later code read the decoded form.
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
     * Handles the results of the pages opened for verification (3002) and signing (3003); other
     * request codes are only passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A verification page that returns 3001 with results 1 sets isSeePerson, so the next
        // consent tap skips registration.
        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                isSeePerson = true;
            }
        } else if (requestCode == 3003 & resultCode == 3004) {
            int results = data.getIntExtra("results", 0);
            Log.e("tag", "onActivityResult: " + results);
        }
    }

    /**
     * Looks up the person's certificate. Code 2 opens the verification page; code 0 saves the
     * name, id card and transaction number, then applies for a certificate, whose success leads to
     * getCheckCard.
     */
    public void findPersonCertInfo() {
        // ver_url is read once, before the request, so any later write to that key does not change
        // the URL opened below.
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", "onResponse: " + response);

                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (!jsonObject.containsKey("code")) {
                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    // Code 2 closes the dialogs and opens the stored verification URL with type 1
                    // under request code 3002, whose result onActivityResult reads.
                    if (code == 2) {
                        if (agreedialog != null) {
                            agreedialog.dismiss();
                        }
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        startActivityForResult(intent, 3002);
                    } else if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String transaction_no = JSON.parseObject(data).getString("transaction_no");
                        // These two fields must be set before getCheckCard runs, which is why the
                        // check is sent only from the ApplyCert success branch below.
                        person_name = JSON.parseObject(data).getString("person_name");
                        id_card = JSON.parseObject(data).getString("id_card");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        FaddApi.ApplyCert(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);
                                try {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    if (!jsonObject.containsKey("code")) {
                                        return;
                                    }
                                    int code = JSON.parseObject(response).getIntValue("code");
                                    // Code 0 sends the identity check; code 5 opens the
                                    // verification page the same way as code 2 above; other codes
                                    // do nothing more.
                                    if (code == 0) {
                                        getCheckCard();
                                    } else if (code == 5) {
                                        String msg = JSON.parseObject(response).getString("msg");
                                        if (agreedialog != null) {
                                            agreedialog.dismiss();
                                        }
                                        LoadingDialog.cancelDialogForLoading();

                                        Log.e("tag", "onResponse: " + ver_url);
                                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("url", ver_url);
                                        startActivityForResult(intent, 3002);
                                    }
                                } catch (Exception e) {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtil.showText(getContext(), "数据加载失败");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showText(getContext(), "数据加载失败");
                }
                Log.e("tag", "onResponse: " + response);
            }
        });
    }

    /**
     * Each resume recreates the presenter and repeats initData's requests, so returning from the
     * project picker, verification or signing reloads both the selection and the agreement state.
     */
    @Override
    public void onResume() {
        super.onResume();

        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        sAuditionPresenter = new SAuditionPresenter(this);
        Map<String, Object> parms = new HashMap<>();
        parms.put("Authorization", token);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            sAuditionPresenter.estAdd(parms);
        }
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tag", "onPause: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("tag", "onDetach: ");
    }

    /**
     * agreedialog is static. It is dismissed and cleared here, so the next instance builds its
     * own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroy: ");

        if (agreedialog != null) {
            agreedialog.dismiss();
            agreedialog = null;
        }
        // The signing dialog is dismissed, but its reference stays in the instance field.
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");
    }


    //弹框签名
    public void getPopRatifyAnAccord() {
        // Signing dialog, not cancelable. It assigns the shared button, panel and input fields
        // that AgreeFail later switches, so AgreeFail builds it first when they are unset.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialogs = builder.create();

        btn = view.findViewById(R.id.pop_btn);
        imgBtn = view.findViewById(R.id.pop_imgBtn);
        eliminateImg = view.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = view.findViewById(R.id.pop_sf_eliminate);
        ImageView succeed_img = view.findViewById(R.id.pop_succeed_img);
        ImageView fall_img = view.findViewById(R.id.pop_fall_img);

        pop_naneRl = view.findViewById(R.id.pop_naneRl);
        pop_pswdRl = view.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = view.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = view.findViewById(R.id.pop_fall_Rl);

        TextView fall_text = view.findViewById(R.id.pop_fall_text);
        TextView popSuccText = view.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = view.findViewById(R.id.pop_fall_texts);
        pop_text = view.findViewById(R.id.pop_text);
        edname = view.findViewById(R.id.pop_name_ed);
        edpswd = view.findViewById(R.id.pop_ed);

        // The name and id inputs are pre-filled from the last certificate lookup and may be null
        // before one has run.
        pop_text.setText("签署协议");
        edname.setText(person_name);
        edpswd.setText(id_card);

        // Each input shows its clear icon only while it has focus.
        View.OnFocusChangeListener OnFocusChangeListener1 = (v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    Log.e("tag", "getPopRatifyAnAccord: s");
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                eliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        };
        edname.setOnFocusChangeListener(OnFocusChangeListener1);

        View.OnFocusChangeListener OnFocusChangeListener2 = (v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                sfEliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        };
        edpswd.setOnFocusChangeListener(OnFocusChangeListener2);

        // The close image proceeds only when NetTwoUtil.getNetWorkStart returns 0 or 2; a result
        // of 1 shows the network toast instead.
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


        // The color and click spans cover indices 3 to 13: the ten characters after the
        // three-character prefix. Constants.PHONE must therefore be at least ten characters long,
        // or setSpan throws.
        SpannableStringBuilder spannable2 = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.databule));
        spannable2.setSpan(foregroundColorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        spannable2.setSpan(new TextClickss(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fall_text.setText(spannable2);
        fall_text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        // Checks the inputs only: a name shorter than two characters shows a toast and returns,
        // and an id that does not match the pattern shows another toast.
        btn.setOnClickListener(new View.OnClickListener() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            // An id passes with 15 digits, 18 digits, or 17 digits followed by a digit, X or x.
            // For example, 17 digits followed by "x" matches, but 16 digits do not.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    String str = edname.getText().toString();
                    if (str.length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!edpswd.getText().toString().trim().matches(pswd)) {
                        Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Window layout is applied only on the first show: bottom gravity, full width, content
        // height and no decor padding.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            Window mWindow = alertDialogs.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.pop_shop_anim);
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = mWindow.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(attr);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }
        // Runs on every call, so the transparent background applies even when the dialog was
        // already showing.
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 输入框限制输入
     */

    private TextWatcher listener(final View view) {// 文本编辑监听对象
        return new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable e) {
                if (view == edname) {
                    bool1 = e.length() > 0;
                    //限制输入的内容
                    String aa = edname.getText().toString();
                    String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(aa);
                    String mm = m.replaceAll("");
                    if (!aa.equals(mm)) {
                        edname.setText(mm);
                        edname.setSelection(mm.length());
                    }

                    if (bool1) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        eliminateImg.setOnClickListener(v -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edpswd) {
                    bool2 = e.length() > 0;
                    //限制输入的内容
                    String aa = edpswd.getText().toString();
                    String regEx = "ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(aa);
                    String mm = m.replaceAll("");
                    if (!aa.equals(mm)) {
                        edpswd.setText(mm);
                        edpswd.setSelection(mm.length());
                    }

                    if (bool2) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(v -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }

                if (bool1 & bool2) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_sub));
                }
            }
        };
    }


    /**
     * Layout inflated for this fragment; every ButterKnife field above must exist in it.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Click span for the phone link under the empty trial list; it opens the dialer with
     * Constants.PHONE filled in and places no call.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //获取系统拨号服务
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);//调用拨号程序
            dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(dialIntent);
        }

        /**
         * Empty on purpose: the default link underline and color are not applied, so the
         * ForegroundColorSpan color shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    /**
     * Agreement-title link in the consent dialog. With the network available, it closes both
     * dialogs and opens SAgreementActivity with agreeId and agree_type under request code 100.
     */
    private class TextClicks extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {

            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            // A NetTwoUtil result of 1 shows the network toast and keeps the dialogs open; 0 and 2
            // proceed.
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                if (text != null) {
                    Log.e("tag", "onClick: " + spannable.toString());
                    text.setText("");
                }
                Intent intent = new Intent(getContext(), SAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivityForResult(intent, 100);
            }
        }

        /**
         * Underlines the agreement title; its color comes from the separate ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    private class TextClicktos extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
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
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    /**
     * Dial link in the failure panel of the signing dialog. It opens the dialer with
     * Constants.PHONE, and its empty updateDrawState leaves the databule color span as the only
     * styling.
     */
    private class TextClickss extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //获取系统拨号服务
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);//调用拨号程序
            dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(dialIntent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }
}
