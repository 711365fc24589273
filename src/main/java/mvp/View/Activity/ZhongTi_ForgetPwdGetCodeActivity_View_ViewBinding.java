/*
 * Butter Knife binder for the code screen. It fills the two inputs, tv_num, btn_over and
 * found_loginpwd_tv from the source view, then sends tv_num clicks to againSend, btn_over clicks
 * to subMit and ll_back clicks to back. It keeps each of those three clicked views so unbind can
 * remove their listeners. unbind must run after construction and only once; it nulls the
 * activity's fields and the kept views.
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

public class ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_ForgetPwdGetCodeActivity_View target;

  private View view2131231925;

  private View view2131230837;

  private View view2131231318;

  @UiThread
  public ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding(ZhongTi_ForgetPwdGetCodeActivity_View target) {
    // With no explicit source, lookups start at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_ForgetPwdGetCodeActivity_View_ViewBinding(
      final ZhongTi_ForgetPwdGetCodeActivity_View target, View source) {
    this.target = target;

    View view;
    target.et_captha = Utils.findRequiredViewAsType(source, R.id.et_captha, "field 'et_captha'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    // tv_num is both a field and a click target: the countdown changes its clickable state, while
    // this listener stays attached the whole time.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'againSend'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    view2131231925 = view;
    // setOnClickListener also marks the view clickable; the activity's countdown turns that off on
    // each tick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btn_over' and method 'subMit'");
    target.btn_over = Utils.castView(view, R.id.btn_over, "field 'btn_over'", ObserverButton.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    target.found_loginpwd_tv = Utils.findRequiredViewAsType(source, R.id.found_loginpwd_tv, "field 'found_loginpwd_tv'", TextView.class);
    // ll_back has no activity field, so only view2131231318 holds it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231318 = view;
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
    ZhongTi_ForgetPwdGetCodeActivity_View target = this.target;
    // Calling unbind a second time throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_captha = null;
    target.et_password = null;
    target.tv_num = null;
    target.btn_over = null;
    target.found_loginpwd_tv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbind.
    view2131231925.setOnClickListener(null);
    view2131231925 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
  }
}
