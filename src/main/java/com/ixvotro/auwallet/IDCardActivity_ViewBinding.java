/*
 * Wires IDCardActivity's loading_all view so that a click calls onViewClicked, which starts the
 * card scan; no fields of the activity are set. unbind removes the listener and drops the activity
 * reference, and it throws if called a second time.
 */
package com.ixvotro.auwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IDCardActivity_ViewBinding implements Unbinder {
  private IDCardActivity target;

  /**
   * Kept so unbind can clear this view's click listener.
   */
  private View view2131165389;

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    // The decor view is the root, so loading_all is found anywhere in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(final IDCardActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if loading_all is missing from the layout, and the message names the
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.loading_all, "method 'onViewClicked'");
    view2131165389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131165389.setOnClickListener(null);
    view2131165389 = null;
  }
}
