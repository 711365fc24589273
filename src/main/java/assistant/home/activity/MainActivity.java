/*
 * Hosts a two-tab home screen where a radio group and a pager switch between a task fragment and a
 * "me" fragment, and the status bar mode follows the selected page. On setup it binds the local
 * HomeService, reads cached user JSON from its binder and passes it to the task fragment; the
 * service can later hand fresh JSON back through refreshUserInfo. If a crash file path was saved
 * in preferences, it fetches an upload token, uploads the file to Qiniu, reports the remote path
 * to the server and, on success, clears the saved path and deletes the local file. Permission
 * hooks inherited from the base class form a chain of storage then call-phone requests, and the
 * flag field tells the final call-phone step whether it belongs to an app update or to a technical
 * assistance call.
 */
package assistant.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import assistant.base.WaterPermissionActivity;
import assistant.bean.response.QiNiuToken;
import assistant.bean.response.UserInfoBean;
import assistant.home.fragment.MeFragment;
import assistant.home.fragment.TaskFragment;
import assistant.home.service.HomeService;
import assistant.http.CommonBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.NoScrollViewPager;

import base.BaseApplication;

import cn.gd95009.tiyu.zhushou.R;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import evvoria.QiNiuUploadManager;

import utils.FileUtils;
import utils.SPUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 主界面
 */
public class MainActivity extends WaterPermissionActivity {

    private NoScrollViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> list_fragment;
    private TaskFragment workFragment;
    private MeFragment meFragment;
    /**
     * These request codes are compared in the switch of onActivityResult; a code not listed there
     * still gets the login-extra handling that runs before the switch.
     */
    public static final int LOGIN = 1001;
    public static final int LOGINOUT = 1002;
    public static final int COMPLETE_INFO = 1003;
    public static final int HELP_CUT = 1004;
    public static final int REPAIR_LIST_BACK_REFRESH = 1005;
    private RadioGroup rg_group;

