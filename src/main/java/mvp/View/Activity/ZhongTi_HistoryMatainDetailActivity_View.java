package mvp.View.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ZhongTi_ImageView_Adapter;

import assistant.utils.ImageLoader;

import base.BaseActivity;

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
    TextView tv_registerCode, tv_housingName, tv_housingName1, tv_elevatorName, tv_elevatorName1, tv_address, tv_address1, tv_brand,
            tv_modal, tv_eleType, tv_retedLoad, tv_maintainType, tv_startRunTime, tv_propertyUnitName, tv_propertyUnitName1, tv_result,
            tv_user, tv_commit_time, tv_location, tv_resultCode, tv_remark, tv_line;
    LinearLayout ll_housingName, ll_elevatorName, ll_address;
    ImageView iv_housingName_arrow, iv_elevatorName_arrow, iv_address_arrow, iv_propertyUnitName_arrow, iv_sign;
    RecyclerView gridView;
    RelativeLayout rl_remark_title;
    SmartRefreshLayout smartRefreshLayout;
    private String planId;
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
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void init() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestHistoryMaitainDetail(
                (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", ""), planId));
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
        smartRefreshLayout.finishRefresh();
        tv_registerCode.setText(detail.getRegisterCode());
        tv_housingName.setText(detail.getHousingName());
        tv_elevatorName.setText(detail.getElevatorName());
        tv_address.setText(detail.getAddress());
        tv_propertyUnitName.setText(detail.getUnitName());
        tv_maintainType.setText(detail.getMaintainType());
        tv_startRunTime.setText(detail.getStartTime());
        tv_result.setText(StringUtils.checkEmpty(detail.getMaintainResult()));
        tv_user.setText(detail.getMaintainUserName() + "  " + detail.getGroupUserName());
        tv_commit_time.setText(detail.getEndTime());
        tv_location.setText(detail.getLocation());
        if (detail.getMaintainImg() != null) {
            gridView.setAdapter(new ZhongTi_ImageView_Adapter(this, detail.getMaintainImg(), R.layout.childgrid_item));
        }
        ImageLoader.getInstance().loadImage(this, detail.getSignUrl(), R.mipmap.default_error, iv_sign);
    }

    /**
     * Shows the whole text below the row, or folds it away again.
     */
    private static void toggle(TextView whole, String text) {
        whole.setText(text);
        whole.setVisibility(whole.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void useHouse() {
        toggle(tv_housingName1, detail.getHousingName());
    }

    void name() {
        toggle(tv_elevatorName1, detail.getElevatorName());
    }

    void address() {
        toggle(tv_address1, detail.getAddress());
    }

    void propertyUnit() {
        toggle(tv_propertyUnitName1, detail.getUnitName());
    }

    void back() {
        finish();
    }

    void liftFile() {
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", detail.getElevatorId());
        ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").with(bundle).navigation(this);
    }
}
