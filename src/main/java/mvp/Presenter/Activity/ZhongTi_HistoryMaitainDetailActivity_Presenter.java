/*
 * Fetches the record of one past maintenance plan and hands its detail object to the view. The
 * request is a GET carrying the access token, the plan id and a fixed user type. Only a reply
 * whose flag is true reaches the view, and a transport failure shows the exception message as a
 * toast.
 */
package mvp.Presenter.Activity;

import android.util.Log;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_HistoryMainDetailActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainDetails_BaseBean;

import utils.ToastUtils;

public class ZhongTi_HistoryMaitainDetailActivity_Presenter extends ZhongTi_HistoryMainDetailActivity_Contract.Presenter {


    @Override
    public void requestHistoryMaitainDetail(String accessToken, String maintainPlanId) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken", accessToken);
        params.addParameter("planId", maintainPlanId);
        // Always sent as "1", whatever the caller passes in, so the server sees the same user type
        // for every account.
        params.addParameter("userType", "1");
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_MAITAIN_DETAIL, params, new OnResultObjectCallBack<ZhongTi_MaintainDetails_BaseBean>(mContext) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_MaintainDetails_BaseBean baseBean) {
                if (flag) {
                    mView.setDetail(baseBean.getMaintainDeatil());
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {

                Log.i("aaa", "aaa");
                ToastUtils.showToast(mContext, exception.getMessage());
            }

            // No loading dialog is opened for this request, so there is nothing to close here.
            @Override
            public void onCompleted() {

            }
        });
    }
}
