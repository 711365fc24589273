package assistant.bean.response;

import assistant.http.CommonBean;

/**
 * user/completion 的返回
 */
public class PerfectInfoBean extends CommonBean {
}
