/*
 * Drives the annual-inspection screen. It loads one elevator's details by QR code or id, submits a
 * qualification flag with a remark, and sets the next inspection date. Each call packs its
 * arguments into a RequestParam and sends it through HttpUtils.getRequest, handing the reply to
 * the private Callback. That callback toasts the server's message on a rejected reply, or a
 * network hint on failure. Otherwise it forwards the parsed data to the matching view method.
 */
package mvp.Presenter.Activity;

import bean.UpdateDateBean;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.UpdateNJDate;

import utils.ToastUtils;

/**
 * 年检业务逻辑层
 */
public class UpdateNJDate_Presenter extends UpdateNJDate.Presenter {

    @Override
    public void getElecatorInformation(String twoDimensionCode, String elevatorId) {
        RequestParam params = new RequestParam();
        params.addParameter("twoDimensionCode", twoDimensionCode);
        params.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.ELEVATOR_INFORMATION, params, new Callback<UpdateDateBean>() {
            @Override
            void done(UpdateDateBean bean) {
                mView.setElectorInformation(bean);
            }
        });
    }

    @Override
    public void submitReamk(String accessToken, String isQualify, String elevatorId, String remark) {
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("isQualify", isQualify);
        params.addParameter("remark", remark);
        // The reply body is typed as String and then ignored; the view only needs to know that the
        // call succeeded.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.TJY_SUBMIT_REAMK, params, new Callback<String>() {
            @Override
            void done(String data) {
                mView.submitRemarkCallBack();
            }
        });
    }

    @Override
    public void update(String accessToken, String elevatorId, String nextDate) {
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("nextDate", nextDate);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.UPDATE_DATE, params, new Callback<String>() {
            @Override
            void done(String data) {
                mView.updateDateSuccess();
            }
        });
    }

    /**
     * Hands a successful answer on; otherwise says why.
     */
    private abstract class Callback<T> extends OnResultObjectCallBack<T> {
        /**
         * Binds the base callback to the presenter's context, which is also used for the toasts.
         */
        Callback() {
            super(mContext);
        }

        abstract void done(T data);

        @Override
        public void onSuccess(boolean flag, int status, String msg, Object response, T data) {
            if (flag) {
                done(data);
            } else {
                ToastUtils.showToast(mContext, msg);
            }
        }

        @Override
        public void onFailure(Object response, Exception e) {
            ToastUtils.showToast(mContext, "请检查您的网络");
        }

        /**
         * Left empty because these requests show no loading dialog that would need closing.
         */
        @Override
        public void onCompleted() {
        }
    }
}
