/*
 * Binds WishListFragment's three view fields from an inflated layout and routes clicks on the
 * create-wish row to onViewClicked. unbind reverses both steps and may run only once.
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

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View view7f090379;

  public WishListFragment_ViewBinding(final WishListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its message.
    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyWishList = Utils.findRequiredViewAsType(source, R.id.ll_empty_wish_list, "field 'mEmptyWishList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_create_wish, "method 'onViewClicked'");
    view7f090379 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishListFragment target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshData = null;
    target.mRecyclerView = null;
    target.mEmptyWishList = null;

    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
