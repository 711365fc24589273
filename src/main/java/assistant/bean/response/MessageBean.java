/*
 * Response shape that nests the message list one level down, under data, beside the inherited
 * result fields.
 */
package assistant.bean.response;

import assistant.http.CommonBean;

import java.util.List;

/**
 * messageManage/getMessageListByUserId 的返回
 */
public class MessageBean extends CommonBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Wraps only the list, so callers reach it through getData().getMessageList().
     */
    public static class DataEntity {
        private List<MessageListEntity> messageList;

        public List<MessageListEntity> getMessageList() {
            return messageList;
        }
    }
}
