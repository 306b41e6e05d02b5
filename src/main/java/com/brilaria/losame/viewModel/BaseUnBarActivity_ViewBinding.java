/*
 * Binds and releases tb for BaseUnBarActivity. The one-argument constructor searches the window's
 * decor view, and the optional lookup leaves tb null when no titlebar exists. unbind clears target
 * before nulling tb, and a second call throws IllegalStateException.
 */
package com.brilaria.losame.viewModel;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;

public class BaseUnBarActivity_ViewBinding implements Unbinder {
  private BaseUnBarActivity target;

  @UiThread
  public BaseUnBarActivity_ViewBinding(BaseUnBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUnBarActivity_ViewBinding(BaseUnBarActivity target, View source) {
    this.target = target;

    target.tb = Utils.findOptionalViewAsType(source, R.id.titlebar, "field 'tb'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    BaseUnBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
