/*
 * Binds CommonDialogFragment's four TextView fields to views found by ID in the inflated layout
 * and routes clicks on the two buttons to onViewClicked. The constructor does the lookups and
 * listener setup; unbind reverses both and may run only once, throwing IllegalStateException on a
 * second call.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
  private CommonDialogFragment target;

  /**
   * Holds the button views so unbind can remove their click listeners.
   */
  private View view7f0900bf;

  private View view7f0900c3;

  public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is missing or the view has another type, naming the field
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_no, "field 'btNo' and method 'onViewClicked'");
    target.btNo = Utils.castView(view, R.id.bt_no, "field 'btNo'", TextView.class);
    view7f0900bf = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onViewClicked'");
    target.btYes = Utils.castView(view, R.id.bt_yes, "field 'btYes'", TextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMsg = null;
    target.btNo = null;
    target.btYes = null;

    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
