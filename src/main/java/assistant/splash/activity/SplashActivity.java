/*
 * Starts the app. It applies stored server hosts, clears the stored site, token and user type when
 * the saved version code is older than the running app, starts HomeService, loads a
 * server-configured splash image when a site is stored, and fetches a splash ad into the
 * container. Leaving the screen is driven by the ad callbacks. On dismissal, next() leaves only
 * once canJump is already true, and onPause/onResume reset that flag. On failure, a delayed task
 * keeps the splash up for at least minSplashTimeWhenNoAD in total. toStartActivity picks the guide
 * or the main screen.
 */
package assistant.splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import assistant.bean.response.SplashBean;
import assistant.home.activity.MainActivity;
import assistant.home.service.HomeService;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import http.HttpHostPath;
import http.HttpUrlPath;

import java.util.ArrayList;

import utils.AppUtils;
import utils.SharedPreferencesHelper;

public class SplashActivity extends Activity implements SplashADListener, View.OnClickListener {
    private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    public boolean canJump = false;
    /**
     * Minimum total splash time in milliseconds when no ad arrives, counted from
     * fetchSplashADTime.
     */
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences sps;
    private SharedPreferences.Editor editor;
    public LocationClient mLocationClient;
    /**
     * Default city code. MyLocationListener overwrites it according to the reported province.
     */
    String cityCode="176";
    private boolean isDestory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        // A separate preference file that holds the user's access token and type. It is distinct
        // from the "assistant" file below, which holds the hosts and the version code.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(SplashActivity.this, "SharedPreferences_User");
        sps = getSharedPreferences("assistant", MODE_PRIVATE);
        editor = sps.edit();
        // Stored hosts override HttpHostPath before any request is made. An empty string keeps the
        // existing value.
        String webSite = sps.getString("web_site", "");
        String qiniuWebSite = sps.getString("qiniu_web_site", "");
        if (!TextUtils.isEmpty(webSite)) {
            HttpHostPath.setHOST(webSite);
        }
        if (!TextUtils.isEmpty(qiniuWebSite)) {
            HttpHostPath.setQiniuUploadImg(qiniuWebSite);
        }
        // On a first launch the stored code defaults to 0, so this branch runs. It blanks the
        // site, which makes both the splash-config request below and toStartActivity take the
        // no-site path, and it clears the token and type. The host applied above still stays in
        // effect for this run. Saving the current version code makes the branch run once per
        // version.
        if (sps.getInt("version_code", 0) < AppUtils.getVersionCode()) {
            editor.putString("web_site", "");
            editor.commit();
            sharedPreferencesHelper.put("accessToken", "");
            sharedPreferencesHelper.put("type", "");
            SharedPreferences.Editor editor2 = sps.edit();
            editor2.putInt("version_code", AppUtils.getVersionCode());
            editor2.commit();
        }
        // Null when no token was ever stored. It is passed unchanged to the request below.
        String accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
        Intent serviceIntent=new Intent(SplashActivity.this, HomeService.class);
        startService(serviceIntent);
        // Splash config is requested only when a host is stored. The callback can arrive after
        // onDestroy, so isDestory stops the image load into a dead activity.
        if(!NullUtil.isStringEmpty(sps.getString("web_site", ""))) {
            RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {

                @Override
                public void onSuccess(Object reseponseObj) {
                    SplashBean splashBean= (SplashBean) reseponseObj;
                    if ("1".equals(splashBean.getResultCode())) {
                        if (!isDestory) {
                            Log.e("llllllllllllllll",
                                    "onSuccess: "+splashBean.getData().getUrl());
                            ImageLoader.getInstance().loadImageNoPlace(SplashActivity.this, splashBean.getData().getUrl(), R.mipmap.default_error, splashHolder);
                        }

                    }
                }

                @Override
                public void onFailure(Object reseponseObj) {
                    Log.i("aaa", "aaa");

                }
            });
            String url = HttpUrlPath.URL_USER_GET_SPLASH_CONFIG;
            ArrayList<String> key = new ArrayList<>();
            String[] values = new String[]{""};
            requestWebInfo.requestWeb(url, accessToken, SplashBean.class, key, values);
        }
        // Uses a fetch delay of 0 and this activity as the listener, so the ad callbacks below
        // decide when the splash ends.
        this.fetchSplashAD(this, container, null, "YOUR_SPLASH_POS_ID", this, 0);
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, SplashADListener adListener, int fetchDelay) {
        // Recorded so that onNoAD can work out how much of the minimum splash time is still left.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, appId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked " + "clickUrl: " + (this.splashAD.getApkInfoUrl() != null ? this.splashAD.getApkInfoUrl() : ""));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch " + "expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // An ad that has been dismissed hands control to next(), which may leave at once or wait
        // for the next onResume.
        this.next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Example: a failure 500 ms after the fetch waits 2000-500=1500 ms more, while a failure
        // after 2500 ms waits 0 ms.
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toStartActivity();
                // The splash is finished after starting the next screen, so Back from there does
                // not return here.
                SplashActivity.this.finish();
            }
        }, shouldDelayMills);
    }

    private void toStartActivity() {

        // No stored host means no completed setup (the guide stores it), so the guide is shown
        // first.
        if (NullUtil.isStringEmpty(sps.getString("web_site", ""))) {

            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    // 设置一个变量来控制当前开屏页面是否可以跳转
    private void next() {
        // A dismissal in the foreground finds canJump set by onResume and leaves at once. A
        // dismissal while paused finds it false and only sets it, and then the next onResume calls
        // next() again, which leaves.
        if (canJump) {
            toStartActivity();
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory=true;
        // Drops the pending onNoAD navigation so that a destroyed splash does not open another
        // screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and every other key go to the default handling. Home alone is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Stops the client after the first fix, then maps the province to a city code. Jiangsu gives
     * 348 and Henan gives 210. Any other province, including a null one (TextUtils.equals handles
     * null), gives 176.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLocationClient.stop();
            String province = bdLocation.getProvince();
            if(TextUtils.equals("江苏省",province)){
                cityCode="348";
            }else if(TextUtils.equals("河南省",province)){
                cityCode="210";
            }else{
                cityCode="176";
            }
        }
    }
}
