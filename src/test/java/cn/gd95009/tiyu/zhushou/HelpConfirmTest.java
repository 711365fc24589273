/*
 * Drives the rescue and repair confirmation list for account 13800000002. openList opens the list
 * from the home screen's entry, keeping both the home screen and the list's controller in fields,
 * and waits until the tabs show their counts. confirm opens a pending row's detail, confirms it
 * and hands the finished detail back to the list. One test confirms a rescue and checks that home
 * reloads the user info after the list closes; the other recreates the list first, as on a turned
 * phone, and confirms a repair.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import assistant.help.activity.HelpActivity;
import assistant.help.activity.HelpConfirmListActivity;
import assistant.home.activity.MainActivity;
import assistant.repair.activity.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HelpConfirmTest {
    /**
     * Kept so that the list's result can later be handed back to home.
     */
    private MainActivity home;
    /**
     * Kept so that a test can recreate the list activity, as happens when the phone is turned.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> listController;

    private HelpConfirmListActivity openList() throws Exception {
        Phone.setUp();
        Phone.signIn("13800000002");
        home = Phone.home().get();
        Phone.idleUntil(() -> home.findViewById(R.id.tv_help_confirm).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_help_confirm).performClick();
        Phone.idle(0);
        // The list is launched through its own controller rather than followed, so that it can be
        // recreated later.
        listController = Phone.launch(Phone.nextStarted(home));
        HelpConfirmListActivity list = (HelpConfirmListActivity) listController.get();
        // The pending tab only shows a count in parentheses once the counts have loaded, for
        // example "待确认(4)".
        Phone.idleUntil(() -> tab(list, R.id.tv_no).contains("("), 5000);
        assertEquals("急修救援确认", tab(list, R.id.tv_title));
        return list;
    }

    private static String tab(Activity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** Opens a pending row's detail and confirms it there. */
    private static <T extends HelpActivity> T confirm(HelpConfirmListActivity list, int row) throws Exception {
        ListView pending = list.findViewById(R.id.listView);
        // Waits until the adapter holds more than row entries, so the click lands on a loaded row.
        Phone.idleUntil(() -> pending.getAdapter().getCount() > row, 5000);
        pending.performItemClick(null, row, row);
        T detail = Phone.follow(list);
        Phone.idleUntil(() -> detail.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE, 5000);
        detail.findViewById(R.id.tv_confirm).performClick();
        Phone.idleUntil(detail::isFinishing, 5000);
        Phone.answer(list, detail);
        return detail;
    }

    @Test
    public void rescueIsConfirmedAndTheWorkTabRefreshes() throws Exception {
        StubServer server = Phone.server();
        HelpConfirmListActivity list = openList();
        assertEquals("待确认(4)", tab(list, R.id.tv_no));
        assertEquals("已确认(2)", tab(list, R.id.tv_yes));
        assertEquals(4, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());

        // Confirming one of the 4 pending items moves it across, giving 3 pending and 3 confirmed.
        HelpActivity rescue = confirm(list, 1);
        assertEquals("救援详情", tab(rescue, R.id.tv_title));
        Phone.idleUntil(() -> "待确认(3)".equals(tab(list, R.id.tv_no)), 5000);
        assertEquals("已确认(3)", tab(list, R.id.tv_yes));

        // Pressing back sets RESULT_OK; passing that result to home must trigger another user/info
        // request, counted against the number made before.
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(list).getResultCode());
        long infoAsked = server.log.stream().filter(l -> l.startsWith("user/info")).count();
        Phone.answer(home, list);
        Phone.idleUntil(() -> server.log.stream().filter(l -> l.startsWith("user/info")).count() > infoAsked, 5000);
        assertTrue(server.log.stream().filter(l -> l.startsWith("user/info")).count() > infoAsked);
    }

    @Test
    public void repairIsConfirmedFromItsDetail() throws Exception {
        StubServer server = Phone.server();
        openList();
        // A turned phone: the pager now holds the lists it restored.
        HelpConfirmListActivity list = (HelpConfirmListActivity) listController.recreate().get();
        // After the recreation the restored lists have to reload, so the pending count still drops
        // to 3.
        RepairActivity repair = confirm(list, 0);
        Phone.idleUntil(() -> "待确认(3)".equals(tab(list, R.id.tv_no)), 5000);
        assertEquals("the restored lists reload", "待确认(3)", tab(list, R.id.tv_no));
        assertEquals("急修详情", tab(repair, R.id.tv_title));
        // The repair detail is fetched by faultId=3001, and confirming it sets confirmStatus "1"
        // on the first seeded urgent repair.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("urgentRepair/getUrgentRepairDetailById") && l.contains("faultId=3001")));
        assertEquals("1", server.seed.getAsJsonArray("urgents").get(0).getAsJsonObject().get("confirmStatus").getAsString());
    }
}
