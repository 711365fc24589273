/*
 * Sends every request through one shared OkHttp client with 30-second connect and read timeouts,
 * always asynchronously.
 */
package assistant.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommonOkHttpClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Call sendRequest(Request request, Callback callback) {
        Call call = client.newCall(request);
        // enqueue returns at once; the callback runs on an OkHttp thread, and the returned Call
        // lets the caller cancel it.
        call.enqueue(callback);
        return call;
    }
}
