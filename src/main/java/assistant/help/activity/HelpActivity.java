/*
 * Detail screen for one rescue record. The widget step sets up the title and an empty text list;
 * the data step fetches the record by the id in the intent and appends one labelled line per
 * field; a confirm tap posts the confirmation. The title, id key and detail address come from
 * protected methods, so a subclass can reuse the flow for another record type, while the confirm
 * request keeps the same address.
 */
package assistant.help.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import utils.ToastUtils;

/**
 * 困人救援详情（"breakdownId"）；"enterFlag" 为 1 时安全员可确认，确认后返回 RESULT_OK
 */
public class HelpActivity extends WaterBaseActivity implements View.OnClickListener {
    private ArrayAdapter<String> adapter;
    private TextView tv_confirm;

    protected String title() {
        return "救援详情";
    }

    /**
     * Serves both as the intent extra name and as the request parameter name for the detail fetch.
     */
    protected String idKey() {
        return "breakdownId";
    }

    protected String detailUrl() {
        return HttpUrlPath.URL_FIND_TRAP_TASK_DETAIL;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_urgent_detail;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title());
        // The font is loaded from assets each time the screen is created; createFromAsset throws
        // if the file is absent.
        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/type1.TTF"));
        // Starts empty; rows appear only after the detail request succeeds.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    protected void intiData() {
        RequestParam param = new RequestParam();
        // A missing extra sends id 0.
        param.addParameter(idKey(), getIntent().getLongExtra(idKey(), 0));
        HttpUtils.getInstance(this).getRequest(detailUrl(), param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (!flag) {
                    ToastUtils.showToast(HelpActivity.this, msg);
                    return;
                }
                // Each field read below has to be present and non-null: Gson's get returns null
                // for a missing key and getAsString fails on JSON null, and either one stops the
                // list partway through filling.
                JsonObject task = new JsonParser().parse(data).getAsJsonObject();
                adapter.add("注册代码：" + task.get("registerCode").getAsString());
                adapter.add("电梯地址：" + task.get("address").getAsString());
                adapter.add("发生时间：" + task.get("time").getAsString());
                adapter.add("情况说明：" + task.get("describe").getAsString());
                adapter.add("处理人员：" + task.get("maintainUserName").getAsString());
                adapter.add("处理结果：" + task.get("result").getAsString());
                // The confirm button shows only when confirmStatus is "0" and the caller passed
                // enterFlag 1; e.g. status "1" or a missing flag hides it.
                boolean pending = "0".equals(task.get("confirmStatus").getAsString());
                tv_confirm.setVisibility(pending && getIntent().getIntExtra("enterFlag", 0) == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(HelpActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the only other view with this listener is the confirm button, so
        // any other click is a confirmation.
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        RequestParam param = new RequestParam();
        // The confirm call sends the same record id under the name "id", whatever idKey returns.
        param.addParameter("id", getIntent().getLongExtra(idKey(), 0));
        HttpUtils.getInstance(this).postRequest(HttpUrlPath.URL_REPAIR_CONFIRM_COMMIT, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (flag) {
                    // Tells the activity that started this one for a result that a confirmation
                    // was recorded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(HelpActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(HelpActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
