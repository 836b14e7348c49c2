/*
 * Connects DetailsActivity's package-visible view fields to the views of its layout and routes
 * clicks on seven of them to onViewClicked. The constructor looks up each view by id under a root
 * view, casts it to the field's type and assigns it. For clickable views it also keeps the View in
 * a private field and attaches a debounced listener. unbind reverses this once: it drops the
 * activity reference, clears every field and detaches the listeners through the kept references,
 * and a second call throws IllegalStateException because target is already null.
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

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, the bindings count as cleared.
   */
  private DetailsActivity target;

  /**
   * Each of these keeps a clickable view only so unbind can remove its listener after the
   * activity's own fields have been cleared.
   */
  private View shareWechatContainerView;

  private View shareWechatMomentContainerView;

  private View shareSinaContainerView;

  private View shareZoneContainerView;

  private View shareQqContainerView;

  private View shareManyContainerView;

  private View finishsView;

  /**
   * Uses the activity's decor view as the lookup root, so it must run after setContentView has
   * attached the layout.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which serves both as a field value and as the object that
    // receives the listener.
    View view;
    // The quoted description only goes into the exception message thrown when the id is absent
    // under source or its view has another type.
    target.coinType = Utils.findRequiredViewAsType(source, R.id.coin_type, "field 'coinType'", TextView.class);
    target.transCount = Utils.findRequiredViewAsType(source, R.id.trans_count, "field 'transCount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.coinImg = Utils.findRequiredViewAsType(source, R.id.coin_img, "field 'coinImg'", ImageView.class);
    target.transId = Utils.findRequiredViewAsType(source, R.id.trans_id, "field 'transId'", TextView.class);
    target.transFrom = Utils.findRequiredViewAsType(source, R.id.trans_from, "field 'transFrom'", TextView.class);
    target.transTo = Utils.findRequiredViewAsType(source, R.id.trans_to, "field 'transTo'", TextView.class);
    target.transRemark = Utils.findRequiredViewAsType(source, R.id.trans_remark, "field 'transRemark'", TextView.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.imageLiveShareWechat = Utils.findRequiredViewAsType(source, R.id.image_live_share_wechat, "field 'imageLiveShareWechat'", ImageView.class);
    // Clickable views are found and cast in two steps so the uncast View can be stored and given a
    // listener; the description names both the field and the method, so a failure reports both.
    view = Utils.findRequiredView(source, R.id.share_wechat_container, "field 'shareWechatContainer' and method 'onViewClicked'");
    target.shareWechatContainer = Utils.castView(view, R.id.share_wechat_container, "field 'shareWechatContainer'", LinearLayout.class);
    shareWechatContainerView = view;
    // DebouncingOnClickListener ignores any further click, on this or another debounced view,
    // until the main thread has run a posted re-enable, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and onViewClicked tells the seven views apart by its
        // id.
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
    view = Utils.findRequiredView(source, R.id.share_zone_container, "field 'shareZoneContainer' and method 'onViewClicked'");
    target.shareZoneContainer = Utils.castView(view, R.id.share_zone_container, "field 'shareZoneContainer'", LinearLayout.class);
    shareZoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageLiveShareSina = Utils.findRequiredViewAsType(source, R.id.image_live_share_sina, "field 'imageLiveShareSina'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_sina_container, "field 'shareSinaContainer' and method 'onViewClicked'");
    target.shareSinaContainer = Utils.castView(view, R.id.share_sina_container, "field 'shareSinaContainer'", LinearLayout.class);
    shareSinaContainerView = view;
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
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'onViewClicked'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", TextView.class);
    finishsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Not clickable; it is the view that onViewClicked turns into the shared screenshot.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the assignments below still reach the
    // activity.
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later use of them in
    // DetailsActivity meets null.
    target.coinType = null;
    target.transCount = null;
    target.mDate = null;
    target.linear1 = null;
    target.coinImg = null;
    target.transId = null;
    target.transFrom = null;
    target.transTo = null;
    target.transRemark = null;
    target.linear2 = null;
    target.banner = null;
    target.imageLiveShareWechat = null;
    target.shareWechatContainer = null;
    target.imageLiveShareWechatMoment = null;
    target.shareWechatMomentContainer = null;
    target.imageLiveShareQq = null;
    target.shareQqContainer = null;
    target.imageLiveShareQzone = null;
    target.shareZoneContainer = null;
    target.imageLiveShareSina = null;
    target.shareSinaContainer = null;
    target.imageLiveShareMany = null;
    target.shareManyContainer = null;
    target.finishs = null;
    target.scrollView = null;

    // Listeners are removed through the kept View references, so clicks no longer reach
    // onViewClicked; each reference is then dropped.
    shareWechatContainerView.setOnClickListener(null);
    shareWechatContainerView = null;
    shareWechatMomentContainerView.setOnClickListener(null);
    shareWechatMomentContainerView = null;
    shareQqContainerView.setOnClickListener(null);
    shareQqContainerView = null;
    shareZoneContainerView.setOnClickListener(null);
    shareZoneContainerView = null;
    shareSinaContainerView.setOnClickListener(null);
    shareSinaContainerView = null;
    shareManyContainerView.setOnClickListener(null);
    shareManyContainerView = null;
    finishsView.setOnClickListener(null);
    finishsView = null;
  }
}
