/*
 * Binds LoginVerifyActivity's views. The constructor looks up each required view by id, assigns
 * the six fields and attaches debounced click listeners that forward four ids to onViewClicked.
 * unbind nulls those fields, detaches every listener and then lets the base class clean up. A
 * second unbind throws because target has already been cleared.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.phonecode.FocusPhoneCode;

public class LoginVerifyActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, which is how a repeated unbind is detected.
   */
  private LoginVerifyActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. tv_privacy and tv_register
   * have no activity field, so this class is the only holder of those two views.
   */
  private View ivNextLoginView;

  private View tvGetCodeView;

  private View tvPrivacyView;

  private View tvRegisterView;

  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.fpCode = Utils.findRequiredViewAsType(source, R.id.fp_vCode, "field 'fpCode'", FocusPhoneCode.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_yd, "field 'userMobile'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    View view;
    // The same view serves as both the ivNextLogin field and a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_next_login, "field 'ivNextLogin' and method 'onViewClicked'");
    target.ivNextLogin = Utils.castView(view, R.id.iv_next_login, "field 'ivNextLogin'", ImageView.class);
    ivNextLoginView = view;
    // Debounced listener forwarding to onViewClicked, as for tv_getCode_verify, tv_privacy and
    // tv_register below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCountNum = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode_verify, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode_verify, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_privacy and tv_register are only click sources, with no field to assign.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    // Fails fast when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fpCode = null;
    target.userMobile = null;
    target.mCheckBox = null;
    target.ivNextLogin = null;
    target.rlCountNum = null;
    target.tvGetCode = null;

    // Listeners are removed before the references are dropped, so the click handlers no longer
    // hold the activity.
    ivNextLoginView.setOnClickListener(null);
    ivNextLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    // Base bindings are released only after this class's own views.
    super.unbind();
  }
}
