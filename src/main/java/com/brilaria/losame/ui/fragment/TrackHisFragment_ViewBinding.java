/*
 * Assigns TrackHisFragment's RecyclerView from the layout by id and nulls it in unbind, which
 * throws if called twice.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class TrackHisFragment_ViewBinding implements Unbinder {
  private TrackHisFragment target;

  public TrackHisFragment_ViewBinding(TrackHisFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackHisFragment target = this.target;
    // The target is nulled just below, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
