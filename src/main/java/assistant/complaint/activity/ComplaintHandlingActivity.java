/*
 * Shows a paged, searchable list of complaints for the user whose id arrives in the launching
 * intent, loaded from the "complain/list" endpoint. The pull-to-refresh and load-more callbacks of
 * the SmartRefreshLayout are the only places that call getData, so every search, clear, or return
 * from the correction screen goes through autoRefresh to reload from page 1. The fields keyWord,
 * mPage and listBeans are shared between the listeners and the network callbacks: keyWord filters
 * each request, mPage tracks the last requested page, and listBeans backs the adapter. Tapping a
 * row opens the correction screen for status "0" or the read-only detail screen for status "1".
 */
package assistant.complaint.activity;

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
import assistant.complaint.adapter.ComplaintHandingAdapter;
import assistant.complaint.bean.ComplaintHandingListBean;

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

/**
 * 类描述：投诉举报——处理
 */
public class ComplaintHandlingActivity extends WaterBaseActivity implements View.OnClickListener {
    private RelativeLayout common_toolbar_layout, top_layout;
    private TextView toolbar_title;
    private ImageView toolbar_img_left, search_btn, ll_notask;
    protected ImmersionBar mImmersionBar;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;
    private EditText search_edit;
    /**
     * Read from the intent extras; mId is sent as userId on every request, and both are forwarded
     * to the correction screen.
     */
    private String mId, mName;
    /**
     * Sent as searchParam on every page request; an empty string is what the clear-text path
     * resets it to.
     */
    private String keyWord = "";
    private int REQUEST_CODE_SELECT = 1000;
    /**
     * Backing list handed to the adapter; pages are appended to it, and it is cleared only when a
     * non-empty first page arrives.
     */
    private List<ComplaintHandingListBean.ComplainListBean> listBeans = new ArrayList<>();
    private ComplaintHandingAdapter adapter;
    /**
     * One-based number of the page last requested; load-more increments it before the request, and
     * the callbacks step it back when that page yields nothing.
     */
    private int mPage = 1;

