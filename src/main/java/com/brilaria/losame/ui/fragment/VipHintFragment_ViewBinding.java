/*
 * Binds VipHintFragment's message view and its two buttons by id. Both buttons get a debounced
 * listener that forwards to the target's onViewClicked, which decides by view id whether to call
 * the parent's onVipYes. unbind clears the message field, removes both listeners and drops the
 * held button views. Calling unbind a second time throws.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class VipHintFragment_ViewBinding implements Unbinder {
  private VipHintFragment target;

  /**
   * Held only so unbind can remove the listener on the bt_no button.
   */
  private View viewNo;

  /**
   * Kept for the same reason as viewNo, for the bt_yes button.
   */
  private View viewYes;

  public VipHintFragment_ViewBinding(final VipHintFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so both buttons must exist in
    // fragment_vip_hint.
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'onViewClicked'");
    viewNo = view;
    // Rapid repeat taps are ignored until the debouncer re-enables clicks, so onVipYes is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yes, "method 'onViewClicked'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipHintFragment target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    // Removing the listeners releases the captured target reference from the views.
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
