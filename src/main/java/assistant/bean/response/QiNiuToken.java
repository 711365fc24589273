/*
 * Response shape for the upload token request: a result code and a reason at top level, and the
 * token nested under data. It declares its own result fields instead of extending CommonBean.
 */
package assistant.bean.response;

/**
 * qiniu/token 的返回：上传凭证
 */
public class QiNiuToken {
    private String resultCode;
    private String reason;
    private DataEntity data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
