/*
 * Shows the app's about page: it binds the header, logo, version line, two introduction paragraphs
 * and two phone numbers, and turns a tap on either number into a call-permission request through
 * the permission base class. onClick records which number was tapped in isFirst before asking for
 * CALL_PHONE. The overridden doPhone reads that flag to dial the matching number, and dontGot
 * shows a toast instead. The dialed numbers are whatever text the two TextViews hold, so changing
 * the text set in initWidget changes the number that is called.
 */
package assistant.aboutus;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterPermissionActivity;
import assistant.utils.CommonUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import utils.AppUtils;
import utils.ToastUtils;

public class AboutOurActivity extends WaterPermissionActivity implements View.OnClickListener {


    private TextView tv_title;
    private RelativeLayout rl_back;
    private SharedPreferences sps;
    private ImageView iv_logo;
    private TextView tv_versionName;
    private TextView tv_title_intro;
    private TextView content_tv;
    private TextView content_tv1;
    private TextView tel1;
    private TextView tel;
    private LinearLayout ll;
    private LinearLayout ll_erweima;
    /**
     * Set by onClick before each permission request and read by doPhone; true selects tel1 and
     * false selects tel.
     */
    private boolean isFirst;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        iv_logo = findViewById(R.id.iv_logo);
        tv_versionName = findViewById(R.id.tv_versionName);
        tv_title_intro = findViewById(R.id.tv_title_intro);
        content_tv = findViewById(R.id.content_tv);
        content_tv1 = findViewById(R.id.content_tv1);
        tel1 = findViewById(R.id.tel1);
        tel = findViewById(R.id.tel);
        ll = findViewById(R.id.ll);
        ll_erweima = findViewById(R.id.ll_erweima);
        rl_back.setOnClickListener(this);
        tel1.setOnClickListener(this);
        tel.setOnClickListener(this);
        tv_title.setText("关于我们");
        // Loads the custom title font from the app assets each time initWidget runs; if the file
        // is not under assets, Typeface creation throws.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);

        sps = getSharedPreferences("assistant", MODE_PRIVATE);
        iv_logo.setImageResource(R.mipmap.ic_launch5);
        tv_versionName.setText("梯语助手 V" + AppUtils.getVersionName());
        tv_title_intro.setText("梯语助手简介");
        // The two full-width spaces indent the first line of each paragraph.
        content_tv.setText("　　" + getResources().getString(R.string.about_content1));

        content_tv1.setText("　　" + getResources().getString(R.string.about_content));
        // doPhone dials these texts after trimming them, so the number shown and the number called
        // stay the same.
        tel1.setText("90000");
        tel.setText("400-000-0000");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tel1:
                isFirst = true;
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
            case R.id.tel:
                isFirst = false;
                requestPermission(Manifest.permission.CALL_PHONE);
                break;

        }
    }

    @Override
    protected void doPhone() {
        if (isFirst) {
            CommonUtil.callPhone(AboutOurActivity.this, tel1.getText().toString().trim());
        } else {
            CommonUtil.callPhone(AboutOurActivity.this, tel.getText().toString().trim());
        }
    }

    @Override
    protected void dontGot() {
        ToastUtils.showToast(AboutOurActivity.this, "没有获取相应权限，无法进行操作");
    }
}
