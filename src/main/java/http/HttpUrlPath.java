package http;

public class HttpUrlPath {
    /**
     * Unlike most entries, this and the next three are absolute addresses. The concatenation runs
     * once, at class initialisation, so a later change to HOST_CL does not reach them.
     */
    public static String URL_USER_GET_PROVINCE_LIST = HttpHostPath.HOST_CL + "provinceList";//省
    public static String URL_USER_GET_CITY_LIST = HttpHostPath.HOST_CL + "cityList";//市
    public static String URL_USER_GET_AREA_LIST = HttpHostPath.HOST_CL + "areaList";//区
   public static String URL_USER_GET_SEACH = HttpHostPath.HOST_CL + "positionSearch";//搜索
    /**
     * From here until the two web page addresses, entries are relative, so the host they reach is
     * whatever getHOST returns at call time.
     */
    public static String URL_USER_GET_SPLASH_CONFIG = "config/splash";//开屏图片
    public static String URL_GET_ELEVATOR_BRAND = "elevatorManage/brand";//获取电梯品牌列表
    public static String URL_GET_ELEVATOR_MODEL = "elevatorManage/model";//获取电梯型号列表
    public static String URL_GET_PROCEDURE_DETAIL = "elevatorManage/procedureDetail";//获取梯龄不同的梯种型号的保养流程和工作内容的详情
    public static String URL_UNITY_LIST="housingEstateManage/getHousingListByuserId";//获取小区列表
    public static String URL_LIFT_LIST="elevatorManage/getElevatorListById";//获取电梯列表
    public static String URL_LOCATION_REPORT="userManage/userSignIn";//上报位置
    public static String URL_GET_MAINTAIN_LIST="maintainManage/getMaintainList";//我负责的小区列表
    public static String URL_LIFT_BASIC="elevatorManage/elevatorDetail";//电梯基本信息
    public static String URL_MAIN_PLAN="maintainManage/getMaintainPlan";//保养计划
    public static String URL_REPAIR_DETAIL="urgentRepair/getUrgentRepairDetailById";//急修详情（急修派单）
    /**
     * Same path as URL_MAITAIN_DETAIL below, so both constants address one endpoint.
     */
    public static String URL_GET_MAINTAIN_DETAIL_BY_ID="maintainManage/getMaintainDetailByPlanId";//保养详情，派单
    public static String URL_START_MAINTAIN="maintainManage/startMaintain";//开始保养
    /**
     * Same path as URL_YINGJI_LIST further down.
     */
    public static String URL_GET_URGENT_REPAIR_DATA="urgentRepair/getUrgentRepairDataByUserId";//应急信息
    public static String URL_GET_BREAKDOWN_TASK_COUNT="urgentRepair/getBreakdownTaskCount";//急修救援累积任务数
    public static String URL_GET_MAINTAIN_TASK_COUNT="maintainManage/getMaintainTaskCount";//保养累积任务数
    /**
     * Same path as URL_IMAGETOKEN.
     */
    public static String URL_GET_QINIU_TOKEN="qiniu/token";//七牛token
    public static String URL_ADD_MAINTAIN_LOG_BY_ID="maintainManage/newAddMaintainLogByUserId";//再次提交保养记录
    public static String URL_GET_TOGAY_MAINTAIN_DATA = "maintainManage/getTodayMaintainData";//获取今日保养任务
    public static String URL_GET_TOGAY_URGENT_REPAIR_DATA = "urgentRepair/getTodayUrgentRepairDataByUser";//获取今日的应急报告书
    /**
     * Declared final, unlike its neighbours, so it cannot be reassigned and its value is fixed at
     * compile time.
     */
    public static final String URL_GET_GET_PROJECT = "maintainManage/getProject";//获取保养项目
    /**
     * Same path as URL_USER_LOGOUT.
     */
    public static String URL_LOGOUT= "user/logout";//登出
    public static String URL_CHANGE_PASSWORD= "user/changePassword";//更改密码
    public static String URL_FEED_BACK= "user/sendFeedback";//意见反馈
    public static String URL_IMAGETOKEN= "qiniu/token";//获取七牛token
    public static String URL_PERFECT_INFOR= "user/completion";//完善个人信息
    public static String URL_MAITAIN_DETAIL= "maintainManage/getMaintainDetailByPlanId";//保养记录详情
    public static String URL_USER_LOGIN = "user/login";//登录接口
    public static String URL_USER_LOGOUT = "user/logout";//退出
    /**
     * Same path as URL_USERINFOR. TJY_USERINFO uses the separate "adminUser/info" path instead.
     */
    public static String URL_USER_GET_USER_INFO = "user/info";//获取用户信息
    public static String URL_USER_MESSAGE_LIST = "messageManage/getMessageListByUserId";//获取消息列表

