/*
 * Exercises course study against the stub server: the catalogue, the player, collected lessons,
 * the study record, handouts and downloads. A test seeds extra rows into the server's tables where
 * needed, opens a screen through launch, follow or a controller, and checks both the views and the
 * server rows that taps produce. row, item and find locate list rows by contained text, click taps
 * and then idles the main looper, and started checks which screen was started next. setUp clears
 * the static download lists and logs in as user 1 before each test.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadService;

import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.shangerxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseActiity;
import io.dcloud.shangerxue.activity.scourse.SCollectCourseListActivity;
import io.dcloud.shangerxue.activity.scourse.SCopySowCatalogueActivity;
import io.dcloud.shangerxue.activity.scourse.SCourseRecordActivity;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseActivity;
import io.dcloud.shangerxue.activity.scourse.SDownloadCourseListActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Course study: a course's catalogue, the player (collect, download, listening records), the
 * collected lessons, the study record, handouts and downloads.
 */
public class StudyTest extends AppTestBase {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The download lists are static, so entries from an earlier test would otherwise still
        // show.
        DownloadController.downloadingList.clear();
        DownloadController.downloadedList.clear();
        loginAs("13800000001");
    }

    /** The row of a list whose text contains this text. */
    private static View row(ViewGroup list, String text) {
        // A one-slot array, because the lambda can only write into an element of an effectively
        // final local; the loop does not stop early, so the last matching row wins.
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

    /** The innermost list item under root whose text contains this text. */
    private static View item(View root, String text) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the view found by the successful poll.
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        // Hidden views and subtrees whose text lacks the wanted text are pruned, which keeps the
        // search cheap and skips gone rows.
        if (view.getVisibility() != View.VISIBLE || !text(view).contains(text)) {
            return null;
        }
        // Children come first, so a match inside a nested list wins over the outer row holding it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only a direct child of a RecyclerView counts as an item; a matching text view inside a
        // row returns null here, and its row is returned one level up.
        return view.getParent() instanceof RecyclerView ? view : null;
    }

    /** Taps a view; ButterKnife's listeners take the next tap only after the main looper ran. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Without idling, the listener would ignore the next click in the same test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean has(String table, Object lesson) {
        // True when user 1 has a row in the table for this lesson id.
        return server.where(table, "user_id", 1).stream().anyMatch(r -> StubServer.same(r.get("lesson_id"), lesson));
    }

    /** The catalogue of 工程经济精讲 as the course tab opens it. */
    private SCopySowCatalogueActivity catalogue() {
        return follow(new Intent(context, SCopySowCatalogueActivity.class).putExtra("stype", 1)
                .putExtra("s_id", "1").putExtra("s_name", "2024工程经济精讲").putExtra("years", 2024));
    }

    /** Opens a lesson of the catalogue in the player. */
    private ActivityController<NewSpeedPlayActivity> play(String lesson) {
        row(catalogue().findViewById(R.id.copy_sow_catalogue_recycler_view), lesson).performClick();
        // Built by a controller rather than followed, so callers can pause the player and see its
        // recording.
        return Robolectric.buildActivity(NewSpeedPlayActivity.class, started(NewSpeedPlayActivity.class)).setup();
    }

    @Test
    public void theCatalogueListsTheLessonsAndOpensOneInThePlayer() {
        SCopySowCatalogueActivity catalogue = catalogue();
        ViewGroup list = catalogue.findViewById(R.id.copy_sow_catalogue_recycler_view);
        // Lesson 2 has saved progress in the stub data, shown as a watched percentage.
        assertTrue(text(row(list, "第2讲 经济效果评价")).contains("已看25%"));
        row(list, "第2讲 经济效果评价").performClick();
        // Lesson 2 opens at its saved 600 seconds, while lesson 1, unwatched, opens at 0.
        assertEquals(600, started(NewSpeedPlayActivity.class).getIntExtra("time", -1));
        row(list, "第1讲 资金时间价值").performClick();
        Intent play = started(NewSpeedPlayActivity.class);
        assertEquals(0, play.getIntExtra("time", -1));
        assertEquals("V1001", play.getStringExtra("videoId"));
        assertEquals("1", play.getStringExtra("cid"));
        // Both lessons of the catalogue travel with the intent, so the player can list and switch
        // between them.
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());
        NewSpeedPlayActivity player = follow(play);
        assertTrue(text(player).contains("第1讲 资金时间价值"));
        row(player.findViewById(R.id.speed_list), "第2讲 经济效果评价").performClick();
        // Choosing another lesson in the player's own list changes the title without leaving the
        // screen.
        assertEquals("第2讲 经济效果评价", ((TextView) player.findViewById(R.id.speed_title)).getText().toString());
    }

    @Test
    public void thePlayerCollectsAndUncollectsALesson() {
        NewSpeedPlayActivity player = play("第2讲 经济效果评价").get();
        TextView coll = player.findViewById(R.id.speed_coll);
        assertEquals("收藏", coll.getText().toString());
        coll.performClick();
        waitFor(() -> "已收藏".contentEquals(coll.getText()));
        assertTrue(has("collections", 2));
        coll.performClick();
        // Uncollecting removes the server row, and the label returns to 收藏.
        waitFor(() -> !has("collections", 2));
        assertEquals("收藏", coll.getText().toString());
    }

    /** The two collected lessons of 工程经济精讲, in edit mode with both selected. */
    private SCollectCourseListActivity bothCollectedSelected() {
        // Together with the collection the stub data already holds, this gives the two lessons the
        // delete label counts.
        server.table("collections").add(new LinkedHashMap<>(Map.of("id", 9, "user_id", 1, "typ", 1, "lesson_id", 2)));
        SCollectCourseActiity collections = launch(SCollectCourseActiity.class);
        item(collections.findViewById(R.id.collect_course_recycler), "2024工程经济精讲").performClick();
        SCollectCourseListActivity list = follow(started(SCollectCourseListActivity.class));
        // the list loads on create and again on resume: act once both answers are shown
        settle();
        row(list.findViewById(R.id.collect_course_list_recycler_view), "第2讲 经济效果评价");
        // The first tap switches to edit mode and the second selects all, as the label 删除(2) below
        // confirms.
        click(list, R.id.toolbar_right_test);
        click(list, R.id.collect_course_list_rl_text);
        TextView delete = list.findViewById(R.id.collect_course_list_rl_alltext);
        assertEquals("删除(2)", delete.getText().toString());
        return list;
    }

    private static RecyclerView.Adapter<?> rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.collect_course_list_recycler_view)).getAdapter();
    }

    @Test
    public void theCollectedLessonsAreSelectedAllAndDeleted() {
        SCollectCourseListActivity list = bothCollectedSelected();
        click(list, R.id.collect_course_list_rl_alltext);
        waitFor(() -> server.where("collections", "user_id", 1).isEmpty());
        waitFor(() -> {
            // Advancing the looper clock by 200 ms on each poll lets work posted with a delay run,
            // such as finishing the screen once the list is empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.isFinishing();
        });
    }

    /** The rows that a delete answer removes go on the main thread, while the list is not being drawn. */
    @Test
    public void theDeletedRowsGoOnTheMainThread() throws InterruptedException {
        CountDownLatch answer = new CountDownLatch(1);
        // The delete answer is held back until the latch opens, so the test controls when it
        // arrives.
        server.route("/person/co_del/", req -> {
            answer.await();
            return StubServer.ok(null);
        });
        SCollectCourseListActivity list = bothCollectedSelected();
        int shown = rows(list).getItemCount();
        click(list, R.id.collect_course_list_rl_alltext);
        answer.countDown();
        long end = System.currentTimeMillis() + 30_000;
        // Waits, up to 30 seconds, until the answer has posted work to the main looper.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The rows are still all there while that work is only queued, so the answer did not touch
        // the adapter off the main thread.
        assertEquals(shown, rows(list).getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Running the queued work removes exactly the two deleted rows.
        assertEquals(shown - 2, rows(list).getItemCount());
    }

    /** An empty or unreadable delete answer changes nothing, as a failed one does, and stops no thread. */
    @Test
    public void anUnreadableDeleteAnswerLeavesTheRows() throws InterruptedException {
        SCollectCourseListActivity list = bothCollectedSelected();
        int shown = rows(list).getItemCount();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread are collected instead of ending the run; the handler is
        // restored in finally so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // An empty body and a body that is not JSON.
            for (String body : new String[]{"", "服务器维护中"}) {
                AtomicBoolean asked = new AtomicBoolean();
                server.route("/person/co_del/", req -> {
                    asked.set(true);
                    return body;
                });
                click(list, R.id.collect_course_list_rl_alltext);
                // Waits until the request was made and no request is still running.
                waitFor(() -> asked.get() && server.inFlight.get() == 0);
                // Gives the answer's callback time to run on its own thread before the main looper
                // is idled.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        assertEquals(shown, rows(list).getItemCount());
    }

    @Test
    public void leavingEditModeOfAnEmptyCollectionHidesTheEditBar() {
        SCollectCourseListActivity list = follow(new Intent(context, SCollectCourseListActivity.class).putExtra("coll_id", "2"));
        waitFor(() -> text(list).contains("还没有收藏课程哦～"));
        click(list, R.id.toolbar_right_test);
        // The second tap leaves edit mode, which must hide the bar even with no rows.
        click(list, R.id.toolbar_right_test);
        assertEquals(View.GONE, list.findViewById(R.id.collect_course_list_rl).getVisibility());
    }

    /** A collected live lesson starts where it was left, another of its list from its own progress (none). */
    @Test
    public void aCollectedLiveLessonStartsAtItsProgressAndItsNeighbourFromTheBeginning() {
        // A collected live lesson (typ 2) with a saved record of 300 of 7200 seconds.
        server.table("collections").add(new LinkedHashMap<>(Map.of("id", 9, "user_id", 1, "typ", 2, "lesson_id", 5)));
        server.table("records").add(new LinkedHashMap<>(Map.of("id", 9, "user_id", 1, "typ", 2, "lesson_id", 5,
                "course_id", 11, "lecture_at", 300, "total_at", 7200, "time", 1704067200)));
        SCollectCourseListActivity list = follow(new Intent(context, SCollectCourseListActivity.class).putExtra("coll_id", "11"));
        row(list.findViewById(R.id.collect_course_list_recycler_view), "工程经济回放一").performClick();
        NewSpeedPlayActivity player = follow(started(NewSpeedPlayActivity.class));
        // 300 seconds shows as 05:00 and 7200 seconds as 120:00.
        assertEquals("05:00 / 120:00", ((TextView) player.findViewById(R.id.speed_time)).getText().toString());
        row(player.findViewById(R.id.speed_list), "工程经济回放二").performClick();
        // The neighbour has no record, so it starts at 00:00 with the same total.
        assertEquals("00:00 / 120:00", ((TextView) player.findViewById(R.id.speed_time)).getText().toString());
    }

    @Test
    public void theStudyRecordShowsHistoryAndTrackAndReopensALesson() {
        SCourseRecordActivity record = launch(SCourseRecordActivity.class);
        View history = item(record.findViewById(R.id.rank_main), "一级建造师 |  2024工程经济精讲");
        assertTrue(text(record).contains("更早\n第2讲 经济效果评价"));
        // Switches to the track, whose seeded entry reads ten minutes of study.
        click(record, R.id.tv_xiaozu);
        waitFor(() -> text(record).contains("本次学习10分钟"));
        click(record, R.id.tv_zhaosheng);
        history.performClick();
        Intent play = started(NewSpeedPlayActivity.class);
        assertEquals("V1002", play.getStringExtra("videoId"));
        // The history entry reopens lesson 2 at its saved 600 seconds, as the catalogue did.
        assertEquals(600, play.getIntExtra("time", -1));
    }

    /** Coming back to the record reloads the track from its first page instead of adding it again. */
    @Test
    public void theTrackIsNotRepeatedWhenTheRecordComesBack() {
        ActivityController<SCourseRecordActivity> screen = Robolectric.buildActivity(SCourseRecordActivity.class).setup();
        SCourseRecordActivity record = screen.get();
        click(record, R.id.tv_xiaozu);
        waitFor(() -> text(record).contains("本次学习10分钟"));
        server.table("orbits").add(new LinkedHashMap<>(Map.of("id", 2, "user_id", 1, "typ", 1, "lesson_id", 1,
                "lecture_at", 120, "dur", 120, "time", System.currentTimeMillis() / 1000)));
        // Pausing and resuming makes the record reload as it does when the screen comes back.
        screen.pause().resume();
        waitFor(() -> text(record).contains("本次学习2分钟"));
        String shown = text(record);
        // The same first and last position means the ten-minute entry is not shown twice.
        assertEquals(shown.indexOf("本次学习10分钟"), shown.lastIndexOf("本次学习10分钟"));
    }

    @Test
    public void aLessonOfAClosedCourseIsNotOpened() {
        // A record of a lesson in the closed course 3, stamped now so it shows in the record.
        server.table("records").add(new LinkedHashMap<>(Map.of("id", 9, "user_id", 1, "typ", 1, "lesson_id", 4,
                "course_id", 3, "lecture_at", 60, "total_at", 1500, "time", System.currentTimeMillis() / 1000)));
        SCourseRecordActivity record = launch(SCourseRecordActivity.class);
        item(record.findViewById(R.id.rank_main), "2024法规精讲").performClick();
        waitFor(() -> "法规精讲考前封课，暂停观看".equals(ShadowToast.getTextOfLatestToast()));
        // The closed course only shows a toast; no screen is started.
        assertEquals(null, shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void anEmptyStudyRecordOffersTheCoursePage() {
        // User 2 has no study record, so the empty view shows.
        loginAs("13800000002");
        SCourseRecordActivity record = launch(SCourseRecordActivity.class);
        View empty = record.findViewById(R.id.course_record_empty_rl);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        click(record, R.id.course_record_empty_btn);
        // The empty view's button opens home on tab 2.
        assertEquals(2, started(HomeActivity.class).getIntExtra("tab", -1));
    }

    @Test
    public void aHandoutIsDownloadedAndOpened() throws Exception {
        NewJiangYiActivity handouts = follow(new Intent(context, NewJiangYiActivity.class).putExtra("sid", "1"));
        row(handouts.findViewById(R.id.jiangyi_list), "资金时间价值讲义").performClick();
        ShowPdfActivity pdf = follow(started(ShowPdfActivity.class));
        TextView state = pdf.findViewById(R.id.pdf_state);
        // The state text leaves 加载中... once the download has ended.
        waitFor(() -> !"加载中...".contentEquals(state.getText()));
        assertTrue(text(pdf).contains("资金时间价值讲义"));
        byte[] file = Files.readAllBytes(new File(pdf.getCacheDir(), "1.pdf").toPath());
        // The cached file holds the handout's text in a PDF text operator.
        assertTrue(new String(file, StandardCharsets.US_ASCII).contains("(Handout 1 of course 1) Tj"));
    }

    @Test
    public void aLessonIsDownloadedListedPlayedAndDeleted() {
        // The stored course name is what the downloads page groups the lesson under, as the wait
        // for 建设工程经济 below shows.
        SharedPreferencesUtil.getInstance(context).putSP("course", "建设工程经济");
        play("第1讲 资金时间价值").get().findViewById(R.id.speed_down).performClick();
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        SDownloadCourseActivity downloads = launch(SDownloadCourseActivity.class);
        ViewPager pager = downloads.findViewById(R.id.download_course_question_pager);
        pager.setCurrentItem(1);
        waitFor(() -> text(downloads).contains("第1讲 资金时间价值  0%"));
        // The download was handed to DownloadService; Robolectric does not run services, so it is
        // built and started by hand.
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        pager.setCurrentItem(0);
        waitFor(() -> text(pager).contains("建设工程经济"));
        item(pager, "1个视频").performClick();
        SDownloadCourseListActivity list = follow(started(SDownloadCourseListActivity.class));
        ViewGroup rows = list.findViewById(R.id.collect_course_list_recycler_view);
        // The downloaded row is found by its duration.
        row(rows, "时长:30分钟").performClick();
        Intent local = started(NewSpeedPlayActivity.class);
        // A downloaded lesson is played from the device, not streamed.
        assertTrue(local.getBooleanExtra("isLocalPlay", false));
        assertTrue(text(follow(local)).contains("第1讲 资金时间价值"));
        click(list, R.id.toolbar_right_test);
        click(list, R.id.collect_course_list_rl_text);
        // Edit mode, select all, then delete, the same bar as on the collections list.
        click(list, R.id.collect_course_list_rl_alltext);
        assertTrue(DownloadController.downloadedList.isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.already_download_rl).getVisibility());
        click(list, R.id.already_download_empty_btn);
        assertEquals(2, started(HomeActivity.class).getIntExtra("tab", -1));
    }

    @Test
    public void playingALessonRecordsTheListening() {
        ActivityController<NewSpeedPlayActivity> player = play("第1讲 资金时间价值");
        // Advancing the main looper 30 seconds plays the lesson for 30 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        player.pause();
        // Pausing sends the listening; both the record's position and the track's duration come
        // out at 30 seconds.
        waitFor(() -> has("orbits", 1));
        Map<String, Object> record = server.where("records", "lesson_id", 1).get(0);
        assertEquals(30L, ((Number) record.get("lecture_at")).longValue());
        assertEquals(30L, ((Number) server.where("orbits", "lesson_id", 1).get(0).get("dur")).longValue());
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() {
        SharedPreferencesUtil.getInstance(context).putSP("token", "expired");
        // The list's first request fails on the expired token and sends the user to login.
        launch(SCollectCourseListActivity.class);
        started(SLoginActivity.class);
    }
}
