/*
 * Sends the user's question to the presenter and routes every reply through onScuess, where the
 * bean class decides the branch. SProjectBean fills the spinner and the projects list.
 * UploadFileBean, which follows an image pick, stores the returned path in imgUrl. RegistBean is
 * the submit result, and on success the form is cleared. Submitting reads the spinner position,
 * the trimmed text and imgUrl together, so an image must finish uploading before submit for it to
 * be included. Every reply and every failure dismisses the loading view shown before a request.
 */
package io.dcloud.shangerxue.fragment.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.activity.smy.UpdateInfoActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.base.BaseFragment;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.bean.my.SProjectBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SAskQuestionPresenter;
import io.dcloud.shangerxue.util.GlideUtils;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 我要提问：选项目（login/p_list），写问题，可加一张图片（先上传），提交（blem/qsubmit）
 */
public class SAskQuesFragment extends BaseFragment implements Contract.BaseView {

    private Spinner project;
    private EditText content;
    private ImageView img;
    private SAskQuestionPresenter presenter;
    /**
     * Empty until the project reply arrives, so submit refuses until then; it is replaced
     * wholesale by the reply list, and spinner positions index straight into it.
     */
    private List<SProjectBean.DataBean> projects = new ArrayList<>();
    /**
     * Empty string means no image. It is set only by a successful upload, sent as "img" on submit,
     * and reset by cleartext.
     */
    private String imgUrl = "";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_ques;
    }

    @Override
    protected void initView(View view) {
        project = view.findViewById(R.id.ques_project);
        content = view.findViewById(R.id.ques_content);
        img = view.findViewById(R.id.ques_img);
        // onActivityResult never checks this request code; any OK result with data is treated as
        // the picked image.
        img.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        view.findViewById(R.id.ques_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new SAskQuestionPresenter(this);
        presenter.start();
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // An empty project list is reported before empty text, so with both missing only the
        // project toast appears.
        if (projects.isEmpty()) {
            ToastUtil.showText(mContext, "请选择项目");
        } else if (TextUtils.isEmpty(text)) {
            ToastUtil.showText(mContext, "请输入问题内容");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The spinner adapter was built from this same list in the same order, so position 2
            // in the spinner is projects.get(2).
            params.put("pid", projects.get(project.getSelectedItemPosition()).getId());
            params.put("content", text);
            params.put("img", imgUrl);
            // Dismissed again in onScuess or onFaile, whichever the presenter calls.
            showLoading();
            presenter.submitquesList(UpdateInfoActivity.header(mContext), params);
        }
    }

    /** 清空问题和图片 */
    public void cleartext() {
        // content is null before initView has run; then nothing is reset, imgUrl included.
        if (content != null) {
            content.setText("");
            imgUrl = "";
            img.setImageResource(R.drawable.gray_bord);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A null part means no upload body could be built from the picked data, so no request
            // is sent and no loading view appears.
            MultipartBody.Part part = UpdateInfoActivity.imagePart(mContext, data);
            if (part != null) {
                showLoading();
                presenter.UploadFile(part);
            }
        }
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // A project reply with null data falls through every branch, leaving the old list and
        // spinner as they were.
        if (obj instanceof SProjectBean && ((SProjectBean) obj).getData() != null) {
            projects = ((SProjectBean) obj).getData();
            List<String> names = new ArrayList<>();
            for (SProjectBean.DataBean p : projects) {
                names.add(p.getName());
            }
            project.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (obj instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) obj;
            if (bean.getErr() == 0) {
                imgUrl = bean.getData();
                GlideUtils.displayRoundImg(mContext, "http://" + imgUrl, img);
            } else {
                ToastUtil.showText(mContext, bean.getMsg());
            }
        } else if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(mContext, bean.getMsg());
            // Only err 0 clears the form; on any other code the text and image stay so the user
            // can resubmit.
            if (bean.getErr() == 0) {
                cleartext();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        dismissLoading();
        BaseApp.netErrors();
    }
}
