/*
 * Wires the two rows of BlacklistShieldActivity to onViewClicked. The constructor finds each
 * required view, keeps a reference to it and sets a click listener on it. unbind removes both
 * listeners and drops the references so the views no longer call into the activity, throwing if it
 * has already run.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class BlacklistShieldActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private BlacklistShieldActivity target;

  private View stvBlacklistView;

  private View stvShieldView;

  public BlacklistShieldActivity_ViewBinding(BlacklistShieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlacklistShieldActivity_ViewBinding(final BlacklistShieldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stv_blacklist, "method 'onViewClicked'");
    stvBlacklistView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_shield, "method 'onViewClicked'");
    stvShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared through the kept view references, because target is already null at
    // this point.
    stvBlacklistView.setOnClickListener(null);
    stvBlacklistView = null;
    stvShieldView.setOnClickListener(null);
    stvShieldView = null;

    super.unbind();
  }
}
