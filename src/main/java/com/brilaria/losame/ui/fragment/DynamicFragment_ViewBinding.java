/*
 * Connects DynamicFragment's three view fields to views in the inflated layout and sends iv_issue
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View viewIvIssue;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // The same view backs the ivIssue field and the click handler, so it is kept in viewIvIssue
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'onViewClicked'");
    target.ivIssue = Utils.castView(view, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
    viewIvIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefresh = null;
    target.ivIssue = null;

    viewIvIssue.setOnClickListener(null);
    viewIvIssue = null;
  }
}
