package io.dcloud.shangerxue.fragment.smy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.smy.SCollActivity;
import io.dcloud.shangerxue.activity.smy.SFeedActivity;
import io.dcloud.shangerxue.activity.smy.SInformationActivity;
import io.dcloud.shangerxue.activity.smy.SMyAddressActivity;
import io.dcloud.shangerxue.activity.smy.SMyTeacherActivity;
import io.dcloud.shangerxue.activity.smy.SOnlineAnswerActivity;
import io.dcloud.shangerxue.activity.smy.SOrderActivity;
import io.dcloud.shangerxue.activity.smy.SSettingtsActivity;
import io.dcloud.shangerxue.activity.smy.UpdateInfoActivity;
import io.dcloud.shangerxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.bean.my.SMyPersonalBean;
import io.dcloud.shangerxue.bean.my.SRedStatusBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SAskQuestionPresenter;
import io.dcloud.shangerxue.push.TagAliasOperatorHelper;
import io.dcloud.shangerxue.util.GlideUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的页面
 */

public class SMineFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.study_lin)
    LinearLayout studyLin;
    @BindView(R.id.cont_attendance)
    TextView contAttendance;
    @BindView(R.id.cum_attendance)
    TextView cumAttendance;
    @BindView(R.id.edit_lin)
    LinearLayout editLin;
    @BindView(R.id.order_lin)
    LinearLayout orderLin;
    @BindView(R.id.down_lin)
    LinearLayout downLin;
    @BindView(R.id.feed_lin)
    LinearLayout feedLin;
    @BindView(R.id.online_lin)
    LinearLayout onlineLin;
    @BindView(R.id.coll_lin)
    LinearLayout collLin;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.information)
    ImageView information;
    @BindView(R.id.red_imgonline)
    ImageView redImgonline;

    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.top_lin)
    LinearLayout topLin;
    @BindView(R.id.relation_lin)
    LinearLayout relationLin;
    @BindView(R.id.teacher_lin)
    LinearLayout teacherLin;

    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.address_lin)
    LinearLayout addressLin;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.set_lin)
    LinearLayout setLin;
    @BindView(R.id.information_lin)
    LinearLayout informationLin;
    private int action;
    private boolean isAliasAction;
    private SAskQuestionPresenter sAskQuestionPresenter;
    @BindView(R.id.red_img)
    ImageView redImg;
    @BindView(R.id.scan_lin)
    LinearLayout scanLin;
    private int news;
    private String stu_name;
    private String stu_phone;
    private String stu_file;
    private String stu_email;

    private String mParam1;
    private String mParam2;

    public SMineFragment() {
        // Required empty public constructor
    }

    public static SMineFragment newInstance(String param1, String param2) {
        SMineFragment fragment = new SMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUser();
        getRed();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .fullScreen(false)
                .init();
    }
    public void getRed() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        sAskQuestionPresenter = new SAskQuestionPresenter(this);
        sAskQuestionPresenter.getRed(map);
    }
    public void getUser() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        sAskQuestionPresenter = new SAskQuestionPresenter(this);
        sAskQuestionPresenter.postCode(map);
    }
    @OnClick({R.id.red_img, R.id.information_lin, R.id.head, R.id.lin_head, R.id.scan_lin,
            R.id.top_lin, R.id.edit_lin, R.id.time_lin, R.id.teacher_lin, R.id.down_lin,
            R.id.coll_lin, R.id.online_lin, R.id.study_lin, R.id.order_lin, R.id.feed_lin,
            R.id.address_lin, R.id.relation_lin, R.id.set_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_img:
                redImg.setVisibility(View.GONE);
                break;
            case R.id.scan_lin://扫码
                goTo(CaptureActivity.class);
                break;
            case R.id.edit_lin://编辑信息
                Intent intent = new Intent(getContext(), UpdateInfoActivity.class);
                intent.putExtra("email", stu_email);
                intent.putExtra("name", stu_name);
                intent.putExtra("file", stu_file);
                intent.putExtra("phone", stu_phone);
                startActivity(intent);
                break;
            case R.id.order_lin:
                goTo(SOrderActivity.class);
                break;
            case R.id.down_lin://下载的课程
                goTo(SDownloadCourseActivity.class);
                break;
            case R.id.feed_lin:
                goTo(SFeedActivity.class);
                break;
            case R.id.online_lin:
                Intent intent2 = new Intent(getContext(), SOnlineAnswerActivity.class);
                intent2.putExtra("news", news);
                startActivity(intent2);
                break;
            case R.id.coll_lin:
                goTo(SCollActivity.class);
                break;
            case R.id.set_lin:
                goTo(SSettingtsActivity.class);
                break;
            case R.id.information_lin:
                goTo(SInformationActivity.class);
                break;
            case R.id.relation_lin:
                getPopupWindow();
                break;
            case R.id.teacher_lin:
                goTo(SMyTeacherActivity.class);
                break;
            case R.id.time_lin:
                break;
            case R.id.address_lin:
                goTo(SMyAddressActivity.class);
                break;
        }
    }

    @Override
    public void onScuess(Object date) {
        if (redImg == null) {
            return;
        }
        if (date instanceof SRedStatusBean) {
            SRedStatusBean bean = (SRedStatusBean) date;
            SRedStatusBean.DataBean data = bean.getData();
            int err = bean.getErr();
            if (err == 0 && data != null) {
                news = data.getNews();//news 小红点  信息小红点 0不显示大于0显示
                int no_read_msg = data.getNo_read_msg();//未阅读消息
                if (no_read_msg > 0) {
                    redImg.setVisibility(View.VISIBLE);
                } else {
                    redImg.setVisibility(View.GONE);
                }
                if (news > 0) {
                    redImgonline.setVisibility(View.VISIBLE);
                } else {
                    redImgonline.setVisibility(View.GONE);
                }
            }

        } else if (date instanceof SMyPersonalBean) {
            SMyPersonalBean bean = (SMyPersonalBean) date;
            int err = bean.getErr();
            int error_code = bean.getError_code();
            String msg = bean.getMsg();
            if (err == 0) {
                List<SMyPersonalBean.ListBean> list = bean.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        stu_name = list.get(i).getStu_name();
                        stu_phone = list.get(i).getStu_phone();
                        stu_file = list.get(i).getStu_file();
                        stu_email = list.get(i).getStu_email();
                    }
                    if (name != null) {
                        if (!TextUtils.isEmpty(stu_name)) {
                            if (isNumeric(stu_name) && stu_name.length() == 11) {
                                String substring = stu_name.substring(0, 3);
                                String substring2 = stu_name.substring(7, 11);
                                String stu = substring + "****" + substring2;

                                name.setText(stu);
                            } else {
                                name.setText(stu_name);
                            }
                        } else if (stu_phone != null && stu_phone.length() >= 11) {
                            String substring = stu_phone.substring(0, 3);
                            String substring2 = stu_phone.substring(7, 11);
                            String stu = substring + "****" + substring2;
                            name.setText(stu);
                        }
                        if (stu_file != null) {
                            if (stu_file.startsWith("http://")){
                                GlideUtils.displayRoundImg(getContext(), stu_file, head);
                            }else {
                                GlideUtils.displayRoundImg(getContext(), "http://" + stu_file, head);
                            }
                            SharedPreferencesUtil.getInstance(getContext()).putSP("stu_file", stu_file);
                            SharedPreferencesUtil.getInstance(getContext()).putSP("nickname", stu_name);
                            SharedPreferencesUtil.getInstance(getContext()).putSP("phone", stu_phone);


                        }
                    }
                }
            } else if (error_code == -1) {
                String stu_phone = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
                if (!TextUtils.isEmpty(stu_phone)) {
                    action = 3;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;

                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = stu_phone;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

                }
                SharedPreferencesUtil.getInstance(getContext()).clear();
                startActivity(new Intent(getContext(), SLoginActivity.class));
                getActivity().finish();

            } else {
                ToastUtil.showText(getContext(), msg);
            }
        }

    }

    @Override
    public void onFaile(String e) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sm_mine;
    }
    public  boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
    /**
     * 客服
     */
    private void getPopupWindow() {
        View view = View.inflate(getContext(), R.layout.activity_details_cinema, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView textView = view.findViewById(R.id.tou);
        TextView textView2 = view.findViewById(R.id.jishu);
        textView.setText(Constants.PHONE);
        textView2.setText(Constants.PHONE);
        ImageView close = view.findViewById(R.id.close);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.8f);
        }
    }

    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);

    }
}
