/*
 * Gson bean for the city list answer. Each City holds an id, a name, a domain name and a qiniuUrl,
 * with a local selection mark.
 */
package assistant.perfectinfo.bean;

import java.util.List;

/**
 * cityList 的返回：城市与其服务地址；select 只在本地标记选中
 */
public class City_list {
    private String resultCode;
    private String reason;
    private List<City> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Null when the answer carries no data field.
     */
    public List<City> getData() {
        return data;
    }

    public static class City {
        private String cityid;
        private String city;
        private String domainName;
        private String qiniuUrl;
        /**
         * False after parsing unless the JSON has a select field; setSelect changes only this
         * local copy.
         */
        private boolean select;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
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
