/*
 * Binds WishListFinishFragment's refresh header, RecyclerView and empty-state layout by id. It
 * gives ll_go_create_wish a debounced click listener that forwards to the target's onViewClicked.
 * unbind nulls the three view fields, removes the listener and drops the held view. The
 * constructor must run first, and a second unbind throws. Each lookup is required, so
 * fragment_wish_list must contain every id used here or binding fails immediately.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;

public class WishListFinishFragment_ViewBinding implements Unbinder {
  private WishListFinishFragment target;

  /**
   * The target has no field for this view, so it is kept here for unbind to detach.
   */
  private View viewGoCreateWish;

  public WishListFinishFragment_ViewBinding(final WishListFinishFragment target, View source) {
    this.target = target;

    View view;
    // The type check makes a mismatched widget under this id fail at bind time, not later.
    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyWishList = Utils.findRequiredViewAsType(source, R.id.ll_empty_wish_list, "field 'mEmptyWishList'", LinearLayout.class);
    // Passes the tapped view into onViewClicked, which switches on its id.
    view = Utils.findRequiredView(source, R.id.ll_go_create_wish, "method 'onViewClicked'");
    viewGoCreateWish = view;
    // Debounced, so a quick double tap opens CreateNewWishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishListFinishFragment target = this.target;
    // The field is nulled next, so a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshData = null;
    target.mRecyclerView = null;
    target.mEmptyWishList = null;

    // The listener captures the target, so it is removed before the reference is dropped.
    viewGoCreateWish.setOnClickListener(null);
    viewGoCreateWish = null;
  }
}
