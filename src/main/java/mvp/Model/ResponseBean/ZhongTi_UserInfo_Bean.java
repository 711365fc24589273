/*
 * Holds the signed-in user's profile as returned on login, together with the access token. Every
 * field is a string exposed only through a getter, so values come from deserialization and stay
 * fixed afterwards. Implementing Serializable lets the whole object be placed in an Intent extra
 * or a Bundle.
 */
package mvp.Model.ResponseBean;

import java.io.Serializable;

/**
 * 用户信息（登录返回 accessToken）
 */
public class ZhongTi_UserInfo_Bean implements Serializable {
    private String accessToken;
    private String userAccount;
    private String userType;
    private String name;
    private String company;
    private String workLicense;
    /**
     * startTime and endTime stay raw strings; no date parsing or range check happens here.
     */
    private String startTime;
    private String endTime;
    private String safetyOfficerNumber;
    private String portrait;
    private String examineStatus;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getWorkLicense() {
        return workLicense;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSafetyOfficerNumber() {
        return safetyOfficerNumber;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getExamineStatus() {
        return examineStatus;
    }
}
