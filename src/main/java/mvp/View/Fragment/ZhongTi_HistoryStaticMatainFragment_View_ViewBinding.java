/*
 * Attaches the views of an inflated layout to the fields of a
 * ZhongTi_HistoryStaticMatainFragment_View and routes clicks on five of them to the fragment's
 * handler methods. The constructor looks up each view by id in the given root and casts it to the
 * field's type. The five clickable views are kept in fields so that unbind can detach their
 * listeners later. Build it once per inflated root, then call unbind once. After unbind, the
 * target's view fields are null, and a second unbind throws IllegalStateException.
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

public class ZhongTi_HistoryStaticMatainFragment_View_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null marks the bindings as cleared, which is how a repeated
   * unbind is detected.
   */
  private ZhongTi_HistoryStaticMatainFragment_View target;

  /**
   * This field and the four below keep only the views that received click listeners, so unbind can
   * reach them after the target's fields are cleared.
   */
  private View selectDateView;

  private View overDoneView;

  private View noDoneView;

  private View haveDoneView;

  private View backView;

  @UiThread
  public ZhongTi_HistoryStaticMatainFragment_View_ViewBinding(
      final ZhongTi_HistoryStaticMatainFragment_View target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_selectdate, "field 'tv_selectdate' and method 'selectDate'");
    // castView fails with the given description if the found view is not a TextView, so a
    // layout/field type mismatch surfaces here rather than later.
    target.tv_selectdate = Utils.castView(view, R.id.tv_selectdate, "field 'tv_selectdate'", TextView.class);
    selectDateView = view;
    // The debouncing listener drops a second click that arrives before the previous one has
    // finished dispatching, so a fast double tap calls selectDate once.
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
    target.tv_yuqi = Utils.findRequiredViewAsType(source, R.id.tv_yuqi, "field 'tv_yuqi'", TextView.class);
    // ll_yuqi is both a bound field and the click target for overDone. ll_undone/noDone and
    // ll_done/haveDone below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_yuqi, "field 'll_yuqi' and method 'overDone'");
    target.ll_yuqi = Utils.castView(view, R.id.ll_yuqi, "field 'll_yuqi'", LinearLayout.class);
    overDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overDone();
      }
    });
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
    target.tv_done_yuqi = Utils.findRequiredViewAsType(source, R.id.tv_done_yuqi, "field 'tv_done_yuqi'", TextView.class);
    target.stati_recy = Utils.findRequiredViewAsType(source, R.id.stati_recy, "field 'stati_recy'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notask_img = Utils.findRequiredViewAsType(source, R.id.notask_img, "field 'notask_img'", ImageView.class);
    target.matin_static_title = Utils.findRequiredViewAsType(source, R.id.matin_static_title, "field 'matin_static_title'", TextView.class);
    target.tv_numtext = Utils.findRequiredViewAsType(source, R.id.tv_numtext, "field 'tv_numtext'", TextView.class);
    target.tv_zhunshi = Utils.findRequiredViewAsType(source, R.id.tv_zhunshi, "field 'tv_zhunshi'", TextView.class);
    target.tv_baifenhao = Utils.findRequiredViewAsType(source, R.id.tv_baifenhao, "field 'tv_baifenhao'", TextView.class);
    // back_img has no field on the target, only the back click handler, so backView is its only
    // stored reference.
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
    ZhongTi_HistoryStaticMatainFragment_View target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above trips even if
    // something below throws.
    this.target = null;

    target.tv_selectdate = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_maintainSum = null;
    target.tv_percent = null;
    target.tv_yuqi = null;
    target.ll_yuqi = null;
    target.tv_undone = null;
    target.ll_undone = null;
    target.tv_done = null;
    target.ll_done = null;
    target.tv_done_yuqi = null;
    target.stati_recy = null;
    target.smartRefreshLayout = null;
    target.notask_img = null;
    target.matin_static_title = null;
    target.tv_numtext = null;
    target.tv_zhunshi = null;
    target.tv_baifenhao = null;

    // The anonymous listeners capture the target fragment. Removing them stops the views from
    // keeping the fragment reachable.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    overDoneView.setOnClickListener(null);
    overDoneView = null;
    noDoneView.setOnClickListener(null);
    noDoneView = null;
    haveDoneView.setOnClickListener(null);
    haveDoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
