/*
 * Attaches MyShieldActivity's list and empty-state view by id through ButterKnife's Utils, after
 * the base binding, and clears both fields again when unbind runs.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyShieldActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyShieldActivity target;

  public MyShieldActivity_ViewBinding(MyShieldActivity target) {
    // Views are looked up under the window's decor view, so the content layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyShieldActivity_ViewBinding(MyShieldActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, so
    // a layout without these ids fails when binding starts.
    target.mRvMyShield = Utils.findRequiredViewAsType(source, R.id.my_shield_list, "field 'mRvMyShield'", RecyclerView.class);
    target.mEmptyShield = Utils.findRequiredViewAsType(source, R.id.ll_empty_shield, "field 'mEmptyShield'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyShieldActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both activity fields are cleared before super.unbind clears the base binding's views.
    target.mRvMyShield = null;
    target.mEmptyShield = null;

    super.unbind();
  }
}
