/*
 * Robolectric tests of the splash screen against a StubServer. Launching it starts HomeService at
 * once, then it moves on about two seconds later. It opens the guide when no host is stored and
 * the home screen when Phone.setUp has stored one, and in that case it also asks the server for
 * the splash picture. A stored version_code of 0 makes the splash blank the host and the login
 * before deciding.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import assistant.home.activity.MainActivity;
import assistant.home.service.HomeService;
import assistant.splash.activity.GuideActivity;
import assistant.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Activity splash() {
        return Phone.launch(new Intent(Phone.app(), SplashActivity.class)).get();
    }

    @Test
    public void firstLaunchShowsGuideAfterTwoSeconds() throws Exception {
        Phone.server();
        Activity splash = splash();
        assertEquals(HomeService.class.getName(), org.robolectric.Shadows.shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());
        Phone.passTime(1900);
        // At 1900 ms nothing has started, and 200 ms later the guide has, so the switch falls
        // between 1900 and 2100 ms.
        assertNull(Phone.nextStarted(splash));
        Phone.passTime(200);
        assertEquals(GuideActivity.class.getName(), Phone.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedHostOpensHomeAndAsksForTheSplashPicture() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Activity splash = splash();
        // The server logs the splash-picture request as its path and "{}" parameters, and it is
        // sent before the timer runs out.
        Phone.idleUntil(() -> server.log.contains("config/splash?{}"), 5000);
        assertTrue(server.log.contains("config/splash?{}"));
        Phone.passTime(2100);
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void upgradeClearsTheHostAndTheLogin() throws Exception {
        StubServer server = Phone.server();
        Phone.prefs("assistant").edit().putString("web_site", server.base()).putInt("version_code", 0).commit();
        Phone.prefs("SharedPreferences_User").edit().putString("accessToken", "old").putString("type", "1").commit();
        Activity splash = splash();
        // The keys are kept but set to "", since the null default is not returned. The stored
        // version becomes 1, and with an empty host the splash falls back to the guide.
        assertEquals("", Phone.prefs("assistant").getString("web_site", null));
        assertEquals(1, Phone.prefs("assistant").getInt("version_code", 0));
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", null));
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("type", null));
        Phone.passTime(2100);
        assertEquals(GuideActivity.class.getName(), Phone.nextStarted(splash).getComponent().getClassName());
    }
}
