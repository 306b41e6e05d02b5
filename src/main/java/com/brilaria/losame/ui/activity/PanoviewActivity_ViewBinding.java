/*
 * Binds PanoviewActivity's title text and panorama view, and attaches a debounced click listener
 * to the back button. The listener calls the activity's no-argument `onViewClicked`. `unbind`
 * clears both fields, removes the listener, and throws if called again.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.brilaria.losame.R;

public class PanoviewActivity_ViewBinding implements Unbinder {
  private PanoviewActivity target;

  private View ivBackView;

  /**
   * Uses the decor view as root, so it must run after `setContentView`.
   */
  public PanoviewActivity_ViewBinding(PanoviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanoviewActivity_ViewBinding(final PanoviewActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is not passed on, because the activity's handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PanoviewActivity target = this.target;
    // A repeated `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPanoView = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
