/*
 * Robolectric tests of the safety officer's maintenance-confirmation flow against a StubServer.
 * openList signs in as 13800000002, taps the home screen's confirmation entry and waits until the
 * pending tab shows its count. openPending then opens the first pending row and waits for the
 * record to load. Every test calls Phone.server() before any screen opens, and the tests read the
 * server's log and change its tokens. The tests cover a confirmation moving a record between tabs,
 * backing out with no result, a refused token ending both spinners, a directly launched list
 * querying only today, and the record's links to pictures, items and the lift file.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import assistant.home.activity.MainActivity;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mvp.View.Activity.ZhongTi_MaintainRecordTabActivity_View;
import mvp.View.Activity.ZhongTi_MyLiftFileActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SaferConfirmTest {

    private static SaferMaintainConfirmActivity openList() throws Exception {
        Phone.setUp();
        Phone.signIn("13800000002");
        MainActivity home = Phone.home().get();
        // Waits for the entry to turn visible, because the click below would otherwise hit a view
        // that is still hidden.
        Phone.idleUntil(() -> home.findViewById(R.id.tv_maintain_confirm).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_maintain_confirm).performClick();
        SaferMaintainConfirmActivity list = Phone.follow(home);
        // A tab title gains its "(n)" count only once the counts are shown, so testing for "("
        // tells callers the list has loaded.
        Phone.idleUntil(() -> tab(list, R.id.tv_no).contains("("), 5000);
        return list;
    }

    /**
     * Reads any TextView's text, so it also serves the detail screen's title and opinion fields,
     * not only tab titles.
     */
    private static String tab(Activity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    private static SaferMaintainConfirmDetailActivity openPending(SaferMaintainConfirmActivity list) throws Exception {
        ListView pending = list.findViewById(R.id.listView);
        // Clicking before the adapter has rows would have no row 0 to open.
        Phone.idleUntil(() -> pending.getAdapter().getCount() > 0, 5000);
        // The view argument is null, so the list's item-click handler receives only position 0.
        pending.performItemClick(null, 0, 0);
        SaferMaintainConfirmDetailActivity detail = Phone.follow(list);
        // A non-empty registration code is the sign that the record's data has arrived.
        Phone.idleUntil(() -> ((TextView) detail.findViewById(R.id.registration_code)).length() > 0, 5000);
        return detail;
    }

    @Test
    public void officerConfirmsARecordAndItMovesTabs() throws Exception {
        StubServer server = Phone.server();
        SaferMaintainConfirmActivity list = openList();
        // The stub's starting data has 4 pending and 3 confirmed records, and pending rows are
        // requested with maintainStatus=5.
        assertEquals("待确认(4)", tab(list, R.id.tv_no));
        assertEquals("已确认(3)", tab(list, R.id.tv_yes));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("maintainManage/getMaintainList") && l.contains("maintainStatus=5")));

        SaferMaintainConfirmDetailActivity detail = openPending(list);
        assertEquals("待确认保养记录", tab(detail, R.id.tv_title));
        // This record carries two pictures.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.pic_gridView)).getAdapter().getItemCount());
        detail.findViewById(R.id.start_maintain).performClick();
        SaferCommitMaintainActivity commit = Phone.follow(detail);
        commit.findViewById(R.id.tv_commit).performClick();
        // An empty opinion is refused with a toast, and the commit screen stays open for the retry
        // below.
        assertEquals("请输入确认意见", ShadowToast.getTextOfLatestToast());
        Phone.type(commit, R.id.et_opinion, "记录无误");
        commit.findViewById(R.id.tv_commit).performClick();
        Phone.idleUntil(commit::isFinishing, 5000);

        // Once commit's result reaches detail, detail shows the officer's section with the opinion
        // just typed.
        Phone.answer(detail, commit);
        Phone.idleUntil(() -> detail.findViewById(R.id.safer_layout).getVisibility() == View.VISIBLE, 5000);
        assertEquals("记录无误", tab(detail, R.id.tv_opinion));
        detail.onBackPressed();
        // Leaving detail after a confirmation reports RESULT_OK. The list then reloads, so one
        // record moves: pending goes from 4 to 3 and confirmed from 3 to 4.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        Phone.answer(list, detail);
        Phone.idleUntil(() -> "待确认(3)".equals(tab(list, R.id.tv_no)), 5000);
        assertEquals("已确认(4)", tab(list, R.id.tv_yes));
    }

    @Test
    public void leavingWithoutConfirmingReturnsNoResult() throws Exception {
        Phone.server();
        SaferMaintainConfirmDetailActivity detail = openPending(openList());
        detail.findViewById(R.id.start_maintain).performClick();
        SaferCommitMaintainActivity commit = Phone.follow(detail);
        // rl_back leaves the commit screen without submitting, so detail still has nothing to
        // report and finishes with RESULT_CANCELED.
        commit.findViewById(R.id.rl_back).performClick();
        Phone.answer(detail, commit);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    @Test
    public void aRefusedRequestEndsTheSpinnerWithItsReason() throws Exception {
        StubServer server = Phone.server();
        SaferMaintainConfirmActivity list = openList();
        ListView pending = list.findViewById(R.id.listView);
        Phone.idleUntil(() -> pending.getAdapter().getCount() > 0, 5000);
        // With the server's tokens emptied, every later request is refused, and the app toasts
        // "请先登录".
        server.tokens.clear();
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        Phone.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // isOpening is false once the refresh has left its running states, so a refused request
        // must still close the spinner.
        assertFalse("the list", refresh.getState().isOpening);

        // Clearing the toast here makes the wait below match only the detail screen's own refusal,
        // not the list's earlier one.
        ShadowToast.reset();
        pending.performItemClick(null, 0, 0);
        SaferMaintainConfirmDetailActivity detail = Phone.follow(list);
        Phone.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse("the record", ((SmartRefreshLayout) detail.findViewById(R.id.smartRefreshLayout)).getState().isOpening);
    }

    @Test
    public void withoutTheFlagOnlyTodaysRecordsCount() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000002");
        // Launching the list with a bare intent, without going through home, leaves out the extra
        // that home supplies.
        SaferMaintainConfirmActivity list = (SaferMaintainConfirmActivity) Phone.launch(
                new android.content.Intent(Phone.app(), SaferMaintainConfirmActivity.class)).get();
        Phone.idleUntil(() -> tab(list, R.id.tv_no).contains("("), 5000);
        assertEquals("待确认(0)", tab(list, R.id.tv_no));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Both date bounds of the request equal the run's own date in yyyy-MM-dd form, so only
        // today's records are counted, here none.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("startTime=" + today) && l.contains("endTime=" + today)));
    }

    @Test
    public void recordDetailOpensPicturesTheRecordByStateAndTheLiftFile() throws Exception {
        Phone.server();
        SaferMaintainConfirmDetailActivity detail = openPending(openList());
        RecyclerView pictures = detail.findViewById(R.id.pic_gridView);
        // The RecyclerView needs a layout pass before getChildAt(0) returns a view.
        Phone.idle(50);
        pictures.getChildAt(0).performClick();
        // The preview is only recorded as started, so the test builds it from the intent that
        // detail sent.
        ImagePreviewDelActivity preview = (ImagePreviewDelActivity) Phone.launch(Phone.nextStarted(detail)).get();
        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        preview.getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        // No view reading "删除" means the preview opens without a delete action.
        assertEquals(0, delete.size());

        detail.findViewById(R.id.ll_maintain_not_fit).performClick();
        ZhongTi_MaintainRecordTabActivity_View record = Phone.follow(detail);
        ListView items = record.findViewById(R.id.listView);
        Phone.idleUntil(() -> items.getAdapter().getCount() > 0, 5000);
        assertEquals(1, items.getAdapter().getCount());
        // ll_maintain_not_fit opens the record's item list, which holds one entry for this record.
        assertEquals("限速器：动作正常", items.getAdapter().getItem(0));

        // rl_right opens the lift's file, whose first row is the registration code.
        detail.findViewById(R.id.rl_right).performClick();
        ZhongTi_MyLiftFileActivity_View file = Phone.follow(detail);
        ListView rows = file.findViewById(R.id.listView);
        Phone.idleUntil(() -> rows.getAdapter().getCount() > 0, 5000);
        assertEquals("注册代码：31101401002015060001", rows.getAdapter().getItem(0));
    }
}
