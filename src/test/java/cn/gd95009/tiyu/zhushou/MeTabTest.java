/*
 * Robolectric tests of the me tab for a signed-in worker, each starting from meTab once the
 * profile name has loaded. From there they open one screen at a time and check the result both on
 * the device and in the stub server's state. The screens covered are profile details with an
 * avatar upload, feedback, settings (cache, dialog, agreement page, sign-out with and without a
 * reachable server), the about page, and the update check with its download.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import assistant.aboutus.AboutOurActivity;
import assistant.home.activity.MainActivity;
import assistant.setting.activity.SettingActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;

import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.View.Activity.ZhongTi_CommonWebView_View;
import mvp.View.Activity.ZhongTi_FeedBackActivity_View;
import mvp.View.Activity.ZhongTi_MyInforActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    /** The home screen of a signed-in worker, on the me tab once it shows him. */
    private static ActivityController<MainActivity> meTab() throws Exception {
        // Sets up, signs in and switches to the me tab, then waits up to five seconds for the
        // name, so every test begins with the profile already shown.
        Phone.setUp();
        Phone.signIn("13800000001");
        ActivityController<MainActivity> controller = Phone.home();
        MainActivity home = controller.get();
        ((RadioGroup) home.findViewById(R.id.rg_group)).check(R.id.rb_me);
        TextView name = meName(home);
        Phone.idleUntil(() -> "张工".contentEquals(name.getText()), 5000);
        assertEquals("张工", name.getText().toString());
        return controller;
    }

    /**
     * The me tab's name view is found through the parent of the feedback item, which keeps it
     * apart from the tv_name in the work tab's user block.
     */
    private static TextView meName(MainActivity home) {
        return ((View) home.findViewById(R.id.tv_feedback).getParent()).findViewById(R.id.tv_name);
    }

    @Test
    public void myInfoShowsTheProfileAndANewAvatarIsUploaded() throws Exception {
        StubServer server = Phone.server();
        // PhonePictures.put(1) runs before any activity is built. The album picker below then
        // picks the first grid item.
        PhonePictures.put(1);
        ActivityController<MainActivity> controller = meTab();
        MainActivity home = controller.get();
        meName(home).performClick();
        ZhongTi_MyInforActivity_View info = Phone.follow(home);
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("安达电梯维保公司", ((TextView) info.findViewById(R.id.tv_company)).getText().toString());

        // Tapping the avatar row opens a chooser dialog, and its album option starts the image
        // picker.
        info.findViewById(R.id.headimg_re).performClick();
        Phone.tap(Phone.dialog(), "相册");
        ImageGridActivity album = Phone.follow(info);
        Phone.find(album, GridView.class).performItemClick(null, 0, 0);
        Phone.answer(info, album);
        // The upload gets up to ten seconds, longer than other waits here, and ends once the
        // server's user "1" holds a non-empty portrait.
        Phone.idleUntil(() -> server.users.get("1").get("portrait").getAsString().length() > 0, 10000);
        String portrait = server.users.get("1").get("portrait").getAsString();
        // The portrait is a URL under the server's file base that ends in .jpg. The rest of the
        // URL is the key into server.files, and the stored image must decode to 1000 by 1000.
        assertTrue(portrait.startsWith(server.fileBase()) && portrait.endsWith(".jpg"));
        byte[] uploaded = server.files.get(portrait.substring(server.fileBase().length()));
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(1000, avatar.getWidth());
        assertEquals(1000, avatar.getHeight());

        // Closing the info screen and pausing and resuming home is expected to refresh the
        // profile. The next info intent must therefore carry the new portrait in its userBean
        // extra.
        info.finish();
        controller.pause().resume();
        Phone.idle(1000);
        meName(home).performClick();
        assertEquals(portrait, ((ZhongTi_UserInfo_Bean) Phone.nextStarted(home).getSerializableExtra("userBean")).getPortrait());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
        StubServer server = Phone.server();
        MainActivity home = meTab().get();
        home.findViewById(R.id.tv_feedback).performClick();
        ZhongTi_FeedBackActivity_View feedback = Phone.follow(home);
        // Submitting with no text must be refused with the prompt toast, and nothing is sent.
        feedback.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The typed text has leading and trailing spaces, and the server must receive it trimmed.
        Phone.type(feedback, R.id.et_content, "  电梯按钮失灵  ");
        Phone.click(feedback.findViewById(R.id.btn_sure));
        Phone.idleUntil(feedback::isFinishing, 5000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("电梯按钮失灵", server.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void settingsClearCacheShowTheAgreementAndSignOut() throws Exception {
        StubServer server = Phone.server();
        MainActivity home = meTab().get();
        home.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Phone.follow(home);

        // A one-byte file in the cache directory shows that clearing the cache deletes files
        // there.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[]{1});
        settings.findViewById(R.id.ll_clean).performClick();
        assertFalse(cached.exists());
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());

        // The cycle item opens a dialog, and its close icon must dismiss it.
        settings.findViewById(R.id.ll_cycle).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        settings.findViewById(R.id.xieyi).performClick();
        ZhongTi_CommonWebView_View web = Phone.follow(settings);
        assertEquals("使用协议", web.toolbar_title.getText().toString());
        assertEquals("https://app.example/privacy_policy.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // The token is read before logout so the test can check afterwards that the server dropped
        // it and the device blanked it.
        String token = Phone.prefs("SharedPreferences_User").getString("accessToken", null);
        settings.findViewById(R.id.btn_logout).performClick();
        Phone.idleUntil(settings::isFinishing, 5000);
        assertFalse(server.tokens.containsKey(token));
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", null));
        // Returning to home must show the login view and the not-signed-in label on the me tab.
        Phone.answer(home, settings);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals("未登录", meName(home).getText().toString());
    }

    @Test
    public void signOutKeepsTheTokenWhenTheServerCannotBeReached() throws Exception {
        Phone.server();
        MainActivity home = meTab().get();
        home.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Phone.follow(home);
        String token = Phone.prefs("SharedPreferences_User").getString("accessToken", null);
        // Pointing the stored web_site at port 9 on localhost makes the logout request fail. The
        // settings screen must then stay open and the token stay stored.
        Phone.prefs("assistant").edit().putString("web_site", "http://127.0.0.1:9/").commit();
        settings.findViewById(R.id.btn_logout).performClick();
        // A fixed wait is used because a failed logout leaves no change to poll for.
        Phone.idle(1500);
        assertFalse(settings.isFinishing());
        assertEquals(token, Phone.prefs("SharedPreferences_User").getString("accessToken", null));
    }

    @Test
    public void aboutShowsTheVersionAndDialsItsNumbers() throws Exception {
        Phone.server();
        MainActivity home = meTab().get();
        home.findViewById(R.id.tv_about).performClick();
        AboutOurActivity about = Phone.follow(home);
        assertEquals("梯语助手 V1.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        // With CALL_PHONE granted, the first number is dialled directly with ACTION_CALL.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.tel1).performClick();
        Intent call = Phone.nextStarted(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:90000", call.getDataString());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        StubServer server = Phone.server();
        MainActivity home = meTab().get();
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.tv_update).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        // Confirming the update must download the APK into files/download and start the installer
        // with the package-archive MIME type. The downloaded bytes must equal the server's copy.
        Phone.tap(Phone.dialog(), "立即更新");
        Phone.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 5000);
        Intent install = Phone.nextStarted(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Phone.app().getFilesDir(), "download/app-release.apk");
        assertEquals(new String(server.files.get("app-release.apk")), new String(Files.readAllBytes(apk.toPath())));

        // With versionCode set to 1 on the server, the next check must report that the app is
        // already current.
        server.seed.getAsJsonObject("version").addProperty("versionCode", 1);
        home.findViewById(R.id.tv_update).performClick();
        Phone.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
