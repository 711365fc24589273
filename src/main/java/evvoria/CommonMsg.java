/*
 * Collects string constants used as preference file names and as keys, all plain literals with no
 * logic. The six names starting with SharedPreferences_ come first, followed by keys grouped
 * loosely by user, date, version update, chat group, maintenance and repair data. As static final
 * String literals they are compile-time constants, copied into every class that reads them.
 */
package evvoria;

/**
 * 公共常量值
 */
public final class CommonMsg {
    /**
     * The six file-name values below are all distinct strings, each with the SharedPreferences_
     * prefix.
     */
    public static final String SHAREED_PREFERENCES_COMMON_FILE_NAME = "SharedPreferences_Common";                   //公共
    public static final String SHAREED_PREFERENCES_FILE_NAME = "SharedPreferences_User";                             //用户
    /**
     * Despite the constant name, this value reads SharedPreferences_VersonCode and is different
     * from the versionCode key further down.
     */
    public static final String SHAREED_PREFERENCES_VERSIONCODE = "SharedPreferences_VersonCode";                     //版本
    public static final String SHAREED_PREFERENCES_DATE_FILE_NAME = "SharedPreferences_Date";                       //时间
    public static final String SHAREED_PREFERENCES_MAINTAIN = "SharedPreferences_Maintain";                         //保养
    public static final String SHAREED_PREFERENCES_REPAIR = "SharedPreferences_Repair";                             //维修
    public static final String SHAREED_KEY_PHONE = "phone";                                                         //电话
    public static final String SHAREED_KEY_GUIDE = "guide";                                                         // 是否已经引导
    public static final String SHAREED_KEY_USERBEAN = "userBean";                                                   //所有数据
    /**
     * Keys are matched as exact, case-sensitive strings, so accessToken and accesstoken would be
     * two different entries.
     */
    public static final String SHAREED_KEY_ACCESSTOKEN = "accessToken";                                             //登录成功以后的标示
    public static final String IS_MAITAIN_WORKER ="isMaitainWorker";                                                //是否可以填写安全员

    /**
     * The start and end keys are stored under the strings dateIn and dateOut, not under names that
     * mention start or end.
     */
    public static final String SHAREED_KEY_STARTDATE = "dateIn";                                                //保存日期
    public static final String SHAREED_KEY_ENDDATE = "dateOut";                                                 //保存日期
    /**
     * The value is the generic word type, so it has to stay unique within whatever file it is
     * written to, or another entry with the same key replaces it.
     */
    public static final String SHAREED_KEY_TYPE = "type";                                                      //维修保养部存

    public static final String UPDATECONTENT = "updateContent";                                                     //版本内容
    public static final String UPDATEURL = "updateUrl";                                                             //版本跟新的URL
    public static final String VERSIONCODE = "versionCode";                                                         //现在版本号
    public static final String VERSIONNAME = "versionName";                                                         //版本名称
    public static final String USERNMAE = "username";                                                                 //用户名
    public static final String HELP_ID = "helpId";                                                                 //帮助id
    public static final String UPDATE_AREA = "area";                                                                //更新地区 区
    public static final String UPDATE_PROVINCE = "province";                                                        //更新地区 省
    public static final String UPDATE_CITY = "city";                                                                //更新地区 市

    /**
     * first and ISFIRST below differ in spelling and case, so they are separate keys.
     */
    public static final String FIRST = "first";                                                                    //新用户初次登录，账户出现问题

    public static final String ISFIRST="ISFIRST";                                                                   //进入聊天首次进入

    public static final String AVATAR="avatar";                                                                     //用户头像
     /**
      * These upper-case values match their constant names exactly, unlike most keys above, which
      * are lower camel case.
      */
     public static final String SAME_GROUP_NAME = "SAME_GROUP_NAME";                                                //群组名称
    public static final String SAME_GROUP_AVATAR = "SAME_GROUP_AVATAR";                                             //群组头像

    public static final String TJT_NAME="tejianyuan_name";                                                          //特检院

    /**
     * The value projectExceptionId differs from the constant name; the maintenance keys use values
     * like planid and projectPicture rather than their field names.
     */
    public static final String SHAREED_KEY_MAINTAIN_EXCEPTION_ID="projectExceptionId";                           //常遇到的问题ID
    public static final String SHAREED_KEY_MAINTAIN_PLAN_ID="planid";                                               //采用保养的计划
    public static final String SHAREED_KEY_MAINTAIN_REMARK = "maintainRemark";                                      //保养情况说明整理
    public static final String SHAREED_KEY_MAINTAIN_PICTURE = "projectPicture";
    public static final String YHXY="yhxy";                                                                          //隐私协议


    public static final String SHAREED_KEY_REPAIR_BREAKDOWN_CODE="breakdownCode";                                   //维修代码
    public static final String SHAREED_KEY_REPAIR_FAULT_ID="faultId";                                               //维修故障 任务ID
    /**
     * Repair pictures use disposeImg, which is separate from the maintenance picture key
     * projectPicture, so the two entries stay distinct.
     */
    public static final String SHAREED_KEY_REPAIR_PICTURE = "disposeImg";                                            //采用的上传图片wz
    public static final String SHAREED_KEY_REPAIR_RESULT_OPINION="resultOpinion";                                   //维修修复结构
}
