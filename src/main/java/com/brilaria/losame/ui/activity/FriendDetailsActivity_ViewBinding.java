/*
 * Binds FriendDetailsActivity's annotated fields to views in its layout and sends the
 * clear-record, delete-friend, back and save clicks to onViewClicked. Every lookup is required:
 * Butterknife's Utils throws IllegalStateException when an id is absent or the view has the wrong
 * type, so the layout must already be set. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private FriendDetailsActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; iv_back and tv_save have
   * no field in the activity.
   */
  private View superClearRecordView;

  private View superDeleteFriendView;

  private View ivBackView;

  private View tvSaveView;

  public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.superFriend = Utils.findRequiredViewAsType(source, R.id.super_Friend, "field 'superFriend'", SuperTextView.class);
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nickName, "field 'edNickName'", EditText.class);
    target.superLocation = Utils.findRequiredViewAsType(source, R.id.super_location, "field 'superLocation'", SuperTextView.class);
    target.superAddContact = Utils.findRequiredViewAsType(source, R.id.super_addContact, "field 'superAddContact'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.super_clearRecord, "field 'superClearRecord' and method 'onViewClicked'");
    target.superClearRecord = Utils.castView(view, R.id.super_clearRecord, "field 'superClearRecord'", SuperTextView.class);
    superClearRecordView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first click's
    // main-loop pass ends, so a double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_deleteFriend, "field 'superDeleteFriend' and method 'onViewClicked'");
    target.superDeleteFriend = Utils.castView(view, R.id.super_deleteFriend, "field 'superDeleteFriend'", SuperTextView.class);
    superDeleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitle and tvStr are looked up but get no listener.
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.superFriend = null;
    target.edNickName = null;
    target.superLocation = null;
    target.superAddContact = null;
    target.superClearRecord = null;
    target.superDeleteFriend = null;
    target.tvStr = null;

    // Listeners are removed before the view references are dropped, because these anonymous
    // classes hold the activity through target.
    superClearRecordView.setOnClickListener(null);
    superClearRecordView = null;
    superDeleteFriendView.setOnClickListener(null);
    superDeleteFriendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
