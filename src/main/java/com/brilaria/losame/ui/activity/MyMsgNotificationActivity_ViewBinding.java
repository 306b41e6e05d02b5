/*
 * Attaches MyMsgNotificationActivity's list and empty-state view by id through ButterKnife's
 * Utils, after the base binding has done its own views, and clears them in unbind so the activity
 * no longer points at them.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyMsgNotificationActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyMsgNotificationActivity target;

  public MyMsgNotificationActivity_ViewBinding(MyMsgNotificationActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, which needs the
    // content layout already in place.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgNotificationActivity_ViewBinding(MyMsgNotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing these ids fails as soon as binding starts.
    target.mRvMsgNotification = Utils.findRequiredViewAsType(source, R.id.msg_notification_list, "field 'mRvMsgNotification'", RecyclerView.class);
    target.mEmptyList = Utils.findRequiredViewAsType(source, R.id.ll_msg_empty_content, "field 'mEmptyList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMsgNotificationActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, and then the base binding clears its own.
    target.mRvMsgNotification = null;
    target.mEmptyList = null;

    super.unbind();
  }
}
