/*
 * Screen and presenter pair for the annual inspection list; the presenter's single request hands
 * its results to the view as UpdateDateBean records.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import bean.UpdateDateBean;

import java.util.List;

public interface ZhongTi_AnnualInspectionList_Contract {

    interface View extends BaseView {
        void setInspectionList(List<UpdateDateBean> inspections);
    }

    abstract class Presenter extends BasePresenter<View> {
        //年检列表
        public abstract void requestInspectionList();
    }
}
