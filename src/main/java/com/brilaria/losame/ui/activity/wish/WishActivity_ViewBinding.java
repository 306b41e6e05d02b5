/*
 * Binds WishActivity's annotated fields to views in its layout and sends clicks on the more icon,
 * the floating button and the back button to onViewClicked. Each lookup fails with its quoted
 * description if the layout lacks that id. unbind nulls the five fields and removes the three
 * click listeners, and it may be called only once.
 */
package com.brilaria.losame.ui.activity.wish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class WishActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call can be detected and rejected.
   */
  private WishActivity target;

  private View view7f0902a5;

  private View view7f0901bf;

  private View view7f090252;

  public WishActivity_ViewBinding(WishActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WishActivity_ViewBinding(final WishActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // Views with click handlers are stored in fields so that unbind can later detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f0902a5 = view;
    // Each click passes through ButterKnife's debouncing listener before reaching onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating, "field 'floating' and method 'onViewClicked'");
    target.floating = Utils.castView(view, R.id.floating, "field 'floating'", ImageView.class);
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity, so only its view and listener are tracked
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSwipeRefresh = null;
    target.ivMore = null;
    target.floating = null;

    // Listeners are removed from the kept views because the activity's own fields have already
    // been cleared above.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
