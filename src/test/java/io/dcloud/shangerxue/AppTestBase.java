package io.dcloud.shangerxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/**
 * Shared by the tests: a stub server for each test, the app pointed at it through server.base,
 * and helpers that idle the main looper while the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    /** The app's Rx tasks of this test not yet run: requests on io threads, their results on the main looper. */
    private static AtomicInteger rxTasks;

    /** A fresh server, with its seeded data, for each test; counts the app's Rx tasks (see settle). */
    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("server.base", server.start(0));
        AtomicInteger tasks = rxTasks = new AtomicInteger();
        RxJavaPlugins.setScheduleHandler(run -> {
            tasks.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    tasks.decrementAndGet();
                }
            };
        });
    }

    /**
     * Lets the requests in flight end and their results reach the main looper (ButterKnife also
     * re-enables clicks there), so nothing of this test arrives in the next one; then stops the server.
     */
    @After
    public void stopServer() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && (server.inFlight.get() > 0 || rxTasks.get() > 0
                || System.currentTimeMillis() - server.lastDone < 150)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Logs the seeded user with this phone in on the server and stores the token as the app does. */
    protected String loginAs(String phone) {
        Map<String, Object> user = server.first("users", "phone", phone);
        String token = server.login(user);
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", token);
        return token;
    }

    /** Logs the user in and stores what login stores (its projects as the liked ones). */
    protected void store(Map<String, Object> user) {
        loginAs((String) user.get("phone"));
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putSP("stu_id", String.valueOf(((Number) user.get("id")).intValue()));
        sp.putSP("phone", (String) user.get("phone"));
        sp.putSP("is_stu", String.valueOf(((Number) user.get("is_stu")).intValue()));
        List<Object> likes = new ArrayList<>();
        for (Object pid : (List<?>) user.get("p_list")) {
            likes.add(server.first("projects", "id", pid));
        }
        sp.putSP("like_list", StubServer.GSON.toJson(likes));
    }

    /** Idles the main looper until the condition holds; fails after 30 s (a loaded machine is slow). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Idles the main looper until every request the app has sent has come back and been handled
     * (also the ones a screen sends twice, or that fail while a test waits on another).
     */
    protected static void settle() {
        waitFor(() -> rxTasks.get() == 0);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The visible text of a view tree, one line a TextView. */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }
}
