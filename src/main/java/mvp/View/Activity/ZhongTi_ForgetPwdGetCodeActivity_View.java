/*
 * Second step of password recovery. It takes the phone number from the "phone" extra, shows it in
 * a heading, and lets the user enter the received code and a new password. init starts a
 * 120-second countdown on the resend label, which cannot be clicked while the countdown runs;
 * getCode, the callback for a newly sent code, starts it again. A tap on the finish button sends
 * phone, code and password to requestForgetPwd, and finishChange then sets result 1 so the phone
 * screen closes as well. onDestroy cancels the timer.
 */
package mvp.View.Activity;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import customView.ClearEditText;

import mvp.Contract.Activity.ZhongTi_ForgetPwdGetCodeActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_ForgetPwdGetCodeActivity_Presenter;

import widget.ObserverButton;

@Route(path = "/ARouterHttp/zhongti/ForgetPwdGetCodeActivity")
public class ZhongTi_ForgetPwdGetCodeActivity_View extends BaseActivity<ZhongTi_ForgetPwdGetCodeActivity_Contract.View, ZhongTi_ForgetPwdGetCodeActivity_Presenter> implements ZhongTi_ForgetPwdGetCodeActivity_Contract.View {
    @BindView(R.id.et_captha)
    ClearEditText et_captha;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn_over)
    ObserverButton btn_over;
    @BindView(R.id.found_loginpwd_tv)
    TextView found_loginpwd_tv;
    /**
     * Looked up by hand in initView instead of being bound like the other views.
     */
    private TextView tv_text;
    private String phone;
    /**
     * Null whenever no countdown object exists: before the first start, and again after onFinish
     * clears it.
     */
    private TimeCount timer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_forgetpwd_incode_view;
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        super.revokeUriPermission(uri, modeFlags);
    }

    @Override
    protected void initView() {
        // The finish button is tied to both the code box and the password box.
        btn_over.observer(et_captha, et_password);
        tv_text = findViewById(R.id.tv_text);
        // phone must already be set by getBundleValue. A null value shows as "null" in the text.
        tv_text.setText("正在为" + phone + "找回密码");
    }

    @Override
    protected void init() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        found_loginpwd_tv.setTypeface(typeface);
        // An existing timer is reused; otherwise a new one counts 120000 ms in 1000 ms steps.
        if (timer == null) {
            timer = new TimeCount(120000, 1000);
        }
        timer.start();

    }

    @OnClick({R.id.btn_over})
    public void subMit() {
        // The phone comes from the previous screen and is not typed again; code and password are
        // trimmed, so spaces at either end of the password are dropped.
        mPresenter.requestForgetPwd(phone, et_captha.getText().toString().trim(), et_password.getText().toString().trim());
    }

    @OnClick({R.id.tv_num})
    public void againSend() {
        // Taps reach this only when tv_num is clickable, which onFinish restores after the
        // countdown ends.
        mPresenter.requestCode(phone);
    }

    @OnClick({R.id.ll_back})
    public void back() {
        finish();
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    public ZhongTi_ForgetPwdGetCodeActivity_Presenter initPresenter() {
        return new ZhongTi_ForgetPwdGetCodeActivity_Presenter();
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // If the extra is missing, phone stays null and is passed as null to both presenter
        // requests.
        phone = bundle.getString("phone");
    }

    @Override
    public void finishChange() {
        // Result 1 is the value the phone screen waits for under request code 0 before it closes
        // itself.
        setResult(1);
        finish();
    }

    @Override
    public void getCode() {
        // The same timer object is started again while it exists; a new one is made only after
        // onFinish has set the field to null.
        if (timer == null) {
            timer = new TimeCount(120000, 1000);
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick or onFinish calls that would touch views of a destroyed
        // screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach tv_num and clear the outer timer
     * field.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_num.setClickable(false);
            // Integer division gives whole seconds: at 119500 ms left the label reads "119s后重新发送".
            tv_num.setText(millisUntilFinished / 1000 + "s后重新发送");
            // Fully opaque grey marks the waiting state; onFinish switches to a second colour once
            // resending is allowed again.
            tv_num.setTextColor(0xff999999);

        }

        @Override
        public void onFinish() {
            tv_num.setText("重新发送");
            tv_num.setClickable(true);
            tv_num.setTextColor(0xffe13455);
            // Clearing the field lets init or getCode create a new timer on the next request.
            timer = null;
        }
    }
}
