/*
 * Holds one notification read from the server: its title, body text and creation time. Gson fills
 * the fields, since there are no setters.
 */
package mvp.Model.ResponseBean;

/**
 * 一条通知
 */
public class ZhongTi_Message_Bean {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
