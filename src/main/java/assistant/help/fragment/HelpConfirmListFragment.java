/*
 * Paged list for one confirmation tab. Pull-to-refresh resets to page 1 and load-more advances the
 * page; both call request, which fetches a page filtered by the tab's confirmStatus and, when the
 * host's flag is 0, by today's date. Parsed records are kept beside the adapter's display strings,
 * so a tapped row maps back to its record. The pending tab also pushes the tab counts to the host.
 */
package assistant.help.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import assistant.base.WaterBaseFragment;
import assistant.help.activity.HelpActivity;
import assistant.help.activity.HelpConfirmListActivity;
import assistant.repair.activity.RepairActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.ToastUtils;

/**
 * One tab of the rescue and repair confirmation records: "type" 0 pending, 1 confirmed. A row opens
 * its rescue (taskType "2") or repair detail through the host, so the host sees JUMP_TO_DETAIL.
 */
public class HelpConfirmListFragment extends WaterBaseFragment {
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 5;
    private HelpConfirmListActivity host;
    private int type;
    /**
     * Starts at 1, matching the first page requested after a refresh.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private ArrayAdapter<String> adapter;
    /**
     * Has to stay index-aligned with the adapter rows: both are cleared together and appended
     * together, so a row position picks its record.
     */
    private final List<JsonObject> records = new ArrayList<>();

    @Override
    protected void initArgs(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_maintain_confirm;
    }

    @Override
    protected void initWidget(View root) {
        // The fragment works only inside that activity; any other host fails this cast.
        host = (HelpConfirmListActivity) getActivity();
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        ListView listView = root.findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JsonObject record = records.get(position);
            // A taskType of "2" opens the rescue screen with a breakdownId extra; any other value
            // opens the repair screen with faultId.
            boolean rescue = "2".equals(record.get("taskType").getAsString());
            Intent intent = new Intent(host, rescue ? HelpActivity.class : RepairActivity.class)
                    .putExtra(rescue ? "breakdownId" : "faultId", record.get("id").getAsLong())
                    .putExtra("enterFlag", 1);
            // Started from the activity rather than the fragment, so the result returns to the
            // host's onActivityResult under JUMP_TO_DETAIL.
            getActivity().startActivityForResult(intent, HelpConfirmListActivity.JUMP_TO_DETAIL);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // An earlier short page disabled load-more; a refresh turns it back on.
            refreshLayout.setEnableLoadMore(true);
            request();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; onFailure steps it back.
            page++;
            request();
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load also goes through page 1.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Public entry point for the host to reload this tab from page 1.
     */
    public void refresh() {
        smartRefreshLayout.autoRefresh();
    }

    private void request() {
        RequestParam param = new RequestParam();
        // A flag of 0 sets both ends of the range to today's yyyy-MM-dd date; any other flag sends
        // no range.
        if (host.getFlag() == 0) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            param.addParameter("startTime", today);
            param.addParameter("endTime", today);
        }
        param.addParameter("spage", page);
        param.addParameter("confirmStatus", type);
        HttpUtils.getInstance(host).getRequest(HttpUrlPath.URL_REPAIR_AND_HELP_CONFIRM_LIST, param, new OnResultObjectCallBack<String>(host) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (!flag) {
                    ToastUtils.showToast(host, msg);
                    return;
                }
                JsonObject result = new JsonParser().parse(data).getAsJsonObject();
                JsonArray list = result.getAsJsonArray("list");
                // The first page replaces what is shown; later pages append.
                if (page == 1) {
                    records.clear();
                    adapter.clear();
                }
                for (JsonElement e : list) {
                    JsonObject record = e.getAsJsonObject();
                    records.add(record);
                    adapter.add(("2".equals(record.get("taskType").getAsString()) ? "【救援】" : "【急修】")
                            + record.get("registerCode").getAsString() + "\n" + record.get("address").getAsString()
                            + "\n" + record.get("time").getAsString());
                }
                // E.g. 5 rows keep load-more on and 3 rows turn it off; a final page of exactly 5
                // leaves it on until the next request returns fewer.
                if (list.size() < PAGE_SIZE) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Only the pending tab reports counts, so the host is updated once per load and
                // not by both tabs.
                if (type == 0) {
                    host.setTabNum(result.get("finishNum").getAsInt(), result.get("unFinishNum").getAsInt());
                    // With finishNum 4 and unFinishNum 0 the host's cutTwo runs; any pending
                    // record, or no finished ones, skips it.
                    if (result.get("finishNum").getAsInt() != 0 && result.get("unFinishNum").getAsInt() == 0) {
                        host.cutTwo();
                    }
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                // Undoes the increment from load-more, and the floor of 1 keeps a failed refresh
                // at page 1; e.g. a failed page 3 goes back to 2.
                page = Math.max(1, page - 1);
                ToastUtils.showToast(host, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
                // Both are called because the same completion serves refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
