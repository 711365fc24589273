/*
 * Fetches the annual-inspection list with an empty parameter set and passes it to the view. A
 * reply whose success flag is false has its message toasted, and a transport failure shows a
 * network hint. In both of those cases the view's list is left untouched.
 */
package mvp.Presenter.Activity;

import bean.UpdateDateBean;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_AnnualInspectionList_Contract;

import utils.ToastUtils;

public class ZhongTi_AnnualInspectionList_Presenter extends ZhongTi_AnnualInspectionList_Contract.Presenter {

    @Override
    public void requestInspectionList() {
        // No page parameter is sent, so each call asks for the whole list at once.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.NIAN_JIAN_LIST, new RequestParam(), new OnResultObjectCallBack<List<UpdateDateBean>>(mContext) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, List<UpdateDateBean> data) {
                if (flag) {
                    mView.setInspectionList(data);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
