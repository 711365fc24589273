/*
 * Looks up an elevator by the registration code the user typed, and shows a loading dialog while
 * the GET request runs. The response body arrives as a raw JSON string and is parsed with fastjson
 * into the scan bean before the view receives it. A false flag or an empty body shows the server
 * message instead. onCompleted dismisses the dialog and tells the view that scanning has finished.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_InputEquipmentCodeActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

import utils.LoadingDialog;
import utils.ToastUtils;

public class ZhongTi_InputEquipmentCodeActivity_Presenter extends ZhongTi_InputEquipmentCodeActivity_Contract.Presenter {

    @Override
    public void requestElevatorScan(String registerCode) {
        LoadingDialog.getInstance(mContext).show();
        RequestParam params = new RequestParam();
        params.addParameter("registerCode", registerCode);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ELEVATOR_SCAN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String s) {
                if (flag && s != null) {
                    // Parsing happens here rather than in the callback's generic type, so the
                    // callback is declared with String.
                    ZhongTi_ElevatorScan_Bean elevatorScan_bean = JSONObject.parseObject(s, ZhongTi_ElevatorScan_Bean.class);
                    mView.scanCompleteApply(elevatorScan_bean);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                ToastUtils.showToast(mContext, exception.getMessage());
            }

            @Override
            public void onCompleted() {
                LoadingDialog.getInstance(mContext).dismiss();
                // The view can be null by the time this callback runs, so it is checked before
                // scanCompleted is called.
                if (mView != null) {
                    mView.scanCompleted();
                }

            }
        });

    }
}
