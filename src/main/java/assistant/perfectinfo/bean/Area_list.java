/*
 * Gson bean for the area list answer. Each Area holds a name, a domain name and a qiniuUrl that
 * the region picker can use.
 */
package assistant.perfectinfo.bean;

import java.util.List;

/**
 * areaList 的返回：区县与其服务地址；select 只在本地标记选中
 */
public class Area_list {
    private String resultCode;
    private String reason;
    private List<Area> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Null when the answer carries no data field.
     */
    public List<Area> getData() {
        return data;
    }

    public static class Area {
        private String area;
        private String domainName;
        private String qiniuUrl;
        /**
         * False after parsing unless the JSON has a select field; the picker changes it through
         * setSelect.
         */
        private boolean select;

        public String getArea() {
            return area;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
