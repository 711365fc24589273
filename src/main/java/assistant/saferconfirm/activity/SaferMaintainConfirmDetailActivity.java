/*
 * Shows the detail of one maintenance record for confirmation. It gets the plan id, the
 * confirmed/pending state and the entry source from the launching intent. Every load goes through
 * the pull-to-refresh listener into requestData, which fills the screen from the server response
 * and caches the ids that the click handlers pass on. Truncated single-line fields get an arrow
 * and a tap toggle, decided again after each layout pass. Confirming opens a commit screen for a
 * result. A successful result flips the screen to the confirmed state, reloads it, and marks that
 * a commit happened so the back handling can report RESULT_OK.
 */
package assistant.saferconfirm.activity;

import adapter.ZhongTi_ImageView_Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.home.activity.MainActivity;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import mvp.Model.ResponseBean.ZhongTi_MaintainDetails_BaseBean;

import org.byteam.superadapter.OnItemClickListener;

import evvoria.GlideImageLoader;

import utils.GradientDrawableUtils;
import utils.ToastUtils;

/**
 * @Description: 维保确认-详情
 */

public class SaferMaintainConfirmDetailActivity extends WaterBaseActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private ImageView start_address_arrow;
    private ImageView use_company_arrow;
    private ImageView elevator_name_arrow;
    private ImageView elevator_address_arrow;
    private ImageView elevator_brand_arrow;
    private ImageView submit_address_arrow;
    private TextView tv_maintain_fit;
    private TextView tv_maintain_not_fit;
    private TextView tv_opinion;
    private ImageView safer_sign_img;
    private TextView wuzhi;
    private TextView run_time;
    private TextView elevator_brand;
    private TextView elevator_model;
    private TextView use_company;
    private TextView use_company_complete;
    private TextView elevator_name_complete;
    private TextView tv_elevator_address_complete;
    private RelativeLayout rl_right;
    private TextView tv_complete_maintenance_company;
    private TextView maintain_type;
    private RecyclerView pic_gridView;
    private TextView tv_result;
    private TextView saferName;
    private TextView saferPhone;
    private TextView elevator_address;
    private TextView property_company;
    private TextView tv_title;
    private TextView start_maintain;
    private TextView registration_code;
    private TextView elevator_name;
    private ImageView iv_right;
    private LinearLayout start_maintain_bg;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout wuzhiParent;
    private LinearLayout bufuhexiang;
    private LinearLayout wucixiang;
    private LinearLayout fuhexiang;
    private TextView tvWucixiang;
    private LinearLayout use_company_layout;
    private LinearLayout elevator_name_layout;
    private LinearLayout elevator_address_layout;
    private LinearLayout ll_maintenance_company;
    private LinearLayout safer_layout;
    private LinearLayout startAddressRE;
    private LinearLayout top_hint_layout;
    private LinearLayout zeRenRen1Layout;
    private LinearLayout zeRenRen2Layout;
    private LinearLayout addressLayout;
    private ImageView qianming2;
    private ImageView qianMing1;
    private TextView haoyangHaoshi;
    private TextView workerName1;
    private TextView workerPhone1;
    private TextView workerName2;
    private TextView workerPhone2;
    private TextView startAddress;
    private TextView addressText;
    private TextView wanzhengAdd;
    private TextView wanzhengStart;
    /**
     * The six open flags all start false; each is flipped only in its own onClick case, and the
     * flag decides whether the next tap shows the full-text view or the truncated one.
     */
    private boolean address_content_open; //维保地点是否展示完整
    private boolean use_company_parent_open; //使用单位是否展示完整
    private boolean maintenance_company_open; //维保公司是否展示完整
    private boolean elevator_name_open; //电梯名称是否展示完整
    private boolean elevator_address_open; //电梯地址是否展示完整
    private boolean start_address_content_open; //出发地址是否展示完整
    /**
     * Read from the intent with default 0. It is sent as the planId query parameter and passed as
     * a long to the commit screen.
     */
    private long planId;
    private String registerCode;
    private String useCompany;
    /**
     * The plan id as a String from the last successful response, unlike the long planId from the
     * intent. It and the other cached response strings below stay null until the first load
     * succeeds, and the record-item bundles forward them as they are.
     */
    private String planId1;
    private String maintainType;
    private String eletype;
    private String elevatorId;
    /**
     * Entry source. Back and rl_back act only on 0 (start MainActivity with flag 2) or 1 (finish,
     * possibly with RESULT_OK).
     */
    private int enterFlag;
    private ZhongTi_ImageView_Adapter gridAdapter;
    /**
     * Set only in onActivityResult after a successful commit. It decides whether leaving with
     * enterFlag 1 reports RESULT_OK to the caller.
     */
    private boolean hasCommit; //有无提交
    private boolean haveHandle;
    /**
     * Starts from the intent's isSure extra and can change to 1 in onActivityResult. requestData
     * reads it on every load, so the confirmed-state views follow the latest value.
     */
    private int type; //1：已确认状态，0：待确认状态
    /**
     * Request code for the commit screen. onActivityResult reacts only to this code combined with
     * RESULT_OK.
     */
    private final int COMMIT_CONFIRM = 1001;

    @Override
    protected int getContentLayoutId() {
        // Layout inflated for this screen. Every id looked up in initView must exist in it, or
        // findViewById returns null and a later call fails.
        return R.layout.activity_safer_confirm_detail;
    }

    @Override
    protected void initWidget() {
        // 获取传来的值
        Intent intent = getIntent();
        planId = intent.getLongExtra("planId", 0);
        type = intent.getIntExtra("isSure", 0);
        enterFlag = intent.getIntExtra("enterFlag", 0);
        //栏目颜色设置
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Light status-bar mode gives dark icons, so they stay readable on the white status bar
        // color set just above.
        StatusBarUtil.setLightMode(this);
        //初始化获取控件
        initView();
        //刷新相关
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        // The decoration is added once here and not in requestData. Adding it on every refresh
        // would stack the spacing. Its span of 3 matches the GridLayoutManager's 3 columns.
        pic_gridView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        pic_gridView.setLayoutManager(new GridLayoutManager(this, 3));

        // This is only the initial state. requestData applies the type == 1 appearance again
        // because type can change after a commit.
        if (type == 0) {
            tv_title.setText("待确认保养记录");
            start_maintain_bg.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("已确认保养记录");
            start_maintain_bg.setVisibility(View.GONE);
        }

        // The right-hand icon opens the elevator's file screen with the elevatorId cached from the
        // response.
        rl_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.word_img);

        //--------------------------点击不全的时候处理并展开显示出来-----------------------
        use_company.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = use_company.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        use_company_arrow.setVisibility(View.VISIBLE);
                        use_company_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        use_company_arrow.setVisibility(View.GONE);
                        use_company_layout.setOnClickListener(null);
                    }
                }
            }
        });
        elevator_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_name.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        elevator_name_arrow.setVisibility(View.VISIBLE);
                        elevator_name_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_name_arrow.setVisibility(View.GONE);
                        elevator_name_layout.setOnClickListener(null);
                    }
                }
            }
        });
        elevator_address.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_address.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        elevator_address_arrow.setVisibility(View.VISIBLE);
                        elevator_address_layout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_address_arrow.setVisibility(View.GONE);
                        elevator_address_layout.setOnClickListener(null);
                    }
                }
            }
        });
        elevator_brand.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = elevator_brand.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        elevator_brand_arrow.setVisibility(View.VISIBLE);
                        // elevator_brand holds the unit name (see requestData), and its expandable
                        // row is ll_maintenance_company. So the ll_maintenance_company case in
                        // onClick toggles this text.
                        ll_maintenance_company.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        elevator_brand_arrow.setVisibility(View.GONE);
                        ll_maintenance_company.setOnClickListener(null);
                    }
                }
            }
        });
        startAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = startAddress.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        start_address_arrow.setVisibility(View.VISIBLE);
                        startAddressRE.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        start_address_arrow.setVisibility(View.GONE);
                        startAddressRE.setOnClickListener(null);
                    }
                }
            }
        });
        addressText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = addressText.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        submit_address_arrow.setVisibility(View.VISIBLE);
                        addressLayout.setOnClickListener(SaferMaintainConfirmDetailActivity.this);
                    } else {
                        submit_address_arrow.setVisibility(View.GONE);
                        addressLayout.setOnClickListener(null);
                    }
                }
            }
        });
        // Configures the shared ImagePicker singleton. The photo grid's preview screen comes from
        // the same library.
        initImagePicker();
    }

    @Override
    protected void intiData() {
        // Starts the refresh animation, which fires the OnRefreshListener from initWidget. The
        // first load therefore takes the same requestData path as a manual pull, and it needs
        // initWidget to have registered that listener.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 获取详情数据
     */

    private void requestData() {
        RequestParam params = new RequestParam();
        // userType is sent as the fixed string "2" on every detail request.
        params.addParameter("planId", planId);
        params.addParameter("userType", "2");

        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID, params, new OnResultObjectCallBack<ZhongTi_MaintainDetails_BaseBean>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_MaintainDetails_BaseBean bean) {
                // Every outcome ends the refresh; a refused request shows the server's reason.
                if (flag && bean != null) {
                    smartRefreshLayout.finishRefresh();
                    // These cached ids feed the record-item bundles and the lift-file navigation
                    // in onClick. They are overwritten on each successful load.
                    registerCode = bean.getMaintainDeatil().getRegisterCode();
                    useCompany = bean.getMaintainDeatil().getHousingName();
                    planId1 = bean.getMaintainDeatil().getPlanId();
                    maintainType = bean.getMaintainDeatil().getMaintainType();
                    eletype = bean.getMaintainDeatil().getEleType();
                    tvWucixiang.setText(bean.getMaintainDeatil().getNoMaintainConform());
                    elevatorId = bean.getMaintainDeatil().getElevatorId();
                    // Empty fields show the placeholder "- -". The full-text twin views used for
                    // expanding are written only when a value is present.
                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getRegisterCode())) {
                        registration_code.setText("- -");
                    } else {
                        registration_code.setText(bean.getMaintainDeatil().getRegisterCode());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getHousingName())) {
                        use_company.setText("- -");
                    } else {
                        use_company.setText(bean.getMaintainDeatil().getHousingName());
                        use_company_complete.setText(bean.getMaintainDeatil().getHousingName());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getElevatorName())) {
                        elevator_name.setText("- -");
                    } else {
                        elevator_name.setText(bean.getMaintainDeatil().getElevatorName());
                        elevator_name_complete.setText(bean.getMaintainDeatil().getElevatorName());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getAddress())) {
                        elevator_address.setText("- -");
                    } else {
                        elevator_address.setText(bean.getMaintainDeatil().getAddress());
                        tv_elevator_address_complete.setText(bean.getMaintainDeatil().getAddress());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getUnitName())) {
                        elevator_brand.setText("- -");
                    } else {
                        elevator_brand.setText(bean.getMaintainDeatil().getUnitName());
                        tv_complete_maintenance_company.setText(bean.getMaintainDeatil().getUnitName());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getUnitMobile())) {
                        elevator_model.setText("- -");
                    } else {
                        elevator_model.setText(bean.getMaintainDeatil().getUnitMobile());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getMaintainType())) {
                        maintain_type.setText("- -");
                    } else {
                        // Maps the server's code to a label, and any other non-empty value falls
                        // back to "- -". For example, "2" shows 季度保养 and "4" shows 年度保养.
                        if (bean.getMaintainDeatil().getMaintainType().equals("1")) {
                            maintain_type.setText("半月保养");
                        } else if (bean.getMaintainDeatil().getMaintainType().equals("2")) {
                            maintain_type.setText("季度保养");
                        } else if (bean.getMaintainDeatil().getMaintainType().equals("3")) {
                            maintain_type.setText("半年保养");
                        } else if (bean.getMaintainDeatil().getMaintainType().equals("4")) {
                            maintain_type.setText("年度保养");
                        } else {
                            maintain_type.setText("- -");
                        }
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getStartTime())) {
                        run_time.setText("- -");
                    } else {
                        run_time.setText(bean.getMaintainDeatil().getStartTime());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getEndTime())) {
                        property_company.setText("- -");
                    } else {
                        property_company.setText(bean.getMaintainDeatil().getEndTime());
                    }

                    tv_maintain_fit.setText(bean.getMaintainDeatil().getMaintainConform());
                    tv_maintain_not_fit.setText(bean.getMaintainDeatil().getMaintainUnConform());
                    // The result line is hidden entirely when empty, rather than showing the "- -"
                    // placeholder like the other fields.
                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getMaintainResult())) {
                        tv_result.setVisibility(View.GONE);
                    } else {
                        tv_result.setVisibility(View.VISIBLE);
                        tv_result.setText(bean.getMaintainDeatil().getMaintainResult());
                    }
                    // TextUtils.isEmpty treats both null and "" as empty. In either case the
                    // duration reads "0分钟" instead of a placeholder.
                    if (TextUtils.isEmpty(bean.getMaintainDeatil().getHandlingTime())) {
                        haoyangHaoshi.setText("0分钟");
                    } else {
                        haoyangHaoshi.setText(bean.getMaintainDeatil().getHandlingTime());
                    }
                    //维保人员信息
                    zeRenRen1Layout.setVisibility(View.VISIBLE);
                    workerName1.setText(bean.getMaintainDeatil().getMaintainUserName());
                    workerPhone1.setText(bean.getMaintainDeatil().getMaintainUserMobile());
                    // Glide loads the maintainer's signature image from the URL into qianMing1,
                    // with Glide bound to this activity.
                    Glide.with(SaferMaintainConfirmDetailActivity.this).load(bean.getMaintainDeatil().getSignUrl()).into(qianMing1);

                    //责任人信息
                    zeRenRen2Layout.setVisibility(View.VISIBLE);
                    workerName2.setText(bean.getMaintainDeatil().getGroupUserName());
                    workerPhone2.setText(bean.getMaintainDeatil().getGroupUserMobile());
                    Glide.with(SaferMaintainConfirmDetailActivity.this).load(bean.getMaintainDeatil().getGroupUserSignUrl()).into(qianming2);
                    //地址
                    addressLayout.setVisibility(View.VISIBLE);

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getLocation())) {
                        addressText.setText("- -");
                    } else {
                        addressText.setText(bean.getMaintainDeatil().getLocation());
                        wanzhengAdd.setText(bean.getMaintainDeatil().getLocation());
                    }

                    if (NullUtil.isStringEmpty(bean.getMaintainDeatil().getStartLocation())) {
                        startAddress.setText("- -");
                    } else {
                        startAddress.setText(bean.getMaintainDeatil().getStartLocation());
                        wanzhengStart.setText(bean.getMaintainDeatil().getStartLocation());
                    }

                    //保养照片
                    gridAdapter = new ZhongTi_ImageView_Adapter(SaferMaintainConfirmDetailActivity.this, bean.getMaintainDeatil().getMaintainImg(), R.layout.childgrid_item);
                    pic_gridView.setAdapter(gridAdapter);
                    // The safety-officer block appears only for confirmed records. Its fields are
                    // filled only when a name is present; otherwise the views keep whatever they
                    // held before.
                    if (type == 1) {
                        safer_layout.setVisibility(View.VISIBLE);
                        if (!NullUtil.isStringEmpty(bean.getMaintainDeatil().getSafetyOfficerName())) {
                            saferName.setText(bean.getMaintainDeatil().getSafetyOfficerName());
                            saferPhone.setText(bean.getMaintainDeatil().getSafetyOfficerMobile());
                            tv_opinion.setText(bean.getMaintainDeatil().getSafetyOfficerConfirmOpinion());
                            // A failed signature load shows the default_error image.
                            ImageLoader.getInstance().loadImage(SaferMaintainConfirmDetailActivity.this, bean.getMaintainDeatil().getSafetyOfficerSignUrl(), R.mipmap.default_error, safer_sign_img);
                        }
                    }
                    //界面修改
                    if (type == 1) {
                        tv_title.setText("已确认保养记录");
                        start_maintain_bg.setVisibility(View.GONE);
                    }
                    if (type == 1) {
                        top_hint_layout.setVisibility(View.GONE);
                    } else {
                        top_hint_layout.setVisibility(View.VISIBLE);
                    }

                    //加载照片
                    selImageList.clear();
                    for (String url : bean.getMaintainDeatil().getMaintainImg()) {
                        ImageItem item = new ImageItem();
                        item.path = url;
                        selImageList.add(item);
                    }
                    // A tap opens the library's preview at the tapped position with the full list.
                    // The delete-preview flag is false, and REQUEST_CODE_PREVIEW is the request
                    // code; onActivityResult ignores it.
                    gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int itemViewType, int position) {
                            Intent intentPreview = new Intent(SaferMaintainConfirmDetailActivity.this, ImagePreviewDelActivity.class);
                            intentPreview.putExtra("extra_image_items", selImageList);
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            intentPreview.putExtra("extra_preview_delete", false);
                            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        }
                    });
                } else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(SaferMaintainConfirmDetailActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                // A transport failure ends the refresh with a fixed network message, not a server
                // message.
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(SaferMaintainConfirmDetailActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Only looks up views and wires listeners; no data is set here. initWidget must call this
        // before anything else reads the fields.
        submit_address_arrow = findViewById(R.id.submit_address_arrow);
        start_address_arrow = findViewById(R.id.start_address_arrow);
        start_maintain = findViewById(R.id.start_maintain);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        registration_code = findViewById(R.id.registration_code);
        use_company = findViewById(R.id.use_company);
        elevator_name = findViewById(R.id.elevator_name);
        elevator_address = findViewById(R.id.elevator_address);
        elevator_brand = findViewById(R.id.elevator_brand);
        elevator_model = findViewById(R.id.elevator_model);
        maintain_type = findViewById(R.id.maintain_type);
        run_time = findViewById(R.id.run_time);
        property_company = findViewById(R.id.property_company);
        use_company_complete = findViewById(R.id.use_company_complete);
        use_company_arrow = findViewById(R.id.use_company_arrow);
        use_company_layout = findViewById(R.id.use_company_layout);
        elevator_name_complete = findViewById(R.id.elevator_name_complete);
        elevator_name_layout = findViewById(R.id.elevator_name_layout);
        elevator_name_arrow = findViewById(R.id.elevator_name_arrow);
        tv_elevator_address_complete = findViewById(R.id.tv_elevator_address_complete);
        elevator_address_layout = findViewById(R.id.elevator_address_layout);
        elevator_address_arrow = findViewById(R.id.elevator_address_arrow);
        tv_complete_maintenance_company = findViewById(R.id.tv_complete_maintenance_company);
        ll_maintenance_company = findViewById(R.id.ll_maintenance_company);
        elevator_brand_arrow = findViewById(R.id.elevator_brand_arrow);
        rl_back = findViewById(R.id.rl_back);
        tv_maintain_fit = findViewById(R.id.tv_maintain_fit);
        tv_maintain_not_fit = findViewById(R.id.tv_maintain_not_fit);
        tv_result = findViewById(R.id.tv_result);
        pic_gridView = findViewById(R.id.pic_gridView);
        tv_title = findViewById(R.id.tv_title);
        start_maintain_bg = findViewById(R.id.start_maintain_bg);
        wuzhi = findViewById(R.id.wuzhi);
        wuzhiParent = findViewById(R.id.wuzhi_parent);
        safer_layout = findViewById(R.id.safer_layout);
        tv_opinion = findViewById(R.id.tv_opinion);
        safer_sign_img = findViewById(R.id.safer_sign_img);
        rl_right = findViewById(R.id.rl_right);
        iv_right = findViewById(R.id.iv_right);
        top_hint_layout = findViewById(R.id.top_hint_layout);
        haoyangHaoshi = findViewById(R.id.baoyang_haoshi_text);
        zeRenRen1Layout = findViewById(R.id.first_Worker_content);
        workerName1 = findViewById(R.id.worker_name);
        workerPhone1 = findViewById(R.id.worker_phone);
        qianMing1 = findViewById(R.id.autograph_img);
        zeRenRen2Layout = findViewById(R.id.second_worker_content);
        workerName2 = findViewById(R.id.worker2_name);
        workerPhone2 = findViewById(R.id.worker2_phone);
        qianming2 = findViewById(R.id.autograph2_img);
        addressLayout = findViewById(R.id.address_content);
        addressText = findViewById(R.id.submit_address);
        wanzhengAdd = findViewById(R.id.wanzheng_address);
        saferName = findViewById(R.id.safer_name);
        saferPhone = findViewById(R.id.safer_phone);
        fuhexiang = findViewById(R.id.ll_maintain_confirm);
        // The three record-item rows are always clickable. Each opens the record tab screen with a
        // different itemState.
        fuhexiang.setOnClickListener(this);
        bufuhexiang = findViewById(R.id.ll_maintain_not_fit);
        bufuhexiang.setOnClickListener(this);
        wucixiang = findViewById(R.id.ll_wucixiang);
        wucixiang.setOnClickListener(this);
        tvWucixiang = findViewById(R.id.tv_wucixiang);
        startAddressRE = findViewById(R.id.start_address_content);
        startAddress = findViewById(R.id.start_address);
        wanzhengStart = findViewById(R.id.wanzheng_start_address);

        // These four rows start out clickable. The global-layout listeners in initWidget then keep
        // or clear each one depending on whether its text is truncated.
        use_company_layout.setOnClickListener(this);
        elevator_name_layout.setOnClickListener(this);
        elevator_address_layout.setOnClickListener(this);
        ll_maintenance_company.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        start_maintain.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        // Gives the start button a drawable background built by GradientDrawableUtils from a
        // dimension resource and a fixed color.
        start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
    }


    //------------------------------点击事件--------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles between the truncated submit address and its full-text view, swapping the
            // arrow between break_right and break_down. While expanded, the short view is
            // INVISIBLE rather than GONE, so it keeps its space. The other expandable cases follow
            // the same pattern.
            case R.id.address_content:
                if (address_content_open) {
                    address_content_open = false;
                    submit_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    wanzhengAdd.setVisibility(View.GONE);
                    addressText.setVisibility(View.VISIBLE);
                } else {
                    address_content_open = true;
                    submit_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    wanzhengAdd.setVisibility(View.VISIBLE);
                    addressText.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.elevator_address_layout:
                if (elevator_address_open) {
                    elevator_address_open = false;
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    tv_elevator_address_complete.setVisibility(View.GONE);
                    elevator_address.setVisibility(View.VISIBLE);
                } else {
                    elevator_address_open = true;
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    tv_elevator_address_complete.setVisibility(View.VISIBLE);
                    elevator_address.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.elevator_name_layout:
                if (elevator_name_open) {
                    elevator_name_open = false;
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_name_complete.setVisibility(View.GONE);
                    elevator_name.setVisibility(View.VISIBLE);
                } else {
                    elevator_name_open = true;
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_name_complete.setVisibility(View.VISIBLE);
                    elevator_name.setVisibility(View.INVISIBLE);
                }
                break;
            // itemState 1 here, 2 for the not-fit row and 0 for the ll_wucixiang row; all other
            // bundle values are identical. If no load has succeeded yet, the strings are null.
            case R.id.ll_maintain_confirm:
                Bundle bundle2 = new Bundle();
                bundle2.putString("registerCode", registerCode);
                bundle2.putString("useCompany", useCompany);
                bundle2.putString("planId", planId1);
                bundle2.putString("maintainType", maintainType);
                bundle2.putString("elevatorType", eletype);
                bundle2.putInt("itemState", 1);
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle2).navigation(this);
                break;
            case R.id.ll_maintain_not_fit:
                Bundle bundle3 = new Bundle();
                bundle3.putString("registerCode", registerCode);
                bundle3.putString("useCompany", useCompany);
                bundle3.putString("planId", planId1);
                bundle3.putString("maintainType", maintainType);
                bundle3.putString("elevatorType", eletype);
                bundle3.putInt("itemState", 2);
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle3).navigation(this);
                break;
            case R.id.ll_maintenance_company:
                if (maintenance_company_open) {
                    maintenance_company_open = false;
                    elevator_brand_arrow.setBackgroundResource(R.mipmap.break_right);
                    tv_complete_maintenance_company.setVisibility(View.GONE);
                    elevator_brand.setVisibility(View.VISIBLE);
                } else {
                    maintenance_company_open = true;
                    elevator_brand_arrow.setBackgroundResource(R.mipmap.break_down);
                    tv_complete_maintenance_company.setVisibility(View.VISIBLE);
                    elevator_brand.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_wucixiang:
                Bundle bundle4 = new Bundle();
                bundle4.putString("registerCode", registerCode);
                bundle4.putString("useCompany", useCompany);
                bundle4.putString("planId", planId1);
                bundle4.putString("maintainType", maintainType);
                bundle4.putString("elevatorType", eletype);
                bundle4.putInt("itemState", 0);
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(bundle4).navigation(this);
                break;
            // Matches onBackPressed. With enterFlag 0, MainActivity is started with flag 2 and
            // this activity is not finished here.
            case R.id.rl_back:
                if (enterFlag == 0) {
                    Intent intent = new Intent(SaferMaintainConfirmDetailActivity.this, MainActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else if (enterFlag == 1) {
                    // The caller gets RESULT_OK once the record was confirmed here.
                    if (hasCommit) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;
            case R.id.rl_right:
                Bundle bundle = new Bundle();
                bundle.putString("elevatorId", elevatorId);
                // navigation() is called without a context, unlike the record-tab routes above.
                // The transition pair sets the slide-in and slide-out animations.
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/MyLiftFileActivity")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bundle)
                        .navigation();
                break;
            case R.id.start_address_content:
                if (start_address_content_open) {
                    start_address_content_open = false;
                    start_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    wanzhengStart.setVisibility(View.GONE);
                    startAddress.setVisibility(View.VISIBLE);
                } else {
                    start_address_content_open = true;
                    start_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    wanzhengStart.setVisibility(View.VISIBLE);
                    startAddress.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.start_maintain:
                // Opens the commit screen for a result using the intent's long planId.
                // onActivityResult handles a COMMIT_CONFIRM result.
                haveHandle = true;
                Intent intent = new Intent(this, SaferCommitMaintainActivity.class);
                intent.putExtra("planId", planId);
                startActivityForResult(intent, COMMIT_CONFIRM);
                break;
            case R.id.use_company_layout:
                if (use_company_parent_open) {
                    use_company_parent_open = false;
                    use_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    use_company_complete.setVisibility(View.GONE);
                    use_company.setVisibility(View.VISIBLE);
                } else {
                    use_company_parent_open = true;
                    use_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    use_company_complete.setVisibility(View.VISIBLE);
                    use_company.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // With enterFlag 1, RESULT_OK is set only after a successful commit during this visit.
        // Otherwise finish() returns the default result.
        if (enterFlag == 0) {
            Intent intent = new Intent(SaferMaintainConfirmDetailActivity.this, MainActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        } else if (enterFlag == 1) {
            if (hasCommit) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the commit screen matters. Preview results under
        // REQUEST_CODE_PREVIEW and cancelled commits fall through unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == COMMIT_CONFIRM) {
            // type is set before the refresh so that requestData draws the confirmed state: title,
            // hidden start button and hint, and the safety-officer block. hasCommit later lets
            // back and rl_back report RESULT_OK.
            type = 1;
            smartRefreshLayout.autoRefresh();
            hasCommit = true;
        }
    }

    /**
     * Request code for the photo preview launched from the grid. It is public and static.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Mirrors the current response's photo URLs as ImageItems for the preview intent. It is
     * rebuilt on each successful load.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();

    private void initImagePicker() {
        // These settings go on the process-wide ImagePicker instance, so they also affect any
        // other screen that uses the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        // GlideImageLoader is the loader the picker uses to draw images.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // The select limit of 9, camera button, no cropping and no rectangle saving apply to
        // picking. This screen itself only previews.
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setCrop(false);        //是否允许裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存

    }

}
