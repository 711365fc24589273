/*
 * Holds fixed base addresses and page links as public static final strings, so callers read them
 * directly without creating an instance.
 */
package assistant.constant;

public class HttpConstant {

    /**
     * 外网接口
     */
    public static final String TAIYUAN_HOST = "https://api.sample-host.example/";
    public static final String TAIYUAN_QINIU_HOST = "https://sample-host.example/";

    public static final String TEST_KAIFENG_SAO = "http://192.168.1.107:1116/";
    /**
     * 免责声明地址
     */
    public static final String TAIYUAN_URL_DISCLAIMER = "https://sample-host.example/policy.html";

    /**
     * 使用流程说明
     */
    public static final String TAIYUAN_URL_EXPLAN = "https://sample-host.example/usage-guide";

    public static final String TIYU_URL_DISCLAIMER = "https://sample-host.example/policy.html";
}
