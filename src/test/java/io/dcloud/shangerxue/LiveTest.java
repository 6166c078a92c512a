/*
 * Robolectric tests for the live features: HomeActivity's live page, the open-class screen, the
 * playback fragment hosted in a bare activity, and the live lesson screen, all against the stub
 * server. A test stores a user, opens the screen, waits with rowOf for a row to be shown, then
 * clicks and checks the started intent or the server's tables. find only descends into shown
 * views, so rows must be laid out on screen. The tall screen set by @Config leaves room for more
 * of them. Shared preferences are cleared before each test.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;

import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.scourse.SCopySowCatalogueActivity;
import io.dcloud.shangerxue.activity.scourse.SLiveLessonActivity;
import io.dcloud.shangerxue.activity.slivestreaming.SLiveOpenClassActivity;
import io.dcloud.shangerxue.activity.slivestreaming.SPlaybackCourseListActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.fragment.slivestreaming.SLiveFragment;
import io.dcloud.shangerxue.fragment.slivestreaming.SPlaybackFragment;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The live tab: HomeActivity's live page, open classes and their look-back, playback by time and by
 * course, the agreement check before a live class, booking a live, and the empty, failure and retry
 * views.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class LiveTest extends AppTestBase {

    /**
     * Set by livePage only; the agreement test resumes it so the page reloads after signing.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void clearStore() {
        // Clears the stored user and token so each test starts logged out until it calls store.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static Map<String, Object> student() {
        return server.first("users", "phone", "13800000001");
    }

    /** A new user on the server like the seeded student, with these projects. */
    private static Map<String, Object> newUser(int isStu, long... pids) {
        // Copies the seeded student, so is_help and other fields keep the student's values. Only
        // id, phone, is_stu and p_list change, and the phone is unique per id, e.g. id 7 gives
        // "13700001007".
        Map<String, Object> u = new HashMap<>(student());
        long id = server.nextId("users");
        List<Long> pList = new ArrayList<>();
        for (long p : pids) {
            pList.add(p);
        }
        u.put("id", id);
        u.put("phone", "1370000" + (1000 + id));
        u.put("is_stu", isStu);
        u.put("p_list", pList);
        server.table("users").add(u);
        return u;
    }

    /** Opens HomeActivity's live page. */
    private SLiveFragment livePage() {
        // The "tab" extra 1 selects the live page, which HomeActivity adds under the tag "page1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 1);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return (SLiveFragment) home.get().getSupportFragmentManager().findFragmentByTag("page1");
    }

    /** Shows a fragment that the app hosts nowhere in a plain activity. */
    private static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The row (parent) of the shown TextView whose text contains this text, once there is one. */
    private static View rowOf(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        // Returns the parent of the matching TextView, which is taken to be its row; rowOf waits
        // until such a view is shown.
        return (View) found[0].getParent();
    }

    private static View find(View view, String text) {
        // A view not shown is skipped with its whole subtree, so hidden tabs or empty views never
        // match.
        if (!view.isShown()) {
            return null;
        }
        // Depth-first in child order: the first TextView whose text contains the string wins. Null
        // means none is shown yet.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void inOrder(String shown, String... texts) {
        for (int i = 1; i < texts.length; i++) {
            // Compares first occurrences pair by pair. For ("a","b","c") it checks a before b and
            // b before c. A missing earlier text fails the >= 0 test, and a missing later text
            // gives -1, which fails the < test.
            assertTrue(shown, shown.indexOf(texts[i - 1]) >= 0 && shown.indexOf(texts[i - 1]) < shown.indexOf(texts[i]));
        }
    }

    @Test
    public void theLiveListGroupsTheProjectsLivesByDayAndEntersARoom() {
        store(student());
        SLiveFragment live = livePage();
        // The row for the live now on is kept, so its own button can be clicked after the other
        // checks.
        View now = rowOf(live.getView(), "工程经济直播第1讲");
        rowOf(live.getView(), "法规精讲");
        String shown = text(live.getView());
        // Lives are grouped under day headers in time order; a live of a project the student lacks
        // is left out.
        inOrder(shown, "今日直播", "工程经济直播第1讲", "项目管理串讲", "法规精讲");
        assertFalse(shown.contains("消防技术实务"));
        // A live not yet started has its enter button disabled; only the one on now enters the
        // room.
        assertFalse(rowOf(live.getView(), "项目管理串讲").findViewById(R.id.live_two_btn).isEnabled());
        now.findViewById(R.id.live_two_btn).performClick();
        Intent room = nextStarted();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("R1001", DWLive.getInstance().getRoomInfo().getId());
    }

    @Test
    public void openClassesOfTheStudentsProjectsAndTheirLookBack() {
        store(student());
        SLiveOpenClassActivity open = launch(SLiveOpenClassActivity.class);
        View root = open.getWindow().getDecorView();
        rowOf(root, "备考规划公开课");
        assertFalse(text(open).contains("消防公开课"));
        // tv_xiaozu switches to the look-back list. One look-back opens the cloud class screen
        // with its channel and video; the other opens the player.
        open.findViewById(R.id.tv_xiaozu).performClick();
        rowOf(root, "公开课回顾").performClick();
        Intent room = nextStarted();
        assertEquals(PLVLCCloudClassActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("3150010", room.getStringExtra("channelId"));
        assertEquals("V5001", room.getStringExtra("vid"));
        rowOf(root, "备考规划回顾").performClick();
        Intent replay = nextStarted();
        assertEquals(NewSpeedPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("V5002", replay.getStringExtra("videoId"));
    }

    @Test
    public void aTrialUserSeesTheOpenClassesOfTheProjectsLiked() {
        // is_stu 2 with project 3 makes a trial user, who sees only that project's open classes.
        store(newUser(2, 3));
        SLiveOpenClassActivity open = launch(SLiveOpenClassActivity.class);
        rowOf(open.getWindow().getDecorView(), "消防公开课");
        assertFalse(text(open).contains("备考规划公开课"));
    }

    @Test
    public void playbackByTimeIsNewestFirstAndOpensAReplay() {
        store(student());
        View root = host(new SPlaybackFragment()).getView();
        rowOf(root, "工程经济回放二");
        // Replays are listed newest first, including one still being generated.
        inOrder(text(root), "工程经济回放一", "法规回放生成中", "工程经济回放二");
        rowOf(root, "法规回放生成中").performClick();
        // Clicking the replay still being generated only shows a toast and starts nothing.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        rowOf(root, "工程经济回放一").performClick();
        Intent play = nextStarted();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("V4001", play.getStringExtra("videoId"));
        // a replay without a listening record runs its own length
        assertTrue(text(follow(play)).contains("00:00 / 120:00"));
    }

    @Test
    public void playbackByCourseListsCoursesWithReplaysAndOpensTheCatalogue() {
        store(student());
        View root = host(new SPlaybackFragment()).getView();
        // tv_xiaozu switches to the by-course list. It lists only courses that have replays, so
        // the 法规 course is absent, and a course opens its catalogue with s_id "11".
        root.findViewById(R.id.tv_xiaozu).performClick();
        View course = rowOf(root, "2024精讲班");
        String shown = text(root);
        assertTrue(shown, shown.contains("建设工程经济") && shown.contains("共2课次"));
        assertFalse(shown.contains("法规"));
        course.performClick();
        Intent catalogue = nextStarted();
        assertEquals(SCopySowCatalogueActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("11", catalogue.getStringExtra("s_id"));

        // The same list launched as its own activity must load without showing the retry view.
        SPlaybackCourseListActivity list = launch(SPlaybackCourseListActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void anAgreementIsCheckedAndSignedBeforeTheLiveClass() throws Exception {
        // Seeds a verified signing account and an unsigned agreement with agr_cou 3. The live page
        // then shows the sign dialog on its own after loading.
        Map<String, Object> user = newUser(1, 1);
        long id = server.nextId("esign_accounts");
        server.table("esign_accounts").add(new HashMap<>(Map.of("id", id, "user_id", user.get("id"), "customer_id", "CU" + id,
                "verified", true, "trans", "TR-L" + id, "person_name", "王五", "id_card", "110101199303031234")));
        Map<String, Object> agreement = new HashMap<>(Map.of("id", (long) server.nextId("agreements"), "user_id", user.get("id"),
                "type", 1L, "bill_no", "SO-L" + id, "agr_cou", 3L, "signed", false));
        server.table("agreements").add(agreement);
        store(user);
        livePage();
        Dialog[] pop = new Dialog[1];
        waitFor(() -> {
            // Several dialogs may be shown, so the one holding the consent button is picked out.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.login_Dialog_consent_btns) != null) {
                    pop[0] = d;
                }
            }
            return pop[0] != null;
        });
        pop[0].findViewById(R.id.login_Dialog_consent_btns).performClick();
        // 已三次认证失败：签署弹框显示失败状态
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertEquals("拨打电话", ((TextView) fail.findViewById(R.id.pop_btn)).getText().toString());
        Intent sign = nextStarted();
        assertEquals(WebViewActivity.class.getName(), sign.getComponent().getClassName());
        // The sign page is opened with type 2, and the server must have been asked to check the ID
        // card first.
        assertEquals(2, sign.getIntExtra("type", 0));
        assertTrue(server.log.contains("GET /agreement/check_card"));
        HttpURLConnection form = (HttpURLConnection) new URL(RxJavaDataImp.url(sign.getStringExtra("url"))).openConnection();
        form.setRequestMethod("POST");
        assertEquals(200, form.getResponseCode());
        // Resuming makes the page check the agreement again, after which the server marks it
        // signed.
        home.pause().resume();
        waitFor(() -> Boolean.TRUE.equals(agreement.get("signed")));
    }

    @Test
    public void aLiveNoticeIsBookedOnce() {
        Map<String, Object> user = newUser(1, 1);
        store(user);
        // Opens course s_id 11 directly, with no HomeActivity around it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SLiveLessonActivity.class).putExtra("s_id", "11");
        SLiveLessonActivity lesson = Robolectric.buildActivity(SLiveLessonActivity.class, intent).setup().get();
        // in the notice list: the playback page beside it, loaded apart, lists the lesson too
        View notices = lesson.findViewById(R.id.course_audition_recycler_view);
        TextView book = rowOf(notices, "项目管理串讲").findViewById(R.id.course_live_btn);
        // A future live offers booking; one click adds a single live_orders row for the user, and
        // the button label changes.
        assertEquals("预约", book.getText().toString());
        book.performClick();
        waitFor(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.where("live_orders", "user_id", user.get("id")).size());
        assertEquals("已预约", book.getText().toString());
    }

    @Test
    public void withoutNetworkTheRetryViewReloadsTheList() {
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo up = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String base = System.getProperty("server.base");
        store(student());
        // With no network and a server base where nothing listens, every request of the live page
        // fails, and the network message is shown.
        net.setActiveNetworkInfo(null);
        System.setProperty("server.base", "http://127.0.0.1:1");
        View root;
        try {
            root = livePage().getView();
            waitFor(() -> root.findViewById(R.id.net_lin).isShown());
            // all the page's requests have failed before the retry: a late failure would hide the list
            settle();
            assertEquals("您的网络好像出现了点问题", ((TextView) root.findViewById(R.id.text_one)).getText().toString());
        } finally {
            // Restored in finally so the retry, and later tests, reach the server.
            System.setProperty("server.base", base);
            net.setActiveNetworkInfo(up);
        }
        // Retry must reload the list and hide the retry view.
        root.findViewById(R.id.retry).performClick();
        rowOf(root, "工程经济直播第1讲");
        assertFalse(root.findViewById(R.id.net_lin).isShown());
    }

    @Test
    public void aFailedLoadOfPlaybackByTimeOffersARetry() {
        // The network stays up and only the server is unreachable, so the fragment shows its
        // load-failure message rather than the network one.
        String base = System.getProperty("server.base");
        store(student());
        System.setProperty("server.base", "http://127.0.0.1:1");
        View root;
        try {
            root = host(new SPlaybackFragment()).getView();
            waitFor(() -> root.findViewById(R.id.net_lin).isShown());
            assertEquals("数据加载失败", ((TextView) root.findViewById(R.id.text_one)).getText().toString());
        } finally {
            System.setProperty("server.base", base);
        }
        root.findViewById(R.id.retry).performClick();
        rowOf(root, "工程经济回放一");
    }

    @Test
    public void aStudentWithoutLivesSeesTheEmptyView() {
        // A student with no projects has no lives, so the page shows its empty view.
        store(newUser(1));
        View root = livePage().getView();
        waitFor(() -> root.findViewById(R.id.course_record_empty_rl).isShown());
        assertEquals("暂无直播预告哦～", ((TextView) root.findViewById(R.id.course_record_empty_text)).getText().toString());
    }

    @Test
    public void anExpiredTokenOnPlaybackByCourseGoesToLogin() {
        store(student());
        // The list by time loads with a valid token. The token is then made invalid, so the first
        // request of the by-course list is rejected and the login screen starts.
        View root = host(new SPlaybackFragment()).getView();
        rowOf(root, "工程经济回放一");
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "expired");
        root.findViewById(R.id.tv_xiaozu).performClick();
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
