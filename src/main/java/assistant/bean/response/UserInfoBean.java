/*
 * Holds a response made of a reason string, a result code and a nested data object that wraps one
 * user record, with a getter and setter for each field and toString methods that print the nested
 * objects in turn. DataEntity and UserEntity are non-static inner classes, so each instance is
 * tied to an enclosing outer instance and can only be created through one. Every field is a String
 * or a nested object and stays null until its setter runs. No getter checks for null, so a caller
 * reading getData().getUser() must handle a missing level.
 */
package assistant.bean.response;

public class UserInfoBean {
    private String reason;
    /**
     * Null until setData is called; toString then prints data=null.
     */
    private DataEntity data;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataEntity getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Declared after the accessors, which Java allows; the getter and setter above already refer
     * to it, and toString prints it last.
     */
    private String resultCode;

    @Override
    public String toString() {
        // Calls data's toString, so the whole nested tree ends up in one string; for example
        // reason "ok", no data and resultCode "0" give UserInfoBean{reason='ok', data=null,
        // resultCode='0'}, and a null string prints as 'null' inside the quotes.
        return "UserInfoBean{" +
                "reason='" + reason + '\'' +
                ", data=" + data +
                ", resultCode='" + resultCode + '\'' +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an existing UserInfoBean, as in outer.new
     * DataEntity().
     */
    public class DataEntity {
        private UserEntity user;

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public UserEntity getUser() {
            return user;
        }

        @Override
        public String toString() {
            return "DataEntity{" +
                    "user=" + user +
                    '}';
        }

        /**
         * Also non-static, so each instance is bound to a DataEntity, which in turn is bound to a
         * UserInfoBean.
         */
        public class UserEntity {
            /**
             * Every field in this class is a plain String, including the times and the status, so
             * no parsing or validation happens here; userId and ifRead carry no inline note.
             */
            private String userId;
            private String ifRead;
            private String userAccount;//用户账号
            private String workLicense;
            private String name;//姓名
            private String company;//使用单位
            /**
             * startTime and endTime are kept as raw strings; any comparison or formatting of them
             * is left to callers.
             */
            private String startTime;
            private String endTime;
            private String userType;//用户类型
            private String portrait;//头像地址
            private String safetyOfficerNumber;//安全员证号
            private String workLicenseFront;//安全证正面
            private String workLicenseBehind;//安全证反面
            private String examineStatus;//审核状态

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getIfRead() {
                return ifRead;
            }

            public void setIfRead(String ifRead) {
                this.ifRead = ifRead;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getWorkLicense() {
                return workLicense;
            }

            public void setWorkLicense(String workLicense) {
                this.workLicense = workLicense;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getSafetyOfficerNumber() {
                return safetyOfficerNumber;
            }

            public void setSafetyOfficerNumber(String safetyOfficerNumber) {
                this.safetyOfficerNumber = safetyOfficerNumber;
            }

            public String getWorkLicenseFront() {
                return workLicenseFront;
            }

            public void setWorkLicenseFront(String workLicenseFront) {
                this.workLicenseFront = workLicenseFront;
            }

            public String getWorkLicenseBehind() {
                return workLicenseBehind;
            }

            public void setWorkLicenseBehind(String workLicenseBehind) {
                this.workLicenseBehind = workLicenseBehind;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }

            @Override
            public String toString() {
                // Prints every field except userId, starting with userAccount and ending with
                // ifRead; for example, a user with only name set gives
                // UserEntity{userAccount='null', workLicense='null', name='...', and the rest
                // 'null'}.
                return "UserEntity{" +
                        "userAccount='" + userAccount + '\'' +
                        ", workLicense='" + workLicense + '\'' +
                        ", name='" + name + '\'' +
                        ", company='" + company + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", userType='" + userType + '\'' +
                        ", portrait='" + portrait + '\'' +
                        ", safetyOfficerNumber='" + safetyOfficerNumber + '\'' +
                        ", workLicenseFront='" + workLicenseFront + '\'' +
                        ", workLicenseBehind='" + workLicenseBehind + '\'' +
                        ", examineStatus='" + examineStatus + '\'' +
                        ", ifRead='" + ifRead + '\'' +
                        '}';
            }
        }
    }
}
