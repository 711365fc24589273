/*
 * Dialog-style activity that shows a review result taken from the intent extras "examineStatus"
 * and "content". Status "1" shows the approved title with a detail button, and any other value
 * shows the rejected title with view-reason and close buttons. Each button posts the same
 * read-marking request with the stored accessToken under a loading dialog. On success, each
 * handler branches on resultCode, sets TaskFragment.NEED_REFRESH and finishes. On failure, it
 * shows a toast and leaves the dialog open.
 */
package assistant.statuschangedialog.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.http.CommonBean;
import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.message.activity.MessageListActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import http.HttpUrlPath;

import java.util.ArrayList;

import utils.GradientDrawableUtils;
import utils.LoadingDialog;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class StatusChangeDialogActivity extends WaterBaseActivity {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;
    private String examineStatus;
    private String content;
    private LinearLayout ll_root;
    private TextView tv_detail;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_look_reason;
    private View view_line;
    private TextView tv_close;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_status_change_dialog;
    }

    @Override
    protected void initWidget() {
        // The visibility switch at the end of this method calls equals on examineStatus, so the
        // launching intent must carry this extra.
        examineStatus = getIntent().getStringExtra("examineStatus");
        content = getIntent().getStringExtra("content");
        // 0x66000000 is black at alpha 0x66 (102 of 255, about 40%), dimming the status bar behind
        // the dialog.
        StatusBarUtil.setColor(this, 0x66000000, 0);
        StatusBarUtil.setLightMode(this);
        ll_root = findViewById(R.id.ll_root);
        tv_detail = findViewById(R.id.tv_detail);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_look_reason = findViewById(R.id.tv_look_reason);
        view_line = findViewById(R.id.view_line);
        tv_close = findViewById(R.id.tv_close);
        // View.setBackground exists only from API 16, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Builds a white background rounded by the dm010 dimension for the dialog body.
            ll_root.setBackground(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), getResources().getColor(R.color.white), 0, 0));
        }

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        // Null if no token was saved; it is passed unchanged to every request below.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared loading dialog is shown before the request and dismissed first thing
                // in both callbacks, so it never outlives the request.
                LoadingDialog.getInstance(StatusChangeDialogActivity.this).show();
                RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        CommonBean commonBean = (CommonBean) responseObj;
                        // Code "1" does nothing beyond the refresh flag and finish below; "2"
                        // opens MainActivity with flag 1; any other code shows the server's
                        // reason.
                        if (commonBean.getResultCode().equals("1")) {

                        } else if (commonBean.getResultCode().equals("2")) {
                            Intent intent = new Intent(StatusChangeDialogActivity.this, MainActivity.class);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        // Set on every successful response whatever the resultCode, before this
                        // activity closes.
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object failData) {
                        // On failure the activity is not finished, so the user can press a button
                        // again to retry.
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                });
                // All three buttons send this same request (empty list, empty string); they differ
                // only in how a successful response is handled.
                requestWebInfo.requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<String>(), "");
            }
        });
        tv_look_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance(StatusChangeDialogActivity.this).show();
                RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        CommonBean commonBean = (CommonBean) responseObj;
                        // Only this button opens MessageListActivity on code "1", where the other
                        // two buttons just close.
                        if (commonBean.getResultCode().equals("1")) {
                            Intent intent = new Intent(StatusChangeDialogActivity.this, MessageListActivity.class);
                            startActivity(intent);
                        } else if (commonBean.getResultCode().equals("2")) {
                            Intent intent = new Intent(StatusChangeDialogActivity.this, MainActivity.class);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object failData) {
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                });
                requestWebInfo.requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<String>(), "");
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance(StatusChangeDialogActivity.this).show();
                RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        CommonBean commonBean = (CommonBean) responseObj;
                        // Identical handling to the detail button: code "1" only refreshes and
                        // closes.
                        if (commonBean.getResultCode().equals("1")) {

                        } else if (commonBean.getResultCode().equals("2")) {
                            Intent intent = new Intent(StatusChangeDialogActivity.this, MainActivity.class);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object failData) {
                        LoadingDialog.getInstance(StatusChangeDialogActivity.this).dismiss();
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                });
                requestWebInfo.requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<String>(), "");
            }
        });
        tv_content.setText(content);
        // Example: "1" shows the approved title and the detail button; "0" or "" hits the else
        // branch, showing the rejected title, the view-reason and close buttons and the divider.
        if (examineStatus.equals("1")) {
            tv_title.setText("审核通过");
            tv_detail.setVisibility(View.VISIBLE);
            tv_look_reason.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
        } else {
            tv_title.setText("审核拒绝");
            tv_detail.setVisibility(View.GONE);
            tv_look_reason.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.VISIBLE);
        }
    }
}