    /**
     * Stays true for 2000 ms after a first back press; a second press inside that window exits the
     * app.
     */
    private boolean isExit;
    public static final int CHANGE_LOCATION = 1006;
    /**
     * Read once in intiData, then used both as the upload source and as the file deleted after the
     * server accepts the upload.
     */
    private String crashfilepath;
    /**
     * 0 means the next doPhone starts technical assistance; doSDWrite sets 1 so doPhone continues
     * the update chain instead, and both doPhone and dontGot put it back to 0.
     */
    private int flag = 0;
    /**
     * Set when the service connects and cleared on disconnect.
     */
    private HomeService homeService;
    private String userJson;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {

        viewPager = findViewById(R.id.viewPager);
        // Dark mode is set here to match page 0, the page shown first, using the same rule as
        // onPageSelected.
        StatusBarUtil.setTransparentForImageViewInFragment(this, viewPager);
        StatusBarUtil.setDarkMode(this);
        rg_group = findViewById(R.id.rg_group);
        // The check is made before the listener is registered, so it does not call setCurrentItem;
        // the pager already starts on page 0.
        rg_group.check(R.id.rb_work);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_work:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_me:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // Index order matters: the radio listener and onPageSelected both assume the task fragment
        // is page 0 and the "me" fragment is page 1.
        list_fragment = new ArrayList<>();
        workFragment = new TaskFragment();
        meFragment = new MeFragment();
        list_fragment.add(workFragment);
        list_fragment.add(meFragment);
        // getItem returns the same instances held in the fields, so the activity can call
        // workFragment and meFragment directly from callbacks.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }

            @Override
            public int getCount() {
                return list_fragment.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 uses a dark status bar and every other page a light one.
                if (position == 0) {
                    StatusBarUtil.setDarkMode(MainActivity.this);
                } else {
                    StatusBarUtil.setLightMode(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Intent serviceIntent = new Intent(this, HomeService.class);
        // The binding lasts until onDestroy, which unbinds with this same connection object.
        bindService(serviceIntent, conn, BIND_AUTO_CREATE);
    }
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast succeeds only if HomeService returns its LocalBinder from binding.
            HomeService.LocalBinder binder = (HomeService.LocalBinder) service;
            homeService = binder.getService();
            userJson = binder.getUserJson();
            binder.setMainActivity(MainActivity.this);
            // Empty cached JSON skips parsing and marks the binder with setNotComplete(true);
            // otherwise the JSON is handled the same way as in refreshUserInfo.
            if (NullUtil.isStringEmpty(userJson)) {
                binder.setNotComplete(true);
            } else {
                UserInfoBean userInfoBean = new Gson().fromJson(userJson, UserInfoBean.class);
                // Result code "1" loads the user into the task fragment; codes other than "1" and
                // "2" leave the fragment untouched.
                if (userInfoBean.getResultCode().equals("1")) {
                    workFragment.setUserInfo(userInfoBean);
                } else if (userInfoBean.getResultCode().equals("2")) { // 账号被别人登陆，重新登陆
                    workFragment.fightUser();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            homeService = null;
        }
    };

    @Override
    protected void intiData() {
        // The empty default means a missing key reads as empty, so the upload chain only starts
        // when a crash path was stored.
        crashfilepath = (String) SPUtils.get(this, "crashfile", "");
        if (!NullUtil.isStringEmpty(crashfilepath)){
            requestQiNiuToken();
        }
    }

    /**
     * Fetches an upload token with the stored access token; only result code "1" moves on to the
     * upload, and any other code shows the server's reason.
     */
    private void requestQiNiuToken() {
        // The default is null, so a user who never stored a token sends a null access token.
        String accessToken = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", null);
        RequestWebInfo webInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                QiNiuToken qiNiuToken = (QiNiuToken) responseObj;
                if ("1".equals(qiNiuToken.getResultCode())) {
                    uploadToQiniu(qiNiuToken.getData().getToken());
                } else {
                    ToastUtils.showToast(MainActivity.this, qiNiuToken.getReason());
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                ToastUtils.showToast(MainActivity.this, "请检查您的网络");
            }
        });
        List<String> params = new ArrayList<>();
        // The params list is empty, so no query values are paired and the values array is never
        // read.
        String[] values = {""};
        webInfo.requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN, accessToken, QiNiuToken.class, params, values);
    }

