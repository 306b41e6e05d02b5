/*
 * Binds and releases the tb title bar for BaseAllActivity. The one-argument constructor searches
 * the window's decor view, and because the lookup is optional tb is null when the layout has no
 * titlebar. unbind clears target first and throws IllegalStateException on a second call.
 */
package com.brilaria.losame.viewModel;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;

public class BaseAllActivity_ViewBinding implements Unbinder {
  private BaseAllActivity target;

  @UiThread
  public BaseAllActivity_ViewBinding(BaseAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAllActivity_ViewBinding(BaseAllActivity target, View source) {
    this.target = target;

    target.tb = Utils.findOptionalViewAsType(source, R.id.titlebar, "field 'tb'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    BaseAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
