package assistant.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the GET request: the parameters go into the query, the token into the accessToken header.
 */
public class CommonRequest {
    public static Request createGetRequest(String url, String accessToken, RequestParams params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (accessToken != null && !accessToken.isEmpty()) {
            builder.header("accessToken", accessToken);
        }
        return builder.build();
    }
}
