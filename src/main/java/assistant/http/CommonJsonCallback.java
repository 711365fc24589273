/*
 * OkHttp callback that turns each finished call into one listener call on the main thread. Built
 * from a DisposeDataHandle, it reads the body on OkHttp's thread. It turns a non-2xx status or a
 * null parse result into an exception, then posts onSuccess or onFailure.
 */
package assistant.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the raw answer in RequestWebInfo.jsonInfo, parses it into the handle's class and hands
 * the result to the listener on the main thread; a network or parse error goes to onFailure.
 */
public class CommonJsonCallback implements Callback {
    /**
     * Bound to the main looper, so both listener calls run on the UI thread whatever thread OkHttp
     * uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DisposeDataListener listener;
    private final Class<?> clazz;

    public CommonJsonCallback(DisposeDataHandle handle) {
        this.listener = handle.listener;
        this.clazz = handle.clazz;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read before the status check, so even an error body ends up in jsonInfo.
        final String json = response.body().string();
        Object result;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Example: an empty body makes Gson return null, which becomes the "empty response"
            // failure.
            result = clazz == null ? json : new Gson().fromJson(json, clazz);
            if (result == null) {
                throw new IOException("empty response");
            }
        } catch (Exception e) {
            result = e;
        }
        final Object delivered = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Set on the main thread just before the listener runs, so the listener sees this
                // call's raw text.
                RequestWebInfo.jsonInfo = json;
                if (delivered instanceof Exception) {
                    listener.onFailure(delivered);
                } else {
                    listener.onSuccess(delivered);
                }
            }
        });
    }
}
