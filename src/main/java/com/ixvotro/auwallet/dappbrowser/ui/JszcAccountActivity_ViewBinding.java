/*
 * Connects a JszcAccountActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity. Only finish_img also
 * gets a debounced click listener, which calls onViewClicked(View). unbind clears the fields and
 * that listener, and it may be called once.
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

/**
 * Binds JszcAccountActivity's @BindView fields and routes finish_img's clicks to onViewClicked.
 */
public class JszcAccountActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a repeated unbind is caught.
   */
  private JszcAccountActivity target;

  /**
   * Kept so unbind can remove the listener after target.finishImg has been cleared.
   */
  private View finishImgView;

  public JszcAccountActivity_ViewBinding(JszcAccountActivity target) {
    // This searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JszcAccountActivity_ViewBinding(final JszcAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type.
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.counts, "field 'counts'", TextView.class);
    target.title_yue = Utils.findRequiredViewAsType(source, R.id.title_yue, "field 'title_yue'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The field editText is bound to the id mEdit, and mRelative to relative, so the field names
    // differ from the layout ids.
    target.editText = Utils.findRequiredViewAsType(source, R.id.mEdit, "field 'editText'", EditText.class);
    // The view is found as a plain View first, so it can be both cast into finishImg and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageButton.class);
    finishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Fast repeated taps give a single onViewClicked call, because the debouncing listener
        // drops clicks while one is still pending.
        target.onViewClicked(v);
      }
    });
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    JszcAccountActivity target = this.target;
    // A second call throws, since target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIcon = null;
    target.titleCount = null;
    target.counts = null;
    target.title_yue = null;
    target.price = null;
    target.address = null;
    target.editText = null;
    target.finishImg = null;
    target.viewTitle = null;
    target.mLinear = null;
    target.mRelative = null;
    target.confirm = null;

    // The listener is removed through the saved view, because target.finishImg was already set to
    // null above.
    finishImgView.setOnClickListener(null);
    finishImgView = null;
  }
}
