/*
 * Robolectric tests of the elevator maintenance flow, driven from the task screen reached through
 * its ARouter path. openTask signs in and waits for the plan's details to load. The start button
 * then leads either to a status dialog, a busy toast or the scan screen. photograph plays the
 * camera's part by writing a generated QR picture and returning RESULT_OK. scanAndChooseCoWorker
 * runs the scan, the co-worker picker and a refresh in that order. The tests then read the stub
 * server's seeded plans to confirm what was recorded.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import mvp.View.Activity.ZhongTi_InputEquipmentCodeActivity_View;
import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;
import mvp.View.Activity.ZhongTi_MaintainRecordTabActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import mvp.View.Activity.ZhongTi_SelectWorker_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaintainTaskTest {

    /** The maintenance task of a plan, opened by its route as a type-1 message opens it. */
    static ZhongTi_MaintainDetailsActivity_View openTask(String planId) throws Exception {
        // Each call runs setUp and signs in the same account again, so a test that opens several
        // tasks repeats both steps for each one.
        Phone.setUp();
        Phone.signIn("13800000001");
        // Camera permission is granted up front so that taking a picture on the scan screen does
        // not stop at a permission request.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.CAMERA);
        // A bare activity serves as the navigation origin, so the task screen can then be taken
        // from what that activity started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity").with(bundle).navigation(from);
        ZhongTi_MaintainDetailsActivity_View task = Phone.follow(from);
        // A non-empty registration code is used as the sign that the plan's details have arrived
        // from the server.
        Phone.idleUntil(() -> ((TextView) task.findViewById(R.id.registration_code)).length() > 0, 5000);
        return task;
    }

    /**
     * Reads a TextView's current text as a String, used for button labels and result fields.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The camera app's part: a photo of this QR code (or of none) where the scan screen asked for it. */
    static void photograph(ZhongTi_ScanActivity_View scan, String code) throws Exception {
        // Tapping take must launch an image-capture intent. The test then does the camera's work
        // itself: it writes the picture file and answers the same intent.
        scan.findViewById(R.id.tv_take).performClick();
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // With a null code the matrix stays null and every pixel is white, which gives a picture
        // with no code. Otherwise each set module of the 200×200 QR matrix becomes a black pixel
        // at the same x, y.
        BitMatrix matrix = code == null ? null : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix != null && matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The bitmap is written, PNG-compressed at quality 100, to scan.jpg in the scan screen's
        // cache directory.
        try (FileOutputStream out = new FileOutputStream(new File(scan.getCacheDir(), "scan.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The capture result goes back to the scan screen with RESULT_OK and no data intent, so
        // the screen must read the picture from the file alone.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The scan the task started: the elevator's code photographed, the co-worker chosen, and the task reloaded. */
    static void scanAndChooseCoWorker(ZhongTi_MaintainDetailsActivity_View task, String code) throws Exception {
        // The task starts the scan screen asynchronously after the start click, so the helper
        // waits for the started intent before following it.
        Phone.idleUntil(() -> shadowOf(task).peekNextStartedActivity() != null, 5000);
        ZhongTi_ScanActivity_View scan = Phone.follow(task);
        photograph(scan, code);
        // A recognised code makes the scan screen finish with RESULT_SCAN. answer then passes that
        // result back to the task, which goes on to open the co-worker picker.
        assertEquals(ZhongTi_ScanActivity_View.RESULT_SCAN, shadowOf(scan).getResultCode());
        Phone.answer(task, scan);

        ZhongTi_SelectWorker_View workers = Phone.follow(task);
        ListView list = workers.findViewById(R.id.listView);
        // The co-worker list loads from the server. Its first row joins the name and the phone
        // number with two spaces.
        Phone.idleUntil(() -> list.getAdapter().getCount() > 0, 5000);
        assertEquals("王师傅  13800000004", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // Picking a row finishes the picker. Its result must reach the task before the title
        // changes.
        Phone.idleUntil(workers::isFinishing, 5000);
        Phone.answer(task, workers);
        assertEquals("待确认保养记录", task.toolbar_title.getText().toString());

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) task.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        Phone.idleUntil(() -> "保养中".equals(text(task, R.id.start_maintain)), 5000);
        assertEquals("保养中", text(task, R.id.start_maintain));
    }

    @Test
    public void workerScansChoosesACoWorkerAndRecordsTheMaintenance() throws Exception {
        StubServer server = Phone.server();
        ZhongTi_MaintainDetailsActivity_View task = openTask("2101");
        assertEquals("开始保养", text(task, R.id.start_maintain));
        task.findViewById(R.id.start_maintain).performClick();
        scanAndChooseCoWorker(task, "QR-1001");
        // The test treats the eighth seeded plan (index 7) as the record behind plan 2101. After
        // the scan it must carry iswb "1" and the chosen co-worker's name.
        JsonObject plan = server.seed.getAsJsonArray("plans").get(7).getAsJsonObject();
        assertEquals("1", plan.get("iswb").getAsString());
        assertEquals("王师傅", plan.get("groupUserName").getAsString());
        // Now that the task is in progress, clicking start opens the record screen instead of the
        // scan. Submitting the record must set maintainStatus to "1" on that same seeded plan.
        task.findViewById(R.id.start_maintain).performClick();
        ZhongTi_MaintainRecordTabActivity_View record = Phone.follow(task);
        record.findViewById(R.id.tv_submit).performClick();
        Phone.idleUntil(record::isFinishing, 5000);
        assertEquals("1", plan.get("maintainStatus").getAsString());
    }

    @Test
    public void statusBranchesLeadToTheirDialogs() throws Exception {
        StubServer server = Phone.server();
        // Plan 2102 shows the overdue dialog. Confirming it must start the scan screen.
        ZhongTi_MaintainDetailsActivity_View overdue = openTask("2102");
        overdue.findViewById(R.id.start_maintain).performClick();
        Phone.idleUntil(() -> Phone.dialog().findViewById(R.id.tv_title) != null, 5000);
        assertEquals("逾期保养", ((TextView) Phone.dialog().findViewById(R.id.tv_title)).getText().toString());
        Phone.tap(Phone.dialog(), "确定保养");
        assertEquals(ZhongTi_ScanActivity_View.class.getName(), Phone.nextStarted(overdue).getComponent().getClassName());

        ZhongTi_MaintainDetailsActivity_View early = openTask("2103");
        early.findViewById(R.id.start_maintain).performClick();
        // Unlike the check above, this wait compares the title's text, since a non-null title
        // alone could still belong to the overdue dialog.
        Phone.idleUntil(() -> Phone.dialog().findViewById(R.id.tv_title) != null
                && "提前保养".contentEquals(((TextView) Phone.dialog().findViewById(R.id.tv_title)).getText()), 5000);
        Phone.tap(Phone.dialog(), "确定保养");
        scanAndChooseCoWorker(early, "QR-1003");
        // After its scan, the early plan's seeded record (index 9) keeps maintainStatus "0".
        assertEquals("0", server.seed.getAsJsonArray("plans").get(9).getAsJsonObject().get("maintainStatus").getAsString());

        // Setting iswb on the fourth seeded plan (index 3) before reopening 2101 is what makes
        // start show the busy toast instead of a dialog.
        server.seed.getAsJsonArray("plans").get(3).getAsJsonObject().addProperty("iswb", "1");
        ZhongTi_MaintainDetailsActivity_View busy = openTask("2101");
        // The toast record is reset so that an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();
        busy.findViewById(R.id.start_maintain).performClick();
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("该电梯正在保养中", ShadowToast.getTextOfLatestToast());

        // Plan 2001 is already finished, so the finish layout shows with its result text and no
        // start step is needed.
        ZhongTi_MaintainDetailsActivity_View finished = openTask("2001");
        assertEquals(View.VISIBLE, finished.findViewById(R.id.finish_layout).getVisibility());
        assertEquals("合格", text(finished, R.id.bufuhe_info));
    }

    @Test
    public void scanTakesATypedCodeOrARegisterCodeAndRejectsAPictureWithoutCode() throws Exception {
        Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        // The scan screen is launched on its own without camera permission, so tapping take must
        // first request it.
        ZhongTi_ScanActivity_View scan = (ZhongTi_ScanActivity_View) Phone.launch(new Intent(Phone.app(), ZhongTi_ScanActivity_View.class)).get();
        scan.findViewById(R.id.tv_take).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Denying the request must show the permission toast and start no activity.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("请开启相机权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Phone.nextStarted(scan));
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.CAMERA);
        // After permission is granted, a blank picture comes back and must produce the no-code
        // toast.
        photograph(scan, null);
        assertEquals("未识别到二维码，请重新拍摄", ShadowToast.getTextOfLatestToast());

        scan.findViewById(R.id.tv_input).performClick();
        ZhongTi_InputEquipmentCodeActivity_View input = Phone.follow(scan);
        // A code of 999 finds no elevator. The 20-digit register code finds one, lists its
        // location and reveals the confirm button.
        Phone.type(input, R.id.et_code, "999");
        input.findViewById(R.id.tv_search).performClick();
        Phone.idleUntil(() -> "没有找到该电梯".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Phone.type(input, R.id.et_code, "31101401002015060002");
        input.findViewById(R.id.tv_search).performClick();
        Phone.idleUntil(() -> input.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE, 5000);
        assertTrue(text(input, R.id.tv_result).contains("幸福小区2号楼1单元"));
        input.findViewById(R.id.tv_confirm).performClick();
        // Confirming hands the found elevator back to the scan screen. The scan screen then
        // finishes with RESULT_SCAN and that elevator's QR code in the twoDimensionCode extra.
        Phone.answer(scan, input);
        assertEquals(ZhongTi_ScanActivity_View.RESULT_SCAN, shadowOf(scan).getResultCode());
        assertEquals("QR-1002", shadowOf(scan).getResultIntent().getStringExtra("twoDimensionCode"));
    }
}
