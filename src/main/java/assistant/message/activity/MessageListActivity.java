/*
 * Shows a paged list of notification messages from the server, where pull-to-refresh reloads page
 * one and load-more fetches the next page of up to 15 entries. initWidget wires the views, reads
 * the access token and worker flag from shared preferences, and binds an adapter to the list that
 * requestWeb fills; intiData starts the first load through autoRefresh. The page and prePage
 * fields are shared by the refresh and load-more listeners and the response callbacks, so a
 * request that fails can restore the page number it replaced. Tapping an entry opens a screen
 * chosen by its task type, and for unhandled type-8 entries a dialog sends a remark through
 * messageUpdate, which reloads the list on success.
 */
package assistant.message.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.MessageBean;
import assistant.bean.response.MessageListEntity;
import assistant.help.activity.HelpActivity;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.message.adapter.MessageListAdapter;
import assistant.repair.activity.RepairActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import cn.gd95009.tiyu.zhushou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.OutcomeOpinionDialog;

public class MessageListActivity extends WaterBaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private RelativeLayout rl_back;
    private RelativeLayout rl_right;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    /**
     * Page number counted from 1; raised before each load-more request and set back to 1 on
     * refresh.
     */
    private int page = 1;
    /**
     * Page number saved when a refresh resets page; 0 means no refresh is waiting, so a failure
     * just undoes a load-more increment.
     */
    private int prePage;
    /**
     * Page size threshold: a response with fewer than 15 entries is taken as the last page.
     */
    private final int MAX_PAGE = 15;
    private String accessToken;
    private List<MessageListEntity> listMessage;
    private MessageListAdapter mAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read with -1 as the default; only the value 1 makes requestWeb send an empty status filter.
     */
    private int isWorker;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        rl_right = findViewById(R.id.rl_right);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        listView = findViewById(R.id.listView);

        rl_back.setOnClickListener(this);
        tv_title.setText("通知提醒");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        rl_right.setVisibility(View.GONE);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saving the old page lets a failed refresh restore it. For example, after pages 1
                // to 3 have loaded, prePage becomes 3 and page becomes 1; on failure page returns
                // to 3, so the next load-more asks for page 4.
                prePage = page;
                page = 1;
                // A short page earlier may have turned load-more off, so a refresh turns it back
                // on.
                refreshLayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the callbacks subtract it again if the
                // request fails.
                page++;
                requestWeb();
            }
        });
        sharedPreferencesHelper = new SharedPreferencesHelper(MessageListActivity.this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
        isWorker = (int) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", -1);
        listMessage = new ArrayList<>();
        // The click handler reads from the same listMessage the adapter displays, so a position
        // matches the entry on screen.
        mAdapter = new MessageListAdapter(this, listMessage, new MessageListAdapter.RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("xxx", JSON.toJSONString(listMessage.get(position)));
                // Dispatch by task type. Types 2 and 4 pass the breakdown id through
                // Long.parseLong, which throws NumberFormatException if the id is not a decimal
                // number.
                if (listMessage.get(position).getTaskType() == 1) {//保养
                    Bundle bundle = new Bundle();
                    // Concatenating with an empty string turns the id into a String for the
                    // bundle.
                    bundle.putString("planId", "" + listMessage.get(position).getMaintainid());
                    ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                            .with(bundle)
                            .navigation();
                } else if (listMessage.get(position).getTaskType() == 2) {//故障维修
                    Intent intent = new Intent(MessageListActivity.this, RepairActivity.class);
                    intent.putExtra("faultId", Long.parseLong(listMessage.get(position).getBreakdownid()));
                    intent.putExtra("enterFlag", 1);
                    startActivity(intent);
                } else if (listMessage.get(position).getTaskType() == 4) {//困人救助
                    Intent intent = new Intent(MessageListActivity.this, HelpActivity.class);
                    intent.putExtra("breakdownId", Long.parseLong(listMessage.get(position).getBreakdownid()));
                    startActivity(intent);
                } else if (listMessage.get(position).getTaskType() == 5) { //提醒标题区别任务类型
                    // Type 5 subtypes are told apart only by exact title text; a title that
                    // matches none of the three does nothing on tap.
                    if (listMessage.get(position).getTitle().equals("保养确认任务")) {
                        Intent intent = new Intent(MessageListActivity.this, SaferMaintainConfirmDetailActivity.class);
                        intent.putExtra("planId", listMessage.get(position).getMaintainid());
                        intent.putExtra("isSure", 0);
                        startActivity(intent);
                    } else if (listMessage.get(position).getTitle().equals("维修确认任务")) {
                        Intent intent = new Intent(MessageListActivity.this, RepairActivity.class);
                        intent.putExtra("faultId", Long.parseLong(listMessage.get(position).getBreakdownid()));
                        intent.putExtra("enterFlag", 1);
                        startActivity(intent);
                    } else if (listMessage.get(position).getTitle().equals("困人确认任务")) {
                        Intent intent = new Intent(MessageListActivity.this, HelpActivity.class);
                        intent.putExtra("breakdownId", Long.parseLong(listMessage.get(position).getBreakdownid()));
                        intent.putExtra("enterFlag", 1);
                        startActivity(intent);
                    }
                } else if (listMessage.get(position).getTaskType() == 8) {
                    // Only type-8 entries with status 0 open the remark dialog; any other status
                    // ignores the tap.
                    if (listMessage.get(position).getStatus() == 0) {
                        final OutcomeOpinionDialog outcomeOpinionDialog = new OutcomeOpinionDialog(MessageListActivity.this);
                        outcomeOpinionDialog.show();
                        outcomeOpinionDialog.setOnSubmitOnclickListener(new OutcomeOpinionDialog.OnSubmitOnclickListener() {
                            @Override
                            public void onSubmitclick(String remark) {
                                messageUpdate(outcomeOpinionDialog, listMessage.get(position).getId(), remark);
                            }
                        });
                    }
                }
            }
        });
        listView.setAdapter(mAdapter);

    }

    @Override
    protected void intiData() {
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // pull-to-refresh, with page set to 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        // The back button does not finish this screen; like onBackPressed, it starts MainActivity
        // with flag 2.
        if (view.getId() == R.id.rl_back) {
            Intent intent = new Intent(MessageListActivity.this, MainActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action is replaced by starting MainActivity with
        // flag 2.
        Intent intent = new Intent(MessageListActivity.this, MainActivity.class);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }

    private void requestWeb() {
        // Parameter names pair by position with the values array in the request call: spage gets
        // the page and status gets the status filter.
        List<String> list = new ArrayList<>();
        list.add("spage");
        list.add("status");
        // Any value other than 1, including the default -1, sends the status filter "2".
        String status = isWorker == 1 ? "" : "2";
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // This runs before any rollback, so page still holds the requested number and
                // stopLoad finishes the indicator that started the request.
                stopLoad();
                MessageBean messageBean = (MessageBean) responseObj;
                if (messageBean.getResultCode().equals("1")) {
                    // The page asked for stands, so a later failure rolls back from here.
                    prePage = 0;
                    // A page-1 response replaces the list; later pages are appended to it.
                    if (page == 1) {
                        listMessage.clear();
                    }
                    List<MessageListEntity> messageList = messageBean.getData().getMessageList();
                    if (!NullUtil.isListEmpty(messageList)) {
                        // A short page means no more data; the toast shows only for load-more, not
                        // for a first page that is already short.
                        if (messageList.size() < MAX_PAGE) {
                            if (page > 1) {
                                ToastUtils.showToast(MessageListActivity.this, "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        listMessage.addAll(messageBean.getData().getMessageList());
                        // The showTime flags are recomputed over the whole list, so an entry at
                        // the boundary between two pages is compared with its true neighbour. For
                        // example, times A, A, B give true, false, true.
                        for (int i = 0; i < listMessage.size(); i++) {
                            if (i == 0) {
                                listMessage.get(i).setShowTime(true);
                            } else {
                                if (listMessage.get(i).getCreateTime().equals(listMessage.get(i - 1).getCreateTime())) {
                                    listMessage.get(i).setShowTime(false);
                                } else {
                                    listMessage.get(i).setShowTime(true);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (page > 1) {
                            ToastUtils.showToast(MessageListActivity.this, "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else if (page == 1) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (messageBean.getResultCode().equals("2")) {
                    Intent intent = new Intent(MessageListActivity.this, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(MessageListActivity.this, messageBean.getReason());
                    // Rollback for a rejected request. A refresh restores the saved page; a
                    // load-more undoes its increment. For example, a load-more from 2 to 3 that
                    // fails has prePage 0, so page drops back to 2.
                    if (prePage != 0) {
                        page = prePage;
                        prePage = 0;
                    } else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showToast(MessageListActivity.this, "请检查您的网络");
                stopLoad();
                // The network-failure path uses the same rollback as a rejected response, run
                // after stopLoad has used the requested page.
                if (prePage != 0) {
                    page = prePage;
                    prePage = 0;
                } else {
                    page--;
                }
            }
        }).requestWeb(HttpUrlPath.URL_USER_MESSAGE_LIST, accessToken, MessageBean.class, list, new String[]{page + "", status});//请求网络
    }

    /**
     * The choice rests on page alone: page 1 ends the refresh spinner and any other page ends the
     * load-more footer.
     */
    private void stopLoad() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The message id and remark are posted. On success the list reloads through autoRefresh and
     * the dialog closes; the server message is shown as a toast either way. On failure the dialog
     * stays open so the remark can be sent again.
     */
    public void messageUpdate(final OutcomeOpinionDialog outcomeOpinionDialog, String messageId, String remark) {
        RequestParam param = new RequestParam();
        param.addParameter("messageId", messageId);
        param.addParameter("remark", remark);
        HttpUtils.getInstance(MessageListActivity.this).postRequest("message/update",
                param, new OnResultObjectCallBack<String>(MessageListActivity.this) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String message, Object obj, String extra) {
                        if (isSuccess) {
                            intiData();
                            outcomeOpinionDialog.cancel();
                        }
                        ToastUtils.showToast(MessageListActivity.this, "" + message);
                    }

                    @Override
                    public void onFailure(Object reason, Exception e) {
                        ToastUtils.showToast(MessageListActivity.this, "数据提交失败");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
