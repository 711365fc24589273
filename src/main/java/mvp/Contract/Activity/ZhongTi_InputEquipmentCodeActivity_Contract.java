/*
 * Screen and presenter pair for finding an elevator by a typed register code. The view receives
 * the matching ZhongTi_ElevatorScan_Bean, plus a separate scanCompleted call that carries no data.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

public interface ZhongTi_InputEquipmentCodeActivity_Contract {

    interface View extends BaseView {
        void scanCompleteApply(ZhongTi_ElevatorScan_Bean elevatorScanBean);

        void scanCompleted();
    }

    abstract class Presenter extends BasePresenter<View> {
        //按注册代码查询电梯
        public abstract void requestElevatorScan(String registerCode);
    }
}
