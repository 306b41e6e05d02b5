/*
 * Binds and releases tb for BaseTsActivity, searching the decor view when no root view is given.
 * The lookup is optional, so tb is null on layouts without a titlebar. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.brilaria.losame.viewModel;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;

public class BaseTsActivity_ViewBinding implements Unbinder {
  private BaseTsActivity target;

  @UiThread
  public BaseTsActivity_ViewBinding(BaseTsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTsActivity_ViewBinding(BaseTsActivity target, View source) {
    this.target = target;

    target.tb = Utils.findOptionalViewAsType(source, R.id.titlebar, "field 'tb'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    BaseTsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
