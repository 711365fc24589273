/*
 * Asks the server to send a verification code to the given phone number, the first step of
 * password recovery. A loading dialog is shown before the request and dismissed in onCompleted.
 * When the server accepts, the view moves on to its next step; otherwise the server's message is
 * toasted.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ForgetPwdActivity_Contract;

import utils.LoadingDialog;
import utils.ToastUtils;

/**
 * 忘记密码：发送验证码
 */
public class ZhongTi_ForgetPwdActivity_Presenter extends ZhongTi_ForgetPwdActivity_Contract.Presenter {

    @Override
    public void requestCode(String phone) {
        RequestParam params = new RequestParam();
        // The phone number is sent as the account name, userAccount.
        params.addParameter("userAccount", phone);
        LoadingDialog.getInstance(mContext).show();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_SEND_CAPTCHA, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {
                LoadingDialog.getInstance(mContext).dismiss();
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (flag) {
                    mView.next();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                // The exception's message is toasted as it is.
                ToastUtils.showToast(mContext, exception.getMessage());
            }
        });
    }
}
