/*
 * Shows maintenance statistics for a date range and a paged list of maintenance plans filtered by
 * status. Each request sends the range, status and page, and one reply carries both the summary
 * counts and that page's plans. Pull-to-refresh resets to page 1 and load-more advances the page;
 * choosing a date range or a status tile updates the state and calls autoRefresh, which runs the
 * refresh path. The range is also stored under "SharedPreferences_Date" for the date screen, and a
 * row opens the history detail screen with its planId.
 */
package mvp.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.View.Activity.StatiscDateSelectActivity;
import mvp.View.Activity.ZhongTi_HistoryMatainDetailActivity_View;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.DateUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 保养统计：日期范围内的保养数、准时率、逾期、未完成与已完成，按状态（"2" 逾期、"0" 未完成、"1" 已完成）分页列出，
 * 点击查看保养记录
 */
public class ZhongTi_HistoryStaticMatainFragment_View extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {
    @BindView(R.id.tv_selectdate)
    TextView tv_selectdate;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_maintainSum)
    TextView tv_maintainSum;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_yuqi)
    TextView tv_yuqi;
    @BindView(R.id.tv_undone)
    TextView tv_undone;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_done_yuqi)
    TextView tv_done_yuqi;
    @BindView(R.id.matin_static_title)
    TextView matin_static_title;
    @BindView(R.id.tv_numtext)
    TextView tv_numtext;
    @BindView(R.id.tv_zhunshi)
    TextView tv_zhunshi;
    @BindView(R.id.tv_baifenhao)
    TextView tv_baifenhao;
    @BindView(R.id.ll_yuqi)
    LinearLayout ll_yuqi;
    @BindView(R.id.ll_undone)
    LinearLayout ll_undone;
    @BindView(R.id.ll_done)
    LinearLayout ll_done;
    @BindView(R.id.stati_recy)
    RecyclerView stati_recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notask_img)
    ImageView notask_img;
    /**
     * Range sent with every request; starts from the DateUtils defaults and is replaced by the
     * date screen's result.
     */
    private String startTime, endTime;
    /**
     * Status filter sent with every request: "0" undone by default, "2" overdue and "1" done, set
     * by the three tiles.
     */
    private String status = "0";
    /**
     * Page number sent as "spage", starting at 1; page 1 replaces the list and higher pages
     * append.
     */
    private int page = 1;
    private SuperAdapter<ZhongTi_MaintainList_Bean> adapter;

    public static ZhongTi_HistoryStaticMatainFragment_View newInstance() {
        return new ZhongTi_HistoryStaticMatainFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhongti_frag_staticmaintainplan, container, false);
    }

    @Override
    protected void initView(View view) {
        stati_recy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SuperAdapter<ZhongTi_MaintainList_Bean>(mContext, new ArrayList<ZhongTi_MaintainList_Bean>(), R.layout.zhongti_item_task_repair_layout) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_MaintainList_Bean item) {
                holder.setText(R.id.tv_code, item.getRegisterCode());
                holder.setText(R.id.tv_address, item.getAddress());
                holder.setText(R.id.tv_time, item.getPlanDate());
            }
        };
        // Looks up the plan at the clicked position in the adapter's data list.
        adapter.setOnItemClickListener((itemView, viewType, position) -> startActivity(new Intent(mContext, ZhongTi_HistoryMatainDetailActivity_View.class)
                .putExtra("planId", adapter.getData().get(position).getPlanId())));
        stati_recy.setAdapter(adapter);
    }

    @Override
    protected void init() {
        startTime = DateUtils.getStartDate();
        endTime = DateUtils.getEndDate();
        showRange();
        // autoRefresh runs the refresh listener, so the first load starts at page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before requesting so a refresh replaces the list; load-more is re-enabled
            // because an empty page switches it off.
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            request();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before requesting, so the request asks for the next page.
            page++;
            request();
        });
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the range and keeps it as the one the date screen starts from.
     */
    private void showRange() {
        tv_start.setText(startTime);
        tv_end.setText(endTime);
        SharedPreferencesHelper dates = new SharedPreferencesHelper(mContext, "SharedPreferences_Date");
        // Stored under "dateIn" and "dateOut".
        dates.put("dateIn", startTime);
        dates.put("dateOut", endTime);
    }

    @OnClick(R.id.tv_selectdate)
    public void selectDate() {
        // Request code 2; the date screen answers with result code 1 and the new range in
        // "startTime" and "endTime".
        startActivityForResult(new Intent(mContext, StatiscDateSelectActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code keeps the current range and list.
        if (requestCode == 2 && resultCode == 1) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            showRange();
            smartRefreshLayout.autoRefresh();
        }
    }

    private void filter(String status) {
        // Reloads from page 1 through autoRefresh, so pages from different filters do not mix.
        this.status = status;
        smartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.ll_yuqi)
    public void overDone() {
        filter("2");
    }

    @OnClick(R.id.ll_undone)
    public void noDone() {
        filter("0");
    }

    @OnClick(R.id.ll_done)
    public void haveDone() {
        filter("1");
    }

    @OnClick(R.id.back_img)
    public void back() {
        // Closes the hosting screen.
        mContext.finish();
    }

    private void request() {
        RequestParam param = new RequestParam();
        param.addParameter("startTime", startTime);
        param.addParameter("endTime", endTime);
        param.addParameter("status", status);
        param.addParameter("spage", page);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_MAITAINPLAN_STATISTIC, param, new OnResultObjectCallBack<Statistics>(mContext) {
            @Override
            public void onSuccess(boolean flag, int code, String msg, Object response, Statistics data) {
                if (!flag) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                // Counts are replaced on every page, including load-more pages, as each reply
                // repeats them.
                tv_maintainSum.setText(String.valueOf(data.maintainSum));
                tv_zhunshi.setText(String.valueOf(data.onTimePercent));
                tv_yuqi.setText(String.valueOf(data.overdueNum));
                tv_undone.setText(String.valueOf(data.undoneNum));
                tv_done.setText(String.valueOf(data.doneNum));
                tv_done_yuqi.setText(String.valueOf(data.doneOverdueNum));
                // Page 1 replaces the rows and later pages append: page 1 with 10 plans then page
                // 2 with 10 gives 20 rows.
                if (page == 1) {
                    adapter.getData().clear();
                }
                adapter.addAll(data.maintainList);
                // Emptiness is judged on all rows shown, so an empty later page keeps the list
                // visible.
                boolean empty = adapter.getItemCount() == 0;
                notask_img.setVisibility(empty ? View.VISIBLE : View.GONE);
                stati_recy.setVisibility(empty ? View.GONE : View.VISIBLE);
                // An empty page stops load-more until the next refresh re-enables it.
                if (data.maintainList.isEmpty()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
                // Ends whichever indicator, refresh or load-more, started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * maintainManage/getMaintainLogData 的 data
     */
    static class Statistics {
        int maintainSum, onTimePercent, overdueNum, undoneNum, doneNum, doneOverdueNum;
        List<ZhongTi_MaintainList_Bean> maintainList;
    }
}
