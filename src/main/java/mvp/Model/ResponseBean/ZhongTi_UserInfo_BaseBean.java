/*
 * Wraps the user object nested inside the login response's data.
 */
package mvp.Model.ResponseBean;

/**
 * user/login 的 data：{user}
 */
public class ZhongTi_UserInfo_BaseBean {
    private ZhongTi_UserInfo_Bean user;

    public ZhongTi_UserInfo_Bean getUser() {
        return user;
    }
}
