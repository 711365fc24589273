/*
 * Lists the items of one maintenance plan filtered by item state, one radio tab per state, and can
 * submit the maintenance log. getBundleValue keeps the extras, which initView and init then read.
 * A tab change maps the checked id through the parallel TABS and STATES arrays and requests that
 * state's items, which replace the list. init checks the tab for the "itemState" extra, and that
 * check triggers the first request through the listener. Submit posts the planId and returns
 * RESULT_OK when the server accepts it.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import utils.ToastUtils;

/**
 * 保养记录：一次保养的各保养项目，按状态（1 符合、2 不符合、0 无此项）分页查看；
 * extras "planId"、"registerCode"、"useCompany"，可选 "itemState"。保养中（"isBYing"）时可提交保养记录，
 * 提交后返回 RESULT_OK
 */
@Route(path = "/ARouterHttp/zhongti/MaintainRecordTabActivity")
public class ZhongTi_MaintainRecordTabActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Parallel to STATES: TABS[i] shows items with state STATES[i], e.g. rb_not_fit with 2.
     */
    private static final int[] TABS = {R.id.rb_fit, R.id.rb_not_fit, R.id.rb_none};
    private static final int[] STATES = {1, 2, 0};
    /**
     * Launch extras, read again on each request for the planId.
     */
    private Bundle extras;
    /**
     * One text row per maintenance item of the selected state.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_maintain_record;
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
        setActionBar("保养记录", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_register_code)).setText(extras.getString("registerCode"));
        ((TextView) findViewById(R.id.tv_use_company)).setText(extras.getString("useCompany"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        View submit = findViewById(R.id.tv_submit);
        // Without "isBYing" getBoolean gives false, so submit stays hidden.
        submit.setVisibility(extras.getBoolean("isBYing") ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(v -> submitRecord());
    }

    private void submitRecord() {
        RequestParam param = new RequestParam();
        // extras.get passes the planId with whatever type the caller stored it as.
        param.addParameter("planId", extras.get("planId"));
        HttpUtils.getInstance(this).postRequest(HttpUrlPath.URL_ADD_MAINTAIN_LOG_BY_ID, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                // Only an accepted submit returns RESULT_OK; a rejected one stays here and shows
                // the server message.
                if (flag) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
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
    protected void init() {
        RadioGroup tabs = findViewById(R.id.rg_state);
        // Registered before the initial check below, so that check loads the first list.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) {
                    requestItems(STATES[i]);
                }
            }
        });
        // Default 1 opens the conforming tab; a value outside STATES checks no tab and so loads
        // nothing.
        int state = extras.getInt("itemState", 1);
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i] == state) {
                tabs.check(TABS[i]);
            }
        }
    }

    private void requestItems(int itemState) {
        RequestParam param = new RequestParam();
        param.addParameter("planId", extras.get("planId"));
        param.addParameter("itemState", itemState);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_MAINTAIN_PROJECT, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (!flag) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                // Clearing only after success means a failed request leaves the previous tab's
                // rows on screen.
                adapter.clear();
                for (JsonElement item : new JsonParser().parse(data).getAsJsonArray()) {
                    JsonObject project = item.getAsJsonObject();
                    // Each row joins projectName and projectContent with a full-width colon.
                    adapter.add(project.get("projectName").getAsString() + "：" + project.get("projectContent").getAsString());
                }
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
        // No presenter: both requests go straight through HttpUtils.
        return null;
    }
}
