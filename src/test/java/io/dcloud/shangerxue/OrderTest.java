/*
 * Drives the mine page's order, collection and scan screens through Robolectric against the stub
 * server, then checks both what the screens show and what the server's rows hold. Most tests begin
 * with fromMine, which logs in, opens the home screen with tab 3 and follows the screen that an
 * entry starts. page and find then locate views by order state or by exact text. The Alipay test
 * sets a static flag on PayTask and resets it in finally.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;

import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoCollActivity;
import io.dcloud.shangerxue.activity.smy.SCollActivity;
import io.dcloud.shangerxue.activity.smy.SOrderActivity;
import io.dcloud.shangerxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.shangerxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.shangerxue.adapter.smine.SPayActivity;
import io.dcloud.shangerxue.base.Constants;
import io.dcloud.shangerxue.fragment.smy.SOrderFragment;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Orders and paying them, an order's agreements, collections and scan login, from the mine page.
 */
public class OrderTest extends AppTestBase {

    /** Opens the mine page as user 1, clicks one of its entries and returns the screen it opens. */
    private <T extends Activity> T fromMine(int entry) {
        // User 1 of the stub data; the scan test later expects this user's id, 1, on the confirmed
        // login.
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The entry exists only once the tab's content has been built, so clicking straight after
        // setup could hit null.
        waitFor(() -> home.findViewById(entry) != null);
        home.findViewById(entry).performClick();
        return follow(nextStarted());
    }

