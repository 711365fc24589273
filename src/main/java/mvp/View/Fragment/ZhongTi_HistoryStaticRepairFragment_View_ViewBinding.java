/*
 * Wires the fragment's layout into its fields and sends four view clicks to its methods, then
 * undoes all of it. The constructor looks up each required view by id in source, casts it to the
 * field's type and stores it in target. The four clickable views are also kept in this binding so
 * that unbind can detach their listeners. A view missing from the layout, or of the wrong type,
 * makes the constructor throw, and the quoted description is what the error names. unbind may run
 * only once, because it clears target first and a second call throws IllegalStateException.
 */
package mvp.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.tiyu.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of ZhongTi_HistoryStaticRepairFragment_View. Each instance
 * serves one bind and unbind cycle.
 */
public class ZhongTi_HistoryStaticRepairFragment_View_ViewBinding implements Unbinder {
  private ZhongTi_HistoryStaticRepairFragment_View target;

  /**
   * Kept only so that unbind can remove the click listener from tv_selectdate.
   */
  private View selectDateView;

  private View noDoneView;

  private View haveDoneView;

  /**
   * back_img has no field on target, so this is the only reference the binding holds to it.
   */
  private View backView;

  @UiThread
  public ZhongTi_HistoryStaticRepairFragment_View_ViewBinding(
      final ZhongTi_HistoryStaticRepairFragment_View target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_selectdate, "field 'tv_selectdate' and method 'selectDate'");
    target.tv_selectdate = Utils.castView(view, R.id.tv_selectdate, "field 'tv_selectdate'", TextView.class);
    selectDateView = view;
    // DebouncingOnClickListener ignores a click that follows one still being handled, so a quick
    // double tap calls selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_maintainSum = Utils.findRequiredViewAsType(source, R.id.tv_maintainSum, "field 'tv_maintainSum'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_undone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tv_undone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_undone, "field 'll_undone' and method 'noDone'");
    target.ll_undone = Utils.castView(view, R.id.ll_undone, "field 'll_undone'", LinearLayout.class);
    noDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDone();
      }
    });
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'll_done' and method 'haveDone'");
    target.ll_done = Utils.castView(view, R.id.ll_done, "field 'll_done'", LinearLayout.class);
    haveDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haveDone();
      }
    });
    target.stati_recy = Utils.findRequiredViewAsType(source, R.id.stati_recy, "field 'stati_recy'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notask_img = Utils.findRequiredViewAsType(source, R.id.notask_img, "field 'notask_img'", ImageView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_wanchenglv = Utils.findRequiredViewAsType(source, R.id.tv_wanchenglv, "field 'tv_wanchenglv'", TextView.class);
    target.tv_baifenhao = Utils.findRequiredViewAsType(source, R.id.tv_baifenhao, "field 'tv_baifenhao'", TextView.class);
    target.tv_jixiuText = Utils.findRequiredViewAsType(source, R.id.tv_jixiuText, "field 'tv_jixiuText'", TextView.class);
    // back_img is bound only for its click and no field receives it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_HistoryStaticRepairFragment_View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call takes the throw above.
    this.target = null;

    // Dropping these references stops the fragment from holding the old view tree after its view
    // is gone.
    target.tv_selectdate = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_maintainSum = null;
    target.tv_percent = null;
    target.tv_undone = null;
    target.ll_undone = null;
    target.tv_done = null;
    target.ll_done = null;
    target.stati_recy = null;
    target.smartRefreshLayout = null;
    target.notask_img = null;
    target.tv_title1 = null;
    target.tv_wanchenglv = null;
    target.tv_baifenhao = null;
    target.tv_jixiuText = null;

    // Each anonymous listener holds target, so a listener left on a view would keep the fragment
    // reachable through that view. Listeners are removed before the view references are dropped.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    noDoneView.setOnClickListener(null);
    noDoneView = null;
    haveDoneView.setOnClickListener(null);
    haveDoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
