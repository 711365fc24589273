/*
 * Starts a phone call to the given number from any Context.
 */
package assistant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {
    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; the number is appended to
        // the tel: scheme exactly as passed.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
