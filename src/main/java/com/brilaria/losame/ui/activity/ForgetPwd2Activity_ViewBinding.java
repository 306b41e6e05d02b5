/*
 * Finds each view the activity needs under a root view, stores it in the matching
 * ForgetPwd2Activity field, and routes clicks on the get-code control and the confirm button to
 * onViewClicked. unbind undoes all of it and may run only once.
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

public class ForgetPwd2Activity_ViewBinding extends BaseAllActivity_ViewBinding {
  private ForgetPwd2Activity target;

  private View tvGetCodeView;
  private View llConfirmAlterView;

  public ForgetPwd2Activity_ViewBinding(ForgetPwd2Activity target) {
    // Uses the window's decor view as the root, so lookups span the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwd2Activity_ViewBinding(final ForgetPwd2Activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_Code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_Code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores a further click on any debounced view until the main thread
    // has handled the first.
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
    ForgetPwd2Activity target = this.target;
    // A second unbind fails fast here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.tvGetCode = null;
    target.mEdCode = null;
    target.mLlConfirmAlter = null;
    target.mRlGetCode = null;

    // Listeners are cleared because each one holds the activity through target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    llConfirmAlterView.setOnClickListener(null);
    llConfirmAlterView = null;

    super.unbind();
  }
}
