/*
 * Binds ConfirmSignActivity's view fields to layout views by id, and wires the finish_img and
 * confirm views to onViewClicked. unbind later releases the same references and listeners.
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvotro.auwallet.R;

public class ConfirmSignActivity_ViewBinding implements Unbinder {
  private ConfirmSignActivity target;

  private View view7f070084;

  private View view7f07005b;

  public ConfirmSignActivity_ViewBinding(ConfirmSignActivity target) {
    // Binds against the activity window's decor view, so every id must be present in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSignActivity_ViewBinding(final ConfirmSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without finish_img fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageButton.class);
    // The view is kept so unbind can remove its click listener.
    view7f070084 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.title_yue = Utils.findRequiredViewAsType(source, R.id.title_yue, "field 'title_yue'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    // ConfirmSignActivity.onCreate replaces this click wiring on confirm with null, and initData
    // then installs its own listener.
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view7f07005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmSignActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishImg = null;
    target.viewTitle = null;
    target.title_yue = null;
    target.titleIcon = null;
    target.confirm = null;
    target.mLinear = null;
    target.mRelative = null;
    target.address = null;
    target.editText = null;

    // Detaching the listeners drops the reference each anonymous listener holds to the activity.
    view7f070084.setOnClickListener(null);
    view7f070084 = null;
    view7f07005b.setOnClickListener(null);
    view7f07005b = null;
  }
}
