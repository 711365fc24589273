/*
 * Butter Knife binder for the phone entry screen. It fills et_phone, btn_next and found_title_tv
 * in the activity from the source view and sends btn_next clicks to subMit and back_img clicks to
 * back. It keeps both clicked views so unbind can remove their listeners. unbind nulls those
 * fields and may run only once.
 */
package mvp.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.tiyu.zhushou.R;

import customView.ClearEditText;

import widget.ObserverButton;

public class ZhongTi_ForgetPwdActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ForgetPwdActivity_View target;

  private View view2131230835;

  private View view2131230785;

  @UiThread
  public ZhongTi_ForgetPwdActivity_View_ViewBinding(ZhongTi_ForgetPwdActivity_View target) {
    // Views are looked up from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ForgetPwdActivity_View_ViewBinding(final ZhongTi_ForgetPwdActivity_View target,
      View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    // The description names both the field and the method and appears in the exception thrown when
    // the view is missing, so a layout without btn_next fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'subMit'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", ObserverButton.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    target.found_title_tv = Utils.findRequiredViewAsType(source, R.id.found_title_tv, "field 'found_title_tv'", TextView.class);
    // back_img is only a click target with no activity field, so this view is held only in
    // view2131230785.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    view2131230785 = view;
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
    ZhongTi_ForgetPwdActivity_View target = this.target;
    // A repeated unbind throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_next = null;
    target.found_title_tv = null;

    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
  }
}
