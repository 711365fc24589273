/*
 * Binds the statistics activity's only view pager into its field and clears that field on unbind;
 * no click listeners are bound for this screen.
 */
package mvp.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.tiyu.zhushou.R;

public class ZhongTi_HistoryStaticActivity_View_ViewBinding implements Unbinder {
    private ZhongTi_HistoryStaticActivity_View target;

    /**
     * Searches the window's decor view, so the activity's layout must already be set or the
     * required lookup throws.
     */
    @UiThread
    public ZhongTi_HistoryStaticActivity_View_ViewBinding(ZhongTi_HistoryStaticActivity_View target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhongTi_HistoryStaticActivity_View_ViewBinding(ZhongTi_HistoryStaticActivity_View target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not a ViewPager.
        target.statistics_viewPager = Utils.findRequiredViewAsType(source, R.id.statistics_viewPager, "field 'statistics_viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhongTi_HistoryStaticActivity_View target = this.target;
        // The first unbind nulls target, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statistics_viewPager = null;
    }
}
