/*
 * Robolectric tests that drive HomeActivity's course page against the stub server held by
 * AppTestBase, whose tables a test edits before the page loads. Each test picks or seeds a user,
 * stores it as the logged-in user, and opens the page through open so that every pending request
 * has come back. It then clicks views and follows started intents with nextStarted and follow.
 * tabList and row poll with waitFor because lists fill asynchronously. The home field keeps the
 * controller so a test can pause and resume the activity, making the page reload after another
 * screen has changed server data.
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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.shangerxue.activity.WebViewActivity;
import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.scourse.SChangeProjectActivity;
import io.dcloud.shangerxue.activity.scourse.SCopySowCatalogueActivity;
import io.dcloud.shangerxue.activity.scourse.SLiveLessonActivity;
import io.dcloud.shangerxue.activity.scourse.SStuHaveBuyActivity;
import io.dcloud.shangerxue.activity.scourse.SStudentAllProjectActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.smy.SAgreementActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.fragment.scourse.SCourseFragment;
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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The course tab from HomeActivity's course page: the course home of a student and of a trial
 * user, projects, a course's lessons, live notices, agreement signing and the retry views.
 */
public class CourseTest extends AppTestBase {

    /**
     * Set by openCoursePage, so it is null until a test opens the page. Tests call
     * pause().resume() on it to make the course page request its data again.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Runs before each test so a stored user or token from an earlier test cannot reach this one;
     * store then writes the current user fresh.
     */
    @Before
    public void clearStore() {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** A new user on the server like the seeded student, with these fields. */
    private static Map<String, Object> newUser(int isStu, int isHelp, long... pids) {
        // Copies the seeded student's row, so every column not overridden below keeps the
        // student's value. Building the copy keeps the student's own row unchanged.
        Map<String, Object> u = new HashMap<>(server.first("users", "phone", "13800000001"));
        long id = server.nextId("users");
        // Turns the varargs into the List<Long> kept in p_list; with no pids the list is empty,
        // which gives a user without projects.
        List<Long> pList = new ArrayList<>();
        for (long p : pids) {
            pList.add(p);
        }
        u.put("id", id);
        // The phone number is built from the new id to keep it distinct from the seeded one, e.g.
        // id 7 gives "13900001007".
        u.put("phone", "1390000" + (1000 + id));
        u.put("is_stu", isStu);
        u.put("is_help", isHelp);
        u.put("p_list", pList);
        // The returned map is the same object added to the table, so a test can poll it for fields
        // the server changes, as theGuideShowsOnceAndIsReported does with is_help.
        server.table("users").add(u);
        return u;
    }

    private static Map<String, Object> student() {
        // Returns the table's row itself rather than a copy made here; newUser copies it before
        // changing fields.
        return server.first("users", "phone", "13800000001");
    }

    /**
     * Opens the course page for the user once all its requests have come back: the page sends most of
     * them twice, and an answer coming late would redo the page under the test.
     */
    private SCourseFragment open(Map<String, Object> user) {
        // The user must be stored before the activity is built, because the page sends its first
        // requests during setup.
        store(user);
        SCourseFragment course = openCoursePage();
        settle();
        return course;
    }

    /** Opens HomeActivity's course page. */
    private SCourseFragment openCoursePage() {
        // The "tab" extra 2 selects the course page, which HomeActivity adds under the tag
        // "page2"; the cast below relies on that pairing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 2);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return (SCourseFragment) home.get().getSupportFragmentManager().findFragmentByTag("page2");
    }

    /** The list of the course tab shown, once it holds a row with this text. */
    private static RecyclerView tabList(SCourseFragment course, String text) {
        // The pager holds one child fragment per subject tab. The search only takes a fragment
        // that has a view, has the user-visible hint and shows the text. When several match, the
        // last one wins.
        ViewPager pager = course.getView().findViewById(R.id.pager);
        // Single-element array so the polling lambda can hand its result back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : course.getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getUserVisibleHint() && text(f.getView()).contains(text)) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            // The pager's visibility is also required, because the list can be filled while the
            // page still hides the pager.
            return list[0] != null && pager.getVisibility() == View.VISIBLE;
        });
        return list[0];
    }

    /** The child of a list (its row) whose text contains this text. */
    private static View row(ViewGroup list, String text) {
        // Only children the list has currently laid out are searched, so the wanted row must be on
        // screen. The last match wins.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String shown(View root, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentsCourseHomeShowsSubjectsCoursesAndStudyTime() {
        // The seeded student has two subjects, so two tabs. The first row of the first tab carries
        // the last studied lesson, its progress and the lesson count.
        SCourseFragment course = open(student());
        TabLayout tabs = course.getView().findViewById(R.id.tab);
        RecyclerView list = tabList(course, "精讲班");
        assertEquals(2, tabs.getTabCount());
        assertEquals("建设工程经济", tabs.getTabAt(0).getText());
        String first = text(row(list, "工程经济精讲"));
        assertTrue(first, first.contains("第2讲 经济效果评价") && first.contains("已看25%") && first.contains("共2课次"));
        // eo_day and count are waited for separately from the list, since they can arrive after
        // it. Once eo_day reads 10, count is asserted directly.
        waitFor(() -> shown(course.getView(), R.id.eo_day).equals("10"));
        assertEquals("40", shown(course.getView(), R.id.count));
    }

    /** The last studied lesson opens in the player titled with its own course's year. */
    @Test
    public void theLastStudiedLessonOpensTitledWithItsCoursesYear() {
        // Course 11 is set to 2023 while the expected title keeps 2024. The assertion therefore
        // fails if the player's title takes its year from course 11 instead of from the last
        // studied lesson's own course.
        server.first("courses", "id", 11).put("year", 2023);
        tabList(open(student()), "上次学习").findViewById(R.id.course_rl).performClick();
        Intent play = nextStarted();
        assertEquals("V1002", play.getStringExtra("videoId"));
        assertEquals("2024工程经济精讲", play.getStringExtra("title"));
    }

    @Test
    public void aTrialUserPlaysAnAuditionAndChangesProject() {
        // is_stu 2 gives the trial view with auditions for projects 1 and 2. is_help 1 is the
        // value the guide test expects once the guide has been reported.
        SCourseFragment course = open(newUser(2, 1, 1, 2));
        View root = course.getView();
        RecyclerView list = root.findViewById(R.id.course_audition_recycler_view);
        ViewGroup plays = row(list, "法规").findViewById(R.id.audition_plays);
        assertEquals("二级建造师", shown(root, R.id.course_audition_data_tab_text));
        // The first play button of the 法规 audition row starts the player with that audition's
        // video.
        plays.getChildAt(0).performClick();
        Intent play = nextStarted();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("V1004", play.getStringExtra("videoId"));

        root.findViewById(R.id.course_audition_data_tab_text).performClick();
        SChangeProjectActivity change = follow(nextStarted());
        ((ViewGroup) change.findViewById(R.id.floow)).getChildAt(0).performClick();
        assertTrue(change.isFinishing());
        home.pause().resume();
        row(list, "建设工程经济");
        assertEquals("一级建造师", shown(root, R.id.course_audition_data_tab_text));
    }

    @Test
    public void theGuideShowsOnceAndIsReported() {
        Map<String, Object> user = newUser(1, 2, 1);
        open(user);
        PopupWindow[] pop = new PopupWindow[1];
        // The guide popup appears only after the page's data arrives, so the latest popup is
        // polled until one is showing.
        waitFor(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pop[0].isShowing());
        View guide = pop[0].getContentView();
        // The first click moves the guide to its second step; the button at the next step ends it
        // and reports it to the server.
        guide.findViewById(R.id.guidance_xyb_img).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.yidao_rlb).getVisibility());
        guide.findViewById(R.id.guidance_btn).performClick();
        // Waits on the user map added by newUser, which the server updates once the guide is
        // reported.
        waitFor(() -> StubServer.same(user.get("is_help"), 1));
        assertFalse(pop[0].isShowing());
    }

    @Test
    public void aBoughtProjectIsChosenAndTheCoursePageFollows() {
        SCourseFragment course = open(student());
        tabList(course, "精讲班");
        course.getView().findViewById(R.id.all).performClick();
        Intent allIntent = nextStarted();
        SStudentAllProjectActivity all = follow(allIntent);
        RecyclerView projects = all.findViewById(R.id.recycler_view);
        row(projects, "一级建造师").findViewById(R.id.change).performClick();
        Intent buyIntent = nextStarted();
        SStuHaveBuyActivity buy = follow(buyIntent);
        ListView bought = buy.findViewById(R.id.list);
        waitFor(() -> bought.getCount() == 2);
        // Position 1 is the second of the two bought items; the view argument may be null here.
        bought.performItemClick(null, 1, 1);
        assertEquals(201, shadowOf(buy).getResultCode());
        // Robolectric does not hand an activity result back by itself, so the result is passed to
        // the projects screen by hand.
        shadowOf(all).receiveResult(buyIntent, 201, shadowOf(buy).getResultIntent());
        // Rows are fetched again after the result, since the projects list is rebuilt with the
        // chosen project's chips.
        ViewGroup chips = row(projects, "二级建造师").findViewById(R.id.floow);
        chips.getChildAt(0).performClick();
        assertTrue(all.isFinishing());
        home.pause().resume();
        tabList(course, "基础班");
        TabLayout tabs = course.getView().findViewById(R.id.tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("法规", tabs.getTabAt(0).getText());
    }

    /** Opens the student's live course 精讲班 from the first course tab. */
    private SLiveLessonActivity liveCourse() {
        RecyclerView list = tabList(open(student()), "精讲班");
        // Clicking the course row's body must open the catalogue for s_id "1". The second click,
        // on the row matched by 精讲班, must start SLiveLessonActivity, which follow then creates.
        row(list, "工程经济精讲").performClick();
        Intent catalogue = nextStarted();
        assertEquals(SCopySowCatalogueActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("1", catalogue.getStringExtra("s_id"));
        row(list, "精讲班").performClick();
        return follow(nextStarted());
    }

    @Test
    public void aLiveCoursesLessonOpensItsPlayback() {
        SLiveLessonActivity live = liveCourse();
        ((ViewPager) live.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView lessons = live.findViewById(R.id.live_lesson_recycler);
        row(lessons, "工程经济回放一").performClick();
        Intent play = nextStarted();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("V4001", play.getStringExtra("videoId"));
        // The player receives the course's whole list of two replays, not only the one clicked.
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());
    }

    @Test
    public void aLiveNoticeWithoutATeacherIsListed() {
        // Clears the live's instructor; the notice must still be listed with its live-now label.
        server.first("lives", "live_id", 1).put("live_instructor", null);
        View now = row(liveCourse().findViewById(R.id.course_audition_recycler_view), "工程经济直播第1讲");
        assertEquals("直播中", ((TextView) now.findViewById(R.id.course_live_btn)).getText().toString());
    }

    @Test
    public void aLiveNoticeEntersTheRoom() {
        SLiveLessonActivity live = liveCourse();
        RecyclerView notices = live.findViewById(R.id.course_audition_recycler_view);
        View now = row(notices, "工程经济直播第1讲");
        TextView enter = now.findViewById(R.id.course_live_btn);
        assertEquals("直播中", enter.getText().toString());
        enter.performClick();
        Intent room = nextStarted();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        // Entering the room sets the live SDK's room id; the intent carries the instructor's name.
        assertEquals("R1001", DWLive.getInstance().getRoomInfo().getId());
        assertEquals("王老师", room.getStringExtra("name"));
    }

    @Test
    public void anAgreementIsReadSignedAndRecorded() throws Exception {
        Map<String, Object> user = newUser(1, 1, 1);
        // Seeds a verified signing account and an unsigned agreement with agr_cou 3. The inline
        // comment below ties that count to the failure state of the sign dialog.
        long id = server.nextId("esign_accounts");
        server.table("esign_accounts").add(new HashMap<>(Map.of("id", id, "user_id", user.get("id"), "customer_id", "CU" + id,
                "verified", true, "trans", "TR-T" + id, "person_name", "李四", "id_card", "110101199202021234")));
        Map<String, Object> agreement = new HashMap<>(Map.of("id", (long) server.nextId("agreements"), "user_id", user.get("id"),
                "type", 1L, "bill_no", "SO-T" + id, "agr_cou", 3L, "signed", false));
        server.table("agreements").add(agreement);
        open(user);
        // agreedialog is a static field of SCourseFragment, shown only after the agreement request
        // returns, so it is polled.
        waitFor(() -> SCourseFragment.agreedialog != null && SCourseFragment.agreedialog.isShowing());
        TextView title = SCourseFragment.agreedialog.findViewById(R.id.login_Dialog_atexts);
        View consent = SCourseFragment.agreedialog.findViewById(R.id.login_Dialog_consent_btns);
        ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0].onClick(title);
        SAgreementActivity page = follow(nextStarted());
        waitFor(() -> text(page).contains("示例云课堂班型协议"));
        assertTrue(text(page).contains("订单号：SO-T" + id));

        consent.performClick();
        // 已三次认证失败：签署弹框显示失败状态
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertEquals("拨打电话", ((TextView) pop.findViewById(R.id.pop_btn)).getText().toString());
        Intent sign = nextStarted();
        assertEquals(WebViewActivity.class.getName(), sign.getComponent().getClassName());
        // Posts to the sign page's address, resolved by RxJavaDataImp.url, as the web form would.
        // The resume below then reloads the page so the server marks the agreement signed with a
        // PDF link.
        HttpURLConnection form = (HttpURLConnection) new URL(RxJavaDataImp.url(sign.getStringExtra("url"))).openConnection();
        form.setRequestMethod("POST");
        assertEquals(200, form.getResponseCode());
        home.pause().resume();
        waitFor(() -> Boolean.TRUE.equals(agreement.get("signed")));
        assertTrue(agreement.get("view_pdf_url").toString().endsWith(".pdf"));
    }

    @Test
    public void withoutNetworkTheRetryViewReloads() {
        // No active network plus a server base on port 1, where nothing listens, makes every
        // request of the page fail.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo up = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The saved base and network are restored in finally, even when an assertion fails, so the
        // retry and later tests reach the server again.
        String base = System.getProperty("server.base");
        net.setActiveNetworkInfo(null);
        System.setProperty("server.base", "http://127.0.0.1:1");
        SCourseFragment course = null;
        try {
            course = open(student());
            View root = course.getView();
            waitFor(() -> root.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
            assertEquals("您的网络好像出现了点问题", shown(root, R.id.text_one));
        } finally {
            System.setProperty("server.base", base);
            net.setActiveNetworkInfo(up);
        }
        // After the restore, retry must load the list and hide the retry view.
        course.getView().findViewById(R.id.retry).performClick();
        tabList(course, "精讲班");
        assertEquals(View.GONE, course.getView().findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void aStudentWithoutProjectsSeesTheEmptyView() {
        // A student with no projects gets the empty view ll, and the pager stays hidden.
        SCourseFragment course = open(newUser(1, 1));
        waitFor(() -> course.getView().findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, course.getView().findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void aProjectWithoutAuditionsSaysSo() {
        // Project 3 has no auditions, so the trial view shows its empty message.
        SCourseFragment course = open(newUser(2, 1, 3));
        waitFor(() -> course.getView().findViewById(R.id.course_audition_null_rl).getVisibility() == View.VISIBLE);
        assertEquals("暂无试听课，可尝试切换项目", shown(course.getView(), R.id.course_audition_null_texta));
    }

    @Test
    public void anExpiredTokenGoesToLogin() {
        // After storing the user, the token is replaced with a value the stub server rejects. The
        // page is opened without settle because it leaves for the login screen.
        store(newUser(1, 1, 1));
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "expired");
        openCoursePage();
        Intent login = nextStarted();
        assertEquals(SLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
