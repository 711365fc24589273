/*
 * Shows one finished maintenance record as a read-only page. On start the refresh layout triggers
 * a refresh, which asks the presenter for the record by planId with the stored access token.
 * setDetail then stops the spinner, keeps the record and fills the fields. Four rows can unfold
 * their full text beneath them, and the toolbar's right icon opens the elevator's file through
 * ARouter. The click handlers read the stored record, so they rely on setDetail having run first.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ZhongTi_ImageView_Adapter;

import assistant.utils.ImageLoader;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mvp.Contract.Activity.ZhongTi_HistoryMainDetailActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Activity.ZhongTi_HistoryMaitainDetailActivity_Presenter;

import utils.SharedPreferencesHelper;
import utils.StringUtils;

/**
 * 保养记录详情（"planId"）：只读；长文本点开看全文，右上角看电梯档案
 */
public class ZhongTi_HistoryMatainDetailActivity_View extends BaseActivity<ZhongTi_HistoryMainDetailActivity_Contract.View, ZhongTi_HistoryMaitainDetailActivity_Presenter> implements ZhongTi_HistoryMainDetailActivity_Contract.View {
    @BindView(R.id.tv_registerCode)
    TextView tv_registerCode;
    @BindView(R.id.tv_housingName)
    TextView tv_housingName;
    /**
     * Views ending in 1 are the hidden full-text copies that toggle reveals under their rows.
     */
    @BindView(R.id.tv_housingName1)
    TextView tv_housingName1;
    @BindView(R.id.tv_elevatorName)
    TextView tv_elevatorName;
    @BindView(R.id.tv_elevatorName1)
    TextView tv_elevatorName1;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_modal)
    TextView tv_modal;
    @BindView(R.id.tv_eleType)
    TextView tv_eleType;
    @BindView(R.id.tv_retedLoad)
    TextView tv_retedLoad;
    @BindView(R.id.tv_maintainType)
    TextView tv_maintainType;
    @BindView(R.id.tv_startRunTime)
    TextView tv_startRunTime;
    @BindView(R.id.tv_propertyUnitName)
    TextView tv_propertyUnitName;
    @BindView(R.id.tv_propertyUnitName1)
    TextView tv_propertyUnitName1;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_commit_time)
    TextView tv_commit_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_resultCode)
    TextView tv_resultCode;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.ll_housingName)
    LinearLayout ll_housingName;
    @BindView(R.id.ll_elevatorName)
    LinearLayout ll_elevatorName;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.iv_housingName_arrow)
    ImageView iv_housingName_arrow;
    @BindView(R.id.iv_elevatorName_arrow)
    ImageView iv_elevatorName_arrow;
    @BindView(R.id.iv_address_arrow)
    ImageView iv_address_arrow;
    @BindView(R.id.iv_propertyUnitName_arrow)
    ImageView iv_propertyUnitName_arrow;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.rl_remark_title)
    RelativeLayout rl_remark_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set once from the launch Bundle and reused by every refresh.
     */
    private String planId;
    /**
     * Holds the last record passed to setDetail, which the row and toolbar handlers read. It stays
     * null until the first answer arrives.
     */
    private ZhongTi_MaintainList_Bean detail;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_history_maintain_detail;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        planId = bundle.getString("planId");
    }

    @Override
    protected void initActionBar() {
        setActionBar("保养记录详情", R.color.tv_3, R.color.white, true, true);
        toolbar_img_right.setImageResource(R.mipmap.word_img);
    }

    @Override
    protected void initView() {
        // The maintenance photo grid shows three images per row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void init() {
        // Only pull-to-refresh is enabled; a single record has nothing to page through.
        smartRefreshLayout.setEnableLoadMore(false);
        // The token is read again at each refresh, defaulting to an empty string when none is
        // stored.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestHistoryMaitainDetail(
                (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", ""), planId));
        // Starts the first load by running the refresh listener without a user pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    public ZhongTi_HistoryMaitainDetailActivity_Presenter initPresenter() {
        return new ZhongTi_HistoryMaitainDetailActivity_Presenter();
    }

    @Override
    public void setDetail(ZhongTi_MaintainList_Bean detail) {
        this.detail = detail;
        // Stops the spinner started by autoRefresh or by a pull.
        smartRefreshLayout.finishRefresh();
        tv_registerCode.setText(detail.getRegisterCode());
        tv_housingName.setText(detail.getHousingName());
        tv_elevatorName.setText(detail.getElevatorName());
        tv_address.setText(detail.getAddress());
        tv_propertyUnitName.setText(detail.getUnitName());
        tv_brand.setText(detail.getBrand());
        tv_modal.setText(detail.getModal());
        tv_eleType.setText(detail.getEleType());
        tv_retedLoad.setText(detail.getReted_load());
        // Maintain type codes: "1" half-month, "2" quarterly, "3" half-year, "4" yearly.
        String type = detail.getMaintainType();
        // Any other code, including null, shows the placeholder. Calling equals on the literal
        // keeps a null type from being dereferenced.
        tv_maintainType.setText("1".equals(type) ? "半月保养" : "2".equals(type) ? "季度保养" : "3".equals(type) ? "半年保养" : "4".equals(type) ? "年度保养" : "- -");
        tv_startRunTime.setText(detail.getStartTime());
        tv_result.setText(StringUtils.checkEmpty(detail.getMaintainResult()));
        // Joins the maintainer's name and the group user's name with two spaces between them.
        tv_user.setText(detail.getMaintainUserName() + "  " + detail.getGroupUserName());
        tv_commit_time.setText(detail.getEndTime());
        tv_location.setText(detail.getLocation());
        // Without images the grid gets no new adapter. With images, each refresh replaces the
        // previous adapter.
        if (detail.getMaintainImg() != null) {
            gridView.setAdapter(new ZhongTi_ImageView_Adapter(this, detail.getMaintainImg(), R.layout.childgrid_item));
        }
        ImageLoader.getInstance().loadImage(this, detail.getSignUrl(), R.mipmap.default_error, iv_sign);
        // The safety officer's opinion, once the record is confirmed.
        int remark = TextUtils.isEmpty(detail.getSafetyOfficerConfirmOpinion()) ? View.GONE : View.VISIBLE;
        // The title row, the text and the divider share one visibility, so all three appear only
        // when an opinion exists.
        rl_remark_title.setVisibility(remark);
        tv_remark.setVisibility(remark);
        tv_line.setVisibility(remark);
        // The heading is filled even while hidden, so it is ready if a later refresh brings an
        // opinion.
        tv_resultCode.setText("安全员意见（" + detail.getSafetyOfficerName() + "）");
        tv_remark.setText(detail.getSafetyOfficerConfirmOpinion());
    }

    /**
     * Shows the whole text below the row, or folds it away again.
     */
    private static void toggle(TextView whole, String text) {
        whole.setText(text);
        // Each click flips the visibility, and the text is set again every time so it matches the
        // latest record.
        whole.setVisibility(whole.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The four row handlers share toggle, each pairing a row with its own hidden full-text view.
     */
    @OnClick(R.id.ll_housingName)
    void useHouse() {
        toggle(tv_housingName1, detail.getHousingName());
    }

    @OnClick(R.id.ll_elevatorName)
    void name() {
        toggle(tv_elevatorName1, detail.getElevatorName());
    }

    @OnClick(R.id.ll_address)
    void address() {
        toggle(tv_address1, detail.getAddress());
    }

    @OnClick(R.id.ll_propertyUnitName)
    void propertyUnit() {
        toggle(tv_propertyUnitName1, detail.getUnitName());
    }

    @OnClick(R.id.toolbar_img_left)
    void back() {
        // Closes this page.
        finish();
    }

    @OnClick(R.id.toolbar_img_right_parent)
    void liftFile() {
        // Only the elevator id goes into the Bundle handed to the route.
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", detail.getElevatorId());
        // Navigation is by path string, so the path must match the target's @Route annotation for
        // ARouter to find it.
        ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").with(bundle).navigation(this);
    }
}
