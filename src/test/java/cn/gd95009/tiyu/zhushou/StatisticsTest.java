/*
 * Robolectric tests of the maintenance worker's history statistics against a StubServer.
 * openStatistics signs in as 13800000001 and opens the statistics screen, a ViewPager with a
 * maintenance page (index 0) and a repair page (index 1). chooseRange opens the date screen from a
 * page, sets a 2026 range, confirms it and hands the result back. The page then reloads its totals
 * and rows. The tests check the totals and filters for both pages and that a maintenance row opens
 * a record detail, with and without a confirmation remark.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import assistant.home.activity.MainActivity;

import mvp.View.Activity.StatiscDateSelectActivity;
import mvp.View.Activity.ZhongTi_HistoryMatainDetailActivity_View;
import mvp.View.Activity.ZhongTi_HistoryStaticActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static ZhongTi_HistoryStaticActivity_View openStatistics() throws Exception {
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        // The statistics entry only gets clicked after it turns visible.
        Phone.idleUntil(() -> home.findViewById(R.id.tv_statistics).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_statistics).performClick();
        ZhongTi_HistoryStaticActivity_View statistics = Phone.follow(home);
        // The pause lets the ViewPager attach its fragments before page() reads them by index.
        Phone.idle(100);
        return statistics;
    }

    private static View page(ZhongTi_HistoryStaticActivity_View statistics, int index) {
        // Index 0 is taken as the maintenance page and 1 as repair, in the order the fragment
        // manager holds them.
        Fragment fragment = statistics.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Picks a date range on the date screen the page opens. */
    private static void chooseRange(ZhongTi_HistoryStaticActivity_View statistics, View page, int fromMonth, int toMonth) throws Exception {
        Phone.click(page.findViewById(R.id.tv_selectdate));
        StatiscDateSelectActivity dates = Phone.follow(statistics);
        ((DatePicker) dates.findViewById(R.id.dp_start)).updateDate(2026, fromMonth - 1, 1);
        ((DatePicker) dates.findViewById(R.id.dp_end)).updateDate(2026, toMonth - 1, 28);
        dates.findViewById(R.id.tv_confirm).performClick();
        // The date screen's result reaches the statistics screen here, and the page reloads with
        // the new range.
        Phone.answer(statistics, dates);
    }

    @Test
    public void maintenanceHistoryOfTheChosenRangeOpensARecord() throws Exception {
        Phone.server();
        ZhongTi_HistoryStaticActivity_View statistics = openStatistics();
        assertEquals(2, ((ViewPager) statistics.findViewById(R.id.statistics_viewPager)).getAdapter().getCount());
        View maintenance = page(statistics, 0);
        chooseRange(statistics, maintenance, 11, 12);
        // November to December has 10 maintenance plans: 2 undone, 1 overdue and 7 done. The start
        // date is kept in SharedPreferences_Date as dateIn.
        Phone.idleUntil(() -> "10".equals(text(maintenance, R.id.tv_maintainSum)), 5000);
        assertEquals("2026-11-01", Phone.prefs("SharedPreferences_Date").getString("dateIn", null));
        assertEquals("2", text(maintenance, R.id.tv_undone));
        assertEquals("1", text(maintenance, R.id.tv_yuqi));
        assertEquals("7", text(maintenance, R.id.tv_done));
        RecyclerView rows = maintenance.findViewById(R.id.stati_recy);
        // The list starts on the 2 undone plans, and tapping ll_done switches it to the 7 done
        // ones.
        assertEquals(2, rows.getAdapter().getItemCount());

        Phone.click(maintenance.findViewById(R.id.ll_done));
        Phone.idleUntil(() -> rows.getAdapter().getItemCount() == 7, 5000);
        Phone.idle(50);
        rows.getChildAt(0).performClick();
        ZhongTi_HistoryMatainDetailActivity_View detail = Phone.follow(statistics);
        Phone.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_registerCode)).length() > 0, 5000);
        assertEquals("31101401002015060001", ((TextView) detail.findViewById(R.id.tv_registerCode)).getText().toString());
        View record = detail.getWindow().getDecorView();
        assertEquals("半月保养", text(record, R.id.tv_maintainType));
        assertEquals("奥达 OD-1000 曳引式乘客电梯 1000kg", text(record, R.id.tv_brand) + " " + text(record, R.id.tv_modal) + " "
                + text(record, R.id.tv_eleType) + " " + text(record, R.id.tv_retedLoad));
        // This record has no remark, so its remark row is gone.
        assertEquals(View.GONE, record.findViewById(R.id.rl_remark_title).getVisibility());
        // Plan 2005 carries the remark "记录属实", so opening it directly shows the remark row.
        ZhongTi_HistoryMatainDetailActivity_View confirmed = (ZhongTi_HistoryMatainDetailActivity_View) Phone.launch(
                new android.content.Intent(Phone.app(), ZhongTi_HistoryMatainDetailActivity_View.class).putExtra("planId", "2005")).get();
        Phone.idleUntil(() -> ((TextView) confirmed.findViewById(R.id.tv_remark)).length() > 0, 5000);
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.rl_remark_title).getVisibility());
        assertEquals("记录属实", ((TextView) confirmed.findViewById(R.id.tv_remark)).getText().toString());

        // December alone holds 3 plans, none done.
        chooseRange(statistics, maintenance, 12, 12);
        Phone.idleUntil(() -> "3".equals(text(maintenance, R.id.tv_maintainSum)), 5000);
        assertEquals("0", text(maintenance, R.id.tv_done));
    }

    @Test
    public void repairHistoryFiltersUndoneAndDone() throws Exception {
        Phone.server();
        ZhongTi_HistoryStaticActivity_View statistics = openStatistics();
        View repair = page(statistics, 1);
        chooseRange(statistics, repair, 11, 11);
        Phone.idleUntil(() -> "5".equals(text(repair, R.id.tv_maintainSum)), 5000);
        // 60 matches 3 done repairs out of 5, the count the done filter shows below.
        assertEquals("60", text(repair, R.id.tv_percent));
        RecyclerView rows = repair.findViewById(R.id.stati_recy);
        assertEquals(2, rows.getAdapter().getItemCount());
        Phone.click(repair.findViewById(R.id.ll_done));
        Phone.idleUntil(() -> rows.getAdapter().getItemCount() == 3, 5000);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The end date is stored as dateOut, with day 28 as chooseRange sets it.
        assertEquals("2026-11-28", Phone.prefs("SharedPreferences_Date").getString("dateOut", null));
    }
}
