/*
 * Edits the profile. It shows the name, phone, email and avatar from the extras, lets the nickname
 * be changed in SNickActivity, and lets the avatar be replaced. Changing the avatar takes two
 * requests in order: the picked image is uploaded as a multipart part, then the returned address
 * is saved as stu_file. Only after that second reply is the new avatar shown. The static helpers
 * imagePart and header are also called from other screens, such as feedback and nickname, to build
 * image parts and token headers.
 */
package io.dcloud.shangerxue.activity.smy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.base.BaseApp;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.UploadFileBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SMyPersonalPresenter;
import io.dcloud.shangerxue.util.GlideUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑资料：头像（选一张图片上传，再用 blem/u_set 保存）、昵称（SNickActivity）、手机号和邮箱。
 * extras: name, phone, email, file（头像地址）
 */
public class UpdateInfoActivity extends BaseActivity implements Contract.BaseView {

    /**
     * These request codes tell the image chooser result apart from the nickname result.
     */
    private static final int PICK_HEAD = 1;
    private static final int NICK = 2;
    private ImageView head;
    private TextView nick;
    private SMyPersonalPresenter presenter;
    /**
     * Holds the uploaded avatar address between the upload reply and the save reply, so showHead
     * can display it once the save succeeds.
     */
    private String file;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("编辑资料");
        head = findViewById(R.id.head);
        nick = findViewById(R.id.nick);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.head_lin).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HEAD));
        nick.setOnClickListener(v -> startActivityForResult(new Intent(this, SNickActivity.class)
                .putExtra("name", nick.getText().toString()), NICK));
    }

    @Override
    protected void initData() {
        presenter = new SMyPersonalPresenter(this);
        Intent intent = getIntent();
        nick.setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.phone)).setText(intent.getStringExtra("phone"));
        ((TextView) findViewById(R.id.email)).setText(intent.getStringExtra("email"));
        showHead(intent.getStringExtra("file"));
    }

    private void showHead(String file) {
        if (!TextUtils.isEmpty(file)) {
            GlideUtils.displayRoundImg(this, file.startsWith("http://") || file.startsWith("https://") ? file : "http://" + file, head);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Any request code other than NICK is handled as the image pick.
        if (requestCode == NICK) {
            // Only the label is updated, because SNickActivity has already saved the name on the
            // server.
            nick.setText(data.getStringExtra("name"));
        } else {
            MultipartBody.Part part = imagePart(this, data);
            if (part != null) {
                showLoading();
                presenter.UploadFile(part);
            }
        }
    }

    /**
     * 相册返回的图片作为上传的文件部分；读不出时提示并返回 null
     */
    public static MultipartBody.Part imagePart(Context context, Intent data) {
        // Any exception while opening or reading the picked image is caught by the single catch,
        // which shows a toast and returns null. Callers treat null as a reason to do nothing.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), in.readAllBytes());
            // The part is always sent in the form field file with the file name image.jpg,
            // whatever the real type of the picked image.
            return MultipartBody.Part.createFormData("file", "image.jpg", body);
        } catch (Exception e) {
            ToastUtil.showText(context, "图片读取失败");
            return null;
        }
    }

    /** 带 token 的请求头 */
    public static Map<String, Object> header(Context context) {
        Map<String, Object> map = new HashMap<>();
        // The stored token goes into the Authorization header as stored, with no prefix added.
        map.put("Authorization", SharedPreferencesUtil.getInstance(context).getSP("token"));
        return map;
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) obj;
            // A failed upload stops here, so no save request is made and the old avatar stays.
            if (bean.getErr() != 0) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            file = bean.getData();
            Map<String, Object> params = new HashMap<>();
            params.put("stu_file", file);
            presenter.upload(params, header(this));
        } else if (obj instanceof RegistBean) {
            RegistBean bean = (RegistBean) obj;
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                // The new avatar appears only after the server confirms the save, not after the
                // upload alone.
                showHead(file);
            }
        }
    }

    @Override
    public void onFaile(String string) {
        dismissLoading();
        BaseApp.netErrors();
    }
}
