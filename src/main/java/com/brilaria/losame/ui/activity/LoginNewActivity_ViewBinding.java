/*
 * Binds LoginNewActivity's views after the base binding has bound those of BaseAllActivity. It
 * stores the mobile field, next button and agreement box in the activity, and routes clicks on the
 * next button and the register and privacy links to onViewClicked through debouncing listeners.
 * unbind clears these, then lets the base binding release its own views, and it may run only once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoginNewActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoginNewActivity target;

  /**
   * Only the clickable views are kept here, so unbind can detach their listeners.
   */
  private View ivNextLoginView;

  private View tvRegisterView;

  private View tvPrivacyView;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    // The base binding runs first and binds BaseAllActivity's views from the same root.
    super(target, source);

    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_next_login, "field 'ivNextLogin' and method 'onViewClicked'");
    target.ivNextLogin = Utils.castView(view, R.id.iv_next_login, "field 'ivNextLogin'", ImageView.class);
    ivNextLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // Checked before super.unbind, so a second call fails here and never reaches the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.ivNextLogin = null;
    target.mCheckBox = null;

    ivNextLoginView.setOnClickListener(null);
    ivNextLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // The base binding is released last, after this class's views.
    super.unbind();
  }
}