    private void uploadToQiniu(String token) {
        // The fail callback does nothing, so the crash path stays stored and the whole chain runs
        // again on the next intiData.
        QiNiuUploadManager.upload(this, crashfilepath, token, 2, false, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String qiniuFilePath) {
                requestUploadCrashFileQiNiuPath(qiniuFilePath);
                return;
            }

            @Override
            public void fail(String key, ResponseInfo info) {

            }
        });
    }

    /**
     * Reports the uploaded file's remote path to the server. Names and values are paired by index,
     * so clientType gets "2" and logAddress gets qiniuFilePath.
     */
    private void requestUploadCrashFileQiNiuPath(String qiniuFilePath) {
        List<String> params = new ArrayList<>();
        String url = HttpUrlPath.URL_UPLOAD_CRASH_FILE;
        String clientType = "2";

        params.add("clientType");
        params.add("logAddress");
        String accessToken = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", null);
        RequestWebInfo webInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CommonBean commonBean = (CommonBean) responseObj;
                // Only result code "1" clears the saved path and deletes the local file; any other
                // reply or a network failure keeps both, so the upload is repeated on a later
                // launch.
                if (commonBean.getResultCode().equals("1")) {
                    SPUtils.put(MainActivity.this, "crashfile", null);
                    FileUtils.deleteFile(crashfilepath);
                } else {
                    ToastUtils.showToast(MainActivity.this, commonBean.getReason());
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                ToastUtils.showToast(MainActivity.this, "请检查您的网络");
            }
        });
        webInfo.requestWeb(url, accessToken, CommonBean.class, params, clientType, qiniuFilePath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press goes to the double-press check, and the method returns false for
        // all keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitByDoubleClick();
                break;
        }
        return false;
    }

    /**
     * Example: a press at 0 ms sets isExit and schedules its reset for 2000 ms; a press at 1500 ms
     * finishes all tracked activities and calls System.exit(0); a press at 2500 ms finds isExit
     * reset and only shows the toast again.
     */
    private void exitByDoubleClick() {
        Timer timer = null;
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, "再按一次退出应用");
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread.
                    isExit = false;
                }
            }, 2000);
        } else {
            BaseApplication.getApplication().getActivityManage().finishAll();
            System.exit(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent first returns to the task tab. Flag 1 calls fightUser, 2 refreshes, 3
        // logs in with the phone and pwd extras, and 0 or a missing extra does nothing more.
        rg_group.check(R.id.rb_work);
        // This local variable hides the field flag, so the permission chain state is not touched
        // here.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            workFragment.fightUser();
        } else if (flag == 2) {
            workFragment.refreshInfo();
        } else if (flag == 3) {
            String phone = intent.getStringExtra("phone");
            String password = intent.getStringExtra("pwd");
            workFragment.login(phone, password);
        }
    }

    /**
     * Parses the JSON the same way as the first load in onServiceConnected, so result code "1"
     * updates the fragment and "2" sends the user to log in again.
     */
    public void refreshUserInfo(String responseJson) {
        UserInfoBean userInfoBean = new Gson().fromJson(responseJson, UserInfoBean.class);
        if (userInfoBean.getResultCode().equals("1")) {
            workFragment.setUserInfo(userInfoBean);
        } else if (userInfoBean.getResultCode().equals("2")) { // 账号被别人登陆，重新登陆
            workFragment.fightUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.setBadgeNumber(MainActivity.this, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; a "login" extra is applied to the task fragment
        // before the request code is checked.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean ifLogin = data.getBooleanExtra("login", false);
                if (ifLogin) {
                    rg_group.check(R.id.rb_work);
                    String username = data.getStringExtra("username");
                    String companyname = data.getStringExtra("companyname");
                    String type = data.getStringExtra("type");
                    String userAccount = data.getStringExtra("userAccount");
                    String ifRead = data.getStringExtra("ifRead");
                    String userId = data.getStringExtra("userId");
                    workFragment.loginAfter(username,companyname,type,userAccount,ifRead,userId);
                }
            }
            switch (requestCode) {
                case COMPLETE_INFO:
                    workFragment.refreshInfo();
                    break;
                case LOGINOUT:
                    // After logging out, the activity returns to the task tab, resets the task
                    // fragment and makes the "me" fragment reload user info.
                    rg_group.check(R.id.rb_work);
                    workFragment.unLoginAfter();
                    meFragment.requestUserInfo();
                    break;
                case HELP_CUT:
                    workFragment.refreshInfo();
                    break;
                case REPAIR_LIST_BACK_REFRESH:
                    workFragment.refreshInfo();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
    }

    public void requestMeInfo() {
        meFragment.requestUserInfo();
    }

    /**
     * flag is 0 here unless an update chain is in progress, so a doPhone that follows this request
     * opens technical assistance.
     */
    public void requestCallPermision() {
        requestPermission(Manifest.permission.CALL_PHONE);
    }


    @Override
    protected void doPhone() {
        if (flag == 0) {
            meFragment.technicalAssistance();
        } else {
            flag = 0;
            meFragment.updateApp();
        }
    }

    @Override
    protected void dontGot() {
        // A refused step ends the update chain, so the next call-phone request is for assistance.
        flag = 0;
        ToastUtils.showToast(this, "您未获取相应权限，不能使用该功能");
    }

    /**
     * Starts the update chain: read storage, then write storage in doSDRead, then call-phone in
     * doSDWrite with flag 1, ending in updateApp inside doPhone.
     */
    public void requestUpDate() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void doSDRead() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    protected void doSDWrite() {
        flag = 1;
        requestPermission(Manifest.permission.CALL_PHONE);
    }
}
