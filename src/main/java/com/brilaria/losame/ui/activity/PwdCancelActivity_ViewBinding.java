/*
 * ButterKnife binding for PwdCancelActivity: it finds rl_layout in the given view tree, stores it
 * in the activity's rlLayout field, and clears it again on unbind before releasing the base
 * bindings.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class PwdCancelActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private PwdCancelActivity target;

  public PwdCancelActivity_ViewBinding(PwdCancelActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PwdCancelActivity_ViewBinding(PwdCancelActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PwdCancelActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;

    super.unbind();
  }
}
