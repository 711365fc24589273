/*
 * Success gets the parsed bean or the raw string; failure gets the exception.
 */
package assistant.http;

/**
 * RequestWebInfo 的回调，在主线程执行
 */
public interface DisposeDataListener {
    void onSuccess(Object responseObj);

    void onFailure(Object reasonObj);
}
