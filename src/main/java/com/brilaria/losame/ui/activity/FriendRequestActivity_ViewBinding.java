/*
 * Binds FriendRequestActivity's fields after the base class binding has run, and sends taps on the
 * agree row and the refuse label to onViewClicked. unbind clears this class's fields and listeners
 * first and then calls the base unbind, so the whole chain is cleared together. A second call
 * throws IllegalStateException.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class FriendRequestActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private FriendRequestActivity target;

  private View rlGetAgreeView;

  private View tvRefuseAgreeView;

  public FriendRequestActivity_ViewBinding(FriendRequestActivity target) {
    // Uses the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FriendRequestActivity_ViewBinding(final FriendRequestActivity target, View source) {
    // The base binding runs first, so its fields are set before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHeader'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mNickname'", TextView.class);
    target.mSexBg = Utils.findRequiredViewAsType(source, R.id.layout_sex_bg, "field 'mSexBg'", LinearLayout.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAge'", TextView.class);
    target.mGetAgree = Utils.findRequiredViewAsType(source, R.id.tv_get_agree, "field 'mGetAgree'", TextView.class);
    // rl_get_agree is both the mLlGetAgree field and the click source; its view is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_get_agree, "field 'mLlGetAgree' and method 'onViewClicked'");
    target.mLlGetAgree = Utils.castView(view, R.id.rl_get_agree, "field 'mLlGetAgree'", RelativeLayout.class);
    rlGetAgreeView = view;
    // Debouncing drops a repeat tap within the same main-loop pass, so a double tap sends one
    // agree request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_agree, "field 'mRefuseAgree' and method 'onViewClicked'");
    target.mRefuseAgree = Utils.castView(view, R.id.tv_refuse_agree, "field 'mRefuseAgree'", TextView.class);
    tvRefuseAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mNickname = null;
    target.mSexBg = null;
    target.mIvSex = null;
    target.mAge = null;
    target.mGetAgree = null;
    target.mLlGetAgree = null;
    target.mRefuseAgree = null;

    rlGetAgreeView.setOnClickListener(null);
    rlGetAgreeView = null;
    tvRefuseAgreeView.setOnClickListener(null);
    tvRefuseAgreeView = null;

    // Called last, so the base class clears its own bindings only after this subclass has released
    // its fields.
    super.unbind();
  }
}
