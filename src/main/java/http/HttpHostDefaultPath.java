/*
 * Fixed API and image base addresses; HttpUtils falls back to HOST here.
 */
package http;

public final class HttpHostDefaultPath {

    //正式环境正式服
    public static String HOST = "https://api.service-host.example/"; //api接口
    public static String QINIU_UPLOAD_IMG = "https://service-host.example/";//图片地址

}
