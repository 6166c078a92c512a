/*
 * Exercises the mine tab of HomeActivity and the screens it opens, against the stub server. Tests
 * that change data first create a fresh student with newUser and log in as it, so the rows they
 * add or delete belong only to that student. The rest log in as 13800000001. fromMine opens home
 * on tab 3, waits for the student's name to load, clicks an entry and follows the activity it
 * started. From there each test types, clicks, waits on toasts or on finishing, and checks server
 * rows. Image picks are answered by pickImage, which must run right after the click that starts
 * the pick.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.smy.SInformationActivity;
import io.dcloud.shangerxue.activity.smy.SInformationListActivity;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.dcloud.shangerxue.view.wheel.CityPickerDialog;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The mine tab: the student's info, profile, settings, feedback, messages, addresses, teachers,
 * online questions and the downloads entry.
 */
public class MineTest extends AppTestBase {

    /**
     * Set by mine and read by fromMine and by the tests' waits, so mine must run first.
     */
    private HomeActivity home;

    /** A new student on the server, logged in (tests that change data use their own student). */
    private Map<String, Object> newUser() {
        // The phone is 13900000000 plus the new id, for example id 7 gives 13900000007, so
        // students with different ids get different phones.
        int id = server.nextId("users");
        // Map.of is immutable, so it is copied into a HashMap. The server can then change fields
        // such as nickname and avatar in place, and the tests read those changes from this map.
        Map<String, Object> user = new HashMap<>(Map.of("id", id, "phone", String.valueOf(13900000000L + id),
                "nickname", "学员" + id, "p_list", new ArrayList<>(List.of(1))));
        server.table("users").add(user);
        loginAs((String) user.get("phone"));
        return user;
    }

    private HomeActivity mine() {
        // Tab 3 selects the mine tab; setup brings the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 3);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The name view exists only once the mine page has been inflated.
        waitFor(() -> home.findViewById(R.id.name) != null);
        return home;
    }

