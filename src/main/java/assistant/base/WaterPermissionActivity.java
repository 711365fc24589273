/*
 * Maps single runtime permissions to overridable hooks for subclasses of the base activity. Each
 * hook, like dontGot, does nothing unless overridden. A granted permission outside the seven
 * handled in granted triggers no hook.
 */
package assistant.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: requestPermission runs the permission's hook at once when it is held,
 * otherwise asks Android and runs the hook, or dontGot, on the answer.
 */
public abstract class WaterPermissionActivity extends WaterBaseActivity {
    /**
     * Tags this class's requests, so results from other requests made by the activity are ignored.
     */
    private static final int REQUEST_PERMISSION = 100;

    protected void requestPermission(String permission) {
        // Already held: the hook runs synchronously, before requestPermission returns.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            granted(permission);
        } else {
            // Not held: the hook can run only later, from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android may deliver empty arrays when the request is interrupted; that case and foreign
        // request codes return without calling any hook.
        if (requestCode != REQUEST_PERMISSION || permissions.length == 0) {
            return;
        }
        // Only the first entry is read, matching the one-permission array that requestPermission
        // sends.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted(permissions[0]);
        } else {
            // dontGot receives no permission name, so a subclass cannot tell which request was
            // refused.
            dontGot();
        }
    }

    private void granted(String permission) {
        // Permissions not listed fall through with no action.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                doPhone();
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                doSDRead();
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                doSDWrite();
                break;
            case Manifest.permission.CAMERA:
                doCamera();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                doAccessFineLocation();
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                doAccessCoarseLocation();
                break;
            case Manifest.permission.READ_PHONE_STATE:
                doReadPhoneState();
                break;
        }
    }

    protected void doPhone() {
    }

    protected void doSDRead() {
    }

    protected void doSDWrite() {
    }

    protected void doCamera() {
    }

    protected void doAccessFineLocation() {
    }

    protected void doAccessCoarseLocation() {
    }

    protected void doReadPhoneState() {
    }

    protected void dontGot() {
    }
}
