/*
 * Screen and presenter pair for a paged message list filtered by status; the presenter holds the
 * current page and the view receives each page's messages.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

public interface ZhongTi_MessageListActivity_Contract {

    interface View extends BaseView {
        void setMessageList(List<ZhongTi_Message_Bean> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Pages are 1-based. Nothing in this type advances the page, so it changes only through
         * setCurrentPage.
         */
        private int currentPage = 1;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        //消息列表
        public abstract void requestMessageList(String status);
    }
}
