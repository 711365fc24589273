/*
 * Robolectric tests of the message list, opened from the home screen's message item. openMessages
 * waits for the first page. tap scrolls a row into view and clicks its card, and open adds the
 * activity that click started. The tests cover paging with date headers and a failed page being
 * asked for again. They also check which screen each message type opens for two accounts, and the
 * remark dialog that marks a message in the server's seed.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import assistant.bean.response.MessageListEntity;
import assistant.help.activity.HelpActivity;
import assistant.home.activity.MainActivity;
import assistant.message.activity.MessageListActivity;
import assistant.repair.activity.RepairActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static MessageListActivity openMessages(String account) throws Exception {
        Phone.setUp();
        Phone.signIn(account);
        MainActivity home = Phone.home().get();
        // The user block must show before the message item is tapped, and the list must hold at
        // least one row before the test goes on. The short idle after that lets pending list work
        // settle.
        Phone.idleUntil(() -> home.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE, 5000);
        home.findViewById(R.id.tv_message).performClick();
        MessageListActivity messages = Phone.follow(home);
        Phone.idleUntil(() -> list(messages).getAdapter().getCount() > 0, 5000);
        Phone.idle(50);
        return messages;
    }

    private static ListView list(MessageListActivity messages) {
        return messages.findViewById(R.id.listView);
    }

    /** Taps the message at this row of the list. */
    private static Intent open(MessageListActivity messages, int row) throws Exception {
        // A short idle after the tap lets the started intent be recorded before it is read.
        tap(messages, row);
        Phone.idle(50);
        return Phone.nextStarted(messages);
    }

    private static void tap(MessageListActivity messages, int row) throws Exception {
        ListView list = list(messages);
        // Scrolling the row into view comes first because the ListView only has children for
        // visible rows. The child index is the row minus the first visible position, so row 3 with
        // position 1 on top is child 2.
        list.setSelection(row);
        Phone.idle(0);
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.cardview).performClick();
    }

    @Test
    public void listPagesShowsDateHeadersAndRollsBackAFailedPage() throws Exception {
        StubServer server = Phone.server();
        MessageListActivity messages = openMessages("13800000001");
        // The first page holds 15 messages. Only the first message of each day shows the date
        // header.
        assertEquals(15, list(messages).getAdapter().getCount());
        MessageListEntity first = (MessageListEntity) list(messages).getAdapter().getItem(0);
        MessageListEntity second = (MessageListEntity) list(messages).getAdapter().getItem(1);
        MessageListEntity third = (MessageListEntity) list(messages).getAdapter().getItem(2);
        assertTrue(first.isShowTime());
        assertFalse("same day as the one above", second.isShowTime());
        assertTrue("a new day", third.isShowTime());

        SmartRefreshLayout refresh = messages.findViewById(R.id.smartRefreshLayout);
        // The tokens are copied and cleared so the next-page request is refused with the sign-in
        // toast. Once they are restored and the refresh has closed, a second pull loads page 2 and
        // brings the count to 17.
        java.util.Map<String, String> tokens = new java.util.HashMap<>(server.tokens);
        server.tokens.clear();
        Phone.pull(refresh, true);
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        server.tokens.putAll(tokens);
        Phone.idleUntil(() -> !refresh.getState().isOpening, 5000);
        Phone.pull(refresh, true);
        Phone.idleUntil(() -> list(messages).getAdapter().getCount() == 17, 5000);
        // Two page-2 requests in the server log show that the failed page was asked for again
        // instead of being skipped.
        assertEquals(2, server.log.stream().filter(l -> l.startsWith("messageManage") && l.contains("spage=2")).count());
        assertEquals("已经加载到底了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesOpenTheirTasksByType() throws Exception {
        Phone.server();
        MessageListActivity worker = openMessages("13800000001");
        // For the worker, rows 0 to 2 open the maintenance task, a repair and a rescue, each with
        // its id extra. planId is a string here but a long in the officer's confirmation below.
        Intent maintain = open(worker, 0);
        assertEquals(ZhongTi_MaintainDetailsActivity_View.class.getName(), maintain.getComponent().getClassName());
        assertEquals("2101", maintain.getStringExtra("planId"));
        Intent repair = open(worker, 1);
        assertEquals(RepairActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals(3001L, repair.getLongExtra("faultId", 0));
        Intent rescue = open(worker, 2);
        assertEquals(HelpActivity.class.getName(), rescue.getComponent().getClassName());
        assertEquals(3002L, rescue.getLongExtra("breakdownId", 0));

        MessageListActivity officer = openMessages("13800000002");
        Intent confirm = open(officer, 0);
        assertEquals(SaferMaintainConfirmDetailActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2001L, confirm.getLongExtra("planId", 0));
        assertEquals(RepairActivity.class.getName(), open(officer, 1).getComponent().getClassName());
        // For the officer, the rescue message opens the same help screen, but with enterFlag 1.
        Intent rescueConfirm = open(officer, 2);
        assertEquals(HelpActivity.class.getName(), rescueConfirm.getComponent().getClassName());
        assertEquals(1, rescueConfirm.getIntExtra("enterFlag", 0));
    }

    @Test
    public void remarkIsRequiredAndMarksTheMessage() throws Exception {
        StubServer server = Phone.server();
        MessageListActivity messages = openMessages("13800000001");
        // Row 3 opens a remark dialog instead of a screen, and submitting it empty is refused with
        // a prompt.
        tap(messages, 3);
        android.view.View dialog = Phone.dialog();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) dialog.findViewById(R.id.et_remark)).setText("已处理完毕");
        dialog.findViewById(R.id.tv_submit).performClick();
        Phone.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After submission, the fourth seeded message (index 3) holds status 1 and the remark, and
        // the dialog is closed.
        assertEquals(1, server.seed.getAsJsonArray("messages").get(3).getAsJsonObject().get("status").getAsInt());
        assertEquals("已处理完毕", server.seed.getAsJsonArray("messages").get(3).getAsJsonObject().get("remark").getAsString());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
