/*
 * Drives the login area end to end under Robolectric against the stub server. Each test starts
 * from a cleared preference store and opens the start screen. It fills fields by view id, clicks,
 * then checks which activity the app started next and what the server tables or stored preferences
 * now hold. submitLogin, chip and sentCode chain the common steps. server.sentCodes is the only
 * place a test learns an SMS code, so the code request has to be made before sentCode is read.
 * Clicks on the login screen go through click, which spaces them more than a second apart.
 */
package io.dcloud.shangerxue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.scourse.SAuditionAllProjectActivity;
import io.dcloud.shangerxue.activity.slogin.SInterestedActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.slogin.SPwsForgetActivity;
import io.dcloud.shangerxue.activity.slogin.SRegistActivity;
import io.dcloud.shangerxue.activity.smy.SUpdatePwsActivity;
import io.dcloud.shangerxue.activity.smy.SUserAgreementActivity;
import io.dcloud.shangerxue.util.MD5Utils;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login area from the app's start: password and SMS-code login, registration, forgotten and
 * changed passwords, interests and the study-day record, and the agreement.
 */
public class LoginTest extends AppTestBase {

    /**
     * Runs before every test, so no token or phone from an earlier test carries over and the start
     * screen routes to login.
     */
    @Before
    public void loggedOut() {
        // Clearing the store is why getSP("token") reads as the empty string in the tests that
        // check a refused login.
        sp().clear();
        // The user has granted what the agreement checkbox asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Preference helper on the application context; the tests read and write the same store that
     * holds token, phone and is_stu.
     */
    private static SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The start with no stored token opens the login screen. */
    private static SLoginActivity loginScreen() {
        // With the store cleared in loggedOut, the start activity starts the login screen, which
        // follow turns into the activity returned here.
        launch(MainActivity.class);
        return follow(nextStarted());
    }

    /**
     * setText replaces the whole value at once, so any text watcher on the field sees the final
     * text in one change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a second after the last one: the login screen lets one click a second through. */
    private static void click(Activity a, int id) throws InterruptedException {
        // Idling first lets posted work from earlier steps finish. Thread.sleep passes real time
        // rather than looper time, so 1100 ms keeps each click past the one-second spacing, with
        // 100 ms to spare.
        shadowOf(getMainLooper()).idle();
        Thread.sleep(1100);
        a.findViewById(id).performClick();
    }

    private static SLoginActivity submitLogin(String phone, String pass) throws InterruptedException {
        SLoginActivity login = loginScreen();
        type(login, R.id.login_ed, phone);
        type(login, R.id.login_codeDemo_ed, pass);
        // The agreement checkbox is ticked before the login click;
        // loginWaitsForAgreementAndLinksOpenTexts shows the refusal when it is left unticked.
        login.findViewById(R.id.checkbox).performClick();
        click(login, R.id.login_btn);
        return login;
    }

    /** Clicks the project chip showing this name, once the list has been laid out. */
    private static void chip(Activity a, String name) {
        // A one-element array lets the lambda hand the found view back, since a captured local
        // must be effectively final.
        View[] found = new View[1];
        // The chip list fills in after loading, so the search repeats until a TextView with the
        // name appears; the click then goes to that view's parent.
        waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), name)) != null);
        ((View) found[0].getParent()).performClick();
    }

    /**
     * Depth-first search from v that returns the first TextView whose text equals the string, or
     * null when none does, which keeps waitFor polling in chip.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Waits until the stub server has recorded a code for this phone, then returns it; a code
     * request for the phone must already have been clicked.
     */
    private static String sentCode(String phone) {
        waitFor(() -> server.sentCodes.containsKey(phone));
        return server.sentCodes.get(phone);
    }

    /**
     * Class name of the next activity started, for tests that only check the destination.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void passwordLoginStoresTokenAndOpensHome() throws Exception {
        // This phone and password log in as server user id 1, as the token check below shows.
        submitLogin("13800000001", "123456");
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // With no tab extra, home opens on its default tab.
        assertFalse(home.hasExtra("tab"));
        // The stored token must map to user 1 on the server, tying it to this login.
        assertEquals(1, (int) server.tokens.get(sp().getSP("token")));
        assertEquals("1", sp().getSP("is_stu"));
    }

    @Test
    public void smsCodeLoginAfterCountdown() throws Exception {
        SLoginActivity login = loginScreen();
        // Switches the form to SMS-code login before the code button is used.
        click(login, R.id.verf_login);
        type(login, R.id.login_ed, "13800000001");
        click(login, R.id.get_verf);
        String code = sentCode("13800000001");
        TextView getVerf = login.findViewById(R.id.get_verf);
        // After 2 seconds of looper time the button shows a countdown and is disabled. A further
        // 60 seconds brings back its first label, so the countdown ends within 62 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getVerf.getText().toString().endsWith("s后重新获取"));
        assertFalse(getVerf.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getVerf.getText().toString());
        type(login, R.id.login_codeDemo_ed, code);
        login.findViewById(R.id.checkbox).performClick();
        click(login, R.id.login_btn);
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void registrationWithChosenProjectLogsIn() throws Exception {
        String phone = "13900000001";
        SLoginActivity login = loginScreen();
        click(login, R.id.regist_lin);
        SInterestedActivity interest = follow(nextStarted());
        chip(interest, "消防工程师");
        interest.findViewById(R.id.submit).performClick();
        SRegistActivity regist = follow(nextStarted());
        type(regist, R.id.etAccount, phone);
        regist.findViewById(R.id.tvCheckCode).performClick();
        type(regist, R.id.etCheckCode, sentCode(phone));
        type(regist, R.id.new_pws, "abc123");
        type(regist, R.id.sure_new_pws, "abc123");
        regist.findViewById(R.id.checkbox).performClick();
        // There is no separate login step: a successful registration opens home directly.
        regist.findViewById(R.id.btSubmit).performClick();
        assertEquals(HomeActivity.class.getName(), started());
        Map<String, Object> user = server.first("users", "phone", phone);
        // The server keeps the MD5 of the password, not the text.
        assertEquals(MD5Utils.MD5("abc123"), user.get("pass"));
        // The chip 消防工程师 is saved as project id "3".
        assertEquals("3", user.get("like_pid"));
        assertEquals(phone, sp().getSP("phone"));
    }

    @Test
    public void forgottenPasswordIsResetThenChangedBack() throws Exception {
        String phone = "13800000002";
        // The forgot-password link is on the login screen, so it goes through the spaced click.
        click(loginScreen(), R.id.login_forget_password);
        SPwsForgetActivity forget = follow(nextStarted());
        type(forget, R.id.pws_phone, phone);
        forget.findViewById(R.id.pws_get_code).performClick();
        type(forget, R.id.pws_code, sentCode(phone));
        type(forget, R.id.pws_new, "654321");
        type(forget, R.id.pws_sure, "654321");
        forget.findViewById(R.id.pws_submit).performClick();
        // The screen finishes once the reset is accepted; waiting on that puts the server check
        // after the request.
        waitFor(forget::isFinishing);
        assertEquals(MD5Utils.MD5("654321"), server.first("users", "phone", phone).get("pass"));

        // Only the stored phone is set before opening the change-password screen. The old password
        // typed there must be the one just reset, 654321.
        sp().putSP("phone", phone);
        SUpdatePwsActivity update = launch(SUpdatePwsActivity.class);
        type(update, R.id.pws_old, "654321");
        type(update, R.id.pws_new, "123456");
        type(update, R.id.pws_sure, "123456");
        update.findViewById(R.id.pws_submit).performClick();
        waitFor(update::isFinishing);
        // Changing back to 123456 restores the password that
        // firstLoginChoosesInterestThenAuditionProjects logs in with on this account.
        assertEquals(MD5Utils.MD5("123456"), server.first("users", "phone", phone).get("pass"));
    }

    @Test
    public void firstLoginChoosesInterestThenAuditionProjects() throws Exception {
        // The row is fetched before the login. The later asserts depend on the server updating
        // this same map in place.
        Map<String, Object> user = server.first("users", "phone", "13800000002");
        submitLogin("13800000002", "123456");
        Intent next = nextStarted();
        // On this account the login starts the interest screen, with type 1, instead of home.
        assertEquals(1, next.getIntExtra("type", 0));
        SInterestedActivity interest = follow(next);
        chip(interest, "二级建造师");
        interest.findViewById(R.id.submit).performClick();
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals("2", user.get("like_pid"));

        SAuditionAllProjectActivity all = launch(SAuditionAllProjectActivity.class);
        chip(all, "消防工程师");
        TextView submit = all.findViewById(R.id.submit);
        // The earlier 二级建造师 plus 消防工程师 gives two of at most three; submitting stores them as
        // "2,3".
        assertEquals("选好了(2/3)", submit.getText().toString());
        submit.performClick();
        waitFor(all::isFinishing);
        assertEquals("2,3", user.get("like_pid"));
    }

    @Test
    public void liveTabRecordsStudyDay() {
        // Logged in as user 1 with is_stu set, selecting the tab at index 1 must lead to a
        // study_days row for user 1. The test waits only for that row.
        loginAs("13800000001");
        sp().putSP("is_stu", "1");
        TabLayout tabs = launch(HomeActivity.class).findViewById(R.id.home_tabs);
        tabs.getTabAt(1).select();
        waitFor(() -> !server.where("study_days", "user_id", 1).isEmpty());
    }

    @Test
    public void loginWaitsForAgreementAndLinksOpenTexts() throws Exception {
        SLoginActivity login = loginScreen();
        type(login, R.id.login_ed, "13800000001");
        type(login, R.id.login_codeDemo_ed, "123456");
        // The checkbox is left unticked, so the login is refused with a toast and no token is
        // stored.
        click(login, R.id.login_btn);
        assertEquals("同意用户协议，隐私协议后方可登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp().getSP("token"));
        // The agreement link loads a page ending in /h5/agreement. The privacy link starts
        // WebViewActivity with a page ending in /h5/privacy.
        click(login, R.id.login_protocol);
        WebView agreement = follow(nextStarted()).findViewById(R.id.web_view);
        assertTrue(shadowOf(agreement).getLastLoadedUrl().endsWith("/h5/agreement"));
        click(login, R.id.login_policy);
        Intent policy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        WebView privacy = follow(policy).findViewById(R.id.web_view);
        assertTrue(shadowOf(privacy).getLastLoadedUrl().endsWith("/h5/privacy"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // 654321 is not this account's password, so the server refuses the login.
        SLoginActivity login = submitLogin("13800000001", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", sp().getSP("token"));
        // After the refusal the login screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeNeedsPhoneNumber() throws Exception {
        SLoginActivity login = loginScreen();
        click(login, R.id.verf_login);
        // With the phone field left empty, asking for a code only shows the phone-number toast.
        click(login, R.id.get_verf);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
