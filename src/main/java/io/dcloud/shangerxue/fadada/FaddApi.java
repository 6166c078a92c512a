/*
 * Static wrapper over OkHttp calls to an e-signature service and to one endpoint of the app's own
 * server. Each public method except decode builds one request and hands it to execute with the
 * caller's StringCallback, so results arrive asynchronously as raw strings and are not parsed
 * here. Most calls read their ids from SharedPreferences while the request is built, so each value
 * must be stored before any call that reads it.
 */
package io.dcloud.shangerxue.fadada;

import android.content.Context;

import com.bokecc.dwlivedemo.DWApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 电子合同签署服务的客户端：令牌、账号、实名认证、证书、合同上传/签署/查询。
 * 账号与认证的中间值（access_token、customer_id、transactionNo、transaction_no）由调用方存在
 * SharedPreferences 里，这里读取后带上。返回 {code, msg, data}。
 */
public class FaddApi {

    /**
     * Service paths are appended by plain concatenation, so this base must keep its trailing
     * slash.
     */
    private static final String HOST = "https://api.esign.example/esign/";
    /** 签署完成后写回本应用服务器 */
    private static final String AGREE_URL = "https://student.api.learning.example/agreement/agree_sign";

    private static String sp(String key) {
        // Reads the value fresh on each call, so a value saved after a request is built is not
        // seen by that request.
        Context context = DWApplication.getContext();
        return SharedPreferencesUtil.getInstance(context).getSP(key);
    }

    private static OkHttpRequestBuilder post(String path) {
        // Shared start of every POST except regAccount and AgreeMent: passes the URL through
        // RxJavaDataImp.url and adds access_token from preferences.
        return OkHttpUtils.post().url(RxJavaDataImp.url(HOST + path)).addParams("access_token", sp("access_token"));
    }

    /** 取 access_token（按学员 open_id） */
    public static void regaccessToken(StringCallback callback) {
        // A GET with no access_token; the stu_id preference is sent as open_id.
        OkHttpUtils.get().url(RxJavaDataImp.url(HOST + "get_token")).addParams("open_id", sp("stu_id")).build().execute(callback);
    }

    /** 注册/查询账号：data 为 customer_id、start（1 未认证，2 已认证）、trans、ver_url */
    public static void regAccount(String access_token, StringCallback callback) {
        // Takes the token as an argument instead of reading the access_token preference, so it
        // does not depend on that preference being set.
        OkHttpUtils.post().url(RxJavaDataImp.url(HOST + "account_register")).addParams("access_token", access_token)
                .build().execute(callback);
    }

    /** 个人实名认证地址：data 为 url（已编码）、transactionNo */
    public static void getAuthPersonurl(StringCallback callback) {
        post("get_person_verify_url").addParams("customer_id", sp("customer_id")).build().execute(callback);
    }

    /** 查询认证结果：code 0 已通过（data 为 transaction_no、person_name、id_card），2 未完成 */
    public static void findPersonCertInfo(StringCallback callback) {
        // Sends the transactionNo preference, which is a different key from the transaction_no
        // read by ApplyCert; the two are separate stored values.
        post("find_person_cert_info").addParams("transactionNo", sp("transactionNo")).build().execute(callback);
    }

    /** 为已认证的账号申请证书：code 0 成功，5 需重新认证 */
    public static void ApplyCert(StringCallback callback) {
        post("apply_cert").addParams("customer_id", sp("customer_id")).addParams("transaction_no", sp("transaction_no"))
                .build().execute(callback);
    }

    /** 上传协议文档：data 为 ContractId */
    public static void UploadDocs(StringCallback callback, String doc) {
        // The callback comes first here, unlike Extsign and InspectContract, where it comes last.
        post("uploaddocs").addParams("doc_id", doc).build().execute(callback);
    }

    /** 手动签署：data 为签署页地址 */
    public static void Extsign(String contractId, int agreeId, String billNo, StringCallback callback) {
        // agreeId is turned into a String because addParams takes Strings; billNo goes out under
        // the name transaction_id.
        post("extsign").addParams("contract_id", contractId).addParams("customer_id", sp("customer_id"))
                .addParams("agr_id", String.valueOf(agreeId)).addParams("transaction_id", billNo).build().execute(callback);
    }

    /** 查询该单号已签署的合同：data 为 [{bill_no, view_pdf_url}] */
    public static void InspectContract(String agreeId, String billNo, StringCallback callback) {
        post("inspect_contract").addParams("agr_id", agreeId).addParams("transaction_id", billNo).build().execute(callback);
    }

    /** 合同下载地址：data 为 download_url */
    public static void regContract(StringCallback callback, String billNo, int agreeId) {
        post("view_contract").addParams("transaction_id", billNo).addParams("agr_id", String.valueOf(agreeId))
                .build().execute(callback);
    }

    /** 把已签署的合同记到本应用服务器：{err, msg} */
    public static void AgreeMent(int agreeId, String billNo, String viewPdfUrl, StringCallback callback) {
        // Goes to the app server, not HOST: it is authorised by the token preference in an
        // Authorization header and sent without access_token.
        OkHttpUtils.post().url(RxJavaDataImp.url(AGREE_URL)).addHeader("Authorization", sp("token"))
                .addParams("agr_id", String.valueOf(agreeId)).addParams("bill_no", billNo).addParams("view_pdf_url", viewPdfUrl)
                .build().execute(callback);
    }

    /** 服务返回的地址是 URL 编码的 */
    public static String decode(String url) {
        try {
            // Uses form decoding: '+' becomes a space, and a malformed % sequence throws
            // IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so returning the input unchanged here
            // happens only in theory.
            return url;
        }
    }
}
