/*
 * Base activity that keeps itself registered in the application's activity manager from onCreate
 * to onDestroy and fixes the setup order for its subclasses.
 */
package assistant.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import base.BaseApplication;

/**
 * Subclasses give the layout; onCreate then runs initWidget and intiData in that order.
 */
public abstract class WaterBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getApplication().getActivityManage().addActivity(this);
        // Must come before initWidget, since views exist only once the layout is set.
        setContentView(getContentLayoutId());
        initWidget();
        intiData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getApplication().getActivityManage().removeActivity(this);
    }

    protected abstract int getContentLayoutId();

    protected abstract void initWidget();

    /**
     * Optional; the default does nothing.
     */
    protected void intiData() {
    }
}
