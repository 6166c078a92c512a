/*
 * Collects feedback text and an optional picture, submits them, then opens the feedback history.
 * Picking a picture opens the system image chooser. Its result is turned into a multipart part by
 * UpdateInfoActivity.imagePart and uploaded at once, and the returned address is kept in imgUrl.
 * Submitting sends the text and that address with the token header from UpdateInfoActivity.header.
 * onScuess tells the two replies apart by type: UploadFileBean for the picture and RegistBean for
 * the submission.
 */
package io.dcloud.shangerxue.activity.smy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SFeedPresenter;
import io.dcloud.shangerxue.util.GlideUtils;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 意见反馈：内容和一张可选的图片（先上传），提交（person/f_add）后打开反馈记录
 */
public class SFeedActivity extends BaseActivity implements Contract.BaseView {

    private EditText content;
    private ImageView img;
    private SFeedPresenter presenter;
    /**
     * Holds the server address of the uploaded picture. It stays empty when no picture was chosen,
     * so the submission then carries an empty img value.
     */
    private String imgUrl = "";

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        TextView right = findViewById(R.id.toolbar_right_test);
        right.setVisibility(View.VISIBLE);
        right.setText("反馈记录");
        right.setOnClickListener(v -> startActivity(new Intent(this, SFeedListActivity.class)));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        content = findViewById(R.id.feed_content);
        img = findViewById(R.id.feed_img);
        // Request code 1 is the only request this screen starts, and onActivityResult does not
        // check it.
        img.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.feed_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new SFeedPresenter(this);
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty and is refused before
        // any request is sent.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showText(this, "请输入反馈内容");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("content", text);
        body.put("img", imgUrl);
        showLoading();
        presenter.addfeed(UpdateInfoActivity.header(this), body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a missing result Intent is ignored, which leaves any earlier
        // picture in place.
        if (resultCode == RESULT_OK && data != null) {
            MultipartBody.Part part = UpdateInfoActivity.imagePart(this, data);
            // imagePart has already shown a toast when it returns null, so nothing more is done
            // here.
            if (part != null) {
                showLoading();
                presenter.UploadFile(part);
            }
        }
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) obj;
            if (bean.getErr() == 0) {
                imgUrl = bean.getData();
                GlideUtils.displayRoundImg(this, "http://" + imgUrl, img);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getMsg());
            // Only a successful submission leaves the screen. On failure the text stays, so the
            // user can try again.
            if (bean.getErr() == 0) {
                startActivity(new Intent(this, SFeedListActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        // Both requests show the loading dialog first, so it is dismissed on failure as well.
        dismissLoading();
        BaseApp.netErrors();
    }
}
