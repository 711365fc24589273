/*
 * Screen and presenter pair for the second password-reset step. The presenter submits the phone,
 * the code and a new password, or asks for the code again, and the view has one callback for each.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_ForgetPwdGetCodeActivity_Contract {

    interface View extends BaseView {
        void finishChange();

        void getCode();
    }

    abstract class Presenter extends BasePresenter<View> {
        //找回密码
        public abstract void requestForgetPwd(String phone, String captcha, String newPassword);

        //重新发送验证码
        public abstract void requestCode(String phone);
    }
}
