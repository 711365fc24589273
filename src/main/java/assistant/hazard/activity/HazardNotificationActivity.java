/*
 * Shows a paged, searchable list of hazard notices loaded from "risk/list", with behaviour chosen
 * by the isWorker value in the launching intent. Value 1 gets an add button and opens every row in
 * the detail screen. Value 2 opens rows by status: "1" goes to the detail screen, "0" and "2" to
 * the correction screen. Search, pull-to-refresh and child screens returning RESULT_OK all go
 * through autoRefresh, which resets mPage to 1 and calls getData. getData fills listBeans, the
 * same list the adapter holds. intiData reads views found in initWidget, so initWidget must run
 * first, and the adapter and listeners exist only when the intent carries extras.
 */
package assistant.hazard.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.hazard.adapter.HazardNotificationAdapter;
import assistant.hazard.bean.HazardNotificationListBean;

import cn.gd95009.tiyu.zhushou.R;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

import utils.KeyboardUtils;
import utils.ToastUtils;
import utils.WindowUtils;

public class HazardNotificationActivity extends WaterBaseActivity implements View.OnClickListener {

    /**
     * Rebuilt on every onStart by initImmersionBar.
     */
    protected ImmersionBar mImmersionBar;
    private String mId;//登录人员id
    private String mName;//登录人员名字

    private RelativeLayout common_toolbar_layout;
    private RelativeLayout top_layout;
    private TextView toolbar_title;//标题
    private ImageView toolbar_img_left;//返回键
    private TextView toolbar_text_right;//右边文字
    private EditText search_edit;
    private ImageView search_btn;

    private SmartRefreshLayout smartRefreshLayout;//刷新控件
    private RecyclerView recycler_view;//列表

    /**
     * Sent as searchParam on every request; the empty string requests the unfiltered list.
     */
    private String keyWord = "";//关键字
    /**
     * The add screen and the correction screen share this code, so either one returning RESULT_OK
     * reloads the list.
     */
    private int REQUEST_CODE_SELECT = 1000;
    /**
     * Left at 0 when extras lack the key; then getData sends neither user parameter.
     */
    private int isWorker = 0;//0未知，1工作人员，2网格员

    private HazardNotificationAdapter adapter;
    /**
     * The same instance is passed to the adapter constructor and to setData. Page 1 clears it, and
     * later pages append to it.
     */
    private List<HazardNotificationListBean.RiskListBean> listBeans = new ArrayList<>();//回调集合

    private ImageView ll_notask;//无任务页面

