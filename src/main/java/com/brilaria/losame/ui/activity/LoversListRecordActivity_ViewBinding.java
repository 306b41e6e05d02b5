/*
 * Binds LoversListRecordActivity's RecyclerView and empty-state layout from the given root (the
 * decor view by default) and nulls them on unbind, which may run only once before throwing.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoversListRecordActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversListRecordActivity target;

  public LoversListRecordActivity_ViewBinding(LoversListRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoversListRecordActivity_ViewBinding(LoversListRecordActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRvLayout'", RecyclerView.class);
    target.mEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mEmptyData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoversListRecordActivity target = this.target;
    // A repeated unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLayout = null;
    target.mEmptyData = null;

    super.unbind();
  }
}
