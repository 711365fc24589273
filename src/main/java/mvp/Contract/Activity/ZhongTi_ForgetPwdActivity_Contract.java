/*
 * Screen and presenter pair for the first password-reset step: the presenter requests a code for a
 * phone number, and the view exposes next.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_ForgetPwdActivity_Contract {

    interface View extends BaseView {
        void next();
    }

    abstract class Presenter extends BasePresenter<View> {
        //发送验证码
        public abstract void requestCode(String phone);
    }
}
