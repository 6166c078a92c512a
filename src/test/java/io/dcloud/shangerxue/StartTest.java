/*
 * Launches MainActivity with a good, a stored-but-rejected and an error-answered token, and checks
 * which screen it starts next: home only when the student info request succeeds.
 */
package io.dcloud.shangerxue;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import io.dcloud.shangerxue.activity.home.HomeActivity;
import io.dcloud.shangerxue.activity.slogin.SLoginActivity;
import io.dcloud.shangerxue.util.SharedPreferencesUtil;
import stubserver.StubServer;

import org.junit.Test;

/** The app's start: MainActivity leads to HomeActivity or, without a valid token, to login. */
public class StartTest extends AppTestBase {

    @Test
    public void validTokenOpensHome() {
        loginAs("13800000001");
        launch(MainActivity.class);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The token is checked by asking the server for the student's info.
        assertEquals(true, server.log.contains("GET /person/stu_info"));
    }

    @Test
    public void badTokenOpensLogin() {
        // The token is written straight into the preferences, skipping login, so the server
        // rejects it.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "expired");
        launch(MainActivity.class);
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStudentInfoWithAnErrorOpensLogin() {
        loginAs("13800000001");
        // The token is valid, but an error code in the answer must still lead to login.
        server.route("/person/stu_info", req -> StubServer.fail(1, "登录已过期"));
        launch(MainActivity.class);
        assertEquals(SLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
