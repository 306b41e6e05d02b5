/*
 * Connects the four brand rows of MobileSetActivity's layout to its click handler and disconnects
 * them again. The constructor finds each row by id, keeps a reference to it, and forwards its
 * clicks to target.onViewClicked. unbind removes those listeners, drops the references, and then
 * lets the base binding clear its own part.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseTsActivity_ViewBinding;

public class MobileSetActivity_ViewBinding extends BaseTsActivity_ViewBinding {
  private MobileSetActivity target;

  private View stvHwView;
  private View stvXmView;
  private View stvOppoView;
  private View stvVivoView;

  public MobileSetActivity_ViewBinding(MobileSetActivity target) {
    // With no explicit source view, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MobileSetActivity_ViewBinding(MobileSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain all
    // four rows; the text names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.stv_hw, "method 'onViewClicked'");
    stvHwView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap opens only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_xm, "method 'onViewClicked'");
    stvXmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_oppo, "method 'onViewClicked'");
    stvOppoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_vivo, "method 'onViewClicked'");
    stvVivoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is nulled next, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    stvHwView.setOnClickListener(null);
    stvHwView = null;
    stvXmView.setOnClickListener(null);
    stvXmView = null;
    stvOppoView.setOnClickListener(null);
    stvOppoView = null;
    stvVivoView.setOnClickListener(null);
    stvVivoView = null;

    // The base binding is released last, after this class has cleared its own listeners and
    // fields.
    super.unbind();
  }
}
