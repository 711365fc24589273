/*
 * Signs a user in by phone and password under the role chosen before login, then routes on by
 * profile status. init reads the role flag from the "SharedPreferences_User" store into userType
 * and labels the screen with it. The login button hands both input fields and that role to the
 * presenter, which reports back through loginSuccess. The forget-password link opens a routed
 * screen and the back image closes this one.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assistant.home.activity.MainActivity;
import assistant.perfectinfo.activity.PerfectInfoActivity;

import base.BaseActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import mvp.Contract.Activity.ZhongTi_LoginActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.Presenter.Activity.ZhongTi_LoginActivity_Presenter;

import utils.SharedPreferencesHelper;

/**
 * 登录：身份由登录前的选择（isMaitainWorker）决定
 */
@Route(path = "/ARouterHttp/zhongti/LoginActivity")
public class ZhongTi_LoginActivity_View extends BaseActivity<ZhongTi_LoginActivity_Contract.View, ZhongTi_LoginActivity_Presenter> implements ZhongTi_LoginActivity_Contract.View {
    private EditText et_phone;
    private EditText et_password;
    /**
     * String form of the stored isMaitainWorker int: "1" is a maintenance worker, any other value
     * an elevator safety officer, as the title label shows.
     */
    private String userType;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_login;
    }

    @Override
    protected void init() {
        // Default 1, so a user with no stored choice logs in as a maintenance worker.
        userType = String.valueOf(new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("isMaitainWorker", 1));
        ((TextView) findViewById(R.id.tv_role)).setText("1".equals(userType) ? "维保工人登录" : "电梯安全员登录");
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    public ZhongTi_LoginActivity_Presenter initPresenter() {
        return new ZhongTi_LoginActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // The fields themselves are passed rather than their text, so reading the input is
                // left to the presenter.
                mPresenter.requestLogin(et_phone, et_password, userType);
                break;
            case R.id.tv_forget:
                ARouter.getInstance().build("/ARouterHttp/zhongti/ForgetPwdActivity").navigation();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * A profile never completed (examineStatus "0") goes on to completing it, which signs in
     * again with this phone and password (flag 1); otherwise the work tab reloads the user.
     */
    @Override
    public void loginSuccess(ZhongTi_UserInfo_Bean user) {
        Intent intent;
        if ("0".equals(user.getExamineStatus())) {
            // The password is trimmed here while the phone is passed as typed.
            intent = new Intent(this, PerfectInfoActivity.class).putExtra("flag", 1)
                    .putExtra("phone", et_phone.getText().toString()).putExtra("pwd", et_password.getText().toString().trim());
        } else {
            intent = new Intent(this, MainActivity.class).putExtra("flag", 2);
        }
        startActivity(intent);
        // Finishing removes the login screen, so going back from the next screen does not return
        // here.
        finish();
    }
}
