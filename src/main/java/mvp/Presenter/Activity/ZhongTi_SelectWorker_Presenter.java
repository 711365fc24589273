/*
 * Backs the worker-selection screen. It loads the group members, loads a plan's maintenance
 * details, and starts maintenance with a chosen group member attached. The group list and the
 * details both use RequestWebInfo with the stored access token. Starting maintenance is a
 * HttpUtils GET to the same start endpoint the detail screen uses, plus a groupUserId. Only the
 * detail load reports errors to the view.
 */
package mvp.Presenter.Activity;

import android.content.Intent;
import android.util.Log;

import assistant.bean.response.MaintainBean;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;

import bean.GetTongZuBean;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.SelectWorker_Activity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.JsonUtils;
import utils.SharedPreferencesHelper;

public class ZhongTi_SelectWorker_Presenter extends SelectWorker_Activity_Contract.Presenter {

    @Override
    public void reruestWorkerList() {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext,
                "SharedPreferences_User");
        // No parameter names are listed, and the only extra value handed to requestWeb is an empty
        // string.
        List<String> retParam = new ArrayList<>();
        String token = (String) sp.getSharedPreference("accessToken", null);
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                // 成功返回数据
                // 封装数据，然后显示
                GetTongZuBean getTongZuBean = (GetTongZuBean) response;
                // Only code "1" reaches the view. "2" and every other code end without a view
                // call.
                if (getTongZuBean.getResultCode().equals("1")) {
                    mView.setWorkerList(getTongZuBean);
                } else if (getTongZuBean.getResultCode().equals("2")) {// 需要重新登录
                } else {
                    // 操作失败
                }

            }

            @Override
            public void onFailure(Object response) {

            }
        });
        requestWebInfo.requestWeb(HttpUrlPath.GET_TONGZU_CHENGYUAN, token, GetTongZuBean.class, retParam, "");
    }

    @Override
    public void startTask(String elevatorId, String maintainPlanId, String maintainType, String twoDimensionCode, String groupUserId) {
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("planId", maintainPlanId);
        params.addParameter("maintainType", maintainType);
        params.addParameter("twoDimensionCode", twoDimensionCode);
        // The one parameter added to the detail screen's start request is the selected group
        // member's id.
        params.addParameter("groupUserId", groupUserId);
        Log.e("22222222sssssss",HttpUrlPath.URL_START_MAINTAIN);

        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_START_MAINTAIN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String jsonString) {
                if (flag && jsonString != null) {
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    String iswb = jsonObject.getString("iswb");
                    String maintainPlanId = jsonObject.getString("maintainPlanId");
                    // Parsed the same way as the detail screen's start response. A false flag, a
                    // null body or a failure produces no view call.
                    mView.startMaintainSuccess(iswb, maintainPlanId, msg);
                }

            }

            @Override
            public void onFailure(Object response, Exception exception) {

            }
        });
    }

    @Override
    public void requestMaintainDetails(String id) {
        //发送请求
        List<String> retParam = new ArrayList<>();
        // The names are listed in the same order as the values given to requestWeb: id, then "1".
        retParam.add("planId");
        retParam.add("userType");
        SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext,"SharedPreferences_User");
        String accessToken = (String) sp.getSharedPreference("accessToken",null);
        // Unlike the detail screen, there is no role check here; the ordinary detail endpoint is
        // always used.
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                MaintainBean maintainBean = (MaintainBean) response;
                // "1" loads the details, "2" opens MainActivity with flag 1, and any other code
                // shows the server's reason.
                if (maintainBean.getResultCode().equals("1")) {
                    if (maintainBean.getData() != null) {
                        if (maintainBean.getData().getMaintainDeatil() != null) {
                            try {
                                // A parse failure reaches the view as an error with an empty message.
                                ZhongTi_MaintainList_Bean maintainList = JsonUtils.noNullStringAttr(maintainBean.getData().getMaintainDeatil());
                                Log.e("保养详情", "onSuccess: " + maintainList);
                                mView.setMaintainDetails(maintainList);
                            } catch (Exception e) {
                                Log.e("保养详情", "数据为null");
                                mView.handleError("");
                            }
                        }
                    }
                } else if (maintainBean.getResultCode().equals("2")) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("flag", 1);
                    mContext.startActivity(intent);
                } else {
                    mView.handleError(maintainBean.getReason());
                }
            }

            @Override
            public void onFailure(Object response) {
                // The view gets an empty message and keeps what it already shows.
                mView.handleError("");
            }
        }).requestWeb(HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID, accessToken, MaintainBean.class, retParam, id, "1");//1:普通工人
    }
}
