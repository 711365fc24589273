/*
 * Requests one page of repair records between two dates with a given completion status, and feeds
 * the result to the repair statistics view. The page number decides whether the shown list is
 * replaced or extended. The totals are refreshed on every successful page.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_StaticRepairplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;

import utils.ToastUtils;

/**
 * 急修统计：日期范围内未完成（"0"）或已完成（"1"）的急修，分页
 */
public class ZhongTi_StatiscRepairPlanFragment_Presenter extends ZhongTi_StaticRepairplanFragment_Contract.Presenter {

    @Override
    public void requestStatisRepairPlanList(String accessToken, String startTime, String endTime, String matainStatus, final int page) {
        RequestParam params = new RequestParam();
        params.addParameter("startTime", startTime);
        params.addParameter("endTime", endTime);
        params.addParameter("status", matainStatus);
        params.addParameter("spage", page);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_REPAIR_LIST, params, new OnResultObjectCallBack<ZhongTi_HistoryRepairPlan_BaseBean>(mContext) {
            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, ZhongTi_HistoryRepairPlan_BaseBean bean) {
                // If the view has been released before the reply arrives, the callback stops here,
                // though msg is still toasted.
                if (!flag || mView == null) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                // Totals are updated before the list, whichever page this is.
                mView.setNum(bean);
                // Page 1 replaces the list and any later page appends to it. For example, page 3
                // adds its rows below those of pages 1 and 2.
                if (page == 1) {
                    mView.setNoPlanList(bean.getRepairList());
                } else {
                    mView.addNoPlanList(bean.getRepairList());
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
