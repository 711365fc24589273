/*
 * Robolectric tests of MainActivity's runtime permission requests. answer replies to the last
 * request the activity made: it grants the permission to the application first when allowed, then
 * passes the result to onRequestPermissionsResult. One test follows the update check through its
 * chain of read, write and call permissions before the help line dials. The other denies a call
 * request and checks the toast.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import assistant.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /** Android's answer to the permission the activity asked for last. */
    private static String answer(MainActivity home, boolean grant) {
        // Only the first permission in the request is answered. On a grant the application
        // receives it before the callback, so later permission checks agree with the result.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        String permission = request.requestedPermissions[0];
        if (grant) {
            shadowOf(Phone.app()).grantPermissions(permission);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return permission;
    }

    @Test
    public void updateChainAsksReadWriteThenCallAndLeavesTheHelpLineToTheCallChain() throws Exception {
        // With versionCode 1 on the server, the update check ends at the up-to-date toast once its
        // chain of read, write and call permissions is granted.
        Phone.server().seed.getAsJsonObject("version").addProperty("versionCode", 1);
        MainActivity home = Phone.home().get();
        home.findViewById(R.id.tv_update).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answer(home, true));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(home, true));
        assertEquals(Manifest.permission.CALL_PHONE, answer(home, true));
        Phone.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Help dials its number directly with ACTION_CALL, relying on the CALL_PHONE grant from
        // the chain above.
        home.findViewById(R.id.tv_help).performClick();
        Intent call = Phone.nextStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void refusalSaysSo() throws Exception {
        Phone.server();
        MainActivity home = Phone.home().get();
        // The call permission request is started directly. Denying it must show the refusal toast
        // and start no activity.
        home.requestCallPermision();
        answer(home, false);
        assertEquals("您未获取相应权限，不能使用该功能", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.nextStarted(home));
    }
}