    @Override
    protected void onStart() {
        super.onStart();
        // Transparent status bar with light (white) icons, matching the white back arrow.
        initImmersionBar(R.color.transparent, false);
        // Pads the header down by the status-bar height so it is not drawn under the transparent
        // status bar.
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);
    }

    /**
     * 设置状态栏颜色，状态栏字体颜色深色（黑色）/浅色（白色）
     */
    protected void initImmersionBar(int color, boolean isDarkFont) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isDarkFont);
        // A color of 0 skips statusBarColor, so only the font setting is applied.
        if (color != 0) {
            mImmersionBar.statusBarColor(color);
        }
        mImmersionBar.init();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycler_view = findViewById(R.id.recycler_view);
        ll_notask = findViewById(R.id.ll_notask);
        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.search_btn);
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("投诉举报");
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(mTypeface);
        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vector_back = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vector_back);
        toolbar_img_left.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search button, this text is not trimmed, so a keyword of spaces
                    // is still searched.
                    keyWord = search_edit.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        // An empty field consumes the action without reloading.
                        return true;
                    }
                    KeyboardUtils.hideKeyboard(recycler_view);
                    adapter.changeText(keyWord);
                    // autoRefresh fires the refresh listener, which resets mPage to 1 and fetches
                    // with the new keyWord.
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads the unfiltered list only once the field becomes fully empty, not on
                // every edit.
                if (TextUtils.isEmpty(s.toString())) {
                    keyWord = "";
                    adapter.changeText(keyWord);
                    KeyboardUtils.hideKeyboard(recycler_view);
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void intiData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("mId");
            mName = bundle.getString("mName");
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            // The refresh listener that performs the fetch is attached further down in this same
            // block.
            smartRefreshLayout.autoRefresh();
            adapter = new ComplaintHandingAdapter(this, listBeans, R.layout.item_complaint_handing);
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, 30, false));
            recycler_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    ComplaintHandingListBean.ComplainListBean listBean = adapter.getData().get(position); //获取列表实体
                    // Status is compared as a string; any value other than "0" or "1" leaves the
                    // tap with no effect.
                    switch (listBean.getComplainStatus()) {
                        case "0":
                            Intent intent1 = new Intent(ComplaintHandlingActivity.this, ComplaintHandingCorrectionActivity.class);
                            intent1.putExtra("data", listBean);
                            intent1.putExtra("mId", mId);
                            intent1.putExtra("mName", mName);
                            // Started for a result so that onActivityResult can reload the list
                            // after a successful correction.
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        case "1":
                            Intent intent = new Intent(ComplaintHandlingActivity.this, ComplaintHandingDetailActivity.class);
                            intent.putExtra("data", listBean);
                            // Started without a result, so returning from the detail screen does
                            // not reload.
                            startActivity(intent);
                            break;
                    }
                }
            });
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh always restarts at the first page, whichever page was loaded
                    // before.
                    mPage = 1;
                    getData(mPage);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Incremented before the request; for example at page 3 this asks for page 4,
                    // and if page 4 is empty or fails, getData's callbacks set mPage back to 3.
                    mPage++;
                    getData(mPage);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (view.getId() == R.id.search_btn) {
            // Trimmed, so an input of only spaces counts as empty and shows the prompt instead of
            // searching.
            keyWord = search_edit.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtils.showToast(this, "请输入搜索内容");
                return;
            }
            KeyboardUtils.hideKeyboard(recycler_view);
            adapter.changeText(keyWord);
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * page is captured as final so each callback compares against the page it actually requested
     * rather than the current mPage.
     */
    private void getData(final int page) {
        RequestParam params = new RequestParam();
        params.addParameter("userId", mId);
        params.addParameter("spage", page);
        params.addParameter("searchParam", keyWord);
        HttpUtils
                .getInstance(this)
                .getRequest("complain/list", params, new OnResultObjectCallBack<ComplaintHandingListBean>(this) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String message, Object data, ComplaintHandingListBean entity) {
                        if (isSuccess) {
                            if (page == 1) {
                                // An empty first page shows the empty-state image and disables
                                // load-more; this path returns before the list or adapter is
                                // touched.
                                if (entity.getComplainList().size() == 0) {
                                    ll_notask.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                    return;
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                    // The old rows are cleared only now, once a non-empty first
                                    // page has arrived to replace them.
                                    listBeans.clear();
                                    ll_notask.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                }
                            } else if (page > 1) {
                                if (entity.getComplainList().size() == 0) {
                                    // An empty later page means the end of the data: the page
                                    // number is stepped back and load-more is turned off.
                                    mPage--;
                                    smartRefreshLayout.setEnableLoadMore(false);
                                    return;
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                            }
                            // Because page 1 cleared the list above, this replaces the rows for a
                            // refresh and appends them for a later page.
                            listBeans.addAll(entity.getComplainList());
                            adapter.setData(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed first page shows the empty-state image; a failed later page
                            // keeps the current list visible, shows the server message and steps
                            // the page back, so the next load-more asks for it again.
                            if (page == 1) {
                                ll_notask.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            } else {
                                mPage--;
                                ll_notask.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                                ToastUtils.showToast(ComplaintHandlingActivity.this, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object data, Exception e) {
                        // A transport failure takes the same branches as an unsuccessful response,
                        // but the toast shows the exception's message.
                        if (page == 1) {
                            ll_notask.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            mPage--;
                            ll_notask.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(ComplaintHandlingActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Stops whichever refresh or load-more animation started this request, for
                        // success and failure alike.
                        CloseSmartRefresh();
                    }
                });
    }

    /**
     * 刷新和加载收起
     */
    private void CloseSmartRefresh() {
        // Each finish call is guarded by the layout's current state, so a finish is only issued
        // while the layout reports it is opening.
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the correction screen reloads the list, from page 1, with the
        // current keyword.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout inflated for this activity by WaterBaseActivity.
        return R.layout.activity_complaint_handing;
    }
}
