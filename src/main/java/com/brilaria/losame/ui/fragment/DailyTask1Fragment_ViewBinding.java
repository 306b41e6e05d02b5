/*
 * Binds DailyTask1Fragment's RecyclerView field to the view with ID rl_View and clears it again in
 * unbind. The lookup throws if the view is missing or is not a RecyclerView, and a second unbind
 * throws IllegalStateException.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class DailyTask1Fragment_ViewBinding implements Unbinder {
  private DailyTask1Fragment target;

  public DailyTask1Fragment_ViewBinding(DailyTask1Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyTask1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
