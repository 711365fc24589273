/*
 * Stand-in for the Novate HTTP library (not served): sends GET, form POST, JSON, multipart uploads
 * and downloads over OkHttp, and reports to the callbacks on the main thread.
 */
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Novate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Builder builder;
    private final OkHttpClient client;

    private Novate(Builder builder) {
        this.builder = builder;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    public static final class Builder {
        private final Context context;
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;
        private int connectTimeout = 15, readTimeout = 15, writeTimeout = 15;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addHeader(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /** No cache is kept by this stand-in. */
        public Builder addCache(boolean cache) {
            return this;
        }

        /** In seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Novate build() {
            return new Novate(this);
        }
    }

    /** A relative url is taken against the base url. */
    private String resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        return absolute != null ? url : HttpUrl.get(builder.baseUrl).resolve(url).toString();
    }

    private Request.Builder request(String url) {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return request;
    }

    public void rxGet(String tag, String url, Map<String, Object> params, ResponseCallback callback) {
        HttpUrl.Builder query = HttpUrl.get(resolve(url)).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        send(tag, request(query.build().toString()).get().build(), callback);
    }

    public void rxPost(String tag, String url, Map<String, Object> params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        send(tag, request(resolve(url)).post(form.build()).build(), callback);
    }

    public void rxJson(Object tag, String url, String json, ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        send(tag, request(resolve(url)).post(body).build(), callback);
    }

    public void rxUploadWithPart(String url, File file, ResponseCallback callback) {
        rxUploadWithPartListByFile(null, url, Collections.singletonList(file), callback);
    }

    public void rxUploadWithPartListByFile(Object tag, String url, List<File> files, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        send(tag, request(resolve(url)).post(body.build()).build(), callback);
    }

    public void rxDownload(String url, RxFileCallBack callback) {
        send(null, request(resolve(url)).get().build(), callback);
    }

    /** Saves the file under the app's files/download, named after the url's last segment. */
    public void download(String url, final DownLoadCallBack callback) {
        final HttpUrl httpUrl = HttpUrl.get(resolve(url));
        final String key = httpUrl.toString();
        callback.onStart(key);
        client.newCall(request(key).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(builder.context.getFilesDir(), "download");
                    dir.mkdirs();
                    String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                    final File file = new File(dir, name);
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    MAIN.post(() -> callback.onSucess(key, file.getPath(), name, file.length()));
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void send(final Object tag, Request request, final ResponseCallback callback) {
        callback.onStart(tag);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.onError(tag, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Object result = callback.onHandleResponse(response.body());
                    MAIN.post(() -> {
                        callback.onNext(tag, call, result);
                        callback.onCompleted(tag);
                    });
                } catch (final Exception e) {
                    MAIN.post(() -> callback.onError(tag, e));
                }
            }
        });
    }
}