    /** Opens the mine page, clicks one of its entries and returns the screen it opens. */
    private <T extends Activity> T fromMine(int entry) {
        mine();
        // A non-empty name shows that the profile has loaded before the entry is clicked.
        waitFor(() -> ((TextView) home.findViewById(R.id.name)).length() > 0);
        home.findViewById(entry).performClick();
        return follow(nextStarted());
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity a, int id) {
        waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    /** Waits until the loading dialog that the screen showed is gone. */
    private static void loaded() {
        // getLatestDialog is the last dialog shown, so a dialog, such as an upload's loading
        // dialog, must have been shown before this is called.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The view under root showing exactly this text. */
    private static View find(View root, String text) {
        // Depth-first, this returns the first TextView whose toString text equals the string, or
        // null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Answers the image pick that the screen just started with a picture of these bytes. */
    private static void pickImage(FragmentActivity a, byte[] bytes) {
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The uri path is the byte count, for example 7 for the avatar bytes. The shadow resolver
        // serves the bytes for that uri, and receiveResult delivers RESULT_OK with it as the
        // picker's answer.
        Uri uri = Uri.parse("content://images/" + bytes.length);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void minePageShowsTheStudentAndTheUnreadDots() {
        loginAs("13800000001");
        mine();
        // The name and both unread dots must all be shown at the same time for the wait to end.
        waitFor(() -> "学员一".contentEquals(((TextView) home.findViewById(R.id.name)).getText())
                && home.findViewById(R.id.red_img).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.red_imgonline).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBadTokenOnTheMinePageGoesToLogin() {
        // A token the server does not accept makes the mine page start the login screen.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "bad");
        mine();
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editNicknameAndUploadAnAvatar() throws Exception {
        Map<String, Object> user = newUser();
        Activity info = fromMine(R.id.edit_lin);
        TextView nick = info.findViewById(R.id.nick);
        assertEquals(user.get("nickname"), nick.getText().toString());
        nick.performClick();
        Activity edit = follow(nextStarted());
        // A single space counts as no nickname, so the save is refused with a toast.
        type(edit, R.id.name, " ");
        click(edit, R.id.toolbar_right_test);
        toast("请输入昵称");
        type(edit, R.id.name, "小明");
        click(edit, R.id.toolbar_right_test);
        waitFor(edit::isFinishing);
        assertEquals("小明", user.get("nickname"));
        // The edit screen also hands the new name back in its result under "name".
        assertEquals("小明", shadowOf(edit).getResultIntent().getStringExtra("name"));

        // The upload must round-trip these bytes unchanged. The stored avatar is an address
        // without a scheme, fetched back over http.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        click(info, R.id.head_lin);
        pickImage((FragmentActivity) info, png);
        waitFor(() -> user.get("avatar") != null);
        byte[] served = new URL("http://" + user.get("avatar")).openStream().readAllBytes();
        assertTrue(java.util.Arrays.equals(png, served));
    }

    @Test
    public void aboutFindsANewerVersionThenLogOutClearsTokenAndPushAlias() {
        loginAs("13800000001");
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("phone", "13800000001");
        // A push alias is set so that logging out can be seen to remove it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13800000001");
        // This version row makes the update check show a dialog titled with its version_name, with
        // info as the message.
        server.table("versions").add(new HashMap<>(Map.of("id", 99, "version_code", 2, "version_name", "2.0",
                "info", "修复问题", "url", "http://example.com/app.apk")));
        Activity settings = fromMine(R.id.set_lin);
        click(settings, R.id.set_about);
        Activity about = follow(nextStarted());
        assertTrue(text(about).contains("当前版本 1.0"));
        click(about, R.id.check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());

        click(settings, R.id.logout);
        Intent login = nextStarted();
        assertEquals(SLoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out starts login with FLAG_ACTIVITY_CLEAR_TASK, clears the token and removes the
        // push alias.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(SharedPreferencesUtil.getInstance(settings).getSP("token").isEmpty());
        assertNull(JPushInterface.getAlias(settings, 2));
    }

    @Test
    public void accountCancellationRemovesTheAccountAndGoesToLogin() {
        Map<String, Object> user = newUser();
        Activity settings = fromMine(R.id.set_lin);
        click(settings, R.id.set_cancel);
        Activity cancel = follow(nextStarted());
        // Cancelling the account deletes the user row, clears the token and starts the login
        // screen.
        click(cancel, R.id.cancel_submit);
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(server.first("users", "id", user.get("id")));
        assertEquals("", SharedPreferencesUtil.getInstance(cancel).getSP("token"));
    }

    @Test
    public void feedbackWithAPictureShowsInTheFeedbackList() {
        Map<String, Object> user = newUser();
        Activity feed = fromMine(R.id.feed_lin);
        // Submitting with no content is refused first.
        click(feed, R.id.feed_submit);
        toast("请输入反馈内容");
        click(feed, R.id.feed_img);
        pickImage((FragmentActivity) feed, new byte[]{1, 2, 3});
        // The picked picture uploads behind a loading dialog, and the text is typed only after
        // that dialog closes.
        loaded();
        type(feed, R.id.feed_content, "希望增加夜间模式");
        click(feed, R.id.feed_submit);
        Activity list = follow(nextStarted());
        waitFor(() -> text(list).contains("希望增加夜间模式"));
        Map<String, Object> row = server.first("feedbacks", "user_id", user.get("id"));
        // The feedback row keeps the uploaded image's address, of the /upload/img?id= form.
        assertTrue(row.get("img").toString().contains("/upload/img?id="));
    }

    @Test
    public void messageTypesThenATypesMessagesWhichBecomeRead() {
        Map<String, Object> user = newUser();
        // Id 100 plus the user id keeps the message distinct per student. Type "2" is the type
        // listed as 课程提醒 and passed on as the type extra.
        server.table("messages").add(new HashMap<>(Map.of("id", 100 + (int) user.get("id"), "user_id", user.get("id"),
                "type", "2", "title", "开课提醒", "content", "明天开课", "add_time", "2024-03-07 08:00", "read", false)));
        Activity types = fromMine(R.id.information_lin);
        waitFor(() -> text(types).contains("课程提醒"));
        ((View) find(types.getWindow().getDecorView(), "课程提醒").getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals("2", intent.getStringExtra("type"));
        Activity list = follow(intent);
        // The list shows title, time and content in that order.
        waitFor(() -> text(list).contains("开课提醒\n2024-03-07 08:00\n明天开课"));
        // Opening the list marks the message read on the server.
        assertEquals(true, server.first("messages", "id", 100 + (int) user.get("id")).get("read"));
    }

    /** On the message types and on a type's messages, a retry that the server refuses leaves the retry button. */
    @Test
    public void aRetryThatTheServerRefusesKeepsTheRetryButton() {
        newUser();
        // The server address comes from a system property. Swapping its trailing port for 1, for
        // example :8080 becoming :1, makes the screen's first load fail and show the retry button.
        String base = System.getProperty("server.base");
        Map<Class<?>, String> screens = Map.of(SInformationActivity.class, "/person/msg_type",
                SInformationListActivity.class, "/person/msg_list");
        screens.forEach((screen, path) -> {
            System.setProperty("server.base", base.replaceFirst(":\\d+$", ":1"));
            Activity page = follow(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", "2"));
            waitFor(() -> page.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
            // The real address is restored, and the path is routed to a refusal with code 1, so
            // the retry reaches the server and gets an error back.
            System.setProperty("server.base", base);
            server.route(path, req -> StubServer.fail(1, "系统繁忙"));
            click(page, R.id.retry);
            toast("系统繁忙");
            // Resetting toasts keeps the second screen's toast wait from matching the first
            // screen's toast.
            ShadowToast.reset();
            assertEquals(View.VISIBLE, page.findViewById(R.id.retry).getVisibility());
            // After a refused retry, the retry button stays visible with the failure text.
            assertEquals("数据加载失败", ((TextView) page.findViewById(R.id.text_one)).getText().toString());
        });
    }

    @Test
    public void addAnAddressWithTheCityPicker() {
        Map<String, Object> user = newUser();
        Activity addresses = fromMine(R.id.address_lin);
        // A new student has no addresses, so the empty-list text shows.
        waitFor(() -> text(addresses).contains("还没有收货地址"));
        click(addresses, R.id.toolbar_right_test);
        Activity edit = follow(nextStarted());
        type(edit, R.id.ed_name, "李四");
        // Ten digits are typed. The phone format is checked only on commit, and commit stays
        // disabled until a region is chosen.
        type(edit, R.id.ed_phone, "1390000000");
        type(edit, R.id.ed_detail_address, "人民路8号");
        assertFalse(edit.findViewById(R.id.commit).isEnabled());
        click(edit, R.id.tv_choose_loca);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without scrolling takes the region it opens on, saved as 北京市, 北京市,
        // 东城区.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertTrue(edit.findViewById(R.id.commit).isEnabled());
        click(edit, R.id.commit);
        toast("手机号格式不正确");
        type(edit, R.id.ed_phone, "13900000009");
        click(edit, R.id.commit);
        waitFor(edit::isFinishing);
        Map<String, Object> row = server.first("addresses", "user_id", user.get("id"));
        // Province, city, area and detail are joined to check all four saved fields at once.
        assertEquals("北京市北京市东城区人民路8号", "" + row.get("pro_name") + row.get("city_name") + row.get("area_name") + row.get("detail"));
    }

    @Test
    public void editThenDeleteAnAddress() {
        Map<String, Object> user = newUser();
        server.table("addresses").add(new HashMap<>(Map.of("id", 100 + (int) user.get("id"), "user_id", user.get("id"), "name", "王五",
                "phone", "13900000008", "pro_name", "上海市", "city_name", "上海市", "area_name", "徐汇区", "detail", "天平路1号", "is_default", 1)));
        Activity addresses = fromMine(R.id.address_lin);
        // The seeded default address shows the name and phone, then the full address, then the
        // default label.
        waitFor(() -> text(addresses).contains("王五  13900000008\n上海市上海市徐汇区天平路1号\n默认地址"));
        ((View) find(addresses.getWindow().getDecorView(), "王五  13900000008").getParent()).performClick();
        Intent intent = nextStarted();
        Activity edit = follow(intent);
        assertEquals("天平路1号", ((EditText) edit.findViewById(R.id.ed_detail_address)).getText().toString());
        type(edit, R.id.ed_detail_address, "天平路2号");
        click(edit, R.id.commit);
        waitFor(edit::isFinishing);
        Map<String, Object> row = server.first("addresses", "user_id", user.get("id"));
        assertEquals("天平路2号", row.get("detail"));
        // Following the same intent again reopens the edit screen for this address, this time to
        // delete it.
        Activity again = follow(intent);
        click(again, R.id.toolbar_right_test);
        // Clicking no_btn in the confirm dialog is what deletes the address, as the null row check
        // below shows.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no_btn).performClick();
        waitFor(again::isFinishing);
        assertNull(server.first("addresses", "user_id", user.get("id")));
    }

    @Test
    public void teachersAndACommentToOne() {
        Map<String, Object> user = newUser();
        server.table("teachers").add(new HashMap<>(Map.of("user_id", user.get("id"), "teac_u_name", "李老师", "teac_phone", "13900000077",
                "teac_qq", "20002", "teac_wx", "li_t", "teac_portrait", "")));
        Activity teachers = fromMine(R.id.teacher_lin);
        waitFor(() -> text(teachers).contains("李老师\n老师手机号: 13900000077\n"));
        click(teachers, R.id.teacher_submit);
        // Submitting without a rating or a comment is refused.
        toast("请打分并填写评价");
        ((RatingBar) teachers.findViewById(R.id.teacher_score)).setRating(4);
        type(teachers, R.id.teacher_comment, "讲解很耐心");
        click(teachers, R.id.teacher_submit);
        toast("评价成功");
        Map<String, Object> comment = server.first("teacher_comments", "user_id", user.get("id"));
        assertTrue(StubServer.same(comment.get("star"), 4) && "讲解很耐心".equals(comment.get("content")));
    }

    @Test
    public void askAQuestionWithAPictureSeeItAndAskAgain() {
        Map<String, Object> user = newUser();
        FragmentActivity online = fromMine(R.id.online_lin);
        // The project spinner fills from the server; the form is used only once it has items.
        waitFor(() -> ((Spinner) online.findViewById(R.id.ques_project)).getCount() > 0);
        click(online, R.id.ques_img);
        pickImage(online, new byte[]{4, 5, 6});
        loaded();
        type(online, R.id.ques_content, "索赔时效是多久？");
        click(online, R.id.ques_submit);
        toast("提交成功");
        Map<String, Object> q = server.first("questions", "user_id", user.get("id"));
        assertTrue(q.get("img").toString().contains("/upload/img?id="));

        // tv_downloaded switches to the list of asked questions, where the new one shows as
        // waiting for an answer.
        click(online, R.id.tv_downloaded);
        waitFor(() -> text(online).contains("索赔时效是多久？\n等待老师回答"));
        View item = (View) find(online.getWindow().getDecorView(), "索赔时效是多久？").getParent();
        ((EditText) item.findViewById(R.id.ques_again_edit)).setText("需要什么材料？");
        item.findViewById(R.id.ques_again).performClick();
        toast("追问成功");
        // The follow-up is stored as the first entry of the question's floors list, in the same
        // row map.
        assertEquals("需要什么材料？", ((Map<?, ?>) ((List<?>) q.get("floors")).get(0)).get("content"));
    }

    @Test
    public void downloadsEntryOpensTheDownloadedCourses() {
        loginAs("13800000001");
        // The downloads entry starts SDownloadCourseActivity.
        mine().findViewById(R.id.down_lin).performClick();
        assertEquals(SDownloadCourseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
