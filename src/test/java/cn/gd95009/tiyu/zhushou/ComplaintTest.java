/*
 * Drives the complaint screens as a signed-in officer against the stub server, starting from the
 * home screen's complaint entry. openList signs in, waits for the entry to show, taps it and waits
 * for the first page of rows. rows and row find the list and a visible row by its state label. The
 * tests cover paging and search, handling a complaint with a picture, and opening a handled
 * complaint's detail. Each test changes the server's seed before opening the list, so seed edits
 * must come before openList.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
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

import assistant.complaint.activity.ComplaintHandingCorrectionActivity;
import assistant.complaint.activity.ComplaintHandingDetailActivity;
import assistant.complaint.activity.ComplaintHandlingActivity;
import assistant.home.activity.MainActivity;
import assistant.widge.bigpic.BigPicActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintTest {

    /**
     * Account 13800000002 is the one that gets the complaint entry on the work tab. The entry only
     * becomes visible once the user info has loaded, so a click before that would find nothing to
     * open.
     */
    private static ComplaintHandlingActivity openList() throws Exception {
        Phone.setUp();
        Phone.signIn("13800000002");
        MainActivity home = Phone.home().get();
        Phone.idleUntil(() -> home.findViewById(R.id.tv_complaint).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_complaint).performClick();
        ComplaintHandlingActivity list = Phone.follow(home);
        // Waits for at least one row from the first page, and then idles a little more so the
        // RecyclerView can lay its children out before a test reads them with getChildAt.
        Phone.idleUntil(() -> rows(list).getAdapter().getItemCount() > 0, 5000);
        Phone.idle(50);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recycler_view);
    }

    /**
     * Only rows laid out on screen are searched, so a state further down an unscrolled list fails
     * with an AssertionError.
     */
    private static View row(Activity list, String state) {
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // contentEquals compares the label's characters whether getText returns a String or a
            // spanned text.
            if (state.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.ch_tv_state)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + state);
    }

    @Test
    public void listSearchesMarksTheKeywordAndStopsAtTheLastPage() throws Exception {
        StubServer server = Phone.server();
        // Strips the fourth seeded complaint of its description and status before the list loads,
        // to check that such a row is still counted and not dropped.
        com.google.gson.JsonObject bare = server.seed.getAsJsonArray("complaints").get(3).getAsJsonObject();
        bare.remove("complainDescribe");
        bare.remove("complainStatus");
        ComplaintHandlingActivity list = openList();
        assertEquals("a row without description or status is listed too", 7, rows(list).getAdapter().getItemCount());
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        // With the server unreachable, the first load-more fails; after setUp restores it, the
        // second pull must ask for spage=2 again rather than skip ahead to page 3.
        Phone.unreachable();
        Phone.pull(refresh, true);
        Phone.idleUntil(() -> !refresh.getState().isOpening, 5000);
        Phone.setUp();
        Phone.pull(refresh, true);
        Phone.idleUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("complain/list") && l.contains("spage=2")), 5000);
        assertTrue("a failed page is asked for again", server.log.stream().anyMatch(l -> l.startsWith("complain/list") && l.contains("spage=2")));
        Phone.idleUntil(() -> !refresh.getState().isOpening, 5000);
        // The count stays 7 after page 2 is fetched, so page 2 adds no rows.
        assertEquals(7, rows(list).getAdapter().getItemCount());
        // The number of logged requests is taken here so that the next pull can be shown to send
        // no request at all once the last page is reached.
        int asked = server.log.size();
        Phone.pull(refresh, true);
        Phone.idle(200);
        assertEquals(asked, server.log.size());

        // Searching "抖动" leaves 2 rows; the first description must carry exactly one
        // ForegroundColorSpan, which is the marked keyword.
        Phone.type(list, R.id.search_edit, "抖动");
        list.findViewById(R.id.search_btn).performClick();
        Phone.idleUntil(() -> rows(list).getAdapter().getItemCount() == 2, 5000);
        Phone.idle(50);
        CharSequence describe = ((TextView) rows(list).getChildAt(0).findViewById(R.id.ch_tv_describe)).getText();
        assertEquals("电梯运行时抖动", describe.toString());
        assertEquals(1, ((Spanned) describe).getSpans(0, describe.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void officerHandlesAComplaint() throws Exception {
        StubServer server = Phone.server();
        // Puts one picture in the phone's album so that the image picker has something to offer.
        PhonePictures.put(1);
        ComplaintHandlingActivity list = openList();
        row(list, "整改").performClick();
        ComplaintHandingCorrectionActivity handle = Phone.follow(list);
        // The checks run in a fixed order: an empty measure gives "请输入整改情况" first, and only after
        // text is typed does a missing picture give "请上传整改图片".
        handle.findViewById(R.id.chc_btn_confirm).performClick();
        assertEquals("请输入整改情况", ShadowToast.getTextOfLatestToast());
        Phone.type(handle, R.id.chc_et_confirm_measure, "已约谈维保单位");
        handle.findViewById(R.id.chc_btn_confirm).performClick();
        assertEquals("请上传整改图片", ShadowToast.getTextOfLatestToast());
        handle.findViewById(R.id.chc_btn_add_pic).performClick();
        Phone.tap(Phone.dialog(), "相册");
        ImageGridActivity album = Phone.follow(handle);
        Phone.find(album, GridView.class).performItemClick(null, 0, 0);
        // In single-pick mode the album closes itself after the tap; in multi mode it stays open
        // until "完成" is tapped.
        if (!album.isFinishing()) {
            Phone.tap(album.getWindow().getDecorView(), "完成");
        }
        Phone.answer(handle, album);
        handle.findViewById(R.id.chc_btn_confirm).performClick();
        // Submitting uploads the picture before saving the handling, so the wait allows up to 10
        // seconds for the screen to finish.
        Phone.idleUntil(handle::isFinishing, 10000);
        assertTrue(server.seed.getAsJsonArray("complaints").toString().contains("已约谈维保单位"));

        // Handing the finished screen back to the list makes it refresh, so the handled status is
        // read from the adapter's data after the refresh has ended.
        Phone.answer(list, handle);
        Phone.idleUntil(() -> !((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).getState().isOpening, 5000);
        Phone.idle(50);
        int handled = 0;
        for (Object complaint : ((org.byteam.superadapter.SuperAdapter<?>) rows(list).getAdapter()).getData()) {
            // Status "1" marks a handled complaint; 3 are seeded that way, so 4 means the one just
            // handled came back changed.
            handled += "1".equals(((assistant.complaint.bean.ComplaintHandingListBean.ComplainListBean) complaint).getComplainStatus()) ? 1 : 0;
        }
        assertEquals("3 seeded and the one just handled", 4, handled);
    }

    @Test
    public void detailShowsTheHandlingAndItsPictures() throws Exception {
        Phone.server();
        ComplaintHandlingActivity list = openList();
        // Unlike the "整改" row, the "已整改" row opens the read-only detail, which shows the stored
        // handling measure.
        row(list, "已整改").performClick();
        ComplaintHandingDetailActivity detail = Phone.follow(list);
        assertEquals("已通知维保单位处理", ((TextView) detail.findViewById(R.id.chd_confirm_measure)).getText().toString());
        ((GridView) detail.findViewById(R.id.chd_gv_confirm)).performItemClick(null, 0, 0);
        // Tapping the first handling picture must start BigPicActivity.
        Intent big = Phone.nextStarted(detail);
        assertEquals(BigPicActivity.class.getName(), big.getComponent().getClassName());
    }
}
