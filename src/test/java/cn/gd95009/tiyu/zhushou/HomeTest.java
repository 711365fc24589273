/*
 * Robolectric tests of the home screen, run against the stub server. Each test starts the server
 * and runs Phone.setUp before building MainActivity, and polls for up to five seconds before it
 * asserts, because the server's answers arrive after the activity is built. Together they check
 * three things. The signed-in user's name shows on the work tab and the radio group switches the
 * pager. A second token issued for the same account signs the device out. An intent with flag 3
 * signs in from its phone and password extras.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import assistant.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the name in the user block, or null while that block is not visible, so callers can
     * poll for a non-null value as the sign that the profile has loaded.
     */
    private static String name(MainActivity home) {
        return home.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE
                ? ((TextView) home.findViewById(R.id.ll_user).findViewById(R.id.tv_name)).getText().toString() : null;
    }

    @Test
    public void signedInUserShowsOnTheWorkTabAndTabsSwitch() throws Exception {
        Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        Phone.idleUntil(() -> name(home) != null, 5000);
        assertEquals("张工", name(home));

        ((RadioGroup) home.findViewById(R.id.rg_group)).check(R.id.rb_me);
        // Checking the me radio button must move the pager to page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void tokenReplacedElsewhereSignsOut() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000002");
        // Issuing a fresh token for the account after this device signed in is what the test
        // expects to force it out. The toast appears, the login view shows again, and the stored
        // accessToken is blanked to an empty string rather than removed.
        server.issueToken(server.userByAccount("13800000002"));
        MainActivity home = Phone.home().get();
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", null));
    }

    @Test
    public void flagThreeSignsInWithThePhoneAndPassword() throws Exception {
        Phone.server();
        Phone.setUp();
        // The worker flag is stored before the home screen is built, and nobody is signed in, so
        // only the flag-3 intents below can sign the user in.
        Phone.prefs("SharedPreferences_User").edit().putInt("isMaitainWorker", 1).commit();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Phone.home();
        MainActivity home = controller.get();
        // The first intent carries a wrong password and must produce the error toast. The second,
        // sent to the same activity with the right password, must show the user and leave a
        // non-empty token.
        controller.newIntent(new Intent().putExtra("flag", 3).putExtra("phone", "13800000001").putExtra("pwd", "bad-pw"));
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        controller.newIntent(new Intent().putExtra("flag", 3).putExtra("phone", "13800000001").putExtra("pwd", "123456"));
        Phone.idleUntil(() -> name(home) != null, 5000);
        assertEquals("张工", name(home));
        assertNotEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", ""));
    }
}
