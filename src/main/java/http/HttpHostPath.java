/*
 * Resolves the API host and image base address, preferring values saved under "web_site" and
 * "qiniu_web_site" in the "assistant" preferences and otherwise returning the static fields, which
 * the setters change.
 */
package http;

import android.content.Context;
import android.text.TextUtils;

/**
 * 管理APP的所有域名信息
 *
 */

public final class HttpHostPath {

    //正式环境正式服
    public static String HOST = "https://api.service-host.example/"; //api接口
    /**
     * Read by HttpUrlPath to build its absolute entries once, at class initialisation.
     */
    public static String HOST_CL = "https://api.service-host.example/";
    public static String QINIU_UPLOAD_IMG = "https://service-host.example/";//图片地址

    public static String getQiniuUploadImg(Context context) {
        String qiniuImg = context.getSharedPreferences("assistant", Context.MODE_PRIVATE).getString("qiniu_web_site", "");
        // A missing key returns the "" default, which counts as empty here.
        if (TextUtils.isEmpty(qiniuImg)) {

            return HttpHostPath.QINIU_UPLOAD_IMG;
        } else {

            return qiniuImg;
        }
    }

    public static void setQiniuUploadImg(String qiniuUploadImg) {
        QINIU_UPLOAD_IMG = qiniuUploadImg;
    }

    /**
     * [HTTP]获取当前HOST
     *
     * @return
     */
    public static String getHOST(Context context) {
        String http = context.getSharedPreferences("assistant", Context.MODE_PRIVATE).getString("web_site", "");
        if (TextUtils.isEmpty(http)) {

            return HttpHostPath.HOST;
        } else {

            return http;
        }


    }

    /**
     * [HTTP]设置HOST
     *
     * @param HOST
     */
    public static void setHOST(String HOST) {
        // A non-empty saved "web_site" preference still takes precedence over this field in
        // getHOST.
        HttpHostPath.HOST = HOST;
    }


}
