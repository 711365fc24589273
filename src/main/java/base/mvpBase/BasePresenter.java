/*
 * Base for presenters. It holds the Activity context and the view, and each has its own set and
 * clear method, so the presenter can drop both references when the screen goes away.
 */
package base.mvpBase;

import android.app.Activity;

/**
 * MVP 业务逻辑层：持有界面与上下文，界面销毁时解除
 */
public abstract class BasePresenter<V extends BaseView> {
    protected Activity mContext;
    protected V mView;

    public void setmContext(Activity context) {
        mContext = context;
    }

    public void attatchWindow(V view) {
        mView = view;
    }

    /**
     * After this mView is null, so any later call into the view would throw.
     */
    public void detachWindow() {
        mView = null;
    }

    public void detachContext() {
        mContext = null;
    }
}
