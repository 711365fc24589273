/*
 * Settings screen. initWidget tints the status bar, loads the title font from assets, and shows
 * the logout button only when SharedPreferences_User holds a non-empty accessToken. onClick
 * dispatches on the view id: back closes the screen, ll_cycle builds a city-choice dialog,
 * ll_clean clears the cache, xieyi routes to a web page, and logout calls the logout endpoint. The
 * dialog field keeps the city dialog so its close icon and onDestroy can dismiss it. show builds a
 * fixed-size agreement dialog whose single button closes the activity.
 */
package assistant.setting.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.gd95009.tiyu.zhushou.R;

import http.HttpUrlPath;

import java.util.ArrayList;

import utils.DataCleanManager;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class SettingActivity extends WaterBaseActivity implements View.OnClickListener {

    private RelativeLayout rl_back;              //////返回
    private TextView tv_title;
    private LinearLayout ll_clean, ll_cycle,xieyi;         /////清理缓存，选择城市，使用协议
    private Button btn_logout;                     //////注销登录
    private SharedPreferencesHelper sharedPreferencesHelper;        ///共享参数
    /**
     * Read once in initWidget. Logout sends this value, so a token saved later is not seen until
     * the screen is rebuilt.
     */
    private String accessToken;      ////登录信息

    /**
     * Points to the most recently built city dialog, because each ll_cycle click builds a new one.
     */
    private AlertDialog dialog;
    private ImageView iv_close;
    private TextView tv_confirm, tv_changzhou, tv_kaifeng, tv_other;
    /**
     * Index of the chosen city option: 0, 1 or 2 for the three options. Each time the dialog opens
     * it is reset to 1.
     */
    private int choiceCity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        /////初始化获取控件
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);

        ll_clean = findViewById(R.id.ll_clean);            /////清理缓存布局
        ll_cycle = findViewById(R.id.ll_cycle);            /////选择城市布局
        btn_logout = findViewById(R.id.btn_logout);        /////注销按钮

        xieyi = findViewById(R.id.xieyi);

        xieyi.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
        ll_cycle.setOnClickListener(this);
        btn_logout.setOnClickListener(this);

        tv_title.setText("系统设置");

        // createFromAsset throws if fonts/type1.TTF is not in the assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);

        ////共享参数
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        ////登录凭证
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);

        ///未登录时隐藏注销按钮
        if (TextUtils.isEmpty(accessToken)) {
            btn_logout.setVisibility(View.GONE);
        } else {
            btn_logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch needs the R.id values to be compile-time constants, which they are in an
        // application module.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_cycle:
                // A new builder and view are made on each click, and the option and dialog fields
                // are overwritten to point at them.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                final View dialogView = View.inflate(this, R.layout.location_dialog, null);
                tv_changzhou = dialogView.findViewById(R.id.tv_changzhou);
                tv_kaifeng = dialogView.findViewById(R.id.tv_kaifeng);
                tv_other = dialogView.findViewById(R.id.tv_other);
                tv_confirm = dialogView.findViewById(R.id.tv_confirm);
                iv_close = dialogView.findViewById(R.id.iv_close);

                // The opening state highlights only the middle option's background, matching
                // choiceCity 1. Text colours stay as the layout set them until an option is
                // tapped.
                tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                tv_kaifeng.setBackgroundResource(R.drawable.login_area_button);
                tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                choiceCity = 1;
                tv_changzhou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option handler gives the tapped option white text on the filled
                        // background, gives the other two grey text on the white background, and
                        // then records that option's index.
                        tv_changzhou.setTextColor(Color.WHITE);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(0xff666666);

                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 0;
                    }
                });
                tv_kaifeng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(Color.WHITE);
                        tv_other.setTextColor(0xff666666);

                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 1;
                    }
                });
                tv_other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(Color.WHITE);

                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button);
                        choiceCity = 2;
                    }
                });
                tv_confirm.setText("确定选择");
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (choiceCity) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                        }
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is assigned before show(), so by the time this click can arrive
                        // it refers to the dialog being shown.
                        dialog.dismiss();
                    }
                });
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(true);
                dialog = dialogBuilder.create();
                dialog.show();
                // getWindow is read after show(). The transparent drawable replaces the default
                // window background, so only the inflated layout's own background is drawn.
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //透明背景
                break;
            case R.id.ll_clean:
                // The confirmation toast shows right after clearAllCache returns.
                DataCleanManager.clearAllCache(this);
                ToastUtils.showToast(this, "缓存清理完成");
                break;

            case R.id.xieyi:
                // The CommonWebView route receives the page through the "url" and "processName"
                // bundle keys and slides in from the right.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/privacy_policy.html");
                bundle.putString("processName", "使用协议");
                ARouter.getInstance().build("/ARouterHttp/zhongti/CommonWebView").withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left).with(bundle).navigation();
                break;

            case R.id.btn_logout:
                // The preferences are cleared only in onSuccess. On failure the token stays, the
                // user stays logged in and the screen stays open.
                new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // The token is overwritten with an empty string rather than removed.
                        // TextUtils.isEmpty in initWidget treats that as logged out.
                        sharedPreferencesHelper.put("accessToken", "");
                        sharedPreferencesHelper.put("type", "");
                        // RESULT_OK tells a caller that started this screen for a result that
                        // logout went through.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        ToastUtils.showToast(SettingActivity.this, "请检查您的网络");
                    }
                }).requestWeb(HttpUrlPath.URL_LOGOUT,    /////请求接口
                        accessToken,
                        null,
                        new ArrayList<>(),
                        "");
                break;
        }
    }

    /**
     * Builds the agreement dialog from layout_yinsi_xieyi with its agree button hidden. Because it
     * is not cancelable, the only way out is the close button, which finishes the activity.
     */
    public void show() {
        Dialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this).
                create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_yinsi_xieyi, null);
        TextView dimiss=view.findViewById(R.id.dimiss);
        TextView agree=view.findViewById(R.id.agree);

        agree.setVisibility(View.GONE);
        dimiss.setText("关闭");
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // setContentView comes after show(), so it replaces the dialog's built-in content with the
        // inflated layout.
        window.setContentView(view);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is sized as a fraction of the display. For example, a 1080 by 1920 display
        // gives 972 by 1536, after the cast drops any fraction.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.9);
        attributes.height = (int) (defaultDisplay.getHeight() * 0.8);

        window.setAttributes(attributes);

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from staying attached to the
        // destroyed activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
