package assistant.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.bean.response.UserInfoBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;

import cn.gd95009.tiyu.zhushou.R;

import http.HttpUrlPath;

import java.util.ArrayList;

import utils.SharedPreferencesHelper;

/**
 * 我的页：当前用户
 */
public class MeFragment extends WaterBaseFragment {
    private TextView tv_name;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initWidget(View root) {
        tv_name = root.findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        requestUserInfo();
    }

    public void requestUserInfo() {
        String token = (String) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("accessToken", "");
        if (NullUtil.isStringEmpty(token)) {
            tv_name.setText("未登录");
            return;
        }
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                UserInfoBean bean = (UserInfoBean) responseObj;
                tv_name.setText("1".equals(bean.getResultCode()) ? bean.getData().getUser().getName() : "未登录");
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        }).requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, token, UserInfoBean.class, new ArrayList<String>());
    }

    /**
     * 拨打技术支持电话
     */
    public void technicalAssistance() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000")));
    }

    /**
     * Checking for a newer version comes with the app-update screen.
     */
    public void updateApp() {
    }
}
