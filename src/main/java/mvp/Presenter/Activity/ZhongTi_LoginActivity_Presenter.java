/*
 * Validates the login form, posts the credentials and, on success, stores the session details that
 * other screens read. requestLogin first runs checkPhone and checkPassword. Both shake the
 * offending field and return false on bad input, and both also fill the phone and password fields
 * that the request then sends, so they must run before the parameters are built. The JPush
 * registration id is attached to the request. A successful reply passes the user to the view, then
 * writes the token, account and examine status to one preference file and the last account per
 * user type to a second file.
 */
package mvp.Presenter.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.gd95009.tiyu.zhushou.R;
import cn.jpush.android.api.JPushInterface;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mvp.Contract.Activity.ZhongTi_LoginActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;

import utils.LoadingDialog;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 登录界面业务逻辑层
 */
public class ZhongTi_LoginActivity_Presenter extends ZhongTi_LoginActivity_Contract.Presenter {
    /**
     * Handle to the "assistant" preference file, assigned again on each successful login.
     */
    private SharedPreferences sps;
    /**
     * Set by checkPhone and checkPassword on every login attempt; password is then replaced by its
     * URL-encoded form.
     */
    private String phone, password;

    @Override
    public void requestLogin(EditText phoneText, EditText passwordText, String userType) {
        if (!checkPhone(phoneText)) {
            return;
        }
        if (!checkPassword(passwordText)) {
            return;
        }
        //发送网络请求登录
        RequestParam params = new RequestParam();
        params.addParameter("userAccount", phone);
        // URL encoding turns reserved characters into escapes, so an input of a+b&c is sent as
        // a%2Bb%26c.
        try {
            //登录的密码进行URL编码
            password = URLEncoder.encode(password, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.addParameter("passWord", password);
        params.addParameter("push_id", JPushInterface.getRegistrationID(mContext));
        params.addParameter("userType", userType);
        params.addParameter("auroraKey", "YOUR_JPUSH_APP_KEY");
        LoadingDialog.getInstance(mContext).show();
        Log.e("TAG", "requestLogin: "+HttpUrlPath.URL_USER_LOGIN);
        HttpUtils.getInstance(mContext).postRequest(HttpUrlPath.URL_USER_LOGIN, params, new OnResultObjectCallBack<ZhongTi_UserInfo_BaseBean>(mContext) {
            @Override
            public void onCompleted() {
                // The dialog is dismissed only when it is showing, so a dialog that is already
                // closed is left alone.
                if (LoadingDialog.getInstance(mContext).isShowing()) {
                    LoadingDialog.getInstance(mContext).dismiss();
                }
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_UserInfo_BaseBean baseBean) {
                if (flag) {
                    ZhongTi_UserInfo_Bean user = baseBean.getUser();
                    // The view is told of the login before the token and accounts below are
                    // written.
                    mView.loginSuccess(user);
                    SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
                    sp.put("accessToken", user.getAccessToken());
                    sp.put("phone", user.getUserAccount());
                    sp.put("type", user.getExamineStatus());
                    //每一次登录成功之后保存当前账号
                    sps = mContext.getSharedPreferences("assistant", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sps.edit();

                        // Any user type other than "1", including null, is stored under
                        // safer_account.
                        if ("1".equals(user.getUserType())) {
                            edit.putString("worker_account", user.getUserAccount());
                        } else {
                            edit.putString("safer_account", user.getUserAccount());
                        }

                    // commit writes synchronously, so the account is saved before this callback
                    // returns.
                    edit.commit();

                } else {
                    ToastUtils.showToast(mContext, msg);
                }

            }

            @Override
            public void onFailure(Object response, Exception exception) {
                ToastUtils.showToast(mContext, exception.getMessage());
            }
        });
    }

    /**
     * 用来获取并判断手机号是否为空
     */
    private boolean checkPhone(EditText phoneText) {
        // Only emptiness is checked and the text is not trimmed, unlike the password, so a phone
        // field of spaces passes.
        phone = phoneText.getText().toString();
        if (phone == null || phone.isEmpty()) {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_LONG).show();
            phoneText.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_shake));
            return false;
        }
        return true;
    }

    /**
     * 用来获取判断密码格式
     */
    private boolean checkPassword(EditText password_user) {
        password = password_user.getText().toString().trim();
        if (password == null || password.isEmpty()) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_LONG).show();
            password_user.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_shake));
            return false;
        } else if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(mContext, "密码应为6~20位！", Toast.LENGTH_LONG).show();
            password_user.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_shake));
            return false;
        }
        return true;
    }


}
