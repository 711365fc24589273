/*
 * Read-only response holding two counts and a list of ZhongTi_RepairDetail_Bean entries. The
 * counts are Strings, so parse them before any arithmetic.
 */
package mvp.Model.ResponseBean;

import java.util.List;

/**
 * urgentRepair/getUrgentRepair 的 data：未完成与已完成急修数，和一页急修
 */
public class ZhongTi_HistoryRepairPlan_BaseBean {
    private String repairNum;
    private String repairLogNum;
    private List<ZhongTi_RepairDetail_Bean> repairList;

    public String getRepairNum() {
        return repairNum;
    }

    public String getRepairLogNum() {
        return repairLogNum;
    }

    public List<ZhongTi_RepairDetail_Bean> getRepairList() {
        return repairList;
    }
}
