/*
 * Wraps one ZhongTi_MaintainList_Bean in the maintainDeatil field, read and replaced through a
 * single getter and setter.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_MaintainDetails_BaseBean {
    @Override
    public String toString() {
        // Relies on the nested bean's own toString; when no detail is set, string concatenation
        // prints null instead of throwing.
        return "ZhongTi_MaintainDetails_BaseBean{" +
                "maintainDeatil=" + maintainDeatil +
                '}';
    }

    private ZhongTi_MaintainList_Bean maintainDeatil;

    public ZhongTi_MaintainList_Bean getMaintainDeatil() {
        return maintainDeatil;
    }

    public void setMaintainDeatil(ZhongTi_MaintainList_Bean maintainDeatil) {
        this.maintainDeatil = maintainDeatil;
    }
}
