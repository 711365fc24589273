/*
 * Shows one elevator's file as label and value rows. getBundleValue reads "elevatorId", initView
 * sets up a plain list adapter, and init requests the basic file for that id. A successful reply
 * with data becomes nine text rows added to the adapter. A rejected reply or one with no file
 * shows the server message as a toast and leaves the list empty.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;

import utils.ToastUtils;

/**
 * 电梯档案：extra "elevatorId"
 */
@Route(path = "/ARouterHttp/zhongti/MyLiftFileActivity")
public class ZhongTi_MyLiftFileActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Set from the launch extras before init sends it.
     */
    private String elevatorId;
    /**
     * Holds the label and value rows built from the reply.
     */
    private ArrayAdapter<String> adapter;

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
        elevatorId = bundle.getString("elevatorId");
    }

    @Override
    protected void initActionBar() {
        setActionBar("电梯档案", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void init() {
        RequestParam param = new RequestParam();
        param.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_LIFT_BASIC, param, new OnResultObjectCallBack<ZhongTi_LiftFile_Bean>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_LiftFile_Bean file) {
                // A reply flagged as successful but carrying no file also ends here, toasting
                // whatever msg came with it.
                if (!flag || file == null) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                List<String> rows = new ArrayList<>();
                // Each row is a Chinese label, a full-width colon, then the bean's value as text.
                rows.add("注册代码：" + file.getElevatorRegisterCode());
                rows.add("电梯名称：" + file.getElevator_name());
                rows.add("所在小区：" + file.getHousingName());
                rows.add("安装地址：" + file.getAddress());
                rows.add("电梯类型：" + file.getElevatorType());
                // Brand and model share one row, separated by a space.
                rows.add("品牌型号：" + file.getBrand() + " " + file.getModal());
                rows.add("维保单位：" + file.getWbUnitName());
                rows.add("使用状态：" + file.getUseState());
                rows.add("下次年检：" + file.getNextAnnualInspectionTime());
                // addAll appends; the list holds only this reply because init requests the file
                // once.
                adapter.addAll(rows);
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        // No presenter: the request goes straight through HttpUtils.
        return null;
    }
}
