/*
 * Runs the annual inspection flow from start to finish under Robolectric against a StubServer. The
 * flow opens the list from home, scans a code to reach an elevator's record and files a
 * conclusion, then sets the elevator's next inspection date from the list. Phone helpers sign in,
 * follow each screen one screen opens, hand results back and wait until a condition holds. After
 * each submit the test checks both the screens and the server's seed data.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import assistant.home.activity.MainActivity;

import mvp.View.Activity.UpdateNJDateActivity;
import mvp.View.Activity.ZhongTi_AnnualInspectionListActivity_View;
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

    /** The list's row of this register code, once the list shows it with this state. */
    private static View row(ZhongTi_AnnualInspectionListActivity_View list, String code, String state) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View[] found = new View[1];
        Phone.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (code.contentEquals(((TextView) row.findViewById(R.id.tv_code)).getText())
                        && state.contentEquals(((TextView) row.findViewById(R.id.tv_state)).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 5000);
        // If no row matched in time, found[0] is still null and the test fails here, naming the
        // code and state it looked for.
        if (found[0] == null) {
            throw new AssertionError("no row " + code + " " + state);
        }
        return found[0];
    }

    @Test
    public void scannedElevatorGetsItsConclusionThenItsNextDateFromTheList() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        Phone.idleUntil(() -> home.findViewById(R.id.tv_annual).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_annual).performClick();
        ZhongTi_AnnualInspectionListActivity_View list = Phone.follow(home);
        // Waiting for this row, which is already done, confirms that the list has loaded.
        row(list, "31101401002015060001", "已完成");

        list.toolbar_text_right.performClick();
        ZhongTi_ScanActivity_View scan = Phone.follow(list);
        Phone.type(scan, R.id.et_code, "QR-1002");
        scan.findViewById(R.id.tv_confirm).performClick();
        // Passes the scan screen's result back to the list, which then opens the record screen
        // followed below.
        Phone.answer(list, scan);
        UpdateNJDateActivity record = Phone.follow(list);
        Phone.idleUntil(() -> text(record, R.id.registration_code).length() > 0, 5000);
        assertEquals("31101401002015060002", text(record, R.id.registration_code));
        assertEquals("填写检验记录", text(record, R.id.update));
        record.findViewById(R.id.update).performClick();
        View sheet = Phone.dialog();
        // Saving with no conclusion chosen must be rejected with the toast checked next.
        sheet.findViewById(R.id.save).performClick();
        assertEquals("请选择检查结论", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.hege_layout).performClick();
        ((TextView) sheet.findViewById(R.id.beizhu_et)).setText("制动器正常");
        sheet.findViewById(R.id.save).performClick();
        assertEquals("提交检验结论", text(record, R.id.update));
        record.findViewById(R.id.update).performClick();
        Phone.tap(Phone.dialog(), "提交");
        Phone.idleUntil(() -> record.findViewById(R.id.bottom_layout).getVisibility() == View.GONE, 5000);
        // Index 1 of the seed's elevators is the scanned code ending 0002, and its remark shows
        // that the server received the conclusion.
        assertEquals("制动器正常", server.seed.getAsJsonArray("elevators").get(1).getAsJsonObject().get("remark").getAsString());
        record.finish();
        Phone.answer(list, record);

        // Once a conclusion is filed, the same elevator is listed as awaiting a new date.
        row(list, "31101401002015060002", "待更新日期").performClick();
        UpdateNJDateActivity inspection = Phone.follow(list);
        Phone.idleUntil(() -> text(inspection, R.id.registration_code).length() > 0, 5000);
        assertEquals("合格", text(inspection, R.id.hege_buhege_tv));
        assertEquals("更新下次检验日期", text(inspection, R.id.update));
        inspection.findViewById(R.id.update).performClick();
        View picker = Phone.dialog();
        ((DatePicker) picker.findViewById(R.id.timepicker)).updateDate(2027, 11, 15);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("完成检验", text(inspection, R.id.update));
        inspection.findViewById(R.id.update).performClick();
        Phone.idleUntil(inspection::isFinishing, 5000);
        // The screen finishes with the extra success set to 1, which the list receives through
        // answer.
        assertEquals(1, shadowOf(inspection).getResultIntent().getIntExtra("success", 0));
        assertEquals("2027-12-15", server.seed.getAsJsonArray("elevators").get(1).getAsJsonObject().get("nextDate").getAsString());
        Phone.answer(list, inspection);

        // Back on the list, the row is done and shows the new date.
        View done = row(list, "31101401002015060002", "已完成");
        assertEquals("下次检验日期：2027-12-15", ((TextView) done.findViewById(R.id.tv_date)).getText().toString());
        done.performClick();
        UpdateNJDateActivity readOnly = Phone.follow(list);
        // A record that is done opens with its bottom action bar hidden, so it can't be changed.
        assertEquals(View.GONE, readOnly.findViewById(R.id.bottom_layout).getVisibility());
    }
}
