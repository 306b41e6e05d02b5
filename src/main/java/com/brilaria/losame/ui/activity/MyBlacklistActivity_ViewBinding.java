/*
 * Fills MyBlacklistActivity's two bound view fields from a root view and clears them on unbind.
 * The one-argument constructor uses the window's decor view as that root.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyBlacklistActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyBlacklistActivity target;

  public MyBlacklistActivity_ViewBinding(MyBlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBlacklistActivity_ViewBinding(MyBlacklistActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type fails here, with the field name in the error.
    target.mRvMyBlacklist = Utils.findRequiredViewAsType(source, R.id.my_blacklist_list, "field 'mRvMyBlacklist'", RecyclerView.class);
    target.mEmptyBlackList = Utils.findRequiredViewAsType(source, R.id.ll_empty_blacklist, "field 'mEmptyBlackList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBlacklistActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyBlacklist = null;
    target.mEmptyBlackList = null;

    super.unbind();
  }
}
