/*
 * Response shape whose data field holds the maintenance detail payload, with the shared result
 * fields inherited from CommonBean.
 */
package assistant.bean.response;

import assistant.http.CommonBean;

import mvp.Model.ResponseBean.ZhongTi_MaintainDetails_BaseBean;

/**
 * maintainManage/getMaintainDetailByPlanId 的返回
 */
public class MaintainBean extends CommonBean {
    private ZhongTi_MaintainDetails_BaseBean data;

    public ZhongTi_MaintainDetails_BaseBean getData() {
        return data;
    }
}
