/*
 * Lets the user pick a colleague from the same group as helper and starts the maintenance task
 * with them. init asks the presenter for the group list, which comes back through setWorkerList. A
 * row tap passes the plan extras (elevatorId, planId, maintainType, twoDimensionCode) and the
 * chosen worker's user id to startTask. startMaintainSuccess shows the message and returns
 * RESULT_OK; handleError only shows the message and leaves the screen open.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;

import bean.GetTongZuBean;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.SelectWorker_Activity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Activity.ZhongTi_SelectWorker_Presenter;

import utils.ToastUtils;

/**
 * 选择保养执行人员：同组成员中选一人协助，随即开始保养并返回 RESULT_OK
 */
@Route(path = "/ARouterHttp/zhongti/SelectWorkerActivity")
public class ZhongTi_SelectWorker_View extends BaseActivity<SelectWorker_Activity_Contract.View, ZhongTi_SelectWorker_Presenter> implements SelectWorker_Activity_Contract.View {
    private Bundle extras;
    private ArrayAdapter<String> adapter;
    /**
     * Kept parallel to the adapter's rows, so a tapped position finds its worker's user id.
     */
    private final List<GetTongZuBean.Worker> workers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_list;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        extras = bundle;
    }

    @Override
    protected void initActionBar() {
        setActionBar("选择保养执行人员", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // Extras are read at tap time from the bundle kept by getBundleValue.
        listView.setOnItemClickListener((parent, view, position, id) -> mPresenter.startTask(extras.getString("elevatorId"),
                extras.getString("planId"), extras.getString("maintainType"), extras.getString("twoDimensionCode"), workers.get(position).getUserId()));
    }

    @Override
    protected void init() {
        mPresenter.reruestWorkerList();
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    public ZhongTi_SelectWorker_Presenter initPresenter() {
        return new ZhongTi_SelectWorker_Presenter();
    }

    @Override
    public void setWorkerList(GetTongZuBean getTongZuBean) {
        // Replaced, not appended, so a repeated list reply does not duplicate workers.
        workers.clear();
        workers.addAll(getTongZuBean.getData());
        adapter.clear();
        for (GetTongZuBean.Worker worker : workers) {
            // Row text: name and mobile separated by two spaces.
            adapter.add(worker.getName() + "  " + worker.getMobile());
        }
    }

    @Override
    public void startMaintainSuccess(String code, String planId, String msg) {
        ToastUtils.showToast(this, msg);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setMaintainDetails(ZhongTi_MaintainList_Bean maintainDetails) {
    }

    @Override
    public void handleError(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
