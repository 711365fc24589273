/*
 * Looks up every view the maintenance detail screen needs from a root view, stores each one in a
 * field of the target activity, and attaches debounced click listeners that forward taps to six
 * methods of the activity. Each lookup is required, so a missing id or a view of the wrong type
 * makes the constructor throw instead of leaving a null field. The six clickable views are also
 * kept here, because unbind needs them to detach their listeners. Unbind then nulls the activity's
 * view fields and may be called only once.
 */
package mvp.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.tiyu.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity and the clickable views from construction until unbind.
 */
public class ZhongTi_HistoryMatainDetailActivity_View_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as a sign that it has
     * already run.
     */
    private ZhongTi_HistoryMatainDetailActivity_View target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; each one is assigned
     * right before its setOnClickListener call.
     */
    private View view2131231346;
    private View view2131231334;
    private View view2131231317;
    private View view2131231769;
    private View view2131231771;
    private View view2131231363;

    /**
     * Searches the window's decor view, so the activity's layout must already be set; before that,
     * the required lookups find nothing and throw.
     */
    @UiThread
    public ZhongTi_HistoryMatainDetailActivity_View_ViewBinding(ZhongTi_HistoryMatainDetailActivity_View target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target is final so that each anonymous listener
     * can call into this same activity.
     */
    @UiThread
    public ZhongTi_HistoryMatainDetailActivity_View_ViewBinding(final ZhongTi_HistoryMatainDetailActivity_View target, View source) {
        this.target = target;

        // Reused as a temporary for each view that needs a click listener, whether or not it also
        // fills a field.
        View view;
        target.tv_registerCode = Utils.findRequiredViewAsType(source, R.id.tv_registerCode, "field 'tv_registerCode'", TextView.class);
        target.tv_housingName = Utils.findRequiredViewAsType(source, R.id.tv_housingName, "field 'tv_housingName'", TextView.class);
        // Found as a plain View first, so the same object can be cast into the LinearLayout field
        // and also given a listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.ll_housingName, "field 'll_housingName' and method 'useHouse'");
        target.ll_housingName = Utils.castView(view, R.id.ll_housingName, "field 'll_housingName'", LinearLayout.class);
        view2131231346 = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
        // double tap calls useHouse once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useHouse();
            }
        });
        target.iv_housingName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_housingName_arrow, "field 'iv_housingName_arrow'", ImageView.class);
        target.tv_housingName1 = Utils.findRequiredViewAsType(source, R.id.tv_housingName1, "field 'tv_housingName1'", TextView.class);
        // The same find, cast, keep and listen sequence as ll_housingName, here routing taps to
        // name().
        view = Utils.findRequiredView(source, R.id.ll_elevatorName, "field 'll_elevatorName' and method 'name'");
        target.ll_elevatorName = Utils.castView(view, R.id.ll_elevatorName, "field 'll_elevatorName'", LinearLayout.class);
        view2131231334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.name();
            }
        });
        target.iv_elevatorName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_elevatorName_arrow, "field 'iv_elevatorName_arrow'", ImageView.class);
        target.tv_elevatorName = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName, "field 'tv_elevatorName'", TextView.class);
        target.tv_elevatorName1 = Utils.findRequiredViewAsType(source, R.id.tv_elevatorName1, "field 'tv_elevatorName1'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // Same pattern again; taps on ll_address go to address().
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'address'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        view2131231317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
        target.iv_address_arrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'iv_address_arrow'", ImageView.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_modal = Utils.findRequiredViewAsType(source, R.id.tv_modal, "field 'tv_modal'", TextView.class);
        target.tv_eleType = Utils.findRequiredViewAsType(source, R.id.tv_eleType, "field 'tv_eleType'", TextView.class);
        target.tv_retedLoad = Utils.findRequiredViewAsType(source, R.id.tv_retedLoad, "field 'tv_retedLoad'", TextView.class);
        target.tv_maintainType = Utils.findRequiredViewAsType(source, R.id.tv_maintainType, "field 'tv_maintainType'", TextView.class);
        target.tv_startRunTime = Utils.findRequiredViewAsType(source, R.id.tv_startRunTime, "field 'tv_startRunTime'", TextView.class);
        target.tv_propertyUnitName = Utils.findRequiredViewAsType(source, R.id.tv_propertyUnitName, "field 'tv_propertyUnitName'", TextView.class);
        target.tv_propertyUnitName1 = Utils.findRequiredViewAsType(source, R.id.tv_propertyUnitName1, "field 'tv_propertyUnitName1'", TextView.class);
        target.iv_propertyUnitName_arrow = Utils.findRequiredViewAsType(source, R.id.iv_propertyUnitName_arrow, "field 'iv_propertyUnitName_arrow'", ImageView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_commit_time = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tv_commit_time'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // gridView is checked as a RecyclerView, so the view with this id must be a RecyclerView
        // or the lookup throws.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
        target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
        target.tv_resultCode = Utils.findRequiredViewAsType(source, R.id.tv_resultCode, "field 'tv_resultCode'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.rl_remark_title = Utils.findRequiredViewAsType(source, R.id.rl_remark_title, "field 'rl_remark_title'", RelativeLayout.class);
        // The class check needs the layout's view to be a SmartRefreshLayout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // This view and the two below only get listeners; the activity has no field for them, so
        // this object holds the only references used to unbind them.
        view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
        view2131231769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_img_right_parent, "method 'liftFile'");
        view2131231771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.liftFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_propertyUnitName, "method 'propertyUnit'");
        view2131231363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.propertyUnit();
            }
        });
    }

    /**
     * A second call finds target null and throws. this.target is cleared before the fields, so the
     * check still holds if a later step throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZhongTi_HistoryMatainDetailActivity_View target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding the view tree; any later use of
        // them in the activity will find null.
        target.tv_registerCode = null;
        target.tv_housingName = null;
        target.ll_housingName = null;
        target.iv_housingName_arrow = null;
        target.tv_housingName1 = null;
        target.ll_elevatorName = null;
        target.iv_elevatorName_arrow = null;
        target.tv_elevatorName = null;
        target.tv_elevatorName1 = null;
        target.tv_address = null;
        target.ll_address = null;
        target.tv_address1 = null;
        target.iv_address_arrow = null;
        target.tv_brand = null;
        target.tv_modal = null;
        target.tv_eleType = null;
        target.tv_retedLoad = null;
        target.tv_maintainType = null;
        target.tv_startRunTime = null;
        target.tv_propertyUnitName = null;
        target.tv_propertyUnitName1 = null;
        target.iv_propertyUnitName_arrow = null;
        target.tv_result = null;
        target.tv_user = null;
        target.tv_commit_time = null;
        target.tv_location = null;
        target.gridView = null;
        target.iv_sign = null;
        target.tv_resultCode = null;
        target.tv_remark = null;
        target.tv_line = null;
        target.rl_remark_title = null;
        target.smartRefreshLayout = null;

        // Each anonymous listener holds the activity, so a view still referenced elsewhere would
        // keep the activity reachable until its listener is removed.
        view2131231346.setOnClickListener(null);
        view2131231346 = null;
        view2131231334.setOnClickListener(null);
        view2131231334 = null;
        view2131231317.setOnClickListener(null);
        view2131231317 = null;
        view2131231769.setOnClickListener(null);
        view2131231769 = null;
        view2131231771.setOnClickListener(null);
        view2131231771 = null;
        view2131231363.setOnClickListener(null);
        view2131231363 = null;
    }
}
