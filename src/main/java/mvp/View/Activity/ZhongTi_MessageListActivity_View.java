/*
 * Shows a paged list of notification messages in a pull-to-refresh RecyclerView. The refresh and
 * load-more listeners set the presenter's current page, either resetting it to 1 or adding one.
 * They then ask the presenter for that page, passing "" or "2" depending on the stored
 * isMaitainWorker value, and the presenter answers through setMessageList. The presenter's current
 * page is the state the methods share: setMessageList and CloseSmartRefresh read it to decide
 * whether to replace or append rows and which indicator to stop.
 */
package mvp.View.Activity;

import adapter.ZhongTi_MessageList_Adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import assistant.home.activity.MainActivity;

import base.BaseActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_MessageListActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Message_Bean;
import mvp.Presenter.Activity.ZhongTi_MessageListActivity_Presenter;

import utils.SharedPreferencesHelper;

/**
 * 消息提醒
 */
@Route(path = "/ARouterHttp/zhongti/MessageListActivity", extras = 1)
public class ZhongTi_MessageListActivity_View extends BaseActivity<ZhongTi_MessageListActivity_Contract.View, ZhongTi_MessageListActivity_Presenter> implements ZhongTi_MessageListActivity_Contract.View {

    private String accessToken;
    /**
     * Created on the first non-empty result and reused afterwards, so later results either replace
     * or extend its data instead of setting a new adapter on the RecyclerView.
     */
    private ZhongTi_MessageList_Adapter messageListAdapter;
    /**
     * Placeholder shown instead of the list only when the first page comes back empty.
     */
    private ImageView empty_layout;
    private RecyclerView recycler_view;

    private SmartRefreshLayout smartRefreshLayout;

    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_messagelist_layout;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycler_view = findViewById(R.id.recycler_view);
        empty_layout = findViewById(R.id.empty_layout);
    }

    @Override
    protected void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout.autoRefresh();
        sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // The stored isMaitainWorker value picks the request argument: 1 sends an empty string, 2
        // sends "2", and any other value, including the -1 passed as default, sends no request;
        // the stored value must be an Integer for the cast to succeed.
        if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 1) {
            mPresenter.requestMessageList("");
        } else if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 2) {
            mPresenter.requestMessageList("2");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh indicator every time the activity comes back to the foreground.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onClickListener() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 before the request makes setMessageList replace the adapter
                // data and makes CloseSmartRefresh stop the refresh indicator rather than the
                // load-more one.
                mPresenter.setCurrentPage(1);
                if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 1) {
                    mPresenter.requestMessageList("");
                } else if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 2) {
                    mPresenter.requestMessageList("2");
                }
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting, e.g. from 2 to 3; the presenter is asked
                // for that page, and setMessageList will append its rows.
                mPresenter.setCurrentPage(mPresenter.getCurrentPage() + 1);
                if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 1) {
                    mPresenter.requestMessageList("");
                } else if ((int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1) == 2) {
                    mPresenter.requestMessageList("2");
                }
            }
        });
    }

    @Override
    protected void initActionBar() {
        setActionBar("通知提醒", R.color.text_typeface_1, R.color.white, true, true);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    public ZhongTi_MessageListActivity_Presenter initPresenter() {
        return new ZhongTi_MessageListActivity_Presenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_img_left:
                // The back arrow opens MainActivity explicitly and finishes this screen, so it
                // does not stay on the back stack.
                this.startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void setMessageList(List<ZhongTi_Message_Bean> list) {
        // The indicator is closed first, so it stops even when the result is null or empty.
        CloseSmartRefresh();
        if (list != null && list.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            if (messageListAdapter == null) {
                messageListAdapter = new ZhongTi_MessageList_Adapter(this, list, R.layout.zhongti_item_message_layout);
                recycler_view.setAdapter(messageListAdapter);
            } else {
                // Page 1 replaces the adapter's data as a refresh; any higher page appends, e.g.
                // page 3 adds its rows after those of pages 1 and 2.
                if (mPresenter.getCurrentPage() == 1) {
                    messageListAdapter.setData(list);
                    messageListAdapter.notifyDataSetHasChanged();
                } else {
                    messageListAdapter.addAll(list);
                }
            }
        } else {
            // An empty or null result on a later page leaves the existing rows visible; only an
            // empty first page switches to the placeholder.
            if (mPresenter.getCurrentPage() == 1) {
                empty_layout.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 下拉刷新和加载更多关闭
     */
    private void CloseSmartRefresh() {
        // Page 1 corresponds to a refresh, so the refresh indicator is finished; any other page
        // came from load-more.
        if (mPresenter.getCurrentPage() == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

}
