/*
 * Binds the three list views of AttentionFansActivity. The one-argument constructor uses the
 * window's decor view as the source, and each view is looked up as a required view of the stated
 * type. unbind nulls the fields once, throws if it is called a second time, and then lets the base
 * binding clear its own fields.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class AttentionFansActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private AttentionFansActivity target;

  public AttentionFansActivity_ViewBinding(AttentionFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionFansActivity_ViewBinding(AttentionFansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvAttentionFans = Utils.findRequiredViewAsType(source, R.id.attention_fans_list, "field 'mRvAttentionFans'", RecyclerView.class);
    target.mEmptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_attention_fans, "field 'mEmptyList'", LinearLayout.class);
    target.mEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'mEmptyData'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionFansActivity target = this.target;
    // target is set to null before the fields are cleared, so any second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAttentionFans = null;
    target.mEmptyList = null;
    target.mEmptyData = null;

    super.unbind();
  }
}
