/*
 * Fragment and presenter pair for urgent-repair statistics, requested by access token, time range,
 * status and page number. The view can replace its list or append to it, and it receives the whole
 * response for its counts.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

public interface ZhongTi_StaticRepairplanFragment_Contract {

    interface View extends BaseView {
        void setNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList);

        void addNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList);

        void setNum(ZhongTi_HistoryRepairPlan_BaseBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        //急修统计
        public abstract void requestStatisRepairPlanList(String accessToken, String startTime, String endTime, String matainStatus, int page);
    }
}
