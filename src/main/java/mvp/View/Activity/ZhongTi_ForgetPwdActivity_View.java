/*
 * First step of password recovery: the user types a phone number, and a tap on the next button
 * stores the trimmed number and asks the presenter to request a code for it. When the presenter
 * calls next, the code screen opens for a result, with the stored number as the "phone" extra. If
 * that screen returns result 1 under request 0, this screen closes too, so the whole recovery flow
 * ends. The back image only closes this screen.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import customView.ClearEditText;

import mvp.Contract.Activity.ZhongTi_ForgetPwdActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_ForgetPwdActivity_Presenter;

import widget.ObserverButton;

@Route(path = "/ARouterHttp/zhongti/ForgetPwdActivity")
public class ZhongTi_ForgetPwdActivity_View extends BaseActivity<ZhongTi_ForgetPwdActivity_Contract.View, ZhongTi_ForgetPwdActivity_Presenter> implements ZhongTi_ForgetPwdActivity_Contract.View {
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.btn_next)
    ObserverButton btn_next;
    @BindView(R.id.found_title_tv)
    TextView found_title_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_forget_password;
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initActionBar() {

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
        // The next button is handed the phone box before any click can happen.
        btn_next.observer(et_phone);
        // isActionBar returns false here, so the custom font goes on the layout's own title view
        // found_title_tv rather than on a toolbar title.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        found_title_tv.setTypeface(typeface);
    }

    @Override
    protected void initView() {

    }

    /** The number the code was asked for, which the code screen resets. */
    private String phone;

    @OnClick({R.id.btn_next})
    public void subMit() {
        // Only surrounding spaces are removed; no format check happens here, and the presenter
        // gets the text as is, even when it is empty.
        phone = et_phone.getText().toString().trim();
        mPresenter.requestCode(phone);
    }

    @OnClick({R.id.back_img})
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
    public ZhongTi_ForgetPwdActivity_Presenter initPresenter() {
        return new ZhongTi_ForgetPwdActivity_Presenter();
    }

    @Override
    public void next() {
        // The number sent in subMit, even if the box was edited meanwhile.
        Intent intent = new Intent(this, ZhongTi_ForgetPwdGetCodeActivity_View.class);
        intent.putExtra("phone", phone);
        // Request code 0 is the one onActivityResult checks below.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code screen's finishChange sets result 1. Any other outcome, such as leaving with
        // back (result 0), keeps this screen open so another number can be entered.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }
}
