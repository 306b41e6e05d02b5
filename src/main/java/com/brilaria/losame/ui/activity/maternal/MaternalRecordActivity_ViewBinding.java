/*
 * Binds the record screen's title, list and swipe-refresh views onto the activity's fields, and
 * routes taps on the back control to its onViewClicked method; unbind later reverses both steps.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class MaternalRecordActivity_ViewBinding implements Unbinder {
  private MaternalRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back control.
   */
  private View view7f090252;

  public MaternalRecordActivity_ViewBinding(MaternalRecordActivity target) {
    // Uses the window's decor view as the root, so each required id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MaternalRecordActivity_ViewBinding(final MaternalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090252 = view;
    // The debouncing listener drops further taps that arrive right after one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MaternalRecordActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
    target.mSwipeRefresh = null;

    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
