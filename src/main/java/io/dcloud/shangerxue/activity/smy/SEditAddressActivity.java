/*
 * Lets the user add a new delivery address or, when started with type 1 and an address bean, edit
 * or delete an existing one. initData fills the form in edit mode and attaches text watchers.
 * Their filled flags, together with the region chosen in a province/city/county picker, decide
 * through getSubmit whether commit is enabled. Picker data is parsed from an asset file by a
 * background task on the first tap of the region row. Add, update and delete requests go through
 * SAddressPresenter with the stored token, and onScuess closes the screen when err is 0.
 */
package io.dcloud.shangerxue.activity.smy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.bean.RegistBean;
import io.dcloud.shangerxue.bean.my.SAddressListBean;
import io.dcloud.shangerxue.presenter.Contract;
import io.dcloud.shangerxue.presenter.smy.SAddressPresenter;
import io.dcloud.shangerxue.util.EncodingUtils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.util.ToastUtil;
import io.dcloud.shangerxue.view.SettingItemView;
import io.dcloud.shangerxue.view.wheel.CityPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class SEditAddressActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consignee_phone)
    TextView consigneePhone;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.consignee_detail)
    TextView consigneeDetail;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.defaults)
    TextView defaults;
    @BindView(R.id.switch_address)
    Switch switchAddress;
    @BindView(R.id.tv_choose_loca)
    SettingItemView tvChooseLoca;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.consignee_address)
    TextView consigneeAddress;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_address)
    EditText edAddress;
    /**
     * Last Province picked in the dialog; the three strings below hold the picked (or, in edit
     * mode, stored) province, city and county names, sent as pro_name, city_name and area_name.
     */
    private Province province;
    private String provice;
    private String city;
    private String country;
    //是否设为默认地址
    private int isdefault = 2;
    /**
     * Server id of the address being edited, set only in edit mode and sent with update and delete
     * requests; it stays 0 when adding.
     */
    private int id;
    /**
     * Each flag records whether one part of the form is non-empty, and getSubmit enables commit
     * only when all four are true. regionFilled is set only by the picker or by the edit-mode
     * prefill, never by a text watcher.
     */
    private boolean nameFilled;
    private boolean phoneFilled;
    private boolean regionFilled;
    private boolean detailFilled;
    /**
     * 1 means edit mode (read from the intent extra, default 0) and makes commit send an update
     * instead of an add.
     */
    private int type;

    @Override
    protected void initView() {
        toolbarTitle.setText("添加收货地址");

        // Maps the switch to the server's is_default code: checked gives 1, unchecked gives 2,
        // which matches the field's initial 2 for an unchecked switch.
        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isdefault = 1;
                    Log.e("tag", "onCheckedChanged: 已选中");
                } else {
                    isdefault = 2;
                    Log.e("tag", "onCheckedChanged: 未选中");
                }
            }
        });
    }

    /**
     * 参数: name, phone, pro_name, city_name, area_name, detail,
     * is_default（1是默认地址，2不是）
     */
    public void addAddress() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        // Only the length is checked, so any 11-character entry passes, while a 10-digit entry
        // shows the format toast and sends nothing. Name and detail need no check here because
        // commit stays disabled while they are empty.
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
        } else {
            // The token saved in shared preferences becomes the Authorization header. The
            // presenter is built per request with this activity as its view.
            String token = SharedPreferencesUtil.getInstance(this).getSP("token");
            SAddressPresenter sAddressPresenter = new SAddressPresenter(this);
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", token);
            Map<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("pro_name", provice);
            params.put("city_name", city);
            params.put("area_name", country);
            params.put("detail", detail);
            params.put("is_default", isdefault);
            sAddressPresenter.addAddress(head, params);
        }
    }

    /**
     * Same validation and parameters as addAddress, plus the id taken from the edited bean, so it
     * is meaningful only in edit mode.
     */
    public void updateAddress() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
        } else {
            String token = SharedPreferencesUtil.getInstance(this).getSP("token");
            SAddressPresenter sAddressPresenter = new SAddressPresenter(this);
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", token);
            Map<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("phone", phone);
            params.put("pro_name", provice);
            params.put("city_name", city);
            params.put("area_name", country);
            params.put("detail", detail);
            params.put("is_default", isdefault);
            params.put("id", id);
            Log.e("tag", "updateAddress: " + id);
            sAddressPresenter.updateAddress(head, params);
        }
    }

    /**
     * Sends only the id; it runs from the confirmation dialog's no_btn, not directly from a click
     * handler.
     */
    public void deleteAddress() {
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        SAddressPresenter sAddressPresenter = new SAddressPresenter(this);
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        sAddressPresenter.deleteAddress(head, params);
    }

    @Override
    protected void initData() {
        // Edit mode requires the caller to put type 1 and a non-null SAddressListBean.DataBean
        // under "databean"; in any other mode the bean is not read.
        Intent intent = getIntent();
        SAddressListBean.DataBean databean = (SAddressListBean.DataBean) intent.getSerializableExtra("databean");
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            provice = databean.getPro_name();
            city = databean.getCity_name();
            country = databean.getArea_name();
            id = databean.getId();
            String detail = databean.getDetail();
            int is_default = databean.getIs_default();
            String name = databean.getName();
            String phone = databean.getPhone();
            // All four flags start true because every field is prefilled, which matches commit
            // being enabled further down.
            nameFilled=true;
            phoneFilled=true;
            regionFilled=true;
            detailFilled=true;
            edName.setText(name);
            edPhone.setText(phone);
            // The region is shown as the three names joined without separators, e.g. province A,
            // city B and county C display as "ABC".
            edAddress.setText(provice + city + country);
            tvChooseLoca.setItemTip(provice + city + country);
            tvChooseLoca.setItemTipColor(R.color.use_black);
            edDetailAddress.setText(detail);
            if (is_default==1){
                switchAddress.setChecked(true);
                switchAddress.setTrackDrawable(getResources().getDrawable(R.drawable.switch_selector_green));
            }else {
                switchAddress.setChecked(false);
                switchAddress.setTrackDrawable(getResources().getDrawable(R.drawable.switch_selector_green));
            }
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }
        // Watchers are attached after the prefill, so setting the stored text neither runs the
        // name filter nor calls getSubmit.
        edName.addTextChangedListener(listener(edName));
        edPhone.addTextChangedListener(listener(edPhone));
        edAddress.addTextChangedListener(listener(edAddress));
        edDetailAddress.addTextChangedListener(listener(edDetailAddress));
        // The list must exist before the region row can be tapped, because the click listener
        // reads its size.
        provinces = new ArrayList<>();
        addAddressAreaData();
    }

    private void addAddressAreaData() {
        tvChooseLoca.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the data is already loaded, the picker opens at once. Otherwise one loading
                // task starts, and areaLoading keeps further taps from starting another until
                // onPostExecute clears it.
                if (provinces.size() > 0) {
                    showAddressDialog();
                } else if (!areaLoading) {
                    areaLoading = true;
                    new InitAreaTask(SEditAddressActivity.this).execute(0);
                }
            }
        });

    }

    /**
     * Builds a watcher for one field. afterTextChanged picks the flag to update by view identity,
     * then re-evaluates the commit button.
     */
    private TextWatcher listener(View view) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Strips every character other than '·' and U+4E00–U+9FA5, so "张a1" becomes "张".
                // Writing the result back fires this watcher again, and the second pass removes
                // nothing, which ends the loop. Typing only "ab" first sets nameFilled true, then
                // the re-entrant pass on the emptied field sets it false.
                if (view == edName) {
                    nameFilled = !(s.length() <= 0);
                    String str = edName.getText().toString();
                    String regEx="[^·\\u4E00-\\u9FA5]"; //匹配中文和·以外的字符
                    Pattern pattern = Pattern.compile(regEx);
                    Matcher matcher = pattern.matcher(str);
                    String newStr = matcher.replaceAll("");
                    if (!str.equals(newStr)){
                        edName.setText(newStr);
                    }
                } else if (view == edPhone) {
                    phoneFilled = !(s.length() <= 0);
                    String phone = edPhone.getText().toString();

                } else if (view == edDetailAddress) {
                    detailFilled = !(s.length() <= 0);
                    String detail = edDetailAddress.getText().toString();
                }
                // Reached for every watched field, including edAddress, which changes no flag.
                getSubmit();

            }
        };
        return textWatcher;
    }

    /**
     * Commit is enabled with the active background only when all four flags are true; any false
     * flag disables it with the inactive background.
     */
    public void getSubmit() {
        if (nameFilled && phoneFilled && regionFilled && detailFilled) {
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            commit.setEnabled(false);
            commit.setBackground(getResources().getDrawable(R.drawable.no_origin_sub));
        }
    }

    /**
     * 弹窗
     *
     * @param title
     * @param btn1
     * @param btn2
     */
    public void getPopAgreement(String title, String btn1, String btn2, int flag, String name) {

        // Shows a non-cancelable dialog with a title, a name and two button labels. onViewClicked
        // passes the cancel text as btn1, so yes_btn only dismisses, while no_btn, labelled with
        // btn2, deletes the address and then dismisses.
        View v = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(v);
        builder.setCancelable(false);
        AlertDialog bd = builder.create();
        TextView btn_yes = v.findViewById(R.id.yes_btn);
        TextView btn_no = v.findViewById(R.id.no_btn);
        TextView tv_title = v.findViewById(R.id.title);
        TextView tv_name = v.findViewById(R.id.name);
        tv_name.setText(name);
        tv_title.setText(title);
        btn_yes.setText(btn1);
        btn_no.setText(btn2);

        btn_yes.setOnClickListener(v1 -> {

            bd.dismiss();
        });

        btn_no.setOnClickListener(v1 -> {

            deleteAddress();
            bd.dismiss();

        });
        bd.show();
        bd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * switch_address, rl_select_address and tv_choose_loca are bound here but have no case, so
     * this method does nothing for them. The switch is handled by its checked listener and the
     * region row by the listener set in addAddressAreaData.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.rl_select_address, R.id.switch_address, R.id.tv_choose_loca, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                getPopAgreement("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");

                break;
            case R.id.commit:
                // Type 1 (edit mode) updates the existing id; any other type adds a new address.
                if (type == 1) {
                    updateAddress();
                } else {
                    addAddress();
                }
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        // Only a RegistBean result is handled. err 0 means success and closes the screen; any
        // other err shows the server's msg.
        if(object instanceof RegistBean){
            RegistBean registBean = (RegistBean) object;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (err == 0) {
                Object data = registBean.getData();
                finish();
            } else {
                ToastUtil.showText(this,msg);
            }
        }
    }

    @Override
    public void onFaile(String string) {

        netError(string);
    }

    /**
     * Filled by InitAreaTask on its background thread; onPostExecute runs on the main thread after
     * the fill, so the picker reads it only once loading has finished.
     */
    private ArrayList<Province> provinces;
    private boolean areaLoading;

    /**
     * Opens the picker over the loaded provinces with nothing preselected. A null level becomes an
     * empty name, so a pick without a county gives province+city and an empty area_name. Then the
     * region tip is updated, regionFilled is set and the commit button is re-evaluated.
     */
    private void showAddressDialog() {
        CityPickerDialog cityPickerDialog = new CityPickerDialog(SEditAddressActivity.this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province province, City city, County county) {
                StringBuilder sb = new StringBuilder();
                SEditAddressActivity.this.province = province;
                provice = province != null ? province.getAreaName() : "";
                SEditAddressActivity.this.city = city != null ? city.getAreaName() : "";
                country = county != null ? county.getAreaName() : "";
                if (country != null) {
                    sb.append(provice + SEditAddressActivity.this.city + country);
                } else {
                    sb.append(provice + SEditAddressActivity.this.city);
                }
                tvChooseLoca.setItemTip(sb.toString());
                tvChooseLoca.setItemTipColor(R.color.use_black);
                regionFilled =true;
                getSubmit();
            }
        });
        cityPickerDialog.show();
    }

    /**
     * Reads the asset addresses.txt as one UTF-8 JSON array and converts each element to a
     * Province with Gson, appending to the activity's provinces list.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {

        Context mContext;
        Dialog progressDialog;

        public InitAreaTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared first, so after a load that leaves the list empty the next tap can start a
            // new task.
            areaLoading = false;
            if (provinces.size() > 0) {
                showAddressDialog();
            } else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean result;
            InputStream inputStream = null;
            try {
                inputStream = mContext.getResources().getAssets().open("addresses.txt");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                String json = EncodingUtils.getString(buffer, "UTF-8");
                JSONArray provinceArray = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < provinceArray.length(); i++) {
                    // An element that fails to parse is skipped, so one bad entry does not stop
                    // the rest from loading.
                    try {
                        Province province = gson.fromJson(provinceArray.getString(i), Province.class);
                        provinces.add(province);
                    } catch (Exception e) {
                    }
                }
                // The returned flag is not used by onPostExecute, which decides only by whether
                // provinces is non-empty.
                result = true;
            } catch (Exception e) {
                result = false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return result;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }
}
