/*
 * Screen and presenter pair for login. The presenter takes the phone and password EditText widgets
 * themselves plus a user type, and reads their text. The view gets the signed-in user.
 */
package mvp.Contract.Activity;

import android.widget.EditText;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;

public interface ZhongTi_LoginActivity_Contract {

    interface View extends BaseView {
        void loginSuccess(ZhongTi_UserInfo_Bean user);
    }

    abstract class Presenter extends BasePresenter<View> {
        //登录
        public abstract void requestLogin(EditText phoneText, EditText passwordText, String userType);
    }
}
