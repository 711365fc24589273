/*
 * Profile tab of the main screen. initData loads the signed-in user's name when a stored access
 * token exists. The name row then opens the profile screen with that user; other rows open
 * feedback, settings or about, or hand the call and update flows to the hosting MainActivity.
 * updateApp and technicalAssistance are public entry points; updateApp compares the server's
 * version code with the app's, offers a download, and opens the downloaded package through a
 * FileProvider uri.
 */
package assistant.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import assistant.aboutus.AboutOurActivity;
import assistant.base.WaterBaseFragment;
import assistant.home.activity.MainActivity;
import assistant.setting.activity.SettingActivity;
import assistant.utils.CommonUtil;
import assistant.utils.NullUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.novate.download.DownLoadCallBack;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.io.File;

import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.DefineDialog;

/**
 * 我的页：个人信息、意见反馈、系统设置、关于我们、技术支持电话与版本更新
 */
public class MeFragment extends WaterBaseFragment implements View.OnClickListener {
    private TextView tv_name;
    /**
     * Null until user info loads, and reset to null on each reload or failed lookup; the name row
     * checks it before navigating.
     */
    private ZhongTi_UserInfo_Bean userBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initWidget(View root) {
        tv_name = root.findViewById(R.id.tv_name);
        // All six rows share this fragment as their click listener and are told apart by id in
        // onClick.
        for (int id : new int[]{R.id.tv_name, R.id.tv_feedback, R.id.tv_setting, R.id.tv_about, R.id.tv_help, R.id.tv_update}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        requestUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:
                // No loaded user means not signed in, so the profile screen is not opened.
                if (userBean == null) {
                    ToastUtils.showToast(activity, "请先登录");
                    return;
                }
                Bundle bundle = new Bundle();
                // Passed as a Serializable extra, so the profile screen gets the user already
                // loaded here.
                bundle.putSerializable("userBean", userBean);
                ARouter.getInstance().build("/ARouterHttp/zhongti/MyInforActivity").with(bundle).navigation(activity);
                break;
            case R.id.tv_feedback:
                ARouter.getInstance().build("/ARouterHttp/zhongti/FeedBackActivity").navigation(activity);
                break;
            case R.id.tv_setting:
                // Started from the activity, so MainActivity receives the settings result under
                // LOGINOUT.
                activity.startActivityForResult(new Intent(activity, SettingActivity.class), MainActivity.LOGINOUT);
                break;
            case R.id.tv_about:
                startActivity(new Intent(activity, AboutOurActivity.class));
                break;
            // The support and update rows go through the hosting activity, so this fragment has to
            // sit in MainActivity or the cast fails.
            case R.id.tv_help:
                ((MainActivity) activity).requestCallPermision();
                break;
            case R.id.tv_update:
                ((MainActivity) activity).requestUpDate();
                break;
        }
    }

    public void requestUserInfo() {
        // Cleared first, so a missing token or failed lookup never leaves an earlier user in
        // place.
        userBean = null;
        String token = (String) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("accessToken", "");
        // Without a token no request is made, and the row shows the signed-out text.
        if (NullUtil.isStringEmpty(token)) {
            tv_name.setText("未登录");
            return;
        }
        HttpUtils.getInstance(activity).getRequest(HttpUrlPath.URL_USER_GET_USER_INFO, new RequestParam(), new OnResultObjectCallBack<ZhongTi_UserInfo_BaseBean>(activity) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_UserInfo_BaseBean data) {
                // A false flag clears the user and shows the signed-out text; on a network failure
                // the old label stays while userBean remains null.
                userBean = flag ? data.getUser() : null;
                tv_name.setText(flag ? userBean.getName() : "未登录");
            }

            @Override
            public void onFailure(Object response, Exception e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 拨打技术支持电话
     */
    public void technicalAssistance() {
        CommonUtil.callPhone(activity, "400-000-0000");
    }

    /**
     * Asks for the newest version; a newer one than this app's is offered for download and then
     * handed to Android's installer.
     */
    public void updateApp() {
        HttpUtils.getInstance(activity).getRequest(HttpUrlPath.URL_CHECKVERSION, new RequestParam(), new OnResultObjectCallBack<String>(activity) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (!flag) {
                    ToastUtils.showToast(activity, msg);
                    return;
                }
                JsonObject version = new JsonParser().parse(data).getAsJsonObject();
                // E.g. a server code of 12 against an app code of 11 opens the dialog; 12 against
                // 12, or anything lower, only shows the up-to-date toast.
                if (version.get("versionCode").getAsInt() <= AppUtils.getVersionCode()) {
                    ToastUtils.showToast(activity, "当前已是最新版本");
                    return;
                }
                // Read before the dialog is built, so the button handler holds a final copy.
                final String url = version.get("updateUrl").getAsString();
                new DefineDialog.Builder(activity).setTitle("发现新版本 " + version.get("versionName").getAsString())
                        .setMessage(version.get("updateContent").getAsString())
                        .setPositiveButton("立即更新", (dialog, which) -> {
                            dialog.dismiss();
                            // The dialog is dismissed before downloading; the negative button
                            // passes no listener.
                            download(url);
                        })
                        .setNegativeButton("以后再说", null).create().show();
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(activity, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void download(String url) {
        ToastUtils.showToast(activity, "正在下载新版本");
        HttpUtils.getInstance(activity).downloadAppFile(url, new DownLoadCallBack() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(activity, "下载失败");
            }

            @Override
            public void onSucess(String key, String path, String name, long fileSize) {
                // The authority is the package name plus ".fileProvider", which has to match the
                // provider declared in the manifest, or getUriForFile throws.
                Uri apk = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(path));
                // The read grant lets the installer open the content uri without the file path
                // being handed over.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        });
    }
}