    /**
     * The registration entries in this block all sit under "user/", like login and logout above.
     */
    public static String URL_CHECK_REGISTER="user/checkRegister";//检查是否注册
    public static String URL_GET_CODE="user/getCheckCode";//获取验证码
    public static String URL_CHECK_CODE="user/checkCaptha";//验证码验证
    public static String URL_REGISTER="user/register";//注册
    public static String URL_CHECKVERSION="config/version";//检查版本更新
    public static String URL_USERINFOR="user/info";      //我的个人信息
    public static String URL_ADD_URGENT_REPAIR_LOG_BY_USERID="urgentRepair/addUrgentRepairLogByUserId";//提交维修记录
    public static String URL_MAITAINPLAN_STATISTIC="maintainManage/getMaintainLogData";//维保计划统计
    public static String URL_YINGJI_LIST="urgentRepair/getUrgentRepairDataByUserId";//应急信息列表
    public static String URL_REPAIR_LIST="urgentRepair/getUrgentRepair";//急修列表
    public static String URL_SEND_CAPTCHA="user/sendCaptcha";//发送验证码
    public static String URL_RETRIEVEPASSWORD="user/retrievePassword";//找回密码
    public static String URL_UploadMyPhoto="user/uploadPortrait";//上传个人头像
    public static String URL_GET_MAINTAIN_PLAN_DATELIST="maintainManage/getMaintainPlanDateList";//获取履约矩阵
    public static String URL_GET_MAINTAIN_PROJECT="maintainManage/getNewMaintainProject";//获取新的保养项目
    public static String URL_SEARCH_KEYWORD="adminUnitManage/findAdminUnitByKeyWord";//搜索我所负责的电梯

    public static String URL_GET_BREAKDOWN_REASON="urgentRepair/getBreakdownReason";//获取维修和急修记录原因
    public static String URL_GET_ELEVATOR_SCAN_DETAIL="elevatorManage/getElevatorScanDetail";//扫描结果详情
    public static String URL_ELEVATOR_SCAN="elevatorManage/elevatorScan";//确认扫码
    public static String URL_APPLY_LIFT="elevatorManage/getElevatorApplyList";//申报电梯列表
    public static String URL_APPLY_ELEVATOR="elevatorManage/elevatorApply";//申报电梯
    public static String URL_UPDATE_ELEVATOR_MAINTAIN_PLAN="maintainManage/updateElevatorMaintainPlan";//变更电梯保养计划
    public static String URL_IS_HAVING_MAINTAIN_PLAN="maintainManage/isHavingMaintainPlan";//是否存在电梯计划
    public static String URL_ADD_ELEVATOR_MAINTAIN_PLAN="maintainManage/addElevatorMaintainPlan";//完善电梯保养计划
    /**
     * Treated like every other relative path, so it is sent to the same resolved API host.
     */
    public static String URL_UPLOAD_CRASH_FILE="urgentRepair/addClientCollapseLog";//上传闪退文件

    /**
     * These two are full addresses on a separate host, not paths relative to the API host.
     */
    public static String URL_EXPLAN="https://www.info-site.example/95009_app_flow_path.html";//流程说明
    public static String URL_DISCLAIMER="https://www.info-site.example/mobile/disclaimer.html";//免责声明



