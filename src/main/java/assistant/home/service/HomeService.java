/*
 * Fetches the user's info in a bound service as soon as it is created and keeps the raw JSON.
 * MainActivity binds, registers itself through the binder and reads getUserJson. If that is still
 * null it can set notComplete, so the late answer is pushed through refreshUserInfo. Unbinding
 * drops the activity reference, so no push can follow.
 */
package assistant.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;

import http.HttpUrlPath;

import java.util.ArrayList;

import utils.SharedPreferencesHelper;

/**
 * Fetches user/info with the stored token when it starts and holds the answer for MainActivity;
 * an answer that arrives after MainActivity asked (notComplete) is handed on through
 * refreshUserInfo.
 */
public class HomeService extends Service {
    /**
     * One binder serves every bind, so all clients share the same accessors and state.
     */
    private final LocalBinder binder = new LocalBinder();
    private String userJson;
    private MainActivity mainActivity;
    private boolean notComplete;

    public class LocalBinder extends Binder {
        public HomeService getService() {
            return HomeService.this;
        }

        public String getUserJson() {
            return userJson;
        }

        public void setMainActivity(MainActivity activity) {
            mainActivity = activity;
        }

        /**
         * Stored as given: true asks for the late answer to be pushed to the registered activity.
         */
        public void setNotComplete(boolean complete) {
            notComplete = complete;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String accessToken = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", "");
        // With no token nothing is fetched and getUserJson stays null.
        if (NullUtil.isStringEmpty(accessToken)) {
            return;
        }
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                userJson = (String) responseObj;
                if (notComplete && mainActivity != null) {
                    // Cleared before the call, so the answer is pushed at most once.
                    notComplete = false;
                    mainActivity.refreshUserInfo(userJson);
                }
            }

            // A failed fetch is dropped: userJson stays null and nothing is pushed.
            @Override
            public void onFailure(Object reasonObj) {
            }
        }).requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, accessToken, null, new ArrayList<String>());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared so that a late answer is not pushed to an activity that has unbound.
        mainActivity = null;
        return super.onUnbind(intent);
    }
}
