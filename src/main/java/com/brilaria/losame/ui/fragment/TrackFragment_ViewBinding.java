/*
 * Assigns TrackFragment's RecyclerView by id, and unbind clears it again; a second unbind throws.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment target;

  public TrackFragment_ViewBinding(TrackFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
