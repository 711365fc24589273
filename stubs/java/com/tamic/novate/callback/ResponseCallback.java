/*
 * Stand-in for Novate's response callback (Novate is not served): the request's life as Novate
 * reports it. onHandleResponse reads the body off the main thread; the rest run on the main thread.
 */
package com.tamic.novate.callback;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class ResponseCallback<T, E> {
    public void onStart(Object tag) {
    }

    public abstract T onHandleResponse(ResponseBody response) throws Exception;

    public abstract void onNext(Object tag, Call call, T response);

    public abstract void onError(Object tag, Throwable e);

    public void onCancel(Object tag, Throwable e) {
    }

    public void onCompleted(Object tag) {
    }
}
