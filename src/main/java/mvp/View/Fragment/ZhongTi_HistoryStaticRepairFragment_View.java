/*
 * Shows repair-plan statistics for a date range: a total count, a completion percentage, and a
 * paged list of repair tasks filtered by matainStatus. init reads the access token, sets the
 * default range, saves it to the "SharedPreferences_Date" store, and asks the presenter for page
 * 1. The presenter answers through setNoPlanList, which replaces the list; addNoPlanList, which
 * appends to it; and setNum, which fills the counters. Pull-to-refresh resets page to 1 and
 * load-more increments it; CloseSmartRefresh then reads page to decide which indicator to stop.
 * The undone/done toggles change matainStatus and are locked until a list response arrives.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_RepairTask_Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.tiyu.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Fragment.ZhongTi_StaticRepairplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;
import mvp.Presenter.Fragment.ZhongTi_StatiscRepairPlanFragment_Presenter;
import mvp.View.Activity.StatiscDateSelectActivity;

import utils.DateUtils;
import utils.SharedPreferencesHelper;

public class ZhongTi_HistoryStaticRepairFragment_View extends BaseFragment<ZhongTi_StaticRepairplanFragment_Contract.View, ZhongTi_StatiscRepairPlanFragment_Presenter> implements ZhongTi_StaticRepairplanFragment_Contract.View{
    /**
     * Bound by ButterKnife from the ids below. appbar_layout and nested_scrollview are looked up
     * by hand in initView.
     */
    @BindView(R.id.tv_selectdate)
    TextView tv_selectdate;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_maintainSum)
    TextView tv_maintainSum;//检修总数
    @BindView(R.id.tv_percent)
    TextView tv_percent;//完成率
    @BindView(R.id.tv_undone)
    TextView tv_undone;//未完成
    @BindView(R.id.ll_undone)
    LinearLayout ll_undone;
    @BindView(R.id.tv_done)
    TextView tv_done;//完成项数
    @BindView(R.id.ll_done)
    LinearLayout ll_done;
    @BindView(R.id.stati_recy)
    RecyclerView stati_recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notask_img)
    ImageView notask_img;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_wanchenglv)
    TextView tv_wanchenglv;//完成率
    @BindView(R.id.tv_baifenhao)
    TextView tv_baifenhao;
    @BindView(R.id.tv_jixiuText)
    TextView tv_jixiuText;
    /**
     * Its background alpha follows the scroll position of nested_scrollview.
     */
    private RelativeLayout appbar_layout;

    private String accessToken;
    private SharedPreferencesHelper dateSharedPreferencesHelper;
    private String startTime,endTime;
    /**
     * noDone and onResume set "0", haveDone sets "1". The value is passed unchanged into every
     * list request.
     */
    private String matainStatus="0";
    /**
     * One-based. Refresh resets it to 1, load-more increments it, and CloseSmartRefresh uses it to
     * pick refresh versus load-more completion.
     */
    private int page=1;
    private ZhongTi_RepairTask_Adapter noDoneAdapter;
    /**
     * Starts empty and is handed to the adapter in init. setNoPlanList later replaces this field
     * with the presenter's list.
     */
    private List<ZhongTi_RepairDetail_Bean> repairList=new ArrayList<>();
    private NestedScrollView nested_scrollview;


    public static ZhongTi_HistoryStaticRepairFragment_View newInstance(){
        return new ZhongTi_HistoryStaticRepairFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhongti_frag_staticrepairplan,null);
    }

    @Override
    protected void initView(View view) {
        stati_recy.setLayoutManager(new LinearLayoutManager(mContext));
        // autoRefresh plays the refresh animation and fires the refresh listener, which requests
        // page 1 with the current filter.
        smartRefreshLayout.autoRefresh();
        nested_scrollview=view.findViewById(R.id.nested_scrollview);
        appbar_layout=view.findViewById(R.id.appbar_layout);

    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent,false);
    }

    @Override
    public void onResume() {
        // Each time the fragment is shown, the filter returns to status "0" on page 1. ll_done
        // stays unclickable until a list response re-enables it.
        ll_done.setClickable(false);
        matainStatus="0";
        page=1;
        smartRefreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    protected void init() {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(),"SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
        // Without a token the rest of init is skipped. Fonts, dates and the adapter are then never
        // set up.
        if (TextUtils.isEmpty(accessToken)) return;
        Typeface typeface=Typeface.createFromAsset(mContext.getAssets(),"fonts/type1.TTF");
        tv_title1.setTypeface(typeface);
        tv_jixiuText.setTypeface(typeface);
        tv_maintainSum.setTypeface(typeface);
        tv_percent.setTypeface(typeface);
        tv_baifenhao.setTypeface(typeface);
        tv_wanchenglv.setTypeface(typeface);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.autoRefresh();
        stati_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        dateSharedPreferencesHelper = new SharedPreferencesHelper(getActivity(),"SharedPreferences_Date");
        startTime = DateUtils.getStartDate();
        endTime = DateUtils.getEndDate();
        dateSharedPreferencesHelper.put("dateIn", startTime);
        dateSharedPreferencesHelper.put("dateOut", endTime);
        // The start and end strings are expected as yyyy?MM?dd. Characters 0–4, 5–7 and 8–10 are
        // rebuilt as yyyy年MM月dd日.
        tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
        tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");
        noDoneAdapter = new ZhongTi_RepairTask_Adapter(mContext,repairList,R.layout.zhongti_item_task_repair_layout);
        // An explicit page-1 request is issued here besides the autoRefresh above.
        mPresenter.requestStatisRepairPlanList(accessToken,startTime,endTime,matainStatus,page);
        stati_recy.setAdapter(noDoneAdapter);

    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
    }

    // 监听
    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.requestStatisRepairPlanList(accessToken,startTime,endTime,matainStatus,page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 2.
                page++;
                mPresenter.requestStatisRepairPlanList(accessToken,startTime,endTime,matainStatus,page);
            }
        });

        nested_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At 0 the bar is transparent; from 1000 up it is opaque. In between, alpha grows
                // linearly: scrollY 250 gives fraction 0.25 and alpha (int)(255×0.25)=63.
                // "#2871e6" is the same 40,113,230 colour with full alpha.
                if (scrollY == 0) {
                    appbar_layout.setBackgroundColor(Color.argb(0, 40, 113, 230));
                } else if (scrollY >= 1000) {
                    appbar_layout.setBackgroundColor(Color.argb(255, 40, 113, 230));
                } else {
                    appbar_layout.setBackgroundColor(changeAlpha(Color.parseColor("#2871e6"), Math.abs((scrollY*1.0f) / 1000)));
                }
            }
        });

    }
    /**
     * Keeps the colour's RGB and scales its alpha by fraction, truncating toward zero.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    @Override
    public ZhongTi_StatiscRepairPlanFragment_Presenter initPresenter() {
        return new ZhongTi_StatiscRepairPlanFragment_Presenter();
    }


    @OnClick(R.id.tv_selectdate)
    public void selectDate(){
        // Request code 2 is the one matched in onActivityResult.
        startActivityForResult(new Intent(mContext,StatiscDateSelectActivity.class),2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 carries the "startTime"/"endTime" extras. The new range is saved,
        // shown, and reloaded through autoRefresh. Other result codes leave the range unchanged.
        if (requestCode == 2){
            switch (resultCode){
                case 1:
                    startTime=data.getStringExtra("startTime");
                    endTime=data.getStringExtra("endTime");
                    dateSharedPreferencesHelper.put("dateIn", startTime);
                    dateSharedPreferencesHelper.put("dateOut", endTime);
                    tv_start.setText(startTime.substring(0,4)+"年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日");
                    tv_end.setText(endTime.substring(0,4)+"年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日");
                    smartRefreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * page 1 means a refresh is in progress. Any higher page means a load-more.
     */
    private void CloseSmartRefresh(){
        if (page==1){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.ll_undone)
    public void noDone(){
        // The opposite toggle is locked until the list response arrives. The page reset comes from
        // the refresh listener that autoRefresh triggers.
        ll_done.setClickable(false);
        matainStatus="0";
        smartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.back_img)
    public void back(){
        mContext.finish();
    }

    @OnClick(R.id.ll_done)
    public void haveDone(){
        ll_undone.setClickable(false);
        matainStatus="1";
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList) {
        CloseSmartRefresh();
        this.repairList=repairList;
        ll_undone.setClickable(true);
        ll_done.setClickable(true);
        if (repairList.size()==0){
            stati_recy.setVisibility(View.GONE);
            notask_img.setVisibility(View.VISIBLE);
        }else {
            notask_img.setVisibility(View.GONE);
            stati_recy.setVisibility(View.VISIBLE);
            noDoneAdapter.setData(repairList);
            noDoneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList) {
        // Appends to the adapter without checking for an empty list, so the empty-state image is
        // not changed here.
        CloseSmartRefresh();
        ll_undone.setClickable(true);
        ll_done.setClickable(true);
        noDoneAdapter.addAll(repairList);
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setNum(ZhongTi_HistoryRepairPlan_BaseBean bean) {
        if (bean==null){
            return;
        }
        // The counts arrive as strings and are parsed with Integer.valueOf.
        int noTask = Integer.valueOf(bean.getRepairNum());
        int haveDone = Integer.valueOf(bean.getRepairLogNum());
        tv_maintainSum.setText(""+(noTask+haveDone));
        tv_undone.setText(bean.getRepairNum());
        tv_done.setText(bean.getRepairLogNum());
        // Integer division truncates: 2 undone and 1 done gives 100/3=33. A zero total shows "0"
        // instead of dividing by zero.
        if (noTask+haveDone!=0){
            tv_percent.setText(""+(haveDone*100)/(noTask+haveDone));

        }else {
            tv_percent.setText("0");
        }


    }
}
