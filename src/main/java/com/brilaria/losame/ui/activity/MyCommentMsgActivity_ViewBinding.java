/*
 * Fills MyCommentMsgActivity's list and placeholder fields from a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyCommentMsgActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyCommentMsgActivity target;

  public MyCommentMsgActivity_ViewBinding(MyCommentMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommentMsgActivity_ViewBinding(MyCommentMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type fails here, with the field name in the error.
    target.mRvCommentMsg = Utils.findRequiredViewAsType(source, R.id.comment_msg_list, "field 'mRvCommentMsg'", RecyclerView.class);
    target.mEmptyList = Utils.findRequiredViewAsType(source, R.id.ll_comment_msg_like, "field 'mEmptyList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentMsgActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommentMsg = null;
    target.mEmptyList = null;

    super.unbind();
  }
}
