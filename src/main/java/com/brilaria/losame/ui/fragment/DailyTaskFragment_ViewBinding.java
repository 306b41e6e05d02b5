/*
 * Binds the refresh header and the recycler view of DailyTaskFragment to their ids in the inflated
 * layout, and clears both fields again on unbind.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;

public class DailyTaskFragment_ViewBinding implements Unbinder {
  private DailyTaskFragment target;

  public DailyTaskFragment_ViewBinding(DailyTaskFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyTaskFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshData = null;
    target.mRecyclerView = null;
  }
}
