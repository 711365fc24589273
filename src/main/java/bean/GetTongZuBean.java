/*
 * Response whose data is the list of same-group workers, each with an id, a name and a mobile
 * number, exposed through getters only.
 */
package bean;

import assistant.http.CommonBean;

import java.util.List;

/**
 * userManage/findSameGroupUserList 的返回：同组成员
 */
public class GetTongZuBean extends CommonBean {
    private List<Worker> data;

    public List<Worker> getData() {
        return data;
    }

    /**
     * Static nested, so a worker does not need an enclosing response instance.
     */
    public static class Worker {
        private String userId;
        private String name;
        private String mobile;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
