/*
 * Base fragment that inflates the layout id a subclass supplies and calls subclass hooks in a
 * fixed order: initArgs on attach, initWidget on the new root view, then initData once the view
 * exists.
 */
package assistant.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import utils.L;
import utils.SharedPreferencesHelper;

public abstract class WaterBaseFragment extends Fragment {

    protected Activity activity;
    public String accessToken;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Runs before activity is assigned, so initArgs must not use the activity field.
        initArgs(getArguments());
        this.activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        L.d("当前fragment--------------->" + this.toString());
        View root = inflater.inflate(getContentLayoutId(), container, false);
        initWidget(root);
        // Read after initWidget, so accessToken is still unset there but available in initData; it
        // stays null if the preference was never stored.
        accessToken = (String) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("accessToken", null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initArgs(Bundle bundle) {

    }

    protected abstract int getContentLayoutId();

    protected void initWidget(View root) {

    }

    protected void initData() {

    }

    /**
     * 返回键处理
     *
     * @return 已处理回退事件时返回true
     */
    public boolean onBackPressed() {
        return false;
    }
}
