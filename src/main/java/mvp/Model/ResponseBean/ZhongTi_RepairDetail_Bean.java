/*
 * Holds one emergency repair as read-only strings: the elevator's register code, its address, a
 * time and a description. Only getters are exposed.
 */
package mvp.Model.ResponseBean;

/**
 * 一次急修
 */
public class ZhongTi_RepairDetail_Bean {
    private String registerCode;
    private String address;
    private String time;
    private String describe;

    public String getRegisterCode() {
        return registerCode;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getDescribe() {
        return describe;
    }
}
