package io.dcloud.shangerxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by the README's start command (not by the test command): starts the stub
 * server, launches MainActivity under Robolectric with server.base pointed at it, follows the
 * activities it starts, prints the last screen's visible text and saves it as target/screen.png.
 * -Dphone=13800000001 logs that seeded user in first (stored token), as a returning user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + System.getProperty("server.base"));
        if (System.getProperty("phone") != null) {
            loginAs(System.getProperty("phone"));
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Intent next; (next = startedWithin(3000)) != null; ) {
            System.out.println("started: " + next.getComponent().getClassName());
            screen = follow(next);
        }
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println(text(screen));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("picture: " + out.getAbsolutePath());
        System.out.println("server saw: " + server.log);
    }

    private static Intent startedWithin(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
