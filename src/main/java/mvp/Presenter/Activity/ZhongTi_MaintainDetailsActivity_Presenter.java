/*
 * Drives the maintenance detail screen: it loads a plan's details, checks whether an elevator
 * already has a plan, starts maintenance and updates an elevator's plan. Three of these requests
 * go through HttpUtils with result callbacks. The detail load goes through RequestWebInfo with the
 * stored token, a list of parameter names and the values. Results reach the view through its
 * callbacks, and result code "2" on the detail load sends the user to MainActivity with flag 1.
 */
package mvp.Presenter.Activity;

import android.content.Intent;
import android.util.Log;

import assistant.bean.response.MaintainBean;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainDetailsActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.JsonUtils;
import utils.LoadingDialog;
import utils.SharedPreferencesHelper;

/**
 * 保养详情界面业务逻辑层
 */
public class ZhongTi_MaintainDetailsActivity_Presenter extends ZhongTi_MaintainDetailsActivity_Contract.Presenter {
    @Override
    public void requestStartMaintain(String elevatorId, String maintainPlanId, String maintainType, String twoDimensionCode) {
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("planId", maintainPlanId);
        params.addParameter("maintainType", maintainType);
        params.addParameter("twoDimensionCode", twoDimensionCode);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_START_MAINTAIN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {
                mView.onCompleted();
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String jsonString) {
                // The body is a JSON string whose iswb and maintainPlanId fields are forwarded
                // together with the server message. A false flag or a null body produces no view
                // call.
                if (flag && jsonString != null) {
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    String iswb = jsonObject.getString("iswb");
                    String maintainPlanId = jsonObject.getString("maintainPlanId");
                    mView.startMaintainSuccess(iswb, maintainPlanId, msg);
                }

            }

            @Override
            public void onFailure(Object response, Exception exception) {
                // The exception is not passed on, so the view gets an empty message.
                mView.handleError("");
            }
        });
    }

    @Override
    public void requestMaintainDetails(String id) {

        //判断是不是行政人员进入维保页面  如果是的话就调用行政人的接口 如果不是就调用其他
        String url;
        SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext,"SharedPreferences_User");
        // Role flag from the user preferences, -1 when absent. Only the value 3 selects
        // HttpUrlPath.TJY_WEIBAO_DETIAL; every other value uses the regular detail endpoint.
        int isMaitainWorker = (int) sp.getSharedPreference("isMaitainWorker",-1);
        if (isMaitainWorker == 3) {
            url = HttpUrlPath.TJY_WEIBAO_DETIAL;
        } else {
            url = HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID;
        }
        //发送请求
        List<String> retParam = new ArrayList<>();
        // The names are listed in the same order as the values given to requestWeb below: id, then
        // "1".
        retParam.add("planId");
        retParam.add("userType");
        String accessToken = (String) sp.getSharedPreference("accessToken",null);
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                MaintainBean maintainBean = (MaintainBean) response;
                // Comparing against the literal means a null result code falls through to the
                // reason branch. "1" loads the details, "2" opens MainActivity and any other code
                // shows the server's reason.
                if ("1".equals(maintainBean.getResultCode())) {
                    // A successful reply that has no data or no detail leaves the view untouched.
                    if (maintainBean.getData() != null) {
                        if (maintainBean.getData().getMaintainDeatil() != null) {
                            try {
                                // A failure here reaches the view as an error with an empty
                                // message; the view keeps its previous content.
                                ZhongTi_MaintainList_Bean maintainList = JsonUtils.noNullStringAttr(maintainBean.getData().getMaintainDeatil());
                                Log.e("保养详情", "onSuccess: " + maintainList);
                                mView.setMaintainDetails(maintainList);
                            } catch (Exception e) {
                                Log.e("保养详情", "数据为null");
                                mView.handleError("");
                            }
                        }
                    }
                } else if ("2".equals(maintainBean.getResultCode())) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("flag", 1);
                    mContext.startActivity(intent);
                } else {
                    mView.handleError(maintainBean.getReason());
                }
            }

            @Override
            public void onFailure(Object response) {
                mView.handleError("");
            }
        }).requestWeb(url,accessToken, MaintainBean.class, retParam, id,"1");//1:普通工人
    }

    @Override
    public void requestIsHavingMaintainPlan(String elevatorId, String maintainPlanId) {
        // The dialog stays up until onCompleted, which dismisses it and then calls
        // oneClickChangeTrue.
        LoadingDialog.getInstance(mContext).show();
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("planId", maintainPlanId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_IS_HAVING_MAINTAIN_PLAN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {
                LoadingDialog.getInstance(mContext).dismiss();
                mView.oneClickChangeTrue();
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String jsonString) {
                if (flag && jsonString != null) {
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    String iswb = jsonObject.getString("iswb");
                    String maintainPlanId = jsonObject.getString("maintainPlanId");
                    // The same iswb and maintainPlanId fields as the start response, but sent to
                    // setTaskHintDialog instead of startMaintainSuccess.
                    mView.setTaskHintDialog(iswb, maintainPlanId, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                mView.handleError("");
            }
        });

    }

    @Override
    public void requestUpdateMaintainPlan(String elevatorId) {
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_UPDATE_ELEVATOR_MAINTAIN_PLAN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String jsonString) {
                // Only a true flag reaches the view. The body is ignored, and a failure produces
                // no view call.
                if (flag) {
                    mView.updateMaintainPlanSuccess();
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {

            }
        });
    }

}
