/*
 * Screen and presenter pair for picking a same-group worker and starting a maintenance task. The
 * presenter fetches the worker list, starts the task with the chosen group user, and loads
 * maintenance details. Each result, or an error message, goes back through the View methods.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import bean.GetTongZuBean;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface SelectWorker_Activity_Contract {

    interface View extends BaseView {
        void setWorkerList(GetTongZuBean getTongZuBean);

        void startMaintainSuccess(String code, String planId, String msg);

        void setMaintainDetails(ZhongTi_MaintainList_Bean maintainDetails);

        void handleError(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        //同组成员
        public abstract void reruestWorkerList();

        //开始保养
        public abstract void startTask(String elevatorId, String maintainPlanId, String maintainType, String twoDimensionCode, String groupUserId);

        //保养详情
        public abstract void requestMaintainDetails(String id);
    }
}
