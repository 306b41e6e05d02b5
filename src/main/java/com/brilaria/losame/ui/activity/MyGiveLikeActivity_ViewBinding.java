/*
 * Attaches MyGiveLikeActivity's list and empty-state view by id through ButterKnife's Utils, after
 * the base binding has done its own views, and clears them again in unbind.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyGiveLikeActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyGiveLikeActivity target;

  public MyGiveLikeActivity_ViewBinding(MyGiveLikeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyGiveLikeActivity_ViewBinding(MyGiveLikeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, so a layout change surfaces at bind time.
    target.mRvGiveLike = Utils.findRequiredViewAsType(source, R.id.give_like_list, "field 'mRvGiveLike'", RecyclerView.class);
    target.mEmptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_give_like, "field 'mEmptyList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyGiveLikeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before super.unbind clears the base ones.
    target.mRvGiveLike = null;
    target.mEmptyList = null;

    super.unbind();
  }
}