    /**
     * The confirmation entries here and the two near the end of the urgentRepair group follow the
     * same "add...ConfirmLogByUserId" pattern.
     */
    public static String URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID="maintainManage/addMaintainConfirmLogByUserId";//保养记录确认
    public static String URL_FIND_BREAKDOWN_TRAPPED_RESCUE_TASK="urgentRepair/findBreakdownTrappedRescueTask";//救援信息列表
    public static String URL_FIND_TRAP_TASK_DETAIL="urgentRepair/findTrapTaskDetail";//困人任务详单
    public static String URL_ADD_TRAP_TASK_LOG_BY_USER_ID="urgentRepair/addTrapTaskLogByUserId";//困人任务反馈
    public static String URL_FIND_TRAP_TASK_LIST="urgentRepair/findTrapTaskList";//困人任务待抢单列表
    public static String URL_GET_TRAP_TASK="urgentRepair/getTrapTask";//抢单-困人任务
    public static String URL_FIND_TRAPPED_RESCUE_TASK_MESSAGE="messageManage/findTrappedRescueTaskMessage";//获取困人消息列表
    public static String URL_RESCUE_REPORT_LOCATION="urgentRepair/rescueReportLocation";//救援位置上报
    public static String URL_USER_UPDATE_IF_READ="user/updateIfRead";//勿扰模式
    /**
     * Final and placed under "message/", while the other message entries use "messageManage/".
     */
    public static final String MESSAGE_UPDATE="message/update";//标记消息为已读
    public static String URL_REPAIR_AND_HELP_CONFIRM_LIST="urgentRepair/findUrgentRepairConfirmLogByUserId";//急修和救援的核对详情
    public static String URL_REPAIR_CONFIRM_COMMIT="urgentRepair/addUrgentRepairConfirmLogByUserId";//急修和救援的核对提交


    /**
     * The names of this entry and the next do not follow the URL_ prefix, but their values are
     * relative paths like the rest.
     */
    public static String GET_TONGZU_CHENGYUAN="userManage/findSameGroupUserList";//获取同组成员
    public static String BAO_YANG_TIME="maintainManage/getMaintainHandlingTime";//获取保养经过时间

    /**
     * From here to the end, every entry is final. The "risk/" group covers elevator and estate
     * lists, plus adding, listing and confirming records.
     */
    public static final String YHGZ_ELEVATOR_LIST = "risk/getElevatorList";//隐患工作电梯列表
    public static final String YHGZ_HOUSING_ESTATE_LIST = "risk/getHousingEstateList";//隐患工作小区列表
    public static final String YHGZ_ADD = "risk/add";//添加隐患工单
    public static final String YHGZ_LIST = "risk/list";//隐患工单列表
    public static final String YHGZ_CONFIRM = "risk/confirm";//隐患工单确认


    /**
     * This group uses admin-side paths, such as "...ByAdminUser", "getAdmin..." and "adminUser/",
     * in place of the per-user paths above.
     */
    public static final String TJY_WEIBAO_DETIAL = "maintainManage/getMaintainDetailByAdminUser";//保养 详情
    public static final String TJY_WEIXIU_DETIAL = "urgentRepair/getUrgentRepairDetailByAdminUser";//急修 详情
    public static final String TJY_KONGREN_JIUYUAN = "urgentRepair/getAdminTrapTask";//救援信息列表
    public static final String TJY_BAOYANGJIHUA = "maintainManage/getAdminMaintainPlan";//保养计划
    public static final String TJY_JIXIU_JILU = "urgentRepair/getAdminUrgentRepair";//急修记录
    public static final String TJY_USERINFO = "adminUser/info";//我的信息
    public static final String TJY_UPDATE_PSW = "adminUser/changePassword";//修改密码
    public static final String TJY_YJFK = "adminUser/sendFeedback";//意见反馈
    public static final String TJY_UPLOAD_AVATAR = "adminUser/uploadPortrait";//上传头像
    /**
     * Starts the annual-inspection entries under "elevatorManage/". SEARCH has a generic name, but
     * it holds only this path.
     */
    public static final String SEARCH = "elevatorManage/annualInspectionSearch";//年检搜索
    public static final String NIAN_JIAN_LIST = "elevatorManage/getAnnualInspectionList";//年检列表
    /**
     * Looks up an elevator by its two-dimension code, through "elevatorManage/" like the
     * inspection entries around it.
     */
    public static final String ELEVATOR_INFORMATION="elevatorManage/findElevatorByTwoDimensionCode";//二维码扫码
    public static final String UPDATE_DATE = "elevatorManage/updateNextAnnualInspectionTime";//修改电梯年检日期
    public static final String TJY_SUBMIT_REAMK = "elevatorManage/updateNextAnnualInspectionResult";//提交备注
    /**
     * Forms one "complain/" group with TSJB_LIST below, even though blank lines separate them.
     */
    public static final String TSJB_CONFIRM="complain/confirm";//投诉建议确认



    /**
     * Like the other final fields, a changed value reaches callers only after they are recompiled,
     * because the string is copied in at compile time.
     */
    public static final String TSJB_LIST = "complain/list";//投诉建议




}
