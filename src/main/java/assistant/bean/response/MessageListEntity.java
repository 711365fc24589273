/*
 * Plain data holder for one notification; every field except showTime comes from the response and
 * has only a getter.
 */
package assistant.bean.response;

/**
 * 一条通知：taskType 1 保养、2 维修、4 困人救援、5 确认任务（按标题区分）、8 待填写意见
 */
public class MessageListEntity {
    private String id;
    private int taskType;
    /**
     * The maintenance id is numeric while the breakdown id is a string, so callers read each one
     * with its own type.
     */
    private long maintainid;
    private String breakdownid;
    private String title;
    private String content;
    private int status;
    private String createTime;
    /**
     * Only the list sets it: whether the date header shows above this message.
     */
    private boolean showTime;

    public String getId() {
        return id;
    }

    public int getTaskType() {
        return taskType;
    }

    public long getMaintainid() {
        return maintainid;
    }

    public String getBreakdownid() {
        return breakdownid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
