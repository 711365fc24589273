/*
 * Screen and presenter pair for changing the profile photo. The presenter first fetches an image
 * token, which is handed to the view, then submits the photo's URL with the access token.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_MyInforActivity_Contract {

    interface View extends BaseView {
        void upLoadPhoto(String imgToken);

        void upSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取七牛token
        public abstract void requestImgToken();

        //提交头像地址
        public abstract void uploadImg(String accessToken, String portraitUrl);
    }
}
