/*
 * Finds the views ForgetPwdActivity needs under a root view, assigns them to its fields, and sends
 * clicks on the get-code control and the confirm button to onViewClicked. unbind reverses each
 * step and is allowed once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private ForgetPwdActivity target;

  private View tvGetCodeView;
  private View llConfirmAlterView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The decor view root means lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method in
    // that message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_get_Code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_Code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm_alter, "field 'mLlConfirmAlter' and method 'onViewClicked'");
    target.mLlConfirmAlter = Utils.castView(view, R.id.ll_confirm_alter, "field 'mLlConfirmAlter'", LinearLayout.class);
    llConfirmAlterView = view;
    // Shares the debouncing of the get-code listener: a second click before the main thread has
    // handled the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlGetCode = Utils.findRequiredViewAsType(source, R.id.rel_getCode, "field 'mRlGetCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first means a second call throws here rather than failing on nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.tvGetCode = null;
    target.mEdCode = null;
    target.mLlConfirmAlter = null;
    target.mRlGetCode = null;

    // Removing the listeners breaks their link to the activity held through target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    llConfirmAlterView.setOnClickListener(null);
    llConfirmAlterView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
