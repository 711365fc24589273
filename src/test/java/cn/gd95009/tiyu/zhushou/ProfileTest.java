/*
 * Drives a worker through the profile form on the main looper, against the server set up by Phone.
 * signInIncomplete signs in from the home screen's work tab and follows on to the form. pickPhoto
 * and takePhoto fill the two licence pictures through the album, one from the listed pictures and
 * one from a camera shot. The tests check each refusal by its toast, then the failed and repeated
 * upload, the server's stored record and the way back to the home screen. Native graphics mode is
 * set so the bitmaps here are encoded and decoded by real graphics code.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import assistant.home.activity.MainActivity;
import assistant.perfectinfo.activity.PerfectInfoActivity;
import assistant.widge.album.ChoosePhotoActivity;

import com.google.gson.JsonObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import mvp.View.Activity.ZhongTi_LoginActivity_View;
import mvp.View.Activity.ZhongTi_SearchActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Grid position 0 starts the camera (see takePhoto), so position 1 is the first listed
     * picture; with PhonePictures.put(1) that is the only one.
     */
    private static void pickPhoto(PerfectInfoActivity perfect, int button) {
        perfect.findViewById(button).performClick();
        ChoosePhotoActivity album = Phone.follow(perfect);
        GridView grid = album.findViewById(R.id.photo_album);
        grid.performItemClick(null, 1, 1);
        Phone.answer(perfect, album);
    }

    /** Takes the picture with the camera app, which outlives the album: the phone makes the album again meanwhile. */
    private static void takePhoto(PerfectInfoActivity perfect, int button) throws Exception {
        perfect.findViewById(button).performClick();
        // idle(0) makes one looper pass, so the album's start request is recorded before
        // nextStarted reads it.
        Phone.idle(0);
        ActivityController<? extends Activity> albumController = Phone.launch(Phone.nextStarted(perfect));
        // Granted before the camera tile is tapped; the tap then starts a capture for result,
        // which is read on the next line.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.CAMERA);
        ((GridView) albumController.get().findViewById(R.id.photo_album)).performItemClick(null, 0, 0);
        Intent capture = shadowOf(albumController.get()).getNextStartedActivityForResult().intent;
        // The capture intent is read before the rebuild and its result is delivered to the rebuilt
        // instance. This checks that the album keeps the expected output path across recreation.
        ChoosePhotoActivity album = (ChoosePhotoActivity) albumController.recreate().get();
        // No camera app runs, so the shot is written here by hand, under DCIM/assistant with the
        // file name from the capture's EXTRA_OUTPUT URI.
        File shot = new File(Environment.getExternalStorageDirectory(),
                "DCIM/assistant/" + ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(capture, Activity.RESULT_OK, null);
        // The album answers with the shot's full path in the "path" extra.
        assertEquals(shot.getPath(), shadowOf(album).getResultIntent().getStringExtra("path"));
        Phone.answer(perfect, album);
    }

    /** Signs the worker whose profile is not complete in from the work tab; the profile form opens. */
    private static PerfectInfoActivity signInIncomplete(ActivityController<MainActivity> controller) throws Exception {
        controller.get().findViewById(R.id.tv_login).performClick();
        Phone.tap(Phone.dialog(), "维保工人");
        ZhongTi_LoginActivity_View login = Phone.follow(controller.get());
        Phone.type(login, R.id.et_phone, "13800000003");
        Phone.type(login, R.id.et_password, "111111");
        login.findViewById(R.id.btn_login).performClick();
        // Waits up to five seconds for the sign-in request to finish and the login screen to
        // close; follow then launches the screen that login started.
        Phone.idleUntil(login::isFinishing, 5000);
        return Phone.follow(login);
    }

    @Test
    public void newWorkerCompletesTheProfileAndIsSignedInAgain() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        List<String> pictures = PhonePictures.put(1);
        ActivityController<MainActivity> controller = Phone.home();
        PerfectInfoActivity perfect = signInIncomplete(controller);

        // The empty form is refused first for its missing company, before any other field is
        // checked.
        perfect.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择公司名称", ShadowToast.getTextOfLatestToast());

        perfect.findViewById(R.id.et_companyLicense).performClick();
        ZhongTi_SearchActivity_View search = Phone.follow(perfect);
        Phone.type(search, R.id.et_search, "顺通");
        search.findViewById(R.id.tv_search).performClick();
        ListView units = search.findViewById(R.id.listView);
        Phone.idleUntil(() -> units.getAdapter().getCount() > 0, 5000);
        assertEquals(1, units.getAdapter().getCount());
        units.performItemClick(null, 0, 0);
        Phone.answer(perfect, search);
        assertEquals("顺通电梯工程有限公司", ((TextView) perfect.findViewById(R.id.et_companyLicense)).getText().toString());

        Phone.type(perfect, R.id.et_name, "王师傅");
        // 17 digits are refused and 18 pass, so the licence number must be 18 characters long.
        Phone.type(perfect, R.id.et_work_number, "12345678901234567");
        perfect.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的维保工人上岗证号", ShadowToast.getTextOfLatestToast());
        Phone.type(perfect, R.id.et_work_number, "123456789012345678");
        // Each date field opens a picker dialog, and tapping its confirm button accepts what the
        // picker shows.
        for (int dateField : new int[]{R.id.tv_starttime, R.id.tv_endtime}) {
            perfect.findViewById(dateField).performClick();
            Phone.tap(Phone.dialog(), "确定");
        }
        perfect.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择上岗证图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(perfect, R.id.iv_camera);
        assertTrue("the album closes the picture listing", PhonePictures.listed.isClosed());
        takePhoto(perfect, R.id.iv_camera_two);
        assertEquals(View.VISIBLE, perfect.findViewById(R.id.iv_change_one).getVisibility());

        // Qiniu's upload host can't be reached for the first try.
        System.setProperty("http.proxyPort", "9");
        // This first send is expected to fail at the upload. The refresh layout serves as the
        // sending indicator, and it must leave its opening state so the form can be sent again.
        perfect.findViewById(R.id.tv_commit).performClick();
        SmartRefreshLayout sending = perfect.findViewById(R.id.smartRefreshLayout);
        Phone.idleUntil(() -> !sending.getState().isOpening, 10000);
        // Set back before the assertion, so that a failing check does not leave the process-wide
        // property pointing at the closed port for later tests.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        assertFalse("a failed upload lets the form be sent again", sending.getState().isOpening);
        perfect.findViewById(R.id.tv_commit).performClick();
        // The server record keyed "3" is polled until its examineStatus reads "3", which shows the
        // profile was stored.
        JsonObject user = server.users.get("3");
        Phone.idleUntil(() -> "3".equals(user.get("examineStatus").getAsString()), 10000);
        assertEquals("顺通电梯工程有限公司", user.get("company").getAsString());
        assertEquals("王师傅", user.get("name").getAsString());
        String front = user.get("workLicenseFront").getAsString();
        assertTrue(front.startsWith(server.fileBase()));
        // The stored picture URL must start with the server's file base and the rest must be a key
        // of the server's files, so the bytes were uploaded and not only a URL saved.
        assertTrue(server.files.containsKey(front.substring(server.fileBase().length())));

        Phone.idleUntil(() -> org.robolectric.Shadows.shadowOf(perfect).peekNextStartedActivity() != null, 5000);
        Intent back = Phone.nextStarted(perfect);
        assertEquals(3, back.getIntExtra("flag", 0));
        // The form's intent is handed to the existing home screen through newIntent, not launched
        // as a new activity.
        controller.newIntent(back);
        TextView name = controller.get().findViewById(R.id.ll_user).findViewById(R.id.tv_name);
        // The name appears only after home has reloaded the user from the server, so the test
        // polls for it.
        Phone.idleUntil(() -> "王师傅".contentEquals(name.getText()), 5000);
        assertEquals("王师傅", name.getText().toString());
    }

    @Test
    public void workTabOffersCompletionToAnIncompleteProfileAfterItsFormIsLeft() throws Exception {
        Phone.server();
        Phone.setUp();
        ActivityController<MainActivity> controller = Phone.home();
        MainActivity home = controller.get();
        PerfectInfoActivity perfect = signInIncomplete(controller);
        // The role dialog from sign-in is kept, so the wait below can tell when home shows a new
        // dialog.
        android.app.Dialog roles = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Leaving the form with Back starts the home screen, and that intent is delivered to the
        // existing home.
        perfect.onBackPressed();
        controller.newIntent(Phone.nextStarted(perfect));
        Phone.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != roles, 5000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_user).getVisibility());
        Phone.tap(Phone.dialog(), "去完善");
        Intent open = Phone.nextStarted(home);
        assertEquals(PerfectInfoActivity.class.getName(), open.getComponent().getClassName());
        // The form opened from home carries flag 0, where the completed form sent home back with
        // 3.
        assertEquals(0, open.getIntExtra("flag", 0));
    }
}
