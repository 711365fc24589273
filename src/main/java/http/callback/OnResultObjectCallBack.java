/*
 * Novate response callback that parses the body in onHandleResponse and keeps the code, reason and
 * raw text in fields for onNext. onNext turns the code into a status and calls the subclass.
 * onError and onCompleted forward to the abstract hooks. Because these fields link the parse and
 * delivery steps, one instance should serve one request at a time.
 */
package http.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import assistant.home.activity.MainActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.novate.callback.ResponseCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Reads the server's envelope {resultCode, reason, data}: onSuccess gets whether resultCode is
 * "1", the code, the reason, the raw answer and data as T (a String T gets data's JSON text). "2"
 * (the account signed in elsewhere) also sends MainActivity to its signed-out state. A failed
 * request goes to onFailure; onCompleted follows either way.
 */
public abstract class OnResultObjectCallBack<T> extends ResponseCallback<T, ResponseBody> {
    private final Context context;
    private String raw;
    private String resultCode;
    private String reason;

    public OnResultObjectCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(boolean flag, int status, String msg, Object response, T data);

    public abstract void onFailure(Object response, Exception e);

    public abstract void onCompleted();

    @Override
    @SuppressWarnings("unchecked")
    public T onHandleResponse(ResponseBody body) throws Exception {
        // An OkHttp body can be read only once, so the text is kept in raw for the later
        // callbacks.
        raw = body.string();
        JsonObject json = new JsonParser().parse(raw).getAsJsonObject();
        resultCode = text(json.get("resultCode"));
        reason = text(json.get("reason"));
        JsonElement data = json.get("data");
        // A missing or JSON-null data field returns a null T, while the code and reason are still
        // recorded.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = dataType();
        // Text mode: a primitive data value of 5 gives "5", and an object {"a":1} gives its JSON
        // text {"a":1}.
        if (type == String.class || type == Object.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return new Gson().fromJson(data, type);
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Reads T from the concrete class's direct superclass, which works for an anonymous new
     * OnResultObjectCallBack<Foo>(ctx){...}. If that superclass is not parameterised, as for a
     * further subclass of a named subclass, Object.class results and data arrives as text.
     */
    private Type dataType() {
        Type superclass = getClass().getGenericSuperclass();
        return superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    @Override
    public void onNext(Object tag, Call call, T data) {
        int status;
        try {
            // A missing or non-numeric code gives -1: "1" gives 1, while null or "abc" gives -1.
            status = Integer.parseInt(resultCode);
        } catch (NumberFormatException e) {
            status = -1;
        }
        onSuccess("1".equals(resultCode), status, reason, raw, data);
        // Runs after onSuccess, so the subclass handles the response before MainActivity is
        // started.
        if ("2".equals(resultCode)) {
            Intent intent = new Intent(context, MainActivity.class).putExtra("flag", 1);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onError(Object tag, Throwable e) {
        // Throwables that are not Exceptions, such as Errors, are wrapped so onFailure always
        // receives an Exception. raw is null if no body was read yet.
        onFailure(raw, e instanceof Exception ? (Exception) e : new Exception(e));
        onCompleted();
    }

    @Override
    public void onCompleted(Object tag) {
        onCompleted();
    }
}
