/*
 * Binding class for BaseSplashActivity. It assigns tb from the view with id titlebar, accepts a
 * missing view, and clears tb on unbind.
 */
package com.brilaria.losame.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;

public class BaseSplashActivity_ViewBinding implements Unbinder {
  private BaseSplashActivity target;

  public BaseSplashActivity_ViewBinding(BaseSplashActivity target) {
    // Searches the whole decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSplashActivity_ViewBinding(BaseSplashActivity target, View source) {
    this.target = target;

    target.tb = Utils.findOptionalViewAsType(source, R.id.titlebar, "field 'tb'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    BaseSplashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
