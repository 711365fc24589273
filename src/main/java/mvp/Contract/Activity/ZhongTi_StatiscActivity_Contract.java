/*
 * Screen and presenter pair for the statistics screen: the presenter supplies the page fragments,
 * and the view has no callbacks.
 */
package mvp.Contract.Activity;

import android.support.v4.app.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

public interface ZhongTi_StatiscActivity_Contract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        //统计的各页
        public abstract List<Fragment> getNavigationFragments();
    }
}
