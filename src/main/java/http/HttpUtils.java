package http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import base.BaseApplication;

import com.orhanobut.logger.Logger;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.L;
import utils.SharedPreferencesHelper;

/**
 * 网络通信工具类
 * 日常使用提交
 */

public class HttpUtils {
    /**
     * Selects the request() branch. Any other value falls through to GET.
     */
    private static final int REQUEST_GET = 0;//Get
    private static final int REQUEST_POST = 1;//Post
    private static final int REQUEST_JSON = 2;//Json
    private static HttpUtils httpUtils;
    private String baseUrl;
    private Context mContext;
    private String accessToken;
    private Novate.Builder builder;

    /**
     * The accessToken is read once, here. A token saved later is only sent by instances created
     * afterwards. A null context means no token header.
     */
    public HttpUtils(Context context) {
        this.mContext = context;
        if (mContext != null) {
            SharedPreferencesHelper helper = new SharedPreferencesHelper(context, "SharedPreferences_User");
            accessToken = (String) helper.getSharedPreference("accessToken", null);
        }
        Map<String, String> tempHeader = new HashMap<>();
        // A missing or empty token adds no header at all, rather than an empty one.
        if (accessToken == null || accessToken.isEmpty()) {
        } else {
            tempHeader.put("accessToken", accessToken);
        }
        // Built on the application context, not the context passed in.
        builder = new Novate.Builder(BaseApplication.getApplication());
        builder.addHeader(tempHeader);
        builder.addCache(false);

        // All three timeouts are 100 * 1000 = 100000.
        builder.connectTimeout(100 * 1000);
        builder.readTimeout(100 * 1000);
        builder.writeTimeout(100 * 1000);
    }

