/*
 * Looks up an elevator by the registration code the user types and, once a match is shown, returns
 * its two-dimension code to the caller with RESULT_OK. A search click clears the held elevator,
 * hides the confirm button and asks the presenter for the trimmed code. scanCompleteApply stores a
 * match and fills the result text; scanCompleted then shows confirm only when a match has been
 * stored since that search. Confirm reads the stored elevator, so it depends on that order.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_InputEquipmentCodeActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;
import mvp.Presenter.Activity.ZhongTi_InputEquipmentCodeActivity_Presenter;

/**
 * 直接添加：输入电梯注册代码查找电梯，确认后返回它的二维码（"twoDimensionCode"）
 */
@Route(path = "/ARouterHttp/zhongti/InputEquipmentCodeActivity")
public class ZhongTi_InputEquipmentCodeActivity_View extends BaseActivity<ZhongTi_InputEquipmentCodeActivity_Contract.View, ZhongTi_InputEquipmentCodeActivity_Presenter> implements ZhongTi_InputEquipmentCodeActivity_Contract.View {
    private EditText et_code;
    private TextView tv_result, tv_confirm;
    /**
     * Match from the latest search; null until scanCompleteApply runs, and reset by each new
     * search.
     */
    private ZhongTi_ElevatorScan_Bean elevator;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_input_code;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("输入设备代码", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        et_code = findViewById(R.id.et_code);
        tv_result = findViewById(R.id.tv_result);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            // Clearing first means a search with no match leaves confirm hidden, instead of
            // offering the elevator found for an earlier code.
            elevator = null;
            tv_confirm.setVisibility(View.GONE);
            mPresenter.requestElevatorScan(et_code.getText().toString().trim());
        } else if (v.getId() == R.id.tv_confirm) {
            // Relies on elevator being set; scanCompleted makes confirm visible only in that case.
            setResult(RESULT_OK, new Intent().putExtra("twoDimensionCode", elevator.getTwoDimensionCode()));
            finish();
        }
    }

    @Override
    public ZhongTi_InputEquipmentCodeActivity_Presenter initPresenter() {
        return new ZhongTi_InputEquipmentCodeActivity_Presenter();
    }

    @Override
    public void scanCompleteApply(ZhongTi_ElevatorScan_Bean elevatorScanBean) {
        elevator = elevatorScanBean;
        // Three lines in the result: register code, elevator name, address.
        tv_result.setText(elevator.getRegisterCode() + "\n" + elevator.getElevatorName() + "\n" + elevator.getAddress());
    }

    @Override
    public void scanCompleted() {
        // Called after a search finishes, whether or not it found anything.
        tv_confirm.setVisibility(elevator == null ? View.GONE : View.VISIBLE);
    }
}
