/*
 * Holds a response made of a result code, a reason and a nested Domain payload carrying three
 * string values, all reached through plain getters and setters with no checks or defaults.
 */
package assistant.perfectinfo.bean;

public class Search_list {

    /**
     * Null until setData is called; getData returns it as is.
     */
    private Domain data;
    private String resultCode;
    private String reason;

    public Domain getData() {
        return data;
    }

    public void setData(Domain data) {
        this.data = data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * As a non-static inner class, a Domain created directly needs an enclosing Search_list
     * instance. Its fields are package-private and null until set.
     */
    public class Domain {

        String qiniuUrl;
        String areaDomainName;
        String cityDomainName;

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }

        public String getAreaDomainName() {
            return areaDomainName;
        }

        public void setAreaDomainName(String areaDomainName) {
            this.areaDomainName = areaDomainName;
        }

        public String getCityDomainName() {
            return cityDomainName;
        }

        public void setCityDomainName(String cityDomainName) {
            this.cityDomainName = cityDomainName;
        }
    }
}
