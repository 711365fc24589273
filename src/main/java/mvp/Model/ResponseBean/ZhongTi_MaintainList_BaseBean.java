/*
 * Read-only response pairing a list of ZhongTi_MaintainList_Bean entries with two int counts,
 * which read 0 when never filled in.
 */
package mvp.Model.ResponseBean;

import java.util.List;

/**
 * maintainManage/getMaintainList 的 data：一页保养记录与已确认、待确认数量
 */
public class ZhongTi_MaintainList_BaseBean {
    private List<ZhongTi_MaintainList_Bean> maintainList;
    private int finishNum;
    private int unFinishNum;

    public List<ZhongTi_MaintainList_Bean> getMaintainList() {
        return maintainList;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getUnFinishNum() {
        return unFinishNum;
    }
}
