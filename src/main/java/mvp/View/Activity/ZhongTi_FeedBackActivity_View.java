/*
 * Shows a feedback form with a text box and a submit button, both given rounded backgrounds in the
 * same blue. init reads the stored access token once. A tap on the submit button trims the box's
 * text and passes it with that token to the presenter's requestFeed. When the presenter reports
 * back through feedSuccess, the returned message is toasted and the screen closes; the toolbar's
 * left image closes it at once.
 */
package mvp.View.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_FeedBackActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_FeedBackActivity_Presenter;

import utils.GradientDrawableUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

@Route(path = "/ARouterHttp/zhongti/FeedBackActivity")
public class ZhongTi_FeedBackActivity_View extends BaseActivity<ZhongTi_FeedBackActivity_Contract.View, ZhongTi_FeedBackActivity_Presenter> implements ZhongTi_FeedBackActivity_Contract.View {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_sure)
    TextView btn_sure;
    private String accessToken;
    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_feedback;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("意见反馈", R.color.tv_3, R.color.white, true, false);
        // The font is loaded from the app assets each time the bar is set up and applied to
        // toolbar_title, a view from BaseActivity that is only used here because isActionBar
        // returns true.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    protected void init() {
        try {
            // Light status bar icons and a layout drawn behind the status bar need API 23 (M), so
            // older devices skip the call; any exception is only printed, so the token read below
            // still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read from the "SharedPreferences_User" store with null as the default, so a user without
        // a saved token sends null to requestFeed.
        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User").getSharedPreference("accessToken", null);

    }

    @Override
    protected void initView() {
        // getDimension returns pixels for the current density, so corner sizes follow the dm040
        // and dm010 resources; the same #407ce1 colour is used for the button's fill and the box's
        // 2-wide outline.
        btn_sure.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
        et_content.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), 0, 2, Color.parseColor("#407ce1")));
    }

    @OnClick({R.id.btn_sure})
    public void subMit() {
        // Trimming drops leading and trailing spaces, and an all-space entry becomes an empty
        // string; this method makes no check of its own and passes it on as is.
        String content = et_content.getText().toString().trim();
        mPresenter.requestFeed(content, accessToken);


    }

    @OnClick({R.id.toolbar_img_left})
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
    public ZhongTi_FeedBackActivity_Presenter initPresenter() {
        return new ZhongTi_FeedBackActivity_Presenter();
    }

    @Override
    public void feedSuccess(String msg) {
        // The toast is built on this activity's context before finish, so the message stays
        // visible after the screen closes.
        ToastUtils.showToast(this,msg);
        finish();
    }
}
