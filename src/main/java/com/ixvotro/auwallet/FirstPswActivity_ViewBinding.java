/*
 * Connects FirstPswActivity's view fields to the views in its layout and forwards clicks on the
 * R.id.edit view to onViewClicked. The constructor looks up each view by id under the given root
 * and fails if one is missing or has the wrong type. unbind nulls those fields and removes the
 * click listener, and it may be called only once.
 */
package com.ixvotro.auwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstPswActivity_ViewBinding implements Unbinder {
  private FirstPswActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131165299;

  @UiThread
  public FirstPswActivity_ViewBinding(FirstPswActivity target) {
    // Uses the window's decor view as the root, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPswActivity_ViewBinding(final FirstPswActivity target, View source) {
    this.target = target;

    View view;
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
    target.ed5 = Utils.findRequiredViewAsType(source, R.id.ed5, "field 'ed5'", EditText.class);
    target.ed6 = Utils.findRequiredViewAsType(source, R.id.ed6, "field 'ed6'", EditText.class);
    target.activityFirstPsw = Utils.findRequiredViewAsType(source, R.id.activity_first_psw, "field 'activityFirstPsw'", LinearLayout.class);
    target.pswName = Utils.findRequiredViewAsType(source, R.id.psw_name, "field 'pswName'", TextView.class);
    // One lookup of R.id.edit serves both edit_linear and the click listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit_linear' and method 'onViewClicked'");
    target.edit_linear = Utils.castView(view, R.id.edit, "field 'edit_linear'", LinearLayout.class);
    view2131165299 = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated clicks that arrive in quick
    // succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPswActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.ed4 = null;
    target.ed5 = null;
    target.ed6 = null;
    target.activityFirstPsw = null;
    target.pswName = null;
    target.edit_linear = null;

    view2131165299.setOnClickListener(null);
    view2131165299 = null;
  }
}
