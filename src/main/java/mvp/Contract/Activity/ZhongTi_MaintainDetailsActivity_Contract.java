/*
 * Screen and presenter pair for a maintenance plan's detail screen. The presenter loads details,
 * checks whether a plan exists for an elevator, starts maintenance and changes an elevator's plan.
 * The view has a callback for each outcome, plus hooks for completion, a task hint dialog, a
 * one-click change, errors and a zero case.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface ZhongTi_MaintainDetailsActivity_Contract {

    interface View extends BaseView {
        void setMaintainDetails(ZhongTi_MaintainList_Bean maintainDetails);

        void startMaintainSuccess(String code, String planId, String msg);

        void onCompleted();

        /**
         * Takes the same code, plan id and message arguments as startMaintainSuccess.
         */
        void setTaskHintDialog(String code, String planId, String msg);

        void updateMaintainPlanSuccess();

        void oneClickChangeTrue();

        void handleError(String msg);

        void handleZero(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        //开始保养
        public abstract void requestStartMaintain(String elevatorId, String maintainPlanId, String maintainType, String twoDimensionCode);

        //保养详情
        public abstract void requestMaintainDetails(String id);

        //是否存在电梯计划
        public abstract void requestIsHavingMaintainPlan(String elevatorId, String maintainPlanId);

        //变更电梯保养计划
        public abstract void requestUpdateMaintainPlan(String elevatorId);
    }
}