    /**
     * Returns a new HttpUtils on every call, so each caller gets the token current at that moment.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils(context);
        }
        return new HttpUtils(context);
    }

    /**
     * 设置基础地址
     *
     * @param baseUrl baseUrl
     * @return HttpUtils
     */
    public HttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }


    /**
     * @param HttpWay   网络请求方式
     * @param url       地址
     * @param tag       标签
     * @param param     网络请求参数
     * @param reqNovate 网络回调
     */
    private void request(int HttpWay, String url, RequestParam param, String tag, ResponseCallback reqNovate) {
        checkBaseUrl();

        // Empty only when no "web_site" is stored and HOST itself was cleared. The default is then
        // restored.
        if (TextUtils.isEmpty(HttpHostPath.getHOST(BaseApplication.getApplication()))) {
            HttpHostPath.setHOST(HttpHostDefaultPath.HOST);

        }
        url = HttpHostPath.getHOST(BaseApplication.getApplication()) + url;
        // 只记录地址，请求参数可能含有密码
        Log.e("url----------====", url);

        L.d( "请求地址参数----------" + url);


        // A fresh Novate is built from the shared builder on each request.
        switch (HttpWay) {
            case REQUEST_GET:// REQUEST_GET;
                builder.build().rxGet(tag, url, param.getParameter(), reqNovate);
                break;
            case REQUEST_POST:// REQUEST_POST;
                builder.build().rxPost(tag, url, param.getParameter(), reqNovate);
                break;
            case REQUEST_JSON:// REQUEST_JSON;
                builder.build().rxJson(tag, url, param.toJson(), reqNovate);
                break;
            default:// REQUEST_DEFAULT
                builder.build().rxGet(tag, url, param.getParameter(), reqNovate);
                break;
        }
    }

    /**
     * Resolved once per instance. Once baseUrl is non-empty, a later change to the stored host
     * does not reach this instance's builder base.
     */
    private void checkBaseUrl() {
        L.e("aaaaaaaa","baseUrl:"+baseUrl);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = HttpHostPath.getHOST(BaseApplication.getApplication());
        }
        builder.baseUrl(baseUrl);
    }

    /**
     * Get请求，不带Tag
     *
     * @param url         url
     * @param responseCallback 网络请求回调
     */
    public void getRequest(String url, ResponseCallback responseCallback) {
        request(REQUEST_GET, url, new RequestParam(), null, responseCallback);
    }

    /**
     * get请求，不带参数
     *
     * @param url         url
     * @param tag         标签
     * @param responseCallback 网络请求回调
     */
    public void getRequest(String url, String tag, ResponseCallback responseCallback) {
        request(REQUEST_GET, url, new RequestParam(), tag, responseCallback);
    }

    /**
     * Get请求，不带Tag
     *
     * @param url         url
     * @param param       当前请求参数
     * @param responseCallback 网络请求回调
     */
    public void getRequest(String url, RequestParam param, ResponseCallback responseCallback) {
        request(REQUEST_GET, url, param, null, responseCallback);
    }

    /**
     * @param url         url
     * @param param       当前请求参数
     * @param tag         标签
     * @param responseCallback 网络请求回调
     */
    public void getRequest(String url, RequestParam param, String tag, ResponseCallback responseCallback) {
        request(REQUEST_GET, url, param, tag, responseCallback);
    }

    /**
     * post请求，不带tag，不带参数
     *
     * @param url         url
     * @param responseCallback 网络请求回调
     */
    public void postRequest(String url, ResponseCallback responseCallback) {
        request(REQUEST_POST, url, new RequestParam(), null, responseCallback);
    }

    /**
     * post请求，不带参数
     *
     * @param url         url
     * @param tag         标签
     * @param responseCallback 网络请求回调
     */
    public void postRequest(String url, String tag, ResponseCallback responseCallback) {
        request(REQUEST_POST, url, new RequestParam(), tag, responseCallback);
    }

    /**
     * post请求，不带Tag
     *
     * @param url         url
     * @param param       当前请求参数
     * @param responseCallback 网路请求回调
     */
    public void postRequest(String url, RequestParam param, ResponseCallback responseCallback) {
        request(REQUEST_POST, url, param, null, responseCallback);
    }

    /**
     * post请求,网络请求回调
     *
     * @param url         url
     * @param param       当前请求参数
     * @param tag         标签
     * @param responseCallback 网络请求回调
     */
    public void postRequest(String url, RequestParam param, String tag, ResponseCallback responseCallback) {
        request(REQUEST_POST, url, param, tag, responseCallback);
    }

    /**
     * json请求，不带tag，不带参数
     *
     * @param url         url
     * @param responseCallback 网络请求回调
     */
    public void jsonRequest(String url, ResponseCallback responseCallback) {
        request(REQUEST_JSON, url, new RequestParam(), null, responseCallback);
    }

    /**
     * json请求，不带参数
     *
     * @param url         url
     * @param tag         标签
     * @param responseCallback 网络请求回调
     */
    public void jsonRequest(String url, String tag, ResponseCallback responseCallback) {
        request(REQUEST_JSON, url, new RequestParam(), tag, responseCallback);
    }

    /**
     * json请求，不带Tag
     *
     * @param url         url
     * @param param       当前请求参数
     * @param responseCallback 网络请求回调
     */
    public void jsonRequest(String url, RequestParam param, ResponseCallback responseCallback) {
        request(REQUEST_JSON, url, param, null, responseCallback);
    }

    /**
     * @param url         url
     * @param param       当前请求参数
     * @param tag         标签
     * @param responseCallback 响应
     */
    public void jsonRequest(String url, RequestParam param, String tag, ResponseCallback responseCallback) {
        request(REQUEST_JSON, url, param, tag, responseCallback);
    }

    /**
     * 上传文件
     *
     * @param mContext mContext
     * @param url          url
     * @param file         文件
     * @param responseCallback 网络回调
     */
    public void upLoadFile(Context mContext, String url, File file, ResponseCallback responseCallback) {
        upLoadFile(url, file, null, responseCallback);
    }

    /**
     * 上传文件
     *
     * @param url          url
     * @param file         文件
     * @param tag          标签
     * @param responseCallback 网络回调
     */
    public void upLoadFile(String url, File file, String tag, ResponseCallback responseCallback) {
        // Unlike request(), url is passed as given, with no host prepended.
        checkBaseUrl();
        builder.build().rxUploadWithPart(url, file, responseCallback);
    }


    /**
     * 上传多文件
     *
     * @param url          url
     * @param fileList     文件列表
     * @param responseCallback 网络回调
     */
    public void upLoadFile(String url, List<File> fileList, ResponseCallback responseCallback) {
        upLoadFile(url, fileList, null, responseCallback);
    }

    /**
     * 上传多文件
     *
     * @param url          url
     * @param fileList     文件列表
     * @param tag          标签
     * @param responseCallback 网络回调
     */
    public void upLoadFile(String url, List<File> fileList, String tag, ResponseCallback responseCallback) {
        // url is passed as given here as well.
        checkBaseUrl();
        builder.build().rxUploadWithPartListByFile(tag, url, fileList, responseCallback);
    }

    /**
     * 下载文件
     *
     * @param downLoadUrl 下载地址
     */
    public void downloadFile(String downLoadUrl, RxFileCallBack rxFileCallBack) {
        // downLoadUrl is used as given; checkBaseUrl only ensures the builder has a base.
        checkBaseUrl();
       Logger.e(downLoadUrl);
        builder.build().rxDownload(downLoadUrl, rxFileCallBack);

    }


    /**
     * 下载文件
     *
     * @param url              下载地址
     * @param downLoadCallBack 回调执行
     */
    public void downloadAppFile(String url, DownLoadCallBack downLoadCallBack) {
        checkBaseUrl();

        builder.build().download(url, downLoadCallBack);

    }
}
