/*
 * Binds tb from the fragment's root view. The lookup is optional, so tb is null when the layout
 * has no titlebar. unbind may run only once; a second call throws IllegalStateException.
 */
package com.brilaria.losame.viewModel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;

public class BaseTsFragment_ViewBinding implements Unbinder {
  private BaseTsFragment target;

  @UiThread
  public BaseTsFragment_ViewBinding(BaseTsFragment target, View source) {
    this.target = target;

    target.tb = Utils.findOptionalViewAsType(source, R.id.titlebar, "field 'tb'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
