/*
 * Form screen with one opinion field and a submit button. initWidget sets up the status bar and
 * title and wires both buttons. onClick sends planId and the trimmed opinion as a POST. A loading
 * dialog shows while the request runs and closes in onCompleted; a refused result leaves the
 * screen open with the server's message.
 */
package assistant.saferconfirm.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import utils.LoadingDialog;
import utils.ToastUtils;

/**
 * 安全员确认保养记录：填写确认意见并提交（"planId"），成功后返回 RESULT_OK
 */
public class SaferCommitMaintainActivity extends WaterBaseActivity implements View.OnClickListener {
    private EditText et_opinion;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_safer_commit_maintain;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("保养确认");
        // The font is loaded from assets each time the screen is created; a missing file makes
        // createFromAsset throw.
        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/type1.TTF"));
        et_opinion = findViewById(R.id.et_opinion);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back only closes, leaving the default RESULT_CANCELED, so the opener learns that nothing
        // was confirmed.
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        String opinion = et_opinion.getText().toString().trim();
        // Input of only whitespace is empty after trim, so nothing is sent.
        if (opinion.isEmpty()) {
            ToastUtils.showToast(this, "请输入确认意见");
            return;
        }
        RequestParam param = new RequestParam();
        // A missing planId extra is sent as 0.
        param.addParameter("planId", getIntent().getLongExtra("planId", 0));
        param.addParameter("confirmOpinion", opinion);
        LoadingDialog.getInstance(this).show();
        HttpUtils.getInstance(this).postRequest(HttpUrlPath.URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (flag) {
                    // RESULT_OK is set before finish, so the opening screen receives it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(SaferCommitMaintainActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(SaferCommitMaintainActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
                // The dialog is closed only here, so this callback must run for every outcome.
                LoadingDialog.getInstance(SaferCommitMaintainActivity.this).dismiss();
            }
        });
    }
}
