/*
 * Gathers string keys as public static final constants so every caller uses one spelling. Because
 * they are compile-time constants, Java copies their values into each class that uses them, so a
 * changed value needs those classes recompiled.
 */
package assistant.constant;

public class SpConstant {

    /**
     * fileName
     */
    public static final String FILE_NAME = "assistant";

    /**
     * 帐号
     */
    public static final String SAFER_ACCOUNT = "safer_account";

    /**
     * 地址
     */
    public static final String WEB_SITE = "web_site";

    /**
     * 七牛地址
     */
    public static final String QINIU_WEB_SITE = "qiniu_web_site";

    /**
     * 工作人员帐号
     */
    public static final String WORKER_ACCOUNT = "worker_account";

    /**
     * 版本号
     */
    public static final String VERSION_CODE = "version_code";

    /**
     * 免责声明
     */
    public static final String URL_DISCLAIMER_SP = "url_disclaimer_sp";
    /**
     * 使用流程说明
     */
    public static final String URL_EXPLAN_SP = "url_explan_sp";

    /**
     * 地区code
     */
    public static final String AREA_CODE = "area_code";

    public static final String ADNET_ID = "YOUR_ADNET_ID";
}
