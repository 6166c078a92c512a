/*
 * Drives HomeActivity's bank page, and the screens it opens, under Robolectric against the stub
 * server's seeded data, checking visible text, started intents and server rows. Each test starts
 * from an empty preference store, logs a seeded user in, and moves between screens by taking the
 * next started intent and following it. find and click wait until a text shows before matching it.
 * The failure tests point server.base at port 1, where nothing listens, and restore it before a
 * retry or at the end.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoExActivity;
import io.dcloud.shangerxue.activity.sdoexeces.SDoRecodeActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The question bank from HomeActivity's first page: subject switching, chapter practice, continuing,
 * collected questions, the practice record, the teacher comment and the page's failure states.
 */
public class BankTest extends AppTestBase {

    /**
     * Set by open so that tests can deliver activity results back to the home screen.
     */
    private HomeActivity home;

    @Before
    public void clearStore() {
        // The preferences object is a static singleton, so clearing it drops the token and
        // selections that an earlier test stored.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Logs the user in and opens the bank page; returns its view. */
    private View open(String phone) {
        loginAs(phone);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The bank page is found by its fragment tag, page0.
        return home.getSupportFragmentManager().findFragmentByTag("page0").getView();
    }

    /** Opens user 1's bank page once its subject has loaded (the other screens read the stored subject). */
    private View openLoaded() {
        View page = open("13800000001");
        // Waiting on a chapter of the loaded subject makes sure the page's load has finished
        // before the test moves on.
        waitFor(() -> text(page).contains("第二章 财务分析"));
        return page;
    }

    /** The shown TextView whose text is s, or null. */
    private static View find(View v, String s) {
        // Hidden subtrees are skipped, so text on an invisible page is never matched, and the
        // match must equal the whole text.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return v;
        }
        // The search is depth-first and runs only into ViewGroups, so the first match in child
        // order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the text s (or its clickable parent) once it shows. */
    private static void click(View root, String s) {
        View[] v = new View[1];
        waitFor(() -> (v[0] = find(root, s)) != null);
        // Climbs to the nearest clickable ancestor, for example the list row that holds a plain
        // label.
        while (!v[0].isClickable()) {
            v[0] = (View) v[0].getParent();
        }
        v[0].performClick();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The question page SDoExActivity loaded, fetched from the stub server. */
    private static String questions(Intent intent) throws Exception {
        SDoExActivity ex = follow(intent);
        // Reads the URL the WebView was last asked to load and downloads it directly, since
        // Robolectric's WebView renders nothing.
        String url = shadowOf((WebView) ex.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets OtherUtils.isFastClick accept the next click. */
    private static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    @Test
    public void pageShowsSubjectAndSwitchesProject() {
        View page = open("13800000001");
        // The newline after the subject name ties the match to the end of that TextView, because
        // text() ends each TextView with a newline.
        waitFor(() -> text(page).contains("累计做题 23 道    正确率 73%    学习 2 天")
                && text(page).contains("一级建造师 · 建设工程经济\n") && text(page).contains("第二章 财务分析\n共1道"));
        click(page, "切换");
        Intent allIntent = nextStarted();
        // request keeps the intent that home started for a result; it is used below to deliver the
        // chosen subject back to home.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Activity all = follow(allIntent);
        click(root(all), "切换已购项目");
        // Captured first so the bought-projects screen's reply can be delivered to all under the
        // same request.
        Intent buy = shadowOf(all).getNextStartedActivityForResult().intent;
        Activity bought = follow(nextStarted());
        click(root(bought), "项目管理");
        // The bought-projects screen answers with 201, which is passed to all unchanged; all then
        // answers home with 200.
        assertEquals(201, shadowOf(bought).getResultCode());
        shadowOf(all).receiveResult(buy, 201, shadowOf(bought).getResultIntent());
        // 点中的科目即存下的科目
        assertEquals("项目管理", SharedPreferencesUtil.getInstance(all).getSP("new_name"));
        click(root(all), "项目管理");
        assertEquals(200, shadowOf(all).getResultCode());
        shadowOf(home).receiveResult(request.intent, 200, shadowOf(all).getResultIntent());
        waitFor(() -> text(page).contains("一级建造师 · 项目管理\n") && text(page).contains("第一章 项目组织"));
    }

    @Test
    public void pageOffersNewerVersion() {
        // A second version row with code 2 makes the page offer an update; Map.of is copied into a
        // HashMap so the row can still be changed.
        server.table("versions").add(new HashMap<>(Map.of("id", 2, "version_code", 2, "version_name", "2.0",
                "info", "修复问题", "url", "http://example.com/app.apk")));
        open("13800000001");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void chapterPracticeOpensChosenTypes() throws Exception {
        View page = open("13800000001");
        click(page, "第一章 资金时间价值");
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("n_id", 0));
        Activity chapter = follow(intent);
        // Choosing 多选题 makes the start click pass [2] as s_type; pause separates the two clicks.
        click(root(chapter), "多选题");
        pause();
        click(root(chapter), "开始做题");
        Intent ex = nextStarted();
        assertEquals("[2]", ex.getStringExtra("s_type"));
        // 默认"未学"：已答过的第 1 题不出
        String html = questions(ex);
        assertTrue(html.contains("影响资金时间价值的因素有哪些？"));
        assertFalse(html.contains("单利与复利有何区别？"));
    }

    @Test
    public void continueOpensUnfinishedChapter() throws Exception {
        View page = open("13800000001");
        click(page, "继续做题：第一章 资金时间价值");
        String html = questions(nextStarted());
        assertTrue(html.contains("资金时间价值的本质是什么？") && html.contains("单利与复利有何区别？"));
    }

    @Test
    public void collectedQuestionsByChapter() throws Exception {
        View page = openLoaded();
        click(page, "收藏试题");
        Activity coll = follow(nextStarted());
        waitFor(() -> text(coll).contains("建设工程经济\n") && text(coll).contains("历年真题"));
        click(root(coll), "章节练习");
        click(root(coll), "第一章 资金时间价值");
        Intent ex = nextStarted();
        // This path gives the exercise screen type 2, and the page served holds the collected
        // chapter 1 question but not the other one.
        assertEquals(2, ex.getIntExtra("type", 0));
        String html = questions(ex);
        assertTrue(html.contains("影响资金时间价值的因素有哪些？"));
        assertFalse(html.contains("资金时间价值的本质是什么？"));
    }

    @Test
    public void recordListChartAndFilter() throws Exception {
        View page = openLoaded();
        click(page, "做题记录");
        Activity recode = follow(nextStarted());
        waitFor(() -> text(recode).contains("2023年真题\n历年真题  答对 15/20 道"));
        // 今天的 3 道在日图表最右
        waitFor(() -> find(recode.findViewById(R.id.recycler_view), "3") != null);
        click(root(recode), "章节练习");
        // Waiting for the exam row to disappear makes the next click land on the refreshed chapter
        // list.
        waitFor(() -> !text(recode).contains("2023年真题"));
        pause();
        click(root(recode), "第一章 资金时间价值");
        Intent ex = nextStarted();
        // The record list passes t_dotype 4 for a chapter entry.
        assertEquals(4, ex.getIntExtra("t_dotype", 0));
        assertTrue(questions(ex).contains("单利与复利有何区别？"));
    }

    @Test
    public void monthChartCountsMonthsBeforeOctober() {
        // 最近的 1 至 9 月之一：服务器给 "yyyy-MM"，图表标签是 "M月"
        Calendar c = Calendar.getInstance();
        // Sets day 1 and steps back to the latest month from January to September: on 15 November
        // it moves to 1 October and then 1 September, and on 20 March it stays at 1 March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        while (c.get(Calendar.MONTH) > Calendar.SEPTEMBER) {
            c.add(Calendar.MONTH, -1);
        }
        // created is in seconds, hence the division by 1000; num 7 is the count the month chart is
        // expected to show.
        server.table("bank_logs").add(new HashMap<>(Map.of("id", 3, "user_id", 1, "sid", 101, "type_id", 2, "chapter", 2,
                "name", "第二章 财务分析", "num", 7, "right", 5, "done", 1, "created", c.getTimeInMillis() / 1000)));
        click(openLoaded(), "做题记录");
        Activity recode = follow(nextStarted());
        // 日图表先到，再切到月
        waitFor(() -> find(recode.findViewById(R.id.recycler_view), "3") != null);
        click(root(recode), "月");
        String month = (c.get(Calendar.MONTH) + 1) + "月";
        // The chart's text reads count then label, so "7\n" followed by the month label means a
        // bar of 7 for that month.
        waitFor(() -> text(recode.findViewById(R.id.recycler_view)).contains("7\n" + month + "\n"));
    }

    @Test
    public void recordRetryLoadsRecords() {
        loginAs("13800000001");
        // Stores subject 101 directly because the record screen is launched on its own, without
        // the bank page that would store it.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("new_sid", "101");
        String base = System.getProperty("server.base");
        // Nothing listens on port 1, so every request of the first load fails.
        System.setProperty("server.base", base.replaceFirst(":\\d+$", ":1"));
        Activity recode = launch(SDoRecodeActivity.class);
        waitFor(() -> text(recode).contains("数据加载失败"));
        // Restored before the retry tap so only the retried requests reach the stub server.
        System.setProperty("server.base", base);
        click(root(recode), "重试");
        // 记录与两周对比一起重新加载
        waitFor(() -> text(recode).contains("2023年真题") && ((TextView) recode.findViewById(R.id.text_ti)).length() > 0);
    }

    /** A teacher comment that the server fails leaves the loaded bank on the page. */
    @Test
    public void aFailedCommentLeavesTheBankShown() {
        View page = openLoaded();
        Dialog[] pop = new Dialog[1];
        // The comment pop-up opens together with the page; it is told apart from other dialogs by
        // its submit button.
        waitFor(() -> (pop[0] = ShadowDialog.getLatestDialog()) != null && pop[0].findViewById(R.id.pop_submit) != null);
        // settle lets the page's own requests finish first, so the comment is the only request
        // sent to the dead port.
        settle();
        String base = System.getProperty("server.base");
        System.setProperty("server.base", base.replaceFirst(":\\d+$", ":1"));
        ((RatingBar) pop[0].findViewById(R.id.pop_star)).setRating(4);
        pop[0].findViewById(R.id.pop_submit).performClick();
        // Waits until the failed comment's result is handled before the address is restored and
        // the page is checked.
        settle();
        System.setProperty("server.base", base);
        assertTrue(text(page).contains("第二章 财务分析"));
    }

    @Test
    public void teacherCommentNeedsStars() {
        open("13800000001");
        Dialog[] pop = new Dialog[1];
        waitFor(() -> (pop[0] = ShadowDialog.getLatestDialog()) != null && pop[0].findViewById(R.id.pop_submit) != null);
        ((EditText) pop[0].findViewById(R.id.pop_content)).setText("讲解清楚+耐心，满意度100%");
        pop[0].findViewById(R.id.pop_submit).performClick();
        // With no stars given, only a toast appears and the pop-up stays open.
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pop[0].isShowing());
        ((RatingBar) pop[0].findViewById(R.id.pop_star)).setRating(4);
        pop[0].findViewById(R.id.pop_submit).performClick();
        waitFor(() -> !pop[0].isShowing());
        Map<String, Object> row = server.first("teacher_comments", "content", "讲解清楚+耐心，满意度100%");
        // The row's star may be any Number type, so it is compared through longValue.
        assertEquals(4L, ((Number) row.get("star")).longValue());
    }

    @Test
    public void noBankShowsConsultPhone() {
        View page = open("13800000002");
        waitFor(() -> text(page).contains("还没有题库哦～\n咨询电话：400-000-0000"));
        // A user with no bank sees the consult message, and the retry button stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void offlineThenRetryLoads() {
        String base = System.getProperty("server.base");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network together with an unreachable server makes the page show its offline
        // message.
        shadowOf(cm).setActiveNetworkInfo(null);
        // 服务器地址换成没有服务的端口：请求失败
        System.setProperty("server.base", base.replaceFirst(":\\d+$", ":1"));
        // The finally block restores the address even when a wait or an assertion ends the test
        // early.
        try {
            View page = open("13800000001");
            waitFor(() -> text(page).contains("您的网络好像出现了点问题"));
            // 三个请求都失败了再重试：晚到的失败会盖住重试的结果
            settle();
            System.setProperty("server.base", base);
            click(page, "重试");
            waitFor(() -> text(page).contains("一级建造师 · 建设工程经济"));
        } finally {
            System.setProperty("server.base", base);
        }
    }

    @Test
    public void expiredTokenGoesToLogin() {
        // A token the server does not accept sends the user from the home screen to
        // SLoginActivity.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "expired");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
