/*
 * Mutable record of one elevator found by register code. It holds the id, register code,
 * twoDimensionCode, name and address, each a String with a plain getter and setter. The setters
 * store values exactly as given, with no null or format checks, so callers can also build or
 * adjust an instance themselves.
 */
package mvp.Model.ResponseBean;

/**
 * elevatorManage/elevatorScan 的 data：按注册代码找到的电梯
 */
public class ZhongTi_ElevatorScan_Bean {
    private String elevatorId;
    private String registerCode;
    private String twoDimensionCode;
    private String elevatorName;
    private String address;

    public String getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public String getTwoDimensionCode() {
        return twoDimensionCode;
    }

    public void setTwoDimensionCode(String twoDimensionCode) {
        this.twoDimensionCode = twoDimensionCode;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public void setElevatorName(String elevatorName) {
        this.elevatorName = elevatorName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
