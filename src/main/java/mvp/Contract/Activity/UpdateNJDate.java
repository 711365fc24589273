/*
 * Declares the contract for one screen: a View with callbacks for a loaded UpdateDateBean, a
 * finished date change and a submitted remark, and a Presenter declaring the three matching
 * requests.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import bean.UpdateDateBean;

public interface UpdateNJDate {

    interface View extends BaseView {

        void setElectorInformation(UpdateDateBean updateDateBean);

        void updateDateSuccess();

        void submitRemarkCallBack();

    }

    /**
     * Binds BasePresenter to this contract's View type.
     */
    abstract class Presenter extends BasePresenter<View> {

        //获取梯辆信息
        public abstract void getElecatorInformation(String twoDimensionCode, String elevatorId);

        //提交备注
        public abstract void submitReamk(String accessToken, String isQualify, String elevatorId, String remark);

        //修改年检日期
        public abstract void update(String accessToken, String elevatorId, String nextDate);
    }
}
