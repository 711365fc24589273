/*
 * Ordered map of parameters that CommonRequest copies into a query or a form body.
 */
package assistant.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null key is dropped silently. A repeated key replaces the value but keeps its first
        // position.
        if (key != null) {
            urlParams.put(key, value);
        }
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}
