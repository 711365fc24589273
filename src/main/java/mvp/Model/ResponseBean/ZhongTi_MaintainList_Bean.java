/*
 * Read-only record used for both maintenance plans and maintenance records, with getters only and
 * no setters. It covers the elevator (id, name, register code, address, brand, type), the unit,
 * and the people involved with their names, mobiles and sign URLs. It also holds plan and timing
 * fields, result and conformity texts, a list of image strings and a report-confirmation flag.
 * Apart from isConfirmReport (an int) and maintainImg (a list), every field is a String, so dates,
 * times and counts arrive as text the caller must parse.
 */
package mvp.Model.ResponseBean;

import java.util.List;

/**
 * 保养计划与保养记录
 */
public class ZhongTi_MaintainList_Bean {
    private String address;
    private String brand;
    /**
     * Times and dates in this class are plain strings in whatever format they were filled with;
     * nothing here parses, orders or compares them.
     */
    private String breakDownTime;
    private String eleType;
    private String elevatorId;
    private String elevatorName;
    private String endTime;
    private String groupUserMobile;
    private String groupUserName;
    private String groupUserSignUrl;
    private String handlingTime;
    private String housingName;
    /**
     * The only int field: it reads 0 when no value was set, which cannot be told apart from a real
     * 0.
     */
    private int isConfirmReport;
    private String iswb;
    private String location;
    /**
     * maintainConform, maintainUnConform and noMaintainConform are three independent text fields,
     * and no relation between them is enforced here.
     */
    private String maintainConform;
    /**
     * Stays null when never set, so check it before iterating or counting images.
     */
    private List<String> maintainImg;
    /**
     * A day count held as text, so convert it before doing arithmetic.
     */
    private String maintainNumOfDays;
    private String maintainResult;
    private String maintainStatus;
    private String maintainTime;
    private String maintainType;
    private String maintainUnConform;
    private String maintainUserMobile;
    private String maintainUserName;
    private String modal;
    private String noMaintainConform;
    private String planDate;
    private String planId;
    private String portrait;
    private String registerCode;
    private String reportContent;
    private String reted_load;
    private String safetyOfficerConfirmOpinion;
    private String safetyOfficerConfirmTime;
    private String safetyOfficerMobile;
    private String safetyOfficerName;
    private String safetyOfficerSignUrl;
    private String signUrl;
    /**
     * Kept apart from location, and this class does not relate the two.
     */
    private String startLocation;
    private String startTime;
    private String unitMobile;
    private String unitName;
    private String userName;
    private String yesOrNo;

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getBreakDownTime() {
        return breakDownTime;
    }

    public String getEleType() {
        return eleType;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupUserMobile() {
        return groupUserMobile;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public String getGroupUserSignUrl() {
        return groupUserSignUrl;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public String getHousingName() {
        return housingName;
    }

    public int getIsConfirmReport() {
        return isConfirmReport;
    }

    public String getIswb() {
        return iswb;
    }

    public String getLocation() {
        return location;
    }

    public String getMaintainConform() {
        return maintainConform;
    }

    public List<String> getMaintainImg() {
        return maintainImg;
    }

    public String getMaintainNumOfDays() {
        return maintainNumOfDays;
    }

    public String getMaintainResult() {
        return maintainResult;
    }

    public String getMaintainStatus() {
        return maintainStatus;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getMaintainUnConform() {
        return maintainUnConform;
    }

    public String getMaintainUserMobile() {
        return maintainUserMobile;
    }

    public String getMaintainUserName() {
        return maintainUserName;
    }

    public String getModal() {
        return modal;
    }

    public String getNoMaintainConform() {
        return noMaintainConform;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getReted_load() {
        return reted_load;
    }

    public String getSafetyOfficerConfirmOpinion() {
        return safetyOfficerConfirmOpinion;
    }

    public String getSafetyOfficerConfirmTime() {
        return safetyOfficerConfirmTime;
    }

    public String getSafetyOfficerMobile() {
        return safetyOfficerMobile;
    }

    public String getSafetyOfficerName() {
        return safetyOfficerName;
    }

    public String getSafetyOfficerSignUrl() {
        return safetyOfficerSignUrl;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUnitMobile() {
        return unitMobile;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    public String getYesOrNo() {
        return yesOrNo;
    }
}