    /**
     * Advanced before a load-more request and rolled back by the callbacks when that page is empty
     * or fails.
     */
    private int mPage = 1;//当前页数

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hazard_notification;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, so a restarted screen gets the transparent bar and status-bar
        // padding again.
        initImmersionBar(R.color.transparent, false);
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);

    }

    /**
     * A color of 0 skips statusBarColor and keeps the library default.
     */
    protected void initImmersionBar(int color, boolean isFont) {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isFont);
        if (color != 0)
            mImmersionBar.statusBarColor(color);
        mImmersionBar.init();
    }

    @Override
    protected void initWidget() {
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);//返回键
        toolbar_text_right = findViewById(R.id.toolbar_text_right);//右边文字
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);//刷新
        recycler_view = findViewById(R.id.recycler_view);//列表
        ll_notask = findViewById(R.id.ll_notask);
        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.search_btn);

        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("隐患告知");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);

        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawableCompat=VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);
        toolbar_img_left.setOnClickListener(this);

        toolbar_text_right.setOnClickListener(this);
        search_btn.setOnClickListener(this);

        // Search from the keyboard uses the text untrimmed, unlike the search button. Empty text
        // still consumes the action by returning true, but starts no reload.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = search_edit.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {
                        KeyboardUtils.hideKeyboard(recycler_view);
                        adapter.changeText(keyWord);
                        // autoRefresh goes through onRefresh, which resets mPage to 1 before
                        // fetching.
                        smartRefreshLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            /**
             * 搜索框的内容被清空时，刷新为默认列表
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs whenever the box becomes empty, including when the last character is
                // deleted by hand, and then reloads the unfiltered list.
                if (TextUtils.isEmpty(editable.toString())) {
                    keyWord = "";
                    adapter.changeText(keyWord);
                    KeyboardUtils.hideKeyboard(recycler_view);
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void intiData() {
        // With no extras, none of the setup below runs, including adapter creation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key.
            isWorker = bundle.getInt("isWorker");//1表示工作人员登录，2表示网格员登录
            mId = bundle.getString("mId");
            mName = bundle.getString("mName");
            if (isWorker == 1) {
                toolbar_text_right.setVisibility(View.VISIBLE);
                toolbar_text_right.setText("隐患新增");
                toolbar_text_right.setTextColor(getResources().getColor(R.color.white));
            } else {
                toolbar_text_right.setVisibility(View.GONE);
            }
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            smartRefreshLayout.autoRefresh();
            adapter = new HazardNotificationAdapter(this, listBeans, isWorker, R.layout.item_hazard_notification);
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, 30, false));
            recycler_view.setAdapter(adapter);


            // layoutPosition indexes the adapter data directly, which is the same list as
            // listBeans.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View viewClick, int viewType, int layoutPosition) {
                    HazardNotificationListBean.RiskListBean bean = adapter.getData().get(layoutPosition);
                    //工作人员
                    if (isWorker == 1) {
                        Intent intent = new Intent(HazardNotificationActivity.this, HazardNotificationDetailActivity.class);
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                    //网格员
                    else if (isWorker == 2) {
                        // Status values other than "0", "1" and "2" fall through and open nothing.
                        switch (bean.getRiskStatus()) {
                            case "1":
                                //进入详情页面
                                Intent intent0 = new Intent(HazardNotificationActivity.this, HazardNotificationDetailActivity.class);
                                intent0.putExtra("data", bean);
                                startActivity(intent0);
                                break;
                            case "0":
                            case "2":
                                //进入整改页面
                                Intent intent1 = new Intent(HazardNotificationActivity.this, HazardNotificationCorrectionActivity.class);
                                intent1.putExtra("data", bean);
                                intent1.putExtra("mId", mId);
                                intent1.putExtra("mName", mName);
                                // Started for a result, so a RESULT_OK return triggers a reload in
                                // onActivityResult.
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }

                }
            });

            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // A refresh always restarts from the first page.
                    mPage = 1;
                    getData(mPage);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // The page is advanced before the request. An empty successful page or a failed
                    // request rolls it back.
                    mPage += 1;
                    getData(mPage);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the back icon, the add button and the search button.
        if (v.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (v.getId() == R.id.toolbar_text_right) {
            Intent intent = new Intent(this, HazardNotificationAddActivity.class);
            intent.putExtra("mId", mId);
            intent.putExtra("mName", mName);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else if (v.getId() == R.id.search_btn) {
            // The button path trims whitespace, so input of only spaces shows the prompt toast and
            // leaves the list as it is.
            keyWord = search_edit.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                KeyboardUtils.hideKeyboard(recycler_view);
                adapter.changeText(keyWord);
                smartRefreshLayout.autoRefresh();
            } else {
                ToastUtils.showToast(this, "请输入搜索内容");
            }
        }
    }

    /**
     * 隐患数据源list
     */
    private void getData(int spage) {
        RequestParam param = new RequestParam();
        // The user id goes under a different parameter name for each role. For isWorker 0 the
        // request carries only the page and search parameters.
        if (isWorker == 1) {
            param.addParameter("userId", mId);
        } else if (isWorker == 2) {
            param.addParameter("securityUserId", mId);
        }
        //分页参数
        param.addParameter("spage", spage);
        // Always sent, so an empty keyword still reaches the server as an empty value.
        param.addParameter("searchParam", keyWord);
        HttpUtils.getInstance(this).getRequest("risk/list", param, new OnResultObjectCallBack<HazardNotificationListBean>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object data, HazardNotificationListBean bean) {
                if (isSuccess) {
                    // A non-empty page 1 clears the old rows before appending. An empty page 1
                    // shows the empty view and returns before touching listBeans, so the old rows
                    // stay in the adapter, hidden.
                    if (spage == 1) {
                        if (bean.getRiskList().size() != 0) {
                            smartRefreshLayout.setEnableLoadMore(true);
                            listBeans.clear();
                            ll_notask.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_notask.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                            return;
                        }
                    } else if (spage > 1) {
                        if (bean.getRiskList().size() != 0) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mPage--;
                            smartRefreshLayout.setEnableLoadMore(false);
                            return;
                        }
                    }
                    // Rows are appended to the shared list, which is passed back through setData,
                    // and then the whole list is redrawn.
                    listBeans.addAll(bean.getRiskList());
                    adapter.setData(listBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed page 1 shows the empty view. A failed later page keeps the current
                    // rows, shows the message and is asked for again by the next load-more.
                    if (spage == 1) {
                        ll_notask.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    } else {
                        mPage--;
                        ll_notask.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(HazardNotificationActivity.this, msg);
                    }

                }
            }

            // Mirrors the failed-response branch, except that the toast shows the exception
            // message.
            @Override
            public void onFailure(Object o, Exception e) {
                if (spage == 1) {
                    ll_notask.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                } else {
                    mPage--;
                    ll_notask.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(HazardNotificationActivity.this, e.getMessage());
                }
            }

            // Closing the indicator lives here rather than in onSuccess or onFailure.
            @Override
            public void onCompleted() {
                CloseSmartRefresh();
            }
        });
    }

    /**
     * Each finish call is made only while the layout reports an opening state. The state is read
     * again before finishLoadMore because finishRefresh may already have changed it.
     */
    private void CloseSmartRefresh() {
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on the shared request code reloads the list; a cancelled child screen
        // leaves it unchanged.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            smartRefreshLayout.autoRefresh();
        }
    }

}
