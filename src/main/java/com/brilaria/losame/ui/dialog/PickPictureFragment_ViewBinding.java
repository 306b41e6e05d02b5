/*
 * ButterKnife binding that sets PickPictureFragment.mRecycler from R.id.recycler in the inflated
 * view and clears it on unbind.
 */
package com.brilaria.losame.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class PickPictureFragment_ViewBinding implements Unbinder {
  private PickPictureFragment target;

  @UiThread
  public PickPictureFragment_ViewBinding(PickPictureFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPictureFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