    /** The order page of a state ("0" unpaid, "1" paid), once its list has come. */
    private static View page(SOrderActivity orders, String state) {
        // A one-slot array, because the lambda can only write into an element of an effectively
        // final local.
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Each order tab is an SOrderFragment given its state in the param1 argument; if
                // several match, the last one wins.
                if (f instanceof SOrderFragment && state.equals(f.getArguments().getString("param1"))) {
                    page[0] = f.getView();
                }
            }
            // The order number label shows only once the list has loaded, so a page that exists
            // but is still empty keeps the wait going.
            return page[0] != null && text(page[0]).contains("订单编号");
        });
        return page[0];
    }

    /** The TextView under root showing exactly this text. */
    private static View find(View root, String text) {
        // Matches the whole text, so a button such as 去支付 is not confused with a longer line that
        // contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth-first in child order: the first match wins, and null comes back when nothing under
        // root matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Waits until the latest toast has exactly this text; an earlier toast with other text
        // does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersByStateShowTheirItemsAndTotals() {
        SOrderActivity orders = fromMine(R.id.order_lin);
        String unpaid = text(page(orders, "0"));
        // The newline after each value pins the whole field, so ￥1990.00 cannot match a longer
        // amount.
        assertTrue(unpaid, unpaid.contains("订单编号:SO20240301001\n") && unpaid.contains("班型: 精品通关班\n")
                && unpaid.contains("￥1990.00\n") && unpaid.contains("应付款:\n￥2190.00\n去支付"));
        String paid = text(page(orders, "1"));
        // The paid tab must show no pay button and not the unpaid order's number.
        assertTrue(paid, paid.contains("证书名称: 安全员证书\n") && paid.contains("已支付:\n￥1290.00\n")
                && !paid.contains("去支付") && !paid.contains("SO20240301001"));
    }

    @Test
    public void payingAnOrderAnswersUnpaidAndTheScreenSaysSo() {
        SOrderActivity orders = fromMine(R.id.order_lin);
        find(page(orders, "0"), "去支付").performClick();
        SPayActivity pay = follow(nextStarted());
        assertTrue(text(pay).contains("2190.0\n"));
        pay.findViewById(R.id.submit).performClick();
        // The first submit ends in the toast about WeChat not being installed, yet the next line
        // expects the server to have stored a prepay id already.
        toast("您还未安装微信，无法进行支付。");
        assertTrue(server.first("orders", "id", 1).get("prepay_id") != null);
        // lin_zhi changes the method before the second submit, whose cancelled answer must leave
        // the screen open and the order at state 0.
        pay.findViewById(R.id.lin_zhi).performClick();
        waitFor(() -> true);
        pay.findViewById(R.id.submit).performClick();
        toast("您已取消支付");
        assertFalse(pay.isFinishing());
        assertTrue(StubServer.same(server.first("orders", "id", 1).get("state"), 0));
    }

    /** A pay screen up before the WeChat app id has come (e.g. restored) fetches it before a WeChat payment. */
    @Test
    public void weChatPayWithoutTheAppIdFetchesItFirst() {
        loginAs("13800000001");
        // Clearing the static app id mimics a pay screen that is up before the id was fetched; the
        // assertion below expects the fetched id to be stored back.
        Constants.APP_ID = "";
        SPayActivity pay = follow(new Intent(RuntimeEnvironment.getApplication(), SPayActivity.class)
                .putExtra("orderid", "1").putExtra("price", "219000"));
        pay.findViewById(R.id.submit).performClick();
        toast("您还未安装微信，无法进行支付。");
        assertEquals("wx0a1b2c3d4e5f6a7b", Constants.APP_ID);
    }

    @Test
    public void aPaidAlipayAnswerClosesThePayScreenAndShowsThePaidPage() throws Exception {
        // PayTask's private static paid flag, set through reflection, makes the Alipay payment
        // answer paid.
        Field paid = PayTask.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            SOrderActivity orders = fromMine(R.id.order_lin);
            find(page(orders, "0"), "去支付").performClick();
            // Kept, because the pay screen's result is later handed to the order screen against
            // this same request.
            Intent request = nextStarted();
            SPayActivity pay = follow(request);
            pay.findViewById(R.id.zhifubao).performClick();
            waitFor(() -> true);
            pay.findViewById(R.id.submit).performClick();
            waitFor(pay::isFinishing);
            // The pay screen finishes with result code 100 for a paid order.
            assertEquals(100, shadowOf(pay).getResultCode());
            // Robolectric does not pass a finished activity's result back by itself, so it is
            // delivered here.
            shadowOf(orders).receiveResult(request, 100, null);
            // Item 1 of the pager is the paid tab.
            waitFor(() -> ((ViewPager) orders.findViewById(R.id.question_pager)).getCurrentItem() == 1);
        } finally {
            // The flag is static and would stay set for later tests, even after a failed
            // assertion.
            paid.set(null, false);
        }
    }

    @Test
    public void aPaidOrdersSignedAgreementOpens() {
        SOrderActivity orders = fromMine(R.id.order_lin);
        find(page(orders, "1"), "查看协议").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = dialog.findViewById(R.id.look_order_content_Recycler);
        // The dialog's rows load asynchronously; exactly one agreement is expected.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("1. 【示例学堂班型协议】\n下载\n", text(list));
        list.getChildAt(0).performClick();
        Intent viewer = nextStarted();
        assertEquals(ShowPdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("url").endsWith(".pdf"));
    }

    @Test
    public void collectedClassesAndQuestionsOpen() {
        SCollActivity coll = fromMine(R.id.coll_lin);
        View root = coll.getWindow().getDecorView();
        waitFor(() -> find(root, "2024工程经济精讲") != null && find(root, "建设工程经济") != null);
        assertTrue(text(root).contains("一级建造师\n2024工程经济精讲\n"));
        ((View) find(root, "2024工程经济精讲").getParent()).performClick();
        Intent course = nextStarted();
        assertEquals(SCollectCourseListActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("coll_id"));
        ((View) find(root, "建设工程经济").getParent()).performClick();
        Intent questions = nextStarted();
        assertEquals(SDoCollActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("101", questions.getStringExtra("sid"));
    }

    @Test
    public void aScannedLoginIsConfirmedOnTheServer() {
        CaptureActivity capture = fromMine(R.id.scan_lin);
        ((EditText) capture.findViewById(R.id.scan_text)).setText("qrlogin-7f3a9c");
        capture.findViewById(R.id.scan_ok).performClick();
        ScannerSureActivity sure = follow(nextStarted());
        sure.findViewById(R.id.sure_login).performClick();
        waitFor(sure::isFinishing);
        Map<String, Object> qr = server.first("qr_logins", "code", "qrlogin-7f3a9c");
        // State 2 together with user id 1 shows the server recorded the login as confirmed by the
        // logged-in user.
        assertTrue(StubServer.same(qr.get("state"), 2) && StubServer.same(qr.get("user_id"), 1));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        CaptureActivity capture = fromMine(R.id.scan_lin);
        ((EditText) capture.findViewById(R.id.scan_text)).setText("qrlogin-unknown");
        capture.findViewById(R.id.scan_ok).performClick();
        toast("二维码无效或已过期");
        assertFalse(capture.isFinishing());
    }
}
