/*
 * Sends GET requests through HttpUtils and records, in order, which callbacks of
 * OnResultObjectCallBack run. The get helper clears the record, sends the request and idles until
 * onCompleted has run. The single test covers a normal reply, a reply for a token that has been
 * superseded and an unknown endpoint, checking the recorded sequence each time.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import assistant.home.activity.MainActivity;

import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The server envelope as OnResultObjectCallBack hands it on: success, "2" and failures. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * The callbacks append to this list; get clears it first, so each assertion sees only one
     * request's sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private ZhongTi_UserInfo_BaseBean received;

    private void get(Activity context, String url) throws Exception {
        calls.clear();
        // The callback is given the activity as its context, which the "2" reply case needs to
        // start the signed-out home screen.
        HttpUtils.getInstance(context).getRequest(url, new RequestParam(), new OnResultObjectCallBack<ZhongTi_UserInfo_BaseBean>(context) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_UserInfo_BaseBean data) {
                calls.add("success " + flag + " " + status + " " + msg);
                received = data;
            }

            @Override
            public void onFailure(Object response, Exception e) {
                // Only whether the exception has a message is recorded, keeping the expected text
                // independent of the exception's wording.
                calls.add("failure " + (e.getMessage() != null));
            }

            @Override
            public void onCompleted() {
                calls.add("completed");
            }
        });
        // onCompleted comes after both success and failure, so it is the one signal that the
        // request is over.
        Phone.idleUntil(() -> calls.contains("completed"), 5000);
    }

    @Test
    public void resultCodesAndFailures() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        get(screen, "user/info");
        assertEquals("[success true 1 成功, completed]", calls.toString());
        assertEquals("张工", received.getUser().getName());

        // Issuing a new token for the same account leaves the phone's token stale, so the next
        // reply has status 2, which is passed to onSuccess with flag false.
        server.issueToken(server.userByAccount("13800000001"));
        get(screen, "user/info");
        assertEquals("[success false 2 您的账号已在其他设备登录, completed]", calls.toString());
        // Status 2 also makes the app start MainActivity with extra "flag" equal to 1; the default
        // of 0 in getIntExtra would show that the extra was missing.
        Intent signedOut = Phone.nextStarted(screen);
        assertEquals(MainActivity.class.getName(), signedOut.getComponent().getClassName());
        assertEquals(1, signedOut.getIntExtra("flag", 0));

        get(screen, "no/such/endpoint");
        // An unknown endpoint goes to onFailure with a message, and onCompleted still follows.
        assertEquals("[failure true, completed]", calls.toString());
    }
}
