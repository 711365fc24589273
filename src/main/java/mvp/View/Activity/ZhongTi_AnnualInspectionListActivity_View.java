/*
 * Shows the annual-inspection list and leads to the inspection screen, either by tapping a row or
 * by scanning a code. The presenter loads the list on start and again after certain returns,
 * pushing rows into the adapter through setInspectionList. Three request codes tell the results
 * apart in onActivityResult. A scan result launches the record screen with the QR path, and
 * returns from the record or date screens trigger a reload.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import adapter.ZhongTi_AnnualInspection_Adapter;

import base.BaseActivity;

import bean.UpdateDateBean;

import cn.gd95009.tiyu.zhushou.R;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_AnnualInspectionList_Contract;
import mvp.Presenter.Activity.ZhongTi_AnnualInspectionList_Presenter;

/**
 * 年检列表：本人填写过检验记录的电梯。点行打开 UpdateNJDateActivity（"code" 电梯 id，"type" 年检状态），
 * 返回 RESULT_OK 且 "success" 为 1 时刷新；标题栏"扫码"扫电梯二维码填写新的检验记录
 */
public class ZhongTi_AnnualInspectionListActivity_View extends BaseActivity<ZhongTi_AnnualInspectionList_Contract.View, ZhongTi_AnnualInspectionList_Presenter> implements ZhongTi_AnnualInspectionList_Contract.View {
    /**
     * Request codes for startActivityForResult. They must stay distinct so onActivityResult can
     * tell the callers apart.
     */
    private static final int ANNUAL_SCAN = 1;
    private static final int ANNUAL_RECORD = 2;
    private static final int UPDATE_DATE = 3;
    private ZhongTi_AnnualInspection_Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_annual_inspection_list;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("年检列表", R.color.tv_3, R.color.white, true, true);
        toolbar_text_right.setText("扫码");
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; setInspectionList fills it once the presenter
        // answers.
        adapter = new ZhongTi_AnnualInspection_Adapter(this, new ArrayList<UpdateDateBean>(), R.layout.item_annual_inspection);
        adapter.setOnItemClickListener((itemView, viewType, position) -> {
            UpdateDateBean inspection = adapter.getData().get(position);
            // inspectionState is expected to be a numeric string, because Integer.parseInt throws
            // on anything else.
            startActivityForResult(new Intent(this, UpdateNJDateActivity.class).putExtra("code", inspection.getElevatorId())
                    .putExtra("type", Integer.parseInt(inspection.getInspectionState())), UPDATE_DATE);
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void init() {
        mPresenter.requestInspectionList();
    }

    @Override
    protected void onClickListener() {
        // Only the right toolbar text is wired here. Other clicks reach the base class through
        // super.onClick.
        toolbar_text_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_text_right) {
            startActivityForResult(new Intent(this, ZhongTi_ScanActivity_View.class)
                    .putExtra("type", ZhongTi_ScanActivity_View.NIANJIAN_TYPE), ANNUAL_SCAN);
        }
    }

    /**
     * A scanned elevator opens its inspection record; coming back from the record, or from a new
     * inspection date, reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned code is passed on as path rather than code, so the record screen opens by QR
        // code instead of by elevator id.
        if (requestCode == ANNUAL_SCAN && resultCode == ZhongTi_ScanActivity_View.RESULT_SCAN) {
            startActivityForResult(new Intent(this, UpdateNJDateActivity.class).putExtra("path", data.getStringExtra("twoDimensionCode")), ANNUAL_RECORD);
        } else if (requestCode == ANNUAL_RECORD || requestCode == UPDATE_DATE && resultCode == RESULT_OK && data.getIntExtra("success", 0) == 1) {
            mPresenter.requestInspectionList();
        }
    }

    @Override
    public ZhongTi_AnnualInspectionList_Presenter initPresenter() {
        return new ZhongTi_AnnualInspectionList_Presenter();
    }

    @Override
    public void setInspectionList(List<UpdateDateBean> inspections) {
        // Replaces the adapter's data as a whole, then asks it to redraw.
        adapter.setData(inspections);
        adapter.notifyDataSetHasChanged();
    }
}
