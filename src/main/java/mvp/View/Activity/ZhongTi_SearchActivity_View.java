/*
 * Searches using units by keyword and returns the chosen one's name and id. A search click sends
 * the trimmed text; a successful reply rebuilds two lists in the same order, the adapter with unit
 * names and ids with each unit's adminUnitId. A tap on a row returns the adapter item and the ids
 * entry at that position with RESULT_OK, so the two lists have to stay aligned. Replies flagged as
 * failed or network failures only show a toast and keep the current list.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtils;

/**
 * 搜索使用单位：关键字查询，选中后返回 "comapnyName" 与 "adminUnitId"
 */
@Route(path = "/ARouterHttp/zhongti/SearchActivity")
public class ZhongTi_SearchActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private EditText et_search;
    private ArrayAdapter<String> adapter;
    /**
     * ids.get(i) is the adminUnitId of the adapter's row i; both are cleared and filled together.
     */
    private final List<String> ids = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_search;
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name goes back under the key "comapnyName", spelled as here, so the caller
                // has to read that exact key.
                setResult(RESULT_OK, new Intent().putExtra("comapnyName", adapter.getItem(position)).putExtra("adminUnitId", ids.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_img) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            // Trimmed, but an empty keyword is still sent.
            search(et_search.getText().toString().trim());
        }
    }

    private void search(String keyWord) {
        RequestParam param = new RequestParam();
        param.addParameter("keyWord", keyWord);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_SEARCH_KEYWORD, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (!flag) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                adapter.clear();
                // Cleared with the adapter so positions keep matching.
                ids.clear();
                JsonArray units = new JsonParser().parse(data).getAsJsonArray();
                for (JsonElement unit : units) {
                    // Id and name are read from the same element, one after the other, keeping
                    // both lists the same length.
                    ids.add(unit.getAsJsonObject().get("adminUnitId").getAsString());
                    adapter.add(unit.getAsJsonObject().get("adminUnitName").getAsString());
                }
                // An empty result has already cleared the previous list before this toast.
                if (units.size() == 0) {
                    ToastUtils.showToast(mContext, "没有找到相关单位");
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
}
