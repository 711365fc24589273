/*
 * Gson bean for the position search answer: a result code, a reason and a list of matches.
 */
package assistant.perfectinfo.bean;

import java.util.List;

/**
 * positionSearch 的返回
 */
public class Search_Result_list {
    private String resultCode;
    private String reason;
    private List<Search_Result> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public List<Search_Result> getData() {
        return data;
    }

    public static class Search_Result {
        /**
         * Each match carries only a name.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
