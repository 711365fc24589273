/*
 * Shows one elevator maintenance plan and drives the start of its maintenance. onResume triggers a
 * pull-to-refresh, which asks the presenter for the plan by planId; the reply lands in
 * setMaintainDetails. That method stores the bean in maintainDetails and switches the screen
 * between a pending layout with a start button and a finished layout with times, workers, photos,
 * signatures and the safety officer's confirmation. Click handlers other than the back button do
 * nothing until maintainDetails is set. Starting goes from the start button to the presenter, then
 * through its View callbacks, dialogs, an optional camera scan and toSelectGroup. The oneClick
 * flag blocks repeated start requests until the presenter calls oneClickChangeTrue.
 */
package mvp.View.Activity;

import adapter.ZhongTi_ImageView_Adapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.utils.NullUtil;

import base.BaseActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainDetailsActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Activity.ZhongTi_MaintainDetailsActivity_Presenter;

import org.byteam.superadapter.OnItemClickListener;

import evvoria.GlideImageLoader;

import rx.Observer;

import utils.GradientDrawableUtils;
import utils.ImageUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.StringUtils;
import utils.ToastUtils;

import widget.DefineDialog;

/**
 * 维保任务详情
 */
@Route(path = "/ARouterHttp/zhongti/MaintainDetailsActivity", extras = 1)
public class ZhongTi_MaintainDetailsActivity_View extends BaseActivity<ZhongTi_MaintainDetailsActivity_Contract.View, ZhongTi_MaintainDetailsActivity_Presenter> implements ZhongTi_MaintainDetailsActivity_Contract.View {
    /**
     * Load-more is switched off in initView, so only pull-down refresh is used, and each refresh
     * re-requests the plan details.
     */
    SmartRefreshLayout smartRefreshLayout;
    private TextView registration_code;
    private TextView use_company;
    private TextView elevator_name;
    private TextView elevator_address;
    private TextView elevator_brand;
    private TextView elevator_model;
    private TextView maintain_type;
    private TextView maintain_date;
    private TextView history_repair; //历史故障
    private TextView history_maintain; //历史保养
    private TextView start_maintain;
    private TextView baoyangType;
    private RelativeLayout elevator_name_parent;
    private ImageView elevator_name_arrow;
    private TextView elevator_name_complete; //电梯名称全显
    private RelativeLayout elevator_address_parent;
    private ImageView elevator_address_arrow;
    private TextView elevator_address_complete; //全称
    private LinearLayout unfinish_layout; // 未完成
    private LinearLayout finish_layout; // 已完成
    private TextView tv_result; // 保养结果
    private RecyclerView pic_gridView; // 现场照片
    /**
     * Rebuilt from the plan's photo URLs on each finished-state render and handed whole to the
     * image preview screen, so its order matches the grid positions.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ZhongTi_ImageView_Adapter gridAdapter;
    private LinearLayout wuzhiParent;
    private TextView wuzhi;
    private ImageView autograph_img; // 签名
    private LinearLayout start_maintain_bg; //开始保养以下布局
    private LinearLayout top_hint_layout; // 顶部提示语布局
    private RelativeLayout use_company_parent; //使用单位全称父布局
    private ImageView use_company_arrow;
    private TextView use_company_complete;
    private RelativeLayout rl_remark_title;
    private View view_remark_line;

    private LinearLayout xinzeng_content;
    private TextView workTime; // 开工时间
    private TextView submitTime; //完工时间
    private TextView haoShi;
    private TextView baoYangFuHe; //保养符合项
    private TextView baoYangBuFuHe; //不符合项
    private TextView wuCiXaing; //无此项
    private TextView firstWorkerName; // 执行工人姓名
    private TextView firstWorkerPhone; // 执行工人电话
    private TextView secondWorkName; // 同组工人1姓名
    private TextView secondWorkPhone; // 同组工人1电话
    private ImageView qianming2; //同组签名
    private TextView diliweizhi; // 地理位置
    private TextView wanzhengAddress; //完整地址
    private TextView startAddressContent; //开始地理位置
    private TextView wanzhenStartAddress; // 完整开始地理位置
    private RelativeLayout xianChangZhaoPian; //现场照片隐藏
    private View fenGeXian; // 分隔线
    private LinearLayout firstWorkerContent; //执行工人隐藏
    private LinearLayout secondWorkerContent; //同组工人隐藏
    private RelativeLayout addressContent; // 位置隐藏
    private TextView bufuhexiangInfo; //不符合项详情
    private TextView topTip; // 顶部提示语
    private LinearLayout zerenweibao;
    private TextView zeRenWeiBaoGongRenName1;
    private TextView zeRenWeiBaoGongRenPhone1;
    private TextView zeRenWeiBaoGongRenName2;
    private TextView zeRenWeiBaoGongRenPhone2;
    /**
     * Last non-null bean received in setMaintainDetails; null until the first successful load, and
     * a null reply leaves the previous bean in place.
     */
    private ZhongTi_MaintainList_Bean maintainDetails;
    private LinearLayout saferLayout; //安全员确认布局
    private TextView saferName; // 安全员姓名
    private TextView saferPhone; // 安全员手机号
    private ImageView saferSign; //安全员签名
    private TextView queRenYiJian; // 安全员确认意见
    private OptionsPickerView optionsPickerView; // 条件选择器
    /**
     * Holds 1 to 4, taken first from the bean's maintainType and then from the picker;
     * toSelectGroup sends it to the worker screen. It stays 0 if neither has set it.
     */
    private int selectType;
    private String selectString;
    private RelativeLayout bywcx; // 保养无此项
    private RelativeLayout byfhx;  // 保养符合项
    private RelativeLayout bybfhx; // 保养不符合项
    /**
     * Field default is false; only a restored bundle sets it, and there a missing key reads as
     * true. It picks between a QR scan and going straight to worker selection.
     */
    private boolean isScanning; // 是否扫描
    /**
     * Filled from a restored bundle or from a scan result in onActivityResult, and passed on by
     * toSelectGroup. Without a scan it keeps whatever it held before, possibly null.
     */
    private String twoDimensionCode; // 二维码
    /**
     * Request code shared by the record screen, the worker selection screen and the start flow; a
     * RESULT_OK return under it retitles the toolbar.
     */
    private final int REQ_MAINTAIN = 1001; // 保养页面请求码
    /**
     * Cleared on the first tap of a not-yet-started plan so a second tap sends no duplicate check;
     * only oneClickChangeTrue sets it back.
     */
    private boolean oneClick = true;
    /**
     * Read only in getBundleValue; while it is null, a refresh sends no request.
     */
    private String planId;
    /**
     * Order matters: showPick maps the selected index to selectType, so index 0 to 3 gives types 1
     * to 4.
     */
    private List<String> pickerList = new ArrayList<String>(); // 保养类型集合

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_maintain_details_layout;
    }

    /**
     * Reads the plan id, scan mode and any earlier scanned code from the bundle it is handed.
     * Nothing is read when that bundle is null, so the fields keep their defaults.
     */
    @Override
    protected void getBundleValue(@Nullable Bundle savedInstanceState) {
        super.getBundleValue(savedInstanceState);
        if (savedInstanceState != null) {
            planId = savedInstanceState.getString("planId");
            // The default of true means a bundle holding only planId still sends the start flow
            // through the scanner.
            isScanning = savedInstanceState.getBoolean("isScanning", true);
            twoDimensionCode = savedInstanceState.getString("twoDimensionCode");
        }
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    /**
     * Binds every view used by the render and click code. It must run before onClickListener and
     * setMaintainDetails, which use these fields without null checks.
     */
    @Override
    protected void initView() {
        Log.e("TAG", "initView: 进入任务详情");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        registration_code = findViewById(R.id.registration_code);
        use_company = findViewById(R.id.use_company);
        elevator_name = findViewById(R.id.elevator_name);
        elevator_address = findViewById(R.id.elevator_address);
        elevator_brand = findViewById(R.id.elevator_brand);
        elevator_model = findViewById(R.id.elevator_model);
        wuzhi = findViewById(R.id.wuzhi);
        wuzhiParent = findViewById(R.id.wuzhi_parent);
        maintain_type = findViewById(R.id.maintain_type);
        maintain_date = findViewById(R.id.maintain_date);
        history_repair = findViewById(R.id.history_repair);
        history_maintain = findViewById(R.id.history_maintain);
        start_maintain = findViewById(R.id.start_maintain);
        baoyangType = findViewById(R.id.baoyang_type);
        elevator_name_parent = findViewById(R.id.elevator_name_parent);
        elevator_name_arrow = findViewById(R.id.elevator_name_arrow);
        elevator_name_complete = findViewById(R.id.elevator_name_complete);
        elevator_address_parent = findViewById(R.id.elevator_address_parent);
        elevator_address_arrow = findViewById(R.id.elevator_address_arrow);
        elevator_address_complete = findViewById(R.id.elevator_address_complete);
        unfinish_layout = findViewById(R.id.unfinish_layout);
        finish_layout = findViewById(R.id.finish_layout);
        tv_result = findViewById(R.id.tv_result);
        pic_gridView = findViewById(R.id.pic_gridView);
        autograph_img = findViewById(R.id.autograph_img);
        start_maintain_bg = findViewById(R.id.start_maintain_bg);
        top_hint_layout = findViewById(R.id.top_hint_layout);
        use_company_parent = findViewById(R.id.use_company_parent);
        use_company_arrow = findViewById(R.id.use_company_arrow);
        use_company_complete = findViewById(R.id.use_company_complete);
        rl_remark_title = findViewById(R.id.rl_remark_title);
        // Paging is not used; the screen shows a single record.
        smartRefreshLayout.setEnableLoadMore(false);
        xinzeng_content = findViewById(R.id.xinzeng_content);
        workTime = findViewById(R.id.work_time);
        submitTime = findViewById(R.id.submit_time);
        haoShi = findViewById(R.id.baoyang_haoshi);
        baoYangFuHe = findViewById(R.id.baoyang_fuhe_xiang);
        baoYangBuFuHe = findViewById(R.id.baoyang_bufuhe_xiang);
        wuCiXaing = findViewById(R.id.wucixiang);
        firstWorkerName = findViewById(R.id.worker_name);
        firstWorkerPhone = findViewById(R.id.worker_phone);
        secondWorkName = findViewById(R.id.worker2_name);
        secondWorkPhone = findViewById(R.id.worker2_phone);
        qianming2 = findViewById(R.id.autograph2_img);
        diliweizhi = findViewById(R.id.submit_address);
        wanzhengAddress = findViewById(R.id.wanzheng_submit_address);
        startAddressContent = findViewById(R.id.start_address_content);
        wanzhenStartAddress = findViewById(R.id.wanzheng_start_address);
        xianChangZhaoPian = findViewById(R.id.xianchang_zhaopian);
        fenGeXian = findViewById(R.id.isolation);
        firstWorkerContent = findViewById(R.id.first_Worker_content);
        secondWorkerContent = findViewById(R.id.second_worker_content);
        addressContent = findViewById(R.id.address_content);
        bufuhexiangInfo = findViewById(R.id.bufuhe_info);
        topTip = findViewById(R.id.top_tip);
        zerenweibao = findViewById(R.id.zerenweibao);
        zeRenWeiBaoGongRenName1 = findViewById(R.id.zerenweibaogongren_1);
        zeRenWeiBaoGongRenPhone1 = findViewById(R.id.zeren_weibao_gongren_dianhua_1);
        zeRenWeiBaoGongRenName2 = findViewById(R.id.zerenweibaogongren_2);
        zeRenWeiBaoGongRenPhone2 = findViewById(R.id.zeren_weibao_gongren_dianhua_2);
        saferLayout = findViewById(R.id.safer_layout);
        saferName = findViewById(R.id.safer_name);
        saferPhone = findViewById(R.id.safer_phone);
        saferSign = findViewById(R.id.safer_sign_img);
        queRenYiJian = findViewById(R.id.tv_opinion);
        bywcx = findViewById(R.id.bywcx);
        byfhx = findViewById(R.id.byfhx);
        bybfhx = findViewById(R.id.bybfhx);
        // Picker labels in the order that showPick turns into selectType 1 to 4.
        pickerList.add("半月保养");
        pickerList.add("季度保养");
        pickerList.add("半年保养");
        pickerList.add("年度保养");
    }

    /**
     * Sets the default title. setMaintainDetails and onActivityResult later replace it depending
     * on whether a finished record is confirmed.
     */
    @Override
    protected void initActionBar() {
        setActionBar("常规保养任务", R.color.text_typeface_1, R.color.white, true, false);
        // The title font is loaded from the app assets each time the action bar is set up.
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(type);
        // Hidden until setMaintainDetails shows it, when the plan's yesOrNo value is non-null and
        // not "0".
        toolbar_img_right_parent.setVisibility(View.GONE);
        toolbar_img_right.setImageResource(R.mipmap.word_img);
    }

    /**
     * Runs once after the views are bound, preparing the photo grid and the shared image picker.
     */
    @Override
    protected void init() {
        // Three columns with 30 px spacing, matching the 3-span GridLayoutManager set when photos
        // are rendered.
        pic_gridView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        initImagePicker();
    }

    /**
     * Configures the ImagePicker singleton, so these settings also apply to any other screen in
     * the process that uses it.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);   //显示拍照按钮
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
    }

    /**
     * Re-fetches the plan each time the screen returns to the foreground, so changes made in child
     * screens show up without a manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener registered in onClickListener, which sends the
        // request.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Routes most clickable views to this activity's onClick; the maintenance-type label gets its
     * own listener that opens the picker.
     */
    @Override
    protected void onClickListener() {
        bywcx.setOnClickListener(this);
        byfhx.setOnClickListener(this);
        bybfhx.setOnClickListener(this);
        start_maintain.setOnClickListener(this);
        elevator_name_parent.setOnClickListener(this);
        elevator_address_parent.setOnClickListener(this);
        toolbar_img_right_parent.setOnClickListener(this);
        use_company_parent.setOnClickListener(this);
        baoyangType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPick();
            }
        });
        // finishRefresh is called by setMaintainDetails, handleError and handleZero, which end the
        // refresh animation for this request.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (planId != null) {
                    mPresenter.requestMaintainDetails(planId);
                }
            }
        });
    }

    /**
     * Dispatches every click registered with this. Toolbar back is checked before the null guard
     * so the screen can close even when no plan has loaded.
     */
    @Override
    public void onClick(View v) {
        if (isActionBar() && v.getId() == R.id.toolbar_img_left) {
            finish();
        }

        // All remaining branches read maintainDetails, so clicks before the first successful load
        // are ignored.
        if (maintainDetails == null)
            return;

        // iswb "0" means not yet started and goes through the presenter check; iswb "1" means in
        // progress and opens the record screen directly. Any other value does nothing.
        if (v.getId() == R.id.start_maintain) { //开始保养
            if ("0".equals(maintainDetails.getIswb())) {
                // Only the first tap sends the request; oneClick stays false until the presenter
                // calls oneClickChangeTrue.
                if (oneClick) {
                    oneClick = false;
                    mPresenter.requestIsHavingMaintainPlan(maintainDetails.getElevatorId(), maintainDetails.getPlanId());
                }

            } else if ("1".equals(maintainDetails.getIswb())) {
                // The in-progress path passes the report flag and content along with the plan
                // identity, and marks the record screen as resuming with isBYing.
                Bundle bundle = new Bundle();
                bundle.putString("maintainType", maintainDetails.getMaintainType());
                bundle.putString("planId", maintainDetails.getPlanId());
                bundle.putString("elevatorId", maintainDetails.getElevatorId());
                bundle.putString("elevatorType", maintainDetails.getEleType());
                bundle.putString("registerCode", maintainDetails.getRegisterCode());
                bundle.putString("useCompany", maintainDetails.getHousingName());
                bundle.putBoolean("isBYing", true);
                bundle.putInt("isConfirmReport", maintainDetails.getIsConfirmReport());
                bundle.putString("reportContent", maintainDetails.getReportContent());
                // Both same-group keys are written on every navigation, with an empty string when
                // the plan has none, so a value left by an earlier plan is replaced rather than
                // reused.
                SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "SharedPreferences_Common");
                if (!TextUtils.isEmpty(maintainDetails.getGroupUserName())) {
                    sp.put("SAME_GROUP_NAME", maintainDetails.getGroupUserName()); // 同组人名字
                } else {
                    sp.put("SAME_GROUP_NAME", "");
                }
                if (!TextUtils.isEmpty(maintainDetails.getPortrait())) {
                    sp.put("SAME_GROUP_AVATAR", maintainDetails.getPortrait()); // 同组人头像
                } else {
                    sp.put("SAME_GROUP_AVATAR", "");
                }
                // A RESULT_OK return from the record screen changes the title in onActivityResult.
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);
            }
        } else if (v.getId() == R.id.elevator_name_parent) { //电梯名称
            // Toggles between the one-line name and the full name shown below it. It works only
            // when the measured text is wider than the view, and an empty one-line text marks the
            // expanded state. For example, a name measuring 420 px in a 300 px view: the first tap
            // clears the line, shows the full text and the down arrow; the next tap restores the
            // line and the right arrow.
            TextPaint paint = elevator_name.getPaint();
            paint.setTextSize(elevator_name.getTextSize());
            // Measured with the view's own paint at its current size, so the comparison uses the
            // same font metrics as the rendered text.
            if ((int) paint.measureText(StringUtils.checkEmpty(maintainDetails.getElevatorName())) > elevator_name.getWidth()) {
                elevator_name_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(elevator_name.getText().toString().trim())) { // 如果不为空
                    elevator_name.setText("");
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_name_complete.setVisibility(View.VISIBLE);
                    elevator_name_complete.setText(maintainDetails.getElevatorName());
                } else {
                    elevator_name.setText(maintainDetails.getElevatorName());
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_name_complete.setVisibility(View.GONE);
                }
            } else {
                // When the name fits, no toggling happens and the arrow stays hidden.
                elevator_name_arrow.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.elevator_address_parent) { //电梯地址
            // Same expand and collapse toggle as the name, applied to the address; here the
            // fitting case also hides the full-text view.
            TextPaint paint = elevator_address.getPaint();
            paint.setTextSize(elevator_address.getTextSize());
            if ((int) paint.measureText(StringUtils.checkEmpty(maintainDetails.getAddress())) > elevator_address.getWidth()) {
                elevator_address_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(elevator_address.getText().toString().trim())) { // 如果不为空
                    elevator_address.setText("");
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_address_complete.setVisibility(View.VISIBLE);
                    elevator_address_complete.setText(maintainDetails.getAddress());
                } else {
                    elevator_address.setText(StringUtils.checkEmpty(maintainDetails.getAddress()));
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_address_complete.setVisibility(View.GONE);
                }
            } else {
                elevator_address_arrow.setVisibility(View.GONE);
                elevator_address_complete.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.toolbar_img_right_parent) { //右侧图片电梯档案按钮
            // Opens the elevator file screen for this elevator with a slide transition. The button
            // is visible only when yesOrNo is non-null and not "0".
            Bundle bundle = new Bundle();
            bundle.putString("elevatorId", maintainDetails.getElevatorId());
            ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity")
                    .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                    .with(bundle).navigation();
        } else if (v.getId() == R.id.use_company_parent) {
            // Same expand and collapse toggle as the name, applied to the using company.
            TextPaint textPaint = use_company.getPaint();
            textPaint.setTextSize(use_company.getTextSize());
            if ((int) textPaint.measureText(StringUtils.checkEmpty(maintainDetails.getHousingName())) > use_company.getWidth()) {
                use_company_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(use_company.getText().toString().trim())) { // 如果不为空
                    use_company.setText("");
                    use_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    use_company_complete.setVisibility(View.VISIBLE);
                    use_company_complete.setText(maintainDetails.getHousingName());
                } else {
                    use_company.setText(StringUtils.checkEmpty(maintainDetails.getHousingName()));
                    use_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    use_company_complete.setVisibility(View.GONE);
                }
            } else {
                use_company_arrow.setVisibility(View.GONE);
                use_company_complete.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.bywcx) {
            // The three count rows open the same record screen, differing only in itemState: 0
            // here for the no-such-item list, 1 for conforming items and 2 for non-conforming
            // items.
            Bundle bundle = new Bundle();
            bundle.putString("registerCode", maintainDetails.getRegisterCode());
            bundle.putString("useCompany", maintainDetails.getHousingName());
            bundle.putString("planId", maintainDetails.getPlanId());
            bundle.putString("maintainType", maintainDetails.getMaintainType());
            bundle.putString("elevatorType", maintainDetails.getEleType());
            // 0 selects the no-such-item list in the record screen.
            bundle.putInt("itemState", 0);

            // Same-group name and avatar are refreshed in shared preferences before navigating, as
            // in the start branch.
            SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "SharedPreferences_Common");
            if (!TextUtils.isEmpty(maintainDetails.getGroupUserName())) {
                sp.put("SAME_GROUP_NAME", maintainDetails.getGroupUserName()); // 同组人名字
            } else {
                sp.put("SAME_GROUP_NAME", "");
            }
            if (!TextUtils.isEmpty(maintainDetails.getPortrait())) {
                sp.put("SAME_GROUP_AVATAR", maintainDetails.getPortrait()); // 同组人头像
            } else {
                sp.put("SAME_GROUP_AVATAR", "");
            }
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);

        } else if (v.getId() == R.id.byfhx) {
            Bundle bundle = new Bundle();
            bundle.putString("registerCode", maintainDetails.getRegisterCode());
            bundle.putString("useCompany", maintainDetails.getHousingName());
            bundle.putString("planId", maintainDetails.getPlanId());
            bundle.putString("maintainType", maintainDetails.getMaintainType());
            bundle.putString("elevatorType", maintainDetails.getEleType());
            // 1 selects the conforming-items list.
            bundle.putInt("itemState", 1);
            SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "SharedPreferences_Common");
            if (!TextUtils.isEmpty(maintainDetails.getGroupUserName())) {
                sp.put("SAME_GROUP_NAME", maintainDetails.getGroupUserName()); // 同组人名字
            } else {
                sp.put("SAME_GROUP_NAME", "");
            }
            if (!TextUtils.isEmpty(maintainDetails.getPortrait())) {
                sp.put("SAME_GROUP_AVATAR", maintainDetails.getPortrait()); // 同组人头像
            } else {
                sp.put("SAME_GROUP_AVATAR", "");
            }
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);

        } else if (v.getId() == R.id.bybfhx) {
            Bundle bundle = new Bundle();
            bundle.putString("registerCode", maintainDetails.getRegisterCode());
            bundle.putString("useCompany", maintainDetails.getHousingName());
            bundle.putString("planId", maintainDetails.getPlanId());
            bundle.putString("maintainType", maintainDetails.getMaintainType());
            bundle.putString("elevatorType", maintainDetails.getEleType());
            // 2 selects the non-conforming-items list.
            bundle.putInt("itemState", 2);
            SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "SharedPreferences_Common");
            if (!TextUtils.isEmpty(maintainDetails.getGroupUserName())) {
                sp.put("SAME_GROUP_NAME", maintainDetails.getGroupUserName()); // 同组人名字
            } else {
                sp.put("SAME_GROUP_NAME", "");
            }
            if (!TextUtils.isEmpty(maintainDetails.getPortrait())) {
                sp.put("SAME_GROUP_AVATAR", maintainDetails.getPortrait()); // 同组人头像
            } else {
                sp.put("SAME_GROUP_AVATAR", "");
            }
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);

        }
    }

    @Override
    public ZhongTi_MaintainDetailsActivity_Presenter initPresenter() {
        return new ZhongTi_MaintainDetailsActivity_Presenter();
    }

    /**
     * Renders the plan in three passes: header fields, a layout picked by maintainStatus (0, 2 or
     * 4 pending; 1 or 3 finished), then a final override of the start button and the right toolbar
     * button from yesOrNo. Views are only shown or hidden per status, so each branch sets the
     * visibility of the blocks it owns.
     */
    @RequiresApi(api = 16)
    @Override
    public void setMaintainDetails(ZhongTi_MaintainList_Bean maintainDetails) {
        // Stops the refresh animation before the null check, so it also stops when the reply
        // carries no plan.
        smartRefreshLayout.finishRefresh();
        if (maintainDetails == null) {
            return;
        }
        this.maintainDetails = maintainDetails;
        // The report block appears only when isConfirmReport is exactly 1.
        if (1 == maintainDetails.getIsConfirmReport()) {
            wuzhiParent.setVisibility(View.VISIBLE);
            wuzhi.setText(maintainDetails.getReportContent());
        } else {
            wuzhiParent.setVisibility(View.GONE);
        }
        registration_code.setText(StringUtils.checkEmpty(maintainDetails.getRegisterCode())); // 注册代码
        // The text is measured before it is set and compared with the view's current width. Before
        // the view is laid out getWidth() is 0, so any non-empty text counts as overflowing and
        // the arrow is shown.
        TextPaint textPaint = use_company.getPaint();
        textPaint.setTextSize(use_company.getTextSize());
        int useCompanyWidth = (int) textPaint.measureText(StringUtils.checkEmpty(maintainDetails.getHousingName()));

        use_company.setText(StringUtils.checkEmpty(maintainDetails.getHousingName())); // 使用单位
        use_company_complete.setVisibility(View.GONE);
        // A fresh render always starts collapsed: the full-text view is hidden and the arrow, when
        // shown, points right.
        if (useCompanyWidth > use_company.getWidth()) {  // 使用单位
            use_company_arrow.setVisibility(View.VISIBLE);
            use_company_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            use_company_arrow.setVisibility(View.GONE);
        }

        // Set for every status; the finished branch sets it again from the same getter.
        wuCiXaing.setText(maintainDetails.getNoMaintainConform()); // 无此项

        TextPaint textPaints = elevator_name.getPaint();
        textPaints.setTextSize(elevator_name.getTextSize());
        int nameWidth = (int) textPaints.measureText(StringUtils.checkEmpty(maintainDetails.getElevatorName()));

        elevator_name.setText(StringUtils.checkEmpty(maintainDetails.getElevatorName())); // 电梯名称
        elevator_name_complete.setVisibility(View.GONE);
        if (nameWidth > elevator_name.getWidth()) {  //电梯名称
            elevator_name_arrow.setVisibility(View.VISIBLE);
            elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            elevator_name_arrow.setVisibility(View.GONE);
        }

        TextPaint elevator_addressPaint = elevator_address.getPaint();
        elevator_addressPaint.setTextSize(elevator_address.getTextSize());
        int addressWidth = (int) elevator_addressPaint.measureText(StringUtils.checkEmpty(maintainDetails.getAddress()));

        elevator_address.setText(StringUtils.checkEmpty(maintainDetails.getAddress())); // 电梯地址
        elevator_address_complete.setVisibility(View.GONE);
        if (addressWidth > elevator_address.getWidth()) {  //电梯地址
            elevator_address_arrow.setVisibility(View.VISIBLE);
            elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            elevator_address_arrow.setVisibility(View.GONE);
        }

        // Plan date, unit name and unit phone are shown for every status.
        maintain_date.setText(StringUtils.checkEmpty(maintainDetails.getPlanDate())); // 保养日期
        elevator_brand.setText(StringUtils.checkEmpty(maintainDetails.getUnitName())); // 单位名称
        elevator_model.setText(StringUtils.checkEmpty(maintainDetails.getUnitMobile())); // 单位电话
        // Maps the plan's type code to both labels and seeds selectType. A code outside "1" to "4"
        // changes neither, so selectType keeps its previous value (0 on first load).
        if (maintainDetails.getMaintainType().equals("1")) { // 保养类型
            maintain_type.setText("半月维保");
            baoyangType.setText("保养类型：半月");
            selectType = 1;
        } else if (maintainDetails.getMaintainType().equals("2")) {
            maintain_type.setText("季度维保");
            baoyangType.setText("保养类型：季度");
            selectType = 2;
        } else if (maintainDetails.getMaintainType().equals("3")) {
            maintain_type.setText("半年维保");
            baoyangType.setText("保养类型：半年");
            selectType = 3;
        } else if (maintainDetails.getMaintainType().equals("4")) {
            maintain_type.setText("年度维保");
            baoyangType.setText("保养类型：年度");
            selectType = 4;
        }
        // Statuses 0, 2 and 4 (pending, overdue and early, per the comment) share the pending
        // layout with the start button.
        if (maintainDetails.getMaintainStatus().equals("0")
                || maintainDetails.getMaintainStatus().equals("2")
                || maintainDetails.getMaintainStatus().equals("4")) { //待保养 / 逾期保养 / 提前保养
            unfinish_layout.setVisibility(View.VISIBLE);
            finish_layout.setVisibility(View.GONE);
            start_maintain_bg.setVisibility(View.VISIBLE);
            start_maintain.setVisibility(View.VISIBLE);
            top_hint_layout.setVisibility(View.VISIBLE);
            history_repair.setText(StringUtils.checkEmpty(maintainDetails.getBreakDownTime())); // 历史故障
            history_maintain.setText(StringUtils.checkEmpty(maintainDetails.getMaintainTime())); // 历史保养

            // An empty day count is treated as 0. A non-numeric value makes Long.parseLong throw
            // NumberFormatException out of this method.
            long day = 0;
            if (!TextUtils.isEmpty(maintainDetails.getMaintainNumOfDays())) {
                day = Long.parseLong(maintainDetails.getMaintainNumOfDays());
            }
            // A negative count means the plan is still in the future: for example "-3" shows
            // "3天后保养" (maintain in 3 days) and the button is disabled. Status "4" skips this, so
            // an early plan stays startable and goes through advanceMaintainDialog.
            if (day < 0 && !maintainDetails.getMaintainStatus().equals("4")) {
                start_maintain.setText(Math.abs(day) + "天后保养");
                baoyangType.setVisibility(View.GONE);
                // This background goes with the non-clickable states; the final yesOrNo check
                // below uses it too.
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#d1d4d8"), 0, 0));
                start_maintain.setClickable(false);
            } else {
                // Clickable background. The not-started branch below replaces it with a drawable
                // resource.
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
                start_maintain.setClickable(true);
                // iswb "1" marks maintenance already in progress: the type selector is hidden,
                // since the type is fixed, and the responsible workers block is shown.
                if (maintainDetails.getIswb() != null && maintainDetails.getIswb().equals("1")) { //维保中

                    baoyangType.setVisibility(View.GONE);
                    start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
                    start_maintain.setText("保养中");
                    // The responsible workers block is shown only here; the finished branch hides
                    // it again.
                    zerenweibao.setVisibility(View.VISIBLE);
                    zeRenWeiBaoGongRenName1.setText(StringUtils.checkEmpty(maintainDetails.getMaintainUserName()));
                    zeRenWeiBaoGongRenPhone1.setText(StringUtils.checkEmpty(maintainDetails.getMaintainUserMobile()));
                    zeRenWeiBaoGongRenName2.setText(StringUtils.checkEmpty(maintainDetails.getGroupUserName()));
                    zeRenWeiBaoGongRenPhone2.setText(StringUtils.checkEmpty(maintainDetails.getGroupUserMobile()));
                } else {
                    // The not-started state re-enables the type selector so the type can be
                    // changed before starting.
                    start_maintain.setText("开始保养");
                    baoyangType.setVisibility(View.VISIBLE);
                    start_maintain.setBackground(getResources().getDrawable(R.drawable.start_task_text_bg));
                }
            }

        } else if (maintainDetails.getMaintainStatus().equals("1") || maintainDetails.getMaintainStatus().equals("3")) {  //已完成

            // The finished layout replaces the start area with work times, item counts, workers,
            // photos, locations, signatures and the safety officer block.
            zerenweibao.setVisibility(View.GONE);

            top_hint_layout.setVisibility(View.VISIBLE);
            topTip.setText("日常保养请及时联系电梯安全员确认");
            unfinish_layout.setVisibility(View.GONE);
            finish_layout.setVisibility(View.VISIBLE);
            start_maintain_bg.setVisibility(View.GONE);
            start_maintain.setVisibility(View.GONE);
            xinzeng_content.setVisibility(View.VISIBLE);
            // Missing start or end times show "--" instead of an empty field.
            if (TextUtils.isEmpty(maintainDetails.getStartTime())) {
                workTime.setText("--");
            } else {
                workTime.setText(maintainDetails.getStartTime());
            }
            if (TextUtils.isEmpty(maintainDetails.getEndTime())) {
                submitTime.setText("--");
            } else {
                submitTime.setText(maintainDetails.getEndTime());
            }

            // An empty handling time is shown as zero minutes.
            if (!TextUtils.isEmpty(maintainDetails.getHandlingTime())) {
                haoShi.setText(maintainDetails.getHandlingTime());
            } else {
                haoShi.setText("0分钟");
            }
            baoYangFuHe.setText(maintainDetails.getMaintainConform());
            baoYangBuFuHe.setText(maintainDetails.getMaintainUnConform());
            wuCiXaing.setText(maintainDetails.getNoMaintainConform());
            // The non-conforming detail text is shown only when the result is non-empty; nothing
            // here hides it again.
            if (!TextUtils.isEmpty(maintainDetails.getMaintainResult())) {
                bufuhexiangInfo.setVisibility(View.VISIBLE);
                bufuhexiangInfo.setText(maintainDetails.getMaintainResult());
            }
            // Executing worker fields are set raw, while the same-group fields go through
            // StringUtils.checkEmpty.
            firstWorkerName.setText(maintainDetails.getMaintainUserName());
            firstWorkerPhone.setText(maintainDetails.getMaintainUserMobile());
            secondWorkName.setText(StringUtils.checkEmpty(maintainDetails.getGroupUserName()));
            secondWorkPhone.setText(StringUtils.checkEmpty(maintainDetails.getGroupUserMobile()));
            // Glide loads the same-group worker's signature image asynchronously into its view.
            Glide.with(this).load(maintainDetails.getGroupUserSignUrl()).into(qianming2);
            xianChangZhaoPian.setVisibility(View.VISIBLE);
            pic_gridView.setVisibility(View.VISIBLE);
            fenGeXian.setVisibility(View.VISIBLE);
            firstWorkerContent.setVisibility(View.VISIBLE);
            secondWorkerContent.setVisibility(View.VISIBLE);
            addressContent.setVisibility(View.VISIBLE);
            // The end location is shown only when present. If its measured width exceeds the row,
            // the full text moves to the separate view.
            if (!TextUtils.isEmpty(maintainDetails.getLocation())) {

                TextPaint textPaint1 = diliweizhi.getPaint();
                textPaint1.setTextSize(diliweizhi.getTextSize());
                int locationWidth = (int) textPaint1.measureText(maintainDetails.getLocation());

                diliweizhi.setText(StringUtils.checkEmpty(maintainDetails.getLocation())); // 结束地址
                if (locationWidth > diliweizhi.getWidth()) {
                    wanzhengAddress.setVisibility(View.VISIBLE);
                    wanzhengAddress.setText(maintainDetails.getLocation());
                    // INVISIBLE rather than GONE keeps the short view's space, so the row keeps
                    // its layout while the full text shows elsewhere.
                    diliweizhi.setVisibility(View.INVISIBLE);
                } else {
                    wanzhengAddress.setVisibility(View.GONE);
                    diliweizhi.setText(maintainDetails.getLocation());
                    diliweizhi.setVisibility(View.VISIBLE);
                }
            }
            // Same overflow handling as the end location, applied to the start location.
            if (!TextUtils.isEmpty(maintainDetails.getStartLocation())) {
                TextPaint startLocationPaint = startAddressContent.getPaint();
                startLocationPaint.setTextSize(startAddressContent.getTextSize());
                int startLocationWidth = (int) startLocationPaint.measureText(maintainDetails.getStartLocation());

                startAddressContent.setText(StringUtils.checkEmpty(maintainDetails.getStartLocation())); // 开始地址
                if (startLocationWidth > startAddressContent.getWidth()) {
                    wanzhenStartAddress.setVisibility(View.VISIBLE);
                    wanzhenStartAddress.setText(maintainDetails.getStartLocation());
                    startAddressContent.setVisibility(View.INVISIBLE);
                } else {
                    wanzhenStartAddress.setVisibility(View.GONE);
                    startAddressContent.setText(maintainDetails.getStartLocation());
                    startAddressContent.setVisibility(View.VISIBLE);
                }

            }
            // The photo grid is filled only when the plan has at least one image URL; a null or
            // empty list leaves any previous adapter in place.
            if ((maintainDetails.getMaintainImg() != null) && (maintainDetails.getMaintainImg().size() > 0)) {
                pic_gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // A new adapter is built on every render from the plan's URL list.
                gridAdapter = new ZhongTi_ImageView_Adapter(mContext, maintainDetails.getMaintainImg(), R.layout.childgrid_item);
                pic_gridView.setAdapter(gridAdapter);
                // Cleared first so repeated refreshes do not pile up duplicate preview items.
                images.clear();
                for (String url : maintainDetails.getMaintainImg()) {
                    ImageItem img = new ImageItem();
                    img.path = url;
                    images.add(img);
                }
                // Tapping a photo opens the preview at that position with deletion turned off,
                // over the full images list.
                gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View parent, int viewType, int position) {
                        Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", images);
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        intentPreview.putExtra("extra_preview_delete", false);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                    }
                });
            }
            // The officer-side signature image is loaded only when a URL is present.
            if ((maintainDetails.getSignUrl() != null)) {
                ImageUtils.loadImage(autograph_img, maintainDetails.getSignUrl());
            }
            // A non-empty confirm time counts as confirmed: the officer block is shown, the title
            // becomes "已确认保养记录" (confirmed record) and the top hint is hidden. Otherwise the title
            // reads pending confirmation and the hint stays.
            if (!TextUtils.isEmpty(maintainDetails.getSafetyOfficerConfirmTime())) { //如果返回时间不为空，即已确认。
                saferLayout.setVisibility(View.VISIBLE);
                // A missing officer name replaces both name and phone with "- -", even if a phone
                // is present.
                if (TextUtils.isEmpty(maintainDetails.getSafetyOfficerName())) {
                    saferName.setText("- -");
                    saferPhone.setText("- -");
                } else {
                    saferName.setText(maintainDetails.getSafetyOfficerName());
                    saferPhone.setText(maintainDetails.getSafetyOfficerMobile());
                }

                // Glide loads the officer's signature image asynchronously.
                Glide.with(this).load(maintainDetails.getSafetyOfficerSignUrl()).into(saferSign);
                queRenYiJian.setText(maintainDetails.getSafetyOfficerConfirmOpinion());
                // Re-creates the action bar with the new title on every finished render.
                setActionBar("已确认保养记录", R.color.text_typeface_1, R.color.white, true, false);
                top_hint_layout.setVisibility(View.GONE);
            } else {
                setActionBar("待确认保养记录", R.color.text_typeface_1, R.color.white, true, false);
                top_hint_layout.setVisibility(View.VISIBLE);
                saferLayout.setVisibility(View.GONE);
            }
        }

        // 已变更公司的逾期任务不可开始保养
        if ((maintainDetails.getYesOrNo() != null && !maintainDetails.getYesOrNo().equals("0"))
                || maintainDetails.getMaintainStatus().equals("1")
                || maintainDetails.getMaintainStatus().equals("3")
                || !"0".equals(maintainDetails.getIswb())) {
        } else {
            // Reached only when yesOrNo is null or "0", the status is not 1 or 3, and iswb is
            // exactly "0". For example yesOrNo "0", status "2", iswb "0" gives a disabled button
            // with this label, overriding whatever the pending branch set.
            start_maintain.setText("已变更公司的逾期任务");
            start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#d1d4d8"), 0, 0));
            start_maintain.setClickable(false);
        }
        // The elevator-file button uses the same yesOrNo test: hidden for null or "0", shown
        // otherwise.
        if (maintainDetails.getYesOrNo() == null || maintainDetails.getYesOrNo().equals("0")) {
            toolbar_img_right_parent.setVisibility(View.GONE);
        } else {
            toolbar_img_right_parent.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Reply to the start check. Code "0" reloads this plan and opens the record screen; "1"
     * reports another unfinished plan; "2" shows the server message. Other codes do nothing.
     */
    @Override
    public void startMaintainSuccess(String code, String planId, String msg) {
        if (code.equals("0")) {
            // Uses the field planId, not the parameter, so this screen's own plan is reloaded.
            mPresenter.requestMaintainDetails(ZhongTi_MaintainDetailsActivity_View.this.planId);
            Bundle bundle = new Bundle();
            bundle.putString("maintainType", maintainDetails.getMaintainType());
            bundle.putString("planId", maintainDetails.getPlanId());
            bundle.putString("elevatorId", maintainDetails.getElevatorId());
            bundle.putString("elevatorType", maintainDetails.getEleType());
            bundle.putString("registerCode", maintainDetails.getRegisterCode());
            bundle.putString("useCompany", maintainDetails.getHousingName());
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle).navigation(mContext, REQ_MAINTAIN);
        } else if (code.equals("1")) { // 还有其他未完成的保养任务
            // Inside this dialog, planId is the method parameter (the other unfinished plan), not
            // the field.
            new DefineDialog.Builder(this).setTitle("温馨提示")
                    .setMessage("还有未完成的保养任务！")
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            // Opens a new details screen for the other plan and then finishes this
                            // one, so back does not return here.
                            bundle.putString("planId", planId);
                            L.e("maintainPlanId", "maintainPlanId" + planId);
                            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity").with(bundle).navigation();
                            dialog.dismiss();
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else if (code.equals("2")) {
            // Code "2" carries a server message that is shown as is.
            ToastUtils.showToast(mContext, msg);
        }

    }

    /**
     * Makes the start button clickable again after a presenter request completes.
     */
    @Override
    public void onCompleted() {
        start_maintain.setClickable(true);
    }

    /**
     * Reply that picks the start route. Code "2" only shows the message. Otherwise the route
     * depends on the plan status: 0 goes to a scan or worker selection, 2 to the overdue dialog, 4
     * to the early dialog, and any other status does nothing.
     */
    @Override
    public void setTaskHintDialog(String code, String planId, String msg) {
        // The early return below also covers a reply that arrives before any plan has loaded.
        if (code.equals("2")) {
            ToastUtils.showToast(mContext, msg);
        } else {
            if (maintainDetails == null)
                return;
            if (maintainDetails.getMaintainStatus().equals("0")) { //待保养
                // The scan path first asks for the camera permission through RxPermissions and
                // opens the scanner with request code 100 only if it is granted.
                if (isScanning) {
                    RxPermissions rxPermissions = new RxPermissions(mContext);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean isGranted) {
                            // The scanner opens only after a grant; a denial shows a toast asking
                            // to enable the camera.
                            if (isGranted) {
                                Bundle bundle = new Bundle();
                                // The scanner is expected to return RESULT_SCAN with a
                                // "twoDimensionCode" extra, which onActivityResult reads.
                                bundle.putInt("type", ZhongTi_ScanActivity_View.MATAIN_TYPE);
                                ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation(mContext, 100);
                            } else {
                                ToastUtils.showToast(mContext, "请开启相机权限！");
                            }
                        }
                    });

                } else {
                    // Without scanning, twoDimensionCode keeps whatever it held and goes straight
                    // to worker selection.
                    toSelectGroup();
                }

            } else if (maintainDetails.getMaintainStatus().equals("2")) { //逾期保养
                // An overdue plan needs confirmation in a dialog before the scan or worker
                // selection.
                overdueMaintainDialog();
            } else if (maintainDetails.getMaintainStatus().equals("4")) { //提前保养
                // An early plan needs confirmation, then a plan update on the server, before
                // starting.
                advanceMaintainDialog();
            }

        }

    }

    /**
     * Called after the early-maintenance update succeeds. It continues the start flow just as the
     * other routes do, using scan request code 102.
     */
    @Override
    public void updateMaintainPlanSuccess() {
        if (isScanning) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", ZhongTi_ScanActivity_View.MATAIN_TYPE);
            // Request 102 returns through the same branch in onActivityResult as 100 and ends in
            // toSelectGroup.
            ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation(mContext, 102);
        } else {
            toSelectGroup();
        }
    }

    /**
     * Re-arms the start button's single-request guard.
     */
    @Override
    public void oneClickChangeTrue() {
        oneClick = true;
    }

    /**
     * Stops the refresh animation and shows the error, falling back to "服务器请求失败" (server request
     * failed) when the message is empty.
     */
    @Override
    public void handleError(String s) {
        smartRefreshLayout.finishRefresh();
        if (NullUtil.isStringEmpty(s)) {
            ToastUtils.showToast(this, "服务器请求失败");
        } else {
            ToastUtils.showToast(this, s);
        }
    }

    /**
     * Stops the refresh animation and shows the message unchanged, with no fallback for an empty
     * one.
     */
    @Override
    public void handleZero(String s) {
        smartRefreshLayout.finishRefresh();
        ToastUtils.showToast(this, s);
    }

    // 弹出逾期保养对话框
    public void overdueMaintainDialog() {
        // Confirming an overdue start goes on to the scan (request 100) or to worker selection,
        // depending on isScanning; cancelling only closes the dialog.
        new DefineDialog.Builder(this).setTitle("逾期保养")
                .setMessage("本次保养间隔超出法定规定15天")
                .setPositiveButton("确定保养", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isScanning) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", ZhongTi_ScanActivity_View.MATAIN_TYPE);
                            ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation(mContext, 100);
                        } else {
                            toSelectGroup();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //提前保养
    public void advanceMaintainDialog() {
        // Confirming an early start asks the presenter to update the elevator's plan;
        // updateMaintainPlanSuccess continues the flow on success.
        new DefineDialog.Builder(this).setTitle("提前保养")
                .setMessage("当前时间早于计划保养时间")
                .setPositiveButton("确定保养", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.requestUpdateMaintainPlan(maintainDetails.getElevatorId());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    // onActivityResult()返回回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The scan branches only store the code and move on to worker selection; the REQ_MAINTAIN
        // check is separate, so one result can match at most one scan branch plus that check.
        super.onActivityResult(requestCode, resultCode, data);
        // Scans started with request 100 and with request 102 are handled the same way. A null
        // data is ignored.
        if (data != null && requestCode == 100 && resultCode == ZhongTi_ScanActivity_View.RESULT_SCAN) {
            // Replaces any earlier code, so worker selection always receives the latest scan.
            twoDimensionCode = data.getStringExtra("twoDimensionCode");
            L.e("twoDimensionCode", "twoDimensionCode:" + twoDimensionCode);
            toSelectGroup();
        } else if (data != null && requestCode == 102 && resultCode == ZhongTi_ScanActivity_View.RESULT_SCAN) {
            twoDimensionCode = data.getStringExtra("twoDimensionCode");
            L.e("twoDimensionCode", "twoDimensionCode:" + twoDimensionCode);
            toSelectGroup();
        }
        // The record and worker screens are opened with REQ_MAINTAIN. Any of them returning
        // RESULT_OK switches the title here.
        if (resultCode == RESULT_OK && requestCode == REQ_MAINTAIN) {
            // Sets the title to pending confirmation; the next resume refresh re-renders it from
            // the server data.
            setActionBar("待确认保养记录", R.color.text_typeface_1, R.color.white, true, false);
        }


    }

    // 跳转到选择工人
    private void toSelectGroup() {
        // Opens worker selection with this plan and needs maintainDetails to be non-null. The
        // result comes back under REQ_MAINTAIN.
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", maintainDetails.getElevatorId());
        bundle.putString("planId", maintainDetails.getPlanId());
        // Sends the chosen selectType, not the bean's maintainType: for a plan of type "2"
        // re-picked as 年度 (yearly) this sends "4", and "0" if no type was ever set.
        bundle.putString("maintainType", String.valueOf(selectType));
        // May be null when no scan took place in this screen's lifetime.
        bundle.putString("twoDimensionCode", twoDimensionCode);
        bundle.putString("elevatorType", maintainDetails.getEleType());
        bundle.putString("registerCode", maintainDetails.getRegisterCode());
        bundle.putString("useCompany", maintainDetails.getHousingName());
        // The same type is also sent as an int under a second key.
        bundle.putInt("selectType", selectType);
        ARouter.getInstance().build("/ARouterHttp/zhongti/SelectWorkerActivity").with(bundle).navigation(this, REQ_MAINTAIN);
    }

    /**
     * Builds a new picker on every tap over the four labels, with a custom layout whose cancel and
     * confirm buttons close it.
     */
    public void showPick() {
        // options1 indexes pickerList; the label is compared back to set selectType and both type
        // labels, so list order and these branches must stay in step.
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel is used; option2 and options3 are ignored.
                selectString = pickerList.get(options1);
                if (selectString.equals("半月保养")) {
                    selectType = 1;
                    maintain_type.setText("半月保养");
                    baoyangType.setText("保养类型：半月");
                } else if (selectString.equals("季度保养")) {
                    selectType = 2;
                    maintain_type.setText("季度保养");
                    baoyangType.setText("保养类型：季度");
                } else if (selectString.equals("半年保养")) {
                    selectType = 3;
                    maintain_type.setText("半年保养");
                    baoyangType.setText("保养类型：半年");
                } else if (selectString.equals("年度保养")) {
                    selectType = 4;
                    maintain_type.setText("年度保养");
                    baoyangType.setText("保养类型：年度");
                }
            }
        })

                .setLayoutRes(R.layout.layout_picker, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own cancel and confirm buttons, so the
                        // listeners are wired here, in customLayout.
                        final TextView cancel = v.findViewById(R.id.cancel);
                        final TextView config = v.findViewById(R.id.config);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsPickerView.dismiss();
                            }
                        });
                        config.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the current wheel position to onOptionsSelect
                                // before the dialog closes; cancel closes without calling it.
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });
                    }

                })
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(18)
                .setItemVisibleCount(3)
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))
                .setTextColorCenter(getResources().getColor(R.color.S33))
                .build();
        // Single-level data: one wheel built from pickerList.
        optionsPickerView.setPicker(pickerList);
        optionsPickerView.show();

    }
}
