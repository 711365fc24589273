/*
 * Shows one page-by-page list of maintenance records for safety-officer confirmation. initWidget
 * reads the host activity's flag and the "type" argument, then wires pull-to-refresh and load-more
 * to requestWeb. initData starts the first refresh. requestWeb builds the query and, on success,
 * replaces or extends the list that is shared with the adapter, stopping load-more when a page
 * comes back short. page and prePage let a failed request roll the page number back. Tapping a row
 * opens the detail screen through the host activity.
 */
package assistant.saferconfirm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import assistant.base.WaterBaseFragment;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;
import assistant.saferconfirm.adapter.SaferMaintainConfirmAdapter;
import assistant.utils.NullUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.ToastUtils;

public class SaferMaintainConfirmFragment extends WaterBaseFragment {

    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<ZhongTi_MaintainList_Bean> list;
    private SaferMaintainConfirmAdapter mAdapter;
    /**
     * 1-based page number, sent as spage. It is raised before a load-more request and undone if
     * that request fails.
     */
    private int page=1;
    private SaferMaintainConfirmActivity activity;
    private int type;
    /**
     * Copied from the host activity once. A value of 0 limits the query to today's date.
     */
    private int flag;
    /**
     * Page in effect before a refresh, restored if the refresh fails. 0 means nothing is saved;
     * each success and each rollback resets it to 0.
     */
    private int prePage;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_maintain_confirm;
    }

    @Override
    protected void initWidget(View root) {
        listView=root.findViewById(R.id.listView);
        smartRefreshLayout=root.findViewById(R.id.smartRefreshLayout);
        list=new ArrayList<>();
        mAdapter=new SaferMaintainConfirmAdapter(getActivity(),list);
        listView.setAdapter(mAdapter);
        // The cast requires the host to be a SaferMaintainConfirmActivity.
        activity= (SaferMaintainConfirmActivity) getActivity();
        if (activity!=null){
            flag=activity.getFlag();
        }
        // getArguments() must be non-null here; a missing "type" key means type 0.
        type=getArguments().getInt("type",0);
        mAdapter.setType(type);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Saves the current page so a failed refresh can restore it. For example, on page
                // 3 a failed refresh sets page back to 3 instead of leaving it at 1.
                prePage=page;
                page=1;
                // Re-enables loading, since an earlier short or empty page may have switched it
                // off.
                refreshlayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment comes before the request. If the request fails, prePage is 0, so
                // the failure handler's page-- undoes it.
                page++;
                requestWeb();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(activity, SaferMaintainConfirmDetailActivity.class);
                // planId arrives as a string and must parse as a long, or the tap throws
                // NumberFormatException.
                intent.putExtra("planId",Long.parseLong(list.get(i).getPlanId()));
                intent.putExtra("isSure",type);
                intent.putExtra("enterFlag",1);
                // Started from the activity, so JUMP_TO_DETAIL is delivered to the activity,
                // not to this fragment.
                activity.startActivityForResult(intent,SaferMaintainConfirmActivity.JUMP_TO_DETAIL);
            }
        });

    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener above, which runs the first page-1 request.
        smartRefreshLayout.autoRefresh();
    }


    private void requestWeb(){
        RequestParam param=new RequestParam();
        ///flag为0时只查询今日
        if (flag==0){
            // Uses the default locale and time zone. The same date for start and end limits
            // results to one day.
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            String time=format.format(new Date());
            param.addParameter("startTime",time);
            param.addParameter("endTime",time);
        }

        param.addParameter("spage",page+"");
        // type 0 asks for maintainStatus 5, and any other type asks for 6.
        if (type==0){
            param.addParameter("maintainStatus",5);
        }else {
            param.addParameter("maintainStatus",6);
        }
        param.addParameter("userType",2);
        HttpUtils.getInstance(getActivity()).getRequest(HttpUrlPath.URL_GET_MAINTAIN_LIST, param, new OnResultObjectCallBack<ZhongTi_MaintainList_BaseBean>(getActivity()) {
            @Override
            public void onSuccess(boolean requestSucc, int code, String msg, Object rawData, ZhongTi_MaintainList_BaseBean object) {
                if (requestSucc&&object!=null){

                    // Runs before page changes, so stopLoad closes the matching spinner.
                    stopLoad();
                    prePage=0;

                    // A page-1 result replaces the list; later pages append to it.
                    if (page==1) {
                        list.clear();
                    }
                    List<ZhongTi_MaintainList_Bean> pageList=object.getMaintainList();
                    if (!NullUtil.isListEmpty(pageList)){
                        // Fewer than 5 items counts as the last page. For example, if page 3
                        // returns 3 items, the toast shows, load-more turns off, and the 3 items
                        // are still added. On page 1 no toast is shown.
                        if (pageList.size()<5){
                            if (page>1) {
                                ToastUtils.showToast(getActivity(), "已经加载到底了");
                            }

                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        list.addAll(pageList);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        if (page>1){
                            ToastUtils.showToast(getActivity(), "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        }else if (page==1){
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Only the type-0 fragment updates the activity's tab counts. When there are
                    // finished items and no unfinished ones, it also calls cutTwo.
                    if (activity!=null&&type==0){
                        activity.setTabNum(object.getFinishNum(),object.getUnFinishNum());

                        if (object.getFinishNum()!=0&&object.getUnFinishNum()==0){
                            activity.cutTwo();
                        }
                    }
                }else {
                    // A refused request ends the spinner and rolls the page back as a failure does.
                    ToastUtils.showToast(getActivity(),msg);
                    stopLoad();
                    if (prePage!=0){
                        page=prePage;
                        prePage=0;
                    }else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Object rawData, Exception e) {
                ToastUtils.showToast(getActivity(),"请检查您的网络");
                // stopLoad must run before the rollback below. On a failed refresh page is still
                // 1, so finishRefresh is chosen rather than finishLoadMore.
                stopLoad();

                if (prePage!=0){
                    page=prePage;
                    prePage=0;
                }else {
                    page--;
                }


            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * page 1 means the request came from a refresh; any other page came from load-more.
     */
    private void stopLoad(){
        if (page==1){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Lets the host start the same refresh path as a pull gesture.
     */
    public void refresh(){
        smartRefreshLayout.autoRefresh();
    }
}
