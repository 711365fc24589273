/*
 * Robolectric tests of signing in and recovering a password against a StubServer. openSignIn taps
 * the signed-out home screen's sign-in button, picks a role in the dialog and follows to the
 * sign-in screen. signIn fills both fields and clicks, then waits for a toast or for the screen to
 * finish. The first test walks an officer through the input checks, a wrong password and a
 * successful sign-in shown on two home tabs. The second replaces a worker's password through an
 * SMS captcha and signs in with the new one.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import assistant.home.activity.MainActivity;

import mvp.View.Activity.ZhongTi_ForgetPwdActivity_View;
import mvp.View.Activity.ZhongTi_ForgetPwdGetCodeActivity_View;
import mvp.View.Activity.ZhongTi_LoginActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static String shownName(MainActivity home) {
        // Gives null while ll_user is hidden, so polling for non-null waits until the home screen
        // shows a signed-in user.
        return home.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE
                ? ((TextView) home.findViewById(R.id.ll_user).findViewById(R.id.tv_name)).getText().toString() : null;
    }

    /** From the signed-out work tab: the role dialog, then the sign-in screen. */
    private static ZhongTi_LoginActivity_View openSignIn(MainActivity home, String role) {
        home.findViewById(R.id.tv_login).performClick();
        Phone.tap(Phone.dialog(), role);
        return Phone.follow(home);
    }

    private static void signIn(ZhongTi_LoginActivity_View login, String phone, String password) throws Exception {
        Phone.type(login, R.id.et_phone, phone);
        Phone.type(login, R.id.et_password, password);
        // Clearing first keeps an earlier attempt's toast from being read as this one's.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // A toast set during the click comes from the screen's local checks, so no waiting is
        // needed. Otherwise the answer comes later, as a server toast or as the screen finishing
        // on success.
        if (ShadowToast.getTextOfLatestToast() == null) {
            Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || login.isFinishing(), 5000);
        }
    }

    @Test
    public void officerSignsInAndTheWorkTabShowsHim() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        ActivityController<MainActivity> controller = Phone.home();
        ZhongTi_LoginActivity_View login = openSignIn(controller.get(), "电梯安全员");
        // Picking "电梯安全员" already stores isMaitainWorker=2 before any sign-in.
        assertEquals(2, Phone.prefs("SharedPreferences_User").getInt("isMaitainWorker", 0));

        signIn(login, "", "654321");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A missing phone number also starts an animation on the phone field.
        assertNotNull(login.findViewById(R.id.et_phone).getAnimation());
        signIn(login, "13800000002", "65432");
        // Five characters fall below the 6 to 20 length rule.
        assertEquals("密码应为6~20位！", ShadowToast.getTextOfLatestToast());
        signIn(login, "13800000002", "000000");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        signIn(login, "13800000002", "654321");
        // The stub records each request as method and path, so the test checks that the sign-in
        // call was a POST to /user/login.
        assertTrue("the password goes in the body, not the address", server.requests.contains("POST /user/login"));
        Intent back = Phone.nextStarted(login);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The sign-in screen's intent is delivered to the already running home screen rather than
        // creating a new one.
        controller.newIntent(back);
        Phone.idleUntil(() -> shownName(controller.get()) != null, 5000);
        assertEquals("李安全", shownName(controller.get()));
        // Two views share the id tv_name, so the Me tab's copy is found through the parent of
        // tv_feedback instead of through ll_user.
        TextView meName = ((View) controller.get().findViewById(R.id.tv_feedback).getParent()).findViewById(R.id.tv_name);
        Phone.idleUntil(() -> "李安全".contentEquals(meName.getText()), 5000);
        assertEquals("李安全", meName.getText().toString());
        assertEquals("13800000002", Phone.prefs("assistant").getString("safer_account", null));
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneSignsIn() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        ZhongTi_LoginActivity_View login = openSignIn(Phone.home().get(), "维保工人");
        login.findViewById(R.id.tv_forget).performClick();
        ZhongTi_ForgetPwdActivity_View forget = Phone.follow(login);
        // Next stays disabled until a phone number is typed.
        assertTrue(!forget.findViewById(R.id.btn_next).isEnabled());
        Phone.type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.btn_next).performClick();
        Phone.idleUntil(() -> server.captchas.containsKey("13800000001"), 5000);
        // The captcha exists once the server has answered, and the short idle lets the code
        // screen's start be recorded.
        Phone.idle(100);
        ZhongTi_ForgetPwdGetCodeActivity_View code = Phone.follow(forget);
        assertEquals("正在为13800000001找回密码", ((TextView) code.findViewById(R.id.tv_text)).getText().toString());

        Phone.type(code, R.id.et_captha, "000000");
        Phone.type(code, R.id.et_password, "new-pass");
        code.findViewById(R.id.btn_over).performClick();
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // "000000" is refused with "验证码错误"; the real code is read from the server's captcha map
        // below.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        Phone.type(code, R.id.et_captha, server.captchas.get("13800000001"));
        code.findViewById(R.id.btn_over).performClick();
        Phone.idleUntil(code::isFinishing, 5000);
        // When the code screen finishes, the recovery screen finishes too.
        Phone.answer(forget, code);
        assertTrue(forget.isFinishing());

        signIn(login, "13800000001", "123456");
        // The old password 123456 no longer works, while the new one signs in and stores a
        // non-empty accessToken.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        signIn(login, "13800000001", "new-pass");
        assertTrue(login.isFinishing());
        assertTrue(((String) Phone.prefs("SharedPreferences_User").getAll().get("accessToken")).length() > 0);
    }
}
