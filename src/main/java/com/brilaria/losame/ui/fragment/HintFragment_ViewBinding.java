/*
 * Binds HintFragment's close image, title and tvStr views to its layout, and clears them in
 * unbind. The close image gets a debouncing listener that calls the no-argument onViewClicked, so
 * the handler never learns which view was tapped.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class HintFragment_ViewBinding implements Unbinder {
  private HintFragment target;

  private View ivCloseView;

  public HintFragment_ViewBinding(final HintFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the close image is the only source of this call.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
  }

  @Override
  public void unbind() {
    HintFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.title = null;
    target.tvStr = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
