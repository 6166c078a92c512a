/*
 * Lets the user pick a study-status filter and one or more question types for a chapter, then
 * opens SDoExActivity with those choices. initData reads the chapter id, a starting is_do and the
 * title from the intent, then calls getData. getData sends the chapter id to SChapterPresenter
 * with this activity as the view. onScuess fills the type grid and onFaile swaps in a retry panel.
 * The status grid is built locally in initView and writes status1 and is_do as items are tapped,
 * and submit combines the selected types with is_do into the launch intent.
 */
package io.dcloud.shangerxue.activity.sdoexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.QuestionTypeAdapter;
import io.dcloud.shangerxue.adapter.stopic.STypeAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.stopic.SChapterBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.stopic.SChapterPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.OtherUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

/**
 * 章节练习，自定义分类
 */
public class SChapterPracticeActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;
    /**
     * Drives the three-item status grid; tapping an item only changes status1 and is_do.
     */
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * Null until the first onScuess with an SChapterBean, so submit treats a missing adapter as no
     * types selected.
     */
    private STypeAdapter sTypeAdapter;
    /**
     * Backing list for the type grid: created once in initData, then appended to by onScuess, with
     * the catch-all entry added first.
     */
    private List<SChapterBean.DataBean> list;
    /**
     * Chapter id from the intent extra n_id (0 if absent); sent as tq_id both in the request and
     * in the launch intent.
     */
    private int n_id;
    /**
     * Label of the last tapped status item; it stays null until a tap, which is how submit detects
     * that no choice was made.
     */
    private String status1;
    /**
     * Status code sent to SDoExActivity: 0, 1 or 2 for the first, second or third label. It starts
     * from the intent extra and is overwritten by taps or by the submit default.
     */
    private int is_do;
    @Override
    protected void initView() {
        //类型筛选
        netLin.setVisibility(View.GONE);
        // The label order fixes the mapping to is_do, so index 0 gives 0, index 1 gives 1 and
        // index 2 gives 2; reordering the list needs matching changes in the click handler.
        final List<String> lista = new ArrayList<>();
        lista.add("不限");
        lista.add("已学");
        lista.add("未学");
        questionTypeAdapter = new QuestionTypeAdapter(this,lista);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Marks position 2, the third label, as selected at start; this matches the is_do = 2
        // default that submit applies when nothing is tapped.
        questionTypeAdapter.setDefSelect(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String list) {
                questionTypeAdapter.setDefSelect(position);
                // The handler compares label text, not position, so these strings must match the
                // list exactly; an unmatched label would leave is_do unchanged.
                status1 = lista.get(position);
                if (status1.equals("不限")){
                    is_do=0;
                }else if (status1.equals("已学")){
                    is_do=1;
                }else if (status1.equals("未学")){
                    is_do = 2;
                }
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        //获取章节id
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id",0);
        // This value only reaches submit if the user taps a status item; with no tap, submit
        // replaces it with 2.
        is_do = intent.getIntExtra("is_do",0);
        String n_name = intent.getStringExtra("n_name");
        //设置标题
        toolbarTitle.setText(n_name);
        // Called after n_id is read, because the request body depends on it.
        getData();

    }

    public void getData() {
        // The token is read from shared preferences on every call and sent as the Authorization
        // header.
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");

        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("tq_id",n_id);

        // A fresh presenter is built for each request, with this activity passed as the view whose
        // onScuess and onFaile receive the outcome.
        new SChapterPresenter(this).getData(header,body);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @OnClick({R.id.im_back, R.id.submit,R.id.retry})
    public void onViewClicked(View view) {
        // Every branch, including back, runs only when OtherUtils.isFastClick() returns true.
        if (OtherUtils.isFastClick()){
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    // Shows the loading indicator that onScuess and onFaile dismiss.
                    showLoading();
                    getData();
                    break;
                case R.id.submit:
                    //收集已选择的试题类型
                    List<String> types = new ArrayList<>();
                    if (sTypeAdapter!=null){
                        List<SChapterBean.DataBean> select = sTypeAdapter.getSelect();
                        // Each selected bean contributes its s_type_re as a string; the catch-all
                        // entry contributes -1 if it is selected.
                        for (int i = 0; i < select.size(); i++) {
                            String s_id = select.get(i).getS_type_re() + "";
                            types.add(s_id);
                        }
                    }
                    // Builds a bracketed list: selected types 3 and 5 give "[3,5]", and no
                    // selection or no adapter gives "[]".
                    String s_id1 = "[" + StringUtils.join(types, ",") + "]";
                    // status1 is empty only when no status item was tapped, so is_do falls back to
                    // 2 whatever the intent supplied.
                    if (TextUtils.isEmpty(status1)) {
                        //未选择时默认未学
                        status1="未学";
                        is_do = 2;
                    }
                    Intent intent = new Intent(this, SDoExActivity.class);
                    intent.putExtra("s_type", s_id1);
                    intent.putExtra("is_do", is_do);
                    intent.putExtra("type", 2);
                    intent.putExtra("tq_id", n_id);
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("tag", 1);
                    intent.putExtra("do_at", 0);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    startActivity(intent);
                    // Finishing here means that going back from SDoExActivity skips this screen.
                    finish();
                    break;
                default:
                    break;

            }

        }
    }

    //成功返回数据
    @Override
    public void onScuess(Object str) {
        dismissLoading();
        // Responses of any other type are ignored, apart from the loader being dismissed.
        if (str instanceof SChapterBean){
            SChapterBean chapterBean = (SChapterBean) str;
            int err = chapterBean.getErr();
            String msg = chapterBean.getMsg();
            if (err==0){
                // Bound views are null once the binding's unbind has run, so a response arriving
                // after that does nothing.
                if (typeRe==null){
                    return;
                }
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<SChapterBean.DataBean> data = chapterBean.getData();
                // Prepends a catch-all entry with s_type_re -1. A response with types 7 and 9
                // yields the grid order -1 entry, 7, 9.
                SChapterBean.DataBean dataBean = new SChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                list.addAll(data);
                if (list!=null&&list.size()>0){
                    sTypeAdapter = new STypeAdapter(this,list);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                    typeRe.setLayoutManager(gridLayoutManager);
                    typeRe.setAdapter(sTypeAdapter);
                }
            }else {
                // On a non-zero err the server message is shown and the grid holds only the
                // catch-all entry, so submit can still be used.
                ToastUtil.showText(this,msg);
                if (typeRe==null){
                    return;
                }
                SChapterBean.DataBean dataBean = new SChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                sTypeAdapter = new STypeAdapter(this,list);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                typeRe.setLayoutManager(gridLayoutManager);
                typeRe.setAdapter(sTypeAdapter);
            }
        }
    }

    @Override
    public void onFaile(String str) {
        dismissLoading();
        // retry is null after unbind, which means the screen is gone and its views must not be
        // touched.
        if (retry==null){
            return;
        }
        // Picks the message by connectivity: with no network it shows the network prompt,
        // otherwise a generic load-failure prompt.
        boolean b = NetUtil.isNetworkAvailable(this);
        if (!b){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Hides the question area and submit, so nothing can be submitted while no type data is
        // loaded.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }
}
