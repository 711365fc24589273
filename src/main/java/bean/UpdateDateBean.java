/*
 * Read-only record of an elevator for annual inspection. It holds the elevator's id, register
 * code, type, project, name and address, and name, person and phone for two units (wy and wb). It
 * also holds the next inspection date, creation time, a qualification value, a remark and a state.
 * Every field is a String and there are no setters, so an instance stays all-null unless filled by
 * reflection, as JSON parsers do.
 */
package bean;

/**
 * 年检电梯：电梯、使用与维保单位、下次检验日期和检验结论
 */
public class UpdateDateBean {
    private String elevatorId;
    private String elevatorRegisterCode;
    private String elevatorType;
    private String project;
    private String elevatorName;
    private String address;
    private String wyUnitName;
    private String wyUserName;
    private String wyUnitPhone;
    private String wbUnitName;
    private String wbUserName;
    private String wbUnitPhone;
    /**
     * Dates are kept as raw text, and nothing in this class parses or compares them.
     */
    private String nextDate;
    private String createTime;
    /**
     * Held as text rather than a boolean, so callers compare its string value.
     */
    private String isQualify;
    private String remark;
    /** 年检状态：填写检验结论后为 "1"（待更新下次检验日期），更新日期后为 "2"（已完成） */
    private String inspectionState;

    public String getElevatorId() {
        return elevatorId;
    }

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }

    public String getElevatorType() {
        return elevatorType;
    }

    public String getProject() {
        return project;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getAddress() {
        return address;
    }

    public String getWyUnitName() {
        return wyUnitName;
    }

    public String getWyUserName() {
        return wyUserName;
    }

    public String getWyUnitPhone() {
        return wyUnitPhone;
    }

    public String getWbUnitName() {
        return wbUnitName;
    }

    public String getWbUserName() {
        return wbUserName;
    }

    public String getWbUnitPhone() {
        return wbUnitPhone;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsQualify() {
        return isQualify;
    }

    public String getRemark() {
        return remark;
    }

    public String getInspectionState() {
        return inspectionState;
    }
}
