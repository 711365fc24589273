/*
 * Drives the hazard screens against the stub server for a worker (13800000001) and an officer
 * (13800000002). openList signs in, opens the list from the work tab and waits for rows; row finds
 * a visible row by its state label, and pickPictures adds album pictures one at a time. The tests
 * cover paging with a failed page, keyword search with its empty state, a worker reporting a
 * hazard, an officer correcting one, the detail's pictures, and a correction whose upload gets no
 * token. Tests that need pictures put them in the album before opening the list.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import assistant.hazard.activity.HazardNotificationActivity;
import assistant.hazard.activity.HazardNotificationAddActivity;
import assistant.hazard.activity.HazardNotificationCorrectionActivity;
import assistant.hazard.activity.HazardNotificationDetailActivity;
import assistant.hazard.adapter.HazardNotificationAdapter;
import assistant.hazard.bean.HazardNotificationListBean;
import assistant.home.activity.MainActivity;
import assistant.widge.bigpic.BigPicActivity;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HazardTest {

    /** Signs the account in and opens the hazard list from the work tab once it has loaded. */
    private static HazardNotificationActivity openList(String account) throws Exception {
        Phone.setUp();
        Phone.signIn(account);
        MainActivity home = Phone.home().get();
        // The hazard entry is only tapped after the user panel is visible, because clicking it
        // before the user info has loaded would open nothing.
        Phone.idleUntil(() -> home.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_hazard).performClick();
        HazardNotificationActivity list = Phone.follow(home);
        Phone.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0, 5000);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recycler_view);
    }

    private static void waitForRefresh(HazardNotificationActivity list) throws Exception {
        // A SmartRefreshLayout still opening means that a refresh or load-more is in flight; the
        // extra idle lets new rows lay out.
        Phone.idleUntil(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).getState().isOpening, 5000);
        Phone.idle(50);
    }

    /** The row on screen showing this state label. */
    private static View row(HazardNotificationActivity list, String state) {
        // Only rows laid out on screen are searched, so a label that is further down the list is
        // not found and an AssertionError is thrown.
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (state.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.hn_tv_state)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + state);
    }

    /**
     * Picks pictures one at a time through the album (the picker's single or multi mode, whichever
     * screen set it last).
     */
    private static void pickPictures(Activity screen, int addButton, int count) {
        // Each pass picks the picture at index i, so two passes add two different album pictures,
        // not the first one twice.
        for (int i = 0; i < count; i++) {
            screen.findViewById(addButton).performClick();
            Phone.tap(Phone.dialog(), "相册");
            ImageGridActivity album = Phone.follow(screen);
            Phone.find(album, GridView.class).performItemClick(null, i, i);
            // The album closes itself in single mode; in multi mode it needs "完成" tapped before
            // the result can be returned.
            if (!album.isFinishing()) {
                Phone.tap(album.getWindow().getDecorView(), "完成");
            }
            Phone.answer(screen, album);
        }
    }

    @Test
    public void listPagesSearchesAndMarksTheKeyword() throws Exception {
        StubServer server = Phone.server();
        HazardNotificationActivity list = openList("13800000002");
        // The officer's list request carries securityUserId=2, while the worker's, in the next
        // test, carries userId=1.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("risk/list?") && l.contains("securityUserId=2")));
        assertEquals(10, rows(list).getAdapter().getItemCount());
        ViewGroup refresh = list.findViewById(R.id.smartRefreshLayout);
        // The first load-more is made to fail. Once setUp restores the server, a second pull has
        // to ask for the same page again, taking the row count from 10 to 12.
        Phone.unreachable();
        Phone.pull(refresh, true);
        waitForRefresh(list);
        Phone.setUp();
        Phone.pull(refresh, true);
        Phone.idleUntil(() -> rows(list).getAdapter().getItemCount() == 12, 5000);
        assertEquals("the failed page is asked for again", 12, rows(list).getAdapter().getItemCount());
        waitForRefresh(list);
        // One more pull asks for spage=3. The log size is recorded after it, so the final pull can
        // be shown to send no request at all.
        Phone.pull(refresh, true);
        waitForRefresh(list);
        assertTrue(server.log.stream().anyMatch(l -> l.contains("spage=3")));
        int asked = server.log.size();
        Phone.pull(refresh, true);
        Phone.idle(200);
        assertEquals("load-more stops after the last page", asked, server.log.size());

        // Searching "按钮" leaves 2 rows, and the first description carries exactly one colour span
        // for the keyword.
        Phone.type(list, R.id.search_edit, "按钮");
        list.findViewById(R.id.search_btn).performClick();
        Phone.idleUntil(() -> rows(list).getAdapter().getItemCount() == 2, 5000);
        Phone.idle(50);
        CharSequence describe = ((TextView) rows(list).getChildAt(0).findViewById(R.id.hn_tv_describe)).getText();
        assertEquals("按钮失灵", describe.toString());
        assertEquals(1, ((Spanned) describe).getSpans(0, describe.length(), ForegroundColorSpan.class).length);

        // A search with no match shows the ll_notask view and hides the list with GONE.
        Phone.type(list, R.id.search_edit, "不存在的隐患");
        list.findViewById(R.id.search_btn).performClick();
        Phone.idleUntil(() -> list.findViewById(R.id.ll_notask).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, rows(list).getVisibility());
    }

    @Test
    public void workerReportsAHazardWithPhotos() throws Exception {
        StubServer server = Phone.server();
        PhonePictures.put(2);
        HazardNotificationActivity list = openList("13800000001");
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("risk/list?") && l.contains("userId=1")));
        Phone.idle(50);
        // For a worker, even a "待整改" row opens the read-only detail.
        row(list, "待整改").performClick();
        assertEquals("a worker's row opens the detail whatever its state", HazardNotificationDetailActivity.class.getName(),
                Phone.nextStarted(list).getComponent().getClassName());
        list.findViewById(R.id.toolbar_text_right).performClick();
        HazardNotificationAddActivity add = Phone.follow(list);

        // The checks run in a fixed order: the estate first ("请选择小区"), and pictures only after the
        // estate, elevator and text are filled in ("请上传隐患图片").
        add.findViewById(R.id.hna_btn_confirm).performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.hna_housing_estate_name).performClick();
        Phone.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 5000);
        Phone.tap(Phone.dialog(), "确定");
        assertEquals("幸福小区", ((TextView) add.findViewById(R.id.hna_housing_estate_name)).getText().toString());
        com.google.gson.JsonArray elevators = server.seed.getAsJsonArray("elevators");
        // Swapping in an empty elevator array makes the picker give "暂无电梯数据"; the original array
        // is put back before choosing for real.
        server.seed.add("elevators", new com.google.gson.JsonArray());
        add.findViewById(R.id.hna_elevator_name).performClick();
        Phone.idleUntil(() -> "暂无电梯数据".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("暂无电梯数据", ShadowToast.getTextOfLatestToast());
        server.seed.add("elevators", elevators);
        add.findViewById(R.id.hna_elevator_name).performClick();
        // The wait ends when either the elevator label has changed from "请选择" or the chooser
        // dialog is showing.
        Phone.idleUntil(() -> !"请选择".contentEquals(((TextView) add.findViewById(R.id.hna_elevator_name)).getText())
                || org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000);
        Phone.tap(Phone.dialog(), "确定");
        assertEquals("31101401002015060001", ((TextView) add.findViewById(R.id.hna_elevator_name)).getText().toString());
        Phone.type(add, R.id.hna_et_risk_location, "1号楼1单元");
        Phone.type(add, R.id.hna_et_risk_describe, "轿厢门夹人");
        add.findViewById(R.id.hna_btn_confirm).performClick();
        assertEquals("请上传隐患图片", ShadowToast.getTextOfLatestToast());

        pickPictures(add, R.id.hna_btn_add_pic, 2);
        // The two picked pictures show as three cells in the grid.
        assertEquals(3, ((GridView) add.findViewById(R.id.hna_grid_view)).getAdapter().getCount());
        add.findViewById(R.id.hna_btn_confirm).performClick();
        // The second tap comes while the upload is still running; 12 seeded risks plus one new
        // gives the 13 checked below.
        add.findViewById(R.id.hna_btn_confirm).performClick();
        Phone.idleUntil(add::isFinishing, 10000);
        Phone.idle(500);
        assertEquals("a second tap during the upload adds nothing", 13, server.seed.getAsJsonArray("risks").size());
        // The new risk is appended last, at index 12, and it carries both uploaded pictures.
        JsonObject added = server.seed.getAsJsonArray("risks").get(12).getAsJsonObject();
        assertEquals("轿厢门夹人", added.get("riskDescribe").getAsString());
        assertEquals(2, added.getAsJsonArray("imgFiles").size());

        // Handing the finished screen back refreshes the list, and the new risk then shows first
        // with state "待确认".
        Phone.answer(list, add);
        Phone.idleUntil(() -> rows(list).getChildCount() > 0
                && "轿厢门夹人".contentEquals(((TextView) rows(list).getChildAt(0).findViewById(R.id.hn_tv_describe)).getText()), 5000);
        assertEquals("待确认", ((TextView) rows(list).getChildAt(0).findViewById(R.id.hn_tv_state)).getText().toString());
    }

    @Test
    public void officerCorrectsAHazardAndTheListShowsItConfirmed() throws Exception {
        StubServer server = Phone.server();
        PhonePictures.put(1);
        HazardNotificationActivity list = openList("13800000002");
        Phone.idle(50);
        // The officer's "确认" row opens the correction screen; with an empty measure, confirming
        // only gives a toast.
        row(list, "确认").performClick();
        HazardNotificationCorrectionActivity correct = Phone.follow(list);
        correct.findViewById(R.id.hnc_btn_confirm).performClick();
        assertEquals("请输入整改措施", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) correct.findViewById(R.id.hnc_risk_status_t)).setChecked(true);
        Phone.type(correct, R.id.hnc_et_confirm_measure, "已修复门锁");
        pickPictures(correct, R.id.hnc_btn_add_pic, 1);
        correct.findViewById(R.id.hnc_btn_confirm).performClick();
        Phone.idleUntil(correct::isFinishing, 10000);
        // Splitting on the measure gives 2 parts exactly when the text appears once in the stored
        // risks and not at the end of their JSON.
        assertEquals(2, server.seed.getAsJsonArray("risks").toString().split("已修复门锁").length);

        Phone.answer(list, correct);
        waitForRefresh(list);
        int confirmedRows = 0;
        for (HazardNotificationListBean.RiskListBean risk : ((HazardNotificationAdapter) rows(list).getAdapter()).getData()) {
            // Status "1" marks a confirmed risk; 3 are seeded, so 4 includes the one just
            // corrected.
            confirmedRows += "1".equals(risk.getRiskStatus()) ? 1 : 0;
        }
        assertEquals("3 seeded and the one just corrected", 4, confirmedRows);
    }

    @Test
    public void detailShowsTheCorrectionAndOpensPictures() throws Exception {
        Phone.server();
        HazardNotificationActivity list = openList("13800000002");
        Phone.idle(50);
        // The "已确认" row opens the detail, which shows the correction section with its measure and
        // one picture.
        row(list, "已确认").performClick();
        HazardNotificationDetailActivity detail = Phone.follow(list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_risk).getVisibility());
        assertEquals("已更换部件", ((TextView) detail.findViewById(R.id.hnd_confirm_measure)).getText().toString());
        GridView pictures = detail.findViewById(R.id.hnd_gv_risk);
        pictures.performItemClick(null, 0, 0);
        Intent big = Phone.nextStarted(detail);
        assertEquals(BigPicActivity.class.getName(), big.getComponent().getClassName());
        // BigPicActivity gets the picture list under "listPic", with one entry for this risk.
        assertEquals(1, big.getStringArrayListExtra("listPic").size());
    }

    @Test
    public void uploadChainStopsWhenNoTokenComes() throws Exception {
        StubServer server = Phone.server();
        PhonePictures.put(1);
        HazardNotificationActivity list = openList("13800000002");
        Phone.idle(50);
        row(list, "确认").performClick();
        HazardNotificationCorrectionActivity correct = Phone.follow(list);
        Phone.type(correct, R.id.hnc_et_confirm_measure, "已修复门锁");
        pickPictures(correct, R.id.hnc_btn_add_pic, 1);
        // With no upload tokens left, the chain stops after asking qiniu/token: risk/confirm is
        // never requested and the screen stays open.
        server.tokens.clear();
        correct.findViewById(R.id.hnc_btn_confirm).performClick();
        Phone.idleUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("qiniu/token")), 5000);
        Phone.idle(300);
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("risk/confirm")));
        assertFalse(correct.isFinishing());
    }
}
