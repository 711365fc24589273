/*
 * Butter Knife binder for the feedback screen. Its constructor finds the text box and the submit
 * button in the source view and stores them in the activity's fields, then wires the button to
 * subMit and the toolbar's left image to back through debouncing click listeners. unbind may run
 * only once after construction; it nulls the activity's fields and removes both listeners.
 */
package mvp.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.tiyu.zhushou.R;

public class ZhongTi_FeedBackActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_FeedBackActivity_View target;

  private View view2131231769;

  private View view2131230841;

  @UiThread
  public ZhongTi_FeedBackActivity_View_ViewBinding(ZhongTi_FeedBackActivity_View target) {
    // Without an explicit source the lookup starts at the window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_FeedBackActivity_View_ViewBinding(final ZhongTi_FeedBackActivity_View target,
      View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The button view is also kept in view2131230841, so unbind can still detach its listener
    // after it has nulled the activity's field.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'subMit'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    view2131230841 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call subMit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
    view2131231769 = view;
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
    ZhongTi_FeedBackActivity_View target = this.target;
    // A second unbind call throws here instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.btn_sure = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231769.setOnClickListener(null);
    view2131231769 = null;
  }
}
