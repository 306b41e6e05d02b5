/*
 * Connects UpdatePhoneActivity to its layout. It finds seven views by id and stores them in the
 * activity's fields. Clicks on the done button, the code area and the back icon go to
 * onViewClicked through ButterKnife's debouncing listener, which drops a click that follows
 * another too closely. unbind nulls the fields and removes the three listeners.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View titleRightView;

  private View llGetCodeView;

  private View ivBackView;

  /**
   * With no root given, the activity's window decor view is searched, so the content view must
   * already be set when this runs.
   */
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    View view;
    // The view is looked up first as a plain View so one instance can be cast into the field,
    // carry the listener, and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTitle_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.mTitle_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_getCode, "field 'mLlGetCode' and method 'onViewClicked'");
    target.mLlGetCode = Utils.castView(view, R.id.ll_getCode, "field 'mLlGetCode'", LinearLayout.class);
    llGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_Code, "field 'tvGetCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The back icon has a click handler but no field, so only this stored reference lets unbind
    // reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleRight = null;
    target.tvOldPhone = null;
    target.etPhone = null;
    target.mLlGetCode = null;
    target.tvGetCode = null;
    target.etCode = null;

    // The listeners capture target, so they are detached here to stop the views from keeping the
    // activity reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llGetCodeView.setOnClickListener(null);
    llGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
