/*
 * Gson target for answers that carry only a result code and a reason, with no data.
 */
package assistant.http;

/**
 * 通用返回：resultCode 与 reason
 */
public class CommonBean {
    private String resultCode;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
