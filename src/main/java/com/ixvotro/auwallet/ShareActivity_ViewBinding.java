/*
 * Connects a ShareActivity to its inflated layout. The constructor finds each view by id, casts it
 * to the field's type and stores it on the activity. It also attaches a debounced click listener
 * to the close text and to each of six share containers, and all of them call the same
 * onViewClicked(View). unbind undoes this once, clearing the activity's fields and the listeners.
 * A second unbind throws.
 */
package com.ixvotro.auwallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ShareActivity's fields to views by id and routes finishs and every share container to
 * onViewClicked.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that is how a second unbind is detected.
   */
  private ShareActivity target;
  /**
   * Each view that gets a listener is kept here, so unbind can still detach the listener after it
   * has cleared the target's own fields.
   */
  private View finishsView;
  private View shareSinaContainerView;
  private View shareQqContainerView;
  private View shareZoneContainerView;
  private View shareWechatContainerView;
  private View shareWechatMomentContainerView;
  private View shareManyContainerView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // This searches the whole window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the layout lacks the id or the
    // view there is of another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.contentData = Utils.findRequiredViewAsType(source, R.id.content_data, "field 'contentData'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.lihaoCount = Utils.findRequiredViewAsType(source, R.id.lihao_count, "field 'lihaoCount'", TextView.class);
    target.likuiCount = Utils.findRequiredViewAsType(source, R.id.likui_count, "field 'likuiCount'", TextView.class);
    // The view is found as a plain View first, so the same object can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'onViewClicked'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", TextView.class);
    finishsView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still pending, so
    // a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to this one method, which has only the passed view, for example
        // its id R.id.share_qq_container, to tell the sources apart.
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imageLiveShareSina = Utils.findRequiredViewAsType(source, R.id.image_live_share_sina, "field 'imageLiveShareSina'", ImageView.class);
    // Each share container follows the same steps as finishs: find it, cast it to LinearLayout,
    // keep the view for unbind, and send its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.share_sina_container, "field 'shareSinaContainer' and method 'onViewClicked'");
    target.shareSinaContainer = Utils.castView(view, R.id.share_sina_container, "field 'shareSinaContainer'", LinearLayout.class);
    shareSinaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareQq = Utils.findRequiredViewAsType(source, R.id.image_live_share_qq, "field 'imageLiveShareQq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_qq_container, "field 'shareQqContainer' and method 'onViewClicked'");
    target.shareQqContainer = Utils.castView(view, R.id.share_qq_container, "field 'shareQqContainer'", LinearLayout.class);
    shareQqContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareQzone = Utils.findRequiredViewAsType(source, R.id.image_live_share_qzone, "field 'imageLiveShareQzone'", ImageView.class);
    // The Qzone row's container has the id share_zone_container, and its field is
    // shareZoneContainer.
    view = Utils.findRequiredView(source, R.id.share_zone_container, "field 'shareZoneContainer' and method 'onViewClicked'");
    target.shareZoneContainer = Utils.castView(view, R.id.share_zone_container, "field 'shareZoneContainer'", LinearLayout.class);
    shareZoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareWechat = Utils.findRequiredViewAsType(source, R.id.image_live_share_wechat, "field 'imageLiveShareWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_container, "field 'shareWechatContainer' and method 'onViewClicked'");
    target.shareWechatContainer = Utils.castView(view, R.id.share_wechat_container, "field 'shareWechatContainer'", LinearLayout.class);
    shareWechatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareWechatMoment = Utils.findRequiredViewAsType(source, R.id.image_live_share_wechat_moment, "field 'imageLiveShareWechatMoment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_moment_container, "field 'shareWechatMomentContainer' and method 'onViewClicked'");
    target.shareWechatMomentContainer = Utils.castView(view, R.id.share_wechat_moment_container, "field 'shareWechatMomentContainer'", LinearLayout.class);
    shareWechatMomentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareMany = Utils.findRequiredViewAsType(source, R.id.image_live_share_many, "field 'imageLiveShareMany'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_many_container, "field 'shareManyContainer' and method 'onViewClicked'");
    target.shareManyContainer = Utils.castView(view, R.id.share_many_container, "field 'shareManyContainer'", LinearLayout.class);
    shareManyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ewm is bound as an image only, with no click listener, so unbind has no view of its own to
    // keep for it.
    target.ewm = Utils.findRequiredViewAsType(source, R.id.ewm, "field 'ewm'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds the views after unbind; any later
    // use of them sees null.
    target.banner = null;
    target.contentTitle = null;
    target.contentData = null;
    target.contentText = null;
    target.lihaoCount = null;
    target.likuiCount = null;
    target.finishs = null;
    target.scrollView = null;
    target.imageLiveShareSina = null;
    target.shareSinaContainer = null;
    target.imageLiveShareQq = null;
    target.shareQqContainer = null;
    target.imageLiveShareQzone = null;
    target.shareZoneContainer = null;
    target.imageLiveShareWechat = null;
    target.shareWechatContainer = null;
    target.imageLiveShareWechatMoment = null;
    target.shareWechatMomentContainer = null;
    target.imageLiveShareMany = null;
    target.shareManyContainer = null;
    target.ewm = null;

    // The listeners are removed through the saved views, because target.finishs and the other
    // fields were set to null just above.
    finishsView.setOnClickListener(null);
    finishsView = null;
    shareSinaContainerView.setOnClickListener(null);
    shareSinaContainerView = null;
    shareQqContainerView.setOnClickListener(null);
    shareQqContainerView = null;
    shareZoneContainerView.setOnClickListener(null);
    shareZoneContainerView = null;
    shareWechatContainerView.setOnClickListener(null);
    shareWechatContainerView = null;
    shareWechatMomentContainerView.setOnClickListener(null);
    shareWechatMomentContainerView = null;
    shareManyContainerView.setOnClickListener(null);
    shareManyContainerView = null;
  }
}
