/*
 * Wires SettingActivity's layout to its fields and its single click handler. The title and four
 * settings rows become activity fields; of those rows, three also take clicks, and eight further
 * rows or buttons are click-only. Every click goes through a debouncing listener to onViewClicked,
 * and every clickable view is kept here so the one-shot unbind can strip its listener.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

/**
 * Binds views and clicks for SettingActivity, written from its @BindView and @OnClick annotations.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  private SettingActivity target;

  /**
   * One stored View per clickable id, eleven in all; the click-only ones are held nowhere else
   * once bound.
   */
  private View ivBackView;

  private View superWriteOffView;

  private View llQuitLoginView;

  private View tvSaveView;

  private View superClearView;

  private View superUserDateView;

  private View superPushView;

  private View superMobileView;

  private View superAboutView;

  private View superTutorialView;

  private View superBlacklistSetView;

  /**
   * The decor view is the lookup root, so the content view must be set before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Found once, cast to SuperTextView for the field and kept as View so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.super_mobile, "field 'superMobile' and method 'onViewClicked'");
    target.superMobile = Utils.castView(view, R.id.super_mobile, "field 'superMobile'", SuperTextView.class);
    superMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password row is bound for display only; taps on it reach no handler from this binding.
    target.superPwd = Utils.findRequiredViewAsType(source, R.id.super_pwd, "field 'superPwd'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.super_push, "field 'superPush' and method 'onViewClicked'");
    target.superPush = Utils.castView(view, R.id.super_push, "field 'superPush'", SuperTextView.class);
    superPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_clear, "field 'superClear' and method 'onViewClicked'");
    target.superClear = Utils.castView(view, R.id.super_clear, "field 'superClear'", SuperTextView.class);
    superClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, write-off, quit login, save, user data, about, tutorial and blacklist are click-only;
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a tap that lands before the previous one is handled, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_writeOff, "method 'onViewClicked'");
    superWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quit_login, "method 'onViewClicked'");
    llQuitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_user_date, "method 'onViewClicked'");
    superUserDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_about, "method 'onViewClicked'");
    superAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_tutorial, "method 'onViewClicked'");
    superTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_blacklist_set, "method 'onViewClicked'");
    superBlacklistSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are nulled; a new @BindView field needs a
    // matching line here.
    target.mTitle = null;
    target.superMobile = null;
    target.superPwd = null;
    target.superPush = null;
    target.superClear = null;

    // Listeners capture target, so they are cleared before each stored View is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    superWriteOffView.setOnClickListener(null);
    superWriteOffView = null;
    llQuitLoginView.setOnClickListener(null);
    llQuitLoginView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    superClearView.setOnClickListener(null);
    superClearView = null;
    superUserDateView.setOnClickListener(null);
    superUserDateView = null;
    superPushView.setOnClickListener(null);
    superPushView = null;
    superMobileView.setOnClickListener(null);
    superMobileView = null;
    superAboutView.setOnClickListener(null);
    superAboutView = null;
    superTutorialView.setOnClickListener(null);
    superTutorialView = null;
    superBlacklistSetView.setOnClickListener(null);
    superBlacklistSetView = null;
  }
}
