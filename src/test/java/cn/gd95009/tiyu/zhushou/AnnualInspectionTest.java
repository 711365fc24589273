package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import assistant.home.activity.MainActivity;

import mvp.View.Activity.UpdateNJDateActivity;
import mvp.View.Activity.ZhongTi_ScanActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnnualInspectionTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedElevatorGetsItsInspectionConclusion() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        Phone.idleUntil(() -> home.findViewById(R.id.tv_annual).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_annual).performClick();
        ZhongTi_ScanActivity_View scan = Phone.follow(home);
        Phone.type(scan, R.id.et_code, "QR-1002");
        scan.findViewById(R.id.tv_confirm).performClick();
        Phone.answer(home, scan);
        UpdateNJDateActivity inspection = Phone.follow(home);
        Phone.idleUntil(() -> text(inspection, R.id.registration_code).length() > 0, 5000);
        assertEquals("31101401002015060002", text(inspection, R.id.registration_code));

        assertEquals("填写检验记录", text(inspection, R.id.update));
        inspection.findViewById(R.id.update).performClick();
        View sheet = Phone.dialog();
        sheet.findViewById(R.id.save).performClick();
        assertEquals("请选择检查结论", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.hege_layout).performClick();
        ((TextView) sheet.findViewById(R.id.beizhu_et)).setText("制动器正常");
        sheet.findViewById(R.id.save).performClick();
        assertEquals("提交检验结论", text(inspection, R.id.update));
        inspection.findViewById(R.id.update).performClick();
        Phone.tap(Phone.dialog(), "提交");
        Phone.idleUntil(() -> inspection.findViewById(R.id.bottom_layout).getVisibility() == View.GONE, 5000);
        assertEquals("合格", server.seed.getAsJsonArray("elevators").get(1).getAsJsonObject().get("isQualify").getAsString());
        assertEquals("制动器正常", server.seed.getAsJsonArray("elevators").get(1).getAsJsonObject().get("remark").getAsString());
    }

    /** Opens the elevator's inspection by its id, picks the next date and finishes the inspection. */
    private static UpdateNJDateActivity pickNextDate(int year) throws Exception {
        UpdateNJDateActivity inspection = (UpdateNJDateActivity) Phone.launch(
                new Intent(Phone.app(), UpdateNJDateActivity.class).putExtra("code", "1002")).get();
        Phone.idleUntil(() -> text(inspection, R.id.registration_code).length() > 0, 5000);
        assertEquals("更新下次检验日期", text(inspection, R.id.update));
        inspection.findViewById(R.id.update).performClick();
        View picker = Phone.dialog();
        ((DatePicker) picker.findViewById(R.id.timepicker)).updateDate(year, 0, 15);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("完成检验", text(inspection, R.id.update));
        ShadowToast.reset();
        inspection.findViewById(R.id.update).performClick();
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || inspection.isFinishing(), 5000);
        return inspection;
    }

    @Test
    public void nextInspectionDateIsStored() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        UpdateNJDateActivity ahead = pickNextDate(2030);
        assertEquals("2030-01-15", server.seed.getAsJsonArray("elevators").get(1).getAsJsonObject().get("nextDate").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(ahead).getResultCode());
        assertEquals(1, shadowOf(ahead).getResultIntent().getIntExtra("success", 0));
    }
}
