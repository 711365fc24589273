/*
 * Checks the review-result screen that home opens for a signed-in worker whose review status is
 * unread. reviewed sets the status and the unread flag on server user "1" before home starts,
 * waits for home to start an activity, checks the status it carries and launches it. The tests
 * then check the title and the effect of each button: approval marks the record read and sets the
 * task list to refresh, and rejection opens the message list.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import assistant.message.activity.MessageListActivity;
import assistant.statuschangedialog.activity.StatusChangeDialogActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewResultTest {

    /** The review result the work tab shows for a worker whose review came back with this status. */
    private static StatusChangeDialogActivity reviewed(StubServer server, String examineStatus) throws Exception {
        // Edited before sign-in and before home starts, since home reads this record when it
        // loads.
        JsonObject worker = server.users.get("1");
        worker.addProperty("examineStatus", examineStatus);
        worker.addProperty("ifRead", "0");
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        // Home fetches the user over the network, so it has up to five seconds to ask for the
        // result screen.
        Phone.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null, 5000);
        Intent shown = Phone.nextStarted(home);
        assertEquals(examineStatus, shown.getStringExtra("examineStatus"));
        return (StatusChangeDialogActivity) Phone.launch(shown).get();
    }

    @Test
    public void approvalIsShownAndMarkedRead() throws Exception {
        StubServer server = Phone.server();
        StatusChangeDialogActivity dialog = reviewed(server, "1");
        assertEquals("审核通过", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Cleared first, so the later check shows that this tap set it.
        TaskFragment.NEED_REFRESH = false;
        dialog.findViewById(R.id.tv_detail).performClick();
        Phone.idleUntil(dialog::isFinishing, 5000);
        assertEquals("1", server.users.get("1").get("ifRead").getAsString());
        assertTrue(TaskFragment.NEED_REFRESH);
    }

    @Test
    public void rejectionLeadsToTheMessages() throws Exception {
        StubServer server = Phone.server();
        StatusChangeDialogActivity dialog = reviewed(server, "2");
        assertEquals("审核拒绝", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_look_reason).performClick();
        Phone.idleUntil(dialog::isFinishing, 5000);
        assertEquals(MessageListActivity.class.getName(), Phone.nextStarted(dialog).getComponent().getClassName());
    }
}
