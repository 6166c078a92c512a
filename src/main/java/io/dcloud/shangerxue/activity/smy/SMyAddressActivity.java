/*
 * Lists the user's saved delivery addresses, requested through SAddressPresenter with the stored
 * token as the Authorization header. The request runs in every onResume, so coming back from
 * SEditAddressActivity reloads the list. onScuess shows the addresses or an empty-state panel, and
 * onFaile turns that same panel into a failure state with a retry. The submit button serves both
 * cases: onViewClicked compares its label with the one errorData sets to decide whether to reload
 * or to open the editor.
 */
package io.dcloud.shangerxue.activity.smy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.adapter.smine.SAddressListAdapter;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.my.SAddressListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SAddressPresenter;
import io.dcloud.shangerxue.util.NetUtil;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMyAddressActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.no_address_re)
    RelativeLayout noAddressRe;
    @BindView(R.id.texttwo)
    TextView texttwo;

    @Override
    protected void initView() {
        toolbarTitle.setText("地址管理");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    /**
     * Loading happens in onResume instead, which also runs after the first creation.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }

    /**
     * Creates a new presenter for each request and sends only the token header, with no
     * parameters.
     */
    public void getAddress() {
        String sp = SharedPreferencesUtil.getInstance(this).getSP("token");
        // 发送请求
        SAddressPresenter sAddressPresenter = new SAddressPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", sp);
        sAddressPresenter.getAddress(map);
    }

    @OnClick({R.id.im_back, R.id.submit, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // The button's label is the only record of the failure state. After errorData has
                // set the retry label, a tap reloads with the loading indicator. Otherwise it
                // opens the editor with no extras, for a new address.
                if (submit.getText().equals("重试")) {
                    showLoading();
                    getAddress();
                } else {
                    goTo(SEditAddressActivity.class);
                }
                break;
            case R.id.toolbar_right_test:

                goTo(SEditAddressActivity.class);
                break;
        }
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        if (response instanceof SAddressListBean) {
            SAddressListBean sAddressListBean = (SAddressListBean) response;
            int err = sAddressListBean.getErr();
            String msg = sAddressListBean.getMsg();
            // submit stands for all the bound views: null means they are unbound, so a late
            // response is dropped. err and msg are read before this check.
            if (submit == null) {
                return;
            }
            // The panel is reset to the empty-address texts and label before err is checked. This
            // undoes a failure state even for a non-zero err, so the next tap on submit opens the
            // editor instead of retrying.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);

            if (err == 0) {
                List<SAddressListBean.DataBean> data = sAddressListBean.getData();
                Log.e("tag", "onScuess: " + data);
                imAdd.setBackground(getResources().getDrawable(R.mipmap.no_address));
                if (data != null) {
                    if (data.size() > 0) {
                        //创建适配器
                        SAddressListAdapter sAddressListAdapter = new SAddressListAdapter(this, data);
                        recyAddress.setLayoutManager(new LinearLayoutManager(this));
                        recyAddress.setAdapter(sAddressListAdapter);
                        // The listener keeps this response's data list, and position indexes into
                        // it. The chosen DataBean and type 1 go to SEditAddressActivity as extras.
                        sAddressListAdapter.setOnItemClickListener(new SAddressListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                SAddressListBean.DataBean dataBean = data.get(position);
                                Intent intent = new Intent(SMyAddressActivity.this, SEditAddressActivity.class);
                                intent.putExtra("databean", dataBean);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    } else {
                        // Empty and null data both show the no-address panel, whose submit button
                        // now opens the editor.
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }
                } else {
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }


            } else {
                // For a non-zero err only the server message is shown. List and panel visibility
                // stay as they were, although the panel texts were already reset above.
                ToastUtil.showText(this, msg);
            }
        }
    }

    //检查网络情况
    public void errorData() {
        // Returns early once the views are unbound. The message depends on
        // NetUtil.isNetworkAvailable. Setting the retry label here is what makes onViewClicked
        // reload on the next tap of submit.
        if (submit == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }
}
