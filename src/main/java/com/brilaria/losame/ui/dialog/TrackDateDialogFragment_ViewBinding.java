/*
 * Binds TrackDateDialogFragment's calendar field and the close icon's click inside a root view.
 * The constructor assigns mnCalendar and attaches a debouncing listener that calls the fragment's
 * argument-free onViewClicked; unbind, allowed only once, nulls the field and removes that
 * listener.
 */
package com.brilaria.losame.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.calendarlibrary.MNCalendar;
import com.brilaria.losame.R;

public class TrackDateDialogFragment_ViewBinding implements Unbinder {
  private TrackDateDialogFragment target;

  private View viewIvClose;

  public TrackDateDialogFragment_ViewBinding(final TrackDateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mnCalendar = Utils.findRequiredViewAsType(source, R.id.mnCalendarVertical, "field 'mnCalendar'", MNCalendar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrackDateDialogFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnCalendar = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
