/*
 * Connects WishDetailActivity's annotated fields to the views of its layout, and sends clicks on
 * five views to its onViewClicked; unbind undoes both. Every lookup uses ButterKnife's
 * required-view helpers, which fail with the quoted field description when an id is missing or has
 * another view type. Click-bound views are also kept in fields of this class so that unbind can
 * remove their listeners.
 */
package com.brilaria.losame.ui.activity.wish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class WishDetailActivity_ViewBinding implements Unbinder {
  private WishDetailActivity target;

  private View ivMoreView;

  private View ivShareView;

  private View ivEditView;

  private View llWishFinishView;

  private View ivBackView;

  /**
   * Looks views up under the activity window's decor view, so the content view must already be set
   * when this runs.
   */
  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishDetailActivity_ViewBinding(final WishDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    View view;
    // A view with both a field and a click binding is found once, cast for the field, and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.superStatus = Utils.findRequiredViewAsType(source, R.id.super_status, "field 'superStatus'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesx = Utils.findRequiredViewAsType(source, R.id.tv_desx, "field 'tvDesx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wish_finish, "field 'mLlWishFinish' and method 'onViewClicked'");
    target.mLlWishFinish = Utils.castView(view, R.id.ll_wish_finish, "field 'mLlWishFinish'", LinearLayout.class);
    llWishFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    // iv_back has no field in the activity; only its click is bound, and the view is kept just so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivMore = null;
    target.ivShare = null;
    target.ivHeader = null;
    target.superStatus = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvDesx = null;
    target.ivEdit = null;
    target.tvCreatedDate = null;
    target.mLlWishFinish = null;
    target.tvNickName = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    llWishFinishView.setOnClickListener(null);
    llWishFinishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
