/*
 * Screen and presenter pair for one maintenance record's detail: the presenter fetches it by
 * access token and plan id, and the view receives a ZhongTi_MaintainList_Bean.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface ZhongTi_HistoryMainDetailActivity_Contract {

    interface View extends BaseView {
        void setDetail(ZhongTi_MaintainList_Bean detail);
    }

    abstract class Presenter extends BasePresenter<View> {
        //保养记录详情
        public abstract void requestHistoryMaitainDetail(String accessToken, String maintainPlanId);
    }
}
