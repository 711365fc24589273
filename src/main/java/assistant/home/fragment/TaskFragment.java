/*
 * Runs the work tab of MainActivity. It shows the signed-in user's name and company or a sign-in
 * entry, shows only the task entries for the stored role, and opens each task screen on click. The
 * user arrives through setUserInfo or through refreshInfo, which sends user/info with the stored
 * token; result code 2 signs the user out through fightUser. The role and token live in the
 * SharedPreferences_User prefs and the region in the assistant prefs, so both screens and restarts
 * see the same values. The host activity must be MainActivity, because refreshInfo casts to it.
 */
package assistant.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.bean.response.UserInfoBean;
import assistant.complaint.activity.ComplaintHandlingActivity;
import assistant.hazard.activity.HazardNotificationActivity;
import assistant.help.activity.HelpConfirmListActivity;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.message.activity.MessageListActivity;
import assistant.perfectinfo.activity.LocationCheckActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import assistant.statuschangedialog.activity.StatusChangeDialogActivity;
import assistant.utils.NullUtil;

import base.BaseApplication;
import base.BaseFragment;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import http.HttpUrlPath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import mvp.View.Activity.ZhongTi_AnnualInspectionListActivity_View;

import org.json.JSONException;
import org.json.JSONObject;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 工作页：已登录时显示用户，未登录时显示登录入口
 */
