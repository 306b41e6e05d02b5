/*
 * Binds PermissionDialog's tv_set view so that a click calls the dialog's no-argument
 * onViewClicked, with repeat taps debounced, and removes that listener on unbind. A second unbind
 * throws IllegalStateException because the target reference has already been cleared.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View tvSetView;

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
