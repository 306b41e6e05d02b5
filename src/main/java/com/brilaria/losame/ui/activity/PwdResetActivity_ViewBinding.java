/*
 * ButterKnife binding for PwdResetActivity: it looks up the container and the confirmation label
 * in the view tree and assigns them to rlLayout and mTvAffirmPwd. On unbind it nulls both before
 * the base class releases its own bindings.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class PwdResetActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private PwdResetActivity target;

  public PwdResetActivity_ViewBinding(PwdResetActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PwdResetActivity_ViewBinding(PwdResetActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.mTvAffirmPwd = Utils.findRequiredViewAsType(source, R.id.tv_affirm_pwd, "field 'mTvAffirmPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdResetActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.mTvAffirmPwd = null;

    super.unbind();
  }
}
