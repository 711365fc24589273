/*
 * Handles the second step of password recovery: resending the verification code, or submitting the
 * code together with a new password. Both actions build their parameters and then go through the
 * single send helper. That helper shows a loading dialog, requests the given URL and dismisses the
 * dialog in onCompleted. A boolean passed to send decides which view callback follows a successful
 * reply.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ForgetPwdGetCodeActivity_Contract;

import utils.LoadingDialog;
import utils.ToastUtils;

/**
 * 忘记密码：验证码与新密码
 */
public class ZhongTi_ForgetPwdGetCodeActivity_Presenter extends ZhongTi_ForgetPwdGetCodeActivity_Contract.Presenter {

    @Override
    public void requestForgetPwd(String phone, String captcha, String newPassword) {
        RequestParam params = new RequestParam();
        params.addParameter("userAccount", phone);
        params.addParameter("captcha", captcha);
        params.addParameter("passWord", newPassword);
        // true marks a password change, so success toasts a confirmation and calls finishChange.
        send(HttpUrlPath.URL_RETRIEVEPASSWORD, params, true);
    }

    @Override
    public void requestCode(String phone) {
        RequestParam params = new RequestParam();
        params.addParameter("userAccount", phone);
        // false marks a code request, so success calls the view's getCode instead.
        send(HttpUrlPath.URL_SEND_CAPTCHA, params, false);
    }

    /**
     * changePassword is final so the anonymous callback can read it once the reply arrives.
     */
    private void send(String url, RequestParam params, final boolean changePassword) {
        LoadingDialog.getInstance(mContext).show();
        HttpUtils.getInstance(mContext).getRequest(url, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {
                LoadingDialog.getInstance(mContext).dismiss();
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                // A rejected reply is toasted the same way for both actions, before changePassword
                // is consulted.
                if (!flag) {
                    ToastUtils.showToast(mContext, msg);
                } else if (changePassword) {
                    ToastUtils.showToast(mContext, "密码修改成功");
                    mView.finishChange();
                } else {
                    mView.getCode();
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                ToastUtils.showToast(mContext, exception.getMessage());
            }
        });
    }
}
