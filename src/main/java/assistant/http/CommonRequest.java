/*
 * Turns a URL, a token and RequestParams into OkHttp requests. Both builders walk the parameters
 * in insertion order and pass the builder to withToken last.
 */
package assistant.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the GET and POST requests: the parameters go into the query or a form body, the token
 * into the accessToken header.
 */
public class CommonRequest {
    public static Request createGetRequest(String url, String accessToken, RequestParams params) {
        // HttpUrl.get throws on a malformed URL, and addQueryParameter percent-encodes each key
        // and value.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            // A null value is sent as an empty string; for example key with null becomes key= in
            // the query.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return withToken(new Request.Builder().url(urlBuilder.build()).get(), accessToken);
    }

    public static Request createPostRequest(String url, String accessToken, RequestParams params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return withToken(new Request.Builder().url(url).post(form.build()), accessToken);
    }

    private static Request withToken(Request.Builder builder, String accessToken) {
        // A null or empty token sends no accessToken header at all, not an empty one.
        if (accessToken != null && !accessToken.isEmpty()) {
            builder.header("accessToken", accessToken);
        }
        return builder.build();
    }
}
