/*
 * Response shape for the splash request: a result code and a reason at top level, and the image
 * address nested under data. Like the upload token bean, it carries its own result fields instead
 * of extending CommonBean.
 */
package assistant.bean.response;

/**
 * config/splash 的返回：开屏图片地址
 */
public class SplashBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
