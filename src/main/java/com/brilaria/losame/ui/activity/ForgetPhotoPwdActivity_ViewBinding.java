/*
 * Binds the phone field, the code field and the get-code text into ForgetPhotoPwdActivity and
 * routes taps on the get-code text to onViewClicked; unbind clears the fields and removes that
 * listener before tearing down the base binding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class ForgetPhotoPwdActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private ForgetPhotoPwdActivity target;

  private View tvGetCodeView;

  @UiThread
  public ForgetPhotoPwdActivity_ViewBinding(ForgetPhotoPwdActivity target) {
    // The decor view of the activity's window is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPhotoPwdActivity_ViewBinding(final ForgetPhotoPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
    // The get-code view is both a field and a click target, so it is looked up once and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_Code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_Code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPhotoPwdActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.tvGetCode = null;
    target.mEdCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;

    super.unbind();
  }
}
