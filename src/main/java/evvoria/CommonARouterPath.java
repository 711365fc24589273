/*
 * Defines the route path strings for the app's screens as constants, each built by joining
 * ARouterHttp, TAG and a screen segment, so every path has the form /ARouterHttp/zhongti/<Screen>.
 * Every field is a static final String made only from literals and other constants, so each is a
 * compile-time constant that Java copies into the classes that read it, and changing a value here
 * needs those classes rebuilt too.
 */
package evvoria;

/**
 * 模块或者功能名称 公共前缀xxx/ 具体路由 最终路由路经为 ARouterHttp/Tag/具体路由
 */
public final class CommonARouterPath {
    //权限控制后台
    public static final int LOGIN_NEEDED = 0X00000001;

    /**
     * Ends with a slash so the concatenation needs no separator; without it the tag and screen
     * segment would fuse, as in zhongtiLoginActivity, in every path below.
     */
    public static final String TAG = "zhongti/";
    /**
     * Starts and ends with a slash, so each path begins at the root; together with TAG it gives
     * the shared prefix /ARouterHttp/zhongti/.
     */
    public static final String ARouterHttp="/ARouterHttp/";


    //电梯前端的所有ARouterPath
    public static final String ZHONGTI_URL_LOGIN_ACTIVITY = ARouterHttp+TAG+"LoginActivity";                                                //登录界面
    /**
     * Resolves to /ARouterHttp/zhongti/RegisterActivity; every other path below follows this same
     * pattern, with only the last segment changing.
     */
    public static final String ZHONGTI_URL_REGISTER_ACTIVITY = ARouterHttp+TAG+"RegisterActivity";                                          //注册界面
    public static final String ZHONGTI_URL_MAIN_ACTIVITY = ARouterHttp+TAG+"MainActivity";                                                  //主界面
    public static final String ZHONGTI_URL_CIRCUITRY_DIAGRAM_ACTIVITY = ARouterHttp+TAG+"CircuitryDiagramActivity";                        //电梯原理图
    public static final String ZHONGTI_URL_MESSAGELIST_ACTIVITY = ARouterHttp+TAG+"MessageListActivity";                                    //消息列表
    /**
     * The constant name lacks the URL part used elsewhere, but the path still takes the common
     * prefix: /ARouterHttp/zhongti/MyLiftFileActivity.
     */
    public static final String ZHONGTI_LIFT_FILE_ACTIVITY=ARouterHttp+TAG+"MyLiftFileActivity";                                            //我的电梯档案
    public static final String ZHONGTI_URL_FORGETPWD_ACTIVITY = ARouterHttp+TAG+"ForgetPwdActivity";                                        //忘记密码
    /**
     * Distinct from the previous path despite sharing its note: this one ends in
     * ForgetPwdGetCodeActivity.
     */
    public static final String ZHONGTI_URL_FORGETPWDGETCODE_ACTIVITY = ARouterHttp+TAG+"ForgetPwdGetCodeActivity";                          //忘记密码
    public static final String ZHONGTI_URL_CHECKCODE_ACTIVITY = ARouterHttp+TAG+"CheckCodeActivity";                                        //验证码往上一步填写验证码
    public static final String ZHONGTI_URL_APPLY_LIFT_ACTIVITY = ARouterHttp+TAG+"ApplyLiftActivity";                                        //申请绑定电梯
    public static final String ZHONGTI_URL_CHANGEPWD_ACTIVITY = ARouterHttp+TAG+"ChangePwdActivity";                                        //修改密码
    public static final String ZHONGTI_URL_SETPWD_ACTIVITY = ARouterHttp+TAG+"SetPwdActivity";                                             //设置密码
    public static final String ZHONGTI_URL_COMMON_WEBVIEW = ARouterHttp+TAG+"CommonWebView";                                               //传递请求地址，请求数据WEBVIEW
    public static final String ZHONGTI_URL_FAULT_REASON_ACTIVITY = ARouterHttp+TAG+"FaultReasonActivity";                                  //故障数据依据详情界面
    public static final String ZHONGTI_URL_ELEVATOR_DATA_ACTIVITY = ARouterHttp+TAG+"ElevatorDataActivity";                                //电梯数据界面
    public static final String ZHONGTI_URL_TODAY_TASK_ACTIVITY = ARouterHttp+TAG+"TodayTaskActivity";                                      //今日保养
    /**
     * The segment is spelled MatainDetailActivity and differs from MaintainDetailsActivity below;
     * they are separate routes, so pick by the string, not by the similar names.
     */
    public static final String ZHONGTI_URL_MATAIN_DETAIL_ACTIVITY = ARouterHttp+TAG+"MatainDetailActivity";                                //电梯详情
    /**
     * The path ends in HistoryStaticActivity, which is spelled differently from the constant name;
     * the route is matched by the string.
     */
    public static final String ZHONGTI_URL_HISTORYSTATISC_ACTIVITY = ARouterHttp+TAG+"HistoryStaticActivity";                              //电梯历史详情
    public static final String ZHONGTI_URL_REPAIR_DETAIL_ACTIVITY = ARouterHttp+TAG+"RepairDetailActivity";                                //维修
    public static final String ZHONGTI_URL_SELECTDATE_ACTIVITY = ARouterHttp+TAG+"SelectDateActivity";                                      //选择日期的
    public static final String ZHONGTI_URL_PERFECT_ACTIVITY = ARouterHttp+TAG+"PerfectInforActivity";                                       //完善了信息
    public static final String ZHONGTI_URL_PHOTOGRAPH_ACTIVITY = ARouterHttp+TAG+"PhotographActivity";                                     //摄像头
    public static final String ZHONGTI_URL_INPUT_EQUIPMENT_CODE_ACTIVITY = ARouterHttp+TAG+"InputEquipmentCodeActivity";                   //直接添加界面
    public static final String ZHONGTI_URL_SCAN_ACTIVITY = ARouterHttp+TAG+"ScanActivity";                                                  //扫码界面
    public static final String ZHONGTI_URL_SEARCH_ACTIVITY = ARouterHttp+TAG+"SearchActivity";                                              //搜索界面
    public static final String ZHONGTI_URL_MYINFOR_ACTIVITY = ARouterHttp+TAG+"MyInforActivity";                                            //我的信息
    public static final String ZHONGTI_URL_LIFT_ACTIVITY = ARouterHttp+TAG+"MyLiftActivity";                                               //首页电梯
    /**
     * This and the tab variant two lines down share a note but are separate paths,
     * MaintainRecordActivity and MaintainRecordTabActivity.
     */
    public static final String ZHONGTI_URL_MAINTAIN_RECORD_ACTIVITY = ARouterHttp+TAG+"MaintainRecordActivity";                            //保养记录
    public static final String ZHONGTI_URL_MAINTAIN_DETAILS_ACTIVITY = ARouterHttp+TAG+"MaintainDetailsActivity";                          //保养记录详情
    public static final String ZHONGTI_URL_MAINTAIN_RECORD_TAB_ACTIVITY = ARouterHttp+TAG+"MaintainRecordTabActivity";                     //保养记录
    public static final String ZHONGTI_URL_REPAIR_SUBMIT_ACTIVITY = ARouterHttp+TAG+"RepairDetailSubmitActivity";                          //维修保养填写的界面
    public static final String ZHONGTI_URL_FEEDBACK_ACTIVITY = ARouterHttp+TAG+"FeedBackActivity";                                          //意见反馈
    public static final String ZHONGTI_URL_MAINTAIN_PLAN_ACTIVITY = ARouterHttp+TAG+"MaintainPlanActivity";                                //选择保养计划
    public static final String ZHONGTI_URL_LOCATION_REPORT_ACTIVITY = ARouterHttp+TAG+"LocationReportActivity";                            //位置上报
    /**
     * Carries no note; resolves to /ARouterHttp/zhongti/UnityActivity.
     */
    public static final String ZHONGTI_URL_UNITY_ACTIVITY = ARouterHttp+TAG+"UnityActivity";
    public static final String ZHONGTI_URL_ELEVATOR_SCAN_INFO_ACTIVITY = ARouterHttp+TAG+"ElevatorScanInfoActivity";                      //扫描后填写界面

    //特检院的页面
    public static final String QIAN_MING= ARouterHttp+TAG+"QianMingActivity";                                               //签名界面
    /**
     * Unlike most segments this one has no Activity suffix, so the full path is
     * /ARouterHttp/zhongti/SaferMaintainConfirm.
     */
    public static final String ZHONGTI_SAFER_MAINTAIN_CONFIRM= ARouterHttp+TAG+"SaferMaintainConfirm";                                     // 安全员确认的页面
    /**
     * Each path in the class has to stay unique, since two constants holding the same string would
     * name the same route.
     */
    public static final String ZHONGTI_SELECT_WORKER= ARouterHttp+TAG+"SelectWorkerActivity";                                               //选择保养执行人员


}