public class TaskFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Set by screens that changed the user's state; the next onResume reloads the user.
     */
    public static boolean NEED_REFRESH;

    /**
     * Doubles as the flag that the views exist: showUser stores its values and returns early while
     * this is null.
     */
    private LinearLayout ll_user;
    private TextView tv_name, tv_company, tv_login, tv_region;
    /**
     * Null while signed out; unLoginAfter clears it, and init only shows entries and checks the
     * profile when it is set.
     */
    private UserInfoBean.DataEntity.UserEntity user;
    /**
     * What the tab shows; MainActivity may hand the user over before the page's views exist.
     */
    private String shownName, shownCompany;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    protected void initView(View root) {
        ll_user = root.findViewById(R.id.ll_user);
        tv_name = root.findViewById(R.id.tv_name);
        tv_company = root.findViewById(R.id.tv_company);
        tv_login = root.findViewById(R.id.tv_login);
        tv_region = root.findViewById(R.id.tv_region);
        // A saved region name wins; with none saved the layout's own text is the default, so a
        // fresh install shows whatever the layout holds.
        tv_region.setText((String) regionSp().getSharedPreference("loaction_name", tv_region.getText().toString()));
        // Replays any user handed over before the views existed; with nothing handed over both
        // values are null, so the sign-in entry shows.
        showUser(shownName, shownCompany);
    }

    @Override
    protected void init() {
        // Only acts when a user was set earlier; setUserInfo skips these two steps while getView()
        // is null, so they are done here.
        if (user != null) {
            showEntries();
            checkProfile();
        }
    }

    @Override
    protected void onClickListener() {
        tv_login.setOnClickListener(this);
        tv_region.setOnClickListener(this);
        // All entries share this fragment's onClick; entries hidden by showEntries keep their
        // listener, but a GONE view cannot be tapped.
        for (int entry : new int[]{R.id.tv_message, R.id.tv_hazard, R.id.tv_complaint, R.id.tv_maintain_confirm, R.id.tv_help_confirm, R.id.tv_annual, R.id.tv_statistics}) {
            view.findViewById(entry).setOnClickListener(this);
        }
    }

    /**
     * The entries of the signed-in role: safety officers (2) handle complaints and confirm
     * maintenance, repairs and rescues; maintenance workers (1) record annual inspections and see
     * their statistics.
     */
    private void showEntries() {
        // With the default -1 (no role stored) both groups stay hidden. The message and hazard
        // entries are not touched here and always show.
        int officer = role() == 2 ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.tv_complaint).setVisibility(officer);
        view.findViewById(R.id.tv_maintain_confirm).setVisibility(officer);
        view.findViewById(R.id.tv_help_confirm).setVisibility(officer);
        int worker = role() == 1 ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.tv_annual).setVisibility(worker);
        view.findViewById(R.id.tv_statistics).setVisibility(worker);
    }

    private int role() {
        // The cast to int needs the value under isMaitainWorker to have been stored as an Integer;
        // -1 comes back when the key is absent.
        return (int) userSp().getSharedPreference("isMaitainWorker", -1);
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        // No presenter: this page sends its requests itself through RequestWebInfo.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            login_Dialog(getActivity());
        } else if (v.getId() == R.id.tv_message) {
            startActivity(new Intent(getActivity(), MessageListActivity.class));
        } else if (v.getId() == R.id.tv_hazard) {
            // Hazard and complaint pass the current user's id and name, so user must be set when
            // they are clicked.
            startActivity(new Intent(getActivity(), HazardNotificationActivity.class).putExtra("isWorker", role())
                    .putExtra("mId", user.getUserId()).putExtra("mName", user.getName()));
        } else if (v.getId() == R.id.tv_complaint) {
            startActivity(new Intent(getActivity(), ComplaintHandlingActivity.class)
                    .putExtra("mId", user.getUserId()).putExtra("mName", user.getName()));
        } else if (v.getId() == R.id.tv_maintain_confirm) {
            startActivity(new Intent(getActivity(), SaferMaintainConfirmActivity.class).putExtra("flag", 1));
        } else if (v.getId() == R.id.tv_help_confirm) {
            // Started from the host activity, not the fragment, so the HELP_CUT result goes to
            // MainActivity.onActivityResult and not to this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), HelpConfirmListActivity.class).putExtra("flag", 1), MainActivity.HELP_CUT);
        } else if (v.getId() == R.id.tv_annual) {
            startActivity(new Intent(getActivity(), ZhongTi_AnnualInspectionListActivity_View.class));
        } else if (v.getId() == R.id.tv_statistics) {
            // Opened by an ARouter path string rather than a class, so the target screen is looked
            // up at run time.
            ARouter.getInstance().build("/ARouterHttp/zhongti/HistoryStaticActivity").navigation(getActivity());
        } else if (v.getId() == R.id.tv_region) {
            // Started from the fragment, so the CHANGE_LOCATION result returns to this fragment's
            // onActivityResult; the current region name goes along under location.
            startActivityForResult(new Intent(getActivity(), LocationCheckActivity.class)
                    .putExtra("location", tv_region.getText().toString()), MainActivity.CHANGE_LOCATION);
        }
    }

    /**
     * The chosen region shows here and is kept for the next start; a region served by another
     * host has signed the user out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data updates the region whatever the result code; only RESULT_OK also signs
        // the user out.
        if (requestCode == MainActivity.CHANGE_LOCATION && data != null) {
            tv_region.setText(data.getStringExtra("loaction_name"));
            // Saved under the same key that initView reads, so the choice survives a restart.
            regionSp().put("loaction_name", data.getStringExtra("loaction_name"));
            if (resultCode == Activity.RESULT_OK) {
                unLoginAfter();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set yields one reload even if
        // onResume runs again while the request is out.
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            refreshInfo();
        }
    }

    /** The "assistant" prefs, where the chosen region's host and name are kept. */
    private SharedPreferencesHelper regionSp() {
        return new SharedPreferencesHelper(BaseApplication.getApplication(), "assistant");
    }

    /**
     * The user's prefs: the token, the phone and the role under isMaitainWorker.
     */
    private SharedPreferencesHelper userSp() {
        return new SharedPreferencesHelper(BaseApplication.getApplication(), "SharedPreferences_User");
    }

    /**
     * Stores the values first so initView can replay them, then returns if the views do not exist
     * yet.
     */
    private void showUser(String name, String company) {
        shownName = name;
        shownCompany = company;
        if (ll_user == null) {
            return;
        }
        // A null name means signed out: the user block hides and the sign-in entry shows. A
        // signed-in user with a null company still shows the block.
        boolean signedIn = name != null;
        ll_user.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        tv_login.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        tv_name.setText(name);
        tv_company.setText(company);
    }

    /**
     * Shows the user; a profile never completed (examineStatus "0") is offered completion, and an
     * unread review result (approved "1" or rejected "2") is shown.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        // A bean without data or user would throw here; refreshInfo only passes answers whose
        // resultCode is "1".
        user = userInfoBean.getData().getUser();
        showUser(user.getName(), user.getCompany());
        // Without views the role entries cannot be set, so init repeats these two steps once the
        // page is built.
        if (getView() != null) {
            showEntries();
            checkProfile();
        }
    }

    private void checkProfile() {
        String examineStatus = user.getExamineStatus();
        // A profile not yet submitted takes precedence, and the review result is only looked at
        // otherwise. Example: examineStatus "2" with ifRead "0" opens the status dialog with the
        // rejection text, while ifRead "1" shows nothing.
        if ("0".equals(examineStatus)) {
            perfect_Dialog(getActivity());
        } else if ("0".equals(user.getIfRead()) && ("1".equals(examineStatus) || "2".equals(examineStatus))) {
            startActivity(new Intent(getActivity(), StatusChangeDialogActivity.class).putExtra("examineStatus", examineStatus)
                    .putExtra("content", "1".equals(examineStatus) ? "您提交的资质信息已审核通过" : "您提交的资质信息未通过审核"));
        }
    }

    /**
     * The token was replaced by a newer log-in elsewhere.
     */
    public void fightUser() {
        // With the token emptied, the next refreshInfo signs out at once without a request.
        userSp().put("accessToken", "");
        unLoginAfter();
        ToastUtils.showToast(BaseApplication.getApplication(), "您的账号已在其他设备登录，请重新登录");
    }

    public void refreshInfo() {
        // An empty or missing token means signed out, and no request is made.
        String token = (String) userSp().getSharedPreference("accessToken", "");
        if (NullUtil.isStringEmpty(token)) {
            unLoginAfter();
            return;
        }
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                UserInfoBean bean = (UserInfoBean) responseObj;
                // Code "1" shows the user and then calls requestMeInfo on the host. Code "2" means
                // the log-in was replaced elsewhere. Any other code changes nothing.
                if ("1".equals(bean.getResultCode())) {
                    setUserInfo(bean);
                    ((MainActivity) getActivity()).requestMeInfo();
                } else if ("2".equals(bean.getResultCode())) {
                    fightUser();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A network failure leaves the current display as it is.
                ToastUtils.showToast(BaseApplication.getApplication(), "请检查您的网络");
            }
        }).requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, token, UserInfoBean.class, new ArrayList<String>());
    }

    /**
     * Signs in again with the given account; the password is URL-encoded as the sign-in screen
     * sends it.
     */
    public void login(final String phone, String pwd) {
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch is not reached in
            // practice.
            pwd = URLEncoder.encode(pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The stored role is sent as userType, "-1" when none is stored.
        String userType = String.valueOf(userSp().getSharedPreference("isMaitainWorker", -1));
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // The answer is cast to a String and parsed by hand here, not delivered as a
                    // bean.
                    JSONObject json = new JSONObject((String) responseObj);
                    if ("1".equals(json.optString("resultCode"))) {
                        JSONObject userJson = json.getJSONObject("data").getJSONObject("user");
                        // Only the new token and the phone are stored; refreshInfo then fetches
                        // and shows the user with that token.
                        userSp().put("accessToken", userJson.getString("accessToken"));
                        userSp().put("phone", phone);
                        refreshInfo();
                    } else {
                        ToastUtils.showToast(BaseApplication.getApplication(), json.optString("reason"));
                    }
                } catch (JSONException e) {
                    // A missing data, user or accessToken field is handled like a network failure,
                    // with the same toast.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showToast(BaseApplication.getApplication(), "请检查您的网络");
            }
        }).requestWeb(HttpUrlPath.URL_USER_LOGIN, null, null,
                Arrays.asList("userAccount", "passWord", "userType"), phone, pwd, userType);
    }

    public void loginAfter(String username, String companyname, String type, String userAccount, String ifRead, String userId) {
        // Shows the name and company as signed in, without setting user or changing the role
        // entries.
        showUser(username, companyname);
    }

    public void unLoginAfter() {
        // With user cleared, a later init skips the entries and the profile check.
        user = null;
        showUser(null, null);
    }
}
