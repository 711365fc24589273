/*
 * Gson bean for the province list answer. Each Province holds an id, a name and a local selection
 * mark.
 */
package assistant.perfectinfo.bean;

import java.util.List;

/**
 * provinceList 的返回；select 只在本地标记选中
 */
public class Province_list {
    private String resultCode;
    private String reason;
    private List<Province> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Null when the answer carries no data field.
     */
    public List<Province> getData() {
        return data;
    }

    public static class Province {
        private String provinceid;
        private String province;
        /**
         * False after parsing unless the JSON has a select field.
         */
        private boolean select;

        public String getProvinceid() {
            return provinceid;
        }

        public String getProvince() {
            return province;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
