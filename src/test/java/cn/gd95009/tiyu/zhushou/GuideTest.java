/*
 * Checks the guide's start button. The guide pages through three pictures; pressing start on the
 * last one stores the server and file hosts, clears a saved access token, enables the "Taiyuan"
 * launcher component, starts MainActivity and finishes the guide.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import assistant.home.activity.MainActivity;
import assistant.splash.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void startButtonStoresTheHostsAndOpensHome() throws Exception {
        StubServer server = Phone.server();
        // An old token is stored first so that the start button can be seen to clear it to "".
        Phone.prefs("SharedPreferences_User").edit().putString("accessToken", "old").commit();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the 3 pages without animation, so the start button there can be
        // tapped.
        pager.setCurrentItem(2, false);
        Phone.idle(50);
        guide.findViewById(R.id.start).performClick();

        assertEquals(server.base(), Phone.prefs("assistant").getString("web_site", null));
        assertEquals(server.fileBase(), Phone.prefs("assistant").getString("qiniu_web_site", null));
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", null));
        // The component is looked up by its class name, and its enabled setting is read back from
        // the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, Phone.app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(Phone.app(), "cn.gd95009.tiyu.zhushou.Taiyuan")));
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
