/*
 * Builds and sends the app's web requests. Each instance holds one listener; a call pairs
 * parameter names with values into request params, sends the request through the shared OkHttp
 * client, and gives the JSON callback a handle with that listener and the bean class the reply is
 * parsed into. requestWeb makes a GET on the stored host plus a path, and requestWeb_post makes a
 * POST on the URL it is given.
 */
package assistant.http;

import android.text.TextUtils;

import base.BaseApplication;

import http.HttpHostDefaultPath;
import http.HttpHostPath;

import java.util.List;

import utils.L;

/**
 * 类描述：请求web接口的具体类，将业务逻辑代码抽离
 */
public class RequestWebInfo {

    public static  String jsonInfo = null;
    private DisposeDataListener disposeDataListener;


    /**
     * The same listener receives the result of every request made through this instance.
     */
    public RequestWebInfo(DisposeDataListener disposeDataListener) {
        this.disposeDataListener = disposeDataListener;
    }

    /**
     * names holds parameter names and params holds their values at the same index. params needs at
     * least names.size() entries, and any extra values are ignored. An empty stored host is first
     * replaced by the default host.
     */
    public void requestWeb(String businessUrl, String accessToken, Class<?> beanClass, List<String> names, String... params) {
        if (TextUtils.isEmpty(HttpHostPath.getHOST(BaseApplication.getApplication()))) {
            HttpHostPath.setHOST(HttpHostDefaultPath.HOST);
        }
        String url = HttpHostPath.getHOST(BaseApplication.getApplication()) + businessUrl;
        L.d("请求地址---------->" + url + "\n参数--->" + params.toString());
        RequestParams requestParams = new RequestParams();
        // Example: names ["clientType", "logAddress"] with values ("2", path) give clientType=2
        // and logAddress=path.
        for (int i = 0; i < names.size(); i++) {
            requestParams.put(names.get(i), params[i]);
        }
        CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url, accessToken, requestParams), new CommonJsonCallback(new DisposeDataHandle(disposeDataListener, beanClass)));
    }

    /**
     * Uses businessUrl as the full address without adding the host, and passes an empty string in
     * place of the access token.
     */
    public void requestWeb_post(String businessUrl, String accessToken, Class<?> beanClass, List<String> names, String... params) {

        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < names.size(); i++) {
            requestParams.put(names.get(i), params[i]);
        }
        L.d("请求地址---------->" + businessUrl + "\n参数--->" + requestParams.toString());
        CommonOkHttpClient.sendRequest(CommonRequest.createPostRequest(businessUrl, "", requestParams),
                new CommonJsonCallback(new DisposeDataHandle(disposeDataListener, beanClass)));

    }


}
