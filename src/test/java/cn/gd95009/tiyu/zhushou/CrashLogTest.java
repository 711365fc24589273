/*
 * Checks how the app's crash log travels. A crash goes through the default uncaught-exception
 * handler, which writes a log file and stores its path under the "crashfile" preference. On the
 * next launch of home, a signed-in user's log is uploaded to the file host and reported to the
 * server, after which the preference is cleared and the file deleted. Without a sign-in the chain
 * stops at a "请先登录" toast and both the path and the file stay for a later launch.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    /** A crash as the app records it: through its uncaught-exception handler. */
    private static File crash() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The path is read back from the preference, with "" as the default when nothing was
        // recorded.
        return new File((String) SPUtils.get(Phone.app(), "crashfile", ""));
    }

    @Test
    public void crashLogIsUploadedAndReportedOnTheNextLaunch() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        File log = crash();
        byte[] content = Files.readAllBytes(log.toPath());
        assertTrue(new String(content).contains("boom"));

        Phone.home();
        // The wait ends only when both the report has arrived and the preference has been cleared,
        // because the clearing may come after the report.
        Phone.idleUntil(() -> !server.crashLogs.isEmpty() && "".equals(SPUtils.get(Phone.app(), "crashfile", "")), 10000);
        assertEquals("2", server.crashLogs.get(0).get("clientType").getAsString());
        String address = server.crashLogs.get(0).get("logAddress").getAsString();
        // The reported address has to be a URL under the file host that ends in ".log". Stripping
        // the host prefix gives the key under which the stub stored the uploaded bytes, and those
        // bytes must match the local file.
        assertTrue(address.startsWith(server.fileBase()) && address.endsWith(".log"));
        assertArrayEquals(content, server.files.get(address.substring(server.fileBase().length())));
        assertEquals("", SPUtils.get(Phone.app(), "crashfile", ""));
        assertFalse(log.exists());
    }

    @Test
    public void failedChainKeepsThePathForTheNextLaunch() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        File log = crash();
        Phone.home();
        // Without a sign-in, the first step of the chain gives the "请先登录" toast and nothing
        // reaches the server.
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.crashLogs.isEmpty());
        assertEquals(log.getPath(), SPUtils.get(Phone.app(), "crashfile", ""));
        assertTrue(log.exists());
    }
}
