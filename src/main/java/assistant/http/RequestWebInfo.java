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


    public RequestWebInfo(DisposeDataListener disposeDataListener) {
        this.disposeDataListener = disposeDataListener;
    }

    /**
     * map holds parameter names and params holds their values at the same index. params needs at
     * least map.size() entries, and any extra values are ignored. An empty stored host is first
     * replaced by the default host.
     */
    public void requestWeb(String businessUrl, String accessToken, Class<?> class1, List<String> map, String... params) {
        if (TextUtils.isEmpty(HttpHostPath.getHOST(BaseApplication.getApplication()))) {
            HttpHostPath hostPath = new HttpHostPath();
            hostPath.setHOST(HttpHostDefaultPath.HOST);
        }
        String url = HttpHostPath.getHOST(BaseApplication.getApplication()) + businessUrl;
        L.d("请求地址---------->" + url + "\n参数--->" + params.toString());
        RequestParams params1 = new RequestParams();
        for (int i = 0; i < map.size(); i++) {
            params1.put(map.get(i), params[i]);
        }
        CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url, accessToken, params1), new CommonJsonCallback(new DisposeDataHandle(disposeDataListener, class1)));
    }

    /**
     * businessUrl is used as the full address with no host prefix. The access token is always sent
     * empty.
     */
    public void requestWeb_post(String businessUrl, String accessToken, Class<?> class1, List<String> map, String... params) {

        RequestParams params1 = new RequestParams();
        for (int i = 0; i < map.size(); i++) {
            params1.put(map.get(i), params[i]);
        }
        String url = businessUrl;
        L.d("请求地址---------->" + url + "\n参数--->" + params1.toString());
        CommonOkHttpClient.sendRequest(CommonRequest.createPostRequest(url, "", params1),
                new CommonJsonCallback(new DisposeDataHandle(disposeDataListener, class1)));

    }


}
