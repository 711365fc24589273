/*
 * Shows a search box above a result list. Pressing the keyboard's search action with non-empty
 * text posts that text to the search endpoint and refills the list from the response. The back
 * control finishes the hosting activity. Result code 1 fills the list, 2 opens MainActivity with
 * flag 1, and any other code shows the server's reason as a toast.
 */
package assistant.perfectinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import assistant.base.WaterBaseFragment;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.perfectinfo.adapter.SearchResultAdapter;
import assistant.perfectinfo.bean.Search_Result_list;
import assistant.perfectinfo.listener.RecyclerItemClickListener;

import cn.gd95009.tiyu.zhushou.R;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtils;

/**
 * activity and accessToken are not declared here, so they come from WaterBaseFragment.
 */
public class SearchResultFragment extends WaterBaseFragment implements RecyclerItemClickListener {
    private EditText search_title;
    private RelativeLayout search_title_rl, rl_back;
    private RecyclerView result_rv;
    private Bundle bundle;
    private SearchResultAdapter adapter;
    private List<Search_Result_list.Search_Result> list;

    private String key;
    private static OnDelayInitListener onDelayInitListener;

    /**
     * The listener is kept in a static field, so it is shared by every instance of this fragment.
     */
    public static void setDelayInitListener(OnDelayInitListener onDelayInitListener) {
        SearchResultFragment.onDelayInitListener = onDelayInitListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initWidget(View root) {
        search_title = root.findViewById(R.id.search_title);
        // Shows a search key on the keyboard. The editor listener below reacts only to that
        // action.
        search_title.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        rl_back = root.findViewById(R.id.rl_back);
        result_rv = root.findViewById(R.id.result_rv);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        result_rv.setLayoutManager(manager);

        adapter = new SearchResultAdapter(activity);
        adapter.setClickListener((this::onRecyclerItemClicked));
        result_rv.setAdapter(adapter);

        rl_back.setOnClickListener(v -> activity.finish());
        // Returning true consumes the search action. Any other action returns false and keeps its
        // default handling.
        search_title.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = search_title.getText().toString();
                // Blank input sends no request and only shows a prompt asking for search text.
                if (!TextUtils.isEmpty(search)) {
                    toSearch(search);
                    ToastUtils.showToast(activity, search);
                } else {
                    ToastUtils.showToast(activity, "请输入搜索内容");
                }

                return true;
            }
            return false;
        });

    }

    @Override
    public void onRecyclerItemClicked(int position) {

    }

    /**
     * Posts the query under the single key name text, with the query string as its value.
     */
    private void toSearch(String s) {

        List<String> keyList = new ArrayList<>();
        keyList.add("text");

        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object reponseObj) {
                Search_Result_list result_list = (Search_Result_list) reponseObj;

                if (TextUtils.equals("1", result_list.getResultCode())) {

                    // An empty or null result empties the list as well.
                    if (result_list.getData() != null && result_list.getData().size() > 0) {

                        // A new list is built on each search, so earlier results are replaced
                        // rather than appended.
                        list = new ArrayList<>();

                        list.addAll(result_list.getData());
                        adapter.setData(list);
                    } else {
                        list = new ArrayList<>();
                        adapter.setData(list);
                    }
                } else if (TextUtils.equals("2", result_list.getResultCode())) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(activity, result_list.getReason());
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                Log.i("assistant", reasonObj.toString());
            }
        };

        new RequestWebInfo(listener).requestWeb_post(HttpUrlPath.URL_USER_GET_SEACH,
                accessToken, Search_Result_list.class,
                keyList, s);
    }

    public interface OnDelayInitListener {
        void onInit();
    }
}
