/*
 * Screen and presenter pair for sending feedback text with an access token; on success the view
 * receives a message string.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_FeedBackActivity_Contract {

    interface View extends BaseView {
        void feedSuccess(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        //提交意见反馈
        public abstract void requestFeed(String content, String accessToken);
    }
}
