/*
 * Collects request parameters by name through chained addParameter calls and serialises them to a
 * JSON object with Gson.
 */
package http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求参数
 */
public class RequestParam {
    /**
     * LinkedHashMap keeps insertion order, so toJson writes keys in the order added; a repeated
     * name overwrites the value but keeps its first position.
     */
    private final Map<String, Object> parameter = new LinkedHashMap<>();

    public RequestParam addParameter(String name, Object value) {
        parameter.put(name, value);
        return this;
    }

    public Map<String, Object> getParameter() {
        return parameter;
    }

    public String toJson() {
        return new Gson().toJson(parameter);
    }
}
